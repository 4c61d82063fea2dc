/*
 * Bound service that downloads an update package on a worker thread and then launches the system
 * installer. Callers bind, register a result callback through the binder and then call start;
 * apkUrl must be set beforehand. Results return to the main thread through a handler: success
 * installs the package and reports finish, while failure sets the canceled flag, shows a toast and
 * stops the service.
 */
package com.obnonix.servce;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.obnonix.fragment.ZhaohuoMyFragment;
import com.obnonix.util.PublicStatic;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 下载新版本的安装包并交给系统安装
 */
public class DownLoadApkService extends Service {

	public static String apkUrl;
	private ZhaohuoMyFragment.ICallbackResult callback;
	private boolean canceled;
	private Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder();
	}

	public class DownloadBinder extends Binder {

		public void addCallback(ZhaohuoMyFragment.ICallbackResult callback) {
			DownLoadApkService.this.callback = callback;
		}

		public void start() {
			canceled = false;
			new Thread(new Runnable() {
				@Override
				public void run() {
					download();
				}
			}).start();
		}

		public boolean isCanceled() {
			return canceled;
		}
	}

	private void download() {
		// The file is saved under a fixed name in the external cache, so each download overwrites
		// the previous one.
		final File file = new File(getExternalCacheDir(), "update.apk");
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// Relative paths get the server base address prepended; anything starting with http is
			// used as is.
			String url = apkUrl.startsWith("http") ? apkUrl : PublicStatic.ServiceUrl + apkUrl;
			HttpResponse response = client.execute(new HttpGet(url));
			// Non-200 responses are turned into an IOException so they take the same failure path
			// as network errors.
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new IOException(response.getStatusLine().toString());
			}
			OutputStream out = new FileOutputStream(file);
			try {
				response.getEntity().writeTo(out);
			} finally {
				out.close();
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					install(file);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// 下载失败即取消
			canceled = true;
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(DownLoadApkService.this, "下载失败", Toast.LENGTH_SHORT).show();
					stopSelf();
				}
			});
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private void install(File file) {
		// 7.0 起不能把 file:// 交给别的应用，改用 FileProvider（见 res/xml/apk_paths.xml）
		Uri uri = Build.VERSION.SDK_INT >= 24
				? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file)
				: Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is required to start an activity from a service, and the read grant lets the
		// installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
		// addCallback must have been called before the download completes, because the callback is
		// used here without a check.
		callback.OnBackResult("finish");
		stopSelf();
	}
}
