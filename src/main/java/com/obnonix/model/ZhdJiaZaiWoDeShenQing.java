/*
 * Fetches one page of the user's applications with a GET whose query string is built from the
 * public static fields, sending the given cookie.
 */
package com.obnonix.model;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import com.obnonix.util.PublicStatic;
import com.obnonix.util.Util;

public class ZhdJiaZaiWoDeShenQing {

	//需要上传参数
	public static int Num = 0;// 每次加载的数量
	public static int SumNum = 0;// 页码
	public static String isCheck = "";// 状态
	
	
	public static HttpResponse toGetWoDeShenQingxx(String cookie)
			throws IOException
	{
		// Values are appended as they are; with Num 10, SumNum 2 and isCheck empty, the query ends
		// in limit=10&page=2&zhuangtai=.
		String url=PublicStatic.ServiceUrl + "/api/ZhaoGong/WoDeShenQing?limit="+Num+"&page="+SumNum+"&zhuangtai="+isCheck;
		HttpGet httpPost = new HttpGet(url);	
		
		httpPost.addHeader("Cookie", cookie);

		DefaultHttpClient hp = new DefaultHttpClient();
		hp.getParams().setParameter("http.connection.timeout", 20000);// 请求超时
		hp.getParams().setParameter("http.socket.timeout", 20000);// 读取超时
		return Util.executeAndShutDown(hp, httpPost);
	}

}
