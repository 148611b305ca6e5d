package com.britevio.player.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

/**
 * The screen the splash opens once the content is loaded; its buttons open the series categories, the account and the
 * settings.
 */
public class NewDashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dashboard);
        findViewById(R.id.btn_series).setOnClickListener(v -> startActivity(new Intent(this, SeriesCategoryActivity.class)));
        findViewById(R.id.btn_account).setOnClickListener(v -> startActivity(new Intent(this, AccountInfoActivity.class)));
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }
}
