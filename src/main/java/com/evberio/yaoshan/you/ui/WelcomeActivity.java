/*
 * Splash screen that, on every resume, shows a progress dialog and starts a polling thread. On its
 * first tick the thread loads data through Tools.getHealthContent and asks the handler to dismiss
 * the dialog. After ten ticks it asks the handler to open YaoShanMain and finish. isRun is the
 * stop flag shared by the thread and onPause.
 */
package com.evberio.yaoshan.you.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evberio.util.Tools;

public class WelcomeActivity extends Activity {

	private ProgressDialog pressDialog;
	public int welcomeTime;
	private volatile boolean isRun = false;
	private MyThread myThread;
	public boolean onlyOne = true;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.getTools().setNoTitleScreen(this);
		setContentView(R.layout.welcome);
	}

	public void onResume() {
		super.onResume();
		onlyOne = true;
		pressDialog = ProgressDialog.show(this, "请稍等", "正在加载数据请稍等.....");
		welcomeTime = 0;
		isRun = false;
		myThread = new MyThread();
		myThread.start();
	}

	public void onPause() {
		super.onPause();
		// Ends the polling loop in MyThread and waits for it, so that onResume starts the only one.
		isRun = true;
		try {
			myThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		pressDialog.dismiss();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	class MyThread extends Thread {
		public void run() {
			try {
				// Each pass sleeps 100 ms first, so the switch comes no sooner than ten ticks
				// (about one second) plus the loading time on the first tick.
				while (!isRun) {
					sleep(100);

					if (onlyOne) {
						onlyOne = !onlyOne;
						Tools.getTools().getHealthContent(WelcomeActivity.this);
						handle.sendEmptyMessage(1);
					}

					welcomeTime++;
					if (welcomeTime >= 10) {
						handle.sendEmptyMessage(8);
						isRun = true;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created on the main thread along with the activity, so the dialog and navigation work runs
	 * there.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				pressDialog.dismiss();
				break;
			case 8:
				Tools.getTools().goToUI(WelcomeActivity.this,
						YaoShanMain.class, null);
				WelcomeActivity.this.finish();
				welcomeTime = 0;
				break;

			}
		}
	};
}
