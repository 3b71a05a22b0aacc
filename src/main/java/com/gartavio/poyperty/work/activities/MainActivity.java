/*
 * Logs a worker in. A tap on the login button reads the name and password, calls userLogin on a
 * new thread, and turns the reply into a message code for mHandler. A code-200 reply stores the
 * worker in LocalStore and starts WorkerListActivity. Any other code shows the server's desc, and
 * no reply at all shows the fixed login error. The push agent is started before the layout is set.
 */
package com.gartavio.poyperty.work.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalsatec.propertywork.R;
import com.umeng.message.PushAgent;
import com.gartavio.property.work.common.LocalStore;
import com.gartavio.property.work.remote.RemoteApi;
import com.gartavio.property.work.remote.RemoteApiImpl;

/**
 * 登录界面: the app's start, and the screen that the task list returns to.
 */
public class MainActivity extends Activity {

	private EditText mUserNameEditText;
	private EditText mPasswordEditText;
	private Button mLoginButton;

	/**
	 * Message codes: 1 login accepted, 2 refused with the server's desc, 3 no answer.
	 */
	private Handler mHandler = new Handler() {
		// This handler is created while the activity is being built on the main thread, so it runs
		// there even though replies come from the worker thread. For code 3, msg.obj is null, so
		// that branch must not read worker.
		public void handleMessage(Message msg) {
			RemoteApi.Worker worker = (RemoteApi.Worker) msg.obj;
			switch (msg.what) {
			case 1:
				LocalStore.setUserInfo(worker);
				Intent intent = new Intent(MainActivity.this, WorkerListActivity.class);
				startActivity(intent);
				break;
			case 2:
				Toast.makeText(getApplicationContext(), worker.netInfo.desc,
						Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), R.string.txt_tips_login_error,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushAgent.getInstance(getApplicationContext()).onAppStart();

		setContentView(R.layout.login);

		mUserNameEditText = (EditText) findViewById(R.id.userName);
		mPasswordEditText = (EditText) findViewById(R.id.UserPassword);
		mLoginButton = (Button) findViewById(R.id.loginButton);
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is read here on the main thread, before the worker thread starts, and
				// the thread only sees these final copies.
				final String name = mUserNameEditText.getText().toString();
				final String password = mPasswordEditText.getText().toString();
				new Thread() {
					public void run() {
						RemoteApi.Worker worker = new RemoteApiImpl().userLogin(
								MainActivity.this, name, password);
						Message msg = new Message();
						msg.obj = worker;
						if (worker == null) {
							msg.what = 3;
						} else if (200 == worker.netInfo.code) {
							msg.what = 1;
						} else {
							msg.what = 2;
						}
						mHandler.sendMessage(msg);
					}
				}.start();
			}
		});
	}
}
