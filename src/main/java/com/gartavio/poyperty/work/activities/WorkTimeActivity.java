/*
 * Shows a full-width picker anchored to the bottom of the window for a visit date and a half-hour
 * time slot, and hands the choice back to the caller with result code 1. onCreate fills dateArray
 * and timeArray, binds the two NumberPickers to them, and preselects the next slot after the
 * current time. Confirm returns a year-date-time string built from the selected indexes. Cancel
 * and the back key return a fixed prompt string instead. The picker values are indexes into the
 * two arrays, so the arrays must be filled before the pickers are configured or read.
 */
package com.gartavio.poyperty.work.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalsatec.propertywork.R;
import com.umeng.message.PushAgent;

import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

public class WorkTimeActivity extends Activity{

	private NumberPicker npTime,npDate;
	/**
	 * Labels for today and the next 29 days, in the form month + "月" + day + "日".
	 */
	private String[] dateArray = new String[30];
	/**
	 * Half-hour slots from 00:00 to 23:30; the slot index is hour*2 plus 1 for :30, so 14:30 is
	 * index 29.
	 */
	private String[] timeArray = new String[48];
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		
		setContentView(R.layout.activity_main);
		
		
		
		// Clears the decor padding and sets full width, wrapped height and bottom gravity so the
		// window sits flush at the bottom of the screen.
		Window win = this.getWindow();   
	    win.getDecorView().setPadding(0, 0, 0, 0);   
	    WindowManager.LayoutParams lp = win.getAttributes();   
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;   
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  
	    lp.gravity = Gravity.BOTTOM;
	    win.setAttributes(lp);   
	    
	    // Must run before setDisplayedValues, which reads these arrays.
	    initTemplateArray();
		
		npTime = (NumberPicker) findViewById(R.id.TimePicker);
		npDate = (NumberPicker) findViewById(R.id.DatePicker);
		
		
		//设置最大值（数组最大下标）
		npTime.setMaxValue(timeArray.length - 1);
		//设置最小值  
		npTime.setMinValue(0);   
		//设置要显示的文字的数组  
		npTime.setDisplayedValues(timeArray);
		//设置是否能获取到焦点  
		npTime.setFocusable(false);
		//设置触摸模式下是否能获取焦点  
		npTime.setFocusableInTouchMode(true);  
		
		npDate.setMaxValue(dateArray.length - 1);
		npDate.setMinValue(0);
		npDate.setDisplayedValues(dateArray);
		npDate.setFocusable(false);
		npDate.setFocusableInTouchMode(true);  
		
		
		// Preselects the next half-hour slot after now; the date picker starts at today, or at
		// tomorrow when that slot is 00:00.
		int index = getIndexOfCurrentTime();
		setNumberPickerValue(index);
		if (index == 0) {
			npDate.setValue(1);
		}
		
		TextView btn_getvalue=(TextView) findViewById(R.id.ConfirmSelect);
		TextView btn_cancle = (TextView) findViewById(R.id.CacleSelect);

		btn_cancle.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0){
				//取消时返回提示文字
				Intent intent=new Intent();  
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        intent.putExtra("value", "请单击选择上门维修时间");  
		        setResult(1, intent);  
		        finish();
			}
		});
		
		btn_getvalue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//获取当前选择的值
				Intent intent=new Intent();  
                intent.putExtra("value", getNumberPickerValue());  
                Log.i("MyLog", "getNumberPickerValue="+getNumberPickerValue());
                setResult(1, intent);  
                finish();
				
			}
		});
	}
	
	
	/**
	 * 初始化模板数据.
	 */
	private void initTemplateArray() {
		//设置日期数据

		initDateArray();    
	    //设置时间半小时模板
	    initTimeArray();
	}
	
	/**
	 * 初始化日期数据.
	 */
	private void initDateArray() {
		//设置日期数据
	    for(int i=0; i<dateArray.length; i++) {
	    	// A fresh Calendar on each pass keeps every offset relative to today; for example,
	    	// offset 3 from January 30 gives "2月2日".
	    	Calendar c = Calendar.getInstance();
	    	c.add(Calendar.DATE, i);
	    	
	    	// Calendar months are zero-based, hence the +1.
	    	int month = c.get(Calendar.MONTH)+1;
	    	int day = c.get(Calendar.DATE);
	    	String date = month + "月" + day + "日";
	    	
	    	dateArray[i] = date;
	    }
	}
	
	/**
	 * 初始化时间半小时模板.
	 */
	private void initTimeArray() {
		int count = 0;

	    // Twenty-four hour passes, each adding :00 and then :30, fill the 48 slots in time order.
	    for(int i=0; i<timeArray.length/2; i++) {
	    	int hour = i;
	    	for(int j=0; j<=1; j++) {
	    		int minite = j*30;
	    		
	    		String time = timeFormat(hour) + ":" + timeFormat(minite);

	    		timeArray[count] = time;
	    		count++;
	    	}
	    }
	}
	
	/**
	 * 时间格式化
	 * @param time int型时间
	 * @return 格式化后时间
	 */
	private String timeFormat(int time) {
		String timeStr;
		
		// Pads single digits, so 0 becomes "00", 5 becomes "05" and 14 stays "14".
		if(time==0)
			timeStr = "00";
		else 
			timeStr = ""+time;
		
		if(timeStr.length()<2)
			timeStr = "0" + timeStr;
		
		return timeStr;
	}
	
	/**
	 * 根据当前时间得到时间模板中相应的下标位置.
	 */
	private int getIndexOfCurrentTime() {
		int hour;
		int minite;
		
		Calendar c = Calendar.getInstance();
		hour = c.get(Calendar.HOUR_OF_DAY);
		minite = c.get(Calendar.MINUTE);
		
		// Rounds up to the next slot: 14:10 becomes 14:30, 14:45 becomes 15:00, and 23:45 wraps to
		// 00:00, for which onCreate advances the date.
		if(minite < 30) {
			minite = 30;
		} else {
			if(hour == 23)
				hour = 0;
			else 
				hour += 1;
			
			minite = 0;
		}

		String currTime = timeFormat(hour) + ":" + timeFormat(minite);
		
		// Every rounded time has an hour of 0–23 and a minute of 0 or 30, so the search always
		// finds a slot; 0 is only the initial value.
		int index = 0;
		for(int i=0; i<timeArray.length; i++) {
			if(timeArray[i].equals(currTime)) {
				index = i;
				break;
			}
		}
		
		return index;
	}

	/**
	 * 根据当前选中日期时间的值。
	 */
	public String getNumberPickerValue(){ 
		if(npTime != null){
			Calendar cal = Calendar.getInstance();
			int y = cal.get(Calendar.YEAR);
			int cm = cal.get(Calendar.MONTH) + 1;
			// The picker values are array indexes, so the label is looked up rather than computed.
			String d = dateArray[npDate.getValue()];
			String t = timeArray[npTime.getValue()];
			
			// For "3月5日" with slot "14:30", d becomes "3月5", the month is 3 and the result is the
			// year followed by "年3月5日   14:30".
			if(d.contains("日") && d.contains("月")) {
				d = d.substring(0, d.indexOf("日"));
				int m = Integer.parseInt(d.split("月")[0]);
				//当前为十二月而选中一月时，属于下一年
				if(m==1 && cm==12) {
					y++;
				}
				return y + "年" + d + "日   " + t;
			}
			
		}
		
		// Returned when the pickers are not yet bound or the label lacks the month and day
		// markers.
		return null;
	}
	
	/**
	 * 根据传过来的数据设置时间值。
	 */
	public void setNumberPickerValue(int val){ 
		// Checked because npTime is only bound partway through onCreate.
		if(npTime != null){
			npTime.setValue(val);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the same cancel result as the cancel button before the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent();
	        intent.putExtra("value", "请单击选择上门维修时间");  
	        setResult(1, intent);
	        finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
