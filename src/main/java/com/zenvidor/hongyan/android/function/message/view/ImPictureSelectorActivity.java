package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks up to nine pictures from the device, grouped by folder, or takes a new one with the
 * camera. The result carries the file uris and whether the originals are to be sent.
 */
public class ImPictureSelectorActivity extends Activity {
    static final int MAX_SELECTED = 9;
    GridView gridView;
    // The folder list listener knows the grid by this name.
    GridView picGrid;
    ListView folderList;
    View folderLayout;
    TextView folderNameTv;
    private Button sendButton;
    private TextView previewButton;
    List<PicItem> allPics = new ArrayList<>();
    Map<String, List<PicItem>> folderPics = new HashMap<>();
    List<String> folderNames = new ArrayList<>();
    /**
     * Empty for all pictures, otherwise the folder shown.
     */
    String currentFolder = "";
    boolean sendOrigin;
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_picture_selector);
        this.cameraPath = savedInstanceState != null ? savedInstanceState.getString("cameraPath") : null;
        this.sendOrigin = getIntent().getBooleanExtra("sendOrigin", false);
        this.gridView = (GridView) findViewById(R.id.gridlist);
        this.picGrid = this.gridView;
        this.folderList = (ListView) findViewById(R.id.catalog_listview);
        this.folderLayout = findViewById(R.id.catalog_window);
        this.folderNameTv = (TextView) findViewById(R.id.type_text);
        this.sendButton = (Button) findViewById(R.id.send);
        this.previewButton = (TextView) findViewById(R.id.preview_text);
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        this.sendButton.setOnClickListener(new ReturnSelectedClickListener(this));
        this.previewButton.setOnClickListener(new PreviewSelectedClickListener(this));
        this.folderNameTv.setOnClickListener(new ShowFolderClickListener(this));
        this.folderLayout.setOnTouchListener(new HideFolderTouchListener(this));
        this.folderList.setOnItemClickListener(new FolderItemClickListener(this));
        this.gridView.setOnItemClickListener(new PreviewItemClickListener(this));
        loadPictures();
        this.gridView.setAdapter(new PicGridAdapter(this));
        this.folderList.setAdapter(new FolderAdapter(this));
        refreshTitle();
    }

    private void loadPictures() {
        this.allPics.clear();
        this.folderPics.clear();
        this.folderNames.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_TAKEN + " desc");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path == null || !new File(path).exists()) {
                continue;
            }
            PicItem item = new PicItem(path);
            this.allPics.add(item);
            String folder = new File(path).getParentFile().getName();
            if (!this.folderPics.containsKey(folder)) {
                this.folderPics.put(folder, new ArrayList<PicItem>());
                this.folderNames.add(folder);
            }
            this.folderPics.get(folder).add(item);
        }
        cursor.close();
    }

    List<PicItem> currentPics() {
        return this.currentFolder.isEmpty() ? this.allPics : this.folderPics.get(this.currentFolder);
    }

    int getSelectedCount() {
        int count = 0;
        for (PicItem item : this.allPics) {
            if (item.selected) {
                count++;
            }
        }
        return count;
    }

    void refreshTitle() {
        int count = getSelectedCount();
        this.sendButton.setEnabled(count > 0);
        this.previewButton.setEnabled(count > 0);
        this.sendButton.setText(count > 0 ? getString(R.string.rc_picsel_send_count, count, MAX_SELECTED) : getString(R.string.rc_send));
        this.previewButton.setText(count > 0 ? getString(R.string.rc_picsel_preview_count, count) : getString(R.string.rc_picsel_preview));
    }

    void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        this.cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Called once the new camera picture is in the media store: it is sent at once.
     */
    void refreshAfterScan() {
        ArrayList<Uri> result = new ArrayList<>();
        result.add(Uri.parse("file://" + this.cameraPath));
        Intent data = new Intent();
        data.putExtra("sendOrigin", this.sendOrigin);
        data.putExtra(Intent.EXTRA_RETURN_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", this.cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && this.cameraPath != null) {
                MediaScannerConnection.scanFile(this, new String[]{this.cameraPath}, null, new ScanCompletedListener(this));
            }
        } else if (data != null) {
            // The preview answers 1 to send its selection and RESULT_OK to come back here.
            if (resultCode == 1) {
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == RESULT_OK) {
                this.sendOrigin = data.getBooleanExtra("sendOrigin", false);
                ((PicGridAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
                refreshTitle();
            }
        }
    }

    /**
     * A picture on the device; selected marks it for sending.
     */
    public static class PicItem implements Parcelable {
        public static final Parcelable.Creator<PicItem> CREATOR = new PicItemCreator();
        public String path;
        public boolean selected;

        PicItem(String path) {
            this.path = path;
        }

        PicItem(Parcel parcel) {
            this.path = parcel.readString();
            this.selected = parcel.readInt() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeInt(this.selected ? 1 : 0);
        }
    }

    /**
     * Pictures handed to the preview screen.
     */
    public static class SelectedPics {
        public static List<PicItem> pics;
    }

    /**
     * Check mark shown on a picture.
     */
    public static class SelectBox extends ImageView {
        private boolean checked;

        public SelectBox(Context context, AttributeSet attrs) {
            super(context, attrs);
            setImageResource(R.drawable.rc_select_check_nor);
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            setImageResource(checked ? R.drawable.rc_select_check_sel : R.drawable.rc_select_check_nor);
        }

        public boolean getChecked() {
            return this.checked;
        }
    }

    /**
     * Row 0 stands for all pictures, the others for one folder each.
     */
    static class FolderAdapter extends BaseAdapter {
        final ImPictureSelectorActivity activity;

        FolderAdapter(ImPictureSelectorActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return this.activity.folderNames.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? "" : this.activity.folderNames.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.im_picture_folder_item, parent, false);
            }
            String folder = (String) getItem(position);
            List<PicItem> pics = position == 0 ? this.activity.allPics : this.activity.folderPics.get(folder);
            ImageView cover = (ImageView) convertView.findViewById(R.id.image);
            ((TextView) convertView.findViewById(R.id.name)).setText(position == 0 ? this.activity.getString(R.string.rc_picsel_catalog_allpic) : folder);
            ((TextView) convertView.findViewById(R.id.number)).setText(this.activity.getString(R.string.rc_picsel_catalog_number, pics.size()));
            convertView.findViewById(R.id.selected).setVisibility(folder.equals(this.activity.currentFolder) ? View.VISIBLE : View.INVISIBLE);
            cover.setBackgroundResource(R.drawable.rc_grid_image_default);
            if (pics.size() > 0) {
                Bitmap bitmap = ImageLoader2.getBitmap(pics.get(0).path, 200, 200, new PicGridTagImageLoader(this));
                if (bitmap != null) {
                    cover.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                }
            }
            return convertView;
        }

        static class PicGridViewHolder {
            ImageView image;
            View mask;
            SelectBox selectBox;
        }
    }

    /**
     * The camera cell comes first, then the pictures of the current folder.
     */
    static class PicGridAdapter extends FolderAdapter {

        PicGridAdapter(ImPictureSelectorActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            return this.activity.currentPics().size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : this.activity.currentPics().get(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                View camera = LayoutInflater.from(this.activity).inflate(R.layout.im_picture_camera_item, parent, false);
                camera.setOnClickListener(new CameraPermissionClickListener(this));
                return camera;
            }
            PicGridViewHolder holder;
            if (convertView == null || !(convertView.getTag() instanceof PicGridViewHolder)) {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.im_picture_grid_item, parent, false);
                holder = new PicGridViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.mask = convertView.findViewById(R.id.mask);
                holder.selectBox = (SelectBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (PicGridViewHolder) convertView.getTag();
            }
            PicItem item = (PicItem) getItem(position);
            holder.image.setTag(item.path);
            Bitmap bitmap = ImageLoader2.getBitmap(item.path, 200, 200, new PicGridTagImageLoader(this));
            if (bitmap != null) {
                holder.image.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
            } else {
                holder.image.setBackgroundResource(R.drawable.rc_grid_image_default);
            }
            holder.selectBox.setChecked(item.selected);
            if (item.selected) {
                holder.mask.setBackgroundColor(this.activity.getResources().getColor(R.color.rc_picsel_grid_mask_pressed));
            } else {
                holder.mask.setBackgroundResource(R.drawable.rc_sp_grid_mask);
            }
            holder.selectBox.setOnClickListener(new PicItemClickListener(this, holder, item));
            return convertView;
        }
    }
}
