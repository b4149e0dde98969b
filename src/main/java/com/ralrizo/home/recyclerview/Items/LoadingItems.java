/*
 * An empty Item that lets an adapter list hold a loading row.
 */
package com.ralrizo.home.recyclerview.Items;

import com.ralrizo.home.recyclerview.adapter.Item;

public class LoadingItems implements Item {
}
