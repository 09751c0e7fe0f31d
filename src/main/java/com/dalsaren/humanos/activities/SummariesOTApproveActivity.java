/*
 * Shows the overtime summaries approval fragment under a simple toolbar with an up button, adding
 * the fragment only on first creation so a recreated activity keeps the restored one.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.fragments.SummariesOTApproveFragment;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class SummariesOTApproveActivity extends AppCompatActivity {
	public SummariesOTApproveActivity() {
		super();
		LocaleUtils.updateConfig(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_toolbar);

		if(savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.contentContainer, SummariesOTApproveFragment.newInstance()).commit();
		}

		initInstances();
		// System bar styling is applied after the toolbar is in place.
		Utils.systemBarLolipop(this);
	}

	private void initInstances() {
		initToolbar();
	}

	public void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.title_overtime_summaries));
	}

}
