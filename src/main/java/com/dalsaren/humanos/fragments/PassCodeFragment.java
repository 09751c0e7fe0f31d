/*
 * Shows a six-digit PIN pad with optional biometric login and, depending on the action passed to
 * newInstance, does one of four things: checks the PIN against a value handed in, checks it with
 * the server, turns PIN use off on the server, or takes a new PIN twice and submits it. Each key
 * press updates listPinCode and redraws six dots through setPointState, which calls the action's
 * handler once the sixth digit arrives. For Verify and VerifyUseApp, five wrong PINs write a
 * release time to preferences, and verifyAction reads it back to clear isVerifyEnabled while the
 * lockout lasts. Biometric login wraps a keystore-backed cipher in a CryptoObject, and a
 * successful scan passes through the same lockout check.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.OTPLoginActivity;
import com.dalsaren.humanos.activities.PaySlipActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumPassCodeAction;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.DaoMaster;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

/**
 * Holds the entry state of one PIN screen: the digits typed so far, the first entry while a new
 * PIN is being confirmed, and a failure count. The count lives only in this instance, so a new
 * instance starts again from zero. The lockout itself lasts longer because it is written to
 * preferences.
 */
public class PassCodeFragment extends Fragment {

    /**
     * Bundle keys written in newInstance and read back in onCreate.
     */
    private final static String ARG_PIN_CODE = "ARG_PASS_CODE";
    private final static String ARG_PASS_CODE_ACTION = "PASS_CODE_ACTION";
    /**
     * Number of failed attempts allowed in the Verify and VerifyUseApp flows; the failure that
     * brings cntNotValid to 5 writes the lockout.
     */
    private static final int totalNotValid = 5;
    /**
     * Holds one string per typed digit, taken from the pressed button's tag; the click handler
     * never lets it grow past six entries.
     */
    private List<String> listPinCode = new ArrayList<>();
    /**
     * First full entry in the Recreate flow; while it is null or empty, the next six digits count
     * as the first pass rather than the confirmation.
     */
    private String chkPinCode;
    /**
     * Failed Verify or VerifyUseApp attempts since this fragment was created; it is compared with
     * totalNotValid after each failure.
     */
    private int cntNotValid = 0;
    private PreferenceManager pref = PreferenceManager.getInstance();
    private enumPassCodeAction mPassCodeAction;

    /**
     * Keystore alias used both when verifyFingerprint generates the AES key and when getSecretKey
     * reads it back.
     */
    private static final String KEY_NAME = "com.dalsaren.humanos.enterprise";
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;

    private TextView tvEnterPinCode;
    private TextView tvSetUpPIN;
    private TextView tvForgotPIN;

    private View v_point_1;
    private View v_point_2;
    private View v_point_3;
    private View v_point_4;
    private View v_point_5;
    private View v_point_6;

    private Button btnNum0;
    private Button btnNum1;
    private Button btnNum2;
    private Button btnNum3;
    private Button btnNum4;
    private Button btnNum5;
    private Button btnNum6;
    private Button btnNum7;
    private Button btnNum8;
    private Button btnNum9;
    private ImageButton btnDelNum;
    private Button btnBiometric;
    private FrameLayout lyt_fingerprint;
    /**
     * Set to true by checkBiometricAuthenticationAvailable only when canAuthenticate reports
     * success; it decides whether the fingerprint layout is visible.
     */
    private boolean mIsAccessFingerPrint = false;
    private boolean mIsAccessFace = true;
    /**
     * Request code used to launch the biometric enrollment settings screen when no biometric is
     * enrolled.
     */
    private int REQUEST_CODE = 101;
    private Executor executor;

    /**
     * PIN supplied by the caller and compared as a string with the typed PIN in the Verify flow;
     * onCreate defaults it to an empty string when the argument is missing.
     */
    private String receivePinCode;
    /**
     * Cleared by verifyAction while a lockout is active. No code here sets it back to true, so
     * once cleared it stays false for the rest of this instance.
     */
    private boolean isVerifyEnabled = true;


    /**
     * Stores the action as its getValue() number and the PIN as a string in the arguments bundle,
     * so both survive when the system recreates the fragment.
     */
    public static PassCodeFragment newInstance(enumPassCodeAction actionPassCode, String receivePinCode) {
        PassCodeFragment fragment = new PassCodeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PASS_CODE_ACTION, actionPassCode.getValue());
        args.putString(ARG_PIN_CODE, receivePinCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The stored number is used as an index into values(). Each constant's getValue() must
            // therefore equal its ordinal, or onCreate picks the wrong action or throws an index
            // error.
            mPassCodeAction = enumPassCodeAction.values()[getArguments().getInt(ARG_PASS_CODE_ACTION)];
            receivePinCode = getArguments().getString(ARG_PIN_CODE,"");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pass_code, container, false);
        initInstance(rootView);
        return rootView;
    }

    /**
     * Binds every view and wires its listener. The shared handler tells the clicked view apart by
     * identity, so the ten digits, delete and forgot-PIN all use the same code.
     */
    private void initInstance(View rootView) {

        tvEnterPinCode = rootView.findViewById(R.id.tvEnterPinCode);
        tvSetUpPIN = rootView.findViewById(R.id.tvSetUpPIN);
        tvForgotPIN = rootView.findViewById(R.id.tvForgotPIN);

        v_point_1 = rootView.findViewById(R.id.v_point_1);
        v_point_2 = rootView.findViewById(R.id.v_point_2);
        v_point_3 = rootView.findViewById(R.id.v_point_3);
        v_point_4 = rootView.findViewById(R.id.v_point_4);
        v_point_5 = rootView.findViewById(R.id.v_point_5);
        v_point_6 = rootView.findViewById(R.id.v_point_6);

        btnNum0 = rootView.findViewById(R.id.btnNum0);
        btnNum1 = rootView.findViewById(R.id.btnNum1);
        btnNum2 = rootView.findViewById(R.id.btnNum2);
        btnNum3 = rootView.findViewById(R.id.btnNum3);
        btnNum4 = rootView.findViewById(R.id.btnNum4);
        btnNum5 = rootView.findViewById(R.id.btnNum5);
        btnNum6 = rootView.findViewById(R.id.btnNum6);
        btnNum7 = rootView.findViewById(R.id.btnNum7);
        btnNum8 = rootView.findViewById(R.id.btnNum8);
        btnNum9 = rootView.findViewById(R.id.btnNum9);
        btnDelNum = rootView.findViewById(R.id.btnDelNum);
        btnBiometric = rootView.findViewById(R.id.btnBiometric);
        lyt_fingerprint = rootView.findViewById(R.id.lyt_fingerprint);

        // Each call builds a new listener object, but they all behave the same: onClick branches
        // on the view it receives and reads a digit's value from that view's tag.
        btnNum0.setOnClickListener(onClickedNumberListener());
        btnNum1.setOnClickListener(onClickedNumberListener());
        btnNum2.setOnClickListener(onClickedNumberListener());
        btnNum3.setOnClickListener(onClickedNumberListener());
        btnNum4.setOnClickListener(onClickedNumberListener());
        btnNum5.setOnClickListener(onClickedNumberListener());
        btnNum6.setOnClickListener(onClickedNumberListener());
        btnNum7.setOnClickListener(onClickedNumberListener());
        btnNum8.setOnClickListener(onClickedNumberListener());
        btnNum9.setOnClickListener(onClickedNumberListener());
        btnDelNum.setOnClickListener(onClickedNumberListener());
        tvForgotPIN.setOnClickListener(onClickedNumberListener());

        // The set-up heading shows only while a new PIN is being created; INVISIBLE keeps its
        // space so the layout does not shift.
        tvSetUpPIN.setVisibility(mPassCodeAction == enumPassCodeAction.Recreate ? View.VISIBLE : View.INVISIBLE);

        btnBiometric = rootView.findViewById(R.id.btnBiometric);

        // Order matters: this call sets mIsAccessFingerPrint, which the visibility line below
        // reads, and initBiometricPrompt needs btnBiometric, which is bound above.
        checkBiometricAuthenticationAvailable();
        initBiometricPrompt();
        lyt_fingerprint.setVisibility(mIsAccessFingerPrint ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void onResume() {
        // Runs the lockout check each time the screen comes back to the foreground, so a lockout
        // stored earlier shows its dialog as soon as the pad appears.
        verifyAction();
        super.onResume();
    }

    /**
     * Reads the lockout stored for the current action. While it lasts, the method clears
     * isVerifyEnabled and shows a non-cancelable dialog with the release time. Outside a lockout
     * it changes nothing, and it ignores Disable and Recreate. It is also called just before each
     * six-digit check and after a successful scan.
     */
    private void verifyAction() {
        switch (mPassCodeAction) {
            case Verify:
                // A value of zero or less means no day-based lockout has been stored for the
                // Verify flow.
                int dateVerifyPin = pref.getDateForAllowUsePin();
                // Both calendars are cloned from Utils.getToday(), so the comparison below depends
                // on the year and day of year written into the second one.
                Calendar nowDate = (Calendar) Utils.getToday().clone();
                Calendar checkVerifyPinDate = (Calendar) Utils.getToday().clone();

                if (dateVerifyPin > 0) {
                    // The stored day is year * 1000 + day of year, so a lockout of an earlier year
                    // has passed.
                    checkVerifyPinDate.set(Calendar.YEAR, dateVerifyPin / 1000);
                    // Example: a stored value of Y*1000 + 46 gives back year Y and day 46 of that
                    // year; all the other fields keep what getToday returned.
                    checkVerifyPinDate.set(Calendar.DAY_OF_YEAR, dateVerifyPin % 1000);
                    Date allowDate = checkVerifyPinDate.getTime();
                    // Entry is blocked only while the stored day lies after the current one; the
                    // message shows the allowed date in FullDateTimeFormat2.
                    if (checkVerifyPinDate.after(nowDate)) {
                        isVerifyEnabled = false;
                        SimpleDateFormat format = new SimpleDateFormat(Constant.FullDateTimeFormat2);
                        String datetimeStr = format.format(allowDate);
                        String msgNotValid = String.format("%s %s", getResources().getString(R.string.msg_not_allow_to_verify_pin), datetimeStr);
                        // In this flow, pressing close finishes the host activity, so the user
                        // cannot stay on the pad during the lockout.
                        AlertDialog alertDialog = AlertDialog.newInstance(
                                getResources().getString(R.string.warning),
                                msgNotValid,
                                getResources().getString(R.string.close)
                        );
                        alertDialog.show(getChildFragmentManager(), "Error");
                        // Not cancelable, so back or an outside tap cannot dismiss the dialog
                        // without its close action.
                        alertDialog.setCancelable(false);
                        alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                getActivity().finish();
                            }
                        });
                    }
                }
                break;
            // VerifyUseApp stores a full release date and time instead of a day number;
            // verifyUseApp sets it one hour ahead.
            case VerifyUseApp:
                Calendar mCurDate = Calendar.getInstance(TimeZone.getDefault());
                boolean isInValid = false;
                if (pref.getDateTimeForAllowUsePin() != null) {
                    Calendar mInValidDate = Calendar.getInstance();
                    mInValidDate.setTime(pref.getDateTimeForAllowUsePin());
                    // Still locked while the current moment is before the stored release time;
                    // after that, nothing is shown and isVerifyEnabled keeps whatever value it
                    // already has.
                    isInValid = mCurDate.before(mInValidDate);
                    if (isInValid) {
                        isVerifyEnabled = false;
                        String datetimeStr = Utils.getDateString(mInValidDate.getTime(), Constant.FullDateTimeFormatDMY3);
                        String msgNotValid = String.format("%s %s", getResources().getString(R.string.msg_not_allow_to_verify_pin), datetimeStr);
                        AlertDialog alertDialog = AlertDialog.newInstance(
                                getResources().getString(R.string.warning),
                                msgNotValid,
                                getResources().getString(R.string.close)
                        );
                        alertDialog.show(getChildFragmentManager(), "Error");
                        alertDialog.setCancelable(false);
                        alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                            @Override
                            public void onPositiveResult() {
                                // Here close only empties the typed digits and leaves the pad
                                // open; later full entries are still skipped because
                                // isVerifyEnabled is now false.
                                listPinCode.clear();
                                setPointState();
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks for strong or weak biometrics and records only a success. The two hardware errors are
     * only logged. When nothing is enrolled, on API level R and later, it opens the system
     * enrollment screen instead.
     */
    private void checkBiometricAuthenticationAvailable() {
        // Only checked when the biometric permission is granted
        if (isPermissionGranted(getActivity())) {
            BiometricManager biometricManager = BiometricManager.from(Contextor.getInstance().getContext());
            switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG | BIOMETRIC_WEAK)) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    // This is the only result that makes the fingerprint layout visible; every
                    // other result leaves mIsAccessFingerPrint false.
                    mIsAccessFingerPrint = true;
                    Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    Log.e("MY_APP_TAG", "No biometric features available on this device.");
                    break;
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    Log.e("MY_APP_TAG", "Biometric features are currently unavailable.");
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    // Prompts the user to create credentials that your app accepts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                        // The enrollment screen is asked for strong biometrics or the device
                        // credential, which is a different set from the strong-or-weak check
                        // above.
                        enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG | DEVICE_CREDENTIAL);
                        startActivityForResult(enrollIntent, REQUEST_CODE);
                    }
                    break;
            }
        }

    }

    /**
     * Returns true only when the given context holds the USE_BIOMETRIC permission.
     */
    public static boolean isPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initBiometricPrompt() {
        // Main-thread executor, so the authentication callbacks below can touch views, show toasts
        // and start activities directly.
        executor = ContextCompat.getMainExecutor(Contextor.getInstance().getContext());

        // The prompt is tied to the host activity, and its callbacks run on the executor above.
        biometricPrompt = new BiometricPrompt(getActivity(),
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);


                // Any error, including the user pressing the cancel button, only shows a toast
                // with the system's error text; the PIN pad stays usable.
                Toast.makeText(getContext(),
                        "Authentication error: " + errString, Toast.LENGTH_SHORT)
                        .show();

            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Toast.makeText(getContext(),"Authentication succeeded!", Toast.LENGTH_SHORT).show();
                // A successful scan still goes through verifyAction, so an active lockout blocks
                // biometric login too. Disable and Recreate do nothing on success.
                switch (mPassCodeAction) {
                    case Verify:
                        verifyAction();
                        if (isVerifyEnabled) {
                            // In Verify, a scan replaces the comparison with receivePinCode and
                            // opens the pay slip directly.
                            gotoPaySlip();
                        }
                        break;
                    case VerifyUseApp:
                        verifyAction();
                        if (isVerifyEnabled) {
                            // In VerifyUseApp, success only closes the host activity, the same
                            // outcome as a PIN the server accepts.
                            getActivity().finish();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A scan that is not recognised keeps the prompt open for another try; the toast
                // is the only feedback.
                Toast.makeText(getContext(), "Authentication failed", Toast.LENGTH_SHORT).show();
            }
        });

        // The builder requires negative button text when device credentials are not allowed.
        // Turning confirmation off lets passive methods such as face finish without an extra tap.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getResources().getString(R.string.biometric_detect))
                .setSubtitle(getResources().getString(R.string.biometric_login))
                .setNegativeButtonText(getResources().getString(R.string.cancel))
                .setConfirmationRequired(false)
                .build();

        // Each tap repeats the whole key and cipher setup before the prompt is shown again.
        btnBiometric.setOnClickListener(view -> verifyFingerprint());

        // Posting to the button's queue delays the first prompt until the current UI work is done,
        // so it appears on its own when the screen opens.
        btnBiometric.post(this::verifyFingerprint);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void verifyFingerprint() {
        generateSecretKey(new KeyGenParameterSpec.Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT |
                        KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setInvalidatedByBiometricEnrollment(true)
                .build());
        Cipher defaultCipher = getCipher();
        SecretKey secretKey = getSecretKey();
        // If the cipher could not be created, no prompt is shown; getCipher has only logged the
        // failure.
        if (defaultCipher != null) {
            try {
                defaultCipher.init(Cipher.ENCRYPT_MODE, secretKey);
                biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(defaultCipher));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }

        }
    }

    private View.OnClickListener onClickedNumberListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity checks against the bound fields choose the branch; any other view is
                // treated as a digit key.
                if (v == btnDelNum) {
                    // Delete on an empty entry leaves the list as it is but still redraws the
                    // dots.
                    if (listPinCode.size() > 0)
                        listPinCode.remove(listPinCode.size() - 1);

                    setPointState();

                } else if (v == tvForgotPIN) {
                    Intent intent = new Intent(getActivity(), OTPLoginActivity.class);
                    intent.putExtra("EXTRA_REQUEST_OPTION", 1);
                    startActivity(intent);
                } else {
                    // Presses after the sixth digit are ignored; the sixth press runs the action
                    // through setPointState.
                    if (listPinCode.size() < 6) {
                        // String.valueOf turns the tag into text, so a view without a tag would
                        // add the four characters null as one entry.
                        listPinCode.add(String.valueOf(v.getTag()));
                        setPointState();
                    }
                }
            }
        };
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void generateSecretKey(KeyGenParameterSpec keyGenParameterSpec) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private SecretKey getSecretKey() {
        SecretKey secretKey = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            secretKey = (SecretKey) keyStore.getKey(KEY_NAME, null);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                | IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return secretKey;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private Cipher getCipher() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + "PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    /**
     * Puts the screen back in its first state: the entry prompt text returns, any first Recreate
     * entry is forgotten and every dot is emptied.
     */
    private void setDefault() {
        tvEnterPinCode.setText(getResources().getString(R.string.enter_pin_code));
        chkPinCode = null;
        listPinCode = new ArrayList<>();
        setPointState();
    }

    /**
     * Paints all six dots empty and then fills the first N, where N is the number of digits typed.
     * At N = 6 it joins the digits with no separator, so 1,2,3,4,5,6 becomes "123456", and runs
     * the handler for the current action. With zero digits no case matches and the dots stay
     * empty, which setDefault and the dialog handlers rely on.
     */
    private void setPointState() {
        Context context = Contextor.getInstance().getContext();

        // Views below API level JELLY_BEAN have no setBackground, so this branch uses
        // setBackgroundDrawable; both branches otherwise follow the same steps.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v_point_1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_2.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_3.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_4.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_5.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_6.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view));

            switch (listPinCode.size()) {
                case 1:
                    v_point_1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 2:
                    v_point_1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 3:
                    v_point_1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 4:
                    v_point_1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_4.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 5:
                    v_point_1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_4.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_5.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 6:
                    v_point_1.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_4.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_5.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_6.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_view_full));

                    String pinCode = TextUtils.join("", listPinCode);

                    // Verify and VerifyUseApp check the lockout again first, so a lockout written
                    // earlier stops the check. Disable and Recreate skip that step and have no
                    // lockout.
                    switch (mPassCodeAction) {
                        case Verify:
                            verifyAction();
                            if (isVerifyEnabled) {
                                verifyPinCode(pinCode);
                            }
                            break;
                        case VerifyUseApp:
                            verifyAction();
                            if (isVerifyEnabled) {
                                verifyUseApp(pinCode);
                            }
                            break;
                        case Disable:
                            disablePinCode(pinCode);
                            break;
                        case Recreate:
                            validatePinCode(pinCode);
                            break;
                    }
                    break;
            }

        } else {
            // Same logic as the branch above, using setBackground.
            v_point_1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_2.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_3.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_4.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_5.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view));
            v_point_6.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view));

            switch (listPinCode.size()) {
                case 1:
                    v_point_1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 2:
                    v_point_1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 3:
                    v_point_1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 4:
                    v_point_1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_4.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 5:
                    v_point_1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_4.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_5.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    break;
                case 6:
                    v_point_1.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_2.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_3.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_4.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_5.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));
                    v_point_6.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_view_full));

                    String pinCode = TextUtils.join("", listPinCode);

                    // Same routing as the older-API branch: Verify and VerifyUseApp check the
                    // lockout first, while Disable and Recreate go straight to their handlers.
                    switch (mPassCodeAction) {
                        case Verify:
                            verifyAction();
                            if (isVerifyEnabled) {
                                verifyPinCode(pinCode);
                            }
                            break;
                        case VerifyUseApp:
                            verifyAction();
                            if (isVerifyEnabled) {
                                verifyUseApp(pinCode);
                            }
                            break;
                        case Disable:
                            disablePinCode(pinCode);
                            break;
                        case Recreate:
                            validatePinCode(pinCode);
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * Takes a new PIN in two passes. The first full entry is remembered and the pad cleared for
     * re-entry, then the second is compared with it. A match submits the PIN, and a mismatch
     * offers the choice to start over or leave.
     */
    private void validatePinCode(String pinCode) {

        if (Utils.isStringNullOrEmpty(chkPinCode)) {
            tvEnterPinCode.setText(getResources().getString(R.string.re_enter_pin_code));
            chkPinCode = pinCode;
            // Replacing the list and redrawing leaves zero digits, so setPointState only empties
            // the dots and does not call back into this method.
            listPinCode = new ArrayList<>();
            setPointState();

        } else if (chkPinCode.equals(pinCode)) {
            recreatePinCode(pinCode);
        } else {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                    getResources().getString(R.string.warning),
                    getResources().getString(R.string.invalid_pin_code),
                    getResources().getString(R.string.close),
                    getResources().getString(R.string.try_again),
                    getResources().getColor(R.color.blue3)
            );
            confirmDialog.show(this.getChildFragmentManager(), "Confirm try again.");
            confirmDialog.setOnDialogWithResultListener(new ConfirmDialog.OnDialogWithResultListener() {
                @Override
                public void onPositiveWithResult(boolean result) {
                    // Try again calls setDefault, which also clears chkPinCode, so both passes
                    // must be entered again; the other choice finishes the host activity.
                    if (result) {
                        setDefault();
                    } else {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Runs when the server reports the session as unauthorized. Confirming empties local data and
     * sends the user to OTP login in a fresh task; close leaves everything as it was.
     */
    private void confirmLogout() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                getString(R.string.error),
                getString(R.string.session_expired),
                Contextor.getInstance().getContext().getString(R.string.close),
                Contextor.getInstance().getContext().getString(R.string.logout),
                getResources().getColor(R.color.red)
        );

        confirmDialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
            @Override
            public void onPositiveResult() {
                DaoSession daoSession = ((MainApplication) getActivity().getApplication()).getDaoSession();
                ((MainApplication) getActivity().getApplication()).getDaoMaster();

                // Dropping and then recreating every table empties the local database but keeps
                // its schema ready for the next login.
                DaoMaster.dropAllTables(daoSession.getDatabase(), true);
                DaoMaster.createAllTables(daoSession.getDatabase(), true);

                PreferenceManager
                        .getInstance()
                        .clearPreference();

                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                // Blanks the crash reporter's user id so that later reports are not tied to the
                // user who logged out.
                crashlytics.setUserId("");

                HttpManager.getInstance().createService();

                Intent intent = new Intent(getActivity(), OTPLoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // back cannot return to a logged-in screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                getActivity().finish();
            }
        });
        confirmDialog.show(this.getChildFragmentManager(), "ConfirmDialog");
    }

    /**
     * Asks the server to turn PIN use off, sending the typed PIN with the flag "N"; success
     * finishes the host activity.
     */
    private void disablePinCode(String sPinCode) {
        Call<ResultDataDao> call;
        call = HttpManager
                .getInstance()
                .getService()
                .submitSecurePin(sPinCode, "N");
        call.enqueue(new Callback<ResultDataDao>() {

            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // A response can arrive after the fragment has left its activity; returning early
                // avoids touching a missing activity or fragment manager.
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultDataDao result = response.body();
                    // A successful status with a null body shows nothing, and the six filled dots
                    // stay as they are.
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            getActivity().finish();
                        } else if (result.getResultDao().getErrorDetail().contains("InvalidPIN")) {
                            Utils.showDialogError(getChildFragmentManager(), getResources().getString(R.string.invalid_pin_code));
                            setDefault();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // A non-successful status shows the error body's string form in the error
                    // dialog.
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }

    /**
     * Sends the confirmed new PIN with the flag "Y". Success finishes the host activity, and an
     * unauthorized status leads to confirmLogout instead of an error dialog.
     */
    private void recreatePinCode(String newPinCode) {
        Call<ResultDataDao> call;
        call = HttpManager
                .getInstance()
                .getService()
                .submitPinCode(newPinCode, "Y");
        call.enqueue(new Callback<ResultDataDao>() {

            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                if (getActivity() == null || !isAdded()) return;
                if (response.isSuccessful()) {
                    ResultDataDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            getActivity().finish();
                        } else {
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else if (response.code() == Constant.UnauthorizedStatusCode) {
                    confirmLogout();
                } else {
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }


    /**
     * Compares the typed PIN with receivePinCode. A match opens the pay slip; otherwise the pad is
     * reset and the failure counted, and the fifth failure writes a lockout until the next day.
     */
    private void verifyPinCode(String pinCode) {
        if (receivePinCode.equals(pinCode))
            gotoPaySlip();
        else {
            // The reset comes before any dialog, so the dots are already empty behind it.
            setDefault();
            cntNotValid++;
            if (cntNotValid >= totalNotValid) {
                // Too many failures: PIN entry is blocked until the next day
                Calendar calAllowUsePin = Calendar.getInstance();
                calAllowUsePin.add(Calendar.DAY_OF_YEAR, 1);
                calAllowUsePin.set(Calendar.HOUR_OF_DAY, 0);
                calAllowUsePin.set(Calendar.MINUTE, 0);
                calAllowUsePin.set(Calendar.SECOND, 0);

                // Example: a fifth failure at 15:20 on day 45 of year Y moves the calendar to day
                // 46 at 00:00:00 and stores Y*1000 + 46. Only the year and day are kept, so the
                // zeroed time fields affect just the message. Calendar.add carries the last day of
                // a year into day 1 of the next.
                pref.setDateForAllowUsePin(calAllowUsePin.get(Calendar.YEAR) * 1000 + calAllowUsePin.get(Calendar.DAY_OF_YEAR));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constant.FullDateTimeFormat3);
                String setDate = simpleDateFormat.format(calAllowUsePin.getTime());
                String msgNotValid = String.format("%s %s", getString(R.string.msg_not_allow_to_verify_pin_after_fail_5_time), setDate);
                AlertDialog alertDialog = AlertDialog.newInstance(
                        getResources().getString(R.string.warning),
                        msgNotValid,
                        getResources().getString(R.string.close)
                );
                alertDialog.show(getChildFragmentManager(), "Error");
                alertDialog.setCancelable(false);
                alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                    @Override
                    public void onPositiveResult() {
                        // Closing this dialog finishes the activity, just as verifyAction does for
                        // the rest of the lockout.
                        getActivity().finish();
                    }
                });
            } else {
                // Below five failures the dialog only warns; it sets no listener, so the
                // already-cleared pad stays open for another try.
                AlertDialog dialogFragment = AlertDialog.newInstance(
                        getResources().getString(R.string.warning),
                        getResources().getString(R.string.invalid_pin_code),
                        getResources().getString(R.string.try_again),
                        getResources().getColor(R.color.red)
                );
                dialogFragment.setCancelable(false);
                dialogFragment.show(this.getChildFragmentManager(), "AlertDialog");

            }
        }
    }

    /**
     * Server check for the VerifyUseApp flow. A PassVerify value of "Y" in the response data
     * closes the host activity. Any other value counts as a failure, and the fifth failure writes
     * a one-hour lockout.
     */
    private void verifyUseApp(String pinCode) {
        Call<ResultDataDao> call;
        call = HttpManager
                .getInstance()
                .getService()
                .verifyPinCode(pinCode);
        call.enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultDataDao> call, @NonNull Response<ResultDataDao> response) {
                if (response.isSuccessful()) {
                    ResultDataDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // The server's answer is read as a string from the PassVerify key of
                            // the data object.
                            JsonElement jsonVerifyPin = result.getData().get("PassVerify");
                            String passVerify = jsonVerifyPin.getAsString();
                            if (passVerify.equals("Y")) {
                                if (getActivity() == null || !isAdded()) return;
                                getActivity().finish();
                            } else {
                                // setDefault touches views and resources, so it is skipped when
                                // the fragment is detached, but the failure is still counted.
                                if (isAdded()) {
                                    setDefault();
                                }
                                cntNotValid++;
                                if (cntNotValid >= totalNotValid) {
                                    // Too many failures: PIN entry is blocked for one hour
                                    Calendar calAllowUsePin = Calendar.getInstance(TimeZone.getDefault());
                                    // Example: a fifth failure at 14:10 stores 15:10 as the
                                    // release time, and verifyAction blocks entry until then; add
                                    // carries the hour past midnight into the next day when
                                    // needed.
                                    calAllowUsePin.add(Calendar.HOUR, 1);
                                    // Saved before the detach check, so the lockout holds even if
                                    // the screen is gone when the response arrives.
                                    pref.setDateTimeForAllowUsePin(calAllowUsePin.getTime());
                                    if (getActivity() == null || !isAdded()) return;
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constant.FullDateTimeFormat3);
                                    String setDate = simpleDateFormat.format(calAllowUsePin.getTime());
                                    String msgNotValid = String.format("%s %s", getString(R.string.msg_not_allow_to_verify_pin_after_fail_5_time), setDate);
                                    AlertDialog alertDialog = AlertDialog.newInstance(
                                            getResources().getString(R.string.warning),
                                            msgNotValid,
                                            getResources().getString(R.string.close)
                                    );
                                    alertDialog.show(getChildFragmentManager(), "Error");
                                    alertDialog.setCancelable(false);
                                    alertDialog.setOnDialogResultListener(new AlertDialog.OnDialogResultListener() {
                                        @Override
                                        public void onPositiveResult() {
                                            // Closing empties the pad and keeps it open instead of
                                            // finishing, the same as verifyAction's VerifyUseApp
                                            // branch.
                                            listPinCode.clear();
                                            setPointState();
                                        }
                                    });
                                } else {
                                    if (getActivity() == null || !isAdded()) return;
                                    Utils.showWarningMessageDialog(
                                            getChildFragmentManager(),
                                            getResources().getString(R.string.warning),
                                            getResources().getString(R.string.invalid_pin_code));
                                }
                            }
                        } else {
                            if (getActivity() == null || !isAdded()) return;
                            // Any other server error code shows its error detail and leaves the
                            // typed digits in place.
                            Utils.showDialogError(getChildFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else if (response.code() == Constant.UnauthorizedStatusCode) {
                    if (getActivity() == null || !isAdded()) return;
                    // An unauthorized status means the session is no longer valid, so the user is
                    // offered a logout instead of an error.
                    confirmLogout();
                } else {
                    if (getActivity() == null || !isAdded()) return;
                    Utils.showDialogError(getChildFragmentManager(), response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultDataDao> call, @NonNull Throwable t) {
                if (getActivity() == null || !isAdded()) return;
                // Network or conversion failures show the exception's message, and the typed
                // digits stay as they were.
                Utils.showDialogError(getChildFragmentManager(), t.getMessage());
            }
        });

    }

    /**
     * Finishing the host after starting the pay slip takes the PIN screen out of the back stack.
     */
    private void gotoPaySlip() {
        startActivity(new Intent(getActivity(), PaySlipActivity.class));
        getActivity().finish();
    }


}
