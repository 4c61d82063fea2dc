package com.obnonix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.obnonix.model.ZhaoHuoListBean;
import com.obnonix.util.PublicStatic;


import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** What the worker-side tests share: posts and résumés made on the server, signing in as a returning worker, lists. */
public abstract class WorkerTest extends AppTest {
	static final String PWD = "gz1234", DIANGONG = "2B812FB4-0BD4-4777-AB9E-CD46F3AD7046";

	/** The employer's post at "省 市 区" with the pay (yuan a day), starting in `start` days, one site photo, approved; returns its id. */
	protected String post(String employer, String title, String place, int pay, int start) throws Exception {
		String[] p = place.split(" ");
		LocalDate d = LocalDate.now();
		String[] f = { "ZhaoGongBiaoTi", title, "XuQiuLeiXing", DIANGONG + "&", "ZhaoGongRenShu", "2", "XingBieYaoQiu", "男", "DaiYu",
				"" + pay, "DaiYuDanWei", "元/天", "KaiGongShiJian", "" + d.plusDays(start), "QiShiBaoMing", "" + d, "JieZhiBaoMing",
				"" + d.plusDays(start), "QiZhiShiJian", "3天", "ZGAddressProvince", p[0], "ZGAddressCity", p[1], "ZGAddressArea", p[2],
				"GongZuoDiDian", "工地1号", "ZhaoGongMiaoShu", "接线布管", "LianXiRen", "李工", "LianXiDianHua", employer, "BaoMingZiXun", "报名咨询",
				"ZGJingDu", "126.61", "ZGWeiDu", "45.71" };
		String b = "----b", cookie = cookie(employer, PWD);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < f.length; i += 2)
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + f[i] + "\"\r\n\r\n" + f[i + 1] + "\r\n").getBytes("UTF-8"));
		body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"0.jpg\"; filename=\"0.jpg\"\r\n\r\n").getBytes("UTF-8"));
		ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", body);
		body.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(PublicStatic.FABUXINXI).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", cookie);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
		try (OutputStream out = c.getOutputStream()) {
			body.writeTo(out);
		}
		String id = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().get("Id").getAsString();
		server().approvePost(id);
		return id;
	}

	/** A new account whose résumé on the server is complete; returns the phone. */
	protected String resume(String name) throws Exception {
		String phone = account(PWD);
		String[] cv = { "XingMing", name, "XingBie", "男", "ChuShengRiQi", "1990-05-01", "Remark", "肯干", "WorkExp", "电工八年", "Trades",
				DIANGONG + "&", "HeadPortraitUrl", "type_dian", "LianXiFangShi", phone, "WeixinHao", "wx" + phone };
		for (int i = 0; i < cv.length; i += 2)
			api(phone, PWD, PublicStatic.JIANLIBIANJI, "ColumnName", cv[i], "ColumnValue", cv[i + 1]);
		return phone;
	}

	/** Signs in as a worker who has seen the named first-run tips and, unless city is null, chose "省 市" before. */
	protected Activity worker(String phone, String city, String... tipsSeen) throws Exception {
		return returning("找活", phone, PWD, city, tipsSeen);
	}

	/** The tips of the worker's main screen, 挑活干, 我的 and the post detail. */
	static final String[] TIPS = { "zhaohuomainactivity_qiehuanchengshi", "zhaohuomainfragment_zuixinxinxi", "zhaohuomainactivity_fujinhuo",
			"zhaohuofragment_zhaohuoanshijianquyujiage", "zhaohuofragment_zhaohuomyfragment_xinxin", "zhaohuolistdetailactivity" };

	/** The titles of the list's posts, in the order shown. */
	protected List<String> titles(ListView lv) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			l.add(((ZhaoHuoListBean) lv.getAdapter().getItem(i)).getZhaoGongBiaoTi());
		return l;
	}

	/** Waits until the list shows n rows; returns their titles. */
	protected List<String> shows(final ListView lv, final int n) throws Exception {
		waitFor(n + " rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
		return titles(lv);
	}

	/** Opens the post from the home list and waits for its detail. */
	protected Activity open(Activity main, final String title) throws Exception {
		final ListView home = (ListView) main.findViewById(R.id.lv_fragment_zhmain);
		waitFor(title, () -> titles(home).contains(title));
		row(home, titles(home).indexOf(title));
		final Activity detail = next(main);
		waitFor("its detail", () -> text(detail, R.id.tv_zhaohuolistdetail_zhtitle).equals(title));
		return detail;
	}

	/** Waits until the list shows exactly these posts, in this order. */
	protected void shows(final ListView lv, String... titles) throws Exception {
		final List<String> l = Arrays.asList(titles);
		waitFor("the rows " + l, () -> lv.getAdapter() != null && titles(lv).equals(l));
	}
}
