/*
 * Every method is static. Each camera launch goes through getCameraIntent, which deletes the temp
 * file and points the camera at that file's FileProvider Uri. getImageFromResult then classifies
 * the result as camera or gallery and decodes it through decodeFile or decodeUri. Both decoders
 * read the bounds first and pick a power-of-two sample size with getSampleSize. All launches share
 * the one temp file, so only one camera capture can be pending at a time.
 */
package com.dalsaren.humanos.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.BuildConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the camera, the gallery or a chooser of both for one image, and decodes the picked image
 * when the result comes back to the caller's onActivityResult.
 *
 * The camera writes its photo into a fixed file of the cache directory (shared through the app's
 * FileProvider), which is emptied before every camera launch. A result without a data Uri is
 * therefore read from that file; a gallery result is read from its data Uri.
 */
public class ImagePicker {
    /**
     * A fixed name inside the cache directory; each new camera launch deletes whatever photo is
     * already there.
     */
    private static final String TEMP_IMAGE_NAME = "image_picker_temp.jpg";
    /**
     * Longest side, in pixels, that a decoded image keeps at most. Larger images are decoded at a
     * power-of-two fraction of their size, which keeps a full camera photo within memory.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    private ImagePicker() {}

    /**
     * Lets the user choose between the gallery and the camera.
     */
    public static void pickImage(Fragment fragment, int requestCode) {
        // Both sources are included, with an empty chooser title.
        pickImageWithIntentSelect(fragment, "", requestCode, true, true);
    }

    /**
     * Opens the camera app alone. The result goes to the activity, which passes it on to its
     * fragments.
     */
    public static void pickImageSystemCameraOnly(Activity activity, int requestCode) {
        // getCameraIntent deletes the previous temp photo here as well.
        activity.startActivityForResult(getCameraIntent(activity), requestCode);
    }

    /**
     * Opens the gallery, the camera, or a chooser titled chooserTitle when both are asked for.
     */
    public static void pickImageWithIntentSelect(Fragment fragment, String chooserTitle, int requestCode,
                                                 boolean includeGallery, boolean includeCamera) {
        // The gallery intent is added first and the camera intent second; that order decides which
        // one the chooser wraps.
        List<Intent> intents = new ArrayList<>();
        if (includeGallery) {
            intents.add(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
        if (includeCamera) {
            intents.add(getCameraIntent(fragment.requireContext()));
        }
        // When neither source is requested, nothing is started and no result will arrive.
        if (intents.isEmpty()) {
            return;
        }

        Intent intent;
        // A single intent is started directly, with no chooser shown.
        if (intents.size() == 1) {
            intent = intents.get(0);
        } else {
            // The chooser wraps the first intent, the gallery when present. remove(0) leaves only
            // the rest in the list, and they go into EXTRA_INITIAL_INTENTS as extra options.
            intent = Intent.createChooser(intents.remove(0), chooserTitle);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the image of a picker result. Returns null when the result is not RESULT_OK or the
     * image cannot be read. A camera app that ignores the output file and returns only its
     * thumbnail (the "data" extra) gives that thumbnail.
     */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns null before any file is touched.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }

        File imageFile = getTempFile(context);
        Uri tempUri = getTempUri(context);
        // The result counts as a camera result when there is no data, no data Uri, or the temp Uri
        // is returned; any other Uri is treated as a gallery pick.
        boolean isCamera = data == null || data.getData() == null || data.getData().equals(tempUri);

        if (isCamera) {
            // The length check makes an empty temp file fall through to the thumbnail.
            if (imageFile.exists() && imageFile.length() > 0) {
                return decodeFile(imageFile);
            }
            // The thumbnail is returned as delivered, without downsampling.
            if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                return (Bitmap) data.getExtras().get("data");
            }
            return null;
        }
        // data is non-null here, because a null data already made isCamera true.
        return decodeUri(context, data.getData());
    }

    private static Intent getCameraIntent(Context context) {
        File imageFile = getTempFile(context);
        // The file is deleted before launch so an earlier photo cannot be read as this capture's
        // result; the return value is ignored, so a file that does not exist is fine.
        imageFile.delete();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri(context));
        // These flags grant the camera app read and write access to the provider Uri it writes
        // into.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static File getTempFile(Context context) {
        return new File(context.getCacheDir(), TEMP_IMAGE_NAME);
    }

    /**
     * The authority is the FileProvider the manifest declares for this application id.
     */
    private static Uri getTempUri(Context context) {
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
        // authority is configured with a path covering the cache directory.
        return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", getTempFile(context));
    }

    private static Bitmap decodeFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getSampleSize(bounds);
        // The second pass decodes at the chosen sample size; BitmapFactory returns null if the
        // file cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static Bitmap decodeUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes the first one.
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(boundsStream, null, bounds);
            // closeQuietly ignores a null stream.
            closeQuietly(boundsStream);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = getSampleSize(bounds);
            InputStream stream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            closeQuietly(stream);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: a 4000 x 3000 photo gives 4, so it is decoded at 1000 x 750.
     */
    private static int getSampleSize(BitmapFactory.Options bounds) {
        // The sample size starts at 1 and doubles while the longest side divided by it is over
        // 1280. For example, 2000 gives 2, because 2000 / 2 = 1000. If the bounds pass failed,
        // outWidth and outHeight are -1, and 1 is returned.
        int sampleSize = 1;
        int longestSide = Math.max(bounds.outWidth, bounds.outHeight);
        // Integer division, so a longest side of up to 1280 keeps a sample size of 1.
        while (longestSide / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Close errors are printed, not thrown, so a failed close never discards a bitmap already
     * decoded.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
