package com.britevio.player.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

/** The screen the splash opens once the content is loaded. */
public class NewDashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dashboard);
    }
}
