/*
 * Binds a list of RemoteApi.SubRepairType entries to rows of R.layout.price_item, showing only
 * each entry's SubRepairTypeName. Rows are inflated once and then reused through a ViewHolder kept
 * in the view's tag. The row count is fixed to the list size taken when the adapter is created.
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

public class SubRepairNumberAdapter extends BaseAdapter {
	private Context mContext;
	private int selectIndex = -1;
	private boolean mStoped;
	private List<RemoteApi.SubRepairType> mList;
	private int mCount;
	private int flag;
	private int flags;

	public SubRepairNumberAdapter(Context ctx,
			List<RemoteApi.SubRepairType> list) {
		mContext = ctx;
		mList = list;
		mStoped = false;
		// The count is taken once here, so later changes to the passed list are not reflected in
		// getCount.
		mCount = mList.size();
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
			// A null view means there is no recycled row, so one is inflated and its child lookups
			// are cached in a holder; otherwise the holder stored in the tag is reused.
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.price_item, null);
				holder = new ViewHolder();
				holder.mSubRepairNameTextView = (TextView) view
						.findViewById(R.id.goods_name);
				holder.mSubTractImageView = (ImageView) view
						.findViewById(R.id.subtractionImage);
				holder.mSubRepairLinearLayout = (LinearLayout) view
						.findViewById(R.id.priceLinearLayout);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();

			}
			holder.mSubRepairNameTextView.setText(info.SubRepairTypeName);
		}

		return view;
	}

	class ViewHolder {
		TextView mSubRepairNameTextView;
		ImageView mSubTractImageView;
		LinearLayout mSubRepairLinearLayout;

	}
}
