/*
 * Shows one pushed system notice as a single line of text built from string extras on the
 * launching intent, choosing between a deletion message with its reason and a pass or fail review
 * result.
 */
package com.obnonix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

//系统推送信息详情
public class XiTongXiaoXiXiangQingActivity extends Activity {
    /**
     * Static handle to the live instance, cleared in onDestroy only if it still points at this
     * one.
     */
    public static XiTongXiaoXiXiangQingActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xi_tong_xiao_xi_xiang_qing);
        activity = this;
        String title = getIntent().getStringExtra("zhaogongbiaoti");
        String shanchuyuanyin = getIntent().getStringExtra("zhaogongshangchu");
        String mes = getIntent().getStringExtra("msgg");
        String ischeck = getIntent().getStringExtra("ischeck");
        String zgcheck = getIntent().getStringExtra("zgcheck");

        TextView tv = (TextView) findViewById(R.id.tv_xitongxiaoxixiangqing);
        // The zhaogongshangchu extra picks the wording; any value other than the two handled ones
        // falls back to the ischeck flag. Both check flags count as passed only when they equal
        // "true" exactly.
        if (shanchuyuanyin.equals("zhaogongshanchu")) {
            tv.setText(title + "被删除，删除原因：" + mes);
        } else if (shanchuyuanyin.equals("zhaogongshenhe")) {
            if (zgcheck.equals("true")) {
                tv.setText(title + "已通过审核");
            } else {
                tv.setText(title + "未通过审核");
            }
        } else {
            if (ischeck.equals("true")) {
                tv.setText(title + "已通过审核");
            } else {
                tv.setText(title + "未通过审核");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
