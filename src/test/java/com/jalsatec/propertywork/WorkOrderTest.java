/*
 * Checks WorkerDetailActivity against work orders that the test server serves, with native
 * graphics so that images have real pixels. One test reads the whole screen: the repair texts, a
 * QR code decoded with ZXing from the rendered ImageView, the photo pager and its row of children,
 * the bill rows and total, and the thumbnail on the video tab. The other tests cover an order that
 * does not belong to the logged-in worker, dialling the resident, and opening the video.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavio.poyperty.work.activities.VideoActivity;
import com.gartavio.poyperty.work.activities.WorkerDetailActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkOrderTest extends AppTest {

	/**
	 * Gives null while the view holds no drawable, or one that is not a bitmap, so an image that
	 * has not loaded yet reads as no bitmap.
	 */
	private static Bitmap bitmapOf(ImageView view) {
		Drawable drawable = view.getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	private static String decodeQrCode(Bitmap bitmap) throws Exception {
		// Copies the pixels into ARGB ints row by row, with the width as the stride, which is the
		// layout RGBLuminanceSource takes. decode throws if it finds no QR code.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
	}

	@Test
	public void workOrderShowsTheRepairItsMediaAndItsBill() throws Exception {
		logIn("zhangsan", "123456");
		final WorkerDetailActivity activity = openWorkOrder(113);
		View screen = activity.getWindow().getDecorView();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPages);
		// the first photo replaces its placeholder once fetched
		waitFor(() -> pager.getChildCount() > 0 && bitmapOf((ImageView) pager.getChildAt(0)) != null
				&& bitmapOf((ImageView) pager.getChildAt(0)).getWidth() == 320);

		assertEquals("单号：113", text(screen, R.id.DanhaoTextView));
		assertEquals("类型：水电维修", text(screen, R.id.LeixingTextView));
		assertEquals("地址：3栋2单元501", text(screen, R.id.WeizhiTextView));
		assertEquals("服务人员：张师傅", text(screen, R.id.FuwuTextView));
		assertEquals("描述：厨房水龙头漏水\n[客服备注:]住户下午在家", text(screen, R.id.RemarksTextView));
		assertEquals("备注：请带密封圈", text(screen, R.id.DescribeTextView));
		assertTrue(text(screen, R.id.DateTextView).startsWith("创建时间：2014-04-2"));
		assertEquals("WO2014042400113", decodeQrCode(bitmapOf((ImageView) activity.findViewById(R.id.ErweimaImageView))));

		// The pager and the viewGroup row each hold one entry per media item, three for this
		// order.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.viewGroup)).getChildCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_ll).getVisibility());
		assertEquals("请单击选择上门维修时间", ((EditText) activity.findViewById(R.id.RepairTimeButton)).getHint().toString());

		ViewGroup bill = (ViewGroup) activity.findViewById(R.id.add_goods_linearlayout);
		assertEquals(2, bill.getChildCount());
		// The item row checked is the bill's second child, and its first child holds the name and
		// the unit price.
		assertEquals("更换水龙头      30.0元/个", ((TextView) ((ViewGroup) bill.getChildAt(1)).getChildAt(0)).getText().toString());
		assertEquals("20", text(screen, R.id.extraMoneyEditText));
		assertEquals("夜间上门", text(screen, R.id.describeMoneyEditView));
		// 50.0 agrees with one unit at 30.0 plus the extra money of 20.
		assertEquals("50.0元", text(screen, R.id.TotalPrice));

		// the video tab shows the video's thumbnail, not a photo
		activity.findViewById(R.id.VideoTextView).performClick();
		ImageView video = (ImageView) activity.findViewById(R.id.WorkderDetailVideo);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.frameLayout).getVisibility());
		waitFor(() -> bitmapOf(video) != null);
		assertEquals(0xff455a64, bitmapOf(video).getPixel(10, 10));
		assertEquals(View.GONE, activity.findViewById(R.id.img_ll).getVisibility());
	}

	@Test
	public void orderNoLongerTheWorkersShowsTheErrorView() throws Exception {
		logIn("zhangsan", "123456");
		// Repair 115 is not assigned to this worker, so the detail request fails and the screen
		// must show its network error view with an empty order number.
		Intent intent = new Intent().putExtra("repairid", 115);
		final WorkerDetailActivity activity = Robolectric.buildActivity(WorkerDetailActivity.class, intent).setup().get();
		waitFor(() -> activity.findViewById(R.id.view_network_error).getVisibility() == View.VISIBLE);
		assertEquals("", text(activity.getWindow().getDecorView(), R.id.DanhaoTextView));
	}

	@Test
	public void phoneIconDialsTheResident() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(113);

		activity.findViewById(R.id.DianhuaImageView).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000113", dial.getDataString());
	}

	@Test
	public void videoThumbnailPlaysTheVideo() throws Exception {
		logIn("zhangsan", "123456");
		WorkerDetailActivity activity = openWorkOrder(113);

		activity.findViewById(R.id.WorkderDetailVideo).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
		// The video path is the server's URL followed by /media/ and the file name, which is how
		// each media item's path is built.
		assertEquals(server.getUrl() + "/media/video1.mp4", play.getStringExtra("path"));
	}
}
