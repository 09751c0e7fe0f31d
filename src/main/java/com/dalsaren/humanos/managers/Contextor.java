/*
 * A lazily created singleton that stores the Context given to init and returns it from getContext.
 * getContext returns null until init has been called.
 */
package com.dalsaren.humanos.managers;

import android.content.Context;

/**
 * Holds the application context for classes that are not handed one, such as PreferenceManager,
 * HttpManager and DBUtils. MainApplication calls init at the start of onCreate, before any of them
 * is used.
 */
public class Contextor {
    private static Contextor instance;

    private Context mContext;

    public static Contextor getInstance() {
        if (instance == null) {
            instance = new Contextor();
        }
        return instance;
    }

    private Contextor() {}

    public void init(Context context) {
        // Each call replaces the previously stored context.
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
