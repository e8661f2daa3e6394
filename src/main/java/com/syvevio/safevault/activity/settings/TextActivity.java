/*
 * Shows a page of text read from an app asset. The title's string resource id and the asset file
 * name arrive as Intent extras. They are applied when the activity is created and again whenever a
 * new Intent reaches the running activity. The toolbar's back icon closes the screen.
 */
package com.syvevio.safevault.activity.settings;

import common.io.StreamUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;

import app.core.AppContext;

import java.io.InputStream;

public class TextActivity extends BaseActivity {

    @BindView(R.id.tv_text_title)
    public TextView tv_text_title;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_text);
        applyIntent(getIntent());
    }

    public final void applyIntent(Intent intent) {
        if (intent.hasExtra("TITLE")) {
            // TITLE holds a string resource id, not text; the 0 default is never used because
            // hasExtra is checked first.
            this.tv_text_title.setText(getString(intent.getIntExtra("TITLE", 0)));
        }
        if (intent.hasExtra("CONTENT")) {
            String assetName = intent.getStringExtra("CONTENT");
            TextView textView = findViewById(R.id.mainWords);
            String text = null;
            InputStream readStream = null;
            try {
                // The asset is opened through the application-wide context from AppContext. On any
                // failure the trace is printed and text stays null, and that null is still passed
                // to setText.
                readStream = AppContext.getInstance().application.getAssets().open(assetName);
                text = StreamUtils.readString(readStream, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on both success and failure, and is reached with a null stream when open
                // itself threw.
                StreamUtils.closeQuietly(readStream);
            }
            textView.setText(text);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Extras are applied before calling super, so an activity reused for a new Intent switches
        // to the new title and content.
        applyIntent(intent);
        super.onNewIntent(intent);
    }

    @OnClick(R.id.tv_ic_toolbar_back_black_pressed)
    public void setViewClicked(View view) {
        // Only the back icon is routed here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_ic_toolbar_back_black_pressed:
                finish();
                return;
            default:
        }
    }
}
