/*
 * Holds the context, the work order's picture entries and a Handler given to its constructor; the
 * shown code only stores them.
 */
package com.gartavio.poyperty.work.adapters;

import android.content.Context;
import android.os.Handler;

import com.gartavio.property.work.remote.RemoteApi;

import java.util.List;

/**
 * The media entries of a work order.
 */
public class WorkerDetailAdapter {

	private Context mContext;
	private List<RemoteApi.RepairPicture> mList;
	private Handler mHandler;

	public WorkerDetailAdapter(Context ctx, List<RemoteApi.RepairPicture> list, Handler handler) {
		mContext = ctx;
		mList = list;
		mHandler = handler;
	}
}
