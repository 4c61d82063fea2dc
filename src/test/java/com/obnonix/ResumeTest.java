/*
 * Edits each part of the worker's résumé through its screen or dialog, then checks the value on
 * the server through saved and on the device through saves. saves relies on toasts, which editor
 * sets to the toast count when the editor opens and which the test raises by one for each refusal,
 * so each wait asks for an exact total. The first test reopens the editor to check that trades,
 * experience and contact come back. The second checks the basic-information form across a refusal
 * and two confirmations, then a photo upload, then the preview.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import com.obnonix.adapter.ChoseAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The worker's résumé, each part saved on the server and shown again, and its preview. */
public class ResumeTest extends WorkerTest {

	/**
	 * Set by each test before saved is called.
	 */
	private String phone;
	/**
	 * Expected total, not a live count: refusal toasts are added by hand so saves can wait for an
	 * exact sum.
	 */
	private int toasts; // shown so far

	/** Opens the résumé editor from 我的. */
	private Activity editor(Activity main) {
		// Switches to the 我的 tab first, then opens the résumé row on it.
		click(main, R.id.ll_zhmain_grzx);
		click(main, R.id.rl_fragment_zhaohuomy_geren);
		Activity cv = next(main);
		// Counting starts here, so toasts from sign-in and earlier screens are not counted.
		toasts = ShadowToast.shownToastCount();
		return cv;
	}

	private String saved(String column) {
		// Reads the server's record at each call, so every check sees the latest value.
		return server().user(phone).get(column).getAsString();
	}

	/** Waits for n more save toasts (each shown once the server took its value) and for the device to store the value. */
	private void saves(int n, final String key, final String value) throws Exception {
		// Both conditions are awaited together, and the count must match exactly, so any extra
		// toast keeps the wait false.
		toasts += n;
		waitFor(n + " saves", () -> ShadowToast.shownToastCount() == toasts && value.equals(prefs().getString(key, "")));
	}

	@Test
	public void avatarTradesExperienceAndContactAreSavedAndShownAgain() throws Exception {
		phone = account(PWD);
		Activity main = worker(phone, "黑龙江省 哈尔滨市", TIPS), cv = editor(main);
		click(cv, R.id.tv_zh_jianlibianji_addtouxiang);
		Activity avatars = next(cv);
		row((GridView) avatars.findViewById(R.id.gv_zh_touxiangxuanze), 2);
		result(cv, avatars);
		// The third avatar (index 2) is stored by its name, not as an upload path.
		saves(1, "HeadPortraitUrl", "type_li");
		assertEquals("type_li", saved("HeadPortraitUrl"));

		click(cv, R.id.tv_zh_jianlibianji_addqiuzhiyixiang);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		idle();
		ListView trades = (ListView) d.findViewById(R.id.lv_dialog_fabuzhaogong);
		trades.getChildAt(0).findViewById(R.id.iv_adapter_zg_fbzg).performClick(); // 电工
		trades.getChildAt(2).findViewById(R.id.iv_adapter_zg_fbzg).performClick(); // 力工
		d.findViewById(R.id.bn_dialog_fabuzhaogong).performClick();
		click(cv, R.id.tv_zh_jianlibianji_addqiuzhiyixiang); // 保存
		// Both ticked trades go into one value: DIANGONG's id, "&", the other id, and a trailing
		// "&".
		saves(1, "Trades", DIANGONG + "&531E59C2-773D-4EC5-A249-00A0D402CC53&");
		assertEquals(DIANGONG + "&531E59C2-773D-4EC5-A249-00A0D402CC53&", saved("Trades"));

		click(cv, R.id.tv_zh_jianlibianji_addgongzuojingyan);
		type(cv, R.id.et_zh_jianlibianji_showgongzuojingyan, "做过赌博机维修");
		click(cv, R.id.tv_zh_jianlibianji_addgongzuojingyan);
		// The blocked word is caught on the device and nothing is saved.
		assertEquals("您输入的工作经验内容含有屏蔽字，请修改输入内容", toast());
		// This toast is not a save, so it is counted by hand before saves adds the next one.
		toasts++;
		type(cv, R.id.et_zh_jianlibianji_showgongzuojingyan, "电工八年");
		click(cv, R.id.tv_zh_jianlibianji_addgongzuojingyan);
		saves(1, "WorkExp", "电工八年");
		assertEquals("电工八年", saved("WorkExp"));

		click(cv, R.id.tv_zh_jianlibianji_addlianxifangshi);
		type(cv, R.id.et_zh_jianlibianji_showlianxifangshi_sjh, "13900001111");
		type(cv, R.id.et_zh_jianlibianji_showlianxifangshi_wxh, "dian_li");
		click(cv, R.id.tv_zh_jianlibianji_addlianxifangshi);
		// Two saves, one each for phone and WeChat; only the WeChat key is awaited on the device.
		saves(2, "WeiXinHao", "dian_li");
		assertEquals("13900001111", saved("LianXiFangShi"));
		// The server column is spelled WeixinHao, while the device key is WeiXinHao.
		assertEquals("dian_li", saved("WeixinHao"));

		Activity again = editor(main);
		// Shown in a different order from the ticking: 力工 before 电工.
		assertEquals("力工,电工", text(again, R.id.tv_zh_jianlibianji_showqiuzhiyixiang));
		assertEquals("电工八年", text(again, R.id.et_zh_jianlibianji_showgongzuojingyan));
		assertEquals("dian_li", text(again, R.id.et_zh_jianlibianji_showlianxifangshi_wxh));
		// With an avatar saved, the button reads 编辑.
		assertEquals("编辑", text(again, R.id.tv_zh_jianlibianji_addtouxiang));
		click(again, R.id.tv_zh_jianlibianji_addqiuzhiyixiang); // the saved trades come ticked
		// getSelectedIds returns the same string that was saved, so reopening restores the ticks.
		assertEquals(DIANGONG + "&531E59C2-773D-4EC5-A249-00A0D402CC53&", ((ChoseAdapter) ((ListView) ShadowAlertDialog
				.getLatestAlertDialog().findViewById(R.id.lv_dialog_fabuzhaogong)).getAdapter()).getSelectedIds());
	}

	@Test
	public void basicInformationKeepsTheBirthDateAndAbilityPhotosAreUploadedThenPreviewed() throws Exception {
		phone = account(PWD);
		Activity cv = editor(worker(phone, "黑龙江省 哈尔滨市", TIPS));
		click(cv, R.id.tv_zh_jianlibianji_addjibenxinxi);
		Activity basic = next(cv);
		type(basic, R.id.et_zhaohuo_jibenxinxi_username, "Zhang");
		type(basic, R.id.et_zhaohuo_jibenxinxi_userjianjie, "踏实肯干");
		click(basic, R.id.tv_zhaohuo_jibenxinxi_usersex);
		row((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_dialog_fabuzhaogong), 1); // 女
		click(basic, R.id.tv_zhaohuo_jibenxinxi_userage);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 4 is May; the device stores it as "1990-5-1" and
		// the server as 1990-05-01.
		date.updateDate(1990, 4, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The age depends on today's date, so only the suffix is checked.
		assertTrue(text(basic, R.id.tv_zhaohuo_jibenxinxi_userage).endsWith("岁"));
		click(basic, R.id.tv_zh_jibenxinxi_more);
		assertEquals("姓名必须是中文", toast());
		toasts++;
		type(basic, R.id.et_zhaohuo_jibenxinxi_username, "张丽");
		click(basic, R.id.tv_zh_jibenxinxi_more);
		result(cv, basic);
		saves(4, "NianLing", "1990-5-1"); // name, sex, birth date, introduction
		assertEquals("张丽", saved("XingMing"));
		assertEquals("女", saved("XingBie"));
		assertEquals("踏实肯干", saved("Remark"));
		assertTrue(saved("ChuShengRiQi").startsWith("1990-05-01"));

		click(cv, R.id.tv_zh_jianlibianji_addjibenxinxi); // opened again and confirmed unchanged
		basic = next(cv);
		click(basic, R.id.tv_zh_jibenxinxi_more);
		result(cv, basic);
		// Confirming the unchanged form saves all four fields again and keeps the birth date.
		saves(4, "NianLing", "1990-5-1");
		assertTrue(saved("ChuShengRiQi").startsWith("1990-05-01"));

		click(cv, R.id.tv_zh_jianlibianji_addnenglizhanshi);
		Activity photos = next(cv);
		click(photos, R.id.bn_xuanzetupian);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bn_dialog_xuanzetupian_xc).performClick();
		Intent gallery = shadowOf(photos).getNextStartedActivity();
		File jpeg = new File(cv.getFilesDir(), "skill.jpg");
		ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
		click(photos, R.id.bn_xuanzetupian); // 完成
		result(cv, photos);
		// The device keeps the local path followed by ";", while the server's value holds an
		// upload path instead.
		saves(1, "NengLiZhanShi", jpeg.getPath() + ";");
		assertTrue(saved("NengLiZhanShi").matches("/upload/[^;]+\\.jpg;"));

		click(cv, R.id.ll_zh_jianlibianji_more);
		Activity preview = next(cv);
		assertTrue(text(preview, R.id.tv_zh_jianliyulan_showjbxx).startsWith("姓名：张丽\n性别：女\n年龄："));
		assertEquals(1, ((GridView) preview.findViewById(R.id.gv_zh_jianliyulan_shownlzs)).getAdapter().getCount());
	}
}
