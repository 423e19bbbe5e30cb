// Stand-in for the Testin crash reporting SDK (not served here): it only logs the calls.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {
	public static void init(Context context, String appKey) {
		Log.i("TestinAgent", "init " + appKey);
	}

	public static void onResume(Context context) {
		Log.i("TestinAgent", "onResume");
	}

	public static void onStop(Context context) {
		Log.i("TestinAgent", "onStop");
	}
}
