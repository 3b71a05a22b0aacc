/*
 * Shows one repair work order to a property worker and lets them edit its bill and set a visit
 * time. onCreate wires the views and starts WorkerDetailThread, which reports to mHandler: 103
 * fills the text, picture pager, video thumbnail and existing bill rows through showLogsListView,
 * 100 shows the network error view, and 104 goes to showRepairPicture. Bill rows live in
 * listImgAdd, listImgDel, sublist, array and the children of llContentView, which the pick, add
 * and delete paths must update together. Worker threads call RemoteApiImpl and post codes 1–3 to
 * mHandler. A wheel popup builds the visit time string, which commitImg parses and submits.
 */
package com.gartavio.poyperty.work.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.ArrayWheelAdapter;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.jalsatec.propertywork.R;
import com.umeng.message.PushAgent;
import com.gartavio.poyperty.work.adapters.ImageAdapter;
import com.gartavio.poyperty.work.adapters.SubRepairAdapter;
import com.gartavio.poyperty.work.adapters.SubRepairNumberAdapter;
import com.gartavio.poyperty.work.adapters.SubRepairTypeAdapter;
import com.gartavio.poyperty.work.adapters.WorkerDetailAdapter;
import com.gartavio.poyperty.work.threads.WorkerDetailThread;
import com.gartavio.property.work.common.AsyncBitmapLoader;
import com.gartavio.property.work.common.LocalStore;
import com.gartavio.property.work.common.Util;
import com.gartavio.property.work.remote.RemoteApi;
import com.gartavio.property.work.remote.RemoteApiImpl;
import com.gartavio.property.work.views.IndicationDotList;
import com.gartavio.property.work.views.MyGallery;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import org.json.JSONArray;

/**
 * 工作详情界面
 */
public class WorkerDetailActivity extends Activity implements OnClickListener {
	/**
	 * Set from TheWorkOrder.WorkOrderID in showLogsListView and sent with the bill; it stays 0
	 * until the detail has loaded.
	 */
	private long workorderid;
	private TextView mIsVisitorTextView;//是否回访
	private TextView mDanhaoTextView;//订单号
	private TextView mLeixingTextView;//类型
	private TextView mWeizhiTextView;//位置
	private LinearLayout mJuanLinearLayout;//卷
	private TextView mJuanTextView;
	private ImageView JuanImageView;
	private LinearLayout mTuanLinearLayout;
	private TextView mTuanNumberTextView;
	private ImageView TuanImageView;
	private ImageView mDianhuaImageView;//打电话
	private TextView mDianhuaTextView;
	private TextView mDizhiTextView;//地址
	private TextView mNameTextView;
	private TextView mRenjunTextView;
	private Button LianxiButton;
	private TextView mDescribeTextView;
	private ImageView mImageView;
	private int mLivingItemID = 0;
	private PopupWindow mPopWindow;
	private SubRepairAdapter mRepairAdapter;
	private ListView mRepairTypeListView;
	private ListView mSubRepairTypeListView;
	private ListView mSubAddListView;
	private TextView mTitle;
	private SubRepairTypeAdapter mSubRepairTypeAdapter;
	private int propertyid;//物业id
	private long workerid;
	private Thread getSubRepairTypeThread;
	/**
	 * Replaced by every getSubRepairType call on a worker thread, then read on the main thread by
	 * mHandler case 1 and by both item listeners.
	 */
	private RemoteApi.SubRepairList subRepairList;
	/**
	 * Category chosen in the picker popup; initPopWindow's dismiss listener resets it to 0, and 0
	 * is what the first request sends for the top level.
	 */
	private int RepairTypeID=0; 

	private ScrollView mAllViewSv = null;
	private SharedPreferences saving=null;
	private ImageAdapter mAdapter = null;
	private SubRepairNumberAdapter subNumberAdapter;
	
	private LinearLayout addgoodsLayout;
	ImageView cartImageview;
	private LinearLayout llContentView;
	
	private Button btnCommit;
	private Button repair_button;
	private Button topbar_button_right;

	private TextView mFuwuTextView;
	private TextView repairTextView;

	
	private TextView mDateTextView;
	private TextView mRemarksTextView;
	private TextView TotalTextView;
	private int flags;
	private long repairid;
	private RemoteApi.WorkOrderDetail mWorkOrderDetail;
	
	/**
	 * Add and delete buttons kept in row order; position 0 holds the static add button and a null
	 * delete slot, so a position here is one more than the matching position in sublist and array,
	 * less the blank rows above it.
	 */
	private LinkedList<ImageView> listImgAdd;
	private LinkedList<ImageView> listImgDel;
	private List<ImageView> mImageViews;
	private LinkedList<View> listViewDel;
	
	private TextView mTextView;
	private EditText repair_EditText;//上门虚时间
	private ImageView mErweimaImageView;//二维码

	 private PopupWindow popuWindow;
	 private TextView tvFixMoney;
	 private TextView tvExtraMoney;
	 private TextView tvDescribeMoney;
	 private TextView tvTotalMoney;
	 private EditText extraMoneyEditText;//额外费用
	 private EditText describeMoneyEditView;//额外费用说明
	 private LinearLayout mLayout;
	 private ViewGroup group;
	 private ViewGroup main;
	 private ViewPager viewPager;
	 private ImageView[] imageViews;
	 private String[] imgs;

	 private int imgFlag;
	 private int videoFlag;

	 private ImageView imageView;
	 private ImageView commitImg;
	 private ImageView alterImg;
	 private LinearLayout phoneLayout;
	 /**
	  * Extra money parsed from extraMoneyEditText when the bill is committed; an empty field gives
	  * 0.
	  */
	 private int number;
	 /**
	  * Extra money shown in the total; kept in step with the text field by the TextWatcher and
	  * seeded from the bill in showLogsListView.
	  */
	 private int extraMoney = 0;
	 private int extraMoneyNumber;
	public String times;
	/**
	 * Sent as the free flag with the bill; set to true only when the free-repair confirmation is
	 * accepted.
	 */
	private boolean free = false;
	/**
	 * Visit time parsed from the picker text; if parsing fails it keeps the current time from new
	 * Date().
	 */
	private Date date = null;
	private Button topbar_left;
	/**
	 * Raw visit time from the work order; compared with workTime, otherwise parsed as epoch
	 * milliseconds, bare or in the same "/Date(ms+0800)/" form.
	 */
	private String WTime ;
	/**
	 * Marker value: when WTime equals it, no visit time is recorded, so the hint asks the user to
	 * pick one and the wheel picker starts at the current time.
	 */
	private String workTime ="/Date(-2209017600000+0800)/";
	private ArrayList<View> pageViews;
	private FrameLayout frameLayout;
	private String desc;
	/** Toast text when a worker thread gets no answer, worded as the network error view. */
	private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";
	/**
	 * Chosen sub repair types in row order, not counting the static row; deleteContent rebuilds
	 * totalPrice from it.
	 */
	private List<RemoteApi.SubRepairType> sublist = new ArrayList<RemoteApi.SubRepairType>();
	private String[] items =null;
	private String comment;
	/**
	 * Sum of Price over the chosen rows; extra money is added only when the total is displayed,
	 * never stored here.
	 */
	private double totalPrice;
	private TextView tvContent;
	// 按照不同型号手机空间的大小设置加商品信息的窗口
	private int iTXContentHeight;
	/**
	 * Multiplies row margins and padding; set to repairTextView height divided by 80 when the
	 * static add button is tapped.
	 */
	private float fDimRatio = 1.0f;

	// 作为加入项的Textveiw的ID序号
	private int btnIDIndex = 1000;
	
	// 加入项的变量序号
	private int iAddIndex = 1;

	private boolean isAddView = false;
	private List<RemoteApi.SubRepairType> addList = new ArrayList<RemoteApi.SubRepairType>();
	private ImageView addGoodsImg;

	private Activity activity;
	private String telephone;
	private String repairContent;
	private String repairName;
	private String uri;
	private int shoucangStatus;
	private int shoucang_flag;
	
	@Override
		public void onCreate(Bundle savedInstanceState) {    
			// The content view must be set before any findViewById below, and showDialog must run
			// before the thread starts so the handler has a dialog to dismiss.
			super.onCreate(savedInstanceState);   
			PushAgent.getInstance(getApplicationContext()).onAppStart();

			setContentView(R.layout.worker_detail);     
			pageViews=new ArrayList<View> ();
			
			// Kept in a field because getDataPick inflates the wheel picker with it.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			
			topbar_txt = (TextView) findViewById(R.id.topbar_txt);
			topbar_left = (Button) findViewById(R.id.topbar_left);

			// Title text meaning work order details; the back button just finishes the activity.
			topbar_txt.setText("工单详情");
			topbar_left.setVisibility(View.VISIBLE);
			topbar_left.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 返回
					finish();
				}
			});
			llContentView = (LinearLayout) findViewById(R.id.add_goods_linearlayout); 
			repairTextView =(TextView) findViewById(R.id.add_repairTypeName);
			listImgAdd = new LinkedList<ImageView>();
			listImgDel = new LinkedList<ImageView>();

			// Static add button: it dims the window, shows the picker popup and fetches the
			// top-level repair types, which mHandler message 1 loads into the picker lists.
			ImageView imgAdd1 = (ImageView)findViewById(R.id.addMoneyImageView);
				imgAdd1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						iTXContentHeight = repairTextView.getHeight();
						// Integer division before the float conversion: a height of 200 gives 2,
						// so generated rows get a 10 px top margin; a height under 80 gives 0.
						fDimRatio = iTXContentHeight / 80;
						
						backgroundAlpha(0.3f);
						showPopWindow();
						getSubRepairTypeThread = new Thread() {
							public void run() {
								RemoteApiImpl remoteApi = new RemoteApiImpl();
								// Category 0 asks for the top level; the property id comes from
								// the logged-in user in LocalStore.
								subRepairList = remoteApi.getSubRepairType(WorkerDetailActivity.this,0,LocalStore.getUserInfo().propertyID);
								Message msg = new Message();
								Log.i("MyLog", "repairlist = " + (subRepairList == null ? null : subRepairList.subRepairTypeList));
								// Result mapping for mHandler: 1 when the server code is 200, 2
								// with desc kept for the toast, also when no result came back.
								if (subRepairList != null) {
									if (subRepairList.netInfo.code == 200) {
										msg.what = 1;
									} else {
										msg.what = 2;
										desc = subRepairList.netInfo.desc;
									}
								} else {
									msg.what = 2;
									desc = NETWORK_ERROR;
								}
								mHandler.sendMessage(msg);
							};
						};
						getSubRepairTypeThread.start();
					}
				});
			// Seeds position 0 of both lists: the static add button and a null delete slot, which
			// deleteContent can never match.
			listImgAdd.add(imgAdd1);
			listImgDel.add(null);
			mImageViews = new ArrayList<ImageView>();
			// 获取上个界面保存的工单号
			repairid = getIntent().getIntExtra("repairid", 0);
			Log.d("MyTag", "repairid="+repairid);
			workerid = LocalStore.getUserInfo().workerID;
			propertyid = LocalStore.getUserInfo().propertyID;
			mErweimaImageView = (ImageView) findViewById(R.id.ErweimaImageView);
			mDanhaoTextView = (TextView) findViewById(R.id.DanhaoTextView);
			mLeixingTextView = (TextView) findViewById(R.id.LeixingTextView);
			mWeizhiTextView = (TextView) findViewById(R.id.WeizhiTextView);

			mFuwuTextView = (TextView) findViewById(R.id.FuwuTextView);
			mShuomingTextView = (TextView) findViewById(R.id.ShuomingTextView);
			mDateTextView = (TextView) findViewById(R.id.DateTextView);
			mDescribeTextView = (TextView) findViewById(R.id.DescribeTextView);
			mRemarksTextView = (TextView) findViewById(R.id.RemarksTextView);
			mDianhuaImageView = (ImageView) findViewById(R.id.DianhuaImageView);
		
			TotalTextView=(TextView)findViewById(R.id.TotalPrice);
			tvFixMoney = (TextView)findViewById(R.id.fixMoneyTextView);
			tvExtraMoney = (TextView)findViewById(R.id.extraMoneyTextView);
			tvDescribeMoney = (TextView)findViewById(R.id.describeMoneyTextView);
			btnCommit =(Button)findViewById(R.id.commitButton);
			// The commit button is enabled at start; every edit, added row or deleted row
			// re-enables it after a commit has disabled it.
			btnCommit.setEnabled(true);
			repair_EditText =(EditText)findViewById(R.id.RepairTimeButton);
			commitImg = (ImageView) findViewById(R.id.RepairTimeCommitButton);
			alterImg = (ImageView) findViewById(R.id.RepairTimeCommitedButton);
			//上门额外费用
			extraMoneyEditText = (EditText) findViewById(R.id.extraMoneyEditText);
			describeMoneyEditView = (EditText) findViewById(R.id.describeMoneyEditView);
			mLayout = (LinearLayout) findViewById(R.id.img_ll);
			group=(ViewGroup)findViewById(R.id.viewGroup);

			viewPager=(ViewPager) findViewById(R.id.viewPages);
			mImageView = (ImageView) findViewById(R.id.WorkderDetailVideo);
			mVideo = (TextView) findViewById(R.id.VideoTextView);
			mTextView = (TextView) findViewById(R.id.WorkderTextView);
			
			// Pictures tab starts highlighted and the video tab greyed, matching the
			// pictures-first layout.
			mShuomingTextView.setTextColor(Color.parseColor("#00a4f5"));
			mVideo.setTextColor(Color.parseColor("#666666"));
			
			
			frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
			phoneLayout = (LinearLayout) findViewById(R.id.phoneLayout);
			// The phone row starts visible and is hidden only by the server-error branch of
			// mHandler.
			phoneLayout.setVisibility(View.VISIBLE);
			showDialog();
		// The thread reports through mHandler; the loaded detail is later read back with
		// mThread.getRepairDetail().
		mThread = new WorkerDetailThread(this, mHandler, propertyid,workerid, repairid);
		
			mThread.start();

			// Commit disables itself at once so the same bill is not sent twice; only a later edit
			// or row change enables it again.
			btnCommit.setOnClickListener(new OnClickListener() {
				
				public void onClick(View arg0) {
					// 提交账单
					btnCommit.setBackgroundResource(R.drawable.blues_gray_commit);
					btnCommit.setEnabled(false);
					comment = describeMoneyEditView.getText().toString();
					// An empty extra-money field counts as 0; any other text goes through
					// Integer.parseInt.
					if (extraMoneyEditText.getText().toString().equals(""))
					{
						number=0;
					}else{
						Log.i("MyLog", "number= "+ extraMoneyEditText.getText().toString());
						number = Integer.parseInt(extraMoneyEditText.getText().toString());
						Log.i("MyLog", "number= "+number);
					}
					// With no chosen rows, items is reset to an empty array.
					if(sublist.size()==0){
						items = new String[0];
						
					}
					// With no priced rows and no extra money, the user must confirm a free repair
					// first; only the positive button sends the bill, with free set to true.
					if(totalPrice==0 && number==0){

						AlertDialog.Builder builder = new AlertDialog.Builder(WorkerDetailActivity.this);
						String strTitle = getResources().getString(R.string.txt_tips);
						String strOk = getResources().getString(R.string.txt_ok);
						String strCancel = getResources().getString(R.string.txt_cancel);
						builder.setTitle(strTitle);
						builder.setMessage("确认免费维修吗？");
						builder.setPositiveButton(strOk, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								free = true;
								Thread getWorkOrderBillThread=new Thread(){
									  public void run(){
										  
										  RemoteApiImpl remote=new RemoteApiImpl();
										  // Sends the "id_1" entries in array, the description,
										  // the extra amount and the free flag; a 200 reply posts
										  // 3 (success toast), anything else or no reply posts 2 with desc.
										  RemoteApi.NetInfo netInfo =remote.getWorkOrderBillEdit(WorkerDetailActivity.this,workorderid,array,comment,number,free);
										  Message msg = new Message();
										  if (netInfo != null && netInfo.code==200) {
											    
											    msg.what =3;
										  }else{
											  
											  desc = netInfo == null ? NETWORK_ERROR : netInfo.desc;
											  msg.what = 2;
										}	  
										    mHandler.sendMessage(msg);
										  
									  }
								  };
								  getWorkOrderBillThread.start();
							}
						});
						// Cancelling sends nothing and resets free to false.
						builder.setNegativeButton(strCancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								free = false;
							}
						});
						builder.create().show();
					}else{
						  
						          // When the bill is not zero it is sent straight away, not free.
						          free = false;
						          Thread getWorkOrderBillThread=new Thread(){
						          	    public void run(){
						  	    	    	RemoteApiImpl remote=new RemoteApiImpl();
						  	    	    	RemoteApi.NetInfo netInfo =remote.getWorkOrderBillEdit(WorkerDetailActivity.this,workorderid,array,comment,number,free);
						  	    	    	Message msg = new Message();
											if (netInfo != null && netInfo.code==200) {
												    
												    msg.what =3;
											  }else{
												  
												  desc = netInfo == null ? NETWORK_ERROR : netInfo.desc;
												  msg.what = 2;
											}	  
											mHandler.sendMessage(msg);
									  
						  	    		}
							    	};
						  	    	  getWorkOrderBillThread.start();
					}
				}
				  
			});
			// Tapping the visit time field opens a full-screen popup holding the wheel picker, and
			// shows the confirm icon in place of the edit icon.
			repair_EditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					commitImg.setVisibility(View.VISIBLE);
					alterImg.setVisibility(View.GONE);
					 LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
					 final View popWindow = mLayoutInflater.inflate(R.layout.activity_main_popup, null);
					 LinearLayout ll3= (LinearLayout) popWindow.findViewById(R.id.ll);
					 ll3.addView(getDataPick());
					int width = getResources().getDisplayMetrics().widthPixels;
					int height = getResources().getDisplayMetrics().heightPixels;
					popuWindow = new PopupWindow(popWindow, width, height);
					// The popup needs a background drawable for outside touches to dismiss it;
					// this one is fully transparent.
					ColorDrawable cd = new ColorDrawable(0x0000000);
					popuWindow.setBackgroundDrawable(cd);
	                // Dims the activity to 0.4 while the picker is open; the dismiss listener
	                // below restores 1.
	                WindowManager.LayoutParams lp =getWindow().getAttributes();
	                lp.alpha = 0.4f;   //0.0-1.0
	                getWindow().setAttributes(lp);
					int[] location = new int[2];
		
					arg0.getLocationOnScreen(location);
					popuWindow.setOutsideTouchable(true);
				 	
					popuWindow.setFocusable(true);
					popuWindow.update();

					// Anchored under topbar_left and pushed down by the tapped field's screen y
					// plus the top bar height.
					popuWindow.showAsDropDown(topbar_left, 0, location[1] + topbar_left.getHeight());
	            	popuWindow.setOnDismissListener(new OnDismissListener() {
	               
	                	
	                	@Override
	                	public void onDismiss() {
	                		WindowManager.LayoutParams lp =getWindow().getAttributes();
	                		lp.alpha = 1f;
	                		getWindow().setAttributes(lp);
	                	}
	        		});
				}
			});
			 // Recomputes the displayed total on every keystroke and re-enables commit.
			 extraMoneyEditText.addTextChangedListener(new TextWatcher() {  
				  
	                @Override  
	                public void onTextChanged(CharSequence s, int start, int before, int count) {  
	                	btnCommit.setBackgroundResource(R.drawable.blues_btn_commit);
	                	btnCommit.setEnabled(true);
	                	// An empty field means no extra money; for example, totalPrice 30.0 and
	                	// typed text "15" shows "45.0元", and clearing it shows "30.0元".
	                	if(s.length()==0){
	       
	                		extraMoney=0;
	       
	       
	                        TotalTextView.setText(totalPrice +""+"元");  
	                    }else{
	       
	                    	
	                    	extraMoney = Integer.parseInt(s.toString());
	       
	                        TotalTextView.setText(totalPrice+Integer.parseInt(s.toString()) +""+"元");  
	                    }  
	       
	                }  
	       
	                @Override  
	                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,  
	                        int arg3) {  
	                      
	                }  
	       
	                @Override  
	                public void afterTextChanged(Editable arg0) {  
	       
	                }  
	            }); 
			// 上门时间确认
			commitImg.setOnClickListener(new OnClickListener() {
				@Override
						public void onClick(View arg0) {
					// visitTime stays null until a wheel stops scrolling; the placeholder hint text
					// is refused as well.
					if(visitTime==null||visitTime.equals("请单击选择上门维修时间")){
						
						Toast.makeText(getApplicationContext(), "请先选择上门时间！", Toast.LENGTH_LONG).show();
						
					}else{
						// Same pattern as the other visit time parsers; if parsing fails, date
						// keeps the current time.
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
				     	date = new Date();
						try {
							date=sdf.parse(visitTime);
						} catch (ParseException e) {
					
							e.printStackTrace();
						}
						//保存
						LocalStore.setRepairTime(WorkerDetailActivity.this, visitTime);
						commitImg.setVisibility(View.GONE);
						alterImg.setVisibility(View.VISIBLE);
						// Locks both the field and the edit icon so the time cannot be changed
						// again on this screen.
						alterImg.setEnabled(false);
						repair_EditText.setEnabled(false);
						
					    Thread CommitWorkTimeThread = new Thread(){
					    	public void run(){
					    		
					    		RemoteApiImpl rai = new RemoteApiImpl();
					    		// Sends the work order id from the loaded detail and the time in
					    		// milliseconds; the reply is not checked and no handler message is
					    		// posted.
					    		rai.getWorkTime(WorkerDetailActivity.this, mThread.getRepairDetail().TheWorkOrder.WorkOrderID,date.getTime());
					    		Log.i("MyLog", "提交的反馈信息为---------------------------》"+mThread.getRepairDetail().TheWorkOrder.WorkOrderID+":::"+date.getTime());
					    	}
					    };
					    CommitWorkTimeThread.start();
						
					}
				}
			});
			// Builds the repair-type popup once so the add buttons and handler can reuse it.
			initPopWindow();

		}

// 添加加入项

private void addContent(View v) {

	// Inserts a blank row right after the row whose add button v was tapped, keeping listImgAdd,
	// listImgDel and llContentView children at matching positions; it adds nothing to sublist,
	// array or totalPrice, and its delete button is tagged so deleteContent can tell it is blank.
	btnCommit.setBackgroundResource(R.drawable.blues_btn_commit);
	btnCommit.setEnabled(true);
	
	if (null != v) {
		iAddIndex++;
		
		int iIndex = -1;
		// Finds the tapped button by identity; a view not in the list leaves iIndex at -1 and
		// nothing is inserted.
		for (int i = 0; i < listImgAdd.size(); i++) {
			if (listImgAdd.get(i) == v) {
				iIndex = i;
				break;
			}
		}
		if (iIndex >= 0) {
			// Moving one past the found position places the new row directly below the tapped one.
			iIndex++;
			
			RelativeLayout layout = new RelativeLayout(this);
			RelativeLayout.LayoutParams RLayoutlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding scale with fDimRatio; with a ratio of 2 each becomes 10 px.
			RLayoutlayoutParams.setMargins(0, (int) (5 * fDimRatio), 0, 0);
			layout.setLayoutParams(RLayoutlayoutParams);
			layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
			layout.setPadding((int) (5 * fDimRatio), (int) (5 * fDimRatio), (int) (5 * fDimRatio), (int) (5 * fDimRatio));
			
			tvContent = new TextView(this);
			RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			tvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			tvContent.setLayoutParams(tvParams);
			tvContent.setText("笔记本维修"+iAddIndex);
			tvContent.setPadding((int) (5 * fDimRatio), 0,0,0);
			tvContent.setTextSize(14);
			tvContent.setTextColor(Color.BLACK);
			layout.addView(tvContent);
			
			imgAdd = new ImageView(this);
			RelativeLayout.LayoutParams AddImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			AddImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			AddImgParams.setMargins(0, 0, 50, 0);
			imgAdd.setLayoutParams(AddImgParams);
			// Each generated add button gets a new id starting at 1000; btnIDIndex is bumped after
			// the row is inserted.
			imgAdd.setId(btnIDIndex);
			imgAdd.setBackgroundResource(R.drawable.addgoods);
			imgAdd.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					addContent(v);
				}
			});
			layout.addView(imgAdd);
			// Inserting at iIndex rather than appending keeps the button at the same position as
			// its row in llContentView.
			listImgAdd.add(iIndex, imgAdd);
			
			
			ImageView imgDel = new ImageView(this);
			RelativeLayout.LayoutParams DelImgParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT ,RelativeLayout.LayoutParams.WRAP_CONTENT);
			DelImgParams.setMargins(0, 0, 50, 0);
			DelImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imgDel.setLayoutParams(DelImgParams);
			imgDel.setBackgroundResource(R.drawable.subtraction);
			imgDel.setTag("blank");
			layout.addView(imgDel, DelImgParams);
			imgDel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					deleteContent(v);
				}
			});
			listImgDel.add(iIndex, imgDel);
									
			// Row views are inserted at the same position used in both button lists so
			// deleteContent can remove them by one index.
			llContentView.addView(layout, iIndex);
			btnIDIndex++;
		}
	}
}


// 删除项	
@SuppressLint("NewApi") 
private void deleteContent(View v) {
	// Removes the row whose delete button v was tapped and rebuilds totalPrice from the remaining
	// sublist entries.
	btnCommit.setBackgroundResource(R.drawable.blues_btn_commit);
	btnCommit.setEnabled(true);
	totalPrice=0;
	if (null != v) {
		int iIndex = -1;
		// Position 0 holds null, so a match is always at 1 or more.
		for (int i = 0; i < listImgDel.size(); i++) {
			if (listImgDel.get(i) == v) {
				iIndex = i;
				break;
			}
		}

		if (iIndex >= 0) {

			// The view lists share positions with llContentView, while sublist and array sit one
			// lower because they have no entry for the static row, and lower again for each blank
			// row above; with no blank rows, deleting button position 2 removes sublist[1] and
			// array element 1. A blank row itself removes no entry.
			listImgAdd.remove(iIndex);
			listImgDel.remove(iIndex);
			int iItem = iIndex - 1;
			for (int i = 1; i < iIndex; i++) {
				if (listImgDel.get(i).getTag() != null) {
					iItem--;
				}
			}
			if (v.getTag() == null) {
				sublist.remove(iItem);
				// JSONArray.remove needs API level 19, which is why the method carries
				// @SuppressLint("NewApi").
				array.remove(iItem);
			}
			
			// Re-sums the remaining prices; for example, remaining rows of 20 and 35 give
			// totalPrice 55.0.
			for(int i = 0 ;i<sublist.size();i++){

				Log.i("MyLog", "sublist="+sublist.get(i).SubRepairTypeName+iIndex);			
				totalPrice = totalPrice+sublist.get(i).Price;
				Log.i("MyLog", "totalPrice="+totalPrice);
			}
			// Extra money is added only for display; an empty field shows the bare sum.
			if (extraMoneyEditText.getText().toString().equals("")){
				TotalTextView.setText(totalPrice+"元");
			}else{
				TotalTextView.setText(totalPrice+Integer.parseInt(extraMoneyEditText.getText().toString())+"元");
			}
			Log.i("MyLog", "sublist="+sublist.size());

							llContentView.removeViewAt(iIndex);
		}
	}
	
}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha)
	{
	            // Changes the alpha of the whole activity window; 1f restores full opacity.
	            WindowManager.LayoutParams lp = getWindow().getAttributes();
	            lp.alpha = bgAlpha; //0.0-1.0
	            getWindow().setAttributes(lp);
	}
	private TextView mShuomingTextView;

	private TextView mVideo;

	/**
	 * Created by showDialog and dismissed then set to null by whichever path finishes loading
	 * first.
	 */
	private ProgressDialog mWaitLoading = null;

	private int popGalleryIndex = 0;

	private PopupWindow mImgPop = null;

	private View mImgView = null;

	private MyGallery mPopGallery = null;

	private String source = "";

	private IndicationDotList mPopIndicationDotList = null;

	private Button mPopDownloadBtn = null;
	private ImageAdapter mPopAdapter = null;

	/**
	 * Created in onCreate; mHandler and the visit time thread read the loaded detail from it.
	 */
	private WorkerDetailThread mThread = null;

	private void initPopWindow() {
		// The decor view is kept as the anchor for showPopWindow.
		parent = getWindow().getDecorView();
		View popView = View.inflate(this, R.layout.view_select_subrepairtype_list, null);
		mTitle = (TextView) popView.findViewById(R.id.list_title);
		mRepairTypeListView = (ListView) popView.findViewById(R.id.repairTypeListView);
		mSubRepairTypeListView = (ListView) popView.findViewById(R.id.subRepairTypeListView);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// Full-screen, white, focusable popup; an outside touch or a tap on its title dismisses
		// it.
		mPopWindow = new PopupWindow(popView, width, height);
		ColorDrawable cd = new ColorDrawable(0xffffffff);
		mPopWindow.setBackgroundDrawable(cd);
		mPopWindow.setFocusable(true);
		mPopWindow.setTouchable(true);
		mPopWindow.setOutsideTouchable(true);
		mTitle.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				mPopWindow.dismiss();
			}
		});
		// On every dismiss: restores the window alpha, resets the chosen category, shows the
		// category list again and sizes items to the current sublist count.
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				RepairTypeID =0;
				listViewDel = new LinkedList<View>();
				mRepairTypeListView.setVisibility(View.VISIBLE);
				items = new String[sublist.size()];
				
			}
		});
	}

	private View parent;
	private void showPopWindow() {
		// Centres the repair-type popup over the whole window.
		mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	private TextView topbar_txt;

	// 已选维修项目，每项为"分类ID_1"
	 JSONArray array = new JSONArray();
	 
	private String subRepairName;		//	维修项目名字
	private String subRepairPrice;		 //	维修项目价格
    private String subRepairUnits;		 //	维修项目单位

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the "value" extra as the chosen time, parses it into date and shows it as the
		// hint; the placeholder text is turned into null.
		times = data.getExtras().getString("value");
		Log.i("MyLog", "times="+times);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		date = new Date();
		try {
			date=sdf.parse(times);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		repair_EditText.setHint(times);
		if (times.equals("请单击选择上门维修时间")){
			times =null;
		}
				
	}

	/**
	 * Created on the main thread with the activity, so all UI updates from worker threads go
	 * through it; the codes are 1–4 for picker and submit results, and 100, 103 and 104 from
	 * WorkerDetailThread.
	 */
	private Handler mHandler = new Handler() {
		@Override  
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// An empty category list means the reply already holds leaf items, so the sub-type
				// list is shown with itemListener2; otherwise categories are shown with
				// itemListener.
				if(subRepairList.repairTypeList.size()==0){
					mRepairTypeListView.setVisibility(View.GONE);
					mSubRepairTypeListView.setVisibility(View.VISIBLE);
				
					Log.i("MyLog", "handler subRepairList="+subRepairList.subRepairTypeList.size());
					mSubRepairTypeAdapter = 
							new SubRepairTypeAdapter(WorkerDetailActivity.this, subRepairList.subRepairTypeList);
					mSubRepairTypeListView.setAdapter(mSubRepairTypeAdapter);
					mSubRepairTypeAdapter.notifyDataSetChanged();
					mSubRepairTypeListView.setOnItemClickListener(itemListener2);
					
				}else{
					mRepairTypeListView.setVisibility(View.VISIBLE);
					mSubRepairTypeListView.setVisibility(View.GONE);
					
					mRepairAdapter = 
							new SubRepairAdapter(WorkerDetailActivity.this, subRepairList.repairTypeList);
					mRepairTypeListView.setAdapter(mRepairAdapter);
					mRepairAdapter.notifyDataSetChanged();
					mRepairTypeListView.setOnItemClickListener(itemListener);
				
				}
				break;
			// Server failure or no answer: shows the desc saved by the worker thread.
			case 2:
				Toast.makeText(
						getApplicationContext(),
						desc,
						Toast.LENGTH_LONG).show();
				break;
			// Posted by the submit threads when the bill was saved.
			case 3:
				Toast.makeText(
						getApplicationContext(),
						"提交成功",
						Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(
						getApplicationContext(),
						"RepairID=",
						Toast.LENGTH_LONG).show();
				break;
				// Server error: closes the loading dialog, shows the network error view and hides
				// the phone row.
				case 100:
				// 服务器问题
				if (mWaitLoading != null && mWaitLoading.isShowing()) {
					mWaitLoading.dismiss();
				}
				findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.GONE);
				break;
				
			// Detail loaded: builds the picture pager, indicator dots, text fields, bill rows and
			// video thumbnail from mThread's detail.
			case 103:
				if (mWaitLoading != null && mWaitLoading.isShowing()) {
					mWaitLoading.dismiss();
				}
				if (mThread!=null&&mThread.getRepairDetail()!=null) {
					mWorkOrderDetail = mThread.getRepairDetail();
					// One slot per media entry, photos and videos alike, so every entry gets a
					// pager page.
					imgs=new String[mThread.getRepairDetail().repairpicturearray.size()];
						Log.i("MyLog", "imgs="+imgs);
					imgDrawables=new BitmapDrawable[imgs.length];
					
					for (int i = 0; i < imgs.length; i++) {

						// A media type of 1 sets imgFlag, which stops the "no pictures"
						// placeholder below.
						if(mWorkOrderDetail.repairpicturearray.get(i).mediaType.MediaTypeID==1){
							imgFlag =1;
						}
						
						imgs[i] = mThread.getRepairDetail().repairpicturearray.get(i).path;
						
						
						ImageView img = new ImageView(WorkerDetailActivity.this);
						AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
					
						// When loadBitmap returns null the page shows the icon drawable until the
						// callback sets the fetched bitmap on img.
						Bitmap imgb=asyncBitmapLoader.loadBitmap(img, imgs[i],
								new AsyncBitmapLoader.ImageCallBack() {
									public void imageLoad(ImageView imageView,
											Bitmap bitmap) {
										imageView.setImageBitmap(bitmap);
									}
								});
								if (imgb==null) {
									img.setImageResource(R.drawable.icon);
									
								}else {
									img.setImageBitmap(imgb);
								}
						img.setScaleType(ImageView.ScaleType.FIT_XY);
						mImageViews.add(img);
									
					}
				Log.i("MyLog", "pageViews="+pageViews.size());
				// One dot per media entry, since imgDrawables has the length of imgs.
				imageViews = new ImageView[imgDrawables.length];
				for(int i=0;i<imgDrawables.length;i++){
					LinearLayout.LayoutParams mLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				    mLayoutParams.setMargins(10, 0, 0, 0);
					imageView=new ImageView(WorkerDetailActivity.this);
					// Dots are 15×15 px with a 10 px left margin; only the first starts as the
					// current page.
					imageView.setLayoutParams(new ViewGroup.LayoutParams(15,15));
					imageViews[i]=imageView;
					if (i==0) {
						imageViews[i].setBackgroundResource(R.drawable.page_now);
					}else {
						imageViews[i].setBackgroundResource(R.drawable.page);
					}
					group.addView(imageViews[i], mLayoutParams);
				
				}
								// The pager pages are the ImageViews just added to mImageViews.
								viewPager.setAdapter(new GuidePageAdapter());  
								viewPager.setOnPageChangeListener(new GuidePageChangeListener());  
								
								// Fills the text fields and bill rows; it reads the mWorkOrderDetail
								// set just above.
								showLogsListView(mWorkOrderDetail);
								
								// Every media entry of type 2 rewires the video click and starts a
								// thumbnail download, so the last such entry decides both.
								for (int i = 0; i < mWorkOrderDetail.repairpicturearray.size(); i++) {
									if(mWorkOrderDetail.repairpicturearray.get(i).mediaType.MediaTypeID == 2){
										String path = mWorkOrderDetail.repairpicturearray.get(i).path;
										videoFlag = 2;
										mImageView.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View arg0) {
												Intent intent = new Intent();
												intent.putExtra("path", path);
												intent.setClass(WorkerDetailActivity.this, VideoActivity.class);												
												startActivity(intent);
											}
										});
										DownloadImagTask image = new DownloadImagTask();
										image.execute(mWorkOrderDetail.repairpicturearray.get(i).figurePath);
										}
								}
								//接口返回数据没有图片时，显示空布局
								if(imgFlag!=1){
									mLayout.setVisibility(View.GONE);
									mTextView.setVisibility(View.VISIBLE);
									mTextView.setText("暂无图片");
								}	
								// Pictures tab: shows the pager, hides the video frame and
								// recolours both tabs, falling back to the placeholder text when
								// there are no photos.
								mShuomingTextView.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										frameLayout.setVisibility(View.GONE);
										mImageView.setVisibility(View.GONE);
										mLayout.setVisibility(View.VISIBLE);
										mTextView.setVisibility(View.GONE);
										mShuomingTextView.setTextColor(Color.parseColor("#00a4f5"));
										mVideo.setTextColor(Color.parseColor("#666666"));
										if(imgFlag!=1){
											mLayout.setVisibility(View.GONE);
											mTextView.setVisibility(View.VISIBLE);
											mTextView.setText("暂无图片");
										}
									}
								});	
								// Video tab: shows the thumbnail frame, or a "no video" text when
								// videoFlag was never set to 2.
								mVideo.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										mLayout.setVisibility(View.GONE);
										frameLayout.setVisibility(View.VISIBLE);
										mImageView.setVisibility(View.VISIBLE);
										mTextView.setVisibility(View.GONE);
										mVideo.setTextColor(Color.parseColor("#00a4f5"));
										mShuomingTextView.setTextColor(Color.parseColor("#666666"));
										if (videoFlag != 2) {
											mImageView.setVisibility(View.GONE);
											mTextView.setVisibility(View.VISIBLE);
											frameLayout.setVisibility(View.GONE);
											mTextView.setText("暂无视频");
										}
									}
								});	

				}
					
				break;
			// Hands the detail to showRepairPicture, which also closes the loading dialog.
			case 104:

				mWorkOrderDetail = mThread.getRepairDetail();
				showRepairPicture(mWorkOrderDetail);
					
				break;
				default:
					break;
			}
		};
	};
	/**
	 * 显示工单详情
	 */
	public void showLogsListView(RemoteApi.WorkOrderDetail mWorkOrderDetailDetail) {
		// Records the id used by the bill submit, then fills every text field from the detail.
		workorderid =mWorkOrderDetailDetail.TheWorkOrder.WorkOrderID;
		// 400×400 bitmap made by Util.createImage from the order's Code.
		mErweimaImageView.setImageBitmap(Util.createImage(400, 400, mWorkOrderDetailDetail.Code));
		mShuomingTextView.setText("报修图片");
		String mDanhao = String.format(getResources().getString(R.string.txt_danhao),mWorkOrderDetailDetail.TheRepair.RepairID);
		mDanhaoTextView.setText(mDanhao);
		String mLeixing = String.format(getResources().getString(R.string.txt_leixing),mWorkOrderDetailDetail.TheRepair.Type.RepairTypeName);
		mLeixingTextView.setText(mLeixing);
		String mWeizhi = String.format(getResources().getString(R.string.txt_dizhi),mWorkOrderDetailDetail.TheRepair.Room);
		mWeizhiTextView.setText(mWeizhi);
		String mFuwu = String.format(getResources().getString(R.string.txt_fuwu),mWorkOrderDetailDetail.TheWorkOrder.TheWorker.workerName);
		mFuwuTextView.setText(mFuwu);
		// A non-empty support remark is appended on a new line after the description with a
		// prefix.
		String comment = mWorkOrderDetailDetail.TheRepair.Comment;
		if (!comment.equals("")) {
			comment = "\n[客服备注:]"+mWorkOrderDetailDetail.TheRepair.Comment;
			Log.i("MyLog", "comment="+comment);
		}else {
			comment="";
		}
		mRemarksTextView.setText("描述："+ mWorkOrderDetailDetail.TheRepair.Body+comment);// 故障描述 
		mDescribeTextView.setText("备注："+ mWorkOrderDetailDetail.TheWorkOrder.Comment);// 故障备注
		mDateTextView.setText("创建时间："+mWorkOrderDetailDetail.TheRepair.CTime);// 报修时间
		
		// Reads mWorkOrderDetail rather than the parameter; mHandler sets that field to the same
		// object before calling.
		WTime = mWorkOrderDetail.TheWorkOrder.WTime;		//上门时间
		Log.i("MyLog", "获得的上门时间是@"+WTime);
		// The marker value means no visit time; otherwise WTime, plain or wrapped as
		// "/Date(ms+0800)/", is parsed as epoch milliseconds, shown as the hint, and the confirm
		// icon is shown.
		if(WTime.equals(workTime)){
			repair_EditText.setHint("请单击选择上门维修时间");
			
		}else{
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
			Date date =new Date( Long.parseLong(WTime.replaceAll("/Date\\((-?\\d+).*", "$1")));
			repair_EditText.setHint(sdf.format(date));
			commitImg.setVisibility(View.VISIBLE);
			alterImg.setVisibility(View.GONE);
			alterImg.setEnabled(false);
			
		}
		
		// A final bill item with SubRepairTypeID 1 is read as the extra-money item: its Number and
		// Comment fill the extra fields and it gets no row; with 3 items, rows come from items 0
		// and 1 and extra money from item 2.
		if (mWorkOrderDetailDetail.billitemarray!=null) {
			int billArraySize=mWorkOrderDetailDetail.billitemarray.size();
			extraMoney = 0;
			if(mWorkOrderDetailDetail.billitemarray.size()>1&&mWorkOrderDetailDetail.billitemarray.get(mWorkOrderDetailDetail.billitemarray.size()-1).subRepairType.SubRepairTypeID ==1){
				billArraySize=billArraySize-1;
				extraMoney = mWorkOrderDetailDetail.billitemarray.get(billArraySize).Number;
				// setText fires the TextWatcher, which briefly shows a total built before the loop
				// below adds prices; the final setText after the loop replaces it.
				extraMoneyEditText.setText(extraMoney+"");
				describeMoneyEditView.setText(mWorkOrderDetailDetail.billitemarray.get(billArraySize).Comment);
			}else if(mWorkOrderDetailDetail.billitemarray.size()==1&&mWorkOrderDetailDetail.billitemarray.get(mWorkOrderDetailDetail.billitemarray.size()-1).subRepairType.SubRepairTypeID ==1){
				billArraySize=0;
				extraMoney = mWorkOrderDetailDetail.billitemarray.get(billArraySize).Number;
				extraMoneyEditText.setText(extraMoney+"");
				describeMoneyEditView.setText(mWorkOrderDetailDetail.billitemarray.get(billArraySize).Comment);
			}else{
				billArraySize=mWorkOrderDetailDetail.billitemarray.size();
			}
			Log.i("MyLog", "billitemarray="+mWorkOrderDetailDetail.billitemarray.size());
			// Copies name, price and units of each billed item into sublist so deletes can re-sum
			// prices; the id is not copied.
			for(int j= 0;j<billArraySize;j++){
				
				RemoteApi.SubRepairType subRepairType = new RemoteApi.SubRepairType();
				subRepairType.SubRepairTypeName = mWorkOrderDetailDetail.billitemarray.get(j).subRepairType.SubRepairTypeName;
				subRepairType.Price = mWorkOrderDetailDetail.billitemarray.get(j).subRepairType.Price;
				subRepairType.Units = mWorkOrderDetailDetail.billitemarray.get(j).subRepairType.Units;
				sublist.add(subRepairType);
				
			}
			// Adds each billed price to totalPrice, appends its "id_1" entry to array and appends
			// a row at the end of llContentView and of both button lists.
			for(int i =0;i<billArraySize;i++){
				
				
				totalPrice = totalPrice+mWorkOrderDetailDetail.billitemarray.get(i).subRepairType.Price;
				Log.i("MyLog", "totalPrice="+mWorkOrderDetailDetail.billitemarray.get(i).subRepairType.Price);

				array.put(mWorkOrderDetailDetail.billitemarray.get(i).subRepairType.SubRepairTypeID+"_"+1);
				RelativeLayout layout = new RelativeLayout(this);
				RelativeLayout.LayoutParams RLayoutlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				RLayoutlayoutParams.setMargins(0, (int) (5 * fDimRatio), 0, 0);
				layout.setLayoutParams(RLayoutlayoutParams);
				layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
				layout.setPadding((int) (5 * fDimRatio), (int) (5 * fDimRatio), (int) (5 * fDimRatio), (int) (5 * fDimRatio));
				
				tvContent = new TextView(this);
				RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				tvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				tvContent.setLayoutParams(tvParams);
				tvContent.setText(mWorkOrderDetailDetail.billitemarray.get(i).subRepairType.SubRepairTypeName+"      "+mWorkOrderDetailDetail.billitemarray.get(i).subRepairType.Price+mWorkOrderDetailDetail.billitemarray.get(i).subRepairType.Units);
				tvContent.setPadding((int) (5 * fDimRatio), 0,0,0);
				tvContent.setTextSize(14);
				tvContent.setTextColor(Color.BLACK);
				layout.addView(tvContent);
				
				imgAdd = new ImageView(this);
				RelativeLayout.LayoutParams AddImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				AddImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				AddImgParams.setMargins(0, 0, 50, 0);
				imgAdd.setLayoutParams(AddImgParams);
				imgAdd.setId(btnIDIndex);
				imgAdd.setBackgroundResource(R.drawable.addgoods);
				imgAdd.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						addContent(v);
					}
				});
				layout.addView(imgAdd);
				listImgAdd.add(imgAdd);
				
				
				ImageView imgDel = new ImageView(this);
				RelativeLayout.LayoutParams DelImgParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT ,RelativeLayout.LayoutParams.WRAP_CONTENT);
				DelImgParams.setMargins(0, 0, 50, 0);
				DelImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				imgDel.setLayoutParams(DelImgParams);
				imgDel.setBackgroundResource(R.drawable.subtraction);
				layout.addView(imgDel, DelImgParams);
				imgDel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						deleteContent(v);
					}
				});
				listImgDel.add(imgDel);
										
				llContentView.addView(layout);
		}
		
		// For example, rows of 20 and 30 with extra money 20 show "70.0元".
		TotalTextView.setText(totalPrice+extraMoney+"元");
		}
		
		// ACTION_DIAL opens the dialer with the contact number filled in; the user still has to
		// place the call.
		mDianhuaImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String tel = mWorkOrderDetailDetail.TheRepair.Contact;
				Uri uri = Uri.parse("tel:"+tel);
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			}
		});
		
		
		// Closes the loading dialog, then prepares an image adapter whose items are 220×220
		// gallery cells with centre crop.
		if (mWorkOrderDetailDetail == null) {
			if (mWaitLoading != null) {
				mWaitLoading.dismiss();
				mWaitLoading = null;
			}
		} else {
			if (mWaitLoading != null) {
				mWaitLoading.dismiss();
				mWaitLoading = null;

			}
			Gallery.LayoutParams params = new Gallery.LayoutParams(220, 220);				// 创建一个参数，设置宽和高度
			mAdapter = new ImageAdapter(this, params,ImageView.ScaleType.CENTER_CROP);

		}
	}

	private void showDialog() {
		// Not cancelable, so the user waits until a handler path or showRepairPicture dismisses
		// it.
		mWaitLoading = new ProgressDialog(this);
		String msg = getResources().getString(R.string.txt_loading);
		mWaitLoading.setMessage(msg);
		mWaitLoading.setCancelable(false);
		mWaitLoading.show();
	}



	public void showRepairPicture(RemoteApi.WorkOrderDetail mWorkOrderDetailDetail) {
		// Builds a WorkerDetailAdapter over the media entries with the handler without keeping it,
		// then closes the loading dialog.
		new WorkerDetailAdapter(WorkerDetailActivity.this,mWorkOrderDetailDetail.repairpicturearray,mHandler);	
		if (mWaitLoading != null) {
			mWaitLoading.dismiss();
			mWaitLoading = null;
		}
	}
	View.OnClickListener CloseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Closes the image popup if one is showing; the activity's own onClick below does the
			// same.
			if (mImgPop != null && mImgPop.isShowing()) {
				mImgPop.dismiss();
			}

		}
	};

	@Override
	public void onClick(View v) {
		if (mImgPop != null && mImgPop.isShowing()) {
			mImgPop.dismiss();
		}
	}

	/**
	 * Asks whether the repair is free and only sets the free flag; nothing is sent from here.
	 */
	protected void confirmFreeRepairDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String strTitle = getResources().getString(R.string.txt_tips);
		String strOk = getResources().getString(R.string.txt_ok);
		String strCancel = getResources().getString(R.string.txt_cancel);
		builder.setTitle(strTitle);
		builder.setMessage("确认免费维修吗？");
		builder.setPositiveButton(strOk, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				free = true;
			}
		});
		builder.setNegativeButton(strCancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				free = false;
			}
		});
		builder.create().show();
	}

	private final AdapterView.OnItemSelectedListener gallerySelectListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Tapping a category fetches its sub types with that RepairTypeID; the reply goes through
	 * mHandler case 1, which chooses the list to show from the new result.
	 */
	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (parent == mRepairTypeListView ) {
				
		    	if(subRepairList.repairTypeList.size()==0){		
		    		
		    	}else{
		    		//1. 获取维修ID
		    		RepairTypeID = subRepairList.repairTypeList.get(position).RepairTypeID;
		    		Log.i("MyLog", "itemListener RepairTypeID="+RepairTypeID);
		    		getSubRepairTypeThread = new Thread() {
						public void run() {
							RemoteApiImpl remoteApi = new RemoteApiImpl();
							subRepairList = remoteApi.getSubRepairType(WorkerDetailActivity.this,RepairTypeID,LocalStore.getUserInfo().propertyID);
							Message msg = new Message();
							Log.i("MyLog", "repairlist = " + (subRepairList == null ? null : subRepairList.subRepairTypeList));
							if(subRepairList != null){
								if (subRepairList.netInfo.code == 200) {
									msg.what = 1;
										} else {
											msg.what = 2;
											desc = subRepairList.netInfo.desc;
									}
									} else {
									msg.what = 2;
									desc = NETWORK_ERROR;
									}
							mHandler.sendMessage(msg);
							};
					};
					getSubRepairTypeThread.start();
		    	
		    	}	
			}
		}
	};
	/**
	 * Tapping a sub type records it in addList, sublist and array, closes the popup, appends a row
	 * and updates the total.
	 */
	AdapterView.OnItemClickListener itemListener2 = new AdapterView.OnItemClickListener() {
		
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
		
			    	if(subRepairList.subRepairTypeList.size()==0){
			    		
			    	}else{
			    		subRepairName=subRepairList.subRepairTypeList.get(position).SubRepairTypeName;
			    		subRepairPrice=String.valueOf(subRepairList.subRepairTypeList.get(position).Price);
			    		subRepairUnits=subRepairList.subRepairTypeList.get(position).Units;
			    		RemoteApi.SubRepairType subRepairType = new RemoteApi.SubRepairType();
			    		subRepairType.SubRepairTypeName = subRepairName;
			    		subRepairType.Price = subRepairList.subRepairTypeList.get(position).Price;
						subRepairType.Units = subRepairList.subRepairTypeList.get(position).Units;
						// Unlike the rows rebuilt from the bill, this copy keeps SubRepairTypeID.
						subRepairType.SubRepairTypeID = subRepairList.subRepairTypeList.get(position).SubRepairTypeID;
						
						addList.add(subRepairType);
						sublist.add(subRepairType);
						
			    		
			    		array.put(subRepairList.subRepairTypeList.get(position).SubRepairTypeID+"_"+ 1);
						// Dismissing here runs the popup's dismiss listener, so items is resized
						// with the new entry already in sublist.
						mPopWindow.dismiss();
						

						RelativeLayout layout = new RelativeLayout(WorkerDetailActivity.this);
						RelativeLayout.LayoutParams RLayoutlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						RLayoutlayoutParams.setMargins(0, (int) (5 * fDimRatio), 0, 0);
						layout.setLayoutParams(RLayoutlayoutParams);
						layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
						layout.setPadding((int) (5 * fDimRatio), (int) (5 * fDimRatio), (int) (5 * fDimRatio), (int) (5 * fDimRatio));
						
						tvContent = new TextView(WorkerDetailActivity.this);
						RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						tvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						tvContent.setLayoutParams(tvParams);
						tvContent.setText(subRepairList.subRepairTypeList.get(position).SubRepairTypeName+"      "+subRepairList.subRepairTypeList.get(position).Price+subRepairList.subRepairTypeList.get(position).Units);
						tvContent.setPadding((int) (5 * fDimRatio), 0,0,0);
						tvContent.setTextSize(14);
						tvContent.setTextColor(Color.BLACK);
						layout.addView(tvContent);
						
						imgAdd = new ImageView(WorkerDetailActivity.this);
						RelativeLayout.LayoutParams AddImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						AddImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						AddImgParams.setMargins(0, 0, 50, 0);
						imgAdd.setLayoutParams(AddImgParams);
						imgAdd.setId(btnIDIndex);
						imgAdd.setBackgroundResource(R.drawable.addgoods);
						imgAdd.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								addContent(v);
							}
						});
						layout.addView(imgAdd);
						listImgAdd.add(imgAdd);
						
						
						ImageView imgDel = new ImageView(WorkerDetailActivity.this);
						RelativeLayout.LayoutParams DelImgParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT ,RelativeLayout.LayoutParams.WRAP_CONTENT);
						DelImgParams.setMargins(0, 0, 50, 0);
						DelImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						imgDel.setLayoutParams(DelImgParams);
						imgDel.setBackgroundResource(R.drawable.subtraction);
						layout.addView(imgDel, DelImgParams);
						imgDel.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								deleteContent(v);
							}
						});
						listImgDel.add(imgDel);
												
						llContentView.addView(layout);								
						// For example, totalPrice 30.0, a picked price of 25 and extraMoney 10
						// show "65.0元".
						totalPrice=totalPrice+subRepairList.subRepairTypeList.get(position).Price;
						TotalTextView.setText(totalPrice+extraMoney+"元");
						
			    	}
		}
	};
	// 图像下载
	private class DownloadImagTask2 extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Downloads params[0] over HTTP and decodes it; any exception is printed and null is
		 * returned.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();

				InputStream inputStream = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Only calls the superclass; the bitmap is not placed in any view.
			super.onPostExecute(result);
		}
	}
	// 图像下载
			private class DownloadImagTask extends AsyncTask<String, Void, Bitmap> {
				/**
				 * Same download as above, but the result becomes the video thumbnail; a null
				 * result leaves mImageView with no image.
				 */
				@Override
				protected Bitmap doInBackground(String... params) {
					Bitmap bitmap = null;
					try {
						URL url = new URL(params[0]);
						HttpURLConnection connection = (HttpURLConnection) url.openConnection();
						connection.setDoInput(true);
						connection.connect();

						InputStream inputStream = connection.getInputStream();
						bitmap = BitmapFactory.decodeStream(inputStream);
						inputStream.close();

					} catch (Exception e) {
						e.printStackTrace();
					}
					return bitmap;
				}

				@Override
				protected void onPostExecute(Bitmap result) {
					super.onPostExecute(result);
					mImageView.setImageBitmap(result);
						
				}
			}

	/**
	 * Created with the length of imgs in mHandler case 103; its length sets the number of
	 * indicator dots.
	 */
	private BitmapDrawable[] imgDrawables;
	private ImageView imgAdd;
	
	
	/**
	 * Serves the prebuilt ImageViews in mImageViews as pages: instantiateItem attaches the view
	 * and returns it as the key, so isViewFromObject is an identity check.
	 */
	class GuidePageAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			return mImageViews.size();
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mImageViews.get(position));
		}
		
		/**
		 * 载入图片
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mImageViews.get(position));//添加页卡
			return mImageViews.get(position);
		}
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			
		}
		@Override
		public Parcelable saveState() {
			// Returns null so the pager saves no state.
			return null;
		}
		@Override
		public void startUpdate(View arg0) {
			
		}
		@Override
		public void finishUpdate(View arg0) {
			
		}
		
	}
	class GuidePageChangeListener implements OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Marks the selected dot as current and every other dot plain; with 3 dots and page 1
			// selected, dot 1 shows page_now and dots 0 and 2 show page.
			for(int i=0;i<imageViews.length;i++){
				imageViews[arg0].setBackgroundResource(R.drawable.page_now);
				if(arg0!=i){
					imageViews[i].setBackgroundResource(R.drawable.page);
				}
			}
		}
	}
	
	  /**
	   * After any wheel stops, resizes the day wheel with initDay and rebuilds visitTime from the
	   * wheel positions.
	   */
	  OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
                int norYear = Calendar.getInstance().get(Calendar.YEAR);
                int n_year = year.getCurrentItem() + norYear;//年
                int n_month = month.getCurrentItem() + 1;//月
                
				Log.i("MyLog", "norYear="+norYear);
                
                initDay(n_year,n_month);
                // Year text, then month and day, each index plus 1, and hour and minute,
                // each index itself, padded to two digits; month index 2, day 4, hour 9 and minute 30
                // give "03月05日   09:30".
                visitTime=n_year + "年"  
                          + ((month.getCurrentItem()+1)<10?"0"+(month.getCurrentItem()+1):(month.getCurrentItem()+1)) + "月" 
                          + ((day.getCurrentItem()+1)<10?"0"+(day.getCurrentItem()+1):(day.getCurrentItem()+1)) + "日   "+
                			(hour.getCurrentItem()<10?"0"+hour.getCurrentItem():hour.getCurrentItem()) +":"+
                			(minute.getCurrentItem()<10?"0"+minute.getCurrentItem():minute.getCurrentItem());
                Log.i("MyLog", "visitTime=");
                
            }

			
        };
        private NumberPicker npDate;
        private NumberPicker npTime;
		private int mYear=2016;
		private int mMonth=0;
		private int mDay=1;

        private String[] dateArray = new String[30];
        private String[] timeArray = new String[48];
        private String dateTime;
        /**
         * Picker result text; null until a wheel first stops scrolling, and checked by both the
         * picker confirm and commitImg.
         */
        private String visitTime;

		private LayoutInflater inflater = null;
		private WheelView year;
		private WheelView month;
		private WheelView day;
		private WheelView hour;
		private WheelView minute;
		private WheelView time;

		View view = null;
		  private View getDataPick() { 
              // Builds the wheel picker view; it needs the inflater set in onCreate.
              Calendar c = Calendar.getInstance();
              int norYear = c.get(Calendar.YEAR);
              int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
              int curDate = c.get(Calendar.DATE);
              int curYear = mYear;
              int curHour = c.get(Calendar.HOUR_OF_DAY);
              int curMin = c.get( Calendar.MINUTE);
              int curTime;
              // Hours up to 12 select the first entry of the time wheel, later hours the second.
              if(curHour<=12){
            	  curTime =0;
              }else{
            	  curTime =1;
              }
              Log.i("MyLog", "curHour="+curHour);

              view = inflater.inflate(R.layout.wheel_date_picker, null);
             
              year = (WheelView) view.findViewById(R.id.year); 
              TextView mCancle = (TextView)view.findViewById(R.id.CacleSelect);
              TextView mConfirm = (TextView)view.findViewById(R.id.ConfirmSelect);
              // Cancel only dismisses; the popup's dismiss listener restores the window alpha.
              mCancle.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							//取消
							popuWindow.dismiss();
						}
					});
             // Confirm needs a composed visitTime; it shows it as the field hint and closes the
             // popup, while the save and send happen later through commitImg.
             mConfirm.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if (visitTime==null) {
								Toast.makeText(getApplicationContext(), "请选择合适的时间", Toast.LENGTH_LONG).show();
								
							}else {
								Log.i("MyLog", "visitTime=="+visitTime);
								repair_EditText.setHint(visitTime);
							popuWindow.dismiss();
							}
						}
					});
              // Year wheel runs from the current year to 2066 and wraps around.
              NumericWheelAdapter numericWheelAdapter1=new NumericWheelAdapter(this, norYear, 2066, "%02d");
              numericWheelAdapter1.setLabel("年");
              year.setViewAdapter(numericWheelAdapter1);
              year.setCyclic(true);//是否可循环滑动
              year.addScrollingListener(scrollListener); 

              month = (WheelView) view.findViewById(R.id.month);
              NumericWheelAdapter   numericWheelAdapter2=new NumericWheelAdapter(this, 1, 12, "%02d");
              numericWheelAdapter2.setLabel("月");
              month.setViewAdapter(numericWheelAdapter2);
              month.setCyclic(true);
              month.addScrollingListener(scrollListener);
                  
              day = (WheelView) view.findViewById(R.id.day);
              // Day wheel is first sized from mYear and the current month.
              initDay(curYear,curMonth);
              day.setCyclic(true);
              day.addScrollingListener(scrollListener);
              
              // Time-of-day wheel with two fixed entries that does not wrap.
              time =(WheelView) view.findViewById(R.id.time);
              String[] times = new String[2];
              times[0]="上午";
              times[1]="下午";
              ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(this,times);
              time.setViewAdapter(arrayWheelAdapter);
              time.setCyclic(false);
              time.addScrollingListener(scrollListener);
              
              hour = (WheelView) view.findViewById(R.id.min);
              // Hour values run 0–23 and minute values 0–59, so a wheel index i shows i.
              NumericWheelAdapter   numericWheelAdapter3=new NumericWheelAdapter(this, 0, 23, "%02d");
              numericWheelAdapter3.setLabel("时");
              hour.setViewAdapter(numericWheelAdapter3);
              hour.setCyclic(true);//是否可循环滑动
              hour.addScrollingListener(scrollListener); 
              
              minute = (WheelView) view.findViewById(R.id.sec);
              NumericWheelAdapter numericWheelAdapter4=new NumericWheelAdapter(this, 0, 59, "%02d");
              numericWheelAdapter4.setLabel("分");
              minute.setViewAdapter(numericWheelAdapter4);
              minute.setCyclic(true);
              minute.addScrollingListener(scrollListener);

              year.setVisibleItems(7);//设置显示行数
              month.setVisibleItems(7);//设置显示行数
              day.setVisibleItems(7);
              time.setVisibleItems(7);
              hour.setVisibleItems(7);//设置显示行数
              minute.setVisibleItems(7);

              //默认选中当前时间，已有上门时间时选中该时间
              if (WTime ==null || WTime.equals(workTime)) {
                  // No saved time: select the current moment; at 14:05 the time wheel gets entry
                  // 1, the hour wheel index 14 and the minute wheel index 5.
                  month.setCurrentItem(curMonth - 1);         
                  day.setCurrentItem(curDate - 1);
                  time.setCurrentItem(curTime);
                  hour.setCurrentItem(curHour);
                  minute.setCurrentItem(curMin);
				}else {
					// Saved time: formatted as "yyyy年MM月dd日  HH:mm", whose fixed positions give
					// year at 0–4, month at 5–7, day at 8–10, hour at 13–15 and minute at 16–18; a
					// leading zero is dropped, so "07" becomes "7". The year wheel starts at this
					// year, so an earlier saved year selects this one; the day wheel is sized for
					// the selected month.
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		    		Date date =new Date( Long.parseLong(WTime.replaceAll("/Date\\((-?\\d+).*", "$1")));
				
		    		String s=sdf.format(date);
		    		Log.i("MyLog", "s.format="+s);
		    		String months = s.substring(5, 7);
		    		if (months.startsWith("0")) {
		    			months=s.substring(6, 7);
					}
		    		String days = s.substring(8, 10);
		    		if (days.startsWith("0")) {
		    			days=s.substring(9, 10);
		    		}
		    		String hours = s.substring(13, 15);
		    		if (hours.startsWith("0")) {
		    			hours=s.substring(14, 15);
		    		}
		    		String mins = s.substring(16, 18);
		    		if (mins.startsWith("0")) {
		    			mins=s.substring(17, 18);
		    		}
		    		year.setCurrentItem(Math.max(0, Integer.parseInt(s.substring(0, 4)) - norYear));
		    		month.setCurrentItem(Integer.parseInt(months)-1);
		    		initDay(year.getCurrentItem() + norYear, Integer.parseInt(months));
		    		day.setCurrentItem(Integer.parseInt(days)-1);
                    // As with the current time, hours up to 12 select the first time entry.
                    time.setCurrentItem(Integer.parseInt(hours)<=12?0:1);
		    		hour.setCurrentItem(Integer.parseInt(hours));
		    		minute.setCurrentItem(Integer.parseInt(mins));
				}
              return view;
          } 
		  /**
		   * Days in a month, counting every year divisible by 4 as a leap year: month 2 gives 29
		   * for such years and 28 otherwise, months 1, 3, 5, 7, 8, 10 and 12 give 31, the rest 30.
		   */
		  private  int getDay(int year, int month) { 
              int day = 30; 
              boolean flag = false; 
              switch (year % 4) { 
              case 0: 
                flag = true; 
                break; 
              default: 
                flag = false; 
                break; 
              } 
              switch (month) { 
              case 1: 
            case 3: 
            case 5: 
            case 7: 
            case 8: 
            case 10: 
            case 12:day=31;
            break;
            case 2: 
            if (flag)
            day=29;
            else
            day=28;
            break;
            default:day=30;
            break;
            } 
              return day; 
          }
		  private void initDay(int year,int month) {        
			  	// Swaps in a new day adapter from 01 up to getDay's result; for month 2 in a year
			  	// divisible by 4 the wheel shows 01–29.
			  	NumericWheelAdapter numericWheelAdapter=
	           	new NumericWheelAdapter(this, 1, getDay(year, month) , "%02d");   
	            numericWheelAdapter.setLabel("日");        
	            day.setViewAdapter(numericWheelAdapter);    
	            
	  } 
}
