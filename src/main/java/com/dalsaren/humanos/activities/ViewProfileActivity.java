/*
 * Shows the stored profile. A ViewProfileFragment fills the content area, while the activity fills
 * the collapsing header with the profile's name and photo and wires the edit button. The edit
 * button starts EditProfileActivity through the fragment rather than the activity, so the fragment
 * must already sit in contentContainer when the button is tapped.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.fragments.ViewProfileFragment;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;

public class ViewProfileActivity extends AppCompatActivity {
    /**
     * Calls LocaleUtils.updateConfig during construction, before onCreate inflates the layout.
     */
    public ViewProfileActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);

        // The fragment manager restores the fragment after recreation, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ViewProfileFragment.newInstance()).commit();
        }

        initInstances();
        Utils.systemBarLolipop(this);
    }

    private void initInstances() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The profile fragment starts the editor, as it reloads on the result of RequestEditProfile.
        findViewById(R.id.fabEdit).setOnClickListener(v -> getSupportFragmentManager().findFragmentById(R.id.contentContainer)
                .startActivityForResult(new Intent(this, EditProfileActivity.class), Constant.RequestEditProfile));

        // The header shows the profile's name and photo; a missing profile leaves it as laid out.
        Contact contact = DBUtils.loadProfile();
        if (contact != null) {
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            // The collapsing toolbar, not the action bar, carries the title here, which is why
            // initInstances never calls setTitle.
            collapsingToolbar.setTitle(contact.getFullNameByLocale());

            ImageView image = (ImageView) findViewById(R.id.image);
            // The photo URL is the contact photo base URL followed by the file name.
            // unknown_avatar shows while loading and on any load failure. DiskCacheStrategy.ALL
            // keeps both the fetched and the resized image on disk.
            Glide.with(this)
                    .load(Constant.getPhotoContactUrl() + Utils.getBlankIfStringNullOrEmpty(contact.getPhotoFile()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .error(R.drawable.unknown_avatar)
                    .into(image);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
