/*
 * Stand-in for the Umeng push service's agent, which no registry here serves. It is not rebuilt:
 * it only lets the activities that report their start run.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	// The real agent reports the start to the push service; there is none here.
	public void onAppStart() {
	}
}
