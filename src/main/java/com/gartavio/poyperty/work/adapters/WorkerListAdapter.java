/*
 * Shows RemoteApi.Repair records as rows of R.layout.listview_search_item with the repair type
 * name, room, body and creation time, and opens WorkerDetailActivity for the tapped repair. The
 * passed list is shared and grown in place by appandAdapter. getCount reads the list size directly
 * rather than mCount. The edit flag is only stored and returned here.
 */
package com.gartavio.poyperty.work.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatec.propertywork.R;
import com.gartavio.poyperty.work.activities.WorkerDetailActivity;
import com.gartavio.property.work.common.LocalStore;
import com.gartavio.property.work.remote.RemoteApi;

import java.util.List;

public class WorkerListAdapter extends BaseAdapter {
	private Context mContext;
	private Handler mHandler;
	private boolean mIsOnEdit;
	private boolean mStoped;
	private List<RemoteApi.Repair> mList;
	private int mCount;

	public WorkerListAdapter(Context ctx, List<RemoteApi.Repair> list,
			Handler handler) {
		mContext = ctx;
		mList = list;
		mHandler = handler;
		mStoped = false;
		mCount = mList.size();
	}

	public void setIsOnEdit(boolean isOnEdit) {
		mIsOnEdit = isOnEdit;
	}

	public final boolean getIsOnEdit() {
		return mIsOnEdit;
	}

	/**
	 * Adds every result to the shared list; because getCount returns mList.size(), the new rows
	 * appear once the list view is notified of the change.
	 */
	public void appandAdapter(List<RemoteApi.Repair> result) {
		for (int i = 0; i < result.size(); i++) {
			mList.add(result.get(i));
			mCount++;
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (!mStoped) {
			final RemoteApi.Repair info = mList.get(position);
			ViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.listview_search_item, null);
				holder = new ViewHolder();
				holder.mLeixingTextView = (TextView) view
						.findViewById(R.id.LeixingTextView);
				holder.mRoomTextView = (TextView) view
						.findViewById(R.id.RoomTextView);
				holder.mBodyTextView = (TextView) view
						.findViewById(R.id.BodyTextView);
				holder.mDateTextView = (TextView) view
						.findViewById(R.id.DateTextView);
				holder.mItemBackground=(LinearLayout) view.findViewById(R.id.product_list_item_bg);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// info.Type must be non-null here, or binding the row throws.
			holder.mLeixingTextView.setText(info.Type.RepairTypeName);
			holder.mRoomTextView.setText(info.Room);
			holder.mBodyTextView.setText(info.Body);
			holder.mDateTextView.setText(info.CTime);
			// A new listener is attached on every bind and replaces the one from the row's
			// previous item, so a recycled row opens the repair it currently shows.
			holder.mItemBackground.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							WorkerDetailActivity.class);
					// The extra "repairid" is stored as an int, so the receiving activity has to
					// read it with an int getter.
					int repairid = (int) info.RepairID;
					intent.putExtra("repairid", repairid);
					Log.i("MyLog", "info.RepairID="+(info.RepairID)+"--"+LocalStore.getRepairId(mContext));
					mContext.startActivity(intent);
				}
			});
		}
		return view;
	}

	class ViewHolder {
		TextView mLeixingTextView;
		TextView mRoomTextView;
		TextView mBodyTextView;
		TextView mDateTextView;
		LinearLayout mItemBackground;

	}
}
