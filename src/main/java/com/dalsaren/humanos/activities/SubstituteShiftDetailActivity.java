/*
 * Shows a substitute-shift detail fragment for the request id passed in EXTRA_REQ_ID, under a
 * toolbar whose up indicator is a clear icon.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.SubstituteShiftDetailFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class SubstituteShiftDetailActivity extends AppCompatActivity {
	static public final String			EXTRA_REQ_ID		= "EXTRA_REQ_ID";
	private long			mRequestSubstituteID = 0;
	public SubstituteShiftDetailActivity() {
		super();
		LocaleUtils.updateConfig(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbar_consideration);

		Intent intent = getIntent();
		// A missing extra yields 0; both branches below add the same fragment, so a 0 id is passed
		// to the fragment unchanged.
		mRequestSubstituteID = intent.getLongExtra(EXTRA_REQ_ID, 0);
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on first launch.
		if(savedInstanceState == null) {
			if(mRequestSubstituteID > 0) {
				getSupportFragmentManager().beginTransaction().add(R.id.contentContainer, SubstituteShiftDetailFragment.newInstance(mRequestSubstituteID)).commit();
			} else {
				getSupportFragmentManager().beginTransaction().add(R.id.contentContainer, SubstituteShiftDetailFragment.newInstance(mRequestSubstituteID)).commit();
			}

		}

		initInstances();
	}

	private void initInstances() {
		initToolbar();
		Utils.systemBarLolipop(this);
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Toolbar t = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(t);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The up button shows a clear icon instead of the usual back arrow.
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white);
		getSupportActionBar().setTitle(getString(R.string.new_substitute_shift));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are passed to the default handling, which forwards them to fragments that
		// started the request.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
