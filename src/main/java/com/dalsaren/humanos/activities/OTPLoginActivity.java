/*
 * Shows one step of the one-time-password sign-in, chosen by the EXTRA_REQUEST_OPTION extra of the
 * starting intent. Each step is a separate fragment in the shared toolbar layout.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.EnterOTPFragment;
import com.dalsaren.humanos.fragments.RequestOTPFragment;
import com.dalsaren.humanos.fragments.ResultOTPFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.KeyValuePair;

import java.util.List;

public class OTPLoginActivity extends AppCompatActivity {
    public OTPLoginActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        Intent intent = getIntent();
        // Each step opens the next one in a new screen: 1 asks for the mobile number, 2 takes the
        // code sent to it (with its reference code), 3 shows the account and sets a new password.
        Fragment fragment;
        // A missing extra, or any value other than 2 or 3, gives step 1. The fragment is built on
        // every creation but added only on the first.
        switch (intent.getIntExtra("EXTRA_REQUEST_OPTION", 1)) {
            case 2:
                // getStringExtra gives null when the reference code is absent.
                fragment = EnterOTPFragment.newInstance(intent.getStringExtra("EXTRA_OTP_REF_CODE"));
                break;
            case 3:
                // The extra must be a Serializable List whose elements are KeyValuePair; a missing
                // extra passes null.
                fragment = ResultOTPFragment.newInstance((List<KeyValuePair>) intent.getSerializableExtra("EXTRA_PERSONAL_INFO"));
                break;
            default:
                fragment = RequestOTPFragment.newInstance();
                break;
        }

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, fragment).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // No title is set, so the action bar keeps its default title for every step.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and leaves this step's screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
