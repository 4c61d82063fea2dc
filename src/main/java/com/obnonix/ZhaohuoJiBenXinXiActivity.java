/*
 * Edits a worker's basic profile (name, sex, birth date shown as age, and a one-line intro),
 * seeded from Intent extras and returned to the caller through setResult. initView binds the views
 * and listeners before reFrushUI fills them once. Sex is picked from a list dialog and age from a
 * date picker limited to 16 to 100 years, while a watcher mirrors the intro length. Two fields
 * carry the birth date: chushengriqi seeds the picker, and lastbirthday holds the latest accepted
 * date, which the more button sends back as zhuserage.
 */
package com.obnonix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.adapter.ChoseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ZhaohuoJiBenXinXiActivity extends Activity {

	private AlertDialog chosedlg;					//展示性别的对话框
	private ChoseAdapter choseadapter;				//展示性别对话框ListView的适配器
	private TextView tv_more;						//更多按钮
	private ImageView iv_back;						//返回按钮
	/**
	 * The sex dialog's row click indexes this array by row position, so position 0 yields 男 and
	 * position 1 yields 女.
	 */
	private String chosesex[] = {"男", "女"};		//用来盛装性别
	private TextView tv_usersex;					//性别文本框
	private TextView tv_userage;					//年龄文本框
	private EditText et_userjianjie;				//简介编辑框
	private TextView tv_jianjiezishu;				//简介字数文本框
	private EditText et_username;					//用户名编辑框
	public static ZhaohuoJiBenXinXiActivity activity;
	/**
	 * Set only in reFrushUI; an empty or "null" value makes the picker fall back to its default
	 * date.
	 */
	private String chushengriqi = "";							//用于存储出生日期
	/**
	 * Parses the incoming birth date with a numeric zone, such as "1990-05-01T08:00:00+0800";
	 * dateFormat then reduces it to "1990-05-01".
	 */
	SimpleDateFormat tempdateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ssZ");
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaohuo_jibenxinxi);
		activity = this;
		initView();
		reFrushUI();
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_zh_jibenxinxi_back);
		tv_more = (TextView) findViewById(R.id.tv_zh_jibenxinxi_more);
		et_username = (EditText) findViewById(R.id.et_zhaohuo_jibenxinxi_username);
		tv_usersex = (TextView) findViewById(R.id.tv_zhaohuo_jibenxinxi_usersex);
		tv_userage = (TextView) findViewById(R.id.tv_zhaohuo_jibenxinxi_userage);
		et_userjianjie = (EditText) findViewById(R.id.et_zhaohuo_jibenxinxi_userjianjie);
		tv_jianjiezishu = (TextView) findViewById(R.id.tv_zhaohuo_jibenxinxi_userjianjiezishu);
		et_userjianjie.addTextChangedListener(textWatcher);
		MyOnClick myOnClick = new MyOnClick();
		iv_back.setOnClickListener(myOnClick);
		tv_more.setOnClickListener(myOnClick);
		tv_usersex.setOnClickListener(myOnClick);
		tv_userage.setOnClickListener(myOnClick);
	}

	/**
	 * 刷新界面
	 */
	private void reFrushUI() {
		String xingming = getIntent().getStringExtra("xingming");
		String xingbie = getIntent().getStringExtra("xingbie");
		String nianling = getIntent().getStringExtra("nianling");
		String jianjie = getIntent().getStringExtra("yijuhuajianjie");
		String csrq = getIntent().getStringExtra("chushengriqi");
		// If the ages extra equals "123", the age field is cleared; any other value is shown as
		// given. A non-empty nianling below overwrites either result.
		Log.e("ages", getIntent().getStringExtra("ages"));
		if(!getIntent().getStringExtra("ages").equals("123")){
			tv_userage.setText(getIntent().getStringExtra("ages"));
		}else{
			tv_userage.setText("");
		}
		
		// A date this screen wrote ("1990-5-1") or one without a zone does not parse; its date
		// part before 'T' is kept, so 确定 sends it back unchanged. With no date the picker opens
		// 30 years back.
		try {
			chushengriqi = dateFormat.format(tempdateFormat.parse(csrq));
			lastbirthday = chushengriqi;
		} catch (ParseException e1) {
			chushengriqi = lastbirthday = csrq.split("T")[0];
			e1.printStackTrace();
		}
		// Each field is overwritten only when its extra is non-null, non-empty and not the literal
		// text "null"; otherwise the layout's default text stays.
		if (xingming != null) {
			if (!xingming.equals("")) {
				if (!xingming.equals("null")) {
					et_username.setText(xingming);
				}
			}
		}
		if (xingbie != null) {
			if (!xingbie.equals("")) {
				if (!xingbie.equals("null")) {
					tv_usersex.setText(xingbie);
				}
			}
		}
		if (nianling != null) {
			if (!nianling.equals("")) {
				if (!nianling.equals("null")) {
					// Adds the 岁 suffix only once, so "25" and "25岁" both display as "25岁".
					if(nianling.contains("岁")){
						tv_userage.setText(nianling);
					}else{
						tv_userage.setText(nianling+"岁");
					}
					
				}
			}
		}
		if (jianjie != null) {
			if (!jianjie.equals("")) {
				if (!jianjie.equals("null")) {
					et_userjianjie.setText(jianjie);
				}
			}
		}
	}

	private class MyOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_zh_jibenxinxi_back:
				activity.finish();
				break;
			case R.id.tv_zh_jibenxinxi_more:
				// Name, intro and sex are trimmed and required; age is neither trimmed nor
				// required.
				String username = et_username.getText().toString().trim();
				String jianjie = et_userjianjie.getText().toString().trim();
				String usersex = tv_usersex.getText().toString().trim();
				String userage = tv_userage.getText().toString();
				if (!username.equals("") && !jianjie.equals("")
						&& !usersex.equals("")) {
					if(!checkNameChese(username)){
						Toast.makeText(ZhaohuoJiBenXinXiActivity.this, "姓名必须是中文", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent();
						intent.putExtra("zhusername", username);
						intent.putExtra("zhusersex", usersex);
						// zhuserage carries the birth date string, while zhuserages carries only
						// the number before 岁: "25岁" gives "25", and an empty age gives "".
						intent.putExtra("zhuserage",lastbirthday);
						intent.putExtra("zhuserages",userage.split("岁")[0]);
						intent.putExtra("zhuserjianjie", jianjie);
						// RESULT_OK is set only on this valid path; leaving by the back icon
						// finishes without setting a result.
						setResult(RESULT_OK, intent);
						activity.finish();
					}
				}else{
					Toast.makeText(ZhaohuoJiBenXinXiActivity.this, "请检查是否有未填写项", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_zhaohuo_jibenxinxi_usersex:
				choseSexDialog();
				break;
			case R.id.tv_zhaohuo_jibenxinxi_userage:
				choseChuShengRiQi();
				break;
			}
		}
	}
	/**
	 * Starting date for the next picker, recomputed on every open from chushengriqi or today.
	 */
	int year;
	int month;
	int day;
	String lastbirthday = "";

	DatePickerDialog pickerDialog = null;
	/**
	 * 选择出生日期
	 */
	private void choseChuShengRiQi() {
		final Calendar calendar = Calendar.getInstance();
		if(chushengriqi.equals("")||chushengriqi.equals("null")){
			year = calendar.get(Calendar.YEAR) - 30;
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}else{
			// Parsing each part with parseInt accepts both padded and unpadded dates, so
			// "1990-05-01" and "1990-5-1" both give year 1990, day 1.
			String[] temptime = chushengriqi.split("-");
			year = Integer.parseInt(temptime[0]);
			// 日期串中的月份从1开始，DatePicker的月份从0开始
			month = Integer.parseInt(temptime[1]) - 1;
			day = Integer.parseInt(temptime[2]);
		}
		pickerDialog = new DatePickerDialog(this,
				DatePickerDialog.THEME_HOLO_LIGHT,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String yearresult = String.valueOf(year);
						String monthresult = String.valueOf(monthOfYear+1);
						String dayresult = String.valueOf(dayOfMonth);
						// Age is the difference of calendar years only, with month and day
						// ignored: a date exactly 16 calendar years back passes even if that
						// birthday has not yet come this year.
						int checkDate = calendar.get(Calendar.YEAR)-Integer.parseInt(yearresult);
						// A rejected date only shows a toast; lastbirthday and the age text keep
						// their previous values.
						if(checkDate<16){
							showToast("年龄不能小于16岁，请重新选择");
						}else if(checkDate>100){
							showToast("年龄不能超过100岁，请重新选择");
						}else{
							// Stored without zero padding, so May 1 becomes "1990-5-1".
							// chushengriqi is not changed here, so the picker reopens at the date
							// loaded in reFrushUI.
							lastbirthday = yearresult+"-"+monthresult+"-"+dayresult;
							tv_userage.setText(checkDate+"岁");
							pickerDialog.dismiss();
						}
					}
				}, year, month, day);
		pickerDialog.show();
	}

	/**
	 * 选择性别对话框
	 */
	private void choseSexDialog() {

		// The window is sized and given its content after show(): full screen width and 20% of
		// screen height, so a 1920 px tall screen gets a 384 px dialog.
		chosedlg = new AlertDialog.Builder(this).create();
		chosedlg.show();
		Window window = chosedlg.getWindow();
		WindowManager.LayoutParams params = chosedlg.getWindow()
				.getAttributes();
		params.width = this.getResources().getDisplayMetrics().widthPixels;
		params.height = (int) ((this.getResources().getDisplayMetrics().heightPixels) * 0.2);
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setContentView(R.layout.dialog_fabuzhaogong);
		// With the button hidden and outside touches ignored, tapping a row is how a choice is
		// made and the dialog closed.
		chosedlg.setCanceledOnTouchOutside(false);
		ListView listView = (ListView) window
				.findViewById(R.id.lv_dialog_fabuzhaogong);
		Button bn_tanchuang = (Button) window
				.findViewById(R.id.bn_dialog_fabuzhaogong);
		bn_tanchuang.setVisibility(View.GONE);
		choseadapter = new ChoseAdapter(this, 0, "");
		listView.setAdapter(choseadapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chosedlg.dismiss();
				tv_usersex.setText(chosesex[position]);
			}
		});
	}

	/**
	 * onTextChanged keeps the current text and afterTextChanged shows its length against 30, so 12
	 * characters read "12/30". It is attached before reFrushUI runs, so a preloaded intro also
	 * updates the counter.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			tv_jianjiezishu.setText(temp.length() + "/" + 30);
		}
	};

	/**
	 * 显示吐司
	 */
	private void showToast(String text) {
		// Uses the static instance as the context, so it relies on activity still being set.
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
	
	//判断字符是否是中文
	private boolean isChinese(char c){
		// Besides CJK ideographs, characters from the punctuation and full-width blocks also pass:
		// 张三 and the full-width Ａ are accepted, while an ASCII letter or a space is rejected.
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS){
			return true;
		}
		return false;
	}
	//判断字符串是否全是中文
	private boolean checkNameChese(String name) {
	    // An empty name returns true because the loop never runs; the caller rejects empty names
	    // before calling this.
	    boolean res = true;
	    char[] cTemp = name.toCharArray();
	    for (int i = 0; i < name.length(); i++) {
	        if (!isChinese(cTemp[i])) {
	        	res = false;
	            break;
	        }
	    }
	    return res;
	}

}
