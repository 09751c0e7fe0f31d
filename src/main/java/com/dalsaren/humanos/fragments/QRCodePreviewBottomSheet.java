/*
 * A bottom sheet that renders a QR code for the given text, sized to three quarters of the smaller
 * screen dimension. It shows the alias and, for a positive location id, that location's text from
 * the local database. The constructor stores the values in arguments, onCreate reads them back,
 * and onCreateView fills the views and encodes the code. The save button captures the sheet's root
 * view from its drawing cache and writes it as a JPEG. On Android 10 and later the image goes
 * through MediaStore into Pictures/<app name>; on older versions it is written straight into the
 * public Pictures directory.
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
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

public class QRCodePreviewBottomSheet extends BottomSheetDialogFragment {

    private QRGEncoder qrgEncoder;
    private Bitmap bitmap;
    private TextView tvLocationText, tvAliasName;
    private AppCompatImageView ivQRCodePreview;
    private ImageView ivSave;
    /**
     * Set only by the four-argument constructor; a sheet recreated through the empty constructor
     * has it null.
     */
    private Context mCtx;

    private String mQRCodeText;
    private String mAliasName;
    /**
     * Zero or less means there is no location to look up.
     */
    private long mLocationID;

    /**
     * Kept so that getScreenshot can capture the whole sheet.
     */
    private View rootView;

    /**
     * The framework uses this constructor when it recreates the sheet; the values then come from
     * the saved arguments.
     */
    public QRCodePreviewBottomSheet() {
    }

    /**
     * The values go into the arguments bundle, so a sheet that the system recreates keeps them.
     */
    public QRCodePreviewBottomSheet( String qrCodeText, String aliasName, long locationID, Context ctx ) {
        Bundle args = new Bundle();
        args.putString( "EXTRA_QR_CODE_TEXT", qrCodeText );
        args.putString( "EXTRA_ALIAS_NAME", aliasName );
        args.putLong( "EXTRA_LOCATION_ID", locationID );
        setArguments( args );
        this.mCtx = ctx;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // requireArguments throws if the sheet was built with the empty constructor and never
        // given arguments.
        this.mQRCodeText = requireArguments().getString( "EXTRA_QR_CODE_TEXT" );
        this.mAliasName = requireArguments().getString( "EXTRA_ALIAS_NAME" );
        this.mLocationID = requireArguments().getLong( "EXTRA_LOCATION_ID" );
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
        // Ids of 0 or below skip the lookup and leave the layout's own text; a positive id must
        // refer to a stored location, since its text is read directly.
        if ( mLocationID > 0 ) {
            MasLocation mLocationData = DBUtils.getLocationById( mLocationID );
            tvLocationText.setText( mLocationData.getLocationText() );
        }

        tvAliasName.setText( mAliasName );
        // Runs after the views are bound, because it writes into ivQRCodePreview.
        genQRCode();

        ivSave.setOnClickListener( takeScreenshot );
    }

    /**
     * The code's side is three quarters of the smaller screen dimension: on a 1080 x 2340 display,
     * min gives 1080 and 1080 * 3 / 4 = 810 px. Multiplying before dividing keeps integer
     * precision. An encoding failure is only logged, and the image view stays empty.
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
     * The save button is hidden while the capture and save run and is shown again afterwards. The
     * bitmap field is overwritten with the screenshot, replacing the encoded QR bitmap.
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
        // A random UUID name makes each save a new file, such as "<uuid>.jpg".
        String image_name = String.format( "%s%s", UUID.randomUUID().toString(), ".jpg" );

        // From Android 10 the image goes through MediaStore into Pictures/<app name>; below that
        // it is written as a plain file into the public Pictures directory itself, without the
        // app-name folder.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            ContentResolver resolver = requireContext().getContentResolver();
            ContentValues contentValues = new ContentValues();

            contentValues.put( MediaStore.MediaColumns.DISPLAY_NAME, image_name );
            contentValues.put( MediaStore.MediaColumns.MIME_TYPE, "image/jpeg" );
            contentValues.put( MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + requireContext().getString( R.string.app_name ) );

            // A null Uri makes requireNonNull throw, which the catch below reports in a toast.
            Uri imageUri = resolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues );

            try {
                OutputStream fos = resolver.openOutputStream( Objects.requireNonNull( imageUri ) );


                // JPEG at quality 100, the highest setting.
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

            // If the directory cannot be created, opening the stream below throws
            // FileNotFoundException, which is reported in a toast.
            if ( !file.exists() ) {
                file.mkdirs();
            }
            // file2 holds the same directory path, so the image lands directly in Pictures under
            // its UUID name.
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
     * Enables the drawing cache on the root view and returns the cached bitmap of its current
     * content; the cache stays enabled afterwards.
     */
    private Bitmap getScreenshot() {
        View v = rootView;
        v.setDrawingCacheEnabled( true );
        return v.getDrawingCache();
    }
}
