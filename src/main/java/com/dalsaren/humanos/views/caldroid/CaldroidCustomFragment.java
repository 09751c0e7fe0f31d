/*
 * Plugs CaldroidCustomAdapter into Caldroid's month grid by overriding the adapter factory.
 */
package com.dalsaren.humanos.views.caldroid;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

/**
 * Caldroid calendar whose day cells are drawn by CaldroidCustomAdapter. The cells read the month's
 * attendance from extraData, which CalendarFragment fills.
 */
public class CaldroidCustomFragment extends CaldroidFragment {

    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Each new month grid receives the fragment's current caldroid data and extraData.
        return new CaldroidCustomAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }
}
