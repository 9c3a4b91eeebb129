/*
 * Shows the device's photos in a grid and lets the user pick one or several, grouped by folder,
 * with an optional camera cell. Launch extras read in initVariables set the mode, the column
 * count, the selection limit and any preselected images. initData then wires both adapters to the
 * shared lists mDatas and mAllPhotoFolderList and starts a folder scan. The scan runs on a
 * HandlerThread and hands its results back to mHandler, which fills those lists and refreshes the
 * views. The adapter reports selection changes into mSelectedList. A result, from the OK button,
 * the camera or the edit preview, goes out through the static HaoUiUtil callback, after which the
 * activity finishes.
 */
package com.sylatia.hwt.activity.common;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatia.haoxilib.interfaces.PauseOnScrollListener;
import com.sylatia.haoxilib.interfaces.UILPauseOnScrollListener;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.CompressImageUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.adapter.HuAlbumAdapter;
import com.sylatia.hwt.adapter.HuDirectoryAdapter;
import com.sylatia.hwt.bean.HuImage;
import com.sylatia.hwt.bean.HuPhotoDirectory;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.utils.HaoUiUtil;
import com.sylatia.hwt.utils.PermissionUtil;
import com.sylatia.hwt.utils.PhotoTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HuAlbumActivity extends AppBaseActivity implements
        HuAlbumAdapter.OnSelectedChangedListener {
    private static final String TAG = "HuAlbumActivity";

    /**
     * This code is used both for the permission request and for the camera activity;
     * onActivityResult treats a result with this code as a finished camera shot.
     */
    public static final int REQ_TAKE_CROP = 0x67;
    private TextView tv_empty_view;
    private Button btn_ok;
    private Intent intent;
    private String mAction;
    /**
     * Comes from the COLUMN_COUNT extra, default 4, and feeds the itemWidth calculation.
     */
    private int columnCount;
    private int itemWidth;
    /*照片路径*/
    private List<HuImage> mDatas;
    private List<HuPhotoDirectory> mAllPhotoFolderList;
    private Handler mHandler = new Handler();
    private ProgressDialog mProgressDialog;
    private GridView mGirdView;
    private LinearLayout ll_folder_panel;
    private ListView lv_folder_list;
    private Button id_choose_dir;
    private TextView id_total_count;
    private HuAlbumAdapter albumAdapter;
    private HuDirectoryAdapter directoryAdapter;
    private Context context;
    /**
     * These three spacings are passed with columnCount to UIHelper.getGridItemWidth to size each
     * grid cell.
     */
    private static final int HORIZON_SPACE = 5;
    private static final int MARGIN_LEFT = 8;
    private static final int MARGIN_RIGHT = 8;
    private String selectedImagePath;

    /**
     * Path handed to the camera for the latest shot; onActivityResult reads it back as the taken
     * photo.
     */
    private static String TEMP_IMAGE_PATH;
    /**
     * 1 selects single mode and any larger value multi mode, which decides which preselection
     * extra is read.
     */
    private int maxSize = 1;
    private TextView tv_selectedCount;
    /**
     * Mirrors the adapter's selection through onSelectedChanged; this is the list the OK button
     * returns.
     */
    private ArrayList<HuImage> mSelectedList = new ArrayList<>();
    private ArrayList<String> mSelectedUrl;
    private boolean needCamera = true;
    private boolean preview = true;
    private boolean compress = true;
    private boolean backDirect = false;
    private HandlerThread scannedThread;
    private Handler scannedHandler;
    private ArrayList<String> tempFile = new ArrayList<>();
    /**
     * Counts the compressions that succeeded in the current batch; it is reset after a full batch
     * or on any failure.
     */
    private int count = 0;

    /**
     * 所有相册文件夹对应的根目录图片
     */
    protected static String mPhotoTargetFolder;

    /**
     * Must run before itemWidth is computed and before initData, which both depend on these
     * values. When maxSize is 0 or negative, neither preselection extra is read.
     */
    protected void initVariables() {

        intent = getIntent();
        mAction = intent.getAction();
        needCamera = intent.getBooleanExtra("NEEDEDCAMERA", true);
        preview = intent.getBooleanExtra("CANPREVIEW", true);
        compress = intent.getBooleanExtra("NEEDCOMPRESS", true);
        backDirect = intent.getBooleanExtra("BACKDIRECT", false);
        columnCount = intent.getIntExtra("COLUMN_COUNT", 4);
        maxSize = intent.getIntExtra("MAX_SIZE", 1);
        if (maxSize == 1) {
            selectedImagePath = intent.getStringExtra("SELECTED_IMAGE_PATH");
        } else if (maxSize > 1) {
            ArrayList<HuImage> newList = intent.getParcelableArrayListExtra("SELECTED_IMAGE_PATHS");
            if (newList != null && newList.size() > 0)
                mSelectedList.addAll(newList);
            // Paths of the preselected images; initData seeds them into the adapter so they show
            // as checked.
            mSelectedUrl = new HuImage().getImages(mSelectedList);
        }
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_hu_album);
        initHeader(R.string.tv_ablum);
        context = this;
        initVariables();
        itemWidth = UIHelper.getGridItemWidth(context, columnCount, MARGIN_LEFT, MARGIN_RIGHT, HORIZON_SPACE);
        // 相册展示控件
        tv_empty_view = (TextView) findViewById(R.id.tv_empty_view);
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mGirdView.setEmptyView(tv_empty_view);
        ll_folder_panel = (LinearLayout) findViewById(R.id.ll_folder_panel);
        lv_folder_list = (ListView) findViewById(R.id.lv_folder_list);
        id_choose_dir = (Button) findViewById(R.id.id_choose_dir);
        id_total_count = (TextView) findViewById(R.id.id_total_count);

        tv_selectedCount = (TextView) findViewById(R.id.tv_selectedCount);
        tv_selectedCount.setVisibility(View.GONE);
        tv_selectedCount.setText("");
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void addEvent() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both actions return the same list. Any other action leaves the screen open
                // without a result.
                if (mSelectedList != null && mSelectedList.size() > 0) {
                    //单选或多选
                    if (mAction.equals(Config.ACTION_TYPE_SINGLE_CHOOSE)) {
                        callBackResult(mSelectedList);
                    } else if (mAction.equals(Config.ACTION_TYPE_MULTI_EDIT)) {
                        callBackResult(mSelectedList);
                    }
                } else {
                    Toast.makeText(HuAlbumActivity.this,"请选择图片",Toast.LENGTH_SHORT).show();
                }
            }
        });
        mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // With the camera cell at grid position 0, every photo sits one place later than
                // its position in the list. Tapping position 3, for example, previews entry 2.
                if (needCamera) {
                    if (position == 0) {//拍照
                        // When any of the three permissions is missing, a request is made instead.
                        // doCameraPermission below is the override that then takes the picture.
                        if (!PermissionUtil.hasPermission(HuAlbumActivity.this, android.Manifest
                                .permission.WRITE_EXTERNAL_STORAGE
                                , android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA)) {
                            PermissionUtil.requestPermission(HuAlbumActivity.this, REQ_TAKE_CROP,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
                        } else {
                            doTakePicture();
                        }
                    } else {
                        previewImage(position - 1);
                    }
                } else {
                    previewImage(position);
                }

            }
        });
        lv_folder_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ll_folder_panel.setVisibility(View.GONE);
                // The grid list is rebuilt from scratch with the camera cell first, so the
                // position mapping above still holds.
                mDatas.clear();
                if (needCamera) {
                    mDatas.add(new HuImage(true, R.mipmap.camera));
                }
                HuPhotoDirectory photoFolderInfo = mAllPhotoFolderList.get(position);
                if (photoFolderInfo.getPhotoList() != null) {
                    mDatas.addAll(photoFolderInfo.getPhotoList());
                }
                albumAdapter.notifyDataSetChanged();
                // The first folder entry leaves the target folder null. For any other folder, the
                // target is the parent directory of its cover photo's path.
                if (position == 0) {
                    mPhotoTargetFolder = null;
                } else {
                    HuImage photoInfo = photoFolderInfo.getCoverPhoto();
                    if (photoInfo != null && !StringUtils.isEmpty(photoInfo.getUri())) {
                        mPhotoTargetFolder = new File(photoInfo.getUri()).getParent();
                    } else {
                        mPhotoTargetFolder = null;
                    }
                }
                id_choose_dir.setText(photoFolderInfo.getFolderName());
                // The camera cell, when there is one, is left out of the count. A camera cell plus
                // 12 photos gives 13 entries, shown as "12张".
                id_total_count.setText(mDatas.size() - (needCamera ? 1 : 0) + "张");
                // The list can only be empty here when there is no camera cell and the folder has
                // no photos.
                if (mDatas.size() == 0) {
                    tv_empty_view.setText(R.string.no_photo);
                }
            }
        }); // 选择相册

        id_choose_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable mDrawable;
                if (ll_folder_panel.getVisibility() == View.VISIBLE) {
                    mDrawable = getResources().getDrawable(R.mipmap.top_arrow);
                    ll_folder_panel.setVisibility(View.GONE);
                    ll_folder_panel.setAnimation(AnimationUtils.loadAnimation(context, R.anim.gf_flip_horizontal_out));
                } else {
                    mDrawable = getResources().getDrawable(R.mipmap.bottom_arrow);
                    ll_folder_panel.setAnimation(AnimationUtils.loadAnimation(context, R.anim.gf_flip_horizontal_in));
                    ll_folder_panel.setVisibility(View.VISIBLE);
                }
                // The bounds must be set by hand because setCompoundDrawables draws the drawable
                // at its own bounds. Without them the arrow icon would not show.
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                id_choose_dir.setCompoundDrawables(null, null, mDrawable, null);
            }
        });

        PauseOnScrollListener pauseOnScrollListener = new UILPauseOnScrollListener(false, true);
        mGirdView.setOnScrollListener(pauseOnScrollListener);
    }

    private void doTakePicture() {
        // The millisecond timestamp gives each shot its own file name in the root of external
        // storage.
        TEMP_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png";
        tempFile.add(TEMP_IMAGE_PATH);
        newCameraOpen(TEMP_IMAGE_PATH);
    }

    /**
     * Throws NullPointerException when either argument is null. On N and above it returns a
     * content URI from the FileProvider authority; below N it returns a plain file URI.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "你的应用名.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private void newCameraOpen(String filename) {
        File pictureFile = new File(filename);
        Intent captIntent = null;
        Uri pictureUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, pictureFile.getAbsolutePath());
            pictureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            captIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureUri = Uri.fromFile(pictureFile);
        }
        if (captIntent != null) {
            //照片存放路径
            captIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
            startActivityForResult(captIntent, REQ_TAKE_CROP);
        }
    }

    /**
     * Builds the list of image URIs without the camera cell. With the camera cell and 13 entries,
     * for example, this gives 12 URIs, and list index i goes to slot i-1.
     */
    private void previewImage(int position) {
        if (preview) {
            String[] urls;
            if (needCamera) {
                urls = new String[mDatas.size() - 1];//减去镜头位
                for (int i = 1; i < mDatas.size(); i++) {
                    urls[i - 1] = mDatas.get(i).getUri();
                }
            } else {
                urls = new String[mDatas.size()];
                for (int i = 0; i < mDatas.size(); i++) {
                    urls[i] = mDatas.get(i).getUri();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Both adapters hold these same list objects. Any later change to the lists therefore
        // needs notifyDataSetChanged to show.
        mDatas = new ArrayList<>();
        mAllPhotoFolderList = new ArrayList<>();
        directoryAdapter = new HuDirectoryAdapter(HuAlbumActivity.this, mAllPhotoFolderList);
        lv_folder_list.setAdapter(directoryAdapter);
        albumAdapter = new HuAlbumAdapter(HuAlbumActivity.this, mDatas, maxSize, itemWidth);
        albumAdapter.setPreview(preview);
        mGirdView.setAdapter(albumAdapter);
        // Preselected paths go into the adapter's own selection set, which later drives
        // onSelectedChanged.
        if (maxSize == 1) {
            if (selectedImagePath != null && !TextUtils.isEmpty(selectedImagePath)) {
                albumAdapter.mSelectedImage.add(selectedImagePath);
            }
        } else if (mSelectedList != null && mSelectedList.size() > 0) {
            albumAdapter.mSelectedImage.addAll(mSelectedUrl);
        }
        albumAdapter.setOnSelectedChangedListener(this);
        backgroundGetImages();
    }

    private void backgroundGetImages() {
        // Without mounted external storage the scan is skipped. The grid then stays empty, with no
        // camera cell, since that cell is only added below.
        if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        scannedThread = new HandlerThread("scanned");
        scannedThread.start();
        mDatas.clear();
        // The camera cell is added before the scan finishes, so the scanned photos are appended
        // after it at index 1 onward.
        if (needCamera) {
            mDatas.add(new HuImage(true, R.mipmap.camera));
        }
        // Runs on scannedThread, so the folder query stays off the main thread. The lists that the
        // adapters show, the dialog and the adapter updates are changed back on mHandler.
        scannedHandler = new Handler(scannedThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final List<HuPhotoDirectory> allFolderList = PhotoTools.getAllPhotoFolder(HuAlbumActivity.this);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAllPhotoFolderList.clear();
                        mAllPhotoFolderList.addAll(allFolderList);
                        // The grid starts with the first folder's photos. This matches a later tap
                        // on folder 0, which also leaves mPhotoTargetFolder null.
                        if (allFolderList.size() > 0 && allFolderList.get(0).getPhotoList() != null) {
                            mDatas.addAll(allFolderList.get(0).getPhotoList());
                        }
                        // A dialog already dismissed in onDestroy makes this call do nothing.
                        mProgressDialog.dismiss();
                        directoryAdapter.notifyDataSetChanged();
                        albumAdapter.notifyDataSetChanged();
                        id_total_count.setText(mDatas.size() - (needCamera ? 1 : 0) + "张");
                    }
                });
            }
        };
        // The same code that onPause removes. A scan still waiting in the queue is dropped,
        // but one already running is not.
        scannedHandler.sendEmptyMessage(Config.MSG_SCANNED_IMAGE);

    }

    @Override
    public void onSelectedChanged(ArrayList<String> mSelectedImage) {
        if (mSelectedImage != null) {
            tv_selectedCount.setText(mSelectedImage.size() + "");
            mSelectedList.clear();
            mSelectedList.addAll(new HuImage().getImagesList(mSelectedImage));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scannedHandler != null) {
            scannedHandler.removeMessages(Config.MSG_SCANNED_IMAGE);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the in-memory image cache is freed here; the disk cache is cleared in onDestroy.
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearDiskCache();
        // Dismissed while the window still exists; the scan's posted dismiss is then a no-op.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (scannedThread != null) {
            // Stops the scan thread's looper, so no queued scan runs after the activity is gone.
            scannedThread.quit();
        }
        System.gc();
    }

    /**
     * Each image is compressed with its own listener, and the list is delivered once the success
     * count reaches its size. With 3 images, the third success calls callBackResult and resets the
     * count. A failure also resets the count, so a batch with any failure is not delivered from
     * here.
     */
    private void compressedImages(final ArrayList<HuImage> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            final int index = i;
            new CompressImageUtil().compressImageByPixel(photoList.get(i).getFilePath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccessed(String imgPath) {
                    UIHelper.HxLog("压缩后的第" + index + "个新图片--------->" + imgPath);
                    photoList.get(index).setCompressedFilePath(imgPath);
                    photoList.get(index).setCompressedSuccess(true);
                    count++;
                    if (count == photoList.size()) {
                        callBackResult(photoList);
                        count = 0;
                    }
                }

                @Override
                public void onCompressFailed(String msg) {
                    count = 0;
                    photoList.get(index).setCompressedSuccess(false);
                }
            });
        }
    }

    /**
     * 回调
     */
    protected void callBackResult(ArrayList<HuImage> photoList) {
        // The callback and request code are static values held by HaoUiUtil. A non-empty list goes
        // to onSuccess, and a null or empty one goes to onFail with the photo_list_empty text. The
        // activity is finished in every case, even when no callback is set.
        HaoUiUtil.OnHandleResultCallBack callback = HaoUiUtil.getmCallBack();
        int requestCode = HaoUiUtil.getRequestCode();
        if (callback != null) {
            if (photoList != null && photoList.size() > 0) {
                callback.onSuccess(requestCode, photoList);
            } else {
                callback.onFail(requestCode, getString(R.string.photo_list_empty));
            }
        }
        AppManager.getInstance().finishActivity(HuAlbumActivity.this);
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_TAKE_CROP) {
                ArrayList<HuImage> photoList = new ArrayList<>();
                // The camera result carries only the path chosen before the shot; the data intent
                // is not read.
                HuImage bean = new HuImage();
                bean.setFilePath(TEMP_IMAGE_PATH);
                photoList.add(bean);
                callBackResult(photoList);
            } else if (requestCode == Config.REQ_PREVIEW_WITHEDIT) {
                // The edit result reports whether the image was saved and gives its path. A save
                // in single mode returns that one file.
                boolean issaved = data.getBooleanExtra("IS_SAVED", false);
                String filePath = data.getStringExtra("SELECTED_IMAGE_PATH");
                ArrayList<HuImage> photoList = new ArrayList<>();
                //图片编辑成功，设置返回参数
                if (issaved) {
                    if (maxSize == 1) {
                        photoList.add(new HuImage(filePath));
                        callBackResult(photoList);
                    } else if (maxSize > 1) {

                    }
                    // The result is set with the launch intent, and the activity finishes after
                    // any saved edit, in either mode.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    //编辑结束，仅仅刷新下列表显示
                    albumAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void doCameraPermission() {
        super.doCameraPermission();
        // Runs the same camera flow as a tap on the camera cell once permission is in place.
        doTakePicture();
    }
}
