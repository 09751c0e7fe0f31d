/*
 * Edits a location QR code without a fragment: the form layout is inflated straight into the
 * toolbar layout's container and its views are kept in fields. onCreate starts loadQRCodeLocation,
 * whose reply fills mQRCodeLocation; bindData then copies that model into the form. The generate
 * button calls saveQRCodeLocation only once the field is set. saveQRCodeLocation writes the form
 * back into the same model, sends it as JSON and closes the screen when the server reports
 * success. Every callback returns early if the activity is finishing, so no dialog is opened on a
 * screen that is closing.
 */
package com.dalsaren.humanos.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.managers.DBUtils;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.managers.LocaleUtils;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.result.item.QrcodeLocationModel;
import com.dalsaren.humanos.models.result.result.ResultQrcodeLocationDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One QR code of a location (EXTRA_OBJ_ID), loaded from the server. Its alias, note and active
 * state can be changed and saved back.
 */
public class QRCodeGeneratorActivity extends AppCompatActivity {
    private EditText etAliasName;
    private EditText etNote;
    private Switch swStatus;
    private TextView tvSelectLocation;
    private TextView tvExpireDate;
    /**
     * Null until the load succeeds. Afterwards this same object is bound to the form and, once
     * changed, sent back on save.
     */
    private QrcodeLocationModel mQRCodeLocation;

    public QRCodeGeneratorActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_toolbar);

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        // attachToRoot is true, so the form becomes a child of contentContainer and the returned
        // view is that container; the lookups below search from it.
        View content = getLayoutInflater().inflate(R.layout.fragment_qr_code_generator, contentContainer, true);
        etAliasName = (EditText) content.findViewById(R.id.etAliasName);
        etNote = (EditText) content.findViewById(R.id.etNote);
        swStatus = (Switch) content.findViewById(R.id.swStatus);
        tvSelectLocation = (TextView) content.findViewById(R.id.tvSelectLocation);
        tvExpireDate = (TextView) content.findViewById(R.id.tvExpireDate);
        content.findViewById(R.id.btnGenerate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to save until the code has loaded.
                if (mQRCodeLocation != null) {
                    saveQRCodeLocation();
                }
            }
        });

        initToolbar();
        Utils.systemBarLolipop(this);

        // A missing extra loads id 0, and whatever the server returns for it decides whether the
        // form gets filled.
        loadQRCodeLocation(getIntent().getLongExtra("EXTRA_OBJ_ID", 0));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.label_generate_qr_code));
    }

    private void loadQRCodeLocation(long qrCodeID) {
        HttpManager.getInstance().getService().getQRCodeLocation(qrCodeID).enqueue(new Callback<ResultQrcodeLocationDao>() {
            @Override
            public void onResponse(Call<ResultQrcodeLocationDao> call, Response<ResultQrcodeLocationDao> response) {
                // The reply can arrive after the user has left the screen; in that case the
                // fragment manager is not touched.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultQrcodeLocationDao result = response.body();
                    // A successful HTTP reply with no body does nothing: the form stays empty and
                    // no dialog appears.
                    if (result != null) {
                        // The error code, the data, the list and a non-empty list must all hold.
                        // Only the first model is used; for example, a list of three codes binds
                        // only index 0.
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS
                                && result.getData() != null && result.getData().getQrcodeLocationModelList() != null
                                && result.getData().getQrcodeLocationModelList().size() > 0) {
                            mQRCodeLocation = result.getData().getQrcodeLocationModelList().get(0);
                            bindData();
                        } else {
                            // A SUCCESS code with a missing or empty list also lands here and
                            // shows the server's error detail.
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    // For a non-2xx HTTP status, the response's status message is shown.
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultQrcodeLocationDao> call, Throwable t) {
                // Retrofit calls this when the network fails or the body cannot be converted; both
                // cases show the same network error.
                if (!isFinishing()) {
                    Utils.showDialogError(getSupportFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }

    private void bindData() {
        etAliasName.setText(Utils.getBlankIfStringNullOrEmpty(mQRCodeLocation.getAliasName()));
        etNote.setText(Utils.getBlankIfStringNullOrEmpty(mQRCodeLocation.getNote()));
        tvSelectLocation.setText(Utils.getBlankIfStringNullOrEmpty(mQRCodeLocation.getLocationText()));
        // Without an expiry date the text view keeps whatever text the layout gives it.
        if (mQRCodeLocation.getExpireDate() != null) {
            tvExpireDate.setText(Utils.getDateString(mQRCodeLocation.getExpireDate(), Constant.FullDateFormatDMY));
        }
        // DBUtils.IsActive maps the model's stored value to the switch's boolean; saving uses the
        // other overload to map it back.
        swStatus.setChecked(DBUtils.IsActive(mQRCodeLocation.getIsActive()));
    }

    private void saveQRCodeLocation() {
        // The text is trimmed, so an alias made only of spaces is saved as an empty string.
        mQRCodeLocation.setAliasName(etAliasName.getText().toString().trim());
        mQRCodeLocation.setNote(etNote.getText().toString().trim());
        mQRCodeLocation.setIsActive(DBUtils.IsActive(swStatus.isChecked()));
        // The whole model is serialized with the shared Gson and sent as one JSON string,
        // including fields the form does not show.
        HttpManager.getInstance().getService().updateQRCodeLocation(HttpManager.getInstance().getGson().toJson(mQRCodeLocation))
                .enqueue(new Callback<ResultQrcodeLocationDao>() {
            @Override
            public void onResponse(Call<ResultQrcodeLocationDao> call, Response<ResultQrcodeLocationDao> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ResultQrcodeLocationDao result = response.body();
                    if (result != null) {
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            // On success the screen only closes; no result is set for the caller.
                            finish();
                        } else {
                            Utils.showDialogError(getSupportFragmentManager(), result.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    Utils.showDialogError(getSupportFragmentManager(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResultQrcodeLocationDao> call, Throwable t) {
                if (!isFinishing()) {
                    Utils.showDialogError(getSupportFragmentManager(), getString(R.string.error_network));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
