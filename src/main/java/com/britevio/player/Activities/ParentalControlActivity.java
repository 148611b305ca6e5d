/*
 * Shows the activity_parental_control layout and adds no behaviour of its own.
 */
package com.britevio.player.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

public class ParentalControlActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control);
    }
}
