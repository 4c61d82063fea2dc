/*
 * Started (not bound) service that drives the resend countdown on a main-thread handler; each
 * start restarts the count from 60.
 */
package com.obnonix.servce;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 重新获取验证码的倒计时：每秒广播一次 "counting1"，"time1" 为剩余秒数（60 到 0），之后停止
 */
public class DuanXinYanZhengService extends Service {

	private Handler handler = new Handler();
	private int time;

	private Runnable count = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent("counting1");
			intent.putExtra("time1", time);
			sendBroadcast(intent);
			// Because of the post-decrement, every value from 60 down to 0 is broadcast, 61
			// messages in all, before the service stops itself.
			if (time-- > 0) {
				handler.postDelayed(this, 1000);
			} else {
				stopSelf();
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		time = 60;
		// Removing the pending callback first keeps a repeated start from running two countdown
		// chains at once.
		handler.removeCallbacks(count);
		handler.post(count);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(count);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
