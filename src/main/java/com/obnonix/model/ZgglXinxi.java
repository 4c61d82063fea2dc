/*
 * Posts the paging and status values held in static fields to one endpoint as a UTF-8 form with
 * the caller's cookie, and returns the raw response.
 */
package com.obnonix.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import com.obnonix.util.PublicStatic;
import com.obnonix.util.Util;

/**
 * 招工管理信息
 * 
 */
public class ZgglXinxi {

	/**
	 * These statics are shared by every caller and read at send time, so set them before calling
	 * toGetFanHuiZgglxx; the defaults ask for page 1 with 10 rows and an empty status.
	 */
	public static int Num = 10;
	public static int SumNum = 1;
	public static String OrderBy = "";

	public static HttpResponse toGetFanHuiZgglxx(String cookie)
			throws IOException {

		HttpPost httpPost = new HttpPost(
				PublicStatic.SHENQINGGUANLIXINXI);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("QueryLimit", Num + ""));
		nvps.add(new BasicNameValuePair("PageIndex", SumNum + ""));
		nvps.add(new BasicNameValuePair("ZhuangTai", OrderBy));

		httpPost.addHeader("Cookie", cookie);
		httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

		// Each call makes its own client with 20-second connect and read timeouts and hands it to
		// Util.executeAndShutDown.
		DefaultHttpClient client = new DefaultHttpClient();

		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);

		return Util.executeAndShutDown(client, httpPost);
	}

}
