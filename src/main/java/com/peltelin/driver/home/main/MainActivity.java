package com.peltelin.driver.home.main;

import android.os.Bundle;

import com.peltelin.driver.base.RawActivity;

/**
 * The launcher: hosts the home page.
 */
public class MainActivity extends RawActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.peltelin.driver.R.layout.activity_main);
    }
}
