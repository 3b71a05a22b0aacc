/*
 * Plays a video fetched from the URL given in the "path" intent extra. onCreate makes sure the
 * storage folder exists and starts DownloadVideoTask. The task streams the HTTP response into a
 * local file under dirName, named from the URL, and records that file path in newFilename.
 * onPostExecute then hides the progress layout and plays the file on the UI thread.
 */
package com.gartavio.poyperty.work.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jalsatec.propertywork.R;
import com.umeng.message.PushAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VideoActivity extends Activity{
	
	private VideoView mVideo;
	private LinearLayout mProgressBar,mVideoLinearLayout;
	/**
	 * Folder under the external storage root that holds every downloaded video; it is created in
	 * onCreate before the download starts.
	 */
	private String dirName = Environment.getExternalStorageDirectory()+"/EXiuDaoJiaWork/"; // 将要保存文件的路径
	private String path = "";
	/**
	 * Full local path, built on the background thread in doInBackground and read on the UI thread
	 * in onPostExecute.
	 */
	private String newFilename;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		
		setContentView(R.layout.activity_video2);
		
		
		mVideo = (VideoView)findViewById(R.id.VideoView01);
		Log.i("JuxinTest", "activity2:suspend in OnCreate");
		
		mProgressBar = (LinearLayout) this.findViewById(R.id.mProgrebarLinearLayout);
		
		// The caller must supply the "path" extra; when it is empty, nothing is downloaded and the
		// progress layout stays visible.
		if(!(getIntent().getStringExtra("path").equals(""))){
			path = getIntent().getStringExtra("path");
			
			
			File f = new File(dirName);
			if(!f.exists()){
				// mkdir creates only this last folder level, which is enough because its parent is
				// the storage root.
				f.mkdir();
				Log.i("mylog", "第一步");
			}
			
			// An AsyncTask instance can execute only once, so each onCreate builds a new one.
			DownloadVideoTask dit = new DownloadVideoTask();
			dit.execute();
			
			
		}

	}

	

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	/**
	 * Downloads the video at path to a local file and then plays it from there.
	 */
	private class DownloadVideoTask extends AsyncTask<Void, Integer, Integer>{

		
		//下载前的准备
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			URL url = null;

			HttpURLConnection conn = null;
			FileOutputStream fileOut = null;
			InputStream inStream = null;
			BufferedInputStream inBuffer = null;
			float sumLen = 0;
			float totalLen = 0;
			
			try {
				Log.i("mylog", "第一步2");
				url = new URL(path);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				Log.i("MyLog", "开始下载");
				
				// Kept as a float so the percentage division in the read loop is not integer
				// division.
				totalLen = conn.getContentLength();
				Log.i("MyLog", "开始下载");
				
				//得到文件名字
				newFilename = path.substring(path.lastIndexOf("/") + 1);
				newFilename += "exdjwork.mp4";
				newFilename = dirName + newFilename;
				
				Log.i("MyLog", "开始下载+newFileName="+newFilename+"---"+dirName);
				
				File file = new File(newFilename);
				fileOut = new FileOutputStream(file);

				Log.i("MyLog", "开始下载2");
				inStream = conn.getInputStream();
				inBuffer = new BufferedInputStream(inStream);
				byte[] buffer = new byte[1024*1024];
				int len = 0;
				
				while( (len = inBuffer.read(buffer)) != -1){
					Log.i("MyLog", "开始读取");
					fileOut.write(buffer, 0, len);
					sumLen += len; 
					// The running percentage; for example 524288 of 2097152 bytes gives 25.
					publishProgress((int) ((sumLen/totalLen) * 100));
				}
				return (int)totalLen;
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return -1;
			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			} finally {
				
				try {
					// The file is closed first so all bytes written reach it even if closing the
					// network streams then fails.
					if (fileOut != null)
						fileOut.close();
					if (inBuffer != null)
						inBuffer.close();
					if (inStream != null)
						inStream.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		
		//下载完成后
		@Override
		protected void onPostExecute(Integer i) {
			super.onPostExecute(i);
				
				mProgressBar.setVisibility(View.GONE);
				
				
				mVideo = (VideoView)findViewById(R.id.VideoView01);
				// newFilename is a bare file path with no scheme, which the VideoView opens as a
				// local file.
				mVideo.setVideoURI(Uri.parse(newFilename));
				
				Log.i("MyLog", "fileName="+newFilename);
				MediaController mc = new MediaController(VideoActivity.this);
				// Attached but hidden, so playback starts with no visible controls.
				mc.setVisibility(View.INVISIBLE);
				mVideo.setMediaController(mc);
				mVideo.requestFocus();
				mVideo.start();
			
		}
		
		//进度改变
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

	
}
