package com.dalsaren.humanos.activities;

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.fragments.HTMLMessageFragment;

/** An HTML message, on the message screen. */
public class HTMLMessageActivity extends InnerMessageActivity {

    @Override
    protected Fragment newFragment(Notification notification) {
        return HTMLMessageFragment.newInstance(notification);
    }
}
