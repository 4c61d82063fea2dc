/*
 * Lets the user build a short list of images, seeded from intent extras and extended or edited
 * through the camera or the gallery, then hands the final paths back to the caller. initView fills
 * imgpth from up to five extras and binds the grid adapter. picDialog starts either picker,
 * onActivityResult feeds the chosen path into showImg, and the adapter redraws from imgpth. The
 * list, the pending replace index xiuGaiItem and the last picked path picturePath are shared by
 * all these steps. xiuGaiItem must be set before picDialog opens so that the next result replaces
 * that slot instead of appending.
 */
package com.obnonix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.model.XuanZeTuPianBean;
import com.obnonix.view.ZiDingYiGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择图片的页面
 */
@SuppressLint("SdCardPath")
public class XuanZeTuPianActivity extends Activity{
	
	/**
	 * Points at the most recently created instance; onDestroy clears it only while it still refers
	 * to that same instance.
	 */
	public static XuanZeTuPianActivity activity;
	//拍照的标识
	public static final int CAMERA = 1001;
	//图片的标识
	public static final int PICTURE = 1002;
	private ImageView iv_back;
	private TextView tv_more;
	//列表项里显示的图片
	private ImageView iv_adaptertp;
	//修改所要用到的删除和更新按钮
	private TextView tv_del,tv_upd,tv_add;
	//提示语还有完成按钮
	private TextView tv_hint;
	private Button bn;
	private MyAdapter adapter;
	private ZiDingYiGridView gv;
	private AlertDialog dlg;
	//imageload加载图片
	private ImageLoader imageLoader = null;
	//点击相机或者相册获取照片的路径
	private String picturePath = "";
	/**
	 * Folder under the external storage root where getPicture creates and names camera photos.
	 */
	private String path = Environment.getExternalStorageDirectory().toString()+"/DCIM/Camera";
	//存放图片路径的集合
	private List<XuanZeTuPianBean> imgpth = new ArrayList<XuanZeTuPianBean>();
	//修改上传张数的时候用到
	private int xiuGaiItem = -1;
	
	/**
	 * The ImageLoader instance is fetched before initView, so it is ready when the grid built
	 * there first calls getView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanzetupian);
		activity = this;
		imageLoader = ImageLoader.getInstance();
		initView();
	}
	
	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
	
	//控件初始化的方法
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_xuanzetupian_back);
		tv_more = (TextView) findViewById(R.id.tv_xuanzetupian_more);
		tv_add = (TextView) findViewById(R.id.tv_xuanzetupian_add);
		gv = (ZiDingYiGridView) findViewById(R.id.gv_xuanzeshijian);
		tv_hint = (TextView) findViewById(R.id.tv_xuanzetupian_hint);
		bn = (Button) findViewById(R.id.bn_xuanzetupian);
		
		// Each of the five extras becomes a list entry only when it is non-null and non-empty, in
		// extra order, so gaps close up: if only 01 and 03 are set, the list holds two entries at
		// positions 0 and 1.
		Intent intent = getIntent();
		
		String img1 = intent.getStringExtra("zgtupianzhanshi01");
		String img2 = intent.getStringExtra("zgtupianzhanshi02");
		String img3 = intent.getStringExtra("zgtupianzhanshi03");
		String img4 = intent.getStringExtra("zgtupianzhanshi04");
		String img5 = intent.getStringExtra("zgtupianzhanshi05");
		if(img1 != null && !img1.equals("")){
			XuanZeTuPianBean xuanze = new XuanZeTuPianBean();
			xuanze.setImgpath(img1);
			imgpth.add(xuanze);
		}
		if(img2 != null && !img2.equals("")){
			XuanZeTuPianBean xuanze = new XuanZeTuPianBean();
			xuanze.setImgpath(img2);
			imgpth.add(xuanze);
		}
		if(img3 != null && !img3.equals("")){
			XuanZeTuPianBean xuanze = new XuanZeTuPianBean();
			xuanze.setImgpath(img3);
			imgpth.add(xuanze);
		}
		if(img4 != null && !img4.equals("")){
			XuanZeTuPianBean xuanze = new XuanZeTuPianBean();
			xuanze.setImgpath(img4);
			imgpth.add(xuanze);
		}
		if(img5 != null && !img5.equals("")){
			XuanZeTuPianBean xuanze = new XuanZeTuPianBean();
			xuanze.setImgpath(img5);
			imgpth.add(xuanze);
		}
		adapter = new MyAdapter();
		gv.setAdapter(adapter);
		MyOnClick onClick = new MyOnClick();
		iv_back.setOnClickListener(onClick);
		tv_add.setOnClickListener(onClick);
		tv_more.setOnClickListener(onClick);
		bn.setOnClickListener(onClick);
		
		// The button text also serves as the mode flag, because MyOnClick compares it with "上传图片"
		// to choose between opening the picker and returning results.
		if(imgpth.size() == 0){
			bn.setText("上传图片");
			tv_add.setVisibility(View.GONE);
			tv_hint.setVisibility(View.VISIBLE);
		}else{
			bn.setText("完成");
			tv_add.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 返回图片url的方法
	 */
	private void resultImgUrl(){
		// Every path is written twice: as extra "zhtp"+i counting from 0, and as preference
		// "zhnlzs0"+(i+1) counting from 1, so three images give zhtp0..zhtp2 and
		// zhnlzs01..zhnlzs03. The caller also gets the count in "tpsize".
		Intent intent = new Intent();
		SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", 0);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		for(int i = 0 ;i < imgpth.size(); i++){
			intent.putExtra("zhtp"+i, imgpth.get(i).getImgpath());
			edit.putString("zhnlzs0"+(i+1), imgpth.get(i).getImgpath()).commit();
		}
		if(imgpth.size() == 0){
			edit.putString("NengLiZhanShi", "").commit();
		}
		intent.putExtra("tpsize", imgpth.size());
		//设置状态码
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 显示吐司的方法
	 * @param text
	 */
	private void showToast(String text) {
		// Uses the static activity field as the Context, which is this instance while it is alive.
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 使用对话框显示对话框照相或者从相册获得的方法
	 */
	public void picDialog(){
		// The dialog is shown first, then its window is stretched to the full screen width in
		// pixels and given the custom layout.
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
		attributes.width = getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(attributes);
		window.setContentView(R.layout.dialog_xuanzetupian);
		//不能点击对话框外关闭对话框
		dlg.setCanceledOnTouchOutside(false);
		Button bn_xiangce = (Button) window.findViewById(R.id.bn_dialog_xuanzetupian_xc);
		bn_xiangce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The gallery result comes back under PICTURE and is handled in onActivityResult.
				Intent intent = new Intent(Intent.ACTION_PICK,
	                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICTURE);
				dlg.dismiss();
			}
		});
		Button bn_takephoto = (Button) window.findViewById(R.id.bn_dialog_xuanzetupian_tp);
		bn_takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera writes to EXTRA_OUTPUT and does not return the path, so it is kept
				// here for onActivityResult; it is null when no storage is mounted or the camera folder
				// cannot be created.
				picturePath = getPicture();
				dlg.dismiss();
			}
		});
	}
	
	/**
	 * 打开该手机自带的照相机获得图片的方法
	 */
	@SuppressLint("SimpleDateFormat")
	public String getPicture(){
		// Returns null when storage is not mounted or the folder cannot be made, and otherwise the
		// target file path, e.g. path + "/IMG_yyyyMMdd_HHmmss.jpg".
		String pth = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date date = new Date(System.currentTimeMillis());//系统当前时间
		String name = "IMG_"+simpleDateFormat.format(date)+".jpg";
		File savepth = new File(path);
		File takePicture = new File(path+"/"+name);
		//判断sd卡是否挂载成功
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			//如果文件不存在创建文件
			if(!savepth.exists()){
				savepth.mkdirs();//创建上级目录
			}
			// Checks again after mkdirs, because creating the folder can fail without throwing.
			if(!savepth.exists()){
				showToast("拍照失败");
				return pth;
			}
			//相机启动意图
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			//设置照片路径参数
			Uri uri = Uri.fromFile(takePicture);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			//开启相机执行拍照，将照片存入路径
			startActivityForResult(intent,CAMERA);	
			// The path is returned as soon as the camera starts, before any photo exists, and
			// onActivityResult only uses it on RESULT_OK.
			pth = takePicture.getPath();
		}else{
			showToast("手机没有存储卡");
		}
		return pth;
	}
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//拍照
		if(requestCode == CAMERA){
			if(resultCode == RESULT_OK){
				showImg(imgpth.size(), picturePath);
				tv_hint.setVisibility(View.GONE);
				bn.setText("完成");
			}else{
				picturePath = "";
				showToast("拍照失败");
			}
		}else if(requestCode == PICTURE && resultCode == RESULT_OK){
			try {
				//如果data不为空，获取图片的路径
				if(data != null){
					Uri uri = data.getData();
					if(uri != null){
						picturePath = getRealPathFromURI(uri);
						try {
							//显示图片
							showImg(imgpth.size(), picturePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						tv_hint.setVisibility(View.GONE);
						bn.setText("完成");
					}else{
						showToast("从相册获取图片失败");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * 展示图片的方法
	 * @param id 
	 * @param url
	 */
	private void showImg(int id,String url) {
		// The id stored as idloc is the list size at call time. A pending xiuGaiItem replaces that
		// index and is reset to -1, while otherwise the entry is appended only while the list
		// holds fewer than six.
		if(!tv_add.isShown()){
			tv_add.setVisibility(View.VISIBLE);
		}
		XuanZeTuPianBean xuanze = new XuanZeTuPianBean();
		xuanze.setIdloc(id);
		xuanze.setImgpath(url);
		if(xiuGaiItem != -1){
			imgpth.set(xiuGaiItem, xuanze);
			xiuGaiItem = -1;
		}else{
			if(imgpth.size() < 6){
				imgpth.add(xuanze);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 根据uri获取图片的真实路径，查询失败时返回uri自身的路径
	 * @param contentUri
	 * @return
	 */
	public String getRealPathFromURI(Uri contentUri) {
		// Reads the media DATA column for the URI, and falls back to contentUri.getPath() when
		// there is no row, the value is null or the query throws.
		String result;
		try {
			//图片路径关键字
			String[] proj = { MediaStore.Images.Media.DATA };
			//conetenturl,获取内容提供者对象，projection投影，selection：查询条件，1selectionArgs 查询条件？ ， sortorder：排序的字段
	        Cursor cursor = managedQuery(contentUri, proj, null,
	                null, null);
	        int column_index = cursor
	                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        result = cursor.moveToFirst() ? cursor.getString(column_index) : null;
	        if(result == null){
	        	result = contentUri.getPath();
	        }
		} catch (Exception e) {
			result = contentUri.getPath();
		}
		return result;
	}
	
	/**
	 * Each getView inflates a fresh row and reassigns the activity's iv_adaptertp, tv_upd and
	 * tv_del fields to that row's views. isBianJi is set to true by the more button.
	 */
	class MyAdapter extends BaseAdapter{

		//判断是点击删除还是点击修改跟添加的标识
		public boolean isBianJi = false;
		/**
		 * Each image starts loading after a 1000 ms delay, is cached on disk and is rotated
		 * according to its EXIF data.
		 */
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(false)//设置图片要加载开始之前是否重置视图
		.delayBeforeLoading(1000)//设置图片加载前的延迟时间 
		.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中 
		.considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
		.imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示 
		.bitmapConfig(Bitmap.Config.ARGB_8888)//设置图片的解码类型
		.build();//构建完成 
		@Override
		public int getCount() {
			return imgpth.size();
		}

		@Override
		public Object getItem(int position) {
			return imgpth.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View inflate = LayoutInflater.from(XuanZeTuPianActivity.this).inflate(R.layout.adaopter_xuanzetupian, null);
			iv_adaptertp = (ImageView) inflate.findViewById(R.id.iv_adapter_xuanzetupian_tupian);
			tv_upd = (TextView) inflate.findViewById(R.id.tv_adapter_xuanzetupian_upd);
			tv_del = (TextView) inflate.findViewById(R.id.tv_adapter_xuanzetupian_del);
			//传到里面的点击事件要加final修饰
			final int pos = position;
			// Editing records the row index before opening the picker, so the coming result
			// overwrites this row in showImg.
			tv_upd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					xiuGaiItem = pos;
					picDialog();
				}
			});
			// Deleting also resets xiuGaiItem, so a pending edit cannot target an index that has
			// now shifted.
			tv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imgpth.remove(pos);
					xiuGaiItem = -1;
					adapter.notifyDataSetChanged();
				}
			});
			
			//网络图片直接加载，本地图片加上file://前缀
			if(imgpth.get(position).getImgpath().contains("http://") || imgpth.get(position).getImgpath().contains("https://")){
				imageLoader.displayImage(imgpth.get(position).getImgpath(),iv_adaptertp, options);
			}else{
				//file://是加载本地图片的路径
				imageLoader.displayImage("file://"+imgpth.get(position).getImgpath(),iv_adaptertp, options);
			}
			return inflate;
		}
	}
	
	private class MyOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_xuanzetupian_back://返回键
				finish();
				break;
			// Switches the adapter into its edit flag and hides the hint, then redraws the rows.
			case R.id.tv_xuanzetupian_more://点击右上角更多按钮应该让能点击编辑删除按钮
				adapter.isBianJi = true;
				adapter.notifyDataSetChanged();
				tv_hint.setVisibility(View.GONE);
				break;
			case R.id.tv_xuanzetupian_add://点击右上角添加按钮应该让能点击添加按钮，跳转到对话框，让修改里面的
				// Adding is refused at exactly five entries. Otherwise any leftover edit index is
				// cleared, so the pick appends.
				if(imgpth.size() == 5){
					showToast("已经达到最大张数，不能再选择");
				}else{
					xiuGaiItem = -1;
					picDialog();
				}
				break;
			case R.id.bn_xuanzetupian://下方添加图片或者完成按钮
				// The label set in initView or onActivityResult decides whether this opens the
				// picker or finishes with results.
				String charSequence = bn.getText().toString();
				if(charSequence.equals("上传图片")){
					picDialog();
				}else{
					resultImgUrl();
				}
				break;

			default:
				break;
			}
		}
	}
}
