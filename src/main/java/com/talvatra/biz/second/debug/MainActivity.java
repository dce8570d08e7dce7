/*
 * Activity that shows the p_secondactivity_main layout, set directly by resource id rather than
 * through its binding class.
 */
package com.talvatra.biz.second.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.biz.second.R;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_secondactivity_main);
    }
}
