package com.obnonix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.obnonix.util.PublicStatic;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

/** What the message tests share: users and posts made on the server, the message tab, its rows and the delete dialog. */
public abstract class MessageScreens extends AppTest {
	static final String PWD = "123456", CITY = "牡丹江市", TRADE = "68664B48-5C60-4234-B235-F46899DE663C"; // 理货员
	static final String[] TIPS = { "zhaohuomainactivity_qiehuanchengshi", "zhaohuomainfragment_zuixinxinxi", "zhaohuomainactivity_fujinhuo",
			"zhaohuolistdetailactivity", "zhaogongduanshouye", "zhaogongmyfragment", "zhaohuofragment_zhaohuomyfragment_xinxin" };

	/** A new user with a name, phone and WeChat, and with a complete résumé if asked; returns the phone. */
	protected String user(String name, boolean resume) throws Exception {
		String phone = account(PWD);
		api(phone, PWD, PublicStatic.WANSHANGERENXINXI, "XingMing", name, "XingBie", "男", "LianXiFangShi", phone, "WeiXinHao", "wx" + phone);
		String[] cv = { "WorkExp", "三年", "Trades", TRADE, "HeadPortraitUrl", "type_li", "Remark", "能吃苦", "ChuShengRiQi", "1990-01-01" };
		for (int i = 0; resume && i < cv.length; i += 2)
			api(phone, PWD, PublicStatic.JIANLIBIANJI, "ColumnName", cv[i], "ColumnValue", cv[i + 1]);
		return phone;
	}

	protected String id(String phone) {
		return server().user(phone).get("Id").getAsString();
	}

	/** The employer's post in CITY, open for applications, approved by the operator if asked; returns its id. */
	protected String post(String employer, String title, boolean approve) throws Exception {
		LocalDate d = LocalDate.now();
		String id = JsonParser.parseString(api(employer, PWD, PublicStatic.FABUXINXI, "ZhaoGongBiaoTi", title, "XuQiuLeiXing", TRADE,
				"ZhaoGongRenShu", "3", "XingBieYaoQiu", "不限", "DaiYu", "150", "DaiYuDanWei", "元/天", "KaiGongShiJian", d.plusDays(5) + "",
				"QiShiBaoMing", d.minusDays(1) + "", "JieZhiBaoMing", d.plusDays(4) + "", "QiZhiShiJian", "5天", "ZGAddressProvince", "黑龙江省",
				"ZGAddressCity", CITY, "ZGAddressArea", "东安区", "GongZuoDiDian", "光华街1号", "ZhaoGongMiaoShu", "搬货", "LianXiRen", "王",
				"LianXiDianHua", employer)).getAsJsonObject().get("Id").getAsString();
		if (approve) server().approvePost(id);
		return id;
	}

	protected String send(String from, String to, String text) throws Exception {
		return api(from, PWD, PublicStatic.SENDMESSAGE, "JieShouRen", id(to) + ";", "Message", text, "LeiXing", "zixun");
	}

	/** Signs in as one who has dismissed the first-run tips and chosen CITY before. */
	protected Activity main(String role, String phone) throws Exception {
		return returning(role, phone, PWD, "黑龙江省 " + CITY, TIPS);
	}

	/** Opens the message tab of the main screen; returns its list. */
	protected ListView messages(Activity main) {
		boolean worker = main instanceof ZhaohuoMainActivity;
		click(main, worker ? R.id.ll_zhmain_xiaoxi : R.id.ll_zgmain_xiaoxi);
		return (ListView) main.findViewById(worker ? R.id.lv_fragment_zhmessage : R.id.lv_fragment_zgmessage);
	}

	/** Waits until the list shows n rows. */
	protected ListView rows(ListView lv, int n) throws Exception {
		waitFor(n + " rows", () -> lv.getCount() == n);
		return lv;
	}

	protected ListView list(Activity a, int id, int n) throws Exception {
		return rows((ListView) a.findViewById(id), n);
	}

	/** The text a row shows in the view id. */
	protected String row(ListView lv, int i, int id) {
		return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
	}

	protected void tap(ListView lv, int i) {
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** Long-presses the row and answers the delete dialog. */
	protected void delete(ListView lv, int i, boolean yes) {
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(i, null, lv), i, i);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.findViewById(yes ? R.id.bn_baoming_zhdialog_shaodeng : R.id.bn_baoming_zhdialog_tianxie).performClick());
	}
}
