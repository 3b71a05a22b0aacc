/*
 * Replacement for the wheel date picker's wheel, which no registry here serves. Android's
 * NumberPicker does the work: it shows the adapter's items, wraps round when cyclic and moves on a
 * drag, fling or tap; the wheel then tells its scrolling listeners.
 */
package com.byl.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.byl.datepicker.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					scrolling = false;
					notifyScrollingFinished();
				} else if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(WheelView.this);
					}
				}
			}
		});
		// A tap, and the snap after a drag or fling, move the wheel without a scroll of its own.
		setOnValueChangedListener(new OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (!scrolling) {
					notifyScrollingFinished();
				}
			}
		});
	}

	private void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] texts = new String[adapter.getItemsCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = adapter.getItemText(i);
		}
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
	}

	public void setCyclic(boolean isCyclic) {
		setWrapSelectorWheel(isCyclic);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	// Android's picker always shows three rows.
	public void setVisibleItems(int count) {
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	public int getCurrentItem() {
		return getValue();
	}
}
