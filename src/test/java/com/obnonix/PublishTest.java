/*
 * Fills in the employer's publish form field by field through its dialogs (a trade list with
 * ticks, a sex list, a calendar, three location wheels and the photo picker) and checks that each
 * choice is shown back in the form. Two submissions are refused on the device, first for a missing
 * registration range and then for a non-Chinese contact name, and server().post still finds
 * nothing after each. The third submission finishes the form, and the stored post's fields are
 * compared with the choices made. tap drives the custom CalendarView by working out a cell from
 * the date and dispatching touches at its centre.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnonix.view.CalendarView;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** The employer publishes a post for review. */
public class PublishTest extends AppTest {

	@Test
	public void publishReachesReviewWithItsPhoto() throws Exception {
		String phone = certified("abc123");
		Activity main = signIn("招工", phone, "abc123");
		click(main, R.id.tv_fragment_zgmain_zhaogong);
		final Activity fb = next(main);
		type(fb, R.id.et_zg_fabuzhaogong_title, "搬家力工急招");
		type(fb, R.id.et_zg_fabuzhaogong_daiyu, "200");
		type(fb, R.id.et_zg_fabuzhaogong_gzdddetail, "中山路1号");
		type(fb, R.id.et_zg_fabuzhaogong_zgms, "搬运家具");
		type(fb, R.id.et_zg_fabuzhaogong_zgrs, "3");
		// The contact name comes filled in before any typing; the test later replaces it and puts
		// it back.
		assertEquals("张工", text(fb, R.id.et_zg_fabuzhaogong_lxr));

		click(fb, R.id.tv_zg_fabuzhaogong_xqlx); // trades: tick 力工, confirm
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Lets the dialog's list lay out its rows, since getChildAt returns null for rows not yet
		// created.
		idle();
		((ListView) d.findViewById(R.id.lv_dialog_fabuzhaogong)).getChildAt(2).findViewById(R.id.iv_adapter_zg_fbzg).performClick();
		d.findViewById(R.id.bn_dialog_fabuzhaogong).performClick();
		assertEquals("力工", text(fb, R.id.tv_zg_fabuzhaogong_xqlx));
		click(fb, R.id.tv_zg_fabuzhaogong_xbyq);
		row((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_dialog_fabuzhaogong), 0);
		assertEquals("男", text(fb, R.id.tv_zg_fabuzhaogong_xbyq));

		click(fb, R.id.tv_zg_fabuzhaogong_kgsj); // 开工 today, then 1 January of next year
		// For today's date the month difference in tap is zero, so only the cell and the OK button
		// are tapped.
		tap(Calendar.getInstance(), false);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today, text(fb, R.id.tv_zg_fabuzhaogong_kgsj));
		Calendar newYear = Calendar.getInstance();
		newYear.set(newYear.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
		click(fb, R.id.tv_zg_fabuzhaogong_kgsj);
		// Here tap clicks the right arrow 12 + 0 − current month times, e.g. 12 + 0 − 4 = 8 clicks
		// when the current month is May (MONTH 4).
		tap(newYear, false);
		assertEquals(newYear.get(Calendar.YEAR) + "-01-01", text(fb, R.id.tv_zg_fabuzhaogong_kgsj));

		click(fb, R.id.tv_zg_fabuzhaogong_gzdd); // region: the 19th province 广东省, its 3rd city 深圳市, its 3rd district 南山区
		d = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) d.findViewById(R.id.wv_popchose_province)).setCurrentItem(18);
		((WheelView) d.findViewById(R.id.wv_popchose_city)).setCurrentItem(2);
		((WheelView) d.findViewById(R.id.wv_popchose_area)).setCurrentItem(2);
		// Confirmed after all three wheels are set; the indexes 18, 2 and 2 are zero-based
		// positions within the list that each parent wheel selects.
		d.findViewById(R.id.bn_popchose_ok).performClick();
		assertEquals("广东省深圳市南山区", text(fb, R.id.tv_zg_fabuzhaogong_gzdd));
		click(fb, R.id.tv_zg_fabuzhaogong_gzdd); // reopened, the wheels keep that district
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bn_popchose_ok).performClick();
		assertEquals("广东省深圳市南山区", text(fb, R.id.tv_zg_fabuzhaogong_gzdd));

		click(fb, R.id.iv_zg_fabuzhaogong_addxczs); // a photo picked from the gallery
		Activity photos = next(fb);
		click(photos, R.id.bn_xuanzetupian);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bn_dialog_xuanzetupian_xc).performClick();
		// The gallery pick goes out as a started activity, and the test answers it with
		// receiveResult instead of a real gallery.
		Intent gallery = shadowOf(photos).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File jpeg = new File(fb.getFilesDir(), "site.jpg");
		// A real 32×24 JPEG is written so the app can decode the picked file and later upload it.
		ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
		// The button's label changes to 完成 once a photo is held, and the second click returns the
		// selection.
		assertEquals("完成", text(photos, R.id.bn_xuanzetupian));
		click(photos, R.id.bn_xuanzetupian);
		result(fb, photos);
		assertEquals(1, ((GridView) fb.findViewById(R.id.gv_zg_fabuzhaogong)).getAdapter().getCount());

		// The preview opens from the unsent form and shows the same title and photo count.
		click(fb, R.id.tv_zg_fabuzhaogong_more);
		Activity preview = next(fb);
		assertEquals("招工标题：搬家力工急招", text(preview, R.id.tv_zhaogongyulan_zhaogongtitle));
		assertEquals(1, ((GridView) preview.findViewById(R.id.gv_zhaogongyulan)).getAdapter().getCount());
		click(fb, R.id.tv_zg_fabuzhaogong_xieyi);
		assertEquals(UserAgreementActivity.class.getName(), next(fb).getClass().getName());

		click(fb, R.id.bn_zg_fabuzhaogong_tijiaoshenhe); // no registration range yet, then today only
		assertEquals("检查一下是否有未填项", toast());
		// Null here shows that the refused submission left nothing stored on the server under this
		// title.
		assertNull(server().post("搬家力工急招"));
		click(fb, R.id.tv_zg_fabuzhaogong_qzsj);
		// With range true, tap taps today's cell twice, giving a one-day range that shows as
		// day至day.
		tap(Calendar.getInstance(), true);
		String day = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
		assertEquals(day + "至" + day, text(fb, R.id.tv_zg_fabuzhaogong_qzsj));

		type(fb, R.id.et_zg_fabuzhaogong_lxr, "Zhang");
		click(fb, R.id.bn_zg_fabuzhaogong_tijiaoshenhe);
		// With the range now filled in, the name check is the next refusal on submit.
		assertEquals("联系人姓名只能是汉字", toast());
		assertNull(server().post("搬家力工急招"));

		type(fb, R.id.et_zg_fabuzhaogong_lxr, "张工");
		click(fb, R.id.bn_zg_fabuzhaogong_tijiaoshenhe);
		waitFor("submitted", new Callable<Boolean>() {
			public Boolean call() {
				return fb.isFinishing();
			}
		});
		assertEquals("提交成功", toast());
		JsonObject post = server().post("搬家力工急招");
		assertEquals("daishenhe", post.get("ZhuangTai").getAsString());
		// The single trade is sent as its id followed by "&", the same separator ResumeTest sees
		// between two trades.
		assertEquals("531E59C2-773D-4EC5-A249-00A0D402CC53&", post.get("XuQiuLeiXing").getAsString());
		assertEquals("男", post.get("XingBieYaoQiu").getAsString());
		assertEquals("广东省深圳市南山区", post.get("ZGAddressProvince").getAsString() + post.get("ZGAddressCity").getAsString()
				+ post.get("ZGAddressArea").getAsString());
		// The pay unit was never picked, so this is the form's default.
		assertEquals("元/天", post.get("DaiYuDanWei").getAsString());
		// The server holds the start date with slashes and may have more after the day, hence
		// startsWith.
		assertTrue(post.get("KaiGongShiJian").getAsString().startsWith(newYear.get(Calendar.YEAR) + "/01/01"));
		// The photo is stored as an upload path, not the local file path, which shows it was sent
		// to the server.
		assertTrue(post.get("XianChangZhaoPian").getAsString().matches("/upload/[^&]+\\.jpg"));
	}

	/** Turns the open calendar on to the day's month, taps its cell (twice for a range), then the OK button. */
	private void tap(Calendar day, boolean range) {
		// tap must be called right after the click that opens the calendar, since it works on the
		// latest dialog.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		idle();
		Calendar now = Calendar.getInstance();
		// Counts whole months between now and the day across years; a day in the current or an
		// earlier month gives zero or less, so no arrow is clicked.
		for (int m = (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH); m > 0; m--)
			d.findViewById(R.id.ibn_dialog_calendar_right).performClick();
		CalendarView cv = (CalendarView) d.findViewById(R.id.cv_dialog_calendar);
		Calendar c = (Calendar) day.clone();
		// The cell index is (day of month − 1) + (weekday of the 1st − 1), with Calendar.SUNDAY =
		// 1 as the first column; for a 1st that is a Thursday (5), cell = 0 + 4 = 4, column 4 of
		// the first week.
		int cell = c.get(Calendar.DAY_OF_MONTH) - 1;
		c.set(Calendar.DAY_OF_MONTH, 1);
		cell += c.get(Calendar.DAY_OF_WEEK) - 1;
		// x is the column's centre and y skips one row height above the first week; on a 700×700
		// view cell 4 gives (4.5 × 100, 1.5 × 100) = (450, 150).
		float x = (cell % 7 + 0.5f) * cv.getWidth() / 7, y = (cell / 7 + 1.5f) * cv.getHeight() / 7;
		// In range mode the same cell gets two full down-up taps, so the range starts and ends on
		// that day.
		for (int i = range ? 2 : 1; i > 0; i--) {
			cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		}
		// The OK button carries the tapped date or range back into the form.
		d.findViewById(R.id.bn_dialog_calendar).performClick();
	}
}
