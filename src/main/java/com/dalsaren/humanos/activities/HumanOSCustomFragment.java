package com.dalsaren.humanos.activities;

import androidx.fragment.app.Fragment;

/**
 * Common base of the main-pager fragments (clock check, job list, leave list).
 */
public class HumanOSCustomFragment extends Fragment {
    public HumanOSCustomFragment() {
        super();
    }
}
