/*
 * Checks that server events reach a signed-in user as notifications while the message list stays
 * alive behind the screens they open. Each test prepares users, posts and messages, opens the
 * message list, then with listen starts the MessageNotification service that sign-in requested and
 * waits until the server sees the user online. After each server action, open waits for the single
 * notification, clears it, closes the screen opened before and builds the activity named in its
 * content intent, so the checks run on the screen a tap would show. The list in lv is checked
 * after each event, and stop tears down the screen and the service after every test.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obnonix.servce.MessageNotification;
import com.obnonix.util.PublicStatic;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The hub's pushes show notifications that open their screens, and the open conversation list follows. */
public class PushTest extends MessageScreens {
	/**
	 * SUBTITLE is a conversation row's subtitle; LEFT is a chat row's text for messages from the
	 * other side, as the checks below use it.
	 */
	private static final int SUBTITLE = R.id.tv_adapter_fragment_zhmessage_subtitle, LEFT = R.id.tv_adapter_zhzixunliebiao_left_content;
	/**
	 * Kept so stop can destroy it after the test.
	 */
	private ServiceController<MessageNotification> service;
	/**
	 * At most one opened screen at a time; close sets it back to null.
	 */
	private ActivityController<? extends Activity> screen;

	/** Runs the push service that the sign-in started, until it listens on the hub. */
	private void listen(String phone) throws Exception {
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MessageNotification.class.getName(), start.getComponent().getClassName());
		// startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
		service = Robolectric.buildService(MessageNotification.class, start).create().startCommand(0, 1);
		// Server actions come only after this wait, so no push is sent before the service listens.
		waitFor("the hub", () -> server().online(phone));
	}

	/** Waits for the only notification, which has this text, and clears it. */
	private Notification notice(String text) throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Requires exactly one notification; cancelAll below brings the count back to zero, so the
		// next wait means a new one.
		waitFor(text, () -> shadowOf(nm).size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(text, shadowOf(n).getContentText());
		nm.cancelAll();
		return n;
	}

	/** Waits for the notification with this text and opens it, as a tap does (closing the screen opened before). */
	private Activity open(String text) throws Exception {
		Notification n = notice(text);
		// The previous screen is closed first, so only one activity built by the test is alive at
		// a time.
		close();
		// The saved intent names the activity class and carries its extras, and buildActivity
		// hands it on as the activity's intent.
		Intent intent = shadowOf(n.contentIntent).getSavedIntent();
		screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		return screen.get();
	}

	private void close() {
		// Lifecycle calls run in the order pause, stop, destroy.
		if (screen != null) screen.pause().stop().destroy();
		screen = null;
	}

	@After
	public void stop() {
		close();
		if (service != null) service.destroy();
	}

	@Test
	public void employerIsToldOfEveryEvent() throws Exception {
		String boss = user("王老板", false), worker = user("张三", true);
		String job = post(boss, "木工", false);
		send(worker, boss, "在吗？");
		send(user("李四", true), boss, "还招人吗？");
		// Two conversation rows, one per sender, before the service starts listening.
		ListView lv = rows(messages(main("招工", boss)), 2);
		listen(boss);

		server().approvePost(job);
		assertEquals("木工已通过审核", text(open("您有一条招工审核消息，请注意查看"), R.id.tv_xitongxiaoxixiangqing));
		// The approval adds a third row for the system message.
		rows(lv, 3);

		api(worker, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", job);
		Activity a = open("您有一条报名信息，请注意查看");
		assertEquals("招工标题：木工", text(a, R.id.tv_message_baomingdetail_00));
		assertEquals("报名人姓名：张三", text(a, R.id.tv_message_baomingdetail_10));
		assertEquals("报名人联系方式：" + worker, text(a, R.id.tv_message_baomingdetail_13));
		assertEquals("报名人微信帐号：wx" + worker, text(a, R.id.tv_message_baomingdetail_14));
		rows(lv, 4);

		send(worker, boss, "几点开工？");
		// The chat shows the earlier message and the pushed one, the new one at index 1.
		ListView chat = list(open("张三:几点开工？"), R.id.lv_message_detail, 2);
		assertEquals("几点开工？", row(chat, 1, LEFT));
		waitFor("张三's row", () -> row(lv, 1, SUBTITLE).equals("几点开工？"));
		send(worker, boss, "带工具吗？"); // into the open chat, where it is deleted like the others
		notice("张三:带工具吗？");
		rows(chat, 3);
		// Index 2 is the message pushed into the open chat.
		delete(chat, 2, true);
		rows(chat, 2);
		// Checks that the deletion reached the server, not just the list.
		assertFalse(server().messages(boss).toString().contains("带工具吗？"));

		server().kefuReply(id(boss), "您好"); // with the chat still open, a reply to the platform
		Activity kefu = open("平台:您好");
		assertEquals("您好", row(list(kefu, R.id.lv_message_detail, 1), 0, LEFT));
		type(kefu, R.id.et_message_detail_huifu, "谢谢");
		click(kefu, R.id.bn_message_detail_send);
		// Sending the reply finishes the chat screen.
		waitFor("the reply", kefu::isFinishing);
		String type = null;
		// Scans the user's messages for the reply; type stays null if none is found, which fails
		// the assertion.
		for (JsonElement m : server().messages(boss))
			if (m.getAsJsonObject().get("Message_Message").getAsString().equals("谢谢")) type = m.getAsJsonObject().get("Message_LeiXing").getAsString();
		assertEquals("kefu", type);
		rows(lv, 5);

		server().deletePost(job, "已招满");
		assertEquals("木工被删除，删除原因：已招满", text(open("您有一条招工删除信息"), R.id.tv_xitongxiaoxixiangqing));
		// The count stays 5, so the deletion message updates the existing system row's subtitle
		// rather than adding a row.
		waitFor("the system row", () -> row(lv, 2, SUBTITLE).equals("招工删除消息"));
		assertEquals(5, lv.getCount());

		close(); // a chat open with the platform would take the broadcast in place
		server().broadcast("今晚系统维护");
		assertEquals("今晚系统维护", row(list(open("平台:今晚系统维护"), R.id.lv_message_detail, 1), 0, LEFT));
	}

	@Test
	public void workerIsToldOfReviewsAndDeletions() throws Exception {
		String boss = user("王老板", false), worker = user("张三", true);
		String job = post(boss, "瓦工", true), own = post(worker, "小工", false);
		String app = JsonParser.parseString(api(worker, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", job))
				.getAsJsonObject().get("Id").getAsString();
		send(boss, worker, "明天来面试");
		ListView lv = rows(messages(main("找活", worker)), 1);
		listen(worker);

		api(boss, PWD, PublicStatic.ZHAOGONGBAOMINGSHENHE, "Ids", app, "IsTongGuo", "true");
		assertEquals("瓦工已通过审核", text(open("您有一条报名审核信息，请注意查看"), R.id.tv_xitongxiaoxixiangqing));
		rows(lv, 2);

		server().deletePost(own, "不是招工");
		assertEquals("小工被删除，删除原因：不是招工", text(open("您有一条招工删除信息"), R.id.tv_xitongxiaoxixiangqing));
		waitFor("the system row", () -> row(lv, 1, SUBTITLE).equals("招工删除消息"));
		assertEquals(2, lv.getCount());
	}
}
