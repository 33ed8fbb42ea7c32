package com.torriren.sslcommerzlibrary.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's screens: holds the shared progress dialog and sets up the toolbar and
 * clicks once the screen has found its views.
 */
public abstract class SSLCBaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after the subclass's onCreate has finished, so views found there already exist
        // when the toolbar and clicks are set up.
        setupToolbarAndClicks();
    }

    public abstract void setupToolbarAndClicks();
}
