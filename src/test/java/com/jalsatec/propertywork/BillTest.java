/*
 * Drives the bill on WorkerDetailActivity against the test server. Picking a type and then a
 * sub-type in the popup appends a row, and a row's buttons add or delete rows. The extra-money
 * field changes the total. The commit button sends the bill, which the server keeps as a JSON
 * array that is shown again on reopening.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartavio.poyperty.work.activities.WorkerDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BillTest extends AppTest {

	/**
	 * Returns the order the server holds for the index-th repair: index 0 is order 113, 1 is 114
	 * and 2 is 115, as the commit checks below show.
	 */
	private JSONObject workOrder(int index) throws Exception {
		return server.getData().getJSONArray("repairs").getJSONObject(index).getJSONObject("WorkOrder");
	}

	/**
	 * A bill row's label is its first child. Child 0 of the bill layout is present even when there
	 * are no items, so item rows start at 1.
	 */
	private static String rowText(ViewGroup bill, int row) {
		return ((TextView) ((ViewGroup) bill.getChildAt(row)).getChildAt(0)).getText().toString();
	}

	/** Taps the row of the list that shows the given text. */
	private static void tapRow(ListView list, int textId, String text) {
		// Each row is built fresh with getView(i, null, list) only to read its text. The click
		// passes that view, with the position used as both position and id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(text(row, textId))) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError(text + " is not in the list");
	}

	/**
	 * Order 113 starts with 更换水龙头 at 30 plus 20 of extra money, 50 in all. Adding the lock at 80
	 * gives 130 and deleting the faucet gives 100. Setting the extra money to 15 replaces the 20,
	 * so the total is 80 + 15 = 95.
	 */
	@Test
	public void pickedItemsEditTheBillWhichIsSentAndSaved() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(113);
		View screen = activity.getWindow().getDecorView();
		ViewGroup bill = (ViewGroup) activity.findViewById(R.id.add_goods_linearlayout);

		activity.findViewById(R.id.addMoneyImageView).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		final ListView types = (ListView) popup.getContentView().findViewById(R.id.repairTypeListView);
		// The type list is filled asynchronously, so its adapter is set only after the reply is
		// posted.
		waitFor(() -> types.getAdapter() != null);
		assertEquals(2, types.getAdapter().getCount());
		tapRow(types, R.id.subRepairTextView, "门窗维修");

		final ListView subTypes = (ListView) popup.getContentView().findViewById(R.id.subRepairTypeListView);
		waitFor(() -> subTypes.getVisibility() == View.VISIBLE);
		View lock = subTypes.getAdapter().getView(0, null, subTypes);
		assertEquals("80.0", text(lock, R.id.subRepairPriceTextView));
		assertEquals("元/把", text(lock, R.id.subRepairUnitsTextView));
		tapRow(subTypes, R.id.subRepairTextView, "更换门锁");
		assertFalse(popup.isShowing());
		// The children of a row are the label, the add icon and the delete button, in that order.
		assertEquals(3, bill.getChildCount());
		assertEquals("更换门锁      80.0元/把", rowText(bill, 2));
		assertEquals("130.0元", text(screen, R.id.TotalPrice));

		// the delete button of the first row, 更换水龙头 at 30
		((ViewGroup) bill.getChildAt(1)).getChildAt(2).performClick();
		assertEquals(2, bill.getChildCount());
		assertEquals("100.0元", text(screen, R.id.TotalPrice));

		((EditText) activity.findViewById(R.id.extraMoneyEditText)).setText("15");
		((EditText) activity.findViewById(R.id.describeMoneyEditView)).setText("换锁芯");
		assertEquals("95.0元", text(screen, R.id.TotalPrice));

		activity.findViewById(R.id.commitButton).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Items go out as SubRepairTypeID and Number with an empty Comment. The extra money goes
		// last, as type 1, with the amount as Number and the description as Comment.
		assertEquals("[{\"SubRepairTypeID\":21,\"Number\":1,\"Comment\":\"\"},"
				+ "{\"SubRepairTypeID\":1,\"Number\":15,\"Comment\":\"换锁芯\"}]",
				workOrder(0).getJSONArray("bill").toString());

		WorkerDetailActivity reopened = openWorkOrder(113);
		ViewGroup savedBill = (ViewGroup) reopened.findViewById(R.id.add_goods_linearlayout);
		assertEquals(2, savedBill.getChildCount());
		assertEquals("更换门锁      80.0元/把", rowText(savedBill, 1));
		assertEquals("15", text(reopened.getWindow().getDecorView(), R.id.extraMoneyEditText));
		assertEquals("95.0元", text(reopened.getWindow().getDecorView(), R.id.TotalPrice));
	}

	/**
	 * A bill worth nothing first asks to confirm a free repair. Nothing reaches the server until
	 * the positive button is clicked, and then the order is saved with free set to true.
	 */
	@Test
	public void zeroBillIsSentOnlyOnceConfirmedAsFree() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(114);

		activity.findViewById(R.id.commitButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认免费维修吗？", shadowOf(dialog).getMessage().toString());
		assertFalse(workOrder(1).has("free"));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(workOrder(1).getBoolean("free"));
		assertEquals(1, workOrder(1).getJSONArray("bill").length());

		// a bill with money is not free, even after a free one was confirmed
		((EditText) activity.findViewById(R.id.extraMoneyEditText)).setText("10");
		// A bill with money is sent without a dialog. The wait is on the saved Number because the
		// first commit's toast is still the latest one.
		activity.findViewById(R.id.commitButton).performClick();
		waitFor(() -> workOrder(1).getJSONArray("bill").getJSONObject(0).getInt("Number") == 10);
		assertFalse(workOrder(1).getBoolean("free"));
	}

	/**
	 * A row's add icon inserts a blank row right below it that adds nothing to the total. Deleting
	 * the lock row and then the blank row must leave the faucet item, 50 in all, sent first as
	 * sub-type 11.
	 */
	@Test
	public void blankRowFromARowsAddIconTakesNoBillItemWithIt() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(113);
		ViewGroup bill = (ViewGroup) activity.findViewById(R.id.add_goods_linearlayout);

		((ViewGroup) bill.getChildAt(1)).getChildAt(1).performClick();
		assertEquals("笔记本维修2", rowText(bill, 2));
		activity.findViewById(R.id.addMoneyImageView).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView types = (ListView) popup.getContentView().findViewById(R.id.repairTypeListView);
		waitFor(() -> types.getAdapter() != null);
		tapRow(types, R.id.subRepairTextView, "门窗维修");
		final ListView subTypes = (ListView) popup.getContentView().findViewById(R.id.subRepairTypeListView);
		waitFor(() -> subTypes.getVisibility() == View.VISIBLE);
		tapRow(subTypes, R.id.subRepairTextView, "更换门锁");
		assertEquals("130.0元", text(activity.getWindow().getDecorView(), R.id.TotalPrice));

		// the lock's row, below the blank one, then the blank row
		((ViewGroup) bill.getChildAt(3)).getChildAt(2).performClick();
		assertEquals("50.0元", text(activity.getWindow().getDecorView(), R.id.TotalPrice));
		((ViewGroup) bill.getChildAt(2)).getChildAt(2).performClick();
		assertEquals(2, bill.getChildCount());
		assertEquals("50.0元", text(activity.getWindow().getDecorView(), R.id.TotalPrice));

		activity.findViewById(R.id.commitButton).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(11, workOrder(0).getJSONArray("bill").getJSONObject(0).getInt("SubRepairTypeID"));
	}

	/**
	 * The server is stopped after the order has loaded, so both the type fetch and the commit show
	 * the network error.
	 */
	@Test
	public void noServerShowsTheNetworkErrorOnPickAndOnSend() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(113);
		server.stop();

		activity.findViewById(R.id.addMoneyImageView).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());

		// Clearing the recorded toasts makes the next wait see only the commit's toast.
		ShadowToast.reset();
		activity.findViewById(R.id.commitButton).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The server data is edited before the orders open. A bill holding only the type-1 entry shows
	 * no item rows and fills both extra fields. A bill without that entry leaves the field empty
	 * and totals its items: with sub-type 12 at 50, the total of 90 puts 22 at 40.
	 */
	@Test
	public void billOfOnlyExtraMoneyShowsNoRowsAndOneWithoutItShowsAllRows() throws Exception {
		workOrder(1).put("bill", new JSONArray("[{\"SubRepairTypeID\":1,\"Number\":25,\"Comment\":\"只收上门费\"}]"));
		workOrder(2).put("bill", new JSONArray("[{\"SubRepairTypeID\":22,\"Number\":1,\"Comment\":\"\"},"
				+ "{\"SubRepairTypeID\":12,\"Number\":1,\"Comment\":\"\"}]"));
		logIn("zhangsan", "123456");
		WorkerDetailActivity onlyExtra = openWorkOrder(114);
		View screen = onlyExtra.getWindow().getDecorView();
		assertEquals(1, ((ViewGroup) onlyExtra.findViewById(R.id.add_goods_linearlayout)).getChildCount());
		assertEquals("25", text(screen, R.id.extraMoneyEditText));
		assertEquals("只收上门费", text(screen, R.id.describeMoneyEditView));
		assertEquals("25.0元", text(screen, R.id.TotalPrice));

		logIn("lisi", "654321");
		WorkerDetailActivity noExtra = openWorkOrder(115);
		assertEquals(3, ((ViewGroup) noExtra.findViewById(R.id.add_goods_linearlayout)).getChildCount());
		assertEquals("", text(noExtra.getWindow().getDecorView(), R.id.extraMoneyEditText));
		assertEquals("90.0元", text(noExtra.getWindow().getDecorView(), R.id.TotalPrice));
	}
}
