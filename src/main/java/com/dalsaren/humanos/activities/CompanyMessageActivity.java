/*
 * Supplies its parent screen with a CompanyMessageFragment built from the given notification; all
 * other behaviour comes from InnerMessageActivity.
 */
package com.dalsaren.humanos.activities;

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.fragments.CompanyMessageFragment;

/** A company message, on the message screen. */
public class CompanyMessageActivity extends InnerMessageActivity {

    @Override
    protected Fragment newFragment(Notification notification) {
        return CompanyMessageFragment.newInstance(notification);
    }
}
