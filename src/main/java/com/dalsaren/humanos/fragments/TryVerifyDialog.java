/*
 * Shows a non-cancelable verification dialog where the user proves identity in one of two ways: by
 * typing a password or citizen ID that the server checks, or by passing a biometric prompt backed
 * by a newly generated keystore signing key. The dialog type is read from the arguments in
 * onCreateDialog. That runs before onCreateView builds the field and, if the environment setting
 * allows, starts the biometric flow at once. Both paths end the same way on success: the success
 * listener is called and the dialog dismisses itself, while the cancel button calls the cancel
 * listener instead. Focusing the text field cancels a pending biometric prompt, so the two paths
 * do not run together.
 */
package com.dalsaren.humanos.fragments;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.DialogFragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.UUID;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TryVerifyDialog extends DialogFragment {
    private static final String TAG = "biometric";

    public static final String PARAM_DIALOG = "PARAM_DIALOG";

    public interface OnSuccessListener {
        void onSuccess();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Values for PARAM_DIALOG. Any other value, including the 0 used when the argument is absent,
     * gets the numeric citizen-ID input.
     */
    public static final int PARAM_PASSWORD = 1;
    public static final int PARAM_CITIZEN_ID = 2;

    private EditText etPassword;
    private Button btnSubmit;
    private Button btnCancel;
    private BiometricPrompt mBiometricPrompt;
    private int mDialogType;

    /**
     * Keystore alias shared by every dialog in the process. It is a random UUID chosen once when
     * the class loads, so a new process uses a new alias.
     */
    private static final String KEY_NAME = UUID.randomUUID().toString();
    /**
     * Built in verifyBiometric before the prompt is shown and signed in onAuthenticationSucceeded.
     * It joins the URL-safe Base64 public key, the alias and a fresh UUID with colons.
     */
    private String mToBeSignedMessage;

    private OnSuccessListener mOnDialogSuccessListener = null;
    private OnCancelListener mOnDialogCancelListener = null;

    public void setOnDialogSuccessListener(OnSuccessListener listener) {
        mOnDialogSuccessListener = listener;
    }

    public void setOnDialogCancelListener(OnCancelListener listener) {
        mOnDialogCancelListener = listener;
    }

    /**
     * Creates a dialog with no type argument, so mDialogType stays 0 and the field behaves as the
     * citizen-ID entry.
     */
    public static TryVerifyDialog newInstance() {
        TryVerifyDialog myDialog = new TryVerifyDialog();
        Bundle args = new Bundle();
        myDialog.setArguments(args);

        return myDialog;
    }

    /**
     * dialogType should be PARAM_PASSWORD or PARAM_CITIZEN_ID. It is kept in the fragment
     * arguments, so it survives recreation of the fragment.
     */
    public static TryVerifyDialog newInstance(int dialogType) {
        TryVerifyDialog myDialog = new TryVerifyDialog();

        Bundle args = new Bundle();
        args.putInt(PARAM_DIALOG, dialogType);
        myDialog.setArguments(args);

        return myDialog;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read here because DialogFragment calls onCreateDialog before onCreateView, so
        // initInstances already sees the type. Missing arguments leave the type at 0.
        if (getArguments() != null) {
            mDialogType = getArguments().getInt(TryVerifyDialog.PARAM_DIALOG, 0);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_try_verify, container);

        // Stretches the window to full width and keeps the keyboard hidden at first. It also moves
        // the dialog up by the standard_102 dimension, in pixels, from its current y offset.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        params.y -= Contextor.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.standard_102);
        getDialog().getWindow().setAttributes(params);

        initInstances(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Width is applied again on resume so the window stays full width once it is shown.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    private void initInstances(View rootView) {
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        etPassword = rootView.findViewById(R.id.etPassword);


        // Submit starts disabled; the text watcher enables it once the field holds at least one
        // character.
        btnSubmit.setEnabled(false);

        // Back presses and outside touches do not close the dialog. Only Cancel or a successful
        // verification dismisses it.
        setCancelable(false);
        btnCancel.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
        etPassword.addTextChangedListener(watcher);
        etPassword.setOnFocusChangeListener(focusChangeListener);
        etPassword.setOnTouchListener(onTouchListener);

        // PARAM_PASSWORD gets masked text input with the password hint. Every other type gets
        // signed numeric input with the citizen-ID hint.
        if (mDialogType == PARAM_PASSWORD) {
            etPassword.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etPassword.setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        etPassword.setHint(getString(mDialogType == PARAM_PASSWORD ? R.string.your_password : R.string.your_citizen_id));
        // The biometric prompt starts right away unless the RequireBiometricVerifyOnPaySlip
        // setting is false. The setting defaults to true when absent.
        if (DBUtils.getBoolEnvironment("RequireBiometricVerifyOnPaySlip", true)) {
            verifyBiometric();
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts raw characters, so whitespace alone enables Submit; tryVerify then trims it
            // away and sends nothing.
            btnSubmit.setEnabled(s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel notifies the listener before dismissing, so the listener runs while the
            // dialog is still attached.
            if (v == btnCancel) {
                if (mOnDialogCancelListener != null) {
                    mOnDialogCancelListener.onCancel();
                }
                dismiss();
            } else if (v == btnSubmit) {
                tryVerify();
            }
        }
    };

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focus) {
            // Any focus change on the field, gained or lost, stops a running biometric prompt so
            // the user can type instead.
            if (mBiometricPrompt != null) {
                mBiometricPrompt.cancelAuthentication();
            }
        }
    };

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Makes the field focusable on first touch. Returning false lets normal touch
            // handling, such as placing the cursor, continue.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * Sends the trimmed entry to the server's tryVerify call; the result arrives later in the
     * callback.
     */
    private void tryVerify() {
        String value = etPassword.getText().toString().trim();
        if (value.length() == 0) {
            return;
        }
        HttpManager.getInstance().getService().tryVerify(value).enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(@NonNull Call<ResultDataDao> call, @NonNull Response<ResultDataDao> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or null result throws inside the try, and the catch below
                        // turns that into an error alert carrying the exception message.
                        ResultDataDao dao = response.body();
                        // Only the SUCCESS code counts as verified; any other code shows the
                        // server's error detail in an alert.
                        if (dao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (mOnDialogSuccessListener != null) {
                                mOnDialogSuccessListener.onSuccess();
                            }
                            TryVerifyDialog.this.dismiss();
                        } else {
                            // The response can arrive after the dialog is gone. These checks keep
                            // getString, getResources and the fragment manager from being called
                            // on a detached fragment, where they would throw.
                            if (getActivity() != null && isAdded() && getParentFragmentManager() != null) {
                                AlertDialog alertDlg = AlertDialog.newInstance(
                                        getString(R.string.error),
                                        dao.getResultDao().getErrorDetail(),
                                        getString(R.string.close),
                                        getResources().getColor(R.color.red));
                                alertDlg.show(getParentFragmentManager(), "AlertDialog");
                            }
                        }
                    } else {
                        // An HTTP error status shows the response's status message instead of a
                        // server error detail.
                        if (getActivity() != null && isAdded()) {
                            AlertDialog alertDlg = AlertDialog.newInstance(
                                    getString(R.string.error),
                                    response.message(),
                                    getString(R.string.close),
                                    getResources().getColor(R.color.red));
                            alertDlg.show(getParentFragmentManager(), "AlertDialog");
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null && isAdded() && getParentFragmentManager() != null) {
                        AlertDialog alertDlg = AlertDialog.newInstance(
                                getString(R.string.error),
                                e.getMessage(),
                                getString(R.string.close),
                                getResources().getColor(R.color.red));
                        alertDlg.show(getParentFragmentManager(), "AlertDialog");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultDataDao> call, @NonNull Throwable t) {
                // Network failures show a toast through the app context and leave the dialog open
                // for another try.
                if (getActivity() != null && isAdded()) {
                    Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
                }
            }
        });
    }


    /**
     * Returns true when BiometricManager reports success for the OR-ed strong and weak
     * authenticators, so either class of biometric qualifies.
     */
    private boolean canAuthenticateWithStrongBiometrics() {
        return BiometricManager.from(Contextor.getInstance().getContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private void verifyBiometric() {
        // Without usable biometrics nothing happens here, and only text entry is offered.
        if (canAuthenticateWithStrongBiometrics()) {
            Log.i(TAG, "Try authentication");
            try {
                String mKeyName = KEY_NAME;
                // Creates a fresh key pair under the shared alias. initSignature then reads it
                // back from the keystore to get the signing key.
                KeyPair keyPair = generateKeyPair(mKeyName, true);
                PublicKey publicKey = keyPair.getPublic();

                String publicKeyString = Base64.encodeToString(publicKey.getEncoded(), Base64.URL_SAFE);

                mToBeSignedMessage = String.format("%s:%s:%s", publicKeyString, mKeyName, UUID.randomUUID());

                Signature mSignature = initSignature(mKeyName);

                showBiometricPrompt(mSignature);

            } catch (Exception e) {
                // Any keystore or prompt failure is printed and swallowed, leaving text entry as
                // the only path.
                e.printStackTrace();
            }
        }
    }

    /**
     * Generates a P-256 EC signing key in AndroidKeyStore whose private key works only after user
     * authentication. SHA-256, used by initSignature, is among the allowed digests.
     */
    private KeyPair generateKeyPair(String keyName, boolean invalidatedByBiometricEnrollment) throws Exception {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new java.security.spec.ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512)
                // Require the user to authenticate with a biometric to authorize every use of the key
                .setUserAuthenticationRequired(true);

        // Generated keys will be invalidated if the biometric templates are added more to user device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setInvalidatedByBiometricEnrollment exists only from API 24, so older devices keep
            // the platform default.
            builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
        }
        keyPairGenerator.initialize(builder.build());

        return keyPairGenerator.generateKeyPair();
    }

    /**
     * Returns a SHA256withECDSA signer initialized with the stored private key, or null when the
     * alias is not in the keystore. The signer cannot actually sign until the biometric prompt
     * authorizes it.
     */
    private Signature initSignature(String keyName) throws Exception {
        KeyPair keyPair = getKeyPair(keyName);
        if (keyPair != null) {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keyPair.getPrivate());
            return signature;
        }
        return null;
    }


    private KeyPair getKeyPair(String keyName) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded, with a null parameter, before any alias lookup.
        keyStore.load(null);
        if (keyStore.containsAlias(keyName)) {
            // Get public key
            PublicKey publicKey = keyStore.getCertificate(keyName).getPublicKey();
            // Get private key
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyName, null);
            // Return a key pair
            return new KeyPair(publicKey, privateKey);
        }
        return null;
    }

    /**
     * Builds the prompt on this fragment with callbacks run on the main thread. The negative
     * button text is required because no device-credential fallback is allowed.
     */
    private void showBiometricPrompt(Signature signature) {
        BiometricPrompt.AuthenticationCallback authenticationCallback = getAuthenticationCallback();
        mBiometricPrompt = new BiometricPrompt(this,
                getMainThreadExecutor(), authenticationCallback);
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setDescription("")
                .setTitle(getResources().getString(R.string.biometric_detect))
                .setSubtitle(getResources().getString(R.string.biometric_login))
                .setNegativeButtonText(getResources().getString(R.string.cancel))
                .build();
        //Show biometric prompt
        if (signature != null) {
            // Reached only with a signer; a null signer shows no prompt and leaves the dialog on
            // text entry.
            Log.i(TAG, "Show biometric prompt");
            //Set the crypto object to be used with biometrics
            mBiometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
        }
    }

    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                Log.e(TAG, "Error code: " + errorCode + "error String: "
                        + errString);
                super.onAuthenticationError(errorCode, errString);
                // Only a lockout shows an error dialog. Cancellation, the negative button and
                // other errors are just logged, and the text field stays in use.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_LOCKOUT: {
                        Utils.showDialogError(getChildFragmentManager(), errString.toString());
                    }
                    break;
                }
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                Log.i(TAG, "onAuthenticationSucceeded");
                super.onAuthenticationSucceeded(result);
                // The signer comes back through the crypto object because the key needs this
                // authentication before it can sign.
                if(result.getCryptoObject() != null && result.getCryptoObject().getSignature() != null) {
                    try {
                        //Sign message
                        Signature signature = result.getCryptoObject().getSignature();
                        try {
                            // Feeds the message built in verifyBiometric, encoded with the
                            // platform default charset. An update failure is only printed, and
                            // signing still runs.
                            signature.update(mToBeSignedMessage.getBytes());
                        } catch (SignatureException e) {
                            e.printStackTrace();
                        }
                        // The URL-safe Base64 signature is only logged here; success is then
                        // reported the same way as after a server check.
                        byte[] signed = signature.sign();
                        String signatureString = Base64.encodeToString(signed, Base64.URL_SAFE);

                        Log.i(TAG, "Message: " + mToBeSignedMessage);
                        Log.i(TAG, "Signature (Base64 Encoded): " + signatureString);

                    if (mOnDialogSuccessListener != null) {
                        mOnDialogSuccessListener.onSuccess();
                    }
                        TryVerifyDialog.this.dismiss();
                    } catch (SignatureException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached when authentication succeeded without a signer; the dialog stays
                    // open.
                    Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected biometric leaves the prompt open for another attempt, and nothing
                // else is done here.
                super.onAuthenticationFailed();
            }
        };
    }

    private Executor getMainThreadExecutor() {
        return new MainThreadExecutor();
    }

    /**
     * Posts each task to the main looper, so authentication callbacks can touch views and dismiss
     * the dialog.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
