/*
 * Small static helpers that read the current time in milliseconds, wrap it as {"timestamp":
 * value}, and URL-encode or decode strings as UTF-8.
 */
package com.gartavio.property.work.remote;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidToken
{
	//获取时间戳，并返回
	public static long getTimeStamp()
	{
		long timeStap = System.currentTimeMillis(); // 获取当前毫秒值
		System.out.println("timeStap=" + timeStap);
		return timeStap;
	}
	//封存json格式，传入时间戳
	public static  JSONObject getJsonObject(Context mContext,long timeStamp)
	{
		JSONObject myobject=new JSONObject();
		try {
			myobject.put("timestamp", timeStamp);
		} catch (JSONException e) {
            e.printStackTrace();
		}
		 
		return myobject;
	}
	//把传入的json字符串按UTF-8进行URL编码,并返回一string字符串
	public  static  String setJsonToUTF8(Context mContext,String myJson)
	{
		String jsons = null;
		try {
			// Uses form encoding, so a space becomes "+" and "{" becomes "%7B". If the charset is
			// rejected, the result stays null.
			jsons = URLEncoder.encode(myJson,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();		
		}
		return jsons;
	}
	//把传入的URL编码字符串按UTF-8解码
	public static String getJsonToUTF8(Context mContext,String myJson)
	{
		String jsons = null;
		try {
			// Reverses setJsonToUTF8, so "%7B+" decodes to "{ ". Null is returned if the charset
			// is rejected.
			jsons = URLDecoder.decode(myJson ,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return jsons;
	}
}
