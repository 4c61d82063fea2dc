/*
 * Sends a form-encoded POST for a page of listings to the address in
 * PublicStatic.FANHUIZHAOGONGXINXI and returns the HTTP response. Page size, offset and sort
 * settings come from public static fields shared by every caller, so a caller sets them before
 * calling toGetFanHuiZgxx and advances SumNum between pages.
 */
package com.obnonix.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import com.obnonix.util.PublicStatic;
import com.obnonix.util.Util;

public class ZhdFanhuiZgXinxi {

	// 需要上传参数
	public static int Num = 10;// 每次加载的数量
	/**
	 * Sent as the offset; with Num at 10, successive pages use 0, 10, 20.
	 */
	public static int SumNum = 0;// 已经加载的数量
	public static String OrderBy = "";// 排序条件，无则为空
	public static String orders = "";// 排序方向
	
	

	public static HttpResponse toGetFanHuiZgxx(String cookie, String province,
			String city, String area) throws IOException
	{
		HttpPost httpPost = new HttpPost(
				PublicStatic.FANHUIZHAOGONGXINXI);
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("Num", Num + ""));// 每次加载的数量
		param.add(new BasicNameValuePair("SumNum", SumNum + ""));// 已经加载的数量
		param.add(new BasicNameValuePair("OrderBy", OrderBy));// 排序条件，无则为空
		param.add(new BasicNameValuePair("Order", orders));// 排序方向
		param.add(new BasicNameValuePair("Province", province));
		param.add(new BasicNameValuePair("City", city));
		// 区域为空时不上传
		if (!area.equals("")) {
			param.add(new BasicNameValuePair("Area", area));
		}

		httpPost.addHeader("Cookie", cookie);
		httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
		HttpClient hp = new DefaultHttpClient();
		// Both timeouts are in milliseconds, so 20000 is 20 seconds.
		hp.getParams().setParameter("http.connection.timeout", 20000);// 请求超时
		hp.getParams().setParameter("http.socket.timeout", 20000);// 读取超时
		return Util.executeAndShutDown(hp, httpPost);
	}

}
