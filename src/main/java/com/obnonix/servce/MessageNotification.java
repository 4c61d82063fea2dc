/*
 * Runs as a sticky background service that keeps a SignalR hub connection open and turns pushed
 * messages into system notifications. Connect builds the connection with the stored cookie under a
 * partial wake lock. Its received handler takes the single argument of each hub frame, reads the
 * first row of its Table array and picks a notification text by Message_LeiXing. showNotication
 * copies that row's fields into intent extras, chooses the detail screen by type, posts the
 * notification under a running id and broadcasts the raw JSON. Diconnect releases the lock and
 * stops the connection, and the lifecycle callbacks call Connect and Diconnect.
 */
package com.obnonix.servce;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.obnonix.MessageBaoMingDetailActivity;
import com.obnonix.MessageDetailActivity;
import com.obnonix.R;
import com.obnonix.XiTongXiaoXiXiangQingActivity;
import com.obnonix.util.PublicStatic;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;

import org.java_websocket.WebSocketImpl;

public class MessageNotification extends Service {
	/**
	 * Shared running id: each posted notification uses the current value both as its PendingIntent
	 * request code and as its notification id, then increments it. The first notification gets 0
	 * and the next gets 1, so a new one is added beside the old rather than replacing it.
	 */
	static int count = 0;
	static MessageNotification _Instance = null;
	static String[] mTuiSongMessageType = { "guangbo", "zhaogongshenhe", "zixun",
		"baoming", "zhaogongbaomingshenhe", "zhaogongshanchu", "kefu" };// 0为广播消息，1为招工审核，2为咨询消息，3招工报名，4招工报名审核,5为招聘删除,6消息平台

	/**
	 * Creates the shared instance with the public constructor on the first call and returns that
	 * same object on every later call.
	 */
	public static MessageNotification getInstance() {
		if (_Instance == null) {
			_Instance = new MessageNotification();
		}
		return _Instance;
	}

	/**
	 * Partial wake lock held while connected so the CPU keeps running with the screen off; null
	 * whenever it is not held.
	 */
	PowerManager.WakeLock wakeLock;
	/**
	 * Current hub connection. Connect replaces it, and Diconnect stops it without clearing the
	 * field, so onStart can still read its state.
	 */
	HubConnection conn;

	/**
	 * Nulling the field matters: Connect acquires a new lock only when the field is null.
	 */
	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Stops any previous connection, then builds, starts and wires a new one. The context must
	 * reach the USER_INFO preferences that hold the login cookie, and it is captured by the
	 * received handler to post notifications.
	 */
	public void Connect(final Context context) {
		// wakeLock
		if (conn != null) {
			// Releases the held wake lock and stops the old connection before conn is replaced, so
			// one connection is live at a time and the null check below acquires a fresh lock.
			Diconnect();
		}
		if (wakeLock == null) {
			PowerManager mPowerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			// The lock is taken from the service's own PowerManager, not from the passed context.
			PowerManager powerM = (PowerManager) this
					.getSystemService(POWER_SERVICE);
			// Acquired with no timeout, so the lock stays held until releaseWakeLock runs.
			wakeLock = powerM.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
			wakeLock.acquire();
		}

		// Sends every client log line to standard output regardless of level.
		Logger logger = new Logger() {

			@Override
			public void log(String message, LogLevel level) {
				System.out.println(message);

			}
		};

		WebSocketImpl.DEBUG = false;
		// Registers the Android platform component with the SignalR client before the connection
		// object is built.
		Platform.loadPlatformComponent(new AndroidPlatformComponent());
		// Empty query string; the boolean asks the client to use its default path under the base
		// URL.
		conn = new HubConnection(PublicStatic.ServiceUrl, "", true, logger);

		// Mode 0 is MODE_PRIVATE.
		SharedPreferences userinfo = context.getSharedPreferences("USER_INFO",
				0);

		// Sends the stored cookie string, or an empty one if none was saved, as the Cookie header
		// of the connection.
		conn.getHeaders()
				.put("Cookie", userinfo.getString("Cookies", ""));
		HubProxy mp = conn.createHubProxy("messageHub");

		// Neither this subscription nor the "Message" handler below does anything; frames are
		// processed by the connection-level received handler.
		mp.subscribe(new Object() {
			@SuppressWarnings("unused")
			public void messageReceived(String status) {

			}

		});

		mp.on("Message", new SubscriptionHandler1<Object>() {

			@Override
			public void run(Object arg0) {
			}
		}, Object.class);

		// Errors are only printed; nothing here reconnects.
		conn.error(new ErrorCallback() {

			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
			}
		});

		conn.connected(new Runnable() {

			@Override
			public void run() {

			}
		});

		conn.closed(new Runnable() {

			@Override
			public void run() {

			}
		});

		// Every case just breaks, so state changes have no effect; reconnecting happens only
		// through Connect, called from onCreate or onStart.
		conn.stateChanged(new StateChangedCallback() {

			@Override
			public void stateChanged(ConnectionState arg0,
					ConnectionState arg1) {
				switch (arg1) {
				case Connected:

					break;
				case Connecting:

					break;
				case Disconnected:

					break;
				case Reconnecting:
					break;
				default:
					break;
				}

			}
		});

		// start() runs asynchronously and its done callback is empty; the received handler below
		// is attached after start has been called.
		conn.start().done(new Action<Void>() {

			@Override
			public void run(Void arg0) throws Exception {

			}
		});
		conn.received(new MessageReceivedHandler() {

			@Override
			public void onMessageReceived(JsonElement json)

			{

				// A hub invocation frame carries its arguments as a JSON array under "A"; a frame
				// that is not an object or lacks "A" throws here.
				JsonObject jsonObject = json.getAsJsonObject();

				JsonArray ja = jsonObject.get("A").getAsJsonArray();

				String jsonchuan = ja.toString();

				// strip the surrounding brackets of the argument array
				jsonchuan = jsonchuan.substring(1, jsonchuan.length() - 1);

				// Example: "A":[{"Table":[{...}]}] prints as [{"Table":[...]}], and the substring
				// leaves {"Table":[...]}, which parses as one object. This relies on the array
				// holding exactly one argument.
				JsonParser parser = new JsonParser();

				JsonElement el = parser.parse(jsonchuan);

				JsonArray jsarrf = el.getAsJsonObject().get("Table")
						.getAsJsonArray();

				// Only the first row of Table is used; any further rows are ignored.
				JsonObject strtable = jsarrf.get(0).getAsJsonObject();

				// Frames whose row has no Message_LeiXing get no notification and no broadcast.
				if (strtable.has("Message_LeiXing")) {

					String strMessageLeiXing = strtable.get("Message_LeiXing")
							.getAsString();

					// Index 6, "kefu", and unknown types fall through to the generic text. For
					// "kefu" that text is never shown, since showNotication displays sender and
					// content instead, and an unknown type posts nothing at all.
					if (strMessageLeiXing.equals(mTuiSongMessageType[0])) {
						showNotication(jsonchuan, "您有一条广播消息，请注意查看", context);

					} else if (strMessageLeiXing
							.equals(mTuiSongMessageType[1])) {
						showNotication(jsonchuan, "您有一条招工审核消息，请注意查看", context);
					} else if (strMessageLeiXing
							.equals(mTuiSongMessageType[2])) {
						showNotication(jsonchuan, "您有一条咨询信息，请注意查看", context);
					} else if (strMessageLeiXing
							.equals(mTuiSongMessageType[3])) {
						showNotication(jsonchuan, "您有一条报名信息，请注意查看", context);
					} else if (strMessageLeiXing
							.equals(mTuiSongMessageType[4])) {

						showNotication(jsonchuan, "您有一条报名审核信息，请注意查看", context);
					} else if (strMessageLeiXing
							.equals(mTuiSongMessageType[5])) {

						showNotication(jsonchuan, "您有一条招工删除信息", context);
					} else {
						showNotication(jsonchuan, "您有一条信息，请注意查看", context);
					}

				}

				return;

			}

		});

	}

	/**
	 * The wake lock is released only if it is still held. conn keeps pointing at the stopped
	 * connection.
	 */
	public void Diconnect() {

		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				releaseWakeLock();

			}

		}
		if (conn != null) {
			conn.stop();

		}

	}

	/**
	 * Set on every showNotication call, so clearNotifAll does nothing until at least one
	 * notification has been posted.
	 */
	static NotificationManager manager = null;

	/**
	 * Static so it can be called without a running instance. json is the single stripped hub
	 * argument, parsed again here; message is the text chosen by the received handler.
	 */
	public static void showNotication(String json, String message,
			Context context) {

		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context);

		mBuilder.setDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

		mBuilder.setSmallIcon(R.drawable.logo_message);

		mBuilder.setContentTitle("工友网");

		mBuilder.setAutoCancel(true);

		mBuilder.setWhen(System.currentTimeMillis());

		// Pattern: wait 0 ms, vibrate 1000 ms, pause 1000 ms, vibrate 1000 ms.
		long[] vn = { 0, 1000, 1000, 1000 };

		mBuilder.setVibrate(vn);

		JsonParser parser = new JsonParser();

		JsonElement el = parser.parse(json);

		JsonArray jsarrf = el.getAsJsonObject().get("Table").getAsJsonArray();

		JsonObject jsonObject = jsarrf.get(0).getAsJsonObject();

		// Stays empty when the row has no Message_LeiXing; the final broadcast is still sent.
		String msgtype = "";

		if (jsonObject.has("Message_LeiXing")) {

			String strxiaoxileixing = jsonObject.get("Message_LeiXing")
					.getAsString();

			// Every field defaults to an empty string, so the extras are never null when a key is
			// missing or holds JSON null.
			String PlatformUser_Id = "";

			String OtherUser_Id = "";

			String fssj = "";

			String neirong = "";

			String id = "";

			String msgrecordleixing = "";

			String pheadurl = "";

			String oheadurl = "";

			String xigming = "";

			String zhaogongtitle = "";

			String ischeck = "";

			if (jsonObject.has("PlatformUser_Id")
					&& !jsonObject.get("PlatformUser_Id").isJsonNull())

			{
				PlatformUser_Id = jsonObject.get("PlatformUser_Id")
						.getAsString();
			}

			if (jsonObject.has("OtherUser_Id")
					&& !jsonObject.get("OtherUser_Id").isJsonNull())

			{

				OtherUser_Id = jsonObject.get("OtherUser_Id").getAsString();

			}

			if (jsonObject.has("Message_CreateTime")
					&& !jsonObject.get("Message_CreateTime").isJsonNull())

			{

				fssj = jsonObject.get("Message_CreateTime").getAsString();
			}

			if (jsonObject.has("Message_Message")
					&& !jsonObject.get("Message_Message").isJsonNull())

			{

				neirong = jsonObject.get("Message_Message").getAsString();
			}
			if (jsonObject.has("Message_fMessage")
					&& !jsonObject.get("Message_fMessage").isJsonNull())

			{
				// When both are present and non-null, Message_fMessage overrides Message_Message
				// as the content.
				neirong = jsonObject.get("Message_fMessage").getAsString();
			}

			if (jsonObject.has("Message_Id")
					&& !jsonObject.get("Message_Id").isJsonNull())

			{

				id = jsonObject.get("Message_Id").getAsString();
			}

			if (jsonObject.has("Message_LeiXing")&& !jsonObject.get("Message_LeiXing").isJsonNull())
			{

				msgtype = jsonObject.get("Message_LeiXing").getAsString();

			}

			if (jsonObject.has("PlatformUser_HeadPortraitUrl")
					&& !jsonObject.get("PlatformUser_HeadPortraitUrl")
							.isJsonNull())

			{

				pheadurl = jsonObject.get("PlatformUser_HeadPortraitUrl")
						.getAsString().toString();
			}

			if (jsonObject.has("OtherUser_HeadPortraitUrl")
					&& !jsonObject.get("OtherUser_HeadPortraitUrl")
							.isJsonNull())

			{

				oheadurl = jsonObject.get("OtherUser_HeadPortraitUrl")
						.getAsString().toString();
			}

			if (jsonObject.has("MessageRecord_LeiXing")
					&& !jsonObject.get("MessageRecord_LeiXing").isJsonNull())

			{

				msgrecordleixing = jsonObject.get("MessageRecord_LeiXing")
						.getAsString();
			}

			if (jsonObject.has("OtherUser_XingMing")
					&& !jsonObject.get("OtherUser_XingMing").isJsonNull())

			{

				xigming = jsonObject.get("OtherUser_XingMing").getAsString();

			}

			if (jsonObject.has("ZGMessage_ZhaoGongBiaoTi")
					&& !jsonObject.get("ZGMessage_ZhaoGongBiaoTi").isJsonNull())

			{

				zhaogongtitle = jsonObject.get("ZGMessage_ZhaoGongBiaoTi")
						.getAsString();

			}

			if (jsonObject.has("ZGBaoMingMessage_isCheck")
					&& !jsonObject.get("ZGBaoMingMessage_isCheck").isJsonNull())

			{

				ischeck = jsonObject.get("ZGBaoMingMessage_isCheck")
						.getAsString();

				System.out.println(ischeck);

			}

			String zgcheck = "";

			if (jsonObject.has("ZGMessage_ZGCheck")
					&& !jsonObject.get("ZGMessage_ZGCheck").isJsonNull())

			{

				zgcheck = jsonObject.get("ZGMessage_ZGCheck").getAsString();

			}

			// Review, enrolment review and deletion types open the system message detail screen
			// with the chosen text.
			if (strxiaoxileixing.equals(mTuiSongMessageType[1])
					|| strxiaoxileixing.equals(mTuiSongMessageType[4])
					|| strxiaoxileixing.equals(mTuiSongMessageType[5])) {

				mBuilder.setContentText(message);

				mBuilder.setTicker(message);

				// An open detail screen is finished as soon as the notification is posted, not
				// when it is tapped.
				if (XiTongXiaoXiXiangQingActivity.activity != null) {

					XiTongXiaoXiXiangQingActivity.activity.finish();

				}

				Intent intent = new Intent(context,
						XiTongXiaoXiXiangQingActivity.class);

				intent.putExtra("zhaogongbiaoti", zhaogongtitle);

				intent.putExtra("msgg", neirong);

				intent.putExtra("ischeck", ischeck);

				intent.putExtra("zgcheck", zgcheck);

				intent.putExtra("zhaogongshangchu", msgtype);

				// FLAG_ONE_SHOT lets the PendingIntent fire once. The distinct request code from
				// count keeps its extras from merging with an earlier notification's intent.
				PendingIntent happingIntent = PendingIntent.getActivity(
						context, count, intent,
						PendingIntent.FLAG_ONE_SHOT);

				mBuilder.setContentIntent(happingIntent);

				manager.notify(count++, mBuilder.build());

			} else if (strxiaoxileixing.equals(mTuiSongMessageType[2])
					|| strxiaoxileixing.equals(mTuiSongMessageType[6])||strxiaoxileixing.equals(mTuiSongMessageType[0])) {

				// Broadcast, consultation and "kefu" messages show "name:content", for example
				// "Li:hello"; the message argument is not used. An empty name gives ":hello".
				mBuilder.setContentText(xigming + ":" + neirong);

				mBuilder.setTicker(xigming + ":" + neirong);

				// MessageDetailActivity

				Intent amIntent = new Intent();

				amIntent.putExtra("PlatformUser_Id", PlatformUser_Id);

				amIntent.putExtra("OtherUser_Id", OtherUser_Id);

				amIntent.putExtra("fssj", fssj);

				amIntent.putExtra("neirong", neirong);

				amIntent.putExtra("messagejson", json);

				amIntent.putExtra("pheadurl", pheadurl);

				amIntent.putExtra("oheadurl", oheadurl);

				amIntent.putExtra("msgleixing", msgrecordleixing);

				amIntent.putExtra("id", id);

				amIntent.putExtra("messagetype", msgtype);

				// Default origin marker; it is overwritten below for "kefu" messages.
				amIntent.putExtra("isfrom", "tuisongxinxi");

				// kefuTuiSongMES

				if (strxiaoxileixing.equals(mTuiSongMessageType[6])) {

					// Clearing "tepsss" for "kefu" means the read below returns "" in that case,
					// so a "kefu" message always goes to the plain setClass branch.
					SharedPreferences userifo = context.getSharedPreferences(
							"USER_INFO", 0);

					userifo.edit().putString("tepsss", "").commit();

					amIntent.putExtra("isfrom", "kefutuisongxinxi");

				}

				// When a chat detail screen is open, "tepsss" is compared with the sender id to
				// decide between updating that screen and replacing it.
				if (MessageDetailActivity.activity != null) {

					String strtemopeuserid = context
							.getSharedPreferences("USER_INFO", 0).getString(
									"tepsss", "");

					if (!strtemopeuserid.equals("")) {

						// Same sender: the intent is broadcast with the update action so the open
						// screen can refresh in place. It then also becomes the notification's
						// target, keeping that action.
						if (OtherUser_Id.equals(strtemopeuserid)) {

							// the open chat belongs to this sender: refresh it in place
							amIntent.setAction("com.gyw.updatemsgidetail");
							amIntent.putExtra("leixing", strxiaoxileixing);
							context.sendBroadcast(amIntent);
							amIntent.setClass(context,
									MessageDetailActivity.class);

						} else {

							if (MessageDetailActivity.activity != null) {

								// Different sender: the open chat screen is closed so that tapping
								// opens the new sender's chat.
								MessageDetailActivity.activity.finish();
							}

							amIntent.setClass(context,
									MessageDetailActivity.class);

						}

					} else {
						amIntent.setClass(context, MessageDetailActivity.class);
					}

				} else {

					amIntent.setClass(context, MessageDetailActivity.class);

				}

				PendingIntent happingIntent = PendingIntent.getActivity(
						context, count, amIntent,
						PendingIntent.FLAG_ONE_SHOT);

				mBuilder.setContentIntent(happingIntent);

				manager.notify(count++, mBuilder.build());

			} else if (strxiaoxileixing.equals(mTuiSongMessageType[3])) {

				// 招工报名详情tuisongTiaoZhuan

				mBuilder.setContentText(message);

				mBuilder.setTicker(message);

				// Any open enrolment detail screen is finished before the new notification points
				// at a fresh one carrying the full JSON.
				if (MessageBaoMingDetailActivity.activity != null) {

					MessageBaoMingDetailActivity.activity.finish();

				}

				Intent intent = new Intent(context,
						MessageBaoMingDetailActivity.class);

				intent.putExtra("strjson", json);

				intent.putExtra("isfrom", "messagenotification");

				PendingIntent happingIntent = PendingIntent.getActivity(
						context, count, intent,
						PendingIntent.FLAG_ONE_SHOT);

				mBuilder.setContentIntent(happingIntent);

				manager.notify(count++, mBuilder.build());

			}
		}

		// Sent after every call, even when no branch posted a notification, so listeners always
		// receive the raw message JSON.
		Intent intent = new Intent("com.gyw.updatemessage");

		intent.putExtra("messagejson", json);
		context.sendBroadcast(intent);

	}

	public MessageNotification() {

	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service only runs in started mode.
		return null;
	}

	@Override
	public void onCreate() {
		// Uses the application context rather than an activity's, since the received handler keeps
		// the context for as long as the connection lives.
		Context con = getApplicationContext();

		Connect(con);

		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// START_STICKY makes the system recreate the service after killing it, which runs onCreate
		// and reconnects.
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {

		// Reconnects only when the current connection reports Disconnected; any other state is
		// left as is.
		if (conn.getState().equals(ConnectionState.Disconnected)) {

			Context con = getApplicationContext();

			Connect(con);
		}

	}

	@Override
	public boolean stopService(Intent name) {
		if (conn != null) {
			Diconnect();
		}
		return super.stopService(name);
	}

	public static void clearNotifAll() {

		if (manager != null) {

			// Removes every notification this app has posted, not only those from this service.
			manager.cancelAll();

		}

	}

	@Override
	public void onDestroy() {

		if (conn != null) {

			// Releases the wake lock and stops the connection before the service is torn down.
			Diconnect();

		}

		stopSelf();
		super.onDestroy();
	}

}
