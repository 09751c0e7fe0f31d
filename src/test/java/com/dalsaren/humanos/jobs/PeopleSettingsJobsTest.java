package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.clickButton;
import static com.dalsaren.humanos.HrServerRule.clickRowWith;
import static com.dalsaren.humanos.HrServerRule.count;
import static com.dalsaren.humanos.HrServerRule.dialogWith;
import static com.dalsaren.humanos.HrServerRule.dialogHolding;
import static com.dalsaren.humanos.HrServerRule.drawer;
import static com.dalsaren.humanos.HrServerRule.line;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.shownTexts;
import static com.dalsaren.humanos.HrServerRule.texts;
import static com.dalsaren.humanos.HrServerRule.started;
import static com.dalsaren.humanos.HrServerRule.waitForCalls;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.AboutActivity;
import com.dalsaren.humanos.activities.ChangeAccountInfoActivity;
import com.dalsaren.humanos.activities.ChangePasswordActivity;
import com.dalsaren.humanos.activities.ContactDetailActivity;
import com.dalsaren.humanos.activities.ContactsActivity;
import com.dalsaren.humanos.activities.EditProfileActivity;
import com.dalsaren.humanos.activities.LanguageListActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.OTPLoginActivity;
import com.dalsaren.humanos.activities.PassCodeActivity;
import com.dalsaren.humanos.activities.SettingActivity;
import com.dalsaren.humanos.activities.SplashActivity;
import com.dalsaren.humanos.activities.VaccineRecordListActivity;
import com.dalsaren.humanos.activities.ViewProfileActivity;
import com.dalsaren.humanos.activities.WorkPositionHierarchyListActivity;
import com.dalsaren.humanos.fragments.ContactDetailOnlineFragment;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.models.result.ContactDetailModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Jobs J43–J47, J61, J63, J64, J67, J69: contacts, profile and settings. */
@RunWith(RobolectricTestRunner.class)
public class PeopleSettingsJobsTest {
    static final String USER = "somchai", PASSWORD = "pass1234";

    @Rule
    public final HrServerRule hr = new HrServerRule();

    /** J43: drawer "contacts" lists the colleagues; the search narrows them; a contact's details dial and mail. */
    @Test
    public void j43_browseSearchAndOpenContact() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        ContactsActivity contacts = open(ContactsActivity.class, drawer(main, R.id.nav_contact, ContactsActivity.class, 5000));
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6));
        // in a language other than Thai the contacts show their other names (the seed's Thai option names), once laid out
        assertTrue(line(shownTexts(list)), waitUntil(() -> line(shownTexts(list)).contains("สุดา รักดี (Da)") && line(shownTexts(list)).contains("สมชาย ใจดี (Chai)")));

        // the sync after log-in reloads the list when it ends, which sets the whole list again: search after it
        waitForCalls();
        SearchView search = (SearchView) ((Toolbar) contacts.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("rak", false);
        assertTrue(line(shownTexts(list)), waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && line(shownTexts(list)).contains("สุดา รักดี (Da)") && line(shownTexts(list)).contains("0812345002")));

        clickRowWith(list, "(Da)");
        ContactDetailActivity detail = open(ContactDetailActivity.class, started(contacts, ContactDetailActivity.class, 5000));
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 5));
        clickRowWith(rows, "0812345002");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0812345002", dial.getDataString());
        clickRowWith(rows, "suda@hrapp.example");
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("suda@hrapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** J44: drawer "profile" shows the own profile; its rows open the work hierarchy and the vaccine records. */
    @Test
    public void j44_viewProfileHierarchyAndVaccineRecords() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        ViewProfileActivity profile = open(ViewProfileActivity.class, drawer(main, R.id.nav_profile, ViewProfileActivity.class, 5000));
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        assertTrue(line(shownTexts(rows)), waitUntil(() -> line(shownTexts(rows)).contains("Somchai Jaidee  (E1001)") && line(shownTexts(rows)).contains("Field engineer")
                && line(shownTexts(rows)).contains("0812345001") && line(shownTexts(rows)).contains("somchai@hrapp.example")));

        clickRowWith(rows, profile.getString(R.string.label_work_position_hierarchy));
        WorkPositionHierarchyListActivity hierarchy = open(WorkPositionHierarchyListActivity.class,
                started(profile, WorkPositionHierarchyListActivity.class, 5000));
        RecyclerView people = hierarchy.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> people.getAdapter() != null && people.getChildCount() == 3));
        assertTrue(line(shownTexts(people)), line(shownTexts(people)).matches(".*ประสิทธิ์ วงศ์ษา.*มาลี ศรีสุข.*สมชาย ใจดี.*"));

        clickRowWith(rows, profile.getString(R.string.label_vaccine_history));
        VaccineRecordListActivity vaccines = open(VaccineRecordListActivity.class, started(profile, VaccineRecordListActivity.class, 5000));
        RecyclerView records = vaccines.findViewById(R.id.recyclerView);
        // the seed's two records were given 120 days ago, a tetanus booster 500 days ago; the last tab is this year
        TabLayout tabs = vaccines.findViewById(R.id.tabYear);
        tabs.getTabAt(tabs.getTabCount() - 1 - (LocalDate.now().getYear() - LocalDate.now().minusDays(120).getYear())).select();
        assertTrue(waitUntil(() -> line(shownTexts(records)).contains("Hepatitis B") && line(shownTexts(records)).contains("Influenza")));
        assertTrue(line(shownTexts(records)), line(shownTexts(records)).contains("Second dose") && line(shownTexts(records)).contains("Quadrivalent"));
        tabs.getTabAt(tabs.getTabCount() - 1 - (LocalDate.now().getYear() - LocalDate.now().minusDays(500).getYear())).select();
        assertTrue(line(shownTexts(records)), waitUntil(() -> line(shownTexts(records)).startsWith("Tetanus | Booster | ")
                && !line(shownTexts(records)).contains("Influenza")));
    }


    /**
     * J45: the profile's edit button opens the editor; the e-mail is refused with the app's message; the nick name,
     * mobile (updated) and LINE id (new) are typed, a photo is picked and cropped; saving stores all on the server,
     * uploads the photo and the profile shows the new values; the contact's LINE id is shared as plain text.
     */
    @Test
    public void j45_editProfileAndPhoto() throws Exception {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        ViewProfileActivity profile = open(ViewProfileActivity.class, drawer(main, R.id.nav_profile, ViewProfileActivity.class, 5000));
        profile.findViewById(R.id.fabEdit).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(EditProfileActivity.class.getName(), toEdit.intent.getComponent().getClassName());
        EditProfileActivity edit = open(EditProfileActivity.class, toEdit.intent);

        edit.findViewById(R.id.tvEMail).performClick();
        dialogWith(edit.getString(R.string.disallow_changed_email_text), 5000).findViewById(R.id.btnPositive).performClick();
        type(edit, R.id.etNickName, "Chai-E");
        type(edit, R.id.etMobile, "0899999999");
        type(edit, R.id.etLine, "chai.line");

        edit.findViewById(R.id.lyt_photo).performClick();
        dialogHolding(R.id.menu_bottom_sheet_gallery).performClick();
        File picked = new File(edit.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult cropRequest = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, cropRequest.requestCode);
        CropImageActivity crop = open(CropImageActivity.class, cropRequest.intent);
        clickButton(crop, "Crop");
        shadowOf(edit).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(waitUntil(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject me = row("contacts", "ContactID", 1001);
        String photo = me.get("PhotoFile").getAsString();
        assertEquals("Chai-E", me.get("NickName").getAsString());
        assertTrue(photo, photo.endsWith(".jpg"));
        assertEquals("chai.line", row("contact_details", "ContactType", 4).get("ContactDesc").getAsString());
        assertEquals("0899999999", row("contact_details", "ContactType", 5).get("ContactDesc").getAsString());
        assertTrue("photo not uploaded", waitUntil(() -> fetch("/Upload/ContactPhotos/" + photo) > 0));

        shadowOf(profile).receiveResult(toEdit.intent, Activity.RESULT_OK, null);
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> line(shownTexts(rows)).contains("0899999999") && line(shownTexts(rows)).contains("chai.line")));

        // the contact's LINE id row shares it as plain text
        ContactsActivity contacts = open(ContactsActivity.class, drawer(main, R.id.nav_contact, ContactsActivity.class, 5000));
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> line(shownTexts(list)).contains("สมชาย ใจดี")));
        clickRowWith(list, "สมชาย ใจดี");
        ContactDetailActivity detail = open(ContactDetailActivity.class, started(contacts, ContactDetailActivity.class, 5000));
        RecyclerView details = detail.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> count(details) == 6)); // name, department, position, mobile, e-mail, LINE
        clickRowWith(details, "chai.line");
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("chai.line", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * J46: Settings "password": a confirmation that differs gets the app's message; matching ones change the password
     * on the server, and the success message closes the screen. The profile editor's "change password" does the same.
     */
    @Test
    public void j46_changePassword() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        SettingActivity settings = open(SettingActivity.class, drawer(main, R.id.nav_setting, SettingActivity.class, 5000));
        settings.findViewById(R.id.lyt_password).performClick();
        ChangeAccountInfoActivity change = open(ChangeAccountInfoActivity.class, started(settings, ChangeAccountInfoActivity.class, 5000));
        assertFalse(change.findViewById(R.id.etUsername).isShown());
        type(change, R.id.etPassword, "newpass99");
        type(change, R.id.etConfirmPassword, "newpass98");
        change.findViewById(R.id.btnSubmit).performClick();
        dialogWith("Wrong confirm password.", 5000).findViewById(R.id.btnPositive).performClick();
        type(change, R.id.etConfirmPassword, "newpass99");
        change.findViewById(R.id.btnSubmit).performClick();
        dialogWith(change.getString(R.string.change_password_successfully), 5000).findViewById(R.id.btnPositive).performClick();
        assertTrue(change.isFinishing());
        assertEquals("newpass99", hr.user(1001).get("Password").getAsString());

        ViewProfileActivity profile = open(ViewProfileActivity.class, drawer(main, R.id.nav_profile, ViewProfileActivity.class, 5000));
        profile.findViewById(R.id.fabEdit).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        edit.findViewById(R.id.btnChangePassword).performClick();
        ChangePasswordActivity again = open(ChangePasswordActivity.class, started(edit, ChangePasswordActivity.class, 5000));
        type(again, R.id.etPassword, "third333");
        type(again, R.id.etConfirmPassword, "third33");
        again.findViewById(R.id.btnSubmit).performClick();
        dialogWith(again.getString(R.string.wrong_confirm_password), 5000).findViewById(R.id.btnPositive).performClick();
        type(again, R.id.etConfirmPassword, "third333");
        again.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitUntil(again::isFinishing));
        assertEquals(again.getString(R.string.change_password_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("third333", hr.user(1001).get("Password").getAsString());
    }

    /**
     * J47: Settings "user name" (server flag AllowUserChangeUsername=Y in the seed): the current name is filled in
     * and cannot be sent unchanged; a name in use is refused with the server's message; a free one is stored.
     */
    @Test
    public void j47_changeUserName() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.lyt_username).performClick();
        ChangeAccountInfoActivity change = open(ChangeAccountInfoActivity.class, started(settings, ChangeAccountInfoActivity.class, 5000));
        EditText name = change.findViewById(R.id.etUsername);
        assertTrue(waitUntil(() -> name.getText().toString().equals(USER)));
        assertFalse(change.findViewById(R.id.etPassword).isShown());
        assertFalse(change.findViewById(R.id.btnSubmit).isEnabled());
        name.setText("suda");
        change.findViewById(R.id.btnSubmit).performClick();
        dialogWith("This user name is already taken", 5000).findViewById(R.id.btnPositive).performClick();
        name.setText("somchai.j");
        change.findViewById(R.id.btnSubmit).performClick();
        dialogWith(change.getString(R.string.change_username_successfully), 5000).findViewById(R.id.btnPositive).performClick();
        assertTrue(change.isFinishing());
        assertEquals("somchai.j", hr.user(1001).get("UserName").getAsString());
    }

    /** J61: the drawer's privacy policy opens the policy page in the browser. */
    @Test
    public void j61_privacyPolicyLink() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://hr-portal.example/privacy_policy.html", browse.getDataString());
    }

    /**
     * J67: Settings "about" shows the server's website and the support number; tapping them opens the dialer and the
     * browser; LINE opens the LINE app, or its web page where no app takes the link.
     */
    @Test
    public void j67_aboutAndSupport() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.lyt_about).performClick();
        AboutActivity about = open(AboutActivity.class, started(settings, AboutActivity.class, 5000));
        TextView host = about.findViewById(R.id.tvHostName);
        assertEquals(hr.server().baseWebsiteUrl(), host.getText().toString());
        assertTrue(line(shownTexts(about.findViewById(R.id.lyt_support_phone))).contains("012-345-6789"));
        about.findViewById(R.id.lyt_support_phone).performClick();
        assertEquals("tel:012-345-6789", shadowOf(about).getNextStartedActivity().getDataString());
        host.performClick();
        assertEquals(hr.server().baseWebsiteUrl(), shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.tvLine).performClick();
        assertEquals("line://ti/p/@example-support", shadowOf(about).getNextStartedActivity().getDataString());
        // a device with a browser and no LINE app
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(about.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(about.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(about.getApplication()).checkActivities(true);
        about.findViewById(R.id.tvLine).performClick();
        assertEquals("https://line.me/ti/p/@example-support", shadowOf(about).getNextStartedActivity().getDataString());
    }

    /** J69: Settings "download the app manual" opens the manual in the browser. */
    @Test
    public void j69_appManualLink() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.lyt_download_app_manual).performClick();
        Intent browse = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://backend.company.example/Upload/Manual/manual_app_compact.pdf", browse.getDataString());
    }


    /**
     * J63: Settings "language": the chosen language is shown, stored on the server and in the app's settings, with the
     * prompt to restart; screens opened after it show its texts; the next start of the app runs in it.
     */
    @Test
    public void j63_changeAppLanguage() {
        SettingActivity settings = settings();
        TextView shown = settings.findViewById(R.id.tvLanguageName);
        assertEquals(settings.getString(R.string.english), shown.getText().toString());
        chooseLanguage(settings, settings.getString(R.string.lao));
        assertEquals(settings.getString(R.string.lao), shown.getText().toString());
        assertTrue(waitUntil(() -> hr.user(1001).has("LanguageID") && hr.user(1001).get("LanguageID").getAsInt() == 3));
        SettingActivity lao = open(SettingActivity.class, settings.getIntent());
        String label = inLanguage(lao, new Locale("lo", "LA"), R.string.language);
        assertNotEquals(inLanguage(lao, Locale.US, R.string.language), label);
        assertTrue(texts(lao.findViewById(R.id.lyt_language)).contains(label));

        chooseLanguage(lao, lao.getString(R.string.thai));
        assertTrue(waitUntil(() -> hr.user(1001).get("LanguageID").getAsInt() == 1));
        SettingActivity thai = open(SettingActivity.class, settings.getIntent());
        assertTrue(texts(thai.findViewById(R.id.lyt_language)).contains(inLanguage(thai, new Locale("th", "TH"), R.string.language)));

        chooseLanguage(thai, thai.getString(R.string.english));
        assertEquals(thai.getString(R.string.english), ((TextView) thai.findViewById(R.id.tvLanguageName)).getText().toString());
        assertTrue(waitUntil(() -> hr.user(1001).get("LanguageID").getAsInt() == 2));

        // the restart: a new process starts the application, then the launcher
        Locale.setDefault(new Locale("th", "TH"));
        MainApplication app = (MainApplication) settings.getApplication();
        EventBus.getDefault().unregister(app);
        app.onCreate();
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(Locale.US, splash.getResources().getConfiguration().getLocales().get(0));
        assertEquals(2, LocaleUtils.getAppLocalID());
    }

    /**
     * J64: the Settings switch "secure PIN" on: a PIN typed twice (once mistyped, with the app's message) is stored;
     * off: after the confirmation a wrong PIN gets the app's message, the right one disables the PIN on the server.
     */
    @Test
    public void j64_setAndRemoveSecurePin() {
        SettingActivity settings = settings();
        CompoundButton secure = settings.findViewById(R.id.swSecure);
        HrServerRule.waitForCalls(); // the switch shows the server's PIN state before it is tapped
        assertFalse(secure.isChecked());
        secure.performClick();
        PassCodeActivity pin = open(PassCodeActivity.class, started(settings, PassCodeActivity.class, 5000));
        TextView prompt = pin.findViewById(R.id.tvEnterPinCode);
        typePin(pin, "123456");
        assertEquals(pin.getString(R.string.re_enter_pin_code), prompt.getText().toString());
        typePin(pin, "123465");
        dialogWith(pin.getString(R.string.invalid_pin_code), 5000).findViewById(R.id.btnPositive).performClick();
        assertEquals(pin.getString(R.string.enter_pin_code), prompt.getText().toString());
        typePin(pin, "123456");
        typePin(pin, "123456");
        assertTrue(waitUntil(pin::isFinishing));
        assertEquals("123456", hr.user(1001).get("PinCode").getAsString());
        assertEquals("Y", hr.user(1001).get("IsPinCodeEnabled").getAsString());
        SettingActivity reopened = open(SettingActivity.class, settings.getIntent());
        assertTrue(waitUntil(() -> ((CompoundButton) reopened.findViewById(R.id.swSecure)).isChecked()));

        assertTrue(secure.isChecked());
        secure.performClick();
        dialogWith(settings.getString(R.string.confirm_remove_pin), 5000).findViewById(R.id.btnPositive).performClick();
        PassCodeActivity off = open(PassCodeActivity.class, started(settings, PassCodeActivity.class, 5000));
        typePin(off, "654321");
        dialogWith(off.getString(R.string.invalid_pin_code), 5000).findViewById(R.id.btnPositive).performClick();
        typePin(off, "123456");
        assertTrue(waitUntil(off::isFinishing));
        assertEquals("N", hr.user(1001).get("IsPinCodeEnabled").getAsString());
    }


    // ------------------------------------------------------------------ rules and error paths

    /**
     * Server flags (delivered at login) hide the contacts and the user name rows and lock the profile editor: no
     * contact menu, no user name row, names, contact fields, photo and password button not editable.
     */
    @Test
    public void serverFlagsHideAndLockProfileRows() {
        hr.server().setEnvironment("UseMobileContact", "N");
        hr.server().setEnvironment("AllowUserChangeUsername", "N");
        hr.server().setEnvironment("EmployeeCanUpdatePersonalInfo", "N");
        hr.server().setEnvironment("AllowStaffChangeProfileImage", "N");
        hr.server().setEnvironment("SetNotEditablePersonalPayrollInfo", "Y");
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_contact).isVisible());
        SettingActivity settings = open(SettingActivity.class, drawer(main, R.id.nav_setting, SettingActivity.class, 5000));
        assertFalse(settings.findViewById(R.id.lyt_username).isShown());
        assertTrue(settings.findViewById(R.id.lyt_password).isShown());

        ViewProfileActivity profile = open(ViewProfileActivity.class, drawer(main, R.id.nav_profile, ViewProfileActivity.class, 5000));
        profile.findViewById(R.id.fabEdit).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        for (int id : new int[]{R.id.etPrimaryName, R.id.etNickName, R.id.etMobile, R.id.lyt_photo, R.id.btnChangePassword}) {
            assertFalse(edit.getResources().getResourceEntryName(id), edit.findViewById(id).isEnabled());
        }
        assertFalse(edit.findViewById(R.id.camera).isShown());
    }

    /** A profile save that the server refuses shows its reason; the editor stays open and the phone keeps the old data. */
    @Test
    public void refusedProfileSaveKeepsLocalProfile() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        ViewProfileActivity profile = open(ViewProfileActivity.class, drawer(main, R.id.nav_profile, ViewProfileActivity.class, 5000));
        profile.findViewById(R.id.fabEdit).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        hr.server().setEnvironment("EmployeeCanUpdatePersonalInfo", "N");
        type(edit, R.id.etNickName, "Chai-E");
        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        dialogWith("Updating personal data is not allowed", 5000).findViewById(R.id.btnPositive).performClick();
        assertFalse(edit.isFinishing());
        ((MainApplication) edit.getApplication()).getDaoSession().getContactDao().detachAll();   // the row, not the edited copy
        assertEquals("Chai", DBUtils.loadProfile().getNickName());
        assertEquals("Chai", row("contacts", "ContactID", 1001).get("NickName").getAsString());
    }

    /** A PIN sent with an expired session asks to log in again; "log out" clears the session and opens the OTP login. */
    @Test
    public void pinWithExpiredSessionLogsOut() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.swSecure).performClick();
        PassCodeActivity pin = open(PassCodeActivity.class, started(settings, PassCodeActivity.class, 5000));
        hr.server().expireSessions();
        typePin(pin, "246810");
        typePin(pin, "246810");
        dialogWith(pin.getString(R.string.session_expired), 5000).findViewById(R.id.btnPositive).performClick();
        assertNotNull(waitForStart(pin, OTPLoginActivity.class, 5000));
        assertTrue(pin.isFinishing());
        assertTrue(PreferenceManager.getInstance().getToken() == null || PreferenceManager.getInstance().getToken().isEmpty());
        assertFalse(hr.user(1001).has("PinCode"));
    }

    /** The app's language goes to the server as LanguageID 1 TH, 2 EN, 3 LO, 4 CN, from the stored choice. */
    @Test
    public void storedLanguageGivesServerLanguageId() {
        Locale[] locales = {new Locale("th", "TH"), Locale.US, new Locale("lo", "LA"), Locale.CHINESE};
        for (int i = 0; i < locales.length; i++) {
            PreferenceManager.getInstance().setLocale(locales[i]);
            assertEquals(locales[i].toString(), i + 1, LocaleUtils.getAppLocalID());
        }
    }

    /** A contact's rows: name, department, position first, then the details by kind (phones first); others dropped. */
    @Test
    public void contactDetailRowsAreOrderedByKind() {
        int[] kinds = {6, 5, 11, 13, 5};   // Skype, Mobile, Facebook, VaccineHistory, Mobile
        List<ContactDetailModel> in = new ArrayList<>();
        for (int k : kinds) {
            ContactDetailModel m = new ContactDetailModel();
            m.setContactType(k);
            in.add(m);
        }
        List<ContactDetailModel> out = ContactDetailOnlineFragment.getOrderedUri(in);
        int[] expected = {12, 14, 15, 5, 5, 6, 11};
        assertEquals(expected.length, out.size());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], out.get(i).getContactType().intValue());
        assertTrue(out.get(3) == in.get(1) && out.get(4) == in.get(4));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and opens Settings from the drawer. */
    private static SettingActivity settings() {
        MainActivity main = HrServerRule.logIn(USER, PASSWORD);
        return open(SettingActivity.class, drawer(main, R.id.nav_setting, SettingActivity.class, 5000));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the language in the list that Settings opens and hands the choice back; closes the restart prompt. */
    private static void chooseLanguage(SettingActivity settings, String name) {
        settings.findViewById(R.id.lyt_language).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        LanguageListActivity list = open(LanguageListActivity.class, request.intent);
        clickRowWith(list.findViewById(R.id.recyclerView), name);
        assertTrue(list.isFinishing());
        shadowOf(settings).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        dialogHolding(R.id.btnPositive).performClick(); // the prompt to restart
    }

    /** A text of the app's resources in that language. */
    private static String inLanguage(Context context, Locale locale, int id) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getString(id);
    }

    private static final int[] DIGITS = {R.id.btnNum0, R.id.btnNum1, R.id.btnNum2, R.id.btnNum3, R.id.btnNum4,
            R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9};

    private static void typePin(Activity pin, String digits) {
        for (char c : digits.toCharArray()) pin.findViewById(DIGITS[c - '0']).performClick();
        waitUntil(() -> false, 300);
    }

    /** The user's (1001) row of the stand-in's table whose field has the value. */
    private JsonObject row(String table, String field, long value) {
        for (JsonObject r : hr.server().store().all(table)) {
            if (r.get(field).getAsLong() == value && (!r.has("ContactID") || r.get("ContactID").getAsLong() == 1001)) return r;
        }
        throw new AssertionError("no " + table + " row with " + field + "=" + value);
    }

    /** The size of a file the stand-in's website serves, 0 when absent. */
    private int fetch(String path) {
        try (InputStream in = new URL(hr.server().baseWebsiteUrl() + path).openStream()) {
            return in.readAllBytes().length;
        } catch (IOException e) {
            return 0;
        }
    }
}
