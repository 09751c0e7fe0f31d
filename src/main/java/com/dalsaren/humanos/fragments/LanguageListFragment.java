/*
 * Shows a fixed vertical list of four languages and passes the one the user taps to the hosting
 * activity. onCreateView inflates the layout, finds the RecyclerView through initInstance, builds
 * the list in display order and hands it to setAdapter, which attaches the adapter, a vertical
 * LinearLayoutManager and a click listener. The host activity has to implement FragmentListener,
 * because the click handler casts getActivity() to that interface.
 */
package com.dalsaren.humanos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumLanguage;
import com.dalsaren.humanos.views.adapters.LanguageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LanguageListFragment extends Fragment {
    private RecyclerView recyclerView;
    private LanguageListAdapter mAdapter;

    public LanguageListFragment() {}

    public static LanguageListFragment newInstance() {
        LanguageListFragment fragment = new LanguageListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state exists only when the fragment is being recreated; onRestoreInstanceState
        // is currently empty, so nothing is restored.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language_list, container, false);
        initInstance(view);

        // The order of the adds is the order of the rows on screen: TH first, CN last.
        List<enumLanguage> listLanguage = new ArrayList<>();
        listLanguage.add(enumLanguage.TH);
        listLanguage.add(enumLanguage.EN);
        listLanguage.add(enumLanguage.LO);
        listLanguage.add(enumLanguage.CN);

        setAdapter(listLanguage);
        return view;
    }

    /**
     * Called from onCreate only when a saved state exists; nothing is read back yet.
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void initInstance(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    private void setAdapter(List<enumLanguage> listLanguage) {
        mAdapter = new LanguageListAdapter(getActivity(), listLanguage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // A tap ignores the view and the position and forwards only the language of the row.
        mAdapter.setOnItemClickListener(new LanguageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, enumLanguage obj, int position) {
                ((FragmentListener) getActivity()).onLanguageItemClicked(obj);
            }
        });
    }


    /**
     * Callback that the host activity implements to receive the tapped language.
     */
    public interface FragmentListener {
        void onLanguageItemClicked(enumLanguage selectedLanguage);
    }
}
