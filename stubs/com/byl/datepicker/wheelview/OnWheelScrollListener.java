/*
 * Replacement for the wheel date picker's scrolling listener, which no registry here serves.
 */
package com.byl.datepicker.wheelview;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
