/*
 * Shows, in a WebView, the web address passed in the "imgurl" intent extra, with a back button
 * that closes the screen. onCreate stores the extras and calls initView, which configures the
 * WebView, starts the load and installs a WebViewClient. That client opens a progress dialog as
 * each page starts and dismisses it on resource loads, link clicks and errors. On a load or SSL
 * error it reveals the rl_temp/tv_temp overlay, which starts hidden.
 */
package com.obnonix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.view.ProgDialog;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class LunBoTuDetailActivity extends Activity {
	public static LunBoTuDetailActivity activity;
	ProgDialog dialogView;
	TextView tv_temp;
	RelativeLayout rl_temp;
	ImageView iv_back;
	WebView wv;
	String lujing="";
	String id="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lunbotudetail);
		// MyOnClick finishes the screen through this static reference. It points at the latest
		// created instance and is cleared when that instance is destroyed.
		activity=this;
		// getStringExtra returns null when the intent lacks the key, which replaces the
		// empty-string default.
		lujing=getIntent().getStringExtra("imgurl");
		id=getIntent().getStringExtra("id");
		this.initView();
	}
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initView() {
		iv_back=(ImageView)findViewById(R.id.iv_lunbotudetail_back);
		tv_temp=(TextView)findViewById(R.id.tv_lunbotudetail_temp);
		rl_temp=(RelativeLayout)findViewById(R.id.rl_lunbotudetail_temp);
    	MyOnClick listener=new MyOnClick();
    	iv_back.setOnClickListener(listener);

    	wv =(WebView)findViewById(R.id.wv_lunbotudetail_temp);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true); 
		wv.getSettings().setDomStorageEnabled(true);
		//设置页面铺满整个屏幕
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDisplayZoomControls(false);

		// SINGLE_COLUMN asks the WebView to lay content out in one column that fits the view
		// width.
		wv.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.setClickable(false);
		wv.setScrollBarStyle(0);
		wv.loadUrl(lujing);
		// The overlay stays hidden until onReceivedError or onReceivedSslError makes it visible.
		rl_temp.setVisibility(View.GONE);
		wv.setWebViewClient(new WebViewClient() {
			// The page callbacks and the HEAD-request threads share this field; -1 means no status
			// has been stored yet, and later requests overwrite it.
			int status=-1;
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if(LunBoTuDetailActivity.this!=null){
	    			// Dismissing any dialog still showing before creating the next keeps only one
	    			// on screen when pages start in quick succession, as with redirects.
	    			if(dialogView!=null&&dialogView.isShowing()){
	    				dialogView.dismiss();
	    			}
	    			dialogView=new ProgDialog(LunBoTuDetailActivity.this,"加载中");
					dialogView.show();
	    		}
				// Only http, https and ftp addresses pass; any other scheme closes the dialog and
				// shows an invalid-address toast.
				if(!(url.startsWith("http://")||url.startsWith("https://")||url.startsWith("ftp://"))){
					dialogView.dismiss();
					Toast.makeText(LunBoTuDetailActivity.this, "非法路径地址", Toast.LENGTH_SHORT).show();;
				}else{
					// Each getRespStatus call starts its own request thread, so this condition can
					// start two; the toast shows only for a stored real code other than 200, such
					// as 404, never for -1.
					if (getRespStatus(url)!=200&&getRespStatus(url)!=-1) {
						Toast.makeText(LunBoTuDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();;
					}
				}
				super.onPageStarted(view, url, favicon);
			}
			// Queries the status in the background and returns the last known one
			private int getRespStatus(final String url) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						HttpClient httpClient = new DefaultHttpClient();
						try {
							// A HEAD request asks only for the status line and headers, not the
							// body.
							HttpHead httpHead = new HttpHead(url);
							HttpResponse httpResp = httpClient.execute(httpHead);
							// An IOException skips this assignment, so status keeps its previous
							// value.
							status = httpResp.getStatusLine().getStatusCode();
						} catch (IOException e) {
						} finally {
							// Shutting down the connection manager releases the client's
							// connections whether or not execute succeeded.
							httpClient.getConnectionManager().shutdown();
						}
					}
				}).start();
				return status;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				if(url.startsWith("http://")&&url.startsWith("https://")&&url.startsWith("ftp://")){
					if (getRespStatus(url)==200) {
					}else{
						view.stopLoading();
						if(dialogView!=null&&dialogView.isShowing()){
							dialogView.dismiss();
						}
					}
				}else{
					if(dialogView!=null&&dialogView.isShowing()){
						dialogView.dismiss();
					}
					view.stopLoading();
					if(url.startsWith("http")&&url.startsWith("https")&&url.startsWith("ftp")){
						Toast.makeText(LunBoTuDetailActivity.this, "非法路径地址", Toast.LENGTH_SHORT).show();;
					}
				}
				
				super.onPageFinished(view, url);
			}
			@Override
	        public void onReceivedError(WebView view, int errorCode,
	                String description, String failingUrl) {
	            // Handle the error
				dialogView.dismiss();
				// The overlay is shown after the dialog is closed, so the error view is not
				// covered.
				rl_temp.setVisibility(View.VISIBLE);
				tv_temp.setVisibility(View.VISIBLE);
				wv.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
	        }
	        @Override
	        public void onReceivedSslError(WebView view, SslErrorHandler handler,
	                SslError error) {
	        	// Handle the error
				dialogView.dismiss();
				tv_temp.setVisibility(View.VISIBLE);
				rl_temp.setVisibility(View.VISIBLE);
				wv.setVisibility(View.VISIBLE);
	        	// The base WebViewClient implementation cancels the load on an SSL error.
	        	super.onReceivedSslError(view, handler, error);
	        	
	        }
	        @Override
	        public void onLoadResource(WebView view, String url) {
	        	// Any resource arriving means content is loading, so the dialog closes here rather
	        	// than waiting for onPageFinished.
	        	dialogView.dismiss();
	        	super.onLoadResource(view, url);
	        }

	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            dialogView.dismiss();
	            // Links open in this same WebView, and returning true marks the navigation as
	            // handled here.
	            view.loadUrl(url);
	            return true;
	        }
		});
	}
	@Override
	protected void onDestroy() {
		// The reference is cleared only if a newer instance has not already replaced it.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
	public class MyOnClick implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.iv_lunbotudetail_back:
				activity.finish();
				break;
			default:
				break;
			}
		}
	}
}
