/*
 * Fetches one work order's detail on a background thread, then loads each of its pictures through
 * Util.getDrawableFromCache and attaches the drawables to the detail's picture entries. Progress
 * goes to the caller's Handler as empty messages. 103 is sent once the detail is stored and
 * readable through getRepairDetail, 104 after the picture pass, and 100 on failure. stopRun clears
 * the flags that the sends and the picture loop check.
 */
package com.gartavio.poyperty.work.threads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gartavio.property.work.common.LogUtil;
import com.gartavio.property.work.common.Util;
import com.gartavio.property.work.remote.RemoteApi;
import com.gartavio.property.work.remote.RemoteApiImpl;

import java.io.IOException;

public class WorkerDetailThread extends Thread {
	private static final String TAG = "MyTag";
	private volatile boolean running;
	private Handler mHandler;
	private Context mContext;
	private RemoteApi.WorkOrderDetail mRepairDetail;
	private volatile boolean isRunning = true;
	private int propertyid;
	private long workerid;
	private long repairid;

	public WorkerDetailThread(Context context, Handler handler, int propertyid,
			long workerid, long repairid) {
		running = true;
		mContext = context;
		mHandler = handler;
		this.workerid = workerid;
		this.propertyid = propertyid;
		this.repairid = repairid;
	}

	/**
	 * Clears running and isRunning so that no more results are posted and the picture loop ends,
	 * and interrupts the thread if it is waiting on I/O.
	 */
	synchronized public void stopRun() {
		running = false;
		isRunning = false;
		this.interrupt();
	}

	public RemoteApi.WorkOrderDetail getRepairDetail() {
		return mRepairDetail;
	}

	@Override
	public void run() {
		RemoteApiImpl mApi;
		try {
			mApi = new RemoteApiImpl();
			RemoteApi.WorkOrderDetail mWorkOrderDetail = mApi.getWorkOrderDetail(
					mContext, propertyid, workerid, repairid);
			Log.i("MyLog", "mWorkOrderDetail=" + mWorkOrderDetail);
			if (mWorkOrderDetail != null && mWorkOrderDetail.netInfo.code == 200) {
				if (running) {
					// The detail is stored before 103 is sent so the handler can read it through
					// getRepairDetail when the message arrives; the picture loop then changes that
					// same object.
					mRepairDetail = mWorkOrderDetail;

					mHandler.sendEmptyMessage(103);
					int count = mRepairDetail.repairpicturearray.size();
					for (int i = 0; i < count; i++) {
						// 如果线程终止了，就跳出该循环
						if (!isRunning) {
							return;
						}

						RemoteApi.RepairPicture info = mRepairDetail.repairpicturearray
								.get(i);

						// Entries without a path are skipped and keep whatever imgDw they had; a
						// failed cache lookup or a null drawable also leaves imgDw unchanged.
						if (null != info.path) {
							Drawable drawable = null;

							try {
								drawable = Util.getDrawableFromCache(mContext,
										info.path);

								Log.d(TAG,
										"Constants.URL pic.path/" + info.path);
							} catch (IOException e) {
								e.printStackTrace();
							}

							if (null != drawable) {
								info.imgDw = drawable;
								mRepairDetail.repairpicturearray.get(i).imgDw = drawable;
							}
						}
					}
					// 104 is sent only if the loop runs to the end without an early return after
					// stopRun; an empty picture list sends 104 right after 103.
					mHandler.sendEmptyMessage(104);
				}
			} else {
				if (running) {
					// 100 is sent for a null result, for a reply other than 200 and for any
					// exception, so the handler cannot tell them apart.
					mHandler.sendEmptyMessage(100);
				}
			}
		} catch (Exception ex) {
			LogUtil.d(TAG, "ActivityThread::Run() error = " + ex.getMessage());
			ex.getMessage();
			if (running) {
				Message msg = new Message();
				msg.what = 100;
				mHandler.sendMessage(msg);
			}
		}
	}

}
