/*
 * Hosts a three-tab screen in which clicking a tab label restyles all three labels and swaps that
 * tab's fragment into the single container R.id.fl_zhwdsq. onCreate looks up the views, wires one
 * click listener to the back icon and the three labels, and always starts on the 审核中 fragment.
 * Each turnTo method follows the same steps: it paints the chosen label red on white and the other
 * two on gray. It then replaces the container content only when the chosen fragment is not yet
 * attached and another one is.
 */
package com.obnonix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.fragment.ZhaoHuo_wdsq_ShzFragMent;
import com.obnonix.fragment.ZhaoHuo_wdsq_YtgFragMent;
import com.obnonix.fragment.ZhaoHuo_wdsq_bbhFragMent;

/**
 * @内容介绍： 招活我的申请Activity,包括审核中,已通过,被驳回3个Fragment
 */
public class ZhaoHuo_WoDeShenQingActivity extends FragmentActivity {
    /**
     * One instance of each tab fragment lives as long as the activity and is reused on every
     * switch; replace detaches the old one, so isAdded tells which tab is current.
     */
    private ZhaoHuo_wdsq_YtgFragMent ytgFragMent = new ZhaoHuo_wdsq_YtgFragMent();
    private ZhaoHuo_wdsq_ShzFragMent shzFragMent = new ZhaoHuo_wdsq_ShzFragMent();
    private ZhaoHuo_wdsq_bbhFragMent bbhFragMent = new ZhaoHuo_wdsq_bbhFragMent();
    /**
     * Points at the most recently created instance and is set in onCreate and cleared in
     * onDestroy, so other classes can reach this screen without a reference.
     */
    public static ZhaoHuo_WoDeShenQingActivity activity;
    /**
     * Tab labels; their text and background colors mark which tab is selected, and they double as
     * the click targets.
     */
    private TextView tv_shz, tv_ytg, tv_bbh;
    private TextView tv_shznew, tv_ytgnew, tv_bbhnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaohuo__wodeshenqing);
        activity = this;
        initView();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A transaction that was just begun holds no operations, so this branch runs on every
        // onCreate and the 审核中 fragment always replaces whatever the container holds first.
        if (transaction.isEmpty()) {
            transaction.replace(R.id.fl_zhwdsq, shzFragMent);
            // Only the two unselected labels are recolored here; tv_shz keeps whatever colors the
            // layout gives it as its starting selected look.
            tv_ytg.setTextColor(getResources().getColor(R.color.splashtxtcolor));
            tv_bbh.setTextColor(getResources().getColor(R.color.splashtxtcolor));
            tv_ytg.setBackgroundColor(getResources().getColor(R.color.graycolor));
            tv_bbh.setBackgroundColor(getResources().getColor(R.color.graycolor));
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the field still points at this instance, so a newer instance that set
        // it in its own onCreate keeps its reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_zhwdsq_back);
        tv_shz = (TextView) findViewById(R.id.tv_zhwdsq_shenhezhong);
        tv_ytg = (TextView) findViewById(R.id.tv_zhwdsq_yitongguo);
        tv_bbh = (TextView) findViewById(R.id.tv_zhwdsq_beibohui);
        tv_shznew = (TextView) findViewById(R.id.tv_zhwdsq_shenhezhongnew);
        tv_ytgnew = (TextView) findViewById(R.id.tv_zhwdsq_yitongguonew);
        tv_bbhnew = (TextView) findViewById(R.id.tv_zhwdsq_beibohuinew);

        // One listener serves all four views and tells them apart by view id in onClick.
        MyOnClick myOnClick = new MyOnClick();
        iv_back.setOnClickListener(myOnClick);
        tv_shz.setOnClickListener(myOnClick);
        tv_ytg.setOnClickListener(myOnClick);
        tv_bbh.setOnClickListener(myOnClick);
    }

    public class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_zhwdsq_back:
                    finish();
                    break;
                case R.id.tv_zhwdsq_shenhezhong:
                    turnToShenHeZhong();
                    break;
                case R.id.tv_zhwdsq_yitongguo:
                    turnToYiTongGuo();
                    break;
                case R.id.tv_zhwdsq_beibohui:
                    turnToBeiBohui();
                    break;
            }
        }
    }

    private void turnToShenHeZhong() {
        // The selected style is red text on white, and the other two get splashtxtcolor text on
        // gray; the labels are restyled even when this tab is already showing.
        tv_shz.setTextColor(getResources().getColor(R.color.redcolor));
        tv_ytg.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        tv_bbh.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        tv_shz.setBackgroundColor(getResources().getColor(R.color.whitecolor));
        tv_ytg.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_bbh.setBackgroundColor(getResources().getColor(R.color.graycolor));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Example: while 已通过 is showing, ytgFragMent.isAdded() is true, so the branch replaces it
        // with shzFragMent. If shzFragMent is already attached, nothing is queued and the commit
        // applies an empty transaction.
        if (!shzFragMent.isAdded()) {
            if (ytgFragMent.isAdded()) {
                fragmentTransaction.replace(R.id.fl_zhwdsq, shzFragMent);
            } else if (bbhFragMent.isAdded()) {
                fragmentTransaction.replace(R.id.fl_zhwdsq, shzFragMent);
            }
        }
        fragmentTransaction.commit();
    }

    private void turnToYiTongGuo() {
        tv_ytg.setTextColor(getResources().getColor(R.color.redcolor));
        tv_shz.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        tv_bbh.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        tv_ytg.setBackgroundColor(getResources().getColor(R.color.whitecolor));
        tv_shz.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_bbh.setBackgroundColor(getResources().getColor(R.color.graycolor));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Same pattern as turnToShenHeZhong: the switch happens only when ytgFragMent is absent
        // and one of the other two is attached; if none is attached, the container is left as it
        // is.
        if (!ytgFragMent.isAdded()) {
            if (shzFragMent.isAdded()) {
                fragmentTransaction.replace(R.id.fl_zhwdsq, ytgFragMent);
            } else if (bbhFragMent.isAdded()) {
                fragmentTransaction.replace(R.id.fl_zhwdsq, ytgFragMent);
            }
        }
        fragmentTransaction.commit();
    }

    private void turnToBeiBohui() {
        tv_bbh.setTextColor(getResources().getColor(R.color.redcolor));
        tv_shz.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        tv_ytg.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        tv_bbh.setBackgroundColor(getResources().getColor(R.color.whitecolor));
        tv_shz.setBackgroundColor(getResources().getColor(R.color.graycolor));
        tv_ytg.setBackgroundColor(getResources().getColor(R.color.graycolor));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A replace is queued only when bbhFragMent is not attached and either 审核中 or 已通过
        // currently occupies the container.
        if (!bbhFragMent.isAdded()) {
            if (shzFragMent.isAdded()) {
                fragmentTransaction.replace(R.id.fl_zhwdsq, bbhFragMent);
            } else if (ytgFragMent.isAdded()) {
                fragmentTransaction.replace(R.id.fl_zhwdsq, bbhFragMent);
            }
        }
        fragmentTransaction.commit();
    }

}
