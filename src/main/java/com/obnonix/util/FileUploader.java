/*
 * Prepares images for upload and sends form fields and files as a hand-built multipart/form-data
 * POST. compressImage writes a downscaled JPEG to a temporary file, and that path can then go into
 * the files map passed to post.
 */
package com.obnonix.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FileUploader {

	/** 压缩图片（长边不超过1280）到临时JPEG文件，返回其路径；不是图片时返回 null */
	public static String compressImage(String path) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the dimensions without allocating pixels. For a non-image both
		// dimensions come back as -1, so the loop is skipped and the full decode returns null.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int size = Math.max(opts.outWidth, opts.outHeight);
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		// Doubles the power-of-two sample size until the long side fits; for a 4000-pixel long
		// side the size goes 4000, then 2000, then 1000 at sample size 4.
		while (size / opts.inSampleSize > 1280) {
			opts.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		if (bitmap == null) {
			return null;
		}
		File file = File.createTempFile("upload", ".jpg");
		OutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		bitmap.recycle();
		return file.getPath();
	}

	/** multipart/form-data 提交文字和文件（带登录 Cookie），返回服务器的响应内容 */
	public static String post(Context context, String url, Map<String, String> fields,
			Map<String, File> files) throws IOException {
		// The timestamp gives each request its own boundary; the same string separates every part
		// and, followed by a trailing --, closes the body.
		String boundary = "----FileUploader" + System.currentTimeMillis();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		// Sends the stored login cookie string, or an empty header when none is saved.
		conn.setRequestProperty("Cookie", context.getSharedPreferences(PublicStatic.USERINFO, 0)
				.getString("Cookies", ""));
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			OutputStream out = conn.getOutputStream();
			for (Map.Entry<String, String> e : fields.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			byte[] buf = new byte[8192];
			// Every file part is labeled image/jpeg whatever the file holds, and each file is
			// streamed in 8 KB chunks.
			for (Map.Entry<String, File> e : files.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ e.getKey() + "\"; filename=\"" + e.getValue().getName()
						+ "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(e.getValue());
				try {
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			// 出错时（如500）也返回内容，调用者自己看 Message/Code
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// getErrorStream can be null, in which case the method returns an empty string.
			if (in != null) {
				for (int n; (n = in.read(buf)) != -1;) {
					body.write(buf, 0, n);
				}
				in.close();
			}
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
