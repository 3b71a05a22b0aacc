/*
 * Binds RemoteApi.SubRepairType entries to rows of R.layout.activity_subrepair_item that show
 * name, price and units, with the row's right image hidden. The list passed in is shared and grown
 * in place by appandAdapter, which also advances the cached count that getCount returns.
 * changeSelected stores a position and redraws the list.
 */
package com.gartavio.poyperty.work.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatec.propertywork.R;
import com.gartavio.property.work.remote.RemoteApi;

import java.util.List;

public class SubRepairTypeAdapter extends BaseAdapter {

	private Context mContext;
	private int selectIndex = -1;
	private boolean mStoped;
	private List<RemoteApi.SubRepairType> mList;
	private int mCount;
	private int flag;
	private int flags;

	public SubRepairTypeAdapter(Context ctx,
			List<RemoteApi.SubRepairType> list) {
		mContext = ctx;
		mList = list;
		mStoped = false;
		mCount = mList.size();
	}
	
	/**
	 * Appends each result to the shared list and raises mCount by one per item, so getCount
	 * matches the new size; for example, a 10-row list plus 5 results reports 15. This method does
	 * not call notifyDataSetChanged, so the list view shows the new rows only when it is notified
	 * elsewhere.
	 */
	public void appandAdapter(List<RemoteApi.SubRepairType> result) {
		for (int i = 0; i < result.size(); i++) {
			mList.add(result.get(i));
			mCount++;
		}
		
	}

	/**
	 * notifyDataSetChanged makes the list view call getView again for its visible rows.
	 */
	public void changeSelected(int positon) {
		selectIndex = positon;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return mCount;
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
			final RemoteApi.SubRepairType info = mList.get(position);
			ViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.activity_subrepair_item, null);
				holder = new ViewHolder();
				holder.mSubRepairNameTextView = (TextView) view
						.findViewById(R.id.subRepairTextView);
				holder.mSubRepairPriceTextView = (TextView) view.findViewById(R.id.subRepairPriceTextView);
				holder.mSubRepairUnitsTextView = (TextView) view.findViewById(R.id.subRepairUnitsTextView);
				holder.mSubRepairLinearLayout = (LinearLayout) view
						.findViewById(R.id.subRepairLinearLayout);
				holder.mRightImage = (ImageView) view.findViewById(R.id.subRepairImage);
				// Visibility is set only when the row is first inflated, and reused rows keep
				// these settings.
				holder.mRightImage.setVisibility(View.GONE);
				holder.mSubRepairPriceTextView.setVisibility(View.VISIBLE);
				holder.mSubRepairUnitsTextView.setVisibility(View.VISIBLE);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();

			}
			
			holder.mSubRepairNameTextView.setText(info.SubRepairTypeName);
			// Concatenating with an empty string turns Price into its text form before it is
			// shown.
			holder.mSubRepairPriceTextView.setText(info.Price+"");
			holder.mSubRepairUnitsTextView.setText(info.Units);
		}

		return view;
	}

	class ViewHolder {
		TextView mSubRepairNameTextView;
		TextView mSubRepairPriceTextView;
		TextView mSubRepairUnitsTextView;
		ImageView mRightImage;
		LinearLayout mSubRepairLinearLayout;

	}
}
