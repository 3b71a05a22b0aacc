/*
 * Replacement for the wheel date picker's array adapter, which no registry here serves: the
 * wheel shows each item's text.
 */
package com.byl.datepicker.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> {

	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return items[index].toString();
	}
}
