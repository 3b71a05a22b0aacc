package com.jalsatec.propertywork;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartavio.poyperty.work.activities.WorkerDetailActivity;
import com.gartavio.property.work.common.LocalStore;
import com.gartavio.property.work.remote.RemoteApiImpl;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.JsonServer;

/**
 * Runs each test against a fresh server stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected JsonServer server;

	@Before
	public void startServer() throws Exception {
		server = JsonServer.start(0);
		System.setProperty("server.url", server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets the app's threads work and the main looper run what they post until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out waiting for the app");
	}

	protected static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static void logIn(String name, String password) {
		LocalStore.setUserInfo(new RemoteApiImpl().userLogin(null, name, password));
	}

	/** Opens a work order as a row of the task list does, and waits for it to load. */
	protected static WorkerDetailActivity openWorkOrder(int repairId) throws Exception {
		Intent intent = new Intent().putExtra("repairid", repairId);
		final WorkerDetailActivity activity = Robolectric.buildActivity(WorkerDetailActivity.class, intent)
				.setup().get();
		waitFor(() -> text(activity.getWindow().getDecorView(), R.id.DanhaoTextView).length() > 0);
		return activity;
	}
}
