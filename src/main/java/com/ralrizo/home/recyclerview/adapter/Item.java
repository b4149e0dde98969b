/*
 * An interface with no methods; the adapter, its lists and its view holders are typed by it.
 */
package com.ralrizo.home.recyclerview.adapter;

public interface Item {
}
