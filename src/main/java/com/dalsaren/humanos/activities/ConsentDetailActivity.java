/*
 * Displays consent text handed in by the caller and sends the user's answer to the server.
 * onCreate reads the consent id and text, renders the text in a WebView and wires three controls,
 * each calling submitConsentAction with its own action type. Only a 2xx reply that carries SUCCESS
 * stores the action and its time in PreferenceManager and moves on to MainActivity. Any failure
 * shows an error dialog and keeps the screen open, so the user can answer again.
 */
package com.dalsaren.humanos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumConsentActionType;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.PreferenceManager;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.ResultDataDao;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the PDPA consent text the clock screen fetched and records the user's answer (accept,
 * decline or postpone). It is opened as the only screen of a new task, so each answer goes on to
 * the main screen; the answer and its time are stored, so the clock screen does not ask again
 * (a postponement asks again later).
 */
public class ConsentDetailActivity extends AppCompatActivity {
    /**
     * Consent id sent with every answer; read once in onCreate, and 0 when the extra is missing.
     */
    private long mConsentID;

    public ConsentDetailActivity() {
        super();
        // Runs on each new instance, before onCreate.
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_consent_detail);

        Intent intent = getIntent();
        // Read as an int extra and widened to long, so the caller must put it as an int; a long
        // extra under this key is not found and gives 0.
        mConsentID = intent.getIntExtra("CONSENT_ID", 0);
        String detail = intent.getStringExtra("CONSENT_DETAIL");

        TextView tvHostName = (TextView) findViewById(R.id.tvHostName);
        tvHostName.setText(Constant.getBaseWebsiteUrl());

        WebView webView = (WebView) findViewById(R.id.webView);
        // A null or empty detail becomes blank text. loadData is told the content is base64, so
        // the helper's output must be base64-encoded.
        webView.loadData(Utils.getHtmlContentWithBase64(Utils.getBlankIfStringNullOrEmpty(detail)), "text/html; charset=utf-8", "base64");

        final Button btnAccept = (Button) findViewById(R.id.btnAccept);
        Button btnDecline = (Button) findViewById(R.id.btnDecline);
        AppCompatCheckBox chkAccept = (AppCompatCheckBox) findViewById(R.id.chkAccept);
        View lytPostpone = findViewById(R.id.lytPostpone);

        // Accepting needs the box ticked first.
        btnAccept.setEnabled(chkAccept.isChecked());
        // The listener keeps the button in step with every later tick or untick; the line above
        // sets the initial state.
        chkAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnAccept.setEnabled(isChecked);
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitConsentAction(enumConsentActionType.Accept);
            }
        });
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitConsentAction(enumConsentActionType.Decline);
            }
        });
        // Postpone, like Decline, needs no tick; only Accept waits for the checkbox.
        lytPostpone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitConsentAction(enumConsentActionType.Postpone);
            }
        });

        Utils.systemBarLolipop(this);
    }

    private void submitConsentAction(final enumConsentActionType actionType) {
        // actionType is final so the callback can store the answer the server accepted.
        HttpManager.getInstance().getService().submitConsentAction(mConsentID, actionType.getValue()).enqueue(new Callback<ResultDataDao>() {
            @Override
            public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
                // A reply that arrives after the screen has started closing is ignored.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultDataDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // Both values are saved only after the server confirms, so a failed
                            // submit leaves the previously stored answer in place.
                            PreferenceManager.getInstance().setConsentActionType(actionType.getValue());
                            PreferenceManager.getInstance().setConsentActionTime(new Date());
                            // Finishing after starting MainActivity removes the consent screen, so
                            // Back from the main screen does not return here.
                            startActivity(new Intent(ConsentDetailActivity.this, MainActivity.class));
                            finish();
                        } else {
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // Non-2xx HTTP status: the status message is shown, and the answer can be sent
                    // again.
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultDataDao> call, Throwable t) {
                if (!isFinishing()) {
                    // Unlike the server-side errors, a transport failure shows the app's fixed
                    // network error text rather than the exception message.
                    Utils.showDialogError(getSupportFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }
}
