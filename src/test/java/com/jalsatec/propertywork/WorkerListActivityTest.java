/*
 * Checks the repair list screen for a logged-in worker: the rows and the title count built from
 * the server's repairs, the empty view when the worker has no repairs, the refresh on resume after
 * a repair is reassigned, the network error view once the server stops, and the return to
 * MainActivity through the top-left button or Back.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartavio.poyperty.work.activities.MainActivity;
import com.gartavio.poyperty.work.activities.WorkerDetailActivity;
import com.gartavio.poyperty.work.activities.WorkerListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WorkerListActivityTest extends AppTest {

	@Test
	public void rowsShowTheWorkersRepairsAndOpenTheirWorkOrder() throws Exception {
		logIn("zhangsan", "123456");
		final WorkerListActivity activity = Robolectric.buildActivity(WorkerListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.product_list_view);
		// Rows exist only once the list has its data and has been laid out, so the condition waits
		// for both repairs to have a row.
		waitFor(() -> list.getChildCount() == 2);

		assertEquals("我的任务(2)", ((TextView) activity.findViewById(R.id.topbar_txt)).getText().toString());
		View row = list.getChildAt(0);
		assertEquals("水电维修", text(row, R.id.LeixingTextView));
		assertEquals("3栋2单元501", text(row, R.id.RoomTextView));
		assertEquals("厨房水龙头漏水", text(row, R.id.BodyTextView));
		// Only the seconds are fixed in this pattern; the day's last digit, the hour and the
		// minute are matched loosely.
		assertTrue(text(row, R.id.DateTextView).matches("2014-04-2\\d \\d\\d:\\d\\d:26"));
		assertEquals("门窗维修", text(list.getChildAt(1), R.id.LeixingTextView));

		row.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(WorkerDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(113, opened.getIntExtra("repairid", 0));
	}

	@Test
	public void workerWithoutRepairsSeesTheEmptyViewAndNoServerTheNetworkError() throws Exception {
		logIn("wangwu", "111111");
		ActivityController<WorkerListActivity> controller = Robolectric.buildActivity(WorkerListActivity.class).setup();
		final WorkerListActivity empty = controller.get();
		waitFor(() -> empty.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.findViewById(R.id.product_list_view).getVisibility());

		// a repair given to the worker later shows on the next visit, without the empty view
		server.getData().getJSONArray("repairs").getJSONObject(2).getJSONObject("WorkOrder").put("WorkerID", 5);
		// The reload must come from pausing and resuming the same activity, because no new
		// activity is built.
		controller.pause().resume();
		final ListView list = (ListView) empty.findViewById(R.id.product_list_view);
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
		assertEquals("我的任务(1)", ((TextView) empty.findViewById(R.id.topbar_txt)).getText().toString());
		assertEquals(View.GONE, empty.findViewById(R.id.empty_tv).getVisibility());

		// With the server stopped, requests fail, so a fresh screen must show the network error
		// view instead of the list.
		server.stop();
		final WorkerListActivity offline = Robolectric.buildActivity(WorkerListActivity.class).setup().get();
		waitFor(() -> offline.findViewById(R.id.view_network_error).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, offline.findViewById(R.id.product_list_view).getVisibility());
	}

	@Test
	public void topLeftButtonAndBackReturnToMainActivity() throws Exception {
		logIn("zhangsan", "123456");
		WorkerListActivity activity = Robolectric.buildActivity(WorkerListActivity.class).setup().get();
		activity.findViewById(R.id.topbar_left).performClick();
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// The screen both starts MainActivity and finishes itself, rather than only finishing.
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(WorkerListActivity.class).setup().get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
