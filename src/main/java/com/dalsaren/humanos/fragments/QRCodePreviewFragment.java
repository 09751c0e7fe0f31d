/*
 * A full fragment that renders a QR code for the given text, sized to three quarters of the
 * smaller screen dimension. It shows the alias and, for a positive location id, that location's
 * text from the local database. newInstance stores the values in arguments, onCreate reads them
 * when present, and onCreateView fills the views and encodes the code. The save button captures
 * the root view from its drawing cache and writes it as a JPEG. On Android 10 and later it is
 * stored through MediaStore in Pictures/<app name>; on older versions it is written as a file
 * straight into the public Pictures directory.
 */
package com.dalsaren.humanos.fragments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.managers.DBUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.UUID;

public class QRCodePreviewFragment extends Fragment {

    private QRGEncoder qrgEncoder;
    private Bitmap bitmap;
    private TextView tvLocationText, tvAliasName;
    private AppCompatImageView ivQRCodePreview;
    private ImageView ivSave;
    private LinearLayout lytClose;

    private String mQRCodeText;
    private String mAliasName;
    /**
     * Zero (also the default when the argument is absent) or less skips the location lookup.
     */
    private long mLocationID;

    /**
     * Kept so that getScreenshot can capture the whole page.
     */
    private View rootView;

    public QRCodePreviewFragment() {
    }


    /**
     * @return A new instance of fragment QRCodePreviewFragment.
     */
    public static QRCodePreviewFragment newInstance( String qrCodeText, String aliasName, long locationID ) {
        QRCodePreviewFragment fragment = new QRCodePreviewFragment();
        Bundle args = new Bundle();
        args.putString( "EXTRA_QR_CODE_TEXT", qrCodeText );
        args.putString( "EXTRA_ALIAS_NAME", aliasName );
        args.putLong( "EXTRA_LOCATION_ID", locationID );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Without arguments the text and alias stay null and the id stays 0, so no location is
        // looked up.
        if ( getArguments() != null ) {
            mQRCodeText = getArguments().getString( "EXTRA_QR_CODE_TEXT" );
            mAliasName = getArguments().getString( "EXTRA_ALIAS_NAME" );
            mLocationID = getArguments().getLong( "EXTRA_LOCATION_ID", 0 );
        }

    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        super.onCreateView( inflater, container, savedInstanceState );
        rootView = inflater.inflate( R.layout.layout_preview_qr_code, container, false );
        initInstances( rootView );
        return rootView;
    }

    private void initInstances( View view ) {
        tvLocationText = view.findViewById( R.id.tvLocationText );
        tvAliasName = view.findViewById( R.id.tvAliasName );
        ivSave = view.findViewById( R.id.ivSave );
        ivQRCodePreview = view.findViewById( R.id.ivQRCodePreview );
        // A positive id must refer to a stored location, since its text is read directly; other
        // ids leave the layout's own text.
        if ( mLocationID > 0 ) {
            MasLocation mLocationData = DBUtils.getLocationById( mLocationID );
            tvLocationText.setText( mLocationData.getLocationText() );
        }

        tvAliasName.setText( mAliasName );
        // Must follow the findViewById calls because it sets the image on ivQRCodePreview.
        genQRCode();

        ivSave.setOnClickListener( takeScreenshot );
    }

    /**
     * Example: a 1440 x 3200 display gives min 1440, then 1440 * 3 / 4 = 1080 px for the code's
     * side. Multiplying first keeps integer precision. If encoding throws, the error is logged and
     * the preview stays blank.
     */
    private void genQRCode() {
        WindowManager manager = ( WindowManager ) requireActivity().getSystemService( Context.WINDOW_SERVICE );
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize( point );
        int width = point.x;
        int height = point.y;

        width = Math.min( width, height );
        width = width * 3 / 4;
        Bundle bundle = new Bundle();
        qrgEncoder = new QRGEncoder(
                mQRCodeText, bundle,
                "TEXT_TYPE",
                width );

        try {
            bitmap = qrgEncoder.encodeAsBitmap();
            ivQRCodePreview.setImageBitmap( bitmap );
        } catch ( Exception e ) {
            Log.e( "Tag", e.toString() );
        }


    }


    /**
     * Hides the save button for the duration of the capture and save, then shows it again. The
     * screenshot replaces the QR bitmap held in the bitmap field.
     */
    View.OnClickListener takeScreenshot = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            v.setVisibility( View.GONE );
            bitmap = getScreenshot();
            saveBitmap( bitmap );
            Toast.makeText( requireContext(), "ScreenShot Taken", Toast.LENGTH_SHORT ).show();
            v.setVisibility( View.VISIBLE );
        }
    };

    private void saveBitmap( Bitmap bitmap ) {
        // A random UUID name gives every save its own file, so nothing is overwritten.
        String image_name = String.format( "%s%s", UUID.randomUUID().toString(), ".jpg" );

        // Android 10 and later save through MediaStore under Pictures/<app name>; older versions
        // write directly into the public Pictures directory.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            ContentResolver resolver = requireContext().getContentResolver();
            ContentValues contentValues = new ContentValues();

            contentValues.put( MediaStore.MediaColumns.DISPLAY_NAME, image_name );
            contentValues.put( MediaStore.MediaColumns.MIME_TYPE, "image/jpeg" );
            contentValues.put( MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + requireContext().getString( R.string.app_name ) );

            // If insert returns null, requireNonNull throws and the catch below shows the
            // exception in a toast.
            Uri imageUri = resolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues );

            try {
                OutputStream fos = resolver.openOutputStream( Objects.requireNonNull( imageUri ) );


                // Compresses at quality 100 straight into the MediaStore stream.
                bitmap.compress( Bitmap.CompressFormat.JPEG, 100, fos );
                Objects.requireNonNull( fos );
                fos.close();
                Toast.makeText( requireContext(), "Image Saved", Toast.LENGTH_SHORT ).show();
            } catch ( Exception e ) {
                Toast.makeText( requireContext(), "Image Not Not  Saved: \n " + e, Toast.LENGTH_SHORT ).show();
                e.printStackTrace();
            }

        } else {
            String dir = String.format( "%s%s", Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), File.separator );
            File file = new File( dir );
            File file2 = new File( dir );

            // If mkdirs cannot create the directory, the FileOutputStream below throws
            // FileNotFoundException, which is shown in a toast.
            if ( !file.exists() ) {
                file.mkdirs();
            }
            // file2 points at the same directory, so the JPEG is placed directly inside Pictures.
            file = new File( String.format( "%s/%s", file2.getAbsolutePath(), image_name ) );
            try {
                FileOutputStream fos = new FileOutputStream( file );

                bitmap.compress( Bitmap.CompressFormat.JPEG, 100, fos );
                fos.flush();
                fos.close();
                Toast.makeText( requireContext(), "Image Saved", Toast.LENGTH_SHORT ).show();
            } catch ( FileNotFoundException e ) {
                Toast.makeText( requireContext(), String.format( "File saved exception: %s", e.getMessage() ), Toast.LENGTH_SHORT ).show();
                String error = e.getMessage();
            } catch ( IOException e ) {
                Toast.makeText( requireContext(), String.format( "File saved exception: %s", e.getMessage() ), Toast.LENGTH_SHORT ).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Turns on the root view's drawing cache and returns that cached bitmap of what the page
     * currently shows; the cache is left enabled.
     */
    private Bitmap getScreenshot() {
        View v = rootView;
        v.setDrawingCacheEnabled( true );
        return v.getDrawingCache();
    }
}
