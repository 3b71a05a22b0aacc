/*
 * Builds a bottom popup for picking a date and a half-hour time slot from two number pickers, then
 * formats the choice as a string. The constructor fills both label arrays, wires them into the
 * pickers and preselects the next half-hour slot after the current time. Cancel dismisses the
 * popup; confirm runs the caller's listener, which can then read the choice through
 * getNumberPickerValue. Both the labels and that method derive from the current clock, so the year
 * and month are computed again when the value is read.
 */
package com.gartavio.property.work.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsatec.propertywork.R;

import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 自定义PopupWindow
 */
public class SelectTimePopupWindow extends PopupWindow {


    private NumberPicker npTime;
    private NumberPicker npDate;

    private TextView tv_cancel;
    private TextView tv_confirm;

    /**
     * Thirty labels such as "3月5日": index 0 is today and index i is i days later.
     */
    private String[] dateArray = new String[30];
    /**
     * Forty-eight half-hour labels from "00:00" to "23:30"; the slot for hour h and minute m sits
     * at h*2 + m/30.
     */
    private String[] timeArray = new String[48];

    private View mMenuView;


    public SelectTimePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.activity_main, null);
        npTime = (NumberPicker) mMenuView.findViewById(R.id.TimePicker);
        npDate = (NumberPicker) mMenuView.findViewById(R.id.DatePicker);

        initTemplateArray();

        npTime.setMaxValue(timeArray.length - 1);
        npTime.setMinValue(0);
        npTime.setDisplayedValues(timeArray);
        npTime.setFocusable(false);
        npTime.setFocusableInTouchMode(true);

        npDate.setMaxValue(dateArray.length - 1);
        npDate.setMinValue(0);
        npDate.setDisplayedValues(dateArray);
        npDate.setFocusable(false);
        npDate.setFocusableInTouchMode(true);

        // Preselects the first half-hour slot after the current time.
        int index = getIndexOfCurrentTime();
        setNumberPickerValue(index);
        // 00:00 is only the next slot from 23:30 on, and then it is tomorrow's.
        if (index == 0) {
            npDate.setValue(1);
        }

        tv_cancel = (TextView) mMenuView.findViewById(R.id.CacleSelect);
        tv_confirm = (TextView) mMenuView.findViewById(R.id.ConfirmSelect);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Confirm does not dismiss by itself; the caller's listener decides what happens next.
        tv_confirm.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);

        // Translucent black background behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);

        // 消费内容区域的触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    /**
     * 初始化数据
     */
    private void initTemplateArray() {
        initDateArray();
        initTimeArray();
    }

    /**
     * 初始化日期数据
     */
    private void initDateArray() {
        // Each entry adds i days to a fresh Calendar, so month and year boundaries roll over
        // correctly. For example, one day after January 31 gives "2月1日".
        for (int i = 0; i < dateArray.length; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, i);

            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            String date = month + "月" + day + "日";
            dateArray[i] = date;
        }
    }

    /**
     * 初始化时间数据
     */
    private void initTimeArray() {
        int count = 0;
        // The outer loop runs over 24 hours and the inner loop adds :00 and :30. For example, hour
        // 13 with j=1 lands at count 27, giving "13:30".
        for (int i = 0; i < timeArray.length / 2; i++) {
            int hour = i;
            for (int j = 0; j <= 1; j++) {
                int minite = j * 30;
                String time = timeFormat(hour) + ":" + timeFormat(minite);
                timeArray[count] = time;
                count++;
            }
        }
    }

    /**
     * 时间数据格式化为两位数字
     */
    private String timeFormat(int time) {
        // Zero-pads to two digits: 5 becomes "05" and 30 stays "30".
        String s = time == 0 ? "00" : time + "";
        if (s.length() < 2) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * 获取当前时间之后最近的半点在时间数组中的下标
     */
    private int getIndexOfCurrentTime() {

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minite = calendar.get(Calendar.MINUTE);

        // Rounds up to a strictly later slot: 10:15 becomes 10:30 (index 21), and 10:30 exactly
        // becomes 11:00 (index 22).
        if (minite < 30) {
            minite = 30;
        } else {
            minite = 0;
            // From 23:30 onward the next slot wraps to 00:00, index 0; the constructor then moves
            // the date picker to tomorrow.
            if (hour == 23) {
                hour = 0;
            } else {
                hour = hour + 1;
            }
        }
        String time = timeFormat(hour) + ":" + timeFormat(minite);
        // Linear search for the label that matches the rounded time, using the same format as
        // initTimeArray.
        int i = 0;
        while (i < timeArray.length) {
            if (timeArray[i].equals(time)) {
                break;
            }
            i++;
        }

        return i;
    }


    /**
     * 获取时间选择器设置的值
     */
    public String getNumberPickerValue() {

        String time = null;

        if (npTime != null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;

            String date = dateArray[npDate.getValue()];
            String myTime = timeArray[npTime.getValue()];

            // Takes "1月3日", cuts it at "日" to get "1月3", then splits on "月" to get the month "1"
            // and the day "3".
            if (date.contains("日") && date.contains("月")) {
                date = date.substring(0, date.indexOf("日") );
                String arr[] = date.split("月");

                int pickerMonth = Integer.parseInt(arr[0]);

                // 选择的日期跨年时年份加一
                if (pickerMonth == 1 && currentMonth == 12) {
                    year = year + 1;
                }
                // Produces text like year + "年1月3日   " + "10:30". The date part reuses the trimmed
                // "1月3" and adds "日" back.
                time = year + "年" + date + "日   " + myTime;
            }
        }
        return time;
    }


    /**
     * 设置时间选择器
     */
    public void setNumberPickerValue(int val) {
        // Sets only the time picker; the date picker keeps whatever value it already has.
        if (npTime != null) {
            npTime.setValue(val);
        }
    }

}
