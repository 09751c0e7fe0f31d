// Stand-in for the Android-Image-Cropper library's CropImage (not served by any registry here): picks an image and starts CropImageActivity, which crops it.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_MULTI_TOUCH = "CROP_IMAGE_EXTRA_MULTI_TOUCH";
    static final String EXTRA_COMPRESS_FORMAT = "CROP_IMAGE_EXTRA_COMPRESS_FORMAT";
    static final String EXTRA_REQUESTED_WIDTH = "CROP_IMAGE_EXTRA_REQUESTED_WIDTH";
    static final String EXTRA_REQUESTED_HEIGHT = "CROP_IMAGE_EXTRA_REQUESTED_HEIGHT";
    static final String EXTRA_ASPECT_RATIO_X = "CROP_IMAGE_EXTRA_ASPECT_RATIO_X";
    static final String EXTRA_ASPECT_RATIO_Y = "CROP_IMAGE_EXTRA_ASPECT_RATIO_Y";
    static final String EXTRA_FIX_ASPECT_RATIO = "CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO";
    static final String EXTRA_GUIDELINES_THICKNESS = "CROP_IMAGE_EXTRA_GUIDELINES_THICKNESS";
    static final String EXTRA_OUTPUT_URI = "CROP_IMAGE_EXTRA_OUTPUT_URI";

    private CropImage() {
    }

    /**
     * A chooser of the gallery apps (image/*), with the camera offered too unless the manifest
     * asks for the camera permission and it is not granted. The result arrives with
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public static void startPickImageActivity(Activity activity) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, "Select source");
        Intent[] initial = new Intent[0];
        if (!isExplicitCameraPermissionRequired(activity)) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = getCaptureImageOutputUri(activity);
            if (output != null) {
                camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
            }
            initial = new Intent[]{camera};
        }
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initial);
        activity.startActivityForResult(chooser, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** The picked image's Uri, or for a camera capture the file the camera was asked to write. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera || data.getData() == null ? getCaptureImageOutputUri(context) : data.getData();
    }

    /** True when the image cannot be read yet and READ_EXTERNAL_STORAGE, not granted, may help. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && isUriRequiresPermissions(context, uri);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result that CropImageActivity handed back, or null. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    private static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? Uri.fromFile(new File(dir.getPath(), "pickImageResult.jpeg")) : null;
    }

    private static boolean isUriRequiresPermissions(Context context, Uri uri) {
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream != null) {
                stream.close();
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    private static boolean isExplicitCameraPermissionRequired(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Options of one crop; start(Activity) opens CropImageActivity for CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
    public static final class ActivityBuilder {
        private final Intent options = new Intent();

        private ActivityBuilder(Uri source) {
            options.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            options.putExtra(EXTRA_MULTI_TOUCH, multiTouchEnabled);
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            options.putExtra(EXTRA_COMPRESS_FORMAT, format.name());
            return this;
        }

        /** The result is scaled down, keeping its proportions, to fit inside width x height. */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            options.putExtra(EXTRA_REQUESTED_WIDTH, reqWidth);
            options.putExtra(EXTRA_REQUESTED_HEIGHT, reqHeight);
            return this;
        }

        /** Also fixes the crop window to that ratio. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            // Any value is accepted without a check, whereas the library throws
            // IllegalArgumentException when the crop starts with a ratio side of zero or less;
            // here a zero Y gives an infinite or NaN ratio in CropImageView.
            options.putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX);
            options.putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY);
            options.putExtra(EXTRA_FIX_ASPECT_RATIO, true);
            return this;
        }

        /** In pixels. */
        public ActivityBuilder setGuidelinesThickness(float guidelinesThickness) {
            options.putExtra(EXTRA_GUIDELINES_THICKNESS, guidelinesThickness);
            return this;
        }

        /**
         * With no output Uri set, the library writes to a temporary file in the cache directory,
         * but here CropImageActivity has nowhere to write and returns
         * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE.
         */
        public ActivityBuilder setOutputUri(Uri outputUri) {
            options.putExtra(EXTRA_OUTPUT_URI, outputUri);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).putExtras(options);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What CropImageActivity hands back: the Uri the cropped image was written to. */
    public static final class ActivityResult implements Parcelable {
        /**
         * Only the output Uri is carried, whereas the library's result also holds the original
         * Uri, the crop rectangle and points, the rotation, the sample size and any error.
         */
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult((Uri) in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
