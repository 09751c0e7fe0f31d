/*
 * Builds a web address from the website base, the evaluation page path and the menu id extra, then
 * shows it in a WebView that is created in code and added to the shared toolbar layout. Links stay
 * in that view, and Back and Up close the screen.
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
 * The evaluation list of the HR website. The drawer passes the menu id (229), which goes to the
 * page as MenuID, the way the website's other mobile pages are addressed.
 */
public class DispatcherWebViewActivity extends AppCompatActivity {
    public DispatcherWebViewActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        // 0 when the extra is missing; the page is then still requested with MenuID=0.
        int menuId = getIntent().getIntExtra("EXTRA_MENU_ID", 0);
        // For a base B, a path P and id 7 the address is B/P?MenuID=7; the parts are joined as
        // they are, with no encoding.
        String url = Constant.getBaseWebsiteUrl() + "/" + Constant.EvalUrl + "?MenuID=" + menuId;
        WebView webView = new WebView(this);
        // JavaScript is switched on because WebView has it off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.contentContainer)).addView(webView);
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
            // Up closes the screen rather than stepping back through the page's history.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
