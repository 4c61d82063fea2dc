/*
 * Runs the hiring side's main screen: a bottom bar of four entries, each tied to one of four
 * fragments that all stay added to R.id.fl_zgmain and are only shown or hidden. initFragment
 * either adds the fragments on a fresh start or reclaims restored copies by tag. The turnTo
 * methods then hide whichever fragment is visible, show the chosen one and restyle the icons and
 * labels. A broadcast receiver updates the message-count badge or jumps to the message tab, and
 * the back key goes through a two-press exit guarded by a handler timer.
 */
package com.obnonix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.fragment.ZhaogongGuanLiFragment;
import com.obnonix.fragment.ZhaogongMainFragment;
import com.obnonix.fragment.ZhaogongMessageFragment;
import com.obnonix.fragment.ZhaogongMyFragment;
import com.obnonix.model.ZhaoHuoListBean;

import java.util.ArrayList;
import java.util.List;

public class ZhaogongMainActivity extends FragmentActivity {
    /**
     * Replaced by the fragment manager's restored instances in initFragment when the activity is
     * recreated, so after recreation these fields refer to the attached fragments rather than to
     * fresh, unattached ones.
     */
    private ZhaogongMyFragment myFragment = new ZhaogongMyFragment();
    private ZhaogongMainFragment mainFragment = new ZhaogongMainFragment();
    private ZhaogongGuanLiFragment guanliFragment = new ZhaogongGuanLiFragment();
    private ZhaogongMessageFragment messageFragment = new ZhaogongMessageFragment();
    private ImageView iv_gl, iv_main, iv_message, iv_my;
    private TextView tv_gl, tv_main, tv_message, tv_my;
    private TextView tv_messagecount;
    private MyOnClick onClick = new MyOnClick();
    private List<ZhaoHuoListBean> list = new ArrayList<ZhaoHuoListBean>();
    public static ZhaogongMainActivity activity;
    /**
     * True for two seconds after the first back press; a second press while it is set leaves the
     * app.
     */
    private boolean isExit;
    /**
     * Any message clears isExit; exit() posts one 2000 ms after the first back press, which closes
     * the window for the second press.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.gyw.fabuzhaogong")) {//收到发布招工的广播
                Log.e("TAG", "fabuzhaogong");
                // With an empty list the badge is left untouched; with, say, three entries it
                // becomes visible and reads "3".
                if (list.size() > 0) {
                    tv_messagecount.setVisibility(View.VISIBLE);
                    tv_messagecount.setText(String.valueOf(list.size()));
                }
            } else if (intent.getAction().equals("zhaogongduantiaozhuanxiaxi")) {//申请到消息界面的广播
                Log.e("TAG", "zhaogongduantiaozhuanxiaxi");
                // Switches to the message tab from outside the click handlers; turnToMessage
                // commits with state loss allowed, so this also works if the broadcast arrives
                // after the activity state was saved.
                turnToMessage();
            }
        }
    };

    private void initView() {
        LinearLayout ll_zhuye = (LinearLayout) findViewById(R.id.ll_zgmain_zhuye);
        LinearLayout ll_gl = (LinearLayout) findViewById(R.id.ll_zgmain_gl);
        LinearLayout ll_xiaoxi = (LinearLayout) findViewById(R.id.ll_zgmain_xiaoxi);
        LinearLayout ll_grzx = (LinearLayout) findViewById(R.id.ll_zgmain_grzx);

        iv_gl = (ImageView) findViewById(R.id.iv_zgmain_gl);
        tv_gl = (TextView) findViewById(R.id.tv_zgmain_gl);
        iv_main = (ImageView) findViewById(R.id.iv_zgmain_shouye);
        tv_main = (TextView) findViewById(R.id.tv_zgmain_shouye);
        iv_message = (ImageView) findViewById(R.id.iv_zgmain_xiaoxi);
        tv_message = (TextView) findViewById(R.id.tv_zgmain_xiaoxi);
        tv_messagecount = (TextView) findViewById(R.id.tv_zgmain_xiaoxicount);
        iv_my = (ImageView) findViewById(R.id.iv_zgmain_grzx);
        tv_my = (TextView) findViewById(R.id.tv_zgmain_grzx);

        ll_zhuye.setOnClickListener(onClick);
        ll_gl.setOnClickListener(onClick);
        ll_xiaoxi.setOnClickListener(onClick);
        ll_grzx.setOnClickListener(onClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaogongmain);
        // initFragment and initView run before the receivers are registered, so tv_messagecount
        // and the tab views exist before the receiver can write to them.
        initFragment();
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gyw.fabuzhaogong");
        registerReceiver(broadcastReceiver, intentFilter);
        // Both registrations use the same receiver object, which onDestroy unregisters.
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("zhaogongduantiaozhuanxiaxi");
        registerReceiver(broadcastReceiver,intentFilter2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The fragments are added only when none were restored by the fragment manager; restored
        // ones are picked up by tag instead.
        if (fragmentManager.findFragmentByTag("zg_main") == null) {
            beginTransaction.add(R.id.fl_zgmain, mainFragment, "zg_main");
            beginTransaction.add(R.id.fl_zgmain, guanliFragment, "zg_guanli");
            beginTransaction.add(R.id.fl_zgmain, messageFragment, "zg_message");
            beginTransaction.add(R.id.fl_zgmain, myFragment, "zg_my");
            // All four fragments are added in one transaction and only the main fragment is left
            // visible. This sets up the rule the turnTo methods rely on: at most one fragment is
            // shown at a time.
            beginTransaction.show(mainFragment).hide(guanliFragment).hide(messageFragment).hide(myFragment);
            beginTransaction.commit();
        } else {
            // The casts assume the tags were written by the branch above, where each tag maps to
            // one fragment type.
            mainFragment = (ZhaogongMainFragment) fragmentManager.findFragmentByTag("zg_main");
            guanliFragment = (ZhaogongGuanLiFragment) fragmentManager.findFragmentByTag("zg_guanli");
            messageFragment = (ZhaogongMessageFragment) fragmentManager.findFragmentByTag("zg_message");
            myFragment = (ZhaogongMyFragment) fragmentManager.findFragmentByTag("zg_my");
        }
    }

    public class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_zgmain_zhuye:
                    turnToMain();
                    break;
                case R.id.ll_zgmain_gl:
                    turnToGl();
                    break;
                case R.id.ll_zgmain_xiaoxi:
                    // The static refreshListener lets the message fragment reload its data before
                    // it is shown; it is null until something sets it, hence the check.
                    if (ZhaogongMessageFragment.refreshListener != null) {
                        ZhaogongMessageFragment.refreshListener.refreshData();
                    }
                    turnToMessage();
                    break;
                case R.id.ll_zgmain_grzx:
                    turnToMy();
                    break;
            }
        }
    }

    //切换内容
    private void turnToMain() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Nothing is queued when the main fragment is already visible. Otherwise the first visible
        // fragment found among my, guanli and message is hidden and main is shown; from the 管理
        // tab, for example, only the guanli branch matches.
        if (!mainFragment.isAdded() || mainFragment.isHidden()) {
            if (myFragment.isAdded() && !myFragment.isHidden()) {
                fragmentTransaction.hide(myFragment).show(mainFragment);
            } else if (guanliFragment.isAdded() && !guanliFragment.isHidden()) {
                fragmentTransaction.hide(guanliFragment).show(mainFragment);
            } else if (messageFragment.isAdded() && !messageFragment.isHidden()) {
                fragmentTransaction.hide(messageFragment).show(mainFragment);
            }
        }
        // Commits even when the transaction is empty. The bottom bar is restyled regardless: the
        // _o drawable and red text mark the chosen entry, and _p drawables with splashtxtcolor
        // mark the rest.
        fragmentTransaction.commit();

        iv_main.setImageResource(R.drawable.main_zhuye_o);
        tv_main.setTextColor(getResources().getColor(R.color.redcolor));
        iv_gl.setImageResource(R.drawable.main_guanli_p);
        tv_gl.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_message.setImageResource(R.drawable.main_message_p);
        tv_message.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_my.setImageResource(R.drawable.main_my_p);
        tv_my.setTextColor(getResources().getColor(R.color.splashtxtcolor));
    }

    private void turnToGl() {
        FragmentManager fragmentManager1 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
        // Same search as turnToMain, checked in the order my, main, message.
        if (!guanliFragment.isAdded() || guanliFragment.isHidden()) {
            if (myFragment.isAdded() && !myFragment.isHidden()) {
                fragmentTransaction1.hide(myFragment).show(guanliFragment);
            } else if (mainFragment.isAdded() && !mainFragment.isHidden()) {
                fragmentTransaction1.hide(mainFragment).show(guanliFragment);
            } else if (messageFragment.isAdded() && !messageFragment.isHidden()) {
                fragmentTransaction1.hide(messageFragment).show(guanliFragment);
            }
        }
        fragmentTransaction1.commit();

        iv_main.setImageResource(R.drawable.main_zhuye_p);
        tv_main.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_gl.setImageResource(R.drawable.main_guanli_o);
        tv_gl.setTextColor(getResources().getColor(R.color.redcolor));
        iv_message.setImageResource(R.drawable.main_message_p);
        tv_message.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_my.setImageResource(R.drawable.main_my_p);
        tv_my.setTextColor(getResources().getColor(R.color.splashtxtcolor));
    }

    private void turnToMessage() {
        FragmentManager fragmentManager2 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager2.beginTransaction();
        if (!messageFragment.isAdded() || messageFragment.isHidden()) {
            if (myFragment.isAdded() && !myFragment.isHidden()) {
                fragmentTransaction.hide(myFragment).show(messageFragment);
            } else if (guanliFragment.isAdded() && !guanliFragment.isHidden()) {
                fragmentTransaction.hide(guanliFragment).show(messageFragment);
            } else if (mainFragment.isAdded() && !mainFragment.isHidden()) {
                fragmentTransaction.hide(mainFragment).show(messageFragment);
            }
        }
        // Unlike the other tabs, this uses commitAllowingStateLoss because turnToMessage can also
        // be reached from the broadcast receiver, where a plain commit after onSaveInstanceState
        // would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();

        iv_main.setImageResource(R.drawable.main_zhuye_p);
        tv_main.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_gl.setImageResource(R.drawable.main_guanli_p);
        tv_gl.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_message.setImageResource(R.drawable.main_message_o);
        tv_message.setTextColor(getResources().getColor(R.color.redcolor));
        iv_my.setImageResource(R.drawable.main_my_p);
        tv_my.setTextColor(getResources().getColor(R.color.splashtxtcolor));
    }

    private void turnToMy() {
        FragmentManager fragmentManager3 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction2 = fragmentManager3.beginTransaction();
        if (!myFragment.isAdded() || myFragment.isHidden()) {
            if (guanliFragment.isAdded() && !guanliFragment.isHidden()) {
                fragmentTransaction2.hide(guanliFragment).show(myFragment);
            } else if (mainFragment.isAdded() && !mainFragment.isHidden()) {
                fragmentTransaction2.hide(mainFragment).show(myFragment);
            } else if (messageFragment.isAdded() && !messageFragment.isHidden()) {
                fragmentTransaction2.hide(messageFragment).show(myFragment);
            }
        }
        fragmentTransaction2.commit();
        iv_main.setImageResource(R.drawable.main_zhuye_p);
        tv_main.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_gl.setImageResource(R.drawable.main_guanli_p);
        tv_gl.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_message.setImageResource(R.drawable.main_message_p);
        tv_message.setTextColor(getResources().getColor(R.color.splashtxtcolor));
        iv_my.setImageResource(R.drawable.main_my_o);
        tv_my.setTextColor(getResources().getColor(R.color.redcolor));
        // Called on every switch to this tab, including when the tab was already showing.
        myFragment.toXinShouZhiYin();//弹出新手指引框
    }

    /**
     * 点击返回键的响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is skipped for the back key, so the default finish does not happen;
            // exit() decides instead, and false is returned.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a first press at t=0 sets isExit and posts the reset for t=2000 ms. A second
        // press at t=1500 ms finds isExit true and kills the process, while a press at t=2500 ms
        // starts the cycle again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            startActivity(home);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver field is assigned at construction, so this check passes and the receiver
        // registered in onCreate is removed before the activity goes away.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
