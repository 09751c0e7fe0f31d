/*
 * Plugs the QR code location list into MasterLocationActivity through its three hooks: the
 * fragment to show, the adapter to filter and the toolbar title.
 */
package com.dalsaren.humanos.activities;

import android.widget.Filterable;

import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.fragments.QRCodeMasterLocationFragment;

/** The locations with their QR codes, on the location list screen. */
public class QRCodeMasterLocationActivity extends MasterLocationActivity {

    @Override
    protected Fragment newFragment() {
        // enumLocationType.NA and a null second argument are passed to the fragment factory.
        return QRCodeMasterLocationFragment.newInstance(enumLocationType.NA, null);
    }

    @Override
    protected Filterable getListAdapter() {
        // Looks the fragment up in contentContainer on every call; before it is attached this
        // finds nothing, and the method returns null.
        QRCodeMasterLocationFragment fragment = (QRCodeMasterLocationFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        return fragment != null ? fragment.getAdapter() : null;
    }

    @Override
    protected int getTitleRes() {
        return R.string.label_generate_qr_code;
    }
}
