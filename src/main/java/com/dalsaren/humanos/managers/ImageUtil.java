/*
 * Converts images between Bitmaps, image files, URLs and Base64 text. Decoding drops any data-URI
 * prefix before the first comma. Encoding a Bitmap or a file re-compresses it as PNG, while the
 * URL variant encodes the downloaded bytes as they arrive.
 */
package com.dalsaren.humanos.managers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtil {

    public static Bitmap convert(String base64Str) throws IllegalArgumentException {
        // remove data:image/png;base64 from string
        String base64Real = base64Str.substring(base64Str.indexOf(",") + 1);

        byte[] decodedBytes = Base64.decode(
                base64Real,
                Base64.DEFAULT
        );
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decodedBytes,
                0,
                decodedBytes.length);
    }

    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] byteArray = outputStream.toByteArray();

        // DEFAULT inserts a line break every 76 output characters.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public static String getBase64FromImageURL(String url) {
        try {
            URL imageUrl = new URL(url);
            URLConnection ucon = imageUrl.openConnection();
            InputStream is = ucon.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int read;

            // Copies the response 1024 bytes at a time until read returns -1 at end of stream.
            while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, read);
            }

            baos.flush();

            // Flag 0 is the same as Base64.DEFAULT.
            return Base64.encodeToString(baos.toByteArray(), 0);
        } catch(Exception e) {
            // Any failure, from a malformed URL to a broken connection, is logged and turned into
            // a null result.
            Log.d("Error", e.toString());
        }

        return null;
    }

    public static String getBase64FromFile(File imageFile) {
        // decodeFile yields null for a file it cannot decode, and then the compress call below
        // throws NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

}
