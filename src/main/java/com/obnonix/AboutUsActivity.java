/*
 * Shows the about-us screen, closing it from the back image, and exposes the live instance through
 * a static field.
 */
package com.obnonix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

//关于我们
public class AboutUsActivity extends Activity {
    public static AboutUsActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        activity = this;
        findViewById(R.id.iv_aboutus_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clear the field only if it still points here, so destroying an older instance cannot
        // null a newer one's reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
