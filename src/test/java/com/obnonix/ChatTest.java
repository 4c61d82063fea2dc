/*
 * Tests a worker's question about a post and the chat between worker and employer, using helpers
 * that make users and posts, open the main screen in a role, and read list rows. The first test
 * shows that a user with no resume is turned away with a toast. It then checks that a worker's
 * question reaches the employer's message list and appears as an incoming bubble. The second test
 * checks history, the empty-reply toast and sending. It also checks that deleting a message
 * removes it from the employer's stored messages but not from the worker's.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

/** Asking the employer about a post, and the chat: history, send, delete a message. */
public class ChatTest extends MessageScreens {
	/**
	 * Taps the first row of the worker's post list, waits until the detail title has loaded, and
	 * checks it.
	 */
	private Activity postDetail(Activity main, String title) throws Exception {
		ListView posts = (ListView) main.findViewById(R.id.lv_fragment_zhmain);
		waitFor("posts", () -> posts.getCount() > 0);
		tap(posts, 0); // the newest
		Activity detail = next(main);
		waitFor("the post", () -> !text(detail, R.id.tv_zhaohuolistdetail_zhtitle).isEmpty());
		assertEquals(title, text(detail, R.id.tv_zhaohuolistdetail_zhtitle));
		return detail;
	}

	@Test
	public void workerAsksTheEmployerAboutAPost() throws Exception {
		String boss = user("王老板", false), worker = user("张三", true);
		post(boss, "搬家工", true);
		Activity detail = postDetail(main("找活", user("李四", false)), "搬家工");
		click(detail, R.id.tv_zhaohuolistdetail_gzzx);
		assertEquals("您当前没有填写个人简历，请填写后在进行咨询", toast());

		detail = postDetail(main("找活", worker), "搬家工");
		click(detail, R.id.tv_zhaohuolistdetail_gzzx);
		Activity chat = next(detail);
		View none = chat.findViewById(R.id.rl_temp_message_detail); // 暂无消息
		// History is empty, so the 暂无消息 panel showing confirms that the history answer came back.
		waitFor("no history", () -> none.getVisibility() == View.VISIBLE);
		type(chat, R.id.et_message_detail_huifu, "几点上班？");
		click(chat, R.id.bn_message_detail_send);
		// After sending, one bubble sits on the right, the sender's side, and the empty panel is
		// hidden.
		ListView bubbles = list(chat, R.id.lv_message_detail, 1);
		assertEquals("几点上班？", row(bubbles, 0, R.id.tv_adapter_zhzixunliebiao_right_content));
		assertEquals(View.VISIBLE, bubbles.getVisibility());
		assertEquals(View.GONE, none.getVisibility());

		Activity main = main("招工", boss);
		ListView lv = rows(messages(main), 2);
		assertEquals("张三", row(lv, 0, R.id.tv_adapter_fragment_zhmessage_title));
		assertEquals("几点上班？", row(lv, 0, R.id.tv_adapter_fragment_zhmessage_subtitle));
		tap(lv, 0);
		bubbles = list(next(main), R.id.lv_message_detail, 1);
		// For the employer the same text sits on the left, the receiving side.
		assertEquals("几点上班？", row(bubbles, 0, R.id.tv_adapter_zhzixunliebiao_left_content));
	}

	@Test
	public void chatShowsHistorySendsAndDeletes() throws Exception {
		String boss = user("王老板", false), worker = user("张三", true);
		send(worker, boss, "明天有活吗？");
		Activity main = main("招工", boss);
		tap(rows(messages(main), 1), 0);
		Activity chat = next(main);
		ListView bubbles = list(chat, R.id.lv_message_detail, 1);
		assertEquals("明天有活吗？", row(bubbles, 0, R.id.tv_adapter_zhzixunliebiao_left_content));

		click(chat, R.id.bn_message_detail_send);
		// An empty reply is refused with a toast.
		assertEquals("没有填写咨询反馈，不能提交", toast());
		type(chat, R.id.et_message_detail_huifu, "有，八点到");
		click(chat, R.id.bn_message_detail_send);
		rows(bubbles, 2);
		assertEquals("有，八点到", row(bubbles, 1, R.id.tv_adapter_zhzixunliebiao_right_content));
		assertTrue(server().messages(worker).toString().contains("有，八点到"));

		// Deleting the employer's own bubble removes it from the employer's stored messages; the
		// worker's copy stays.
		delete(bubbles, 1, true);
		rows(bubbles, 1);
		assertFalse(server().messages(boss).toString().contains("有，八点到"));
		assertTrue(server().messages(worker).toString().contains("有，八点到"));
	}
}
