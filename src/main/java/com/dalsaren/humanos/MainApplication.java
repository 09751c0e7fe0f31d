/*
 * Sets up process-wide state at startup: the context holder, Joda time zone data, a greenDAO
 * session over the local database file, the saved locale and an AltBeacon manager. When the beacon
 * service connects, it ranges a region built from the first active beacon row, or from a default
 * UUID when no user id is stored. It then picks the nearest beacon whose major matches that row
 * and posts the major and minor on EventBus. EventBus topics bind or unbind the beacon manager to
 * resume or pause ranging.
 */
package com.dalsaren.humanos;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.RemoteException;

import androidx.multidex.MultiDex;

import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.databases.DaoMaster;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.CustomOpenHelper;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

public class MainApplication extends Application implements BeaconConsumer {
    public static final boolean ENCRYPTED = false;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private BeaconManager beaconManager;
    private RangeNotifier currentRangeNotifier;
    protected static final String TAG = "beacon";

    @Override
    public void onCreate() {
        super.onCreate();
        // Contextor is initialised first because the resources step below reads the context
        // through it.
        Contextor.getInstance().init(getApplicationContext());
        JodaTimeAndroid.init(this);

        // The DaoMaster and DaoSession are built once per process, and callers share them through
        // the two getters.
        CustomOpenHelper helper = new CustomOpenHelper(this, Constant.DBFileName);
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        Locale locale = PreferenceManager.getInstance().getLocale();
        LocaleUtils.setLocale(locale);

        Configuration configuration = getBaseContext().getResources().getConfiguration();
        LocaleUtils.updateConfig(this, configuration);

        Resources res = Contextor.getInstance().getContext().getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);

        beaconManager = BeaconManager.getInstanceForApplication(this);
        // The parser is added before bind so that it is in place when the service connects and
        // ranging begins.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25,i:26-39"));
        beaconManager.bind(this);

        // Registering comes last on purpose: a pending sticky START or STOP message is delivered
        // during registration and calls bind or unbind, so beaconManager must already exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBeaconServiceConnect() {

        RangeNotifier rangeNotifier = new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (beacons.size() > 0) {
                    int mainBeaconMajor = 0;
                    // The wanted major comes from the first active beacon row; with no rows it
                    // stays 0 and nothing is posted.
                    List<MasBeacon> mainBeacon = DBUtils.getActiveBeaconDevice();
                    if (mainBeacon.size() > 0)
                        mainBeaconMajor = mainBeacon.get(0).getMajorValue();

                    if (mainBeaconMajor > 0) {
                        // For example, with a wanted major of 5 and beacons (major 5, 3.2 m), (5,
                        // 1.4 m) and (7, 0.5 m), the 1.4 m beacon is chosen; the 0.5 m one is
                        // skipped because its major differs.
                        Double MinDistance = Double.MAX_VALUE;
                        Beacon activeBeacon = null;

                        // pick the nearest beacon with the configured major value
                        for (Beacon entry : beacons) {
                            if (mainBeaconMajor == entry.getId2().toInt()) {
                                if (entry.getDistance() < MinDistance) {
                                    MinDistance = entry.getDistance();
                                    activeBeacon = entry;
                                }
                            }
                        }

                        if (activeBeacon != null) {
                            int beaconMajor = activeBeacon.getId2().toInt();
                            int beaconMinor = activeBeacon.getId3().toInt();

                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.DidRangeBeaconsInRegion, "", String.valueOf(beaconMajor), String.valueOf(beaconMinor)));
                        }
                    }
                }
            }
        };

        // Removing the old notifier keeps a reconnect from leaving two notifiers that would each
        // post the same result.
        if (currentRangeNotifier != null) {
            beaconManager.removeRangeNotifier(currentRangeNotifier);
        }
        currentRangeNotifier = rangeNotifier;

        try {
            String beaconUniqueId = Constant.BeaconIdentifier;
            List<MasBeacon> beaconList = DBUtils.getActiveBeaconDevice();

            // With a stored row, the region matches its UUID and major, and the null minor matches
            // any minor.
            if (beaconList.size() > 0) {
                MasBeacon beacon = beaconList.get(0);

                Identifier beaconUUID = Identifier.parse(beacon.getUuid());
                Identifier beaconMajor = Identifier.parse(String.valueOf(beacon.getMajorValue()));

                beaconManager.startRangingBeaconsInRegion(new Region(beaconUniqueId, beaconUUID, beaconMajor, null));
                beaconManager.addRangeNotifier(rangeNotifier);
            } else {
                // When there are no active rows but a user id is stored, no ranging starts at all.
                if (PreferenceManager.getInstance().getUserId() == 0) {
                    Identifier beaconUUID = Identifier.parse(Constant.BeaconDefaultUUID);
                    beaconManager.startRangingBeaconsInRegion(new Region(beaconUniqueId, beaconUUID, null, null));
                    beaconManager.addRangeNotifier(rangeNotifier);
                }
            }
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The app's chosen locale is reapplied whenever the system configuration changes.
        LocaleUtils.updateConfig(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so that classes in secondary dex files
        // can be loaded from onCreate onward.
        MultiDex.install(this);
    }

    /**
     * Because the subscription is sticky, the last posted message is also delivered at
     * registration. ThreadMode.MAIN runs bind and unbind on the main thread, and topics other than
     * the two below are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {

        switch (event.getTopic()) {
            case START_RANGE_BEACONS:
                //resume beaconManager
                beaconManager.bind(this);
                break;
            case STOP_RANGE_BEACONS:
                //pause beaconManager
                beaconManager.unbind(this);
                break;
            default:
                break;
        }
    }
}
