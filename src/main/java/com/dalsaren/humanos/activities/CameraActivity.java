package com.dalsaren.humanos.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dalsaren.humanos.managers.ImagePicker;
import com.dalsaren.humanos.managers.LocaleUtils;

/**
 * Takes the attendance photo with the device camera and hands the result back to the caller,
 * which reads the picture with getImageFromResult.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;

    public CameraActivity() {
        super();
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera is already open; its result still arrives here.
        if (savedInstanceState == null) {
            ImagePicker.pickImageSystemCameraOnly(this, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The camera may return no Intent; the photo is then in ImagePicker's file.
                setResult(RESULT_OK, data != null ? data : new Intent());
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    /**
     * The photo of a RESULT_OK result of this screen, or null when it cannot be read.
     */
    public static Bitmap getImageFromResult(FragmentActivity activity, Intent data) {
        return ImagePicker.getImageFromResult(activity, REQUEST_CAMERA, Activity.RESULT_OK, data);
    }
}
