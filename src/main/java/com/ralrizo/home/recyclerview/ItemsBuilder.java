/*
 * Collects Item objects into one list, skipping nulls, and can remove every NewsItem from that
 * list in place.
 */
package com.ralrizo.home.recyclerview;

import com.ralrizo.home.recyclerview.ItemsModel.NewsItem;
import com.ralrizo.home.recyclerview.adapter.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemsBuilder {

    List<Item> itemsList = new ArrayList<>();


    public List<Item> getItemsList() {
        return itemsList;
    }

    public void setItemsList(Item item) {
        if (item != null) itemsList.add(item);
    }

    /**
     * Removes entries through the iterator so the loop does not throw
     * ConcurrentModificationException. The returned list is the same object as itemsList, so
     * getItemsList shows the removal too.
     */
    public List<Item> removeNewsItems() {
        List<Item> items = itemsList;
        for (Iterator<Item> iterator = items.iterator(); iterator.hasNext(); ) {
            Item item = iterator.next();

            if (item instanceof NewsItem) {
                iterator.remove();
            }
        }
        return items;
    }
}
