/*
 * Hosts the home screen. It shows a tabbed pager of clock-check, calendar and leave fragments,
 * with a work-schedule tab added on the VHR site. It also provides a navigation drawer that starts
 * the feature screens, and a floating action menu used on the calendar tab. onCreate picks the
 * theme for the project site, opens any notification passed in the launch intent, builds the views
 * through initInstances and then asks for runtime permissions. Between onStart and onStop,
 * EventBus messages drive profile, menu and badge refreshes, and a forced logout on an HTTP 401.
 * The static PAGE_* indices are read by the tab, FAB and calendar-loading logic, so they must
 * match the order in which setupViewPager adds fragments.
 */
package com.dalsaren.humanos.activities;

import android.Manifest;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumMobileLogType;
import com.dalsaren.humanos.constants.enumNotificationType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.DaoMaster;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.fragments.CalendarFragment;
import com.dalsaren.humanos.fragments.ClockCheckFragment;
import com.dalsaren.humanos.fragments.ConfirmDialog;
import com.dalsaren.humanos.fragments.LeaveListFragment;
import com.dalsaren.humanos.fragments.WorkScheduleFragment;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.SyncManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultWaitForApproveCounter;
import com.dalsaren.humanos.views.adapters.PageTitleFragmentAdapter;
import com.dalsaren.humanos.views.widgets.CircleTransform;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "Beacon";
    /**
     * Filled in onCreate before anything reads it. Android 12 (VERSION_CODES.S) and later add
     * BLUETOOTH_SCAN to the camera and storage permissions. allPermissionsGranted iterates this
     * array, so it must be set before that method runs.
     */
    private String[] REQUIRED_PERMISSIONS;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to results
     * carrying this value.
     */
    private int REQUEST_CODE_PERMISSIONS = 1001;


    private NavigationView navView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public LinearLayout lytFabMenuJob ;
    public LinearLayout lytFabMenuOt  ;
    public LinearLayout lytFabMenuLeave;
    public LinearLayout lytFabDisableBg;
    public FloatingActionButton mainFabButton;
    private Toolbar toolbar;
    private boolean isSearch = false;
    private ImageView image;
    private TextView tvNickName, tvName;
    private LinearLayout lytNavHeaderBackground;

    /**
     * Intent extra key for a parcelable Notification. When onCreate finds it on a fresh launch,
     * the notification is routed through handleOpenNotificationItem.
     */
    public static final String EXTRA_NOTIFICATION_ITEM = "EXTRA_NOTIFICATION_ITEM";

    /**
     * Guards the session-expired dialog. It is set on the first 401 message and cleared only when
     * that dialog's logout button is pressed, so further 401s while the dialog is up do not open
     * more dialogs.
     */
    private boolean isShowHighPriorityDialog = false;


    //UI Setting
    public static int PAGE_SUMMARY = 3;
    /**
     * Tab indices into the pager. Only PAGE_CLOCKCHECK is final; the others are static and
     * rewritten in initInstances for the VHR site, so the new values last for the rest of the
     * process. The default order is clock 0, calendar 1, leave 2, with PAGE_SUMMARY 3 beyond the
     * last tab. On VHR the work-schedule tab takes index 1, so PAGE_SUMMARY becomes 1, calendar 2
     * and leave 3.
     */
    public static final int PAGE_CLOCKCHECK = 0;
    public static int PAGE_CALENDAR = 1;
    public static int PAGE_LEAVE = 2;

    /**
     * Applies the stored locale configuration as soon as the activity object is built, ahead of
     * onCreate and any resource lookups.
     */
    public MainActivity() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Built here rather than at the declaration because the list depends on the running API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH_SCAN,
            };
        } else {

            REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        // The theme overlay must be applied before super.onCreate and setContentView so the
        // inflated views pick up the site's styles. VHR, and any site with no case here, keeps the
        // theme the activity already has.
        enumAppProjectSite appSite = PreferenceManager.getInstance().getAppProjectSite();
        switch (appSite) {
            case VHR:
                break;
            case HumanOS:
                getTheme().applyStyle(R.style.BaseTheme_HumanOS_Rebrand, true);
                break;
            case KCAR:
                getTheme().applyStyle(R.style.BaseTheme_KCAR, true);
                break;
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // Handle notification item
        if (savedInstanceState == null && getIntent().hasExtra(EXTRA_NOTIFICATION_ITEM)) {
            // Runs only on a fresh launch. A recreated activity still carries the same intent, and
            // skipping it keeps the target screen from opening a second time. The routing work
            // runs on its own thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    handleOpenNotificationItem();
                }
            });
            thread.start();
        }

        // initInstances needs the content view set above, since it looks up every widget by id.
        initInstances();

// Handle Runtime permission
        if (!allPermissionsGranted()) {
            // The result arrives in onRequestPermissionsResult; nothing in this method waits for
            // it.
            ActivityCompat.requestPermissions(
                    this,
                    REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS
            );
        }
    }

    /**
     * Wires the views in a fixed order. The drawer must exist before prepareActionBar builds the
     * drawer toggle. The action bar must be set before the VHR title is applied. The adapter must
     * be on the pager before the tabs are linked to it. Any id missing from activity_main leaves a
     * null that fails on first use.
     */
    private void initInstances() throws NullPointerException {
        // find component

        toolbar = (Toolbar) findViewById(R.id.toolbar_viewpager);
        // The FAB and the dimming background share clickListener, which toggles the calendar menu.
        // The three menu rows are shown and moved only by showFabMenuFragmentCalendar and
        // dismissFabMenuFragmentCalendar.
        this.mainFabButton = (FloatingActionButton)findViewById(R.id.fab);
        this.lytFabDisableBg  = (LinearLayout) findViewById(R.id.lytFabDisableBg);
        this.lytFabMenuJob = (LinearLayout) findViewById(R.id.lytFabMenuAddJob);
        this.lytFabMenuLeave = (LinearLayout) findViewById(R.id.lytFabMenuAddLeave);
        this.lytFabMenuOt = (LinearLayout) findViewById(R.id.lytFabMenuRequestOT);

        this.mainFabButton.setOnClickListener(clickListener);
        this.lytFabDisableBg.setOnClickListener(clickListener);

        // init
        setupDrawerLayout();
        this.prepareActionBar(this.toolbar);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);

        this.setupViewPager(this.viewPager);

        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Linking the tabs to the pager makes them take their titles from the adapter and follow
        // pager swipes.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.setupTabClick();
        Utils.systemBarLolipop(this);

        enumAppProjectSite appProjectSite = PreferenceManager.getInstance().getAppProjectSite();
        // Only VHR is special-cased here: its title and tab colour change, and the PAGE_* indices
        // shift to match the work-schedule tab that setupViewPager inserts at position 1. Both
        // places read the same preference, which keeps the indices and the fragment order in step.
        switch (appProjectSite) {
            case VHR:
                this.getSupportActionBar().setTitle( R.string.app_name_vhr);
                this.tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                PAGE_SUMMARY = 1;
                PAGE_CALENDAR = 2;
                PAGE_LEAVE = 3;
                break;

        }
    }

    /**
     * Reads the Notification back from the launch intent, reports it through
     * Utils.remoteUpdateReadTime, then routes on its type. Message kinds start their own activity
     * with the notification as EXTRA_OBJ, while approval kinds hand off to Utils helpers. Cases
     * grouped together share one destination, so the request and approve variants of a type open
     * the same screen.
     */
    private void handleOpenNotificationItem(){
        // The cast and the later getters assume the extra is present, which onCreate checks with
        // hasExtra before starting this thread.
        Notification notification = (Notification) getIntent().getParcelableExtra(EXTRA_NOTIFICATION_ITEM);

        Utils.remoteUpdateReadTime(notification);
        // The stored integer is used as an ordinal index into enumNotificationType. Reordering or
        // inserting enum constants changes which screen opens for notifications already stored. A
        // value outside the enum's range opens nothing.
        enumNotificationType[] notificationTypes = enumNotificationType.values();
        if (notification.getNotificationType() < 0 || notification.getNotificationType() >= notificationTypes.length) {
            return;
        }
        enumNotificationType notificationTypeIs = notificationTypes[notification.getNotificationType()];
        switch(notificationTypeIs){
            case NormalMessage:
            case UrgentMessage:
            case Pin:
                Intent pCompanyMessageIntent = new Intent(this, CompanyMessageActivity.class);
                pCompanyMessageIntent.putExtra(CompanyMessageActivity.EXTRA_OBJ, notification);
                this.startActivity(pCompanyMessageIntent);

                break;
            case InnerMessage:
                Intent messageIntent = new Intent(this, InnerMessageActivity.class);
                messageIntent.putExtra(InnerMessageActivity.EXTRA_OBJ, notification);
                this.startActivity(messageIntent);
                break;
            // HTML messages use InnerMessageActivity.EXTRA_OBJ as the key, so HTMLMessageActivity
            // must read the notification under that same key.
            case HTMLMessage:
                Intent messageIntent2 = new Intent(this, HTMLMessageActivity.class);
                messageIntent2.putExtra(InnerMessageActivity.EXTRA_OBJ, notification);
                this.startActivity(messageIntent2);
                break;
            case LeaveRequest:
            case LeaveApprove:
            case LeaveApprovedAlert:{
                Utils.openLeaveApprove(this, notification);
            }
            break;
            case ExpenseRequest:
            case ExpenseApprove:{
                Utils.openExpense(this, notification);
            }
            break;
            case RequestUnusualClockCheck:
            case ApproveUnusualClockCheck:{
                // Passes only the content primary key, not the notification. EXTRA_IS_APPROVED is
                // true for both the request and approve types, so this screen always opens in
                // approver mode.
                Intent pRequestIntent = new Intent(this, ApprovedUnusualClockCheckActivity.class);
                pRequestIntent.putExtra("EXTRA_OBJ_ID", notification.getContentPrimaryKey());
                pRequestIntent.putExtra("EXTRA_IS_APPROVED", true);
                this.startActivity(pRequestIntent);
            }
            break;
            case RequestLeaveReject:
            case ApproveRequestLeaveReject:{
                Utils.openRequestLeaveReject(this, notification);
            }
            break;
            case OTRequest:
            case OTApprove:{
                Utils.openRequestOvertime(this, notification);
            }
            break;
            case RequestDocument:
            case ApproveDocument:{
                Utils.openRequestDocument(this, notification);
            }
            break;
                case RequestSubstituteShift:
                case ApproveSubstituteShift:
            case NotifySubstituteShift:{
                Utils.openRequestSubstituteShift(this, notification);
            }
            break;
            case ChangeShiftRequest:
            case ChangeShiftApprove:{
                Utils.openRequestChangeShift(this, notification);
            }
        }

         System.out.println("Notification Data: " + notification);
    }

    /**
     * Sets a toggle tied to the toolbar as the drawer listener. Each time the drawer opens it
     * calls getWaitForApproveCounter, so badge counts are refreshed from the server whenever the
     * user opens the drawer. mDrawerToggle must be set here, because onPostCreate and
     * onConfigurationChanged use it.
     */
    private void settingDrawer() {

        mDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar,
                R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {

                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
                getWaitForApproveCounter();
            }

        };

        this.drawerLayout.setDrawerListener(mDrawerToggle);

    }

    /**
     * Binds the nav header views, fills them from the stored profile and sets menu visibility
     * before the item listener is attached. Header taps go to clickListener, which opens the
     * profile screen.
     */
    private void setupDrawerLayout(){
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (NavigationView) findViewById(R.id.nav_view);
        View headerView = navView.getHeaderView(0);

        image = (ImageView) headerView.findViewById(R.id.image);
        tvNickName = (TextView) headerView.findViewById(R.id.tvTitle);
        tvName = (TextView) headerView.findViewById(R.id.tvName);
        lytNavHeaderBackground = (LinearLayout) headerView.findViewById(R.id.lytNavHeaderBackground);
        enumAppProjectSite appProjectSite = PreferenceManager.getInstance().getAppProjectSite();
        switch (appProjectSite) {
            case VHR:
                lytNavHeaderBackground.setBackgroundResource(R.drawable.background_drawer_vhr);
                break;
        }

        this.loadProfileOnDrawer();
        this.enableMenu();

        image.setOnClickListener(clickListener);
        tvNickName.setOnClickListener(clickListener);
        tvName.setOnClickListener(clickListener);
        image.setOnClickListener(clickListener);
        tvNickName.setOnClickListener(clickListener);
        tvName.setOnClickListener(clickListener);
        // The drawer closes on any tap, before the id is checked. Each handled id starts its
        // screen and returns true; an id with no case returns false. List screens shared by the
        // employee and approver menus are told apart by EXTRA_IS_APPROVED, by
        // EXTRA_IS_APPROVER_PAGE for change shift, and by EXTRA_FRAGMENT_MODE for documents.
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // close drawer when item is tapped
                drawerLayout.closeDrawers();
                // Handle navigation view item clicks here.
                int id = menuItem.getItemId();
                Intent intent = null;
                Intent pContactIntent;
                Intent pRequestIntent;
                Intent pOvertimeIntent;
                Intent pSummarisesIntent;
                switch (id) {
                    case R.id.nav_profile:
                        intent = new Intent(MainActivity.this, ViewProfileActivity.class);
                        MainActivity.this.startActivity(intent);
                        return true;
                    case R.id.nav_contact:
                        pContactIntent = new Intent(MainActivity.this, ContactsActivity.class);
                        MainActivity.this.startActivity(pContactIntent);
                        return true;
                    case R.id.nav_notification:
                        Intent pNotificationIntent = new Intent(MainActivity.this, NotificationListActivity.class);
                        MainActivity.this.startActivity(pNotificationIntent);
                        return true;
                    case R.id.nav_request_attendance:
                        pRequestIntent = new Intent(MainActivity.this, RequestAttendanceListActivity.class);
                        pRequestIntent.putExtra("EXTRA_IS_APPROVED", false);
                        MainActivity.this.startActivity(pRequestIntent);
                        return true;
                    case R.id.nav_overtime:
                        pOvertimeIntent = new Intent(MainActivity.this, OverTimeListActivity.class);
                        pOvertimeIntent.putExtra("EXTRA_IS_APPROVED", false);
                        MainActivity.this.startActivity(pOvertimeIntent);
                        return true;
                    case R.id.nav_expense:
                        Intent pExpenseIntent = new Intent(MainActivity.this, ExpenseListActivity.class);
                        pExpenseIntent.putExtra("EXTRA_IS_APPROVED", false);
                        MainActivity.this.startActivity(pExpenseIntent);
                        return true;
                    case R.id.nav_payslip:
                        Intent pPaySlipIntent = new Intent(MainActivity.this, PaySlipActivity.class);
                        MainActivity.this.startActivity(pPaySlipIntent);
                        return true;
                    case R.id.nav_master_data:
                        Intent pMasterDataIntent = new Intent(MainActivity.this, MasterDataActivity.class);
                        MainActivity.this.startActivity(pMasterDataIntent);
                        return true;
                    case R.id.nav_approval_attendance:
                        pRequestIntent = new Intent(MainActivity.this, RequestAttendanceListActivity.class);
                        pRequestIntent.putExtra("EXTRA_IS_APPROVED", true);
                        MainActivity.this.startActivity(pRequestIntent);
                        return true;
                    case R.id.nav_approval_leave:
                        Intent pLeaveApproveIntent = new Intent(MainActivity.this, LeaveListApproveActivity.class);
                        MainActivity.this.startActivity(pLeaveApproveIntent);
                        return true;
                    case R.id.nav_approval_overtime:
                        pOvertimeIntent = new Intent(MainActivity.this, OverTimeListActivity.class);
                        pOvertimeIntent.putExtra("EXTRA_IS_APPROVED", true);
                        MainActivity.this.startActivity(pOvertimeIntent);
                        return true;

                    case R.id.nav_approval_summaries_overtime:
                        pSummarisesIntent = new Intent(MainActivity.this, SummariesOTApproveActivity.class);
                        MainActivity.this.startActivity(pSummarisesIntent);
                        return true;
                    case R.id.nav_approval_expense:
                        Intent pExpenseApproveIntent = new Intent(MainActivity.this, ExpenseListActivity.class);
                        pExpenseApproveIntent.putExtra("EXTRA_IS_APPROVED", true);
                        MainActivity.this.startActivity(pExpenseApproveIntent);
                        return true;
                    case R.id.nav_eval:
                        // Opens DispatcherWebViewActivity with a fixed EXTRA_MENU_ID value that
                        // selects what it shows.
                        Intent pEvalIntent = new Intent(MainActivity.this, DispatcherWebViewActivity.class);
                        pEvalIntent.putExtra("EXTRA_MENU_ID", 229);
                        MainActivity.this.startActivity(pEvalIntent);
                        return true;
                    case R.id.nav_company_rule:
                        Intent pCompanyRuleIntent = new Intent(MainActivity.this, CompanyRuleActivity.class);
                        MainActivity.this.startActivity(pCompanyRuleIntent);
                        return true;
                    case R.id.nav_manual:
                        Intent pManualIntent = new Intent(MainActivity.this, ManualActivity.class);
                        MainActivity.this.startActivity(pManualIntent);
                        return true;
                    case R.id.nav_logout:
                        // Logout asks for confirmation first; the cleanup runs only in
                        // confirmLogout's positive callback.
                        confirmLogout();
                        return true;
                    case R.id.nav_today_map:
                        pRequestIntent = new Intent(MainActivity.this, MapActivity.class);
                        MainActivity.this.startActivity(pRequestIntent);
                        return true;
                    case R.id.nav_today_report:
                        pOvertimeIntent = new Intent(MainActivity.this, TodayReportActivity.class);
                        MainActivity.this.startActivity(pOvertimeIntent);
                        return true;
                    case R.id.nav_approve_request_leave_reject:
                        pRequestIntent = new Intent(MainActivity.this, ApproveRequestLeaveRejectListActivity.class);
                        MainActivity.this.startActivity(pRequestIntent);

                        return true;
                    case R.id.nav_privacy_policy:
                        // Opens an external page through ACTION_VIEW, so whichever installed app
                        // handles web links shows it.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://hr-portal.example/privacy_policy.html"));
                        MainActivity.this.startActivity(intent);
                        return true;
                    case R.id.nav_request_document:
                        pRequestIntent = new Intent(MainActivity.this, RequestDocumentListActivity.class);
                        // The request-document and approve-document menus open the same list
                        // activity and differ only in the enumFragmentMode value passed.
                        pRequestIntent.putExtra("EXTRA_FRAGMENT_MODE", enumFragmentMode.Preview.getValue());
                        MainActivity.this.startActivity(pRequestIntent);
                        return true;
                    case R.id.nav_approve_document:
                        pRequestIntent = new Intent(MainActivity.this, RequestDocumentListActivity.class);
                        pRequestIntent.putExtra("EXTRA_FRAGMENT_MODE", enumFragmentMode.Approve.getValue());
                            MainActivity.this.startActivity(pRequestIntent);
                        return true;
                    case R.id.nav_service:
                        pRequestIntent = new Intent(MainActivity.this, ServiceListActivity.class);
                        pRequestIntent.putExtra("EXTRA_IS_APPROVED", false);
                        MainActivity.this.startActivity(pRequestIntent);
                        return true;
                    case R.id.nav_substitute_shift:
                        pRequestIntent = new Intent(MainActivity.this, SubstituteShiftListActivity.class);
                        pRequestIntent.putExtra("EXTRA_IS_APPROVED", false);
                        MainActivity.this.startActivity(pRequestIntent);
                        return true;
                        case R.id.nav_approval_substitute_shift:
                        pRequestIntent = new Intent(MainActivity.this, SubstituteShiftListActivity.class);
                        pRequestIntent.putExtra("EXTRA_IS_APPROVED", true);
                        MainActivity.this.startActivity(pRequestIntent);

                        return true;
                        case R.id.nav_change_shift:
                        pRequestIntent = new Intent(MainActivity.this, ChangeShiftListActivity.class);
                        pRequestIntent.putExtra("EXTRA_IS_APPROVER_PAGE", false);
                        MainActivity.this.startActivity(pRequestIntent);
                        return true;
                            case R.id.nav_approval_change_shift:
                        pRequestIntent = new Intent(MainActivity.this, ChangeShiftListActivity.class);
                        pRequestIntent.putExtra("EXTRA_IS_APPROVER_PAGE", true);
                                MainActivity.this.startActivity(pRequestIntent);
                        return true;
                    case R.id.nav_setting:
                        Intent pSettingIntent = new Intent(MainActivity.this, SettingActivity.class);
                        MainActivity.this.startActivity(pSettingIntent);
                        return true;
                }


                return false;
            }
        });// end
    }

    /**
     * Fills the drawer header from the profile stored in the local database; when there is no
     * profile the header keeps its layout defaults. The name line is the locale-specific full name
     * followed by the contact code in brackets. For example, full name "A B" and code "C1" give "A
     * B  (C1)", with two spaces before the bracket.
     */
    private void loadProfileOnDrawer() {
        Contact contact = DBUtils.loadProfile();

        if (contact != null) {
            tvNickName.setText(Utils.getBlankIfStringNullOrEmpty(contact.getNickName()));
            tvName.setText(String.format("%s  (%s)", contact.getFullNameByLocale(), Utils.getBlankIfStringNullOrEmpty(contact.getContactCode())));

            // The photo is looked for first as a file of that name in the app cache directory.
            // Only when that file is absent is it fetched from the contact-photo URL, with all
            // disk caching enabled. Both paths crop the image to a circle, skip the fade
            // animation, and show the unknown avatar while loading and on error.
            if (!Utils.isStringNullOrEmpty(contact.getPhotoFile())) {

                File cacheDir = Contextor.getInstance().getContext().getCacheDir();
                File imageFile = new File(cacheDir, contact.getPhotoFile());
                if (imageFile.exists()) {
                    Glide.with(this)
                            .load(imageFile.getAbsoluteFile())
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.unknown_avatar)
                            .dontAnimate()
                            .error(R.drawable.unknown_avatar)
                            .into(image);
                } else {
                    // The file name is appended directly to the configured base URL, with no
                    // separator added here.
                    String imgUrl = Constant.getPhotoContactUrl() + contact.getPhotoFile();
                    Glide.with(this)
                            .load(imgUrl)
                            .transform(new CircleTransform(this))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.unknown_avatar)
                            .dontAnimate()
                            .error(R.drawable.unknown_avatar)
                            .into(image);
                }

            }

        }

    }

    /**
     * Sets drawer item visibility in three passes whose order matters. First come fixed defaults,
     * then environment flags read through DBUtils.getBoolEnvironment, then the Mahidol site hides
     * a fixed set of items whatever the flags say. Items not mentioned here, such as evaluation,
     * settings, logout and privacy policy, keep the visibility from the menu resource. The method
     * runs again on DATA_UPDATED, so changed flags take effect without restarting.
     */
    private void enableMenu() {

        this.navView.getMenu().findItem(R.id.nav_profile).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_contact).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_notification).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_request_attendance).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_overtime).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_expense).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_payslip).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_master_data).setVisible(true);


        this.navView.getMenu().findItem(R.id.nav_approval_attendance).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approval_leave).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approval_overtime).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approval_expense).setVisible(true);


        this.navView.getMenu().findItem(R.id.nav_approval_attendance).setVisible(true);
        // report
        this.navView.getMenu().findItem(R.id.nav_today_report).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_today_map).setVisible(true);
        // No flag below turns summary-overtime approval back on, so this method never shows that
        // item.
        this.navView.getMenu().findItem(R.id.nav_approval_summaries_overtime).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_approve_request_leave_reject).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_request_document).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approve_document).setVisible(true);

        this.navView.getMenu().findItem(R.id.nav_substitute_shift).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_approval_substitute_shift).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_service).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_change_shift).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_approval_change_shift).setVisible(false);

        this.navView.getMenu().findItem(R.id.nav_profile).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_notification).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_request_attendance).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_overtime).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_expense).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_payslip).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_master_data).setVisible(true);

        this.navView.getMenu().findItem(R.id.nav_approval_attendance).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approval_leave).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approval_overtime).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approval_expense).setVisible(true);


        this.navView.getMenu().findItem(R.id.nav_approval_attendance).setVisible(true);
        // report
        this.navView.getMenu().findItem(R.id.nav_today_report).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_today_map).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approval_summaries_overtime).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_approve_request_leave_reject).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_request_document).setVisible(true);
        this.navView.getMenu().findItem(R.id.nav_approve_document).setVisible(true);


        this.navView.getMenu().findItem(R.id.nav_substitute_shift).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_approval_substitute_shift).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_service).setVisible(false);

        //UseMobilePaySlip
        boolean useMobilePaySlip = DBUtils.getBoolEnvironment("UseMobilePaySlip", true);
        this.navView.getMenu().findItem(R.id.nav_payslip).setVisible(useMobilePaySlip);
        //UseMobileExpense
        boolean useMobileExpense = DBUtils.getBoolEnvironment("UseMobileExpense", true);
        this.navView.getMenu().findItem(R.id.nav_expense).setVisible(useMobileExpense);
        this.navView.getMenu().findItem(R.id.nav_approval_expense).setVisible(useMobileExpense);
        // The company rule and manual items are always hidden by this method.
        this.navView.getMenu().findItem(R.id.nav_company_rule).setVisible(false);
        this.navView.getMenu().findItem(R.id.nav_manual).setVisible(false);
        //UseMobileContact
        boolean useMobileContact = DBUtils.getBoolEnvironment("UseMobileContact", true);
        this.navView.getMenu().findItem(R.id.nav_contact).setVisible(useMobileContact);

        boolean useRequestLeaveReject = DBUtils.getBoolEnvironment("UseRequestLeaveReject", true);
        this.navView.getMenu().findItem(R.id.nav_approve_request_leave_reject).setVisible(useRequestLeaveReject);

        boolean useRequestDocument = DBUtils.getBoolEnvironment("UseRequestDocument", true);
        this.navView.getMenu().findItem(R.id.nav_request_document).setVisible(useRequestDocument);
        this.navView.getMenu().findItem(R.id.nav_approve_document).setVisible(useRequestDocument);

        //UseSubstituteShiftMenu
        boolean useSubstituteShiftMenu = DBUtils.getBoolEnvironment("UseSubstituteShiftMenu", false);
        this.navView.getMenu().findItem(R.id.nav_substitute_shift).setVisible(useSubstituteShiftMenu);
        this.navView.getMenu().findItem(R.id.nav_approval_substitute_shift).setVisible(useSubstituteShiftMenu);

        //UseChangeShiftRequest
        boolean useChangeShiftRequest = DBUtils.getBoolEnvironment("UseChangeShiftRequest", false);
        this.navView.getMenu().findItem(R.id.nav_change_shift).setVisible(useChangeShiftRequest);
        this.navView.getMenu().findItem(R.id.nav_approval_change_shift).setVisible(useChangeShiftRequest);
        // Applied last, so for the listed items it overrides the flag results above.
        if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.Mahidol) {
            this.navView.getMenu().findItem(R.id.nav_profile).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_notification).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_request_attendance).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_overtime).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_approval_attendance).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_approval_leave).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_approval_overtime).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_today_report).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_today_map).setVisible(false);
            this.navView.getMenu().findItem(R.id.nav_master_data).setVisible(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }


    }

    /**
     * The tab order is the contract behind the PAGE_* fields. Clock comes first, then work
     * schedule on VHR only, then calendar, then leave on every site except Mahidol. For example,
     * the default site gets clock 0, calendar 1 and leave 2, while Mahidol gets only clock 0 and
     * calendar 1. VHR raises the offscreen limit to 4, so all four of its pages stay loaded.
     */
    private void setupViewPager(ViewPager viewPager) {
        PageTitleFragmentAdapter adapter = new PageTitleFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new ClockCheckFragment(), getString(R.string.clock));
        if(PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.VHR){
            adapter.addFragment(new WorkScheduleFragment(), getString(R.string.work_schedule));
            viewPager.setOffscreenPageLimit(4);
        }
        adapter.addFragment(new CalendarFragment(), getString(R.string.calendar));
        if(PreferenceManager.getInstance().getAppProjectSite() != enumAppProjectSite.Mahidol ){
             adapter.addFragment(new LeaveListFragment(), getString(R.string.leave));
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * isSearch is never set true in this class, so the drawer toggle is always created, and the
     * home button acts as the drawer icon.
     */
    private void prepareActionBar(Toolbar toolbar) {
        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        if (!this.isSearch) {
            this.settingDrawer();
        }

    }

    /**
     * Runs on every selection, including swipes, since setupWithViewPager keeps the tabs and the
     * pager in step. It closes the calendar FAB menu, moves the pager, triggers the calendar load
     * if that tab is now current, and recomputes FAB visibility. setCurrentItem must come before
     * the two helpers because both read viewPager.getCurrentItem.
     */
    private void setupTabClick() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                dismissFabMenuFragmentCalendar();

                int position = tab.getPosition();
                viewPager.setCurrentItem(position);

                setAllowTabsCallAPI();
                setVisibleMainFabButton();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any sticky EventBusMessage posted while the activity was stopped;
        // onStop unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: triggers the calendar load if that tab is current, refreshes FAB
        // visibility and sends an OpenApp log. The log is therefore sent each time the user
        // returns to this screen, not only at launch.
        setAllowTabsCallAPI();

        setVisibleMainFabButton();
        this.submitMobileLog(enumMobileLogType.OpenApp);

    }

    @Override
    public void onStop() {

        // Unregistered before super.onStop, matching the registration in onStart. Sticky messages
        // posted afterwards wait for the next start.
        EventBus.getDefault().unregister(this);
        super.onStop();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's restored open state; this relies on
        // settingDrawer having run during onCreate.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isSearch) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Runs on the main thread. Each branch removes the sticky event it handles, so re-registering
     * in onStart does not deliver it again. Topics with no case here stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {

        switch (eventBusMessage.getTopic()) {
            case HTTP_ERROR:
                EventBus.getDefault().removeStickyEvent(eventBusMessage);

                // Only a 401 status is acted on; other HTTP error codes are just cleared. The
                // status arrives as a string because the network callbacks post
                // String.valueOf(response.code()).
                switch (eventBusMessage.getMessage()) {

                    case "401":
                        if (isShowHighPriorityDialog) {
                            return;
                        }
                        // Set before the dialog is built, so a second 401 arriving right after
                        // returns early above.
                        isShowHighPriorityDialog = true;

                        confirmLogoutSessionExpire();
                        break;

                }

                break;
            case PROFILE_UPDATED:
            case PROFILE_IMAGE_UPDATED:
                EventBus.getDefault().removeStickyEvent(eventBusMessage);
                this.loadProfileOnDrawer();
                break;
            case DATA_UPDATED:
                EventBus.getDefault().removeStickyEvent(eventBusMessage);
                this.loadProfileOnDrawer();
                // Re-reads the profile and menu flags, then redraws every badge. Unlike opening
                // the drawer, this does not request the wait-for-approve counts from the server,
                // though the notification badge still makes its own online request.
                this.enableMenu();

                this.updateNotificationCounter(this.navView, R.id.nav_notification);

                this.updateLeaveWaitApproveCounter(this.navView, R.id.nav_approval_leave);
                this.updateExpenseWaitApproveCounter(this.navView, R.id.nav_approval_expense);
                this.updateRequestAttendanceWaitApproveCounter(this.navView, R.id.nav_approval_attendance);
                this.updateRequestOverTimeWaitApproveCounter(this.navView, R.id.nav_approval_overtime);
                this.updateRequestLeaveRejectWaitApproveCounter(this.navView, R.id.nav_approve_request_leave_reject);
                this.updateSummariseOTWaitForApproveCounter(this.navView, R.id.nav_approval_summaries_overtime);
                this.updateRequestDocumentWaitApproveCounter(this.navView, R.id.nav_approve_document);
                this.updateRequestSubstituteShiftForApproveCounter(this.navView, R.id.nav_approval_substitute_shift);
                this.updateRequestChangeShiftWaitApproveCounter(this.navView, R.id.nav_approval_change_shift);
                this.updateEvaluationWaitForActionCounter(this.navView, R.id.nav_eval);

                break;
            case SERVER_REQUEST_MOBILE_TO_REFRESH:
                EventBus.getDefault().removeStickyEvent(eventBusMessage);

                // Starts a pull of changed data through SyncManager.
                SyncManager.getInstance().getChangedDataFromServer();
                break;
        } // end switch
    }

    /**
     * Created as a field initializer, so it already exists when initInstances and
     * setupDrawerLayout attach it. The FAB and dimming background toggle the menu, tracked by
     * mIsFabOpen, only while the calendar tab is current; on other tabs those taps do nothing
     * here. The header image and names open the profile, except on the Mahidol site.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int currentTab = viewPager.getCurrentItem();


            if(v == mainFabButton || v== lytFabDisableBg){
                if (currentTab == PAGE_CALENDAR) { // Calendar
                    if(!mIsFabOpen){
                        showFabMenuFragmentCalendar();
                    }else{
                        dismissFabMenuFragmentCalendar();
                    }
                }
            }else if(v == image
                    || v == tvName || v == tvNickName){
                if (PreferenceManager.getInstance().getAppProjectSite() == enumAppProjectSite.Mahidol) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, ViewProfileActivity.class);
                MainActivity.this.startActivity(intent);

            }


        }
    };

    /**
     * The dialog cannot be cancelled and has a single neutral button, so the only way out is
     * logging out. That button resets the dialog guard, recreates every database table, clears
     * preferences and the crash-report user id, and rebuilds the HTTP service. It then starts
     * LoginActivity as a new cleared task and finishes this activity.
     */
    private void confirmLogoutSessionExpire() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        AlertDialog alert = dialog.create();
        alert.setCancelable(false);
        alert.setTitle(Contextor.getInstance().getContext().getString(R.string.error));
        alert.setMessage(Contextor.getInstance().getContext().getString(R.string.session_expired));
        alert.setButton(AlertDialog.BUTTON_NEUTRAL,
                Contextor.getInstance().getContext().getString(R.string.logout),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dlg, int sumthin) {

                        isShowHighPriorityDialog = false;
                        DaoSession daoSession = ((MainApplication) MainActivity.this.getApplication()).getDaoSession();
                        DaoMaster daoMaster = ((MainApplication) MainActivity.this.getApplication()).getDaoMaster();
                        // Dropping and recreating every table removes all local data while leaving
                        // an empty schema in place.
                        daoMaster.dropAllTables(daoSession.getDatabase(), true);
                        daoMaster.createAllTables(daoSession.getDatabase(), true);

                        PreferenceManager.getInstance().clearPreference();
                        FirebaseCrashlytics.getInstance().setUserId("");

                        // rebuild service
                        HttpManager.getInstance().createService();

                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        // CLEAR_TASK combined with NEW_TASK empties the back stack, so pressing
                        // back on the login screen cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainActivity.this.startActivity(intent);
                        MainActivity.this.finish();
                    }
                });

        alert.show();
    }

    /**
     * Runs the same cleanup as the session-expired path, but only after the user confirms in
     * ConfirmDialog.
     */
    private void confirmLogout() {

        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.confirm_logout_title),
                getString(R.string.confirm_logout_body),
                Contextor.getInstance().getContext().getString(R.string.cancel),
                Contextor.getInstance().getContext().getString(R.string.logout),
                getResources().getColor(R.color.red));
        confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                // The server logout request is enqueued first, before the local database,
                // preferences and HTTP service are reset below. Its reply is ignored.
                MainActivity.this.submitLogout();
                DaoSession daoSession = ((MainApplication) MainActivity.this.getApplication()).getDaoSession();
                DaoMaster daoMaster = ((MainApplication) MainActivity.this.getApplication()).getDaoMaster();
                daoMaster.dropAllTables(daoSession.getDatabase(), true);
                daoMaster.createAllTables(daoSession.getDatabase(), true);

                PreferenceManager.getInstance().clearPreference();
                FirebaseCrashlytics.getInstance().setUserId("");
                // rebuild service
                HttpManager.getInstance().createService();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();

            }
        });
        confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
    }

    /**
     * True while the calendar FAB menu is open or opening. The dismiss animation listener reads it
     * to decide whether to hide the rows.
     */
    boolean mIsFabOpen = false;
    /**
     * Shows the dim background, switches the FAB to a close icon and slides each row up by a
     * further Constant.FabItemDistance dp. With a distance d, the job row moves to -d, leave to
     * -2d and overtime to -3d, converted to pixels. On the Mahidol site only the job row appears;
     * the other two are hidden.
     */
    public void showFabMenuFragmentCalendar() {
        mIsFabOpen = true;

        this.lytFabDisableBg.setVisibility(View.VISIBLE);
        this.mainFabButton.setImageResource(R.drawable.ic_clear_white);

        int itemdistance = Constant.FabItemDistance;


        this.lytFabMenuJob.setVisibility(View.VISIBLE);
        this.lytFabMenuJob.animate().translationY(-Utils.dpToPx(this, itemdistance) );

        itemdistance += Constant.FabItemDistance;

        if(PreferenceManager.getInstance().getAppProjectSite() != enumAppProjectSite.Mahidol ) {
            this.lytFabMenuLeave.setVisibility(View.VISIBLE);
            this.lytFabMenuLeave.animate().translationY(-Utils.dpToPx(this, itemdistance));
            itemdistance += Constant.FabItemDistance;
            this.lytFabMenuOt.setVisibility(View.VISIBLE);
            this.lytFabMenuOt.animate().translationY(-Utils.dpToPx(this, itemdistance));
        }else{
            this.lytFabMenuLeave.setVisibility(View.GONE);
            this.lytFabMenuOt.setVisibility(View.GONE);
        }

    }
    /**
     * Slides all rows back to 0, and hides them only when the leave row's animation ends while
     * mIsFabOpen is still false. The check matters because a ViewPropertyAnimator keeps its
     * listener for later animations. A later slide of the leave row when the menu reopens reuses
     * this listener, and without the flag the rows would vanish at the end of the opening slide.
     */
    public void dismissFabMenuFragmentCalendar() {
        mIsFabOpen = false;
        this.mainFabButton.setImageResource(R.drawable.ic_add);
        this.lytFabMenuJob.animate().translationY(0);
        this.lytFabMenuOt.animate().translationY(0);
        this.lytFabMenuLeave.animate().translationY(0)
                .setListener(new android.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if(!mIsFabOpen) {
                            lytFabMenuJob.setVisibility(View.GONE);
                            lytFabMenuLeave.setVisibility(View.GONE);
                            lytFabDisableBg.setVisibility(View.GONE);
                            lytFabMenuOt.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                });
    }

    /**
     * Finds the tvCounter view inside the menu item's action view; this and each sibling helper
     * assume the item has an action view. The notification badge is filled from an online request,
     * while the other badges are set by Utils helpers.
     */
    private void updateNotificationCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        displayNotificationCountOnline(tvNotificationCount);

    }

    /**
     * This and the following counter helpers differ only in the Utils method they call. A null
     * counter view skips the update for that item.
     */
    private void updateLeaveWaitApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateLeaveApproveCount(tvNotificationCount);
        }
    }

    private void updateExpenseWaitApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateExpenseApproveCount(tvNotificationCount);
        }
    }

    private void updateRequestAttendanceWaitApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateRequestAttendanceApproveCount(tvNotificationCount);
        }
    }

    private void updateRequestOverTimeWaitApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateRequestOverTimeApproveCount(tvNotificationCount);
        }
    }

    private void updateRequestLeaveRejectWaitApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateRequestLeaveRejectApproveCount(tvNotificationCount);
        }
    }

    private void updateRequestDocumentWaitApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateRequestDocumentApproveCount(tvNotificationCount);
        }
    }

    private void updateSummariseOTWaitForApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateSummariseOTWaitForApproveCount(tvNotificationCount);
        }
    }

    private void updateRequestSubstituteShiftForApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateRequestSubstituteShiftForApproveCounter(tvNotificationCount);
        }
    }

    private void updateRequestChangeShiftWaitApproveCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateRequestChangeShiftApproveCount(tvNotificationCount);
        }

    }

    private void updateEvaluationWaitForActionCounter(NavigationView navView, int pResId) {
        TextView tvNotificationCount = (TextView) navView.getMenu().findItem(pResId).getActionView().findViewById(R.id.tvCounter);
        if (tvNotificationCount != null) {
            Utils.updateEvaluationWaitForActionCount(tvNotificationCount);
        }
    }

    /**
     * Asks the server for the unread count and writes it through
     * Utils.updateNotificationCountOnline. A non-2xx response posts HTTP_ERROR with the status
     * code, so a 401 here opens the session-expired dialog through onMessageEvent. A transport
     * failure, an error code in the body, or an exception while reading it leaves the badge as it
     * was.
     */
    private void displayNotificationCountOnline(TextView pTvNotificationCount) {
        if (pTvNotificationCount != null) {
            Call<ResultDataDao> call = HttpManager.getInstance().getService().getNotificationCount();
            call.enqueue(new Callback<ResultDataDao>() {
                @Override
                public void onFailure(Call<ResultDataDao> call, Throwable t) {

                }

                @Override
                public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {

                    try {

                        if (response.isSuccessful()) {
                            ResultDataDao resultDataDao = response.body();
                            // An HTTP 2xx can still carry a failure code in the body; only SUCCESS
                            // updates the badge.
                            boolean isSuccess = resultDataDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS;
                            if (!isSuccess) {
                                return;
                            }
                            // The count is the integer stored under the "Data" key of the response
                            // data.
                            int count = resultDataDao.getData().get("Data").getAsInt();

                            Utils.updateNotificationCountOnline(pTvNotificationCount, count);

                        } else {
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                        }


                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    /**
     * Shows the counters at once, then requests fresh wait-for-approve counts. On success the
     * counts are stored through Utils.setWaitForApproveCounter and displayed again. Non-2xx
     * responses also redisplay without storing anything, while transport failures leave the first
     * display in place.
     */
    private void getWaitForApproveCounter() {
        this.displayWaitForApproveCounter();
        Call<ResultWaitForApproveCounter> call = HttpManager.getInstance().getService().getWaitForApproveCounter();
        call.enqueue(new Callback<ResultWaitForApproveCounter>() {
            @Override
            public void onFailure(Call<ResultWaitForApproveCounter> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<ResultWaitForApproveCounter> call, Response<ResultWaitForApproveCounter> response) {

                try {

                    if (response.isSuccessful()) {
                        ResultWaitForApproveCounter resultDataDao = response.body();
                        boolean isSuccess = resultDataDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS;
                        if (isSuccess) {
                            Utils.setWaitForApproveCounter(resultDataDao.getData());
                        }
                    }
                    // Runs for any response that reaches this point, so the badges redraw from the
                    // counts Utils holds even when nothing new was stored.
                    displayWaitForApproveCounter();

                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Refreshes every drawer badge in one pass. It is called before and after the server request
     * in getWaitForApproveCounter, and the notification badge makes its own network call each
     * time.
     */
    private void displayWaitForApproveCounter() {
        this.updateNotificationCounter(this.navView, R.id.nav_notification);
        this.updateLeaveWaitApproveCounter(this.navView, R.id.nav_approval_leave);
        this.updateExpenseWaitApproveCounter(this.navView, R.id.nav_approval_expense);
        this.updateRequestAttendanceWaitApproveCounter(this.navView, R.id.nav_approval_attendance);
        this.updateRequestOverTimeWaitApproveCounter(this.navView, R.id.nav_approval_overtime);
        this.updateRequestLeaveRejectWaitApproveCounter(this.navView, R.id.nav_approve_request_leave_reject);
        this.updateSummariseOTWaitForApproveCounter(this.navView, R.id.nav_approval_summaries_overtime);
        this.updateRequestDocumentWaitApproveCounter(this.navView, R.id.nav_approve_document);
        this.updateRequestSubstituteShiftForApproveCounter(this.navView, R.id.nav_approval_substitute_shift);
        this.updateRequestChangeShiftWaitApproveCounter(this.navView, R.id.nav_approval_change_shift);
        this.updateEvaluationWaitForActionCounter(this.navView,  R.id.nav_eval);
    }

    /**
     * Shows the FAB on the clock, calendar and leave tabs and hides it on PAGE_SUMMARY; an index
     * matching none of these keeps the current visibility. With default indices PAGE_SUMMARY is 3,
     * past the last tab, so the FAB shows on every tab. On VHR it is 1, which hides the FAB on the
     * work-schedule tab.
     */
    private void setVisibleMainFabButton(){
        int currentTab =  this.viewPager.getCurrentItem();
        if (currentTab == MainActivity.PAGE_CLOCKCHECK ) {
            this.mainFabButton.setVisibility(View.VISIBLE);
        } else if (currentTab == MainActivity.PAGE_CALENDAR) {
            this.mainFabButton.setVisibility(View.VISIBLE);
        } else if (currentTab == MainActivity.PAGE_LEAVE) {
            this.mainFabButton.setVisibility(View.VISIBLE);
        }else if (currentTab == MainActivity.PAGE_SUMMARY) {
            this.mainFabButton.setVisibility(View.GONE);
        }
    }
    /**
     * Posts LOAD_CALENDAR only when the calendar tab is current, so the calendar load request is
     * sent only while that tab is shown.
     */
    private void setAllowTabsCallAPI(){
        int currentTab =  this.viewPager.getCurrentItem();
        if (currentTab == PAGE_CALENDAR) {
           EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.LOAD_CALENDAR));
        }
    }

    /**
     * Returns false at the first permission not granted. An empty array counts as all granted.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.
                    checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rechecks the current grants instead of reading grantResults, and shows a short toast when
     * any are missing. No new request is made.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (!allPermissionsGranted()) {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Reports the event type with device information formed from the manufacturer and model joined
     * by a space. Like the counter calls, a non-2xx response posts HTTP_ERROR, so a 401 on resume
     * also leads to the session-expired dialog. Other outcomes are ignored.
     */
    private void submitMobileLog(enumMobileLogType pType) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceInfo = manufacturer + " " + model;

        Call<ResultDataDao> call = HttpManager.getInstance().getService().submitMobileLog(pType.getValue()  , "1.05", deviceInfo);
        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {

                try {

                    if (response.isSuccessful()) {
                        ResultDataDao resultDataDao = response.body();
                        boolean isSuccess = resultDataDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS;
                        if (!isSuccess) {
                            return;
                        }

                    } else {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
                    }


                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Enqueues the logout request without waiting. Both callbacks are empty, so the local cleanup
     * in confirmLogout neither waits for nor depends on the server's reply.
     */
    private void submitLogout(){

        Call<ResultDataDao> call = HttpManager.getInstance().getService().logout();
        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
            }
        });

    }

}
