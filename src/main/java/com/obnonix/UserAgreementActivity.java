/*
 * Shows the user agreement screen, closing it from the back image, and keeps the running instance
 * in a static field.
 */
package com.obnonix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

//用户协议
public class UserAgreementActivity extends Activity {
    public static UserAgreementActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        activity = this;
        findViewById(R.id.iv_useragreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The identity check stops a stale instance that is destroyed later from erasing the
        // reference to a newer one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
