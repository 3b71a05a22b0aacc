/*
 * Adapts a list of repair types to the rows of the picker popup's list, showing each type's name.
 * Each row is inflated once and then reused through a ViewHolder kept in the view's tag. Count,
 * item and id are read from the list on every call, so they follow its current size and order.
 */
package com.gartavio.poyperty.work.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatec.propertywork.R;
import com.gartavio.property.work.remote.RemoteApi;

import java.util.List;

/**
 * Adapter over the repair types of the bill's picker popup, showing each type's name.
 */
public class SubRepairAdapter extends BaseAdapter {

	private Context mContext;
	private List<RemoteApi.RepairType> mList;

	public SubRepairAdapter(Context ctx, List<RemoteApi.RepairType> list) {
		mContext = ctx;
		mList = list;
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
		// The id is the position itself, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row shows its right-hand image and hides the price and units views, which this
		// adapter never fills. Recycled rows keep that setup, so only the name is set below.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.activity_subrepair_item, null);
			holder = new ViewHolder();
			holder.mRepairNameTextView = (TextView) view
					.findViewById(R.id.subRepairTextView);
			holder.mRightImage = (ImageView) view.findViewById(R.id.subRepairImage);
			holder.mRightImage.setVisibility(View.VISIBLE);
			view.findViewById(R.id.subRepairPriceTextView).setVisibility(View.GONE);
			view.findViewById(R.id.subRepairUnitsTextView).setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.mRepairNameTextView.setText(mList.get(position).RepairTypeName);
		return view;
	}

	class ViewHolder {
		TextView mRepairNameTextView;
		ImageView mRightImage;
	}
}
