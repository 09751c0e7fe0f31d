/*
 * Shows one contact's details, fetched from the server, as a list and turns a tap on an entry into
 * a matching action. The contact arrives as a parcelable argument and is read in onCreate. Its id
 * drives a request that starts once the view is built. While the request runs, a blocking progress
 * dialog is shown. On success the returned entries are reordered by getOrderedUri and handed to
 * the adapter together with the contact's names, department and position; on an error reply or
 * exception an alert dialog shows the reason, and a network failure shows a toast.
 */
package com.dalsaren.humanos.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.VaccineRecordListActivity;
import com.dalsaren.humanos.constants.enumContactType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ContactDetailModel;
import com.dalsaren.humanos.models.result.ResultContactDetailList;
import com.dalsaren.humanos.models.result.item.ContactModel;
import com.dalsaren.humanos.views.adapters.UriListOnlineAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactDetailOnlineFragment extends Fragment {

    /**
     * Created on the first request and reused by later ones.
     */
    private ProgressDialog mProgressDialog;

    private RecyclerView recyclerView;
    private UriListOnlineAdapter mAdapter;

    /**
     * Entries from the last successful response in server order; setAdapter reorders them before
     * display.
     */
    List<ContactDetailModel> mContactDetail;
    /**
     * Contact whose details are shown; read from the arguments in onCreate and needed by both the
     * request and the adapter.
     */
    ContactModel mContact;

    /**
     * Stores the contact under the key CONTACT, which onCreate reads back; fragment arguments
     * survive re-creation of the fragment, unlike constructor parameters.
     */
    public static ContactDetailOnlineFragment newInstance(ContactModel contact) {
        ContactDetailOnlineFragment fragment = new ContactDetailOnlineFragment();
        Bundle args = new Bundle();
        args.putParcelable("CONTACT", contact);
        fragment.setArguments(args);
        return fragment;
    }

    //region Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // This must run before onCreateView, which starts the request using mContact's id; the
        // fragment lifecycle keeps that order.
        mContact = getArguments().getParcelable("CONTACT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_detail, container, false);
        initInstances(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    //endregion

    private void init(Bundle savedInstanceState) {

    }

    // Init all views & variables
    private void initInstances(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        // The request starts each time a view is created, after the recycler view is ready to
        // receive an adapter.
        getContactDetail();
    }

    private void setAdapter() {
        // A new adapter is built on every successful load, replacing any earlier one.
        List<ContactDetailModel> dataOrdered = getOrderedUri(mContactDetail);

        // The placeholder rows from getOrderedUri carry only a type, so the name, department and
        // position values are passed in here alongside the list.
        mAdapter = new UriListOnlineAdapter(getActivity(), dataOrdered, mContact.getFName(), mContact.getLName(), mContact.getContactCode(),
                mContact.getFNameOption(), mContact.getLNameOption(), mContact.getDepName(), mContact.getWorkPositionName());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClickListener);
    }
    /**
     * Maps the tapped entry's contact type to an action: dial for phone numbers, an e-mail chooser
     * for mail addresses, the vaccine record screen for vaccine history, nothing for department
     * and position, and a plain-text share of the entry text for every other type.
     */
    UriListOnlineAdapter.OnItemClickListener mItemClickListener = new UriListOnlineAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ContactDetailModel contactDetailModel, int position) {
            // Get value from enumContactType by using Integer
            enumContactType eContactType = enumContactType.values()[contactDetailModel.getContactType()];

            // The stored integer is used as an ordinal of enumContactType, so it must lie between
            // zero and the number of constants minus one, or the array lookup throws.
            switch (eContactType) {
                case Mobile:
                case Telephone:
                    Intent intent;
                    intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    intent.setData(Uri.parse("tel:" + contactDetailModel.getContactDesc()));
                    startActivity(intent);
                    break;

                case EMail:
                case GMail:
                case AppleID:
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("plain/text");
                    // EXTRA_EMAIL takes an array of addresses; the entry text is the single
                    // recipient, and subject and body start empty.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{contactDetailModel.getContactDesc()});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(email, ""));
                    break;

                case VaccineHistory:
                    Intent vaccine_intent = new Intent(getActivity(), VaccineRecordListActivity.class);
                    // The activity is opened with EXTRA_IS_APPROVED set to false and no contact
                    // data.
                    vaccine_intent.putExtra("EXTRA_IS_APPROVED", false);
                    startActivity(vaccine_intent);
                    break;

                // Not in use
                case DepartmentName:
                case WorkPositionName:
                    break;

                // Every Network ID
                default:
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, contactDetailModel.getContactDesc());
                    // The chooser lets the user pick any app that accepts plain text.
                    startActivity(Intent.createChooser(share, ""));
                    break;
            }
        }
    };

    /**
     * Builds the display list: three placeholder rows for name, department and position always
     * come first, followed by the input entries grouped by type in the fixed order below. Within
     * one type, entries keep their input order, and entries whose type is not listed, such as
     * VaccineHistory, are left out. For example [EMail a, Mobile b, Skype c, Mobile d] becomes
     * [name, department, position, b, d, a, c].
     */
    public static List<ContactDetailModel> getOrderedUri(List<ContactDetailModel> list) {
        List<enumContactType> order_uri = new ArrayList<>();
        order_uri.add(enumContactType.Mobile);
        order_uri.add(enumContactType.Telephone);
        order_uri.add(enumContactType.EMail);
        order_uri.add(enumContactType.GMail);
        order_uri.add(enumContactType.Line);
        order_uri.add(enumContactType.Skype);
        order_uri.add(enumContactType.Facebook);
        order_uri.add(enumContactType.SVN);
        order_uri.add(enumContactType.AppleID);

        List<ContactDetailModel> result = new ArrayList<>();

        // Placeholders are new models with only the contact type set.
        ContactDetailModel namePlaceholder = new ContactDetailModel();
        namePlaceholder.setContactType(enumContactType.FNameAndLName.getValue());
        result.add(namePlaceholder);

        ContactDetailModel depPlaceholder = new ContactDetailModel();
        depPlaceholder.setContactType(enumContactType.DepartmentName.getValue());
        result.add(depPlaceholder);

        ContactDetailModel posPlaceholder = new ContactDetailModel();
        posPlaceholder.setContactType(enumContactType.WorkPositionName.getValue());
        result.add(posPlaceholder);

        for (enumContactType type: order_uri){
            for (ContactDetailModel uriModel : list){
                // The outer loop runs over types, so the result follows order_uri rather than
                // input order; intValue unboxes the stored type for comparison with the enum's
                // value.
                if (uriModel.getContactType().intValue() == type.getValue()){
                    result.add(uriModel);
                }
            }
        }
        return result;
    }

    /**
     * Dismisses only if a dialog has been created.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    private void getContactDetail() {
        // The dialog is created once and reused on later calls.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(getContext());

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.submitting));
        mProgressDialog.show();

        Callback<ResultContactDetailList> contactCallback = new Callback<ResultContactDetailList>() {
            @Override
            public void onResponse(Call<ResultContactDetailList> call, Response<ResultContactDetailList> response) {
                // The dialog is closed before the attached check, so it closes even when the
                // fragment has since been detached.
                dismissProgressDialog();
                // A response can arrive after the fragment was removed; stopping here avoids
                // calling getString and the fragment manager on a detached fragment.
                if (getActivity() == null || !isAdded()) return;
                // Anything thrown while reading the body or building the list is caught and its
                // message shown in an error dialog.
                try {
                    if (response.isSuccessful()) {
                        ResultContactDetailList jsonResponse = response.body();
                        // An HTTP success can still carry an application error code; only SUCCESS
                        // fills the list, otherwise the server's error detail is shown.
                        if (jsonResponse.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Success
                            mContactDetail = jsonResponse.getData().getData();
                            setAdapter();
                        } else {
                            if (getParentFragmentManager() != null) {
                                AlertDialog.newInstance(getString(R.string.error), jsonResponse.getResultDao().getErrorDetail(), getString(R.string.close), getResources().getColor(R.color.red))
                                        .show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        if (getParentFragmentManager() != null) {
                            // For a reply outside the 2xx range the HTTP status message is shown.
                            AlertDialog.newInstance(getString(R.string.error), response.message(), getString(R.string.close), getResources().getColor(R.color.red))
                                    .show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception ex) {
                    if (getParentFragmentManager() != null) {
                        AlertDialog.newInstance(getString(R.string.error), ex.getMessage(), getString(R.string.close), getResources().getColor(R.color.red))
                                .show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultContactDetailList> call, Throwable t) {
                // Unlike onResponse, failure does no attached check and shows a toast with a
                // network-error string, taken from the Contextor context, instead of a dialog.
                dismissProgressDialog();
                Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
            }
        };
        // Retrofit's enqueue runs the call in the background and by default delivers the callback
        // on Android's main thread.
        HttpManager.getInstance().getService().getContactDetails(mContact.getContactId()).enqueue(contactCallback);
    }
}
