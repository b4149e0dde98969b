/*
 * A Serializable adapter Item that carries one News record; the record stays null until
 * setDataNews is called.
 */
package com.ralrizo.home.recyclerview.ItemsModel;

import com.ralrizo.common.db.local.news.News;
import com.ralrizo.home.recyclerview.adapter.Item;

import java.io.Serializable;

public class NewsItem implements Serializable, Item {
    private News dataNews;


    public News getDataNews() {
        return dataNews;
    }

    public void setDataNews(News dataNews) {
        this.dataNews = dataNews;
    }
}
