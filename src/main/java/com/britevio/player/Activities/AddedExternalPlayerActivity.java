/*
 * Shows the activity_added_external_player layout and adds no behaviour of its own.
 */
package com.britevio.player.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

public class AddedExternalPlayerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_external_player);
    }
}
