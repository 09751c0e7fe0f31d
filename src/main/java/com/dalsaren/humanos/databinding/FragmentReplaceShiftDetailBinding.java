/*
 * Binds the fragment_replace_shift_detail layout, rooted at a LinearLayout, to typed fields: an
 * EditText, a checkbox, a ScrollView, a FrameLayout and the text views and LinearLayouts around
 * them. inflate builds the tree and calls bind, which treats the root as cardviewParent and finds
 * every other field by id under it. Only after all lookups succeed does bind call the private
 * constructor, so a binding is either complete or not created. The first missing id, in lookup
 * order, is reported through a NullPointerException carrying its resource name.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentReplaceShiftDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up: bind assigns the root view itself here, so this and getRoot return the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout cardviewParent;

    @NonNull
    public final AppCompatCheckBox chkIsAllowForwardOT;

    @NonNull
    public final EditText etReason;

    /**
     * The field keeps the lty spelling of its id lty_requester_info. Renaming only the id in the
     * layout stops this from compiling.
     */
    @NonNull
    public final LinearLayout ltyRequesterInfo;

    @NonNull
    public final LinearLayout lytCheckboxAllowForwardOt;

    @NonNull
    public final LinearLayout lytEmployeeName;

    /**
     * Typed as FrameLayout. Like every field, it must exist in the layout or bind throws.
     */
    @NonNull
    public final FrameLayout lytRequesterInfoFragment;

    @NonNull
    public final LinearLayout lytShift;

    @NonNull
    public final LinearLayout lytShiftDate;

    @NonNull
    public final LinearLayout lytStatus;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvSelectEmployeeName;

    @NonNull
    public final TextView tvSelectShift;

    @NonNull
    public final TextView tvShiftDate;

    @NonNull
    public final TextView tvStatus;

    /**
     * Only stores references, relying on bind for the non-null checks. Several parameters share
     * the LinearLayout or TextView type, so a swapped argument would compile and silently bind the
     * wrong view.
     */
    private FragmentReplaceShiftDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cardviewParent, @NonNull AppCompatCheckBox chkIsAllowForwardOT,
            @NonNull EditText etReason, @NonNull LinearLayout ltyRequesterInfo,
            @NonNull LinearLayout lytCheckboxAllowForwardOt, @NonNull LinearLayout lytEmployeeName,
            @NonNull FrameLayout lytRequesterInfoFragment, @NonNull LinearLayout lytShift,
            @NonNull LinearLayout lytShiftDate, @NonNull LinearLayout lytStatus,
            @NonNull ScrollView scroll, @NonNull TextView textView,
            @NonNull TextView tvSelectEmployeeName, @NonNull TextView tvSelectShift,
            @NonNull TextView tvShiftDate, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.cardviewParent = cardviewParent;
        this.chkIsAllowForwardOT = chkIsAllowForwardOT;
        this.etReason = etReason;
        this.ltyRequesterInfo = ltyRequesterInfo;
        this.lytCheckboxAllowForwardOt = lytCheckboxAllowForwardOt;
        this.lytEmployeeName = lytEmployeeName;
        this.lytRequesterInfoFragment = lytRequesterInfoFragment;
        this.lytShift = lytShift;
        this.lytShiftDate = lytShiftDate;
        this.lytStatus = lytStatus;
        this.scroll = scroll;
        this.textView = textView;
        this.tvSelectEmployeeName = tvSelectEmployeeName;
        this.tvSelectShift = tvSelectShift;
        this.tvShiftDate = tvShiftDate;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the LinearLayout root without a cast. It is the same object as cardviewParent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is not attached anywhere and the caller must add it to a
     * container.
     */
    @NonNull
    public static FragmentReplaceShiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReplaceShiftDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the layout's own root. The parent, when given,
        // still supplies layout params for it.
        View root = inflater.inflate(R.layout.fragment_replace_shift_detail, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; the cast at the start of the block fails before any lookup
     * otherwise.
     */
    @NonNull
    public static FragmentReplaceShiftDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, and a null result breaks out of this block. id then
        // names the first missing view; for example, with both etReason and tvStatus absent, only
        // etReason is reported.
        missingId: {
            // The root doubles as cardviewParent, so no search is needed for it.
            LinearLayout cardviewParent = (LinearLayout) rootView;

            id = R.id.chkIsAllowForwardOT;
            // Searches under rootView and yields null when the id is absent. A view with this id
            // but another class throws ClassCastException on assignment instead of being reported
            // as missing.
            AppCompatCheckBox chkIsAllowForwardOT = ViewBindings.findChildViewById(rootView, id);
            if (chkIsAllowForwardOT == null) {
                break missingId;
            }

            id = R.id.etReason;
            EditText etReason = ViewBindings.findChildViewById(rootView, id);
            if (etReason == null) {
                break missingId;
            }

            id = R.id.lty_requester_info;
            LinearLayout ltyRequesterInfo = ViewBindings.findChildViewById(rootView, id);
            if (ltyRequesterInfo == null) {
                break missingId;
            }

            id = R.id.lyt_checkbox_allow_forward_ot;
            LinearLayout lytCheckboxAllowForwardOt = ViewBindings.findChildViewById(rootView, id);
            if (lytCheckboxAllowForwardOt == null) {
                break missingId;
            }

            id = R.id.lyt_employee_name;
            LinearLayout lytEmployeeName = ViewBindings.findChildViewById(rootView, id);
            if (lytEmployeeName == null) {
                break missingId;
            }

            id = R.id.lytRequesterInfoFragment;
            FrameLayout lytRequesterInfoFragment = ViewBindings.findChildViewById(rootView, id);
            if (lytRequesterInfoFragment == null) {
                break missingId;
            }

            id = R.id.lyt_shift;
            LinearLayout lytShift = ViewBindings.findChildViewById(rootView, id);
            if (lytShift == null) {
                break missingId;
            }

            id = R.id.lyt_shift_date;
            LinearLayout lytShiftDate = ViewBindings.findChildViewById(rootView, id);
            if (lytShiftDate == null) {
                break missingId;
            }

            id = R.id.lyt_status;
            LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
            if (lytStatus == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvSelectEmployeeName;
            TextView tvSelectEmployeeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectEmployeeName == null) {
                break missingId;
            }

            id = R.id.tvSelectShift;
            TextView tvSelectShift = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectShift == null) {
                break missingId;
            }

            id = R.id.tvShiftDate;
            TextView tvShiftDate = ViewBindings.findChildViewById(rootView, id);
            if (tvShiftDate == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The root is cast again and passed once as
            // the root and once as cardviewParent.
            return new FragmentReplaceShiftDetailBinding((LinearLayout) rootView, cardviewParent,
                    chkIsAllowForwardOT, etReason, ltyRequesterInfo, lytCheckboxAllowForwardOt,
                    lytEmployeeName, lytRequesterInfoFragment, lytShift, lytShiftDate, lytStatus,
                    scroll, textView, tvSelectEmployeeName, tvSelectShift, tvShiftDate, tvStatus);
        }
        // getResourceName gives the id's package:type/name form. A missing tvSelectShift would
        // produce a message ending in id/tvSelectShift.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
