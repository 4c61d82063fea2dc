/*
 * Lets a user fill in and submit a personal profile form, checking its fields first. On creation
 * it reads a stored cookie and wires the clicks. It then loads the current profile from the server
 * on a background thread, caches the returned rows in shared preferences and fills the form on the
 * UI thread. The sex field is picked from a list dialog, and the address can be filled from a
 * one-shot Tencent location fix. Submission validates the fields, posts them with the cookie,
 * caches them locally, sends a broadcast and closes the screen. The static saveInfo and saveInfo1
 * reach preferences through the static activity field, so onCreate must have run before either is
 * called.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.ChoseAdapter;
import com.obnonix.model.Grxx;
import com.obnonix.util.CheckUtil;
import com.obnonix.view.ProgDialog;
import com.obnonix.util.PublicStatic;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaogongRenZhengActivity extends Activity {

	private ImageView iv_back;
	private EditText et_xm;
	private TextView tv_sex;
	private TextView tv_dingwei;
	private EditText et_address;
	private EditText et_lxfs;
	private EditText et_wxh;
	private EditText et_sfzh;
	private Button bn;
	/**
	 * Set in onCreate and read by the static save methods and the click handler; it refers to the
	 * most recently created instance.
	 */
	public static ZhaogongRenZhengActivity activity;
	private AlertDialog chosedlg = null;
	/**
	 * Indexed by the row position tapped in the sex dialog, so position 0 gives the first entry
	 * and 1 the second.
	 */
	private String[] chosesex = {"男","女"};
	private SharedPreferences preferences;
	/**
	 * Read once in onCreate from the "Cookies" preference and sent as the Cookie header on both
	 * the load and the submit request; it is empty when nothing is stored.
	 */
	private String cookie = "";
	/**
	 * A single listener instance is kept so the same object can be passed to both
	 * requestLocationUpdates and removeUpdates.
	 */
	private MyLocation myLocation=new MyLocation();
	/**
	 * Stays null until the location field is tapped, which is why onDestroy checks it first.
	 */
	private TencentLocationManager mLocationManager=null;
	private TextView tv_more;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaogongrenzheng);
		// Assigned before initData so that static helpers called from its worker thread can reach
		// preferences through it.
		activity = this;
		preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
		cookie = preferences.getString("Cookies",	"");
		initView();
		// initView must run first, because the loaded values are written into the views it looks
		// up.
		initData();
	}

	@Override
	protected void onDestroy() {
		// Removes the listener when no fix has arrived yet, since onLocationChanged only
		// unregisters after a successful result.
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(myLocation);
		}
		super.onDestroy();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_zhaogongrenzheng_back);
		et_xm = (EditText) findViewById(R.id.et_zhaogongrenzheng_xm);
		tv_sex = (TextView) findViewById(R.id.tv_zhaogongrenzheng_sex);
		tv_dingwei = (TextView) findViewById(R.id.tv_zhaogongrenzheng_dingwei);
		et_address = (EditText) findViewById(R.id.et_zhaogongrenzheng_szdz);
		et_lxfs = (EditText) findViewById(R.id.et_zhaogongrenzheng_lxfs);
		et_wxh = (EditText) findViewById(R.id.et_zhaogongrenzheng_wxh);
		et_sfzh = (EditText) findViewById(R.id.et_zhaogongrenzheng_sfzh);
		bn = (Button) findViewById(R.id.bn_zhaogongrenzheng);
		// One listener serves all four clickable views and dispatches on the view id.
		MyOnClick click = new MyOnClick();
		bn.setOnClickListener(click);
		tv_sex.setOnClickListener(click);
		iv_back.setOnClickListener(click);
		tv_dingwei.setOnClickListener(click);
	}

	private class MyOnClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_zhaogongrenzheng_back:
				activity.finish();
				break;
			case R.id.tv_zhaogongrenzheng_sex:
				choseDialog();
				break;
			case R.id.tv_zhaogongrenzheng_dingwei:
				// Each tap requests updates with the same listener. Fixes arrive about every 3000
				// ms until the first successful one unregisters it.
				mLocationManager=TencentLocationManager.getInstance(ZhaogongRenZhengActivity.this);
				mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
				TencentLocationRequest request=TencentLocationRequest.create();
				// The admin-area level is requested so the result carries the province, city,
				// district and street names used to fill the address.
				request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
				request.setInterval(3000);
				mLocationManager.requestLocationUpdates(request, myLocation);
				break;
			case R.id.bn_zhaogongrenzheng:
				String strxm = et_xm.getText().toString().trim(); 
				String strsex = tv_sex.getText().toString().trim();
				String straddress = et_address.getText().toString().trim();
				String strlxfs = et_lxfs.getText().toString().trim();
				String strwxh = et_wxh.getText().toString().trim();
				String strsfzh = et_sfzh.getText().toString().trim();
				// The last field may be blank here, but the other five must be non-empty after
				// trimming.
				if(strxm.equals("")||strsex.equals("")||straddress.equals("")||strlxfs.equals("")||strwxh.equals("")){
					showToast("请检查当前是否有未填选项");
				}else if(!CheckUtil.isMobileNO(strlxfs)){
					showToast("您所输入的手机号格式不正确！");
				}else if(!strsfzh.equals("")&&(strsfzh.length()<15||(strsfzh.length()>15&&strsfzh.length()<18)||!CheckUtil.idIDCard(strsfzh))){
					showToast("您所输入的身份证号格式不正确！");
				}else{
					// Taken from the "Id" preference, empty when none is stored, and sent as the
					// "id" form field.
					String id = preferences.getString("Id","");
					// getNetWorkAvalible returns -1 when no network is available; any other value
					// lets the submit go ahead.
					if (CheckUtil.getNetWorkAvalible(activity) != -1) {
						toUpGrxx(id,strxm,strsex,straddress,strlxfs,strwxh,strsfzh);
					} else {
						showToast("当前网络不可用！");
					}
				}
			
			default:
				break;
			}
		}
		
	}
	/**
	 * Overwrites a view only when its value is neither empty nor the literal text "null", so blank
	 * server values leave the existing text alone. Every argument must be non-null, or equals
	 * throws.
	 */
	private void reFrush(String xm,String sex,String address,String lx,String wx,String sf){
		if(!xm.equals("")&&!xm.equals("null")){
			et_xm.setText(xm);
		}
		if(!sex.equals("") && !sex.equals("null")){
			tv_sex.setText(sex);
		}
		if(!address.equals("")&&!address.equals("null")){
			et_address.setText(address);
		}
		if(!lx.equals("")&&!lx.equals("null")){
			et_lxfs.setText(lx);
		}
		if(!wx.equals("")&&!wx.equals("null")){
			et_wxh.setText(wx);
		}
		if(!sf.equals("")&&!sf.equals("null")){
			et_sfzh.setText(sf);
		}
	}
	private void showToast(String msg) {
		Toast.makeText(ZhaogongRenZhengActivity.this, msg, Toast.LENGTH_SHORT)
				.show();
	}
	
	

	private void choseDialog() {
		// The dialog is shown before its window is resized and given the custom layout, so the
		// size and content apply to the window that is already on screen.
		chosedlg = new AlertDialog.Builder(activity).create();
		chosedlg.show();
		Window window = chosedlg.getWindow();
		LayoutParams lp = chosedlg.getWindow().getAttributes();
		// The dialog is sized to 80% of the screen width and 20% of its height, cast down to int.
		// On a 1080x1920 display that gives 864x384 pixels.
		lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
		lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2);
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_fabuzhaogong);
		ListView lv = (ListView) window.findViewById(R.id.lv_dialog_fabuzhaogong);
		Button bn = (Button) window.findViewById(R.id.bn_dialog_fabuzhaogong);
		// With the layout's button hidden, tapping a list row is what both closes the dialog and
		// sets the sex.
		bn.setVisibility(View.GONE);
		ChoseAdapter adapter = new ChoseAdapter(activity, 0, "");
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chosedlg.dismiss();
				tv_sex.setText(chosesex[position]);	
			}
		});
	}

	private void initData() {
		// The load starts only when a network is available; otherwise a toast is shown and the
		// form stays empty.
		if (CheckUtil.getNetWorkAvalible(activity) != -1) {
			final ProgDialog dialog = new ProgDialog(ZhaogongRenZhengActivity.this,"加载中");
			dialog.show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// A fresh client is created per request, and the finally block shuts its
					// connection manager down whatever the outcome.
					HttpClient client = new DefaultHttpClient();
					try {
						HttpPost request = new HttpPost(PublicStatic.JIAZAIGERENXINXI);
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						// The form body is empty, so the request carries only the Cookie header.
						request.addHeader("Cookie",cookie);
						request.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
						// Both the connect and read timeouts are 20000 ms. They surface as
						// ConnectTimeoutException or SocketTimeoutException in the handlers below.
						client.getParams().setParameter(
								CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
						client.getParams().setParameter(
								CoreConnectionPNames.SO_TIMEOUT, 20000);
						HttpResponse response = client.execute(request);
						final int resultCode = response.getStatusLine().getStatusCode();
						final String result = EntityUtils.toString(response.getEntity());
						if (resultCode == 200) {
							try {
								JSONObject json = new JSONObject(result);
								// getJSONArray throws when a key is missing. That lands in the
								// JSONException handler, which only closes the dialog.
								JSONArray table = json.getJSONArray("Table");
								JSONArray table1 = json.getJSONArray("Table1");
								Grxx grxx = null;
								// Every row is cached through saveInfo, and grxx ends up as the
								// last row, so with several rows the form shows the last one.
								for (int i = 0; i < table.length(); i++) {
									JSONObject obj = table.getJSONObject(i);
									Grxx grxx1 = Grxx.getGrxx(obj);
									grxx = grxx1;
									saveInfo(grxx);
								}
								// Each Table1 row overwrites the same five preference keys, so
								// only the last row's values remain.
								for(int i=0;i<table1.length();i++){
									JSONObject obj1 = table1.getJSONObject(i);
									Grxx table01 = Grxx.getTableGrxx(obj1);
									saveInfo1(table01);
								}
								// An empty Table leaves nothing to show, so the dialog closes and
								// the form is left as it is.
								if (grxx == null) {
									diadimiss();
									return;
								}
								String country = "";
								String province = "";
								String city = "";
								String district = "";
								String detail = "";
								// Each address part is kept only if it is non-null, non-empty and
								// not the text "null". The kept parts are joined with no
								// separator, so country "A", an empty province and city "B" give
								// "AB".
								if(grxx.getAddressCountry()!=null&&!grxx.getAddressCountry().equals("")&&!grxx.getAddressCountry().equals("null")){
									country = grxx.getAddressCountry();
								}
								if(grxx.getAddressProvince()!=null&&!grxx.getAddressProvince().equals("")&&!grxx.getAddressProvince().equals("null")){
									province = grxx.getAddressProvince();
								}
								if(grxx.getAddressCity()!=null&&!grxx.getAddressCity().equals("")&&!grxx.getAddressCity().equals("null")){
									city = grxx.getAddressCity();
								}
								if(grxx.getAddressDistrict()!=null&&!grxx.getAddressDistrict().equals("")&&!grxx.getAddressDistrict().equals("null")){
									district = grxx.getAddressDistrict();
								}
								if(grxx.getAddressDetail()!=null&&!grxx.getAddressDetail().equals("")&&!grxx.getAddressDetail().equals("null")){
									detail = grxx.getAddressDetail();
								}
								final String xingMing = grxx.getXingMing();
								final String XingBie = grxx.getXingBie();
								final String suozaidizhi = country+province+city+district+detail;
								final String lianxifangshi = grxx.getLianXiFangShi();
								final String weixinhao = grxx.getWeixinHao();
								final String shenfenzhenghao = grxx.getShenFenZhengHao();
								// Views may only be touched on the UI thread, so closing the
								// dialog and filling the form are posted there.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dialog.dismiss();
										reFrush(xingMing, XingBie, suozaidizhi, lianxifangshi, weixinhao, shenfenzhenghao);
										
									}
								});
								
							} catch (JSONException e) {
								e.printStackTrace();
								diadimiss();
							}
						} else if (resultCode == 404) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// This runnable already runs on the UI thread; diadimiss posts
									// the dismiss once more.
									diadimiss();
									showToast("找不到网页");
								}
							});
						} else if (resultCode == 500) {
							try {
								JSONObject json = new JSONObject(result);
								// The 500 body is parsed as JSON and its "Message" field is shown
								// as the toast. If the body is not JSON or lacks that field, only
								// the dialog closes.
								final String resultErr = json.get("Message").toString();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showToast(resultErr);
										dialog.dismiss();
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();
								diadimiss();
							}
						} else {
							// Any other status closes the dialog without a message.
							diadimiss();
						}
					} catch (ClientProtocolException e1) {
						e1.printStackTrace();
						diadimiss();
					} catch (IOException e1) {
						e1.printStackTrace();
						// Response timeout, connect timeout and unknown host each get their own
						// toast; any other I/O error only closes the dialog.
						if (e1 instanceof SocketTimeoutException) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									showToast("响应超时");
								}
							});
						} else if (e1 instanceof ConnectTimeoutException) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									showToast("连接超时");
								}
							});
						} else if (e1 instanceof UnknownHostException) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									dialog.dismiss();
									showToast("无法连接服务器");
								}
							});
						} else {
							diadimiss();
						}

					} finally {
						client.getConnectionManager().shutdown();
					}
				}

				// Posts the dialog close to the UI thread, so the worker thread can end a failed
				// load without touching views itself.
				private void diadimiss() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
						}
					});
				}
			}).start();
		} else {
			showToast("当前网络不可用！");
		}
	}
	
	/**
	 * Runs the submit on a background thread behind a progress dialog. All seven values are posted
	 * as UTF-8 form fields along with the session cookie.
	 */
	private void toUpGrxx(final String id,final String xingMing,final String xingBie,final String suoZaiDiZhi,
			final String lianXiFangShi,final String weiXinHao,final String shenFenZhengHao){
		final ProgDialog dialog = new ProgDialog(ZhaogongRenZhengActivity.this,"认证中");
		dialog.show();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				try {
					HttpPost request = new HttpPost(PublicStatic.WANSHANGERENXINXI);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("id", id));
					params.add(new BasicNameValuePair("XingMing",xingMing));
					params.add(new BasicNameValuePair("XingBie",xingBie));
					params.add(new BasicNameValuePair("SuoZaiDiZhi",suoZaiDiZhi));
					params.add(new BasicNameValuePair("LianXiFangShi",lianXiFangShi));
					params.add(new BasicNameValuePair("WeiXinHao",weiXinHao));
					params.add(new BasicNameValuePair("ShenFenZhengHao",shenFenZhengHao));
					request.addHeader("Cookie",cookie);
					request.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
					client.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
					client.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT, 20000);
					HttpResponse response = client.execute(request);
					final int resultCode = response.getStatusLine().getStatusCode();
					final String result = EntityUtils.toString(response.getEntity());
					if (resultCode == 200) {
						try {
							// The cached record is built from the submitted values, with the whole
							// address text stored as the detail part. Its id is taken from the
							// response only when the response has an "Id" key.
							Grxx grxx = new Grxx();
							JSONObject json = new JSONObject(result);
							if(json.has("Id")){
								grxx.setId(json.getString("Id"));
							}
							grxx.setXingMing(xingMing);
							grxx.setXingBie(xingBie);
							grxx.setAddressDetail(suoZaiDiZhi);
							grxx.setLianXiFangShi(lianXiFangShi);
							grxx.setWeixinHao(weiXinHao);
							grxx.setShenFenZhengHao(shenFenZhengHao);
							// saveInfo runs on the worker thread before the UI work is posted, so
							// the cache is written before the screen closes.
							saveInfo(grxx);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss(); 
									showToast("提交认证成功！！！");
									// A broadcast with a fixed action is sent before finishing, so
									// any receiver registered for it can refresh.
									Intent intent = new Intent();
									intent.setAction("com.gyw.zgupdate");
									sendBroadcast(intent);
									activity.finish();
								}
							});
							
						} catch (JSONException e) {
							e.printStackTrace();
							diadimiss();
						}
					} else if (resultCode == 404) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								diadimiss();
								showToast("找不到网页");
							}
						});
					} else if (resultCode == 500) {
						try {
							JSONObject json = new JSONObject(result);
							final String resultErr = json.get("Message").toString();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showToast(resultErr);
									dialog.dismiss();
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
							diadimiss();
						}
					} else {
						// Unlike the load, an unexpected status here shows a failure toast.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								showToast("提交失败");
							}
						});
					}
				} catch (ClientProtocolException e1) {
					e1.printStackTrace();
					diadimiss();
				} catch (IOException e1) {
					e1.printStackTrace();
					if (e1 instanceof SocketTimeoutException) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								showToast("响应超时");
							}
						});
					} else if (e1 instanceof ConnectTimeoutException) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								showToast("连接超时");
							}
						});
					} else if (e1 instanceof UnknownHostException) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								showToast("无法连接服务器");
							}
						});
					} else {
						diadimiss();
					}

				} finally {
					client.getConnectionManager().shutdown();
				}
			}

			private void diadimiss() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}
		}).start();
	}
	
	/**
	 * Writes five Table1 values into the "USER_INFO" preferences and commits them synchronously.
	 * It needs the static activity to be set.
	 */
	public static void saveInfo1(Grxx grxx){
		String tableId = grxx.getTableId();
		String tableId1 = grxx.getTableId1();
		String tableUserId = grxx.getTableUserId();
		String tableRoleId = grxx.getTableRoleId();
		String tableRoleName = grxx.getRoleName();
		SharedPreferences sp = activity.getSharedPreferences("USER_INFO", MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("tableId", tableId);
		edit.putString("tableId1", tableId1);
		edit.putString("tableUserId", tableUserId);
		edit.putString("tableRoleId", tableRoleId);
		edit.putString("tableRoleName", tableRoleName);
		edit.commit();
	}
	/**
	 * Gathers every field of the record and passes them to LoginActivity.spCommit, together with
	 * the static activity and a null as the tenth value.
	 */
	public static void saveInfo(Grxx grxx) {
		String XingMing = grxx.getXingMing();
		String XingBie = grxx.getXingBie();
		String AddressCountry = grxx.getAddressCountry();
		String AddressProvince = grxx.getAddressProvince();
		String AddressCity = grxx.getAddressCity();
		String AddressDistrict = grxx.getAddressDistrict();
		String AddressDetail = grxx.getAddressDetail(); 
		String LianXiFangShi = grxx.getLianXiFangShi();
		String WeiXinHao = grxx.getWeixinHao();
		String ShenFenZhengHao = grxx.getShenFenZhengHao();
		String Id = grxx.getId();
		String SuoZaiDiZhi = grxx.getSuoZaiDiZhi();
		String AddressLatitude = grxx.getAddressLatitude();
		String AddressLongitude = grxx.getAddressLongitude();
		String NengLiZhanShi = grxx
				.getNengLiZhanShi();
		
		String ShouJiHao = grxx.getShouJiHao();
		
		String ShouJiYanZheng = grxx.getShouJiYanZheng();
		String RegisterDate = grxx.getRegisterDate();
		String LastLoginDate = grxx.getLastLoginDate();
		String Nickname = grxx.getNickName();
		String HeadPortraitUrl = grxx.getHeadPortraitUrl();
		String SecurityStamp = grxx.getSecurityStamp();
		String UserName = grxx.getUserName();
		String UserStatus = grxx.getUserStatus();
		String Remark = grxx.getRemark();
		String Trades = grxx.getTrades();
		String ServiceArea = grxx.getServiceArea();
		String WorkExp = grxx.getWorkExp();
		String userPurview = grxx.getUserPurview();
		String chushengriqi = grxx.getChuShengRiQi();
		LoginActivity.spCommit(
				activity,
				Id,
				ShouJiHao,
				ShouJiYanZheng,
				RegisterDate,
				LastLoginDate,
				Nickname,
				HeadPortraitUrl,
				SecurityStamp,
				UserName,
				null,
				XingMing,
				XingBie,
				SuoZaiDiZhi,
				AddressCountry,
				AddressProvince,
				AddressCity,
				AddressDistrict,
				AddressDetail,
				AddressLatitude,
				AddressLongitude,
				LianXiFangShi,
				WeiXinHao,
				ShenFenZhengHao,
				UserStatus,
				Remark,
				Trades,
				ServiceArea,
				WorkExp,
				userPurview,
				NengLiZhanShi,
				chushengriqi);
	}
	
	public class MyLocation implements TencentLocationListener{

		double latitude=0;// 纬度
	    double longlatude=0;// 经度
	    String locProvince="";// 省
	    String locCity="";// 市
	    String locDistrist="";// 区
	    String locaStreet="";// 街道
	    
		@Override
		public void onLocationChanged(TencentLocation location, int error,
				String desc) {
		
			// Non-OK results are ignored, so the listener keeps receiving updates until a
			// successful fix arrives or onDestroy runs.
			if (error == TencentLocation.ERROR_OK) {
			
	                // Unregistering on the first good fix makes each tap on the location field a
	                // single-shot lookup.
	                mLocationManager.removeUpdates(myLocation);
	                latitude = location.getLatitude();
					longlatude = location.getLongitude();
					locProvince = location.getProvince().toString();// 省
					locCity = location.getCity().toString();// 市
					locDistrist = location.getDistrict().toString();// 区
					locaStreet = location.getStreet().toString();// 街道
					// Replaces whatever address the user typed with the province, city, district
					// and street joined without separators.
					et_address.setText(locProvince+locCity+locDistrist+locaStreet);
	                
	            }
		}
		/**
		 * Status changes are not used.
		 */
		@Override
		public void onStatusUpdate(String name, int status, String desc) {
			
		}
	}
}
