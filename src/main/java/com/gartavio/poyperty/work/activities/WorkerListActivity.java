package com.gartavio.poyperty.work.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsatec.propertywork.R;
import com.umeng.message.PushAgent;
import com.gartavio.poyperty.work.adapters.WorkerListAdapter;
import com.gartavio.poyperty.work.threads.WorkerListThread;
import com.gartavio.property.work.common.LocalStore;
import com.gartavio.property.work.common.LogUtil;
import com.gartavio.property.work.remote.RemoteApi;

import java.util.ArrayList;
import java.util.List;

public class WorkerListActivity extends Activity {
	
	private TextView topbar_txt;
	private Button topbar_left,topbar_button_right;
	private ListView mLogsListView; 				// 我的报修列表
	private WorkerListAdapter mListAdapter;	// 报修记录适配器
	
	private ArrayList<RemoteApi.Repair> mDataList = new ArrayList<RemoteApi.Repair>();
	private long workerid;
	private int propertyid;
	private WorkerListThread mThread = null; 
	private ProgressDialog mProgressDialog;
	private TextView empty_tv;				// 空视图
	private String flag = "1";
	
/**
 * Message codes: 1 updates the title count, 100 shows the network error view, 101 shows the list,
 * 102 shows the empty view. Every message first dismisses the loading dialog.
 */
private Handler mHandler = new Handler(){
		
		public void handleMessage(Message msg){
			
			if (mProgressDialog != null && mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
			}
			
			switch (msg.what){
			case 1:
				
				// Sent from showLogsListView after a non-null list, with its size in arg1.
				int num = msg.arg1;
				String ts = WorkerListActivity.this.getResources().getString(
						R.string.txt_worker_list_title);
				String tt = String.format(ts,  num);
				topbar_txt.setText(tt);
				
				break;
				
			case 100:
				
				View view = WorkerListActivity.this.findViewById(R.id.view_network_error);
				view.setVisibility(View.VISIBLE);
				
				break;
			//报修列表
			case 101:
				
				if (mThread != null && mThread.getRepairList() != null){
					showLogsListView(mThread.getRepairList().repairList);
				}
				break;

			
			case 102:// 空视图特殊处理 隐藏原始视图 显示空视图
				empty_tv.setVisibility(View.VISIBLE);
				mLogsListView.setVisibility(View.GONE);
				break;
			
			}
			
			// The dialog is dismissed before the switch so a stalled or failed load never leaves
			// it on screen.
			super.handleMessage(msg);
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushAgent.getInstance(getApplicationContext()).onAppStart();
		
		setContentView(R.layout.worker_list);

		// 设置标题
		// 1. topbar_txt_title
		topbar_txt = (TextView) findViewById(R.id.topbar_txt);
		// 2. btn_left
		topbar_left = (Button) findViewById(R.id.topbar_left);

		topbar_txt.setText("我的任务(0)");
		
		topbar_left.setVisibility(View.VISIBLE);
		topbar_left.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setClass(WorkerListActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                WorkerListActivity.this.finish();
										
			}
		}); 
		
		// Worker and property ids are read once here, so a thread restarted in onResume reuses
		// them.
		workerid = LocalStore.getUserInfo().workerID;
		propertyid = LocalStore.getUserInfo().propertyID;
		//列表
		mLogsListView = (ListView) findViewById(R.id.product_list_view);
		mLogsListView.setVerticalScrollBarEnabled(false);
		mLogsListView.setDivider(getResources().getDrawable(R.drawable.list_line));
		// 空
		empty_tv = (TextView) findViewById(R.id.empty_tv);

		// onResume starts a thread again right after onCreate, so the first display launches two
		// loads and the second stops and replaces the first.
		startThread();
	} 
	
	@Override
	protected void onRestart() {
		
		if (mLogsListView != null){
			// Redraws existing rows with the current adapter data when returning; onResume then
			// reloads the data.
			mLogsListView.invalidateViews();
		}
		
		super.onRestart();
	}
	
	
	@Override
	protected void onDestroy() {
		
		// Stops the worker thread and closes the loading dialog before teardown so neither is
		// left with a destroyed activity.
		endChildrenThreads();
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	
	@Override
	protected void onResume() {
		
		startThread();
		super.onResume();
	}

	
	/**
	 * 启动线程
	 */
	private void startThread(){
		
		// Hides the list, error and empty views and replaces any existing dialog, so only one
		// loading dialog is shown at a time; a load still running is stopped.
		showDialog();
		
		if (mThread != null) {
			mThread.stopRun();
		}
		mThread = new WorkerListThread(this, mHandler, 
				propertyid, workerid);
		mThread.start();
	}

	
	//显示加载对话框
	private void showDialog(){
		
		View view = findViewById(R.id.view_network_error);
		view.setVisibility(View.GONE);
		mLogsListView.setVisibility(View.GONE);
		empty_tv.setVisibility(View.GONE);
		
		
		if (mProgressDialog != null){
			mProgressDialog.dismiss();
		}
		
		mProgressDialog = new ProgressDialog(WorkerListActivity.this);
		mProgressDialog.setMessage("加载中，请稍候...");
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
		
	}
	
	
	// 显示报修列表
	public void showLogsListView(List<RemoteApi.Repair> itemList){
		
		// A null list only clears the dialog; the list stays hidden and the title keeps its
		// previous count.
		if (itemList == null) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			return;
		} else {
			Message msg = new Message();
			// Posts code 1 so the title count is updated through the handler.
			msg.what = 1;
			msg.arg1 = itemList.size();
			mHandler.sendMessage(msg);			
		}
		// The list replaces the empty view, as 102 does the reverse, even when a stopped load's
		// 102 arrived after this load began.
		mLogsListView.setVisibility(View.VISIBLE);
		empty_tv.setVisibility(View.GONE);
		mListAdapter = new WorkerListAdapter(this, itemList, this.mHandler);
		LogUtil.d("MyTag", "CanYinListActivity253-mItemSum mPageNum == 1  mLogAdapter.getCount()=" + mListAdapter.getCount());
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		
		mLogsListView.setAdapter(mListAdapter);
	}
	
	/**
	 * 结束线程的接口
	 */
	private void endChildrenThreads() {
		if (mThread != null) {
			mThread.stopRun();
			mThread = null;
		}
		// Detaching the adapter releases its hold on this activity's list view.
		mLogsListView.setAdapter(null);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to MainActivity, clearing activities above it and reusing its existing
		// instance, rather than popping the stack.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
            intent.setClass(WorkerListActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            WorkerListActivity.this.finish();
							
		}
		 return super.onKeyDown(keyCode, event);
	}

}
