/*
 * Fetches the repair list for a property and worker on a background thread and reports the outcome
 * to the caller's Handler. It sends 101 once the list is stored for getRepairList, 102 for reply
 * code 201, and 100 for a null result, any other code or an exception. Every send is gated on
 * running, which stopRun clears before interrupting the thread.
 */
package com.gartavio.poyperty.work.threads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.gartavio.property.work.common.LogUtil;
import com.gartavio.property.work.remote.RemoteApi;
import com.gartavio.property.work.remote.RemoteApiImpl;

public class WorkerListThread extends Thread {
	private static final String TAG = "MyTag";
	private volatile boolean running;
	private Handler mHandler;
	private Context mContext;
	private RemoteApi.Repairs mRepairs;
	private int propertyid;
	private long workerid;

	public WorkerListThread(Context context, Handler handler, int propertyid,
			long workerid) {
		running = true;
		mContext = context;
		mHandler = handler;
		this.workerid = workerid;
		this.propertyid = propertyid;
	}

	synchronized public void stopRun() {
		running = false;
		this.interrupt();
	}

	public RemoteApi.Repairs getRepairList() {
		return mRepairs;
	}

	@Override
	public void run() {
		RemoteApiImpl mApi;
		try {
			mApi = new RemoteApiImpl();
			RemoteApi.Repairs mRepairList = mApi.getRepairList(mContext,
					propertyid, workerid);
			if (mRepairList != null) {
				if (running) {
					// The code is read only while running is still set, so a list fetched after
					// stopRun is dropped without a message.
					int code=mRepairList.netInfo.code;
					if (200==code) {
						mRepairs = mRepairList;
						mHandler.sendEmptyMessage(101);
					} else if (201==code) {
						// Code 201 sends 102 without storing the list. Any other code sends 100.
						mHandler.sendEmptyMessage(102);
					} else {
						mHandler.sendEmptyMessage(100);
					}
					}
				} else {
					if (running) {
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
