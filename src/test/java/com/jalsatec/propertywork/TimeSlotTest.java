/*
 * Runs WorkTimeActivity and SelectTimePopupWindow under Robolectric and checks the visit-time text
 * they hand back. Each test builds the expected text with nextSlot, the next half-hour mark after
 * now, in the pickers' format. The clock may pass a half-hour mark while the screen is being
 * built, so assertNextSlot accepts either the slot computed before the screen opened or the one
 * computed after. The activity's result is read from its shadow once it has finished.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.NumberPicker;

import com.gartavio.poyperty.work.activities.MainActivity;
import com.gartavio.poyperty.work.activities.WorkTimeActivity;
import com.gartavio.property.work.views.SelectTimePopupWindow;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeSlotTest {

	/** The next half hour after now, on its own day, in the pickers' text. */
	private static String nextSlot() {
		Calendar slot = Calendar.getInstance();
		// Rounds up to the next half hour and never stays on the current one: at 10:17 it adds 30
		// - 17 = 13 minutes to give 10:30, and at 10:30 it adds 30 to give 11:00. Calendar carries
		// into the hour, day, month and year, so 23:45 on the last day of a month gives 00:00 on
		// the first of the next.
		slot.add(Calendar.MINUTE, 30 - slot.get(Calendar.MINUTE) % 30);
		return String.format("%d年%d月%d日   %02d:%02d", slot.get(Calendar.YEAR), slot.get(Calendar.MONTH) + 1,
				slot.get(Calendar.DATE), slot.get(Calendar.HOUR_OF_DAY), slot.get(Calendar.MINUTE));
	}

	private static void assertNextSlot(String before, String value) {
		assertTrue(value, value.equals(before) || value.equals(nextSlot()));
	}

	private static String returnedValue(Activity activity) {
		assertTrue(activity.isFinishing());
		// Both screens finish with result code 1 and put their text under the extra "value".
		assertEquals(1, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getStringExtra("value");
	}

	@Test
	public void screenOffersThirtyDaysOfHalfHoursAndReturnsTheNextSlot() {
		String before = nextSlot();
		WorkTimeActivity activity = Robolectric.buildActivity(WorkTimeActivity.class).setup().get();
		String[] dates = ((NumberPicker) activity.findViewById(R.id.DatePicker)).getDisplayedValues();
		String[] times = ((NumberPicker) activity.findViewById(R.id.TimePicker)).getDisplayedValues();
		assertEquals(30, dates.length);
		assertEquals(48, times.length);
		assertEquals("00:00", times[0]);
		// The times are half-hour steps from midnight: index 19 is 19 × 30 = 570 minutes, which is
		// 09:30, and index 47 is 23:30.
		assertEquals("09:30", times[19]);
		assertEquals("23:30", times[47]);

		activity.findViewById(R.id.ConfirmSelect).performClick();
		assertNextSlot(before, returnedValue(activity));
	}

	@Test
	public void cancelAndBackReturnTheHint() {
		WorkTimeActivity cancelled = Robolectric.buildActivity(WorkTimeActivity.class).setup().get();
		cancelled.findViewById(R.id.CacleSelect).performClick();
		assertEquals("请单击选择上门维修时间", returnedValue(cancelled));

		WorkTimeActivity back = Robolectric.buildActivity(WorkTimeActivity.class).setup().get();
		back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请单击选择上门维修时间", returnedValue(back));
	}

	@Test
	public void popupGivesTheSameTextAndCancelClosesIt() {
		Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
		final boolean[] confirmed = { false };
		String before = nextSlot();
		SelectTimePopupWindow popup = new SelectTimePopupWindow(host, v -> confirmed[0] = true);
		popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		assertNextSlot(before, popup.getNumberPickerValue());

		popup.getContentView().findViewById(R.id.ConfirmSelect).performClick();
		assertTrue(confirmed[0]);
		popup.getContentView().findViewById(R.id.CacleSelect).performClick();
		assertFalse(popup.isShowing());
	}
}
