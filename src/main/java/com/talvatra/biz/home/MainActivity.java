/*
 * Home-screen activity that inflates p_home_activity_main directly, without its generated binding
 * class.
 */
package com.talvatra.biz.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_home_activity_main);
    }
}
