/*
 * Lets the user view, add and remove attachments in a list, with the item cap and allowed sources
 * set through fragment arguments. newInstance packs the settings into a Bundle, onCreate reads
 * them back, and onCreateView builds the adapter and shows or hides the add buttons. Each add
 * button first checks the cap, then opens a PDF picker, a multi-select gallery picker or the
 * camera through ImagePicker. onActivityResult turns each result into a cache file and appends an
 * AttachFileItem marked isNeedUpload. Deletions record server keys in mDeletedKey, and the host
 * reads the final state through getAttachFileItemList and getDeletedKey, which need the view to
 * exist because they go through the adapter.
 */
package com.dalsaren.humanos.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.ImagePicker;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.AttachFileItem;
import com.dalsaren.humanos.views.adapters.AttachFileListAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AttachFilesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class AttachFilesFragment extends Fragment {
    /**
     * Bundle keys for the arguments written by newInstance and read in onCreate; EXTRA_EXPENSE
     * carries the attachment list itself.
     */
    private static final String EXTRA_EXPENSE = "EXTRA_EXPENSE";
    private static final String EXTRA_MAX_ITEM = "EXTRA_MAX_ITEM";
    private static final String EXTRA_ALLOW_ADD = "EXTRA_ALLOW_ADD";
    private static final String EXTRA_ALLOW_DELETE = "EXTRA_ALLOW_DELETE";
    private static final String EXTRA_ALLOW_GALLERY= "EXTRA_ALLOW_GALLERY";
    private static final String EXTRA_ALLOW_PDF = "EXTRA_ALLOW_PDF";
    private static final String EXTRA_PREVIEW_URL = "EXTRA_PREVIEW_URL";
    private static final String EXTRA_MAX_IMAGE_SIZE = "EXTRA_MAX_IMAGE_SIZE";
    private static final String EXTRA_IMAGE_COMPRESSION = "EXTRA_IMAGE_COMPRESSION";

    /**
     * Keys of removed items that carried a key; items added in this session have no key and leave
     * no trace here once removed.
     */
    private ArrayList<String> mDeletedKey = new ArrayList<>();
    private ArrayList<AttachFileItem> mAttachFileItemList;

    /**
     * A value of 0 or below means no cap: validateMaxSelectedItem then always allows adding, and
     * the count label stays blank.
     */
    private int mMaxItem = 0;
    private boolean mIsAllowAdd = false;
    private boolean mIsAllowDelete = false;
    private boolean mIsAllowPDF = false;
    private boolean mIsAllowGallery = false;
    private String mPreviewURL;
    private AttachFileListAdapter mAdapter;
    private int mMaxImageSize;
    private int mImageCompression;

    private Button btnPdf, btnGallery, btnCamera;
    private TextView tvItemCount;
    private RecyclerView recyclerView;

    /**
     * Request code used only by requestPermission for the camera permission prompt; the camera
     * capture itself uses Constant.CAMERA_REQUEST_CODE.
     */
    private final static int CAMERA_REQUEST_CODE = 296;

    public AttachFilesFragment() {
        // Required empty public constructor
    }

    /**
     * Everything goes into the arguments Bundle rather than fields, so the system can rebuild the
     * fragment with the same settings through the empty constructor.
     */
    public static AttachFilesFragment newInstance(
            ArrayList<AttachFileItem> attachFileItemList,
            int maxItem,
            boolean isAllowAdd,
            boolean isAllowDelete,
            boolean isAllowGallery,
            boolean isAllowPDF,
            String previewUrl,
            int maxImageSize,
            int imageCompression) {

        AttachFilesFragment fragment = new AttachFilesFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_EXPENSE, attachFileItemList);
        args.putInt(EXTRA_MAX_ITEM, maxItem);
        args.putBoolean(EXTRA_ALLOW_ADD, isAllowAdd);
        args.putBoolean(EXTRA_ALLOW_DELETE, isAllowDelete);
        args.putBoolean(EXTRA_ALLOW_GALLERY, isAllowGallery);
        args.putBoolean(EXTRA_ALLOW_PDF, isAllowPDF);
        args.putString(EXTRA_PREVIEW_URL, previewUrl);
        args.putInt(EXTRA_MAX_IMAGE_SIZE, maxImageSize);
        args.putInt(EXTRA_IMAGE_COMPRESSION, imageCompression);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list is read back from the serialized argument, and the adapter is later built
            // on this instance.
            mAttachFileItemList = (ArrayList<AttachFileItem>) getArguments().getSerializable(EXTRA_EXPENSE);
            mMaxItem = getArguments().getInt(EXTRA_MAX_ITEM, 0);
            mIsAllowAdd = getArguments().getBoolean(EXTRA_ALLOW_ADD, false);
            mIsAllowDelete = getArguments().getBoolean(EXTRA_ALLOW_DELETE, false);
            // Gallery defaults to true when the key is absent, unlike the other flags; newInstance
            // always writes the key, so the default applies only to arguments built elsewhere.
            mIsAllowGallery = getArguments().getBoolean(EXTRA_ALLOW_GALLERY, true);
            mIsAllowPDF = getArguments().getBoolean(EXTRA_ALLOW_PDF, false);
            mPreviewURL = getArguments().getString(EXTRA_PREVIEW_URL, null);

            // Size and compression fall back to the Constant defaults when the keys are missing,
            // and are passed on to Utils when images are saved.
            mMaxImageSize = getArguments().getInt(EXTRA_MAX_IMAGE_SIZE, Constant.DefaultMaxJobImageSize);
            mImageCompression = getArguments().getInt(EXTRA_IMAGE_COMPRESSION, Constant.DefaultJobImageCompression);
        }

        // onRestoreInstanceState restores nothing, so after recreation the list comes back from
        // the arguments and mDeletedKey starts empty.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attach_files, container, false);
        initInstances(view);
        return view;
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Must run after onCreate because setAdapter uses the list and the flags read there.
     */
    private void initInstances(View rootView) {
        // Init 'View' instance(s) with rootView.findViewById here
        btnPdf = rootView.findViewById(R.id.btnPdf);
        btnGallery = rootView.findViewById(R.id.btnGallery);
        btnCamera = rootView.findViewById(R.id.btnCamera);
        tvItemCount = rootView.findViewById(R.id.tvItemCount);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        btnPdf.setOnClickListener(onClickListener);
        btnGallery.setOnClickListener(onClickListener);
        btnCamera.setOnClickListener(onClickListener);

        // The adapter must exist before setRecyclerViewVisible, which reads its item count.
        setAdapter(mAttachFileItemList);

        // With adding disabled all three buttons are hidden; otherwise the camera button always
        // stays visible and only gallery and PDF depend on their flags.
        if (!mIsAllowAdd) {
            btnPdf.setVisibility(View.GONE);
            btnGallery.setVisibility(View.GONE);
            btnCamera.setVisibility(View.GONE);
        } else {
            if (!mIsAllowGallery) {
                btnGallery.setVisibility(View.GONE);
            }

            if (!mIsAllowPDF) {
                btnPdf.setVisibility(View.GONE);
            }
        }

        setRecyclerViewVisible();
    }

    /**
     * Delete controls and the preview base URL are forwarded to the adapter, which calls back
     * through attachFileItemClickListener.
     */
    private void setAdapter(ArrayList<AttachFileItem> attachFileItemList) {
        mAdapter = new AttachFileListAdapter(getContext(), attachFileItemList, mIsAllowDelete, mPreviewURL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(attachFileItemClickListener);
    }

    public ArrayList<AttachFileItem> getAttachFileItemList() {
        return mAdapter.getItemList();
    }

    public ArrayList<String> getDeletedKey() {
        return mDeletedKey;
    }

    /**
     * Shows "count/max" only when a cap is set, for example 2 items with a cap of 5 gives "2/5".
     * The list is hidden when the adapter is empty.
     */
    private void setRecyclerViewVisible() {
        if (mMaxItem > 0) {
            tvItemCount.setText(mAdapter.getItemCount() + "/" + mMaxItem);
        } else {
            tvItemCount.setText("");
        }

        if (mAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the scroll place across a full data swap by noting the first fully visible position
     * and scrolling back to it after notifyDataSetChanged. The list is shown without checking the
     * count.
     */
    private void refreshAdapter(ArrayList<AttachFileItem> attachFileItemList) {
        LinearLayoutManager lm = ((LinearLayoutManager)recyclerView.getLayoutManager());
        int firstVisible = lm.findFirstCompletelyVisibleItemPosition();

        mAdapter.swapItems(attachFileItemList);
        mAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(firstVisible);

        recyclerView.setVisibility(View.VISIBLE);
    }

    AttachFileListAdapter.OnItemClickListener attachFileItemClickListener = new AttachFileListAdapter.OnItemClickListener() {
        @Override
        public void onPreviewClick(View view, final AttachFileItem item, int position) {
            // The read grant lets the receiving viewer app open the content URI built below.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            File cache = Contextor.getInstance().getContext().getCacheDir();
            // A local copy is looked up in the app cache dir under the item's file name; if it
            // exists, it is opened directly without any download.
            File file = new File(cache, item.getFileName());

            if (file.exists()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", file);
                    intent.setDataAndType(contentUri, Utils.getMimeType(contentUri.getPath()));
                }
                else {
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, Utils.getMimeType(uri.getPath()));
                }

                try{
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    // No app available to view this file
                }
            }
            else {
                // The base URL and file name are joined with no separator, so mPreviewURL must end
                // with its own separator. The task receives the prepared intent and the clicked
                // view.
                String url = mPreviewURL + item.getFileName();

                AttachFileAvailableTask task = new AttachFileAvailableTask(getContext(), getParentFragmentManager(), intent, url, view);
                task.execute();
            }
        }

        @Override
        public void onDeleteClick(View view, final AttachFileItem item, final int position) {
            // Removal happens only on the positive button of the confirmation dialog; cancelling
            // leaves both the list and mDeletedKey unchanged.
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.confirm_title), getString(R.string.msg_delete_attach_file), getString(R.string.cancel), getString(R.string.delete), getResources().getColor(R.color.red));
            dialog.setOnDialogResultListener(new ConfirmDialog.OnDialogResultListener() {
                @Override
                public void onPositiveResult() {
                    // Only items that already had a key are recorded, and the host reads them
                    // through getDeletedKey.
                    if (item.getKey() != null) {
                        mDeletedKey.add(item.getKey());
                    }

                    // Removes by the position captured when the row was clicked, then refreshes
                    // the count label and the list visibility.
                    mAdapter.removeItem(position);
                    setRecyclerViewVisible();
                }
            });

            dialog.show(getParentFragmentManager(), "ConfirmDeleteDialog");
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cap is checked before any picker opens. For example, with a cap of 3 and 3 items
            // every add button shows the limit alert instead.
            if(view.getId() == R.id.btnPdf || view.getId() == R.id.btnGallery || view.getId() == R.id.btnCamera) {
                if (validateMaxSelectedItem() == false) {
                    // The ##@@## placeholder in the string resource is replaced with the cap
                    // value.
                    AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.attachments_limit_error_text).replace("##@@##", String.valueOf(mMaxItem)), getString(R.string.close), getResources().getColor(R.color.red));
                    dialog.show(getParentFragmentManager(), "AlertDialog");
                    return;
                }
            }

            switch (view.getId()) {
                case R.id.btnPdf:
                    Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
                    intents.addCategory(Intent.CATEGORY_OPENABLE);
                    intents.setType("application/pdf");

                    // The chosen document comes back in onActivityResult under
                    // PICK_PDF_REQUEST_CODE.
                    startActivityForResult(Intent.createChooser(intents, "Choose a file"), Constant.PICK_PDF_REQUEST_CODE);
                    break;

                case R.id.btnGallery:
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // With multiple selection allowed, several picks arrive as ClipData and a
                    // single pick may arrive in getData; onActivityResult handles both.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                    startActivityForResult(Intent.createChooser(intent,"Select Picture"), Constant.PICK_IMAGE_REQUEST_CODE);
                    break;

                case R.id.btnCamera:
                    ImagePicker.pickImageWithIntentSelect(AttachFilesFragment.this, "", Constant.CAMERA_REQUEST_CODE, false, true);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results add nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.PICK_PDF_REQUEST_CODE) {
                // The picked document is copied into the cache, and only its file name is kept on
                // the item; isNeedUpload marks it as not yet on the server.
                String fileName = Utils.saveFileToCache(data.getData());
                AttachFileItem item = new AttachFileItem(fileName);
                item.isNeedUpload = true;

                mAdapter.addItem(item);
                setRecyclerViewVisible();
            }
            else if (requestCode == Constant.PICK_IMAGE_REQUEST_CODE){
                ClipData clipData = data.getClipData();

                // Multiple files
                if( clipData != null) {
                    // The cap is checked for the whole batch. For example, with 2 existing items,
                    // 4 chosen and a cap of 5, 6 > 5, so nothing is added and the alert is shown.
                    int chooseItemCount = data.getClipData().getItemCount();
                    int currentItemCount = mAdapter.getItemCount();
                    int finalItemCount = chooseItemCount + currentItemCount;

                    if (mMaxItem > 0 && finalItemCount > mMaxItem) {
                        AlertDialog dialog = AlertDialog.newInstance(getString(R.string.error), getString(R.string.maximum_number_of_attachments_allowed).replace("##@@##", String.valueOf(mMaxItem)), getString(R.string.close), getResources().getColor(R.color.red));
                        dialog.show(getParentFragmentManager(), "AlertDialog");
                        return;
                    }

                    // Each image is opened, decoded, turned upright from EXIF, resized to
                    // mMaxImageSize, saved compressed to the cache, and added as a new upload
                    // item.
                    for (int i = 0; i < chooseItemCount; i++) {
                        // Get the Image from data
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        InputStream inputStream = null;
                        try {
                            inputStream = getActivity().getContentResolver().openInputStream(imageUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                        try {
                            // rotateImageIfRequired opens its own stream, because the one above
                            // has already been used up by decoding.
                            bitmap = rotateImageIfRequired(getContext(), bitmap, imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        bitmap = Utils.getResizedBitmap(bitmap, mMaxImageSize, true);
                        final String fileName = Utils.saveBitmapToCache(bitmap, mImageCompression).getName();

                        AttachFileItem item = new AttachFileItem(fileName);
                        item.isNeedUpload = true;

                        mAdapter.addItem(item);
                        // Runs inside the loop, so the count label follows every added item.
                        setRecyclerViewVisible();
                    }
                }
                // Single File
                else {
                    // A single pick carries its URI in getData, and it goes through the same
                    // decode, rotate, resize and save steps as the multi-select loop.
                    if( data.getData() != null) {
                        // Get the Image from data
                        Uri imageUri = data.getData();
                        InputStream inputStream = null;
                        try {
                            inputStream = getActivity().getContentResolver().openInputStream(imageUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        try {
                            bitmap = rotateImageIfRequired(getContext(), bitmap, imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        bitmap = Utils.getResizedBitmap(bitmap, mMaxImageSize, true);
                        final String fileName = Utils.saveBitmapToCache(bitmap, mImageCompression).getName();

                        AttachFileItem item = new AttachFileItem(fileName);
                        item.isNeedUpload = true;

                        mAdapter.addItem(item);
                        setRecyclerViewVisible();
                    }
                }
            } else if (requestCode == Constant.CAMERA_REQUEST_CODE) {
                // The camera path decodes through ImagePicker and skips the EXIF rotation step
                // used for gallery images.
                Bitmap bitmap = ImagePicker.getImageFromResult(getContext(), requestCode, resultCode, data);
                bitmap = Utils.getResizedBitmap(bitmap, mMaxImageSize, true);

                final String fileName = Utils.saveBitmapToCache(bitmap, mImageCompression).getName();
                AttachFileItem item = new AttachFileItem(fileName);
                item.isNeedUpload = true;

                mAdapter.addItem(item);
                setRecyclerViewVisible();
            }
        }
    }

    /**
     * For example, a cap of 5 with 4 items gives true and with 5 items gives false; a cap of 0
     * always gives true.
     */
    private boolean validateMaxSelectedItem() {
        return mMaxItem <= 0 || mAdapter.getItemCount() < mMaxItem;
    }

    /**
     * Reads the EXIF orientation tag and turns the bitmap to match; a missing tag counts as
     * normal. Above API 23 EXIF is read from a content stream; otherwise the URI path is treated
     * as a file path. Orientations other than 90, 180 and 270 return the image unchanged.
     */
    private static Bitmap rotateImageIfRequired(@NonNull Context context, @NonNull Bitmap img, @NonNull Uri selectedImage) throws IOException {

        ExifInterface ei;
        InputStream input = context.getContentResolver().openInputStream(selectedImage);

        if (Build.VERSION.SDK_INT > 23) {
            ei = new ExifInterface(input);
        } else {
            ei = new ExifInterface(selectedImage.getPath());
        }

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    /**
     * Rotates through a Matrix with filtering into a new bitmap, then recycles the source, so
     * callers must use only the returned bitmap.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Asks for the camera permission only when it is currently denied. The answer arrives
     * asynchronously in the activity's permission callback under request code 296.
     */
    public static void requestPermission(Activity activity) {
        int permissionCheckCamera = ContextCompat.checkSelfPermission(Contextor.getInstance().getContext(), Manifest.permission.CAMERA);

        if (permissionCheckCamera == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
    }

}
