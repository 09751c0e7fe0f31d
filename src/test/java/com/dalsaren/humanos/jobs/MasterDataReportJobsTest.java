/*
 * Drives the HR app's screens under Robolectric against the server that HrServerRule provides, and
 * checks that master-data edits, the attendance report, the staff map, the evaluation web page and
 * beacon ranging match or change that server's data. Most tests log in as the admin, open a screen
 * through the drawer or a master-data tile, and poll with waitUntil because lists and saves finish
 * asynchronously. Results are checked either on the views or on rows read back from
 * hr.server().store(). The helpers at the bottom build beacons, look up store rows, read private
 * fields by reflection, read the latest dialog's text and probe URLs.
 */
package com.dalsaren.humanos.jobs;

import static com.dalsaren.humanos.HrServerRule.click;
import static com.dalsaren.humanos.HrServerRule.clickButton;
import static com.dalsaren.humanos.HrServerRule.clickRowWith;
import static com.dalsaren.humanos.HrServerRule.clickable;
import static com.dalsaren.humanos.HrServerRule.count;
import static com.dalsaren.humanos.HrServerRule.drawer;
import static com.dalsaren.humanos.HrServerRule.line;
import static com.dalsaren.humanos.HrServerRule.menu;
import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.rowWith;
import static com.dalsaren.humanos.HrServerRule.started;
import static com.dalsaren.humanos.HrServerRule.texts;
import static com.dalsaren.humanos.HrServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.HrServerRule;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.BeaconInfoActivity;
import com.dalsaren.humanos.activities.SettingActivity;
import com.dalsaren.humanos.activities.DispatcherWebViewActivity;
import com.dalsaren.humanos.activities.EditMasterLocationActivity;
import com.dalsaren.humanos.activities.TodayReportActivity;
import com.dalsaren.humanos.fragments.ReportTodayAttendanceFragment;
import com.dalsaren.humanos.fragments.ReportTodayLeaveFragment;
import com.dalsaren.humanos.activities.EditMasterProjectActivity;
import com.dalsaren.humanos.activities.MasterProjectActivity;
import com.dalsaren.humanos.activities.QRCodeGeneratorActivity;
import com.dalsaren.humanos.activities.QRCodeMasterLocationActivity;
import com.dalsaren.humanos.activities.QRCodePreviewActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.MapActivity;
import com.dalsaren.humanos.activities.FilterOptionTodayReportActivity;
import com.dalsaren.humanos.activities.MasterDataActivity;
import com.dalsaren.humanos.activities.MasterLocationActivity;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Jobs J12, J55–J60, J68: master data, reports, beacons and web pages. */
@RunWith(RobolectricTestRunner.class)
public class MasterDataReportJobsTest {
    /**
     * The single login used by every test. Each screen tested here is reached only after logging
     * in with these credentials.
     */
    static final String ADMIN = "manager", PASSWORD = "pass1234";

    /**
     * JUnit makes a new instance of this class for each test, so each test gets its own
     * HrServerRule instance through this field.
     */
    @Rule
    public final HrServerRule hr = new HrServerRule();

    /** J55: master data → locations lists them; editing one with an empty name is refused, a new name is stored. */
    @Test
    public void j55_editWorkLocation() {
        // masterData() returns only once three tiles are shown, so tile positions 0, 1 and 2 used
        // in these tests exist.
        MasterDataActivity master = masterData();
        // the phone already has a position
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HrServerRule.at(new double[]{13.66824, 100.63457});
        // Tile 0 opens the locations list; started() waits up to 5000 ms for the activity to be
        // launched, and open() brings it up from that intent.
        clickRow(master.findViewById(R.id.recyclerView), 0);
        MasterLocationActivity locations = open(MasterLocationActivity.class, started(master, MasterLocationActivity.class, 5000));
        RecyclerView list = locations.findViewById(R.id.recyclerView);
        // Both names are required so that the list is known to hold the server's data, not an
        // empty or partial first pass.
        assertTrue(waitUntil(() -> line(texts(list)).contains("Head office") && line(texts(list)).contains("Warehouse Bang Na")));

        clickRowWith(list, "Warehouse Bang Na");
        EditMasterLocationActivity edit = open(EditMasterLocationActivity.class, started(locations, EditMasterLocationActivity.class, 5000));
        EditText name = edit.findViewById(R.id.etLocationName);
        assertEquals("Warehouse Bang Na", name.getText().toString());
        // An empty name must be rejected on the field itself, and the screen must not finish.
        name.setText("");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(edit.getString(R.string.error_message_required_location_name), String.valueOf(name.getError()));

        name.setText("Warehouse Bang Na 2");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The screen finishing is the sign that the save went through; the store is checked only
        // after that.
        assertTrue(waitUntil(edit::isFinishing));
        // Row 2 is the "Warehouse Bang Na" location edited above, as the last test's check of
        // LocationID 2 also shows.
        assertEquals("Warehouse Bang Na 2", hr.server().store().all("mas_locations").stream()
                .filter(l -> l.get("LocationID").getAsLong() == 2).findFirst().get().get("LocationText").getAsString());
    }

    /** J56: master data → projects; an empty name is refused; a new name and a cropped icon are stored and uploaded. */
    @Test
    public void j56_editProjectWithIcon() throws IOException {
        MasterDataActivity master = masterData();
        // Tile 1 opens the projects list.
        clickRow(master.findViewById(R.id.recyclerView), 1);
        MasterProjectActivity projects = open(MasterProjectActivity.class, started(master, MasterProjectActivity.class, 5000));
        RecyclerView list = projects.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> line(texts(list)).contains("Office renovation") && line(texts(list)).contains("Siam Tower maintenance")));

        clickRowWith(list, "Office renovation");
        EditMasterProjectActivity edit = open(EditMasterProjectActivity.class, started(projects, EditMasterProjectActivity.class, 5000));
        // The project screen reuses the etLocationName id for its name field.
        EditText name = edit.findViewById(R.id.etLocationName);
        name.setText("");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(edit.getString(R.string.error_message_required_project_name), String.valueOf(name.getError()));
        name.setText("Office renovation 2");

        // Tapping the photo area starts a picker for a result. The file is written afterwards, but
        // that is fine because the result is delivered by hand below.
        edit.findViewById(R.id.lyt_photo).performClick();
        File picked = new File(edit.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 800×600 JPEG gives the cropper a real image to decode and crop.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The flow is chained: the picker's result makes the screen start the cropper with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE. The cropper is opened from that intent, and its "Crop"
        // button sets a result that is relayed back to the edit screen.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult cropRequest = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, cropRequest.requestCode);
        CropImageActivity crop = open(CropImageActivity.class, cropRequest.intent);
        clickButton(crop, "Crop");
        shadowOf(edit).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(waitUntil(edit::isFinishing));
        JsonObject stored = row("mas_projects", "ProjectID", 1);
        assertEquals("Office renovation 2", stored.get("ProjectName").getAsString());
        // The stored icon name must end in ".jpg". The URL built from it is polled until it
        // answers 200, which shows the upload reached the server.
        String icon = stored.get("IconFileName").getAsString();
        assertTrue(icon, icon.endsWith(".jpg"));
        assertTrue(waitUntil(() -> httpGet(Constant.getProjectIconUrl() + icon) == 200));
    }

    /**
     * J57: master data's third tile opens the location QR codes list; a code's image previews the location's code as a
     * real QR image; a row opens the generator, whose new alias and note the server stores.
     */
    @Test
    public void j57_listPreviewAndEditQrCodes() throws Exception {
        MasterDataActivity master = masterData();
        // The third tile's label is checked before clicking position 2, so the click is known to
        // hit the QR tile.
        assertTrue(line(texts(master.findViewById(R.id.recyclerView))).contains(master.getString(R.string.label_generate_qr_code)));
        clickRow(master.findViewById(R.id.recyclerView), 2);
        QRCodeMasterLocationActivity codes = open(QRCodeMasterLocationActivity.class, started(master, QRCodeMasterLocationActivity.class, 5000));
        RecyclerView list = codes.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> line(texts(list)).contains("Warehouse Bang Na") && line(texts(list)).contains("Client site Siam Tower")));

        // The row's QR image opens the preview, while a click elsewhere on a row (below) opens the
        // generator.
        rowWith(list, "Warehouse Bang Na").findViewById(R.id.ivQRCode).performClick();
        QRCodePreviewActivity preview = open(QRCodePreviewActivity.class, started(codes, QRCodePreviewActivity.class, 5000));
        assertTrue(line(texts(preview.getWindow().getDecorView())).contains("Warehouse gate"));
        // The preview's bitmap is read pixel by pixel and decoded with ZXing. Decoding has to
        // succeed and yield the expected text, so a non-QR image fails here.
        Bitmap qr = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.ivQRCodePreview)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("HRQR-WH-0002", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        clickRowWith(list, "Client site Siam Tower");
        QRCodeGeneratorActivity generator = open(QRCodeGeneratorActivity.class, started(codes, QRCodeGeneratorActivity.class, 5000));
        EditText alias = generator.findViewById(R.id.etAliasName);
        // The alias field is filled after the screen loads, so the test waits for the existing
        // alias before overwriting it.
        assertTrue(waitUntil(() -> alias.getText().toString().equals("Siam Tower lobby")));
        alias.setText("Lobby north");
        ((EditText) generator.findViewById(R.id.etNote)).setText("by the lifts");
        // Generate saves the alias and note; both are then read back from location row 3.
        generator.findViewById(R.id.btnGenerate).performClick();
        assertTrue(waitUntil(generator::isFinishing));
        JsonObject stored = row("mas_locations", "LocationID", 3);
        assertEquals("Lobby north", stored.get("QRCodeName").getAsString());
        assertEquals("by the lifts", stored.get("QRCodeNote").getAsString());
    }

    /**
     * J58: drawer "today's report" lists the staff's attendance; the search narrows it; the arrows change the day; the
     * toolbar sorts it and filters it, and the tabs count the rows.
     */
    @Test
    public void j58_todayAttendanceReportSearchAndDate() {
        // Logging in returns the main screen, whose drawer opens the report.
        MainActivity main = HrServerRule.logIn(ADMIN, PASSWORD);
        TodayReportActivity report = open(TodayReportActivity.class, drawer(main, R.id.nav_today_report, TodayReportActivity.class, 5000));
        // page() finds the attendance tab's fragment, and its list is the one checked throughout
        // this test.
        RecyclerView list = page(report, ReportTodayAttendanceFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> line(texts(list)).contains("Anan Boonmee (E1004)") && line(texts(list)).contains("Kitti Chaiyo (E1006)")));

        // today somchai clocked in late and out on time: pulled again, his clock-out shows blue, not the clock-in's red
        HrServerRule.waitForCalls();
        // The test changes the object hr.attendance returns and expects the refresh to show it.
        // For example, a valid clock-in of 08:00 becomes 08:20, and the clock-out equals the valid
        // one.
        JsonObject somchai = hr.attendance(1001, LocalDate.now());
        somchai.addProperty("ClockInTime", LocalDateTime.parse(somchai.get("ValidClockInTime").getAsString()).plusMinutes(20)
                .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        somchai.addProperty("ClockOutTime", somchai.get("ValidClockOutTime").getAsString());
        somchai.addProperty("ClockInStatus", 2);
        somchai.addProperty("ClockOutStatus", 1);
        // onRefresh pulls the attendance again.
        page(report, ReportTodayAttendanceFragment.class).onRefresh();
        // A clock-out cell showing "-" means the old data is still bound, so the test waits until
        // a time appears.
        assertTrue(waitUntil(() -> !"-".equals(HrServerRule.text(rowWith(list, "Somchai Jaidee"), R.id.tvTimeClockOutShift1))));
        // The clock-out cell must use new_blue_light2 even though the same row's clock-in has a
        // late status.
        assertEquals("colour of somchai's on-time clock-out", report.getColor(R.color.new_blue_light2),
                ((TextView) rowWith(list, "Somchai Jaidee").findViewById(R.id.tvTimeClockOutShift1)).getCurrentTextColor());

        TextView day = report.findViewById(R.id.tvMonth);
        String today = day.getText().toString();
        // A one-element array lets the anonymous observer set a flag that the lambda below reads.
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // Going back a day must change the label at once. The observer flag shows the list was
        // rebound, not merely left with today's rows.
        report.findViewById(R.id.ivPrevious).performClick();
        assertNotEquals(today, day.getText().toString());
        assertTrue(waitUntil(() -> reloaded[0] && line(texts(list)).contains("Anan Boonmee (E1004)")));
        // The leave tab must also have loaded an adapter for the new day.
        assertTrue(waitUntil(() -> page(report, ReportTodayLeaveFragment.class).getAdapter() != null));

        // The lowercase query "rakdee" still finds "Suda Rakdee", and Anan must drop out.
        report.getSearchView().setQuery("rakdee", false);
        assertTrue(waitUntil(() -> line(texts(list)).contains("Suda Rakdee") && !line(texts(list)).contains("Anan Boonmee")));

        // the toolbar's sort: by name from Z to A
        report.getSearchView().setQuery("", false);
        // The query is cleared first, so the sort below is checked on all six rows.
        shadowOf(report).clickMenuItem(R.id.action_sort);
        // dialogHolding finds the open dialog containing the Z-to-A name option.
        click(HrServerRule.dialogHolding(R.id.rdoNameDesc));
        // With Z to A applied to six rows, Suda comes first and Anan last.
        assertTrue(waitUntil(() -> count(list) == 6 && line(texts(HrServerRule.row(list, 0))).startsWith("Suda Rakdee")
                && line(texts(HrServerRule.row(list, 5))).startsWith("Anan Boonmee")));

        // the toolbar's filter: the Operations department only, by name from Z to A
        shadowOf(report).clickMenuItem(R.id.action_filter);
        // The filter is started for a result; it is opened from that intent, and its result is
        // relayed by hand.
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        FilterOptionTodayReportActivity filter = open(FilterOptionTodayReportActivity.class, pick.intent);
        RecyclerView options = filter.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> line(texts(options)).contains("Operations")));
        // chkAll is clicked before Operations, so that only that department stays selected.
        click(filter.findViewById(R.id.chkAll));
        click(rowWith(options, "Operations").findViewById(R.id.chkItem));
        click(filter.findViewById(R.id.rdoName));
        click(filter.findViewById(R.id.rdoDesc));
        menu(filter, R.id.action_apply);
        // Applying must finish the filter screen immediately.
        assertTrue(filter.isFinishing());
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Only the three Operations staff remain, in Z-to-A order: Suda, Somchai, Malee.
        assertTrue(waitUntil(() -> count(list) == 3 && line(texts(HrServerRule.row(list, 0))).startsWith("Suda Rakdee")
                && line(texts(HrServerRule.row(list, 1))).startsWith("Somchai Jaidee") && line(texts(HrServerRule.row(list, 2))).startsWith("Malee Srisuk")));
        // each tab counts the rows its list received
        TabLayout tabs = report.findViewById(R.id.tabs);
        // The attendance tab title must carry the filtered count of 3. The leave tab only needs
        // some number in parentheses.
        assertTrue(waitUntil(() -> String.valueOf(tabs.getTabAt(0).getText()).equals(report.getString(R.string.section_attendance) + " (3)")
                && String.valueOf(tabs.getTabAt(1).getText()).matches(report.getString(R.string.leave) + " \\(\\d+\\)")));
    }

    /** J60: drawer "evaluation" opens the website's evaluation list (menu 229) in the app's web view. */
    @Test
    public void j60_evaluationWebPage() {
        MainActivity main = HrServerRule.logIn(ADMIN, PASSWORD);
        DispatcherWebViewActivity web = open(DispatcherWebViewActivity.class, drawer(main, R.id.nav_eval, DispatcherWebViewActivity.class, 5000));
        // The web view is the first child of contentContainer; its last loaded URL is the
        // evaluation page's address.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.contentContainer)).getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(hr.server().baseWebsiteUrl() + "/Evaluation/EvalMobileListUI.aspx?MenuID=229", url);
        // The same URL must also answer 200 when fetched directly.
        assertEquals(200, httpGet(url));
    }

    /** J59: drawer "today's map" puts a marker for each of the staff at the latest place the server has for today. */
    @Test
    public void j59_todayMapOfStaff() throws Exception {
        MainActivity main = HrServerRule.logIn(ADMIN, PASSWORD);
        MapActivity map = open(MapActivity.class, drawer(main, R.id.nav_today_map, MapActivity.class, 5000));
        // The titles are rebuilt on every poll so stale markers from an earlier pass are not
        // counted.
        List<String> titles = new ArrayList<>();
        assertTrue(waitUntil(() -> {
            titles.clear();
            // mMap stays null until the map is ready. Each marker is recorded as "title@latitude",
            // read by reflection from the map's markers list.
            Object googleMap = field(map, "mMap");
            if (googleMap != null) for (Object m : (List<?>) field(googleMap, "markers")) titles.add(field(m, "title") + "@" + ((LatLng) field(m, "position")).latitude);
            return titles.size() >= 2;
        }));
        String shown = titles.toString();
        // The latitude 13.7563309 must appear among the markers, along with markers titled Somchai
        // and Suda.
        assertTrue(shown, shown.contains("Somchai@") && shown.contains("Suda@") && shown.contains("13.7563309"));
    }

    /** J68: settings → beacon finder lists each registered beacon the ranging finds, once, and none unknown (even one ranged first). */
    @Test
    public void j68_beaconFinderListsKnownBeacons() throws Exception {
        MainActivity main = HrServerRule.logIn(ADMIN, PASSWORD);
        // The package manager is made to report BLE support before the settings and beacon screens
        // are opened.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        SettingActivity settings = open(SettingActivity.class, drawer(main, R.id.nav_setting, SettingActivity.class, 5000));
        settings.findViewById(R.id.lyt_beacon_finder).performClick();
        BeaconInfoActivity finder = open(BeaconInfoActivity.class, started(settings, BeaconInfoActivity.class, 5000));
        RecyclerView list = finder.findViewById(R.id.recyclerView);
        // A region with null ids is used as the region passed to each notifier call.
        Region all = new Region("uniqueId", null, null, null);
        // Two ranging cycles report each beacon twice, so a beacon listed twice would fail the
        // count below.
        for (int i = 0; i < 2; i++) {
            for (RangeNotifier n : BeaconManager.getInstanceForApplication(finder).getRangingNotifiers()) {
                // the unknown beacon (minor 9) comes first in the cycle
                n.didRangeBeaconsInRegion(List.of(beacon(9, -50), beacon(1, -60), beacon(2, -70)), all);
            }
        }
        // Exactly two rows are expected: minors 1 and 2 are listed, and minor 9 is not, even
        // though it is strongest and first.
        assertTrue("beacons listed: " + line(texts(list)), waitUntil(() -> list.getChildCount() == 2));
        assertTrue(line(texts(list)), line(texts(list)).contains("Head office front desk") && line(texts(list)).contains("Head office meeting room"));
    }

    /** J12: MainApplication ranges the active beacon's UUID and posts the nearest beacon of its major only. */
    @Test
    public void j12_rangingPostsNearestBeaconOfMajor() throws Exception {
        MainActivity main = HrServerRule.logIn(ADMIN, PASSWORD);
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainApplication app = (MainApplication) main.getApplication();
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        // The application is bound as the beacon consumer. Idling the main looper lets binding and
        // ranging start before the regions are read.
        manager.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The first ranged region must use the UUID that beacon() and other() share.
        Region region = manager.getRangedRegions().iterator().next();
        assertEquals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825", region.getId1().toString().toUpperCase(Locale.ROOT));
        BeaconPosts subscriber = new BeaconPosts();
        EventBus.getDefault().register(subscriber);
        // Distance is 10^((txPower − rssi)/20) with txPower −59. Minor 1 at −80 gives about 11.2,
        // minor 2 at −60 gives about 1.12, and the other major at −40 gives about 0.11. The other
        // major is nearest but must be ignored, so 10001|2 is expected.
        Beacon.setDistanceCalculator((txPower, rssi) -> Math.pow(10, (txPower - rssi) / 20.0));
        for (RangeNotifier n : manager.getRangingNotifiers()) {
            n.didRangeBeaconsInRegion(List.of(beacon(1, -80), beacon(2, -60), other(-40)), region);
        }
        // Unregistering right after the calls keeps posts from later tests out of this subscriber.
        EventBus.getDefault().unregister(subscriber);
        // One ranging pass must produce exactly one range post.
        assertEquals(1, subscriber.posted.size());
        assertEquals("10001|2", subscriber.posted.get(0).getParam1() + "|" + subscriber.posted.get(0).getParam2());
    }

    /**
     * The class and its method are public so EventBus can register them; on() keeps only range
     * posts and ignores every other topic.
     */
    public static class BeaconPosts {
        final List<EventBusMessage> posted = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage m) {
            if (m.getTopic() == EventBusMessage.enumTopic.DidRangeBeaconsInRegion) posted.add(m);
        }
    }

    /** J55/J56 rules: a name another location or project already has (other case, spaces) is refused before sending. */
    @Test
    public void masterData_duplicateNamesRefusedWithoutSending() {
        // Both edit screens are opened directly with the dao's records as extras, skipping the
        // lists.
        MainActivity main = HrServerRule.logIn(ADMIN, PASSWORD);
        MainApplication app = (MainApplication) main.getApplication();
        EditMasterLocationActivity location = open(EditMasterLocationActivity.class, new Intent()
                .putExtra("LOCATION", app.getDaoSession().getMasLocationDao().load(2L)));
        ((EditText) location.findViewById(R.id.etLocationName)).setText("head office");
        shadowOf(location).clickMenuItem(R.id.action_save);
        // The dialog text doubles as the failure message, showing what dialog appeared instead.
        assertTrue(dialogText(), waitUntil(() -> dialogText().contains(location.getString(R.string.error_location_name_exist))));
        // A refused name must leave the screen open.
        assertFalse(location.isFinishing());

        EditMasterProjectActivity project = open(EditMasterProjectActivity.class, new Intent()
                .putExtra("PROJECT", app.getDaoSession().getMasProjectDao().load(1L)));
        ((EditText) project.findViewById(R.id.etLocationName)).setText("Siam Tower maintenance ");
        // Resetting ShadowDialog makes getLatestDialog return the project screen's dialog, not the
        // one left by the location screen.
        ShadowDialog.reset();
        shadowOf(project).clickMenuItem(R.id.action_save);
        assertTrue(dialogText(), waitUntil(() -> dialogText().contains(project.getString(R.string.error_location_name_exist))));
        // The test runs 300 ms more, giving any request time to arrive. The unchanged store rows
        // then show that nothing was sent.
        HrServerRule.runFor(300);
        assertEquals("Warehouse Bang Na", row("mas_locations", "LocationID", 2).get("LocationText").getAsString());
        assertEquals("Office renovation", row("mas_projects", "ProjectID", 1).get("ProjectName").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    private static Beacon beacon(int minor, int rssi) {
        // Every test beacon shares this UUID and major 10001 with txPower −59; the minor and RSSI
        // vary.
        return new Beacon.Builder().setId1("FDA50693-A4E2-4FB1-AFCF-C6EB07647825").setId2("10001").setId3(String.valueOf(minor))
                .setRssi(rssi).setTxPower(-59).build();
    }

    /**
     * Same UUID as beacon() but major 20002, used as a beacon outside the ranged major.
     */
    private static Beacon other(int rssi) {
        return new Beacon.Builder().setId1("FDA50693-A4E2-4FB1-AFCF-C6EB07647825").setId2("20002").setId3("1")
                .setRssi(rssi).setTxPower(-59).build();
    }

    /**
     * Returns "" when there is no dialog or window, so contains() checks just fail and waitUntil
     * keeps polling.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || d.getWindow() == null ? "" : line(texts(d.getWindow().getDecorView()));
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones. A
     * missing name becomes an IllegalStateException.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first fragment of the type held by the activity's support fragment manager, or
     * fails the test if there is none.
     */
    private static <T extends Fragment> T page(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Logs in and opens master data from the drawer, then waits until its three tiles are shown.
     */
    private MasterDataActivity masterData() {
        MainActivity main = HrServerRule.logIn(ADMIN, PASSWORD);
        MasterDataActivity master = open(MasterDataActivity.class, drawer(main, R.id.nav_master_data, MasterDataActivity.class, 5000));
        RecyclerView tiles = master.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> tiles.getChildCount() == 3));
        return master;
    }

    /**
     * Scans the table's rows in order and returns the first whose field equals the value; fails
     * the test if none matches.
     */
    private JsonObject row(String table, String field, long value) {
        for (JsonObject r : hr.server().store().all(table)) if (r.get(field).getAsLong() == value) return r;
        throw new AssertionError("no " + table + " row with " + field + "=" + value);
    }

    /**
     * Returns the HTTP status, or −1 on an I/O error, so polling callers keep retrying instead of
     * throwing.
     */
    private static int httpGet(String url) {
        try {
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * this is only called after the list is shown.
     */
    private static void clickRow(RecyclerView list, int position) {
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
    }
}
