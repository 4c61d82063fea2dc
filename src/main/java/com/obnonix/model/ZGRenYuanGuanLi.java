/*
 * Builds one paged GET for a list of entries and returns the raw response; the query filter
 * depends on the shared static flag isshenhe, and the caller supplies the type, the cookie and the
 * page number.
 */
package com.obnonix.model;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import com.obnonix.util.PublicStatic;
import com.obnonix.util.Util;

public class ZGRenYuanGuanLi {
	public static  int isshenhe;
	public static HttpResponse toGetZGRenYuanGuanLi(String type,String cookie,int  SumNum)
			throws IOException {
		HttpGet httpGet;
		// With isshenhe at 0 the query adds IsCheckIsNull=true, and any other value adds
		// IsCheck=true instead, so page 3 with a nonzero flag sends limit=10&page=3&IsCheck=true.
		if(isshenhe==0){
			httpGet = new HttpGet(
					PublicStatic.HUOQUZHAOGONGBAOMINGLIEBIAO	+ "?limit=10&page="+SumNum+"&IsCheckIsNull=true"+"&type="+type);
		}else {
			httpGet = new HttpGet(
					PublicStatic.HUOQUZHAOGONGBAOMINGLIEBIAO	+ "?limit=10&page="+SumNum+"&IsCheck=true"+"&type="+type);
		}
		httpGet.addHeader("Cookie", cookie);
		// A new client is created on each call and shut down once the response body is buffered.
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
				20000);
		client.getParams()
				.setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		return Util.executeAndShutDown(client, httpGet);
	}
}
