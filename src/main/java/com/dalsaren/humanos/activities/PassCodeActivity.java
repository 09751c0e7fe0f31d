/*
 * Hosts PassCodeFragment for the action named by the PASS_CODE_ACTION extra, or Verify when the
 * extra is absent, under the shared toolbar layout.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumPassCodeAction;
import com.dalsaren.humanos.fragments.PassCodeFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class PassCodeActivity extends AppCompatActivity {
    public PassCodeActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        // The action is read from PASS_CODE_ACTION below. An int outside 0 to values().length - 1
        // throws ArrayIndexOutOfBoundsException before the screen shows.
        Intent intent = getIntent();
        // The action travels as its int value, which is also its position in the enum.
        enumPassCodeAction passCodeAction = enumPassCodeAction.values()[intent.getIntExtra("PASS_CODE_ACTION", enumPassCodeAction.Verify.getValue())];

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            // The fragment is built only on first creation, and the fragment restored after
            // recreation keeps its own action.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, PassCodeFragment.newInstance(passCodeAction, null)).commit();
        }

        initToolbar();
        Utils.systemBarLolipop(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // No title is set, so the action bar keeps its default title whatever the action.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back and leaves the pass code screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
