/*
 * Drives the login screen. logInAs builds MainActivity, types the name and password and taps
 * login, and each test then waits for the reply to reach the main looper. A known worker starts
 * WorkerListActivity and is stored in LocalStore. A wrong password shows the server's desc, starts
 * nothing and leaves LocalStore empty. A stopped server shows the fixed login error.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gartavio.poyperty.work.activities.MainActivity;
import com.gartavio.poyperty.work.activities.WorkerListActivity;
import com.gartavio.property.work.common.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	private MainActivity logInAs(String name, String password) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.userName)).setText(name);
		((EditText) activity.findViewById(R.id.UserPassword)).setText(password);
		activity.findViewById(R.id.loginButton).performClick();
		return activity;
	}

	@Test
	public void knownWorkerOpensTheirTaskList() throws Exception {
		final MainActivity activity = logInAs("zhangsan", "123456");
		// Peeking leaves the started intent in place, so it can be taken below.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WorkerListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, LocalStore.getUserInfo().workerID);
		assertEquals("张师傅", LocalStore.getUserInfo().workerName);
	}

	@Test
	public void wrongPasswordShowsTheServersDescAndStays() throws Exception {
		// The stored worker is static and earlier tests may have set it, so it is cleared before
		// the check.
		LocalStore.setUserInfo(null);
		final MainActivity activity = logInAs("zhangsan", "wrong");
		waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(LocalStore.getUserInfo());
	}

	@Test
	public void noServerShowsTheLoginError() throws Exception {
		server.stop();
		logInAs("zhangsan", "123456");
		waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("登录失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
