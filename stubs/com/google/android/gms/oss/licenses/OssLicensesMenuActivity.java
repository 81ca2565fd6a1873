package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Play services' OssLicensesMenuActivity, the screen listing the open-source
 * licences of the libraries in the app. No licence list is generated here: the screen opens and
 * shows its title.
 */
public class OssLicensesMenuActivity extends Activity {

    private static String activityTitle = "Open source licenses";

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(activityTitle);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(activityTitle);
        setContentView(text);
    }
}
