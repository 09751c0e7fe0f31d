/*
 * Opens a WebView on a fixed company rules address inside the shared toolbar layout. The WebView
 * is created in code with JavaScript on and added to the content container, and loading starts
 * once it is attached. Back and Up close the screen.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

/**
 * The company rules page of the HR website.
 */
public class CompanyRuleActivity extends AppCompatActivity {
    public CompanyRuleActivity() {
        super();
        // Runs on each new instance, before onCreate.
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        String url = Constant.CompanyRuleURL;
        WebView webView = new WebView(this);
        // JavaScript is switched on because WebView has it off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.contentContainer)).addView(webView);
        // Loading starts only after the view has been added to the container.
        webView.loadUrl(url);

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves as Back and closes the screen without stepping back through the page's
            // history.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
