/*
 * Drives the visit-time wheels of a work order screen with simulated finger drags and checks what
 * the screen shows, sends and loads. The picker popup opens from RepairTimeButton. A confirmed
 * pick becomes that button's hint, and the commit button posts it to the test server, whose data
 * must then hold it as /Date(millis+0800)/. Other tests cover a commit without a pick, a saved
 * time that presets the wheels, and the number of days in February.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.gartavio.poyperty.work.activities.WorkerDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VisitTimeTest extends AppTest {

	/** Drags the wheel up by one row, slowly, as a finger would, and lets go. */
	private static void dragOneRowUp(View wheel) {
		int x = wheel.getWidth() / 2;
		int y = wheel.getHeight() / 2;
		// A picker shows three rows, so one row is a third of its height and a drag of that length
		// moves the value by one.
		int row = wheel.getHeight() / 3;
		long down = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// the finger first passes the touch slop, which starts the scroll
		y -= ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
		// Eleven moves, 20 ms apart, cover the row in tenths, which keeps the speed low.
		for (int i = 0; i <= 10; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x, y - row * i / 10, 0));
		}
		// it rests before it lets go, so the wheel does not fling on
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, x, y - row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 610, MotionEvent.ACTION_UP, x, y - row, 0));
	}

	private PopupWindow openPicker(WorkerDetailActivity activity) throws Exception {
		activity.findViewById(R.id.RepairTimeButton).performClick();
		final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The drag sizes come from the view's height, which stays 0 until layout, and a zero
		// height would make every drag zero pixels long.
		waitFor(() -> popup.getContentView().findViewById(R.id.year).getHeight() > 0);
		return popup;
	}

	@Test
	public void pickedTimeIsShownSavedAndSent() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(113);
		PopupWindow popup = openPicker(activity);

		// One row up on the year wheel gives next year, which the pattern below expects.
		dragOneRowUp(popup.getContentView().findViewById(R.id.year));
		popup.getContentView().findViewById(R.id.ConfirmSelect).performClick();
		assertFalse(popup.isShowing());
		String picked = ((EditText) activity.findViewById(R.id.RepairTimeButton)).getHint().toString();
		int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
		assertTrue(picked, picked.matches(nextYear + "年\\d\\d月\\d\\d日   \\d\\d:\\d\\d"));

		activity.findViewById(R.id.RepairTimeCommitButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.RepairTimeCommitedButton).getVisibility());
		// A hint set by a pick separates date and time with three spaces, while a hint loaded from
		// the server uses two, as the check on the reopened screen shows.
		Date date = new SimpleDateFormat("yyyy年MM月dd日  HH:mm").parse(picked);
		// The first repair in the server's data is the one that must receive the committed time
		// for order 113, with millis from the local parse of the picked text.
		waitFor(() -> server.getData().getJSONArray("repairs").getJSONObject(0).getJSONObject("WorkOrder")
				.getString("WTime").equals("/Date(" + date.getTime() + "+0800)/"));

		WorkerDetailActivity reopened = openWorkOrder(113);
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日  HH:mm").format(date),
				((EditText) reopened.findViewById(R.id.RepairTimeButton)).getHint().toString());
	}

	@Test
	public void checkIconWithoutAPickAsksForATime() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(114);
		PopupWindow popup = openPicker(activity);
		popup.getContentView().findViewById(R.id.CacleSelect).performClick();
		assertFalse(popup.isShowing());

		activity.findViewById(R.id.RepairTimeCommitButton).performClick();
		assertEquals("请先选择上门时间！", ShadowToast.getTextOfLatestToast());
		assertEquals("/Date(-2209017600000+0800)/", server.getData().getJSONArray("repairs").getJSONObject(1)
				.getJSONObject("WorkOrder").getString("WTime"));
	}

	@Test
	public void savedTimeAtMidnightNextYearPresetsTheWheels() throws Exception {
		int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// This is midnight in the default time zone on 31 January next year: the highest day
		// number with the lowest hour and minute.
		long midnight = new GregorianCalendar(nextYear, Calendar.JANUARY, 31).getTimeInMillis();
		server.getData().getJSONArray("repairs").getJSONObject(1).getJSONObject("WorkOrder")
				.put("WTime", "/Date(" + midnight + "+0800)/");
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(114);
		assertEquals(nextYear + "年01月31日  00:00", ((EditText) activity.findViewById(R.id.RepairTimeButton)).getHint().toString());
		PopupWindow popup = openPicker(activity);
		NumberPicker day = (NumberPicker) popup.getContentView().findViewById(R.id.day);
		assertEquals("31日", day.getDisplayedValues()[day.getValue()]);
		// The ids min and sec hold the hour and minute wheels, as the variable names and the
		// checked labels show.
		NumberPicker hour = (NumberPicker) popup.getContentView().findViewById(R.id.min);
		NumberPicker minute = (NumberPicker) popup.getContentView().findViewById(R.id.sec);
		assertEquals("00时", hour.getDisplayedValues()[hour.getValue()]);
		assertEquals("00分", minute.getDisplayedValues()[minute.getValue()]);

		// One row up on the minute wheel gives 00:01, so this wheel steps by single minutes,
		// unlike the half-hour slots of WorkTimeActivity.
		dragOneRowUp(minute);
		popup.getContentView().findViewById(R.id.ConfirmSelect).performClick();
		assertEquals(nextYear + "年01月31日   00:01",
				((EditText) activity.findViewById(R.id.RepairTimeButton)).getHint().toString());
	}

	@Test
	public void februaryHas29DaysInYearsDivisibleByFour() throws Exception {
		logIn("zhangsan", "123456");
		PopupWindow popup = openPicker(openWorkOrder(113));
		NumberPicker year = (NumberPicker) popup.getContentView().findViewById(R.id.year);
		NumberPicker month = (NumberPicker) popup.getContentView().findViewById(R.id.month);
		NumberPicker day = (NumberPicker) popup.getContentView().findViewById(R.id.day);

		while (!month.getDisplayedValues()[month.getValue()].equals("02月")) {
			dragOneRowUp(month);
		}
		while (!year.getDisplayedValues()[year.getValue()].matches("\\d\\d\\d[048]年")) {
			dragOneRowUp(year);
		}
		// getMaxValue is the last index of the day wheel, so its label is the month's last day.
		assertEquals("29日", day.getDisplayedValues()[day.getMaxValue()]);
		dragOneRowUp(year);
		assertEquals("28日", day.getDisplayedValues()[day.getMaxValue()]);
	}
}
