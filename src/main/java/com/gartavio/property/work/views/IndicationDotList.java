/*
 * A LinearLayout with only the constructor that layout inflation calls, so it can be declared in
 * XML.
 */
package com.gartavio.property.work.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicationDotList extends LinearLayout {

	public IndicationDotList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
