/*
 * Runs the pay-slip and document-request screens under Robolectric against the server that
 * HrServerRule provides, checking both what the screens show and what the server stores or serves.
 * Each test logs in, opens a screen from the navigation drawer, and drives it through the rule's
 * static helpers and this class's own helpers: type, tapMenu, confirm, openRow, rowWithText,
 * documents, monthName and downloaded. Server replies arrive asynchronously, so every check that
 * depends on them polls with waitUntil instead of asserting at once. Stored results are read back
 * from the server's "documents" table through documents(). The nested PromptReturningItsCrypto
 * shadow is switched on only for the biometric test, through its @Config.
 */
package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.alertText;
import static com.dalsaren.humanos.HrServerRule.backTo;
import static com.dalsaren.humanos.HrServerRule.click;
import static com.dalsaren.humanos.HrServerRule.find;
import static com.dalsaren.humanos.HrServerRule.fromDrawer;
import static com.dalsaren.humanos.HrServerRule.logIn;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.pickDate;
import static com.dalsaren.humanos.HrServerRule.row;
import static com.dalsaren.humanos.HrServerRule.runFor;
import static com.dalsaren.humanos.HrServerRule.shown;
import static com.dalsaren.humanos.HrServerRule.text;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.PaySlipActivity;
import com.dalsaren.humanos.activities.RequestDocumentDetailActivity;
import com.dalsaren.humanos.activities.RequestDocumentListActivity;
import com.dalsaren.humanos.activities.SelectCountryActivity;
import com.dalsaren.humanos.fragments.ConfirmDialog;
import com.dalsaren.humanos.fragments.SelectSignerDialog;
import com.dalsaren.humanos.fragments.TryVerifyDialog;
import com.dalsaren.humanos.fragments.TypeSelectionDialogFragment;
import com.dalsaren.humanos.managers.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

import stubs.androidkeystore.AndroidKeyStoreProvider;

/** J40–J42: pay slips and the tax certificate, HR document requests, their approval. */
@RunWith(RobolectricTestRunner.class)
public class PayDocumentJobsTest {
    /**
     * JUnit makes a new instance of the test class, and so a new rule, for every test method. The
     * item counts asserted below (one waiting request, two awaiting approval, three document
     * types, four countries) assume the seed data present when each test starts.
     */
    @Rule
    public final HrServerRule hr = new HrServerRule();

    // ------------------------------------------------------------------ J40

    @Test
    public void j40_paySlipsBehindPassword_downloadSlipAndTaxCertificate() throws Exception {
        MainActivity main = logIn("somchai", "pass1234");
        // fromDrawer returns the ActivityController, and get() takes the activity out of it; the
        // controller itself is kept only where backTo must resume the screen later.
        PaySlipActivity paySlips = fromDrawer(main, R.id.nav_payslip, PaySlipActivity.class).get();

        // The seed asks for the password (RequirePasswordOnPaySlipMenu=Y); nothing loads before it.
        TryVerifyDialog verify = shown(paySlips, TryVerifyDialog.class);
        View submit = verify.getView().findViewById(R.id.btnSubmit);
        // The submit button starts disabled while the field is still empty, so the check runs
        // before anything is typed.
        assertFalse(submit.isEnabled());
        type(verify.getView().findViewById(R.id.etPassword), "pass0000");
        click(submit);
        // A wrong password gives an alert and leaves the dialog open, so the same field is retyped
        // below with the right password.
        assertEquals("The password is incorrect", alertText(paySlips));
        type(verify.getView().findViewById(R.id.etPassword), "pass1234");
        click(submit);
        RecyclerView list = paySlips.findViewById(R.id.recyclerView);
        // The adapter stays null until the check passes, so the wait tests for null before it
        // reads the count.
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));

        // Last year: twelve slips, newest first.
        Spinner years = paySlips.findViewById(R.id.spinner_years);
        // For example, a test run during 2025 gives lastYear 2024. monthName formats through the
        // app's own Utils, so the expected month text follows the app's language and calendar and
        // not a fixed one.
        int lastYear = LocalDate.now().getYear() - 1; // the device's calendar may count Buddhist years
        // A one-element array, because the anonymous observer can only capture an effectively
        // final local, yet it must still signal the change.
        boolean[] reloaded = {false}; // this year may have twelve slips too: wait for the new year's list
        // Registered before the selection changes, so the notification that the reload causes
        // cannot be missed. Polling the count alone could pass on the current year's list if that
        // also has twelve rows.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // The entry before the last is taken as last year, so the spinner is expected to end with
        // the current year. With five entries, for example, index 3 is chosen.
        years.setSelection(years.getCount() - 2);
        assertTrue(waitUntil(() -> reloaded[0]));
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 0 is December and row 1 is November, which proves the list runs newest first.
        assertEquals(monthName(lastYear, Calendar.DECEMBER), text(row(list, 0), R.id.tvOnMonth));
        assertEquals(monthName(lastYear, Calendar.NOVEMBER), text(row(list, 1), R.id.tvOnMonth));

        // Downloads the slip in row 1, which is November. The expected file name joins the year
        // and "11", for example PaySlip_202411.pdf.
        click(row(list, 1).findViewById(R.id.btnDownload));
        File slip = downloaded(paySlips, "PaySlip_" + lastYear + "11.pdf");
        // The tax certificate button gives a file named by the selected year only, with no month.
        click(paySlips.findViewById(R.id.btnDownload50Tavi));
        File tax = downloaded(paySlips, "Tax50Tawi_" + lastYear + ".pdf");
        // ISO-8859-1 maps every byte to exactly one char, so the first four bytes can be compared
        // with "%PDF" whatever binary data follows them.
        assertTrue(new String(Files.readAllBytes(slip.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertTrue(new String(Files.readAllBytes(tax.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    // ------------------------------------------------------------------ J41

    @Test
    public void j41_requestVisaLetter_thenDownloadIssuedCertificate() throws Exception {
        // A device with its shared storage mounted, where the user has let the app write to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn("somchai", "pass1234");
        // The controller is kept so backTo can bring this list back to the front after the form
        // closes; the list reloads on resume.
        ActivityController<RequestDocumentListActivity> listScreen = fromDrawer(main, R.id.nav_request_document, RequestDocumentListActivity.class);
        RequestDocumentListActivity mine = listScreen.get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 1)); // the waiting salary certificate of the seed

        // A new request: saving an empty form names what is missing.
        click(mine.findViewById(R.id.fabAdd));
        // waitForStart hands back the intent that the list started, and open builds the form from
        // that intent, just as the system would.
        RequestDocumentDetailActivity form = open(RequestDocumentDetailActivity.class,
                waitForStart(mine, RequestDocumentDetailActivity.class, HrServerRule.TIMEOUT_MS));
        runFor(300); // the form is made once the document types have come
        // An empty form names its missing fields in the order shown, joined by newlines, and
        // nothing is submitted.
        tapMenu(form, R.id.action_save);
        assertEquals(form.getString(R.string.error_message_required_document_type) + "\n"
                + form.getString(R.string.error_message_required_note), alertText(form));

        click(form.findViewById(R.id.tvDocType));
        // The type picker loads its rows from the server; three are expected.
        TypeSelectionDialogFragment types = shown(form, TypeSelectionDialogFragment.class);
        RecyclerView typeRows = types.getView().findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> typeRows.getAdapter().getItemCount() == 3));
        String visa = text(row(typeRows, 0), R.id.tvLeaveName);
        click(row(typeRows, 0).findViewById(R.id.lyt_parent));
        assertEquals(visa, text(form.getWindow().getDecorView(), R.id.tvDocType));
        tapMenu(form, R.id.action_save);
        // With the first type chosen, the form also requires a country, travel dates and a duty
        // date. The country message joins msg_required and the country label with no separator
        // between them.
        assertEquals(form.getString(R.string.msg_required) + form.getString(R.string.country) + "\n"
                + form.getString(R.string.error_message_required_travel_start) + "\n"
                + form.getString(R.string.error_message_required_travel_end) + "\n"
                + form.getString(R.string.error_message_required_duty_date) + "\n"
                + form.getString(R.string.error_message_required_note), alertText(form));

        click(form.findViewById(R.id.tvCountry));
        // The same intent is kept so that the picker's result can be handed back under it,
        // matching the request the form is waiting for.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectCountryActivity countries = open(SelectCountryActivity.class, pick);
        RecyclerView countryRows = countries.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> countryRows.getAdapter().getItemCount() == 4));
        // The search field is the action view of the toolbar's search item, not a view in the
        // layout.
        SearchView search = (SearchView) ((Toolbar) countries.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // "jap" leaves one of the four countries. Clearing the query must bring all four back, so
        // the filter works on the full list each time and never narrows a list it has already
        // narrowed.
        search.setQuery("jap", false);
        assertTrue("one country found", waitUntil(() -> countryRows.getAdapter().getItemCount() == 1));
        search.setQuery("", false);
        assertTrue("a cleared search shows all countries", waitUntil(() -> countryRows.getAdapter().getItemCount() == 4));
        click(row(countryRows, 0).findViewById(R.id.tvLeaveName));
        assertTrue(countries.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the picker's
        // recorded result intent is passed to the form by hand.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("Japan", text(form.getWindow().getDecorView(), R.id.tvCountry));

        pickDate(form, R.id.tvTravelStart, 7);
        pickDate(form, R.id.tvTravelEnd, 14);
        pickDate(form, R.id.tvOnDutyDate, 15);
        type(form.findViewById(R.id.etRequestNote), "Business trip to Osaka");
        tapMenu(form, R.id.action_save);
        assertEquals(form.getString(R.string.submit_successfully), alertText(form));
        assertTrue(form.isFinishing());

        // The new request is found by its unique note; get(0) takes the first match in store
        // order.
        JsonObject stored = documents(hr, d -> d.get("RequestNote").getAsString().equals("Business trip to Osaka")).get(0);
        assertEquals(1001, stored.get("UserID").getAsLong());
        assertEquals(1, stored.get("DocumentType").getAsInt());
        assertEquals("Japan", stored.get("CountryName").getAsString());
        // A fresh request is stored with RequestStatus 1. Elsewhere 2 follows an approval and 3
        // follows a rejection.
        assertEquals(1, stored.get("RequestStatus").getAsInt());
        // Only the first ten characters, the yyyy-MM-dd date, are compared, so any time part the
        // server adds does not matter.
        assertEquals(LocalDate.now().plusDays(14).toString(), stored.get("TravelEnd").getAsString().substring(0, 10));

        // Back on the list (it reloads on resume): two waiting requests; the Approved tab has the issued one.
        backTo(listScreen);
        // The seed's waiting request plus the one just sent.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 2));
        TabLayout status = mine.findViewById(R.id.tabStatus);
        // Selecting tab 1 reloads the list with requests of that status; it holds one issued
        // document.
        status.getTabAt(1).select();
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 1));
        click(row(list, 0).findViewById(R.id.lyt_parent));
        RequestDocumentDetailActivity issued = open(RequestDocumentDetailActivity.class,
                waitForStart(mine, RequestDocumentDetailActivity.class, HrServerRule.TIMEOUT_MS));
        View downloadEn = issued.findViewById(R.id.btnDownloadFileEN);
        // The download button gets its listener only once the detail has loaded, so the test waits
        // on hasOnClickListeners before it taps.
        assertTrue("loaded", waitUntil(downloadEn::hasOnClickListeners));
        assertEquals(View.VISIBLE, issued.findViewById(R.id.lyt_download_file).getVisibility());
        click(downloadEn);
        // The download goes through the same helper as the pay slips, so it must also start the
        // viewer chooser.
        File letter = downloaded(issued, "Document_2_EN.pdf");
        assertTrue(new String(Files.readAllBytes(letter.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    // ------------------------------------------------------------------ J42

    @Test
    public void j42_approveWithChosenSigner_rejectAnother() {
        // This account sees the approval list from the drawer's approve entry, which opens the
        // same list activity the requester uses.
        MainActivity main = logIn("manager", "pass1234");
        ActivityController<RequestDocumentListActivity> listScreen = fromDrawer(main, R.id.nav_approve_document, RequestDocumentListActivity.class);
        RequestDocumentListActivity approvals = listScreen.get();
        RecyclerView list = approvals.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 2)); // Suda's and Somchai's waiting requests

        // Suda's employment certificate: the director signs it.
        RequestDocumentDetailActivity detail = openRow(approvals, list, "Suda Rakdee");
        // Tapping the signer field opens a dialog whose rows come from the server; two are
        // expected.
        click(detail.findViewById(R.id.tvAuthSign));
        SelectSignerDialog signers = shown(detail, SelectSignerDialog.class);
        RecyclerView signerRows = signers.getView().findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> signerRows.getAdapter().getItemCount() == 2));
        // The signer is found by text, not by position, so the order of the server's rows does not
        // matter.
        click(rowWithText(signerRows, R.id.tvLeaveName, "Prasit Wongsa").findViewById(R.id.lyt_parent));
        assertEquals("Prasit Wongsa", text(detail.getWindow().getDecorView(), R.id.tvAuthSign));
        type(detail.findViewById(R.id.etApprovalNote), "Signed by the director");
        click(detail.findViewById(R.id.btnApprove));
        // Approve asks first; confirm presses the positive button of the ConfirmDialog, and the
        // screen finishes once the server has answered.
        confirm(detail);
        assertTrue(waitUntil(detail::isFinishing));
        // The approved request is the one of user 1002. It is stored with status 2, the chosen
        // signer's ID 1005 and the typed note.
        JsonObject approved = documents(hr, d -> d.get("UserID").getAsLong() == 1002).get(0);
        assertEquals(2, approved.get("RequestStatus").getAsInt());
        assertEquals(1005, approved.get("AuthorizedSignatureID").getAsLong());
        assertEquals("Signed by the director", approved.get("ApproveNote").getAsString());

        // Somchai's salary certificate: rejected with a note.
        backTo(listScreen);
        // Only the other waiting request is left after the approval.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 1));
        detail = openRow(approvals, list, "Somchai Jaidee");
        type(detail.findViewById(R.id.etApprovalNote), "Please ask again next month");
        click(detail.findViewById(R.id.btnReject));
        confirm(detail);
        assertTrue(waitUntil(detail::isFinishing));
        // Filtering by DocumentType 3 as well as user 1001 picks this request and not any other
        // request of the same user.
        JsonObject rejected = documents(hr, d -> d.get("UserID").getAsLong() == 1001 && d.get("DocumentType").getAsInt() == 3).get(0);
        assertEquals(3, rejected.get("RequestStatus").getAsInt());
        assertEquals("Please ask again next month", rejected.get("ApproveNote").getAsString());

        backTo(listScreen);
        // Once nothing is waiting, the list is empty and tvEmpty is shown in its place.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, approvals.findViewById(R.id.tvEmpty).getVisibility());
    }

    // ------------------------------------------------------------------ rules and error paths

    /**
     * J40 where the server asks for the citizen ID instead: the dialog asks for digits; cancelling closes the screen
     * before anything is loaded; the user's citizen ID opens the slips.
     */
    @Test
    public void j40_citizenIdCheck_cancelClosesUnloaded() {
        // Both flags are set before logIn, so the environment the app receives already asks for
        // the citizen ID instead of the password.
        hr.server().setEnvironment("RequirePasswordOnPaySlipMenu", "N");
        hr.server().setEnvironment("RequireCitizenIDOnPaySlipMenu", "Y");
        MainActivity main = logIn("somchai", "pass1234");
        PaySlipActivity cancelled = fromDrawer(main, R.id.nav_payslip, PaySlipActivity.class).get();
        TryVerifyDialog verify = shown(cancelled, TryVerifyDialog.class);
        EditText field = verify.getView().findViewById(R.id.etPassword);
        // The same TryVerifyDialog and etPassword field are reused. Only the hint and the numeric,
        // signed input type show that a citizen ID is asked for.
        assertEquals(cancelled.getString(R.string.your_citizen_id), field.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, field.getInputType());
        click(verify.getView().findViewById(R.id.btnCancel));
        assertTrue(cancelled.isFinishing());
        // The adapter is still null, which proves that cancelling finishes the screen before any
        // slip is requested.
        assertNull(((RecyclerView) cancelled.findViewById(R.id.recyclerView)).getAdapter());

        // Opening the menu again from the same main activity starts a new PaySlipActivity, which
        // asks once more.
        PaySlipActivity paySlips = fromDrawer(main, R.id.nav_payslip, PaySlipActivity.class).get();
        verify = shown(paySlips, TryVerifyDialog.class);
        type(verify.getView().findViewById(R.id.etPassword), "1100100100011");
        click(verify.getView().findViewById(R.id.btnSubmit));
        RecyclerView list = paySlips.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    }

    /** J40 where the server asks for the biometric check too: the prompt opens with the dialog; a match opens the slips. */
    @Test
    @Config(shadows = PromptReturningItsCrypto.class)
    public void j40_biometricPromptOpensTheSlips() {
        // The biometric flag is added on top of the seed's password check, so the dialog and the
        // prompt are both shown.
        hr.server().setEnvironment("RequireBiometricVerifyOnPaySlip", "Y");
        // Installed before the pay-slip screen opens, so the key store provider is in place when
        // the prompt is started.
        AndroidKeyStoreProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true); // a finger is enrolled
        MainActivity main = logIn("somchai", "pass1234");
        PaySlipActivity paySlips = fromDrawer(main, R.id.nav_payslip, PaySlipActivity.class).get();
        shown(paySlips, TryVerifyDialog.class);
        // The prompt appears asynchronously after the dialog, so the test waits for the shadow's
        // current prompt before it authenticates.
        assertTrue(waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null));
        // Success goes through PromptReturningItsCrypto, because of this test's @Config, so the
        // app receives the CryptoObject it gave to the prompt.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        RecyclerView list = paySlips.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // A successful match also dismisses the verify dialog, without any password being typed.
        assertNull(find(paySlips.getSupportFragmentManager(), TryVerifyDialog.class));
    }

    /**
     * Android hands the CryptoObject that the prompt was started with back in the success result; Robolectric's
     * shadow passes null there. This shadow gives it back, as Android does.
     */
    @Implements(BiometricPrompt.class)
    public static class PromptReturningItsCrypto extends ShadowBiometricPrompt {
        /**
         * Wraps the app's callback. On success it builds a new AuthenticationResult that carries
         * the original crypto and the shadow's authentication type. The constructor is not part of
         * the public SDK, so ReflectionHelpers calls it.
         */
        @Implementation
        @Override
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel,
                                    Executor executor, BiometricPrompt.AuthenticationCallback callback) {
            // Calling super keeps the shadow's own bookkeeping, so getCurrentPrompt and
            // authenticateCurrentSessionSuccessfully still find this session.
            super.authenticate(crypto, cancel, executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(
                            BiometricPrompt.AuthenticationResult.class,
                            ReflectionHelpers.ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                            ReflectionHelpers.ClassParameter.from(int.class, result.getAuthenticationType())));
                }

                // Errors and failed attempts are passed to the app's callback unchanged; only the
                // success result is rebuilt.
                @Override
                public void onAuthenticationError(int code, CharSequence text) {
                    callback.onAuthenticationError(code, text);
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthenticationFailed();
                }
            });
        }
    }

    /** J41: a request nobody has acted on yet can be withdrawn by its requester; it leaves the list and the server's lists. */
    @Test
    public void j41_withdrawAWaitingRequest() {
        MainActivity main = logIn("somchai", "pass1234");
        ActivityController<RequestDocumentListActivity> listScreen = fromDrawer(main, R.id.nav_request_document, RequestDocumentListActivity.class);
        // listScreen.get() returns the same activity each time, so the list view found here stays
        // valid after backTo.
        RecyclerView list = listScreen.get().findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 1));
        click(row(list, 0).findViewById(R.id.lyt_parent));
        RequestDocumentDetailActivity detail = open(RequestDocumentDetailActivity.class,
                waitForStart(listScreen.get(), RequestDocumentDetailActivity.class, HrServerRule.TIMEOUT_MS));
        // The seed's note appearing in the field shows that the detail has loaded, and only then
        // can the delete item be relied on.
        assertTrue("loaded", waitUntil(() -> "For renting a flat".equals(((EditText) detail.findViewById(R.id.etRequestNote)).getText().toString())));
        tapMenu(detail, R.id.action_delete);
        confirm(detail);
        assertEquals(detail.getString(R.string.delete_successful), alertText(detail));
        assertTrue(detail.isFinishing());
        // The row stays in the server's store, flagged with IsDeleted "Y", so it can still be
        // found by its note.
        assertEquals("Y", documents(hr, d -> d.get("RequestNote").getAsString().equals("For renting a flat")).get(0).get("IsDeleted").getAsString());
        backTo(listScreen);
        // After resuming, the list no longer shows the withdrawn request.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    /**
     * J42, a salary certificate: the approver sees the requester's salary in fields only the approver may change; the
     * changed figures are what the server keeps for the document.
     */
    @Test
    public void j42_approverSetsTheSalaryOfASalaryCertificate() {
        MainActivity main = logIn("manager", "pass1234");
        RequestDocumentListActivity approvals = fromDrawer(main, R.id.nav_approve_document, RequestDocumentListActivity.class).get();
        RecyclerView list = approvals.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 2));
        RequestDocumentDetailActivity detail = openRow(approvals, list, "Somchai Jaidee");
        EditText salary = detail.findViewById(R.id.etSalary);
        // For a salary certificate the approver's screen shows the salary group, already filled
        // with the requester's salary from the server.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lyt_salary_group).getVisibility());
        assertEquals("32000", salary.getText().toString());
        // The field is enabled only after the detail has loaded, so the wait comes before typing.
        assertTrue(waitUntil(salary::isEnabled));
        type(salary, "33500");
        type(detail.findViewById(R.id.etOtherIncome), "2500");
        type(detail.findViewById(R.id.etReceiveNet), "36000");
        click(detail.findViewById(R.id.btnApprove));
        confirm(detail);
        assertTrue(waitUntil(detail::isFinishing));
        JsonObject approved = documents(hr, d -> d.get("UserID").getAsLong() == 1001 && d.get("DocumentType").getAsInt() == 3).get(0);
        assertEquals(2, approved.get("RequestStatus").getAsInt());
        // The server keeps these figures as strings, exactly as they were typed.
        assertEquals("33500", approved.get("Salary").getAsString());
        assertEquals("2500", approved.get("OtherIncome").getAsString());
        assertEquals("36000", approved.get("ReceiveNet").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the item of the screen's toolbar menu once the screen shows it. */
    private static void tapMenu(AppCompatActivity activity, int id) {
        // Waits until the item exists and is visible, because toolbars fill or show their menu
        // items only after loading. If it never happens, the assertion fails with "no menu item".
        Toolbar bar = activity.findViewById(R.id.toolbar);
        assertTrue("no menu item", waitUntil(() -> bar.getMenu().findItem(id) != null && bar.getMenu().findItem(id).isVisible()));
        // The main looper is idled afterwards so the work the item posts, such as alerts and
        // server calls, runs before the caller checks anything.
        bar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the app's confirmation dialog. */
    private static void confirm(AppCompatActivity activity) {
        // shown() finds the ConfirmDialog in the activity; only its positive button is ever
        // pressed.
        click(shown(activity, ConfirmDialog.class).getView().findViewById(R.id.btnPositive));
    }

    /** Taps the list row whose title is the text and opens the detail screen it starts. */
    private static RequestDocumentDetailActivity openRow(Activity list, RecyclerView rows, String title) {
        // Rows are matched on tvTitle. runFor(500) then gives the detail time to load before the
        // caller reads or changes its fields.
        click(rowWithText(rows, R.id.tvTitle, title).findViewById(R.id.lyt_parent));
        RequestDocumentDetailActivity detail = open(RequestDocumentDetailActivity.class,
                waitForStart(list, RequestDocumentDetailActivity.class, HrServerRule.TIMEOUT_MS));
        runFor(500);
        return detail;
    }

    /**
     * Returns the first row whose view with the given id shows exactly the text, checking adapter
     * positions from 0 up. It fails with an AssertionError naming the text when no row matches.
     */
    private static View rowWithText(RecyclerView rows, int id, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(rows, i), id))) return row(rows, i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The field takes focus before its text is set, and the main looper is idled so text watchers
     * and work they post run before the next step.
     */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's stored document requests that match. */
    private static List<JsonObject> documents(HrServerRule hr, Predicate<JsonObject> which) {
        // Filters every row of the "documents" table. An empty result fails at once, so callers
        // may take get(0) without checking.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : hr.server().store().all("documents")) if (which.test(d)) out.add(d);
        assertFalse("no such document request", out.isEmpty());
        return out;
    }

    /** The month's name as the app writes it in its language. */
    private static String monthName(int year, int month) {
        // Calendar months count from 0, with NOVEMBER being 10. Day 1 of that month is formatted
        // with the "MMMM" pattern through the app's Utils.
        Calendar c = new GregorianCalendar(year, month, 1);
        return Utils.getDateString(c.getTime(), "MMMM");
    }

    /** Waits for the file in the app's Downloads folder and for the viewer chooser the app opens for it. */
    private static File downloaded(Activity activity, String name) {
        // The app's own external Downloads folder, which needs no storage permission.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        Intent[] chooser = new Intent[1];
        // The chooser is only polled once the file has data, because getNextStartedActivity
        // removes the intent it returns. Started intents are thus not used up early, and the
        // assignment keeps the intent for the check below. The wait allows 60 s.
        assertTrue(name + " not downloaded", waitUntil(() -> file.length() > 0
                && (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null, 60_000));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        return file;
    }
}
