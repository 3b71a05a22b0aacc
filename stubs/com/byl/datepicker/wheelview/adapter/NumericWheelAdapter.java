/*
 * Replacement for the wheel date picker's numeric adapter, which no registry here serves: the
 * numbers from min to max in the format, each followed by the label.
 */
package com.byl.datepicker.wheelview.adapter;

import android.content.Context;

public class NumericWheelAdapter extends ArrayWheelAdapter<String> {

	private String label = "";

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context, numbers(minValue, maxValue, format));
	}

	private static String[] numbers(int minValue, int maxValue, String format) {
		String[] numbers = new String[maxValue - minValue + 1];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = String.format(format, minValue + i);
		}
		return numbers;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String getItemText(int index) {
		return super.getItemText(index) + label;
	}
}
