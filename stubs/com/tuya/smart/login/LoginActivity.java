// Stand-in for the maker's sign-in screen (not in the checkout): says that nobody is signed in.
package com.tuya.smart.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Signed out. Sign in on the phone app.");
        setContentView(text);
    }
}
