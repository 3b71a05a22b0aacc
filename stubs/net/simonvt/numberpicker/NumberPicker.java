/*
 * Replacement for SimonVT's backport of Android's number picker, which no registry here serves.
 * Android's own android.widget.NumberPicker does the work.
 */
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
