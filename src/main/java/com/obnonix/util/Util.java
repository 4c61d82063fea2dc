/*
 * Static helpers for blocking HTTP calls, image download, a simple result dialog and toasts from
 * any thread.
 */
package com.obnonix.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

public class Util {

	/** 执行请求，把响应内容读进内存后关闭 client；调用方之后照常读取 getEntity() */
	public static HttpResponse executeAndShutDown(HttpClient client, HttpUriRequest request) throws IOException {
		try {
			HttpResponse response = client.execute(request);
			if (response.getEntity() != null) {
				// Buffering copies the body into memory so it stays readable after the connection
				// manager is shut down below.
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		} finally {
			// Runs even when execute throws, so the client cannot be used again after any call.
			client.getConnectionManager().shutdown();
		}
	}

	/** 下载图片，失败返回 null */
	public static Bitmap getbitmap(String url) {
		try {
			// This is a blocking network read, so call it off the main thread; decodeStream yields
			// null for data it cannot decode.
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void showResultDialog(Context context, String message, String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	public static void toastMessage(final Activity activity, final String message) {
		// Posting to the UI thread lets worker threads show a toast.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
