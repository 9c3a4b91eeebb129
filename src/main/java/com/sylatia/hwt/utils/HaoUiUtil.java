/*
 * Launches the album screen (HuAlbumActivity) in several selection modes and keeps the caller's
 * result callback and request code in static fields, which the getters expose to whatever code
 * later delivers the result. Each launching method first checks for external storage. Without it,
 * a toast is shown and the method returns before storing anything, so the previous launch's
 * callback and request code stay in place. A launch replaces the stored callback of its kind, so
 * only the most recent one is held. The class also compresses a list of images with one shared
 * completion count and deletes the edit-photo cache folder on a background thread.
 */
package com.sylatia.hwt.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sylatia.haoxilib.utils.CompressImageUtil;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.common.HuAlbumActivity;
import com.sylatia.hwt.bean.HuImage;
import com.sylatia.hwt.config.Config;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 描述：工具类
 */
public class HaoUiUtil {
    /**
     * Callback for the preview-style calls, openAblumToPreviewWithEdit and openPreviewWithEdit. It
     * is kept apart from mCallBack because its methods carry no request code.
     */
    private static OnHandleResultCallBackToSelected mCallBackToSelected;
    /**
     * Set by every album launcher that takes an OnHandleResultCallBack and replaced on each such
     * launch.
     */
    private static OnHandleResultCallBack mCallBack;
    /**
     * Holds the callback of the most recent compressedImages batch. The batch itself reports to
     * its own parameter, so this field only changes what getmCompressedCallBack returns.
     */
    private static OnCompressedCallBack mCompressedCallBack;
    /**
     * Request code of the last launch that stores one. openAblumToPreviewWithEdit passes its code
     * to the platform but leaves this field unchanged.
     */
    private static int mRequestCode;
    public static void setmCompressedCallBack(OnCompressedCallBack mCompressedCallBack) {
        HaoUiUtil.mCompressedCallBack = mCompressedCallBack;
    }

    public static OnCompressedCallBack getmCompressedCallBack() {

        return mCompressedCallBack;
    }

    public static OnHandleResultCallBackToSelected getmCallBackToSelected() {
        return mCallBackToSelected;
    }

    public static OnHandleResultCallBack getmCallBack() {

        return mCallBack;
    }

    public static void setOnHandleResultCallBack(OnHandleResultCallBack onHandleResultCallBack) {
        HaoUiUtil.mCallBack = onHandleResultCallBack;
    }

    public static int getRequestCode() {
        return mRequestCode;
    }

    /**
     * 描述：单选打开相册,返回图片路径
     *
     * @param activity
     * @param requestCode 请求码
     * @param callBack    必须不为null
     */
    public static void openAblumSingle(final Activity activity, int requestCode, String selectedImagePath, OnHandleResultCallBack callBack) {
        // Without external storage only a toast appears. callBack is never called, and the stored
        // callback and request code keep their earlier values.
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are stored before the album is started, and any later launch overwrites
        // them.
        mRequestCode = requestCode;
        mCallBack = callBack;
        Intent intent = new Intent(activity, HuAlbumActivity.class);
        intent.setAction(Config.ACTION_TYPE_SINGLE_CHOOSE);
        // In single-choose mode MAX_SIZE is fixed at 1, and the current choice is passed as one
        // path string, not as a HuImage list.
        intent.putExtra("MAX_SIZE", 1);
        intent.putExtra("SELECTED_IMAGE_PATH", selectedImagePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 描述：打开多选相册,并且带图片编辑功能,返回图片路径
     *
     * @param activity
     * @param maxCount          最大允许选择的图片的个数
     * @param alreadySelectSize 已经有图片的个数
     * @param photoList         图片路径列表,可传入已选择的图片列表
     * @param callBack
     */
    public static void openAblumMulti(final Activity activity, int requestCode, int maxCount, int alreadySelectSize, ArrayList<String> photoList, OnHandleResultCallBack callBack) {
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mRequestCode = requestCode;
        mCallBack = callBack;

        Intent intent = new Intent(activity, HuAlbumActivity.class);
        intent.setAction(Config.ACTION_TYPE_MULTI_EDIT);
        intent.putExtra("MAX_SIZE", maxCount);
        // Besides the two size limits, this overload turns preview, compression and the camera off
        // and BACKDIRECT on. openAblumMultiLatest sends none of these four extras.
        intent.putExtra("LAST_SIZE", alreadySelectSize);
        intent.putExtra("CANPREVIEW", false);
        intent.putExtra("NEEDCOMPRESS", false);
        intent.putExtra("NEEDEDCAMERA", false);
        intent.putExtra("BACKDIRECT", true);
        // The path strings are wrapped as HuImage objects by getImagesList, because the extra is a
        // parcelable list.
        intent.putParcelableArrayListExtra("SELECTED_IMAGE_PATHS", new HuImage().getImagesList(photoList));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 描述：打开多选相册,返回带有纠正后的图片的列表
     *
     * @param activity
     * @param maxCount       最大允许选择的图片的个数
     * @param photoList      图片路径列表,可传入已选择的图片列表
     * @param callBack
     */
    public static void openAblumMulti(final Activity activity, int requestCode, int maxCount, ArrayList<HuImage> photoList, OnHandleResultCallBack callBack) {
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mRequestCode = requestCode;
        mCallBack = callBack;
        Intent intent = null;
        // A null or empty list opens add mode with no selected-images extra. For example, size 0
        // gives ACTION_TYPE_MULTI_ADD, while size 2 gives ACTION_TYPE_MULTI_EDIT carrying those
        // two images.
        if (photoList == null || photoList.size() <= 0) {
            intent = new Intent(activity, HuAlbumActivity.class);
            intent.setAction(Config.ACTION_TYPE_MULTI_ADD);
        } else {
            intent = new Intent(activity, HuAlbumActivity.class);
            intent.setAction(Config.ACTION_TYPE_MULTI_EDIT);
            intent.putParcelableArrayListExtra("SELECTED_IMAGE_PATHS", photoList);
        }

        intent.putExtra("MAX_SIZE", maxCount);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Fully configurable launcher: the four flags are forwarded as extras, and together with
     * photoList they choose the action.
     */
    public static void openAblumMultiChoose(final Activity activity, int requestCode, int maxCount, boolean canPreViewPhoto, boolean needCompress, boolean backDirect, boolean needCamera, ArrayList<HuImage> photoList, OnHandleResultCallBack callBack) {
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mRequestCode = requestCode;
        mCallBack = callBack;
        Intent intent = null;
        // backDirect takes precedence: it uses the single-choose action and passes the existing
        // list even when the list is not empty. Otherwise a non-empty list is opened for editing.
        if (backDirect) {
            intent = new Intent(activity, HuAlbumActivity.class);
            intent.setAction(Config.ACTION_TYPE_SINGLE_CHOOSE);
            intent.putParcelableArrayListExtra("SELECTED_IMAGE_PATHS", photoList);
        } else if (photoList == null || photoList.size() <= 0) {
            intent = new Intent(activity, HuAlbumActivity.class);
            intent.setAction(Config.ACTION_TYPE_MULTI_ADD);
        } else {
            intent = new Intent(activity, HuAlbumActivity.class);
            intent.setAction(Config.ACTION_TYPE_MULTI_EDIT);
            intent.putParcelableArrayListExtra("SELECTED_IMAGE_PATHS", photoList);
        }

        // These extras are added after every branch, so the album receives the flags whichever
        // action was chosen.
        intent.putExtra("MAX_SIZE", maxCount);
        intent.putExtra("CANPREVIEW", canPreViewPhoto);
        intent.putExtra("NEEDCOMPRESS", needCompress);
        intent.putExtra("NEEDEDCAMERA", needCamera);
        intent.putExtra("BACKDIRECT", backDirect);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started with startActivity, so requestCode is only kept in mRequestCode and is never
        // handed to the platform.
        activity.startActivity(intent);
    }


    /**
     * 描述：打开多选相册,返回带有纠正后的图片的列表
     *
     * @param activity
     * @param maxCount  最大允许选择的图片的个数
     * @param photoList 图片路径列表,可传入已选择的图片列表
     * @param callBack
     */
    public static void openAblumMultiWithEdit(final Activity activity, int requestCode, int maxCount, ArrayList<String> photoList, OnHandleResultCallBack callBack) {
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mRequestCode = requestCode;
        mCallBack = callBack;
        Intent intent = null;
        // Same add/edit choice as the HuImage overload, but the existing selection arrives as
        // paths and is wrapped via getImagesList only in edit mode.
        if (photoList == null || photoList.size() <= 0) {
            intent = new Intent(activity, HuAlbumActivity.class);
            intent.setAction(Config.ACTION_TYPE_MULTI_ADD);
        } else {
            intent = new Intent(activity, HuAlbumActivity.class);
            intent.setAction(Config.ACTION_TYPE_MULTI_EDIT);
            intent.putParcelableArrayListExtra("SELECTED_IMAGE_PATHS", new HuImage().getImagesList(photoList));
        }
        intent.putExtra("MAX_SIZE", maxCount);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 空实现
     * @param activity 上下文
     * @param action 预览或者相册的Action
     * @param maxCount 最大张数
     * @param photoList 已选中的图片List
     * @param isOriginal 是否选中原图按钮
     */
    public static void openImageSelectedActivity(final Activity activity, String action, int maxCount, ArrayList<HuImage> photoList,boolean isOriginal){


    }

    /**
     * 在相册中点击原图进入预览
     * @param activity 上下文
     * @param action 预览或者相册的Action
     * @param maxCount 最大张数
     * @param photoList 已选中的图片List
     */
    public static void openAblumToPreviewWithEdit(final Activity activity,String action, int maxCount, ArrayList<HuImage> photoList,int requestCode,OnHandleResultCallBackToSelected callBack) {

        // Unlike the other launchers, this one stores only mCallBackToSelected and leaves
        // mRequestCode and mCallBack untouched. It takes its action from the caller and adds no
        // NEW_TASK flag.
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mCallBackToSelected = callBack;
        Intent intent = new Intent(activity, HuAlbumActivity.class);
        intent.setAction(action);
        intent.putExtra("MAX_SIZE", maxCount);
        intent.putParcelableArrayListExtra("SELECTED_IMAGE_PATHS", photoList);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 仅保存回调，不打开页面
     * @param activity 上下文
     * @param action 预览或者相册的Action
     * @param position 位置
     * @param urlList 网络图片路径
     * @param photoList 已点中的图片集合
     * @param requestCode
     * @param callBack 回调
     */
    public static void openPreviewWithEdit(final Activity activity, String action, int position,String[] urlList, ArrayList<HuImage> photoList,int requestCode,OnHandleResultCallBackToSelected callBack) {

        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mCallBackToSelected = callBack;
    }

    /**
     * 描述：打开多选编辑相册,返回图片路径
     *
     * @param activity
     * @param maxCount          最大允许选择的图片的个数
     * @param alreadySelectSize 已经有图片的个数
     * @param photoList         图片路径列表,可传入已选择的图片列表
     * @param callBack
     */
    public static void openAblumMultiLatest(final Activity activity, int requestCode, int maxCount, int alreadySelectSize, ArrayList<String> photoList, OnHandleResultCallBack callBack) {
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        mRequestCode = requestCode;
        mCallBack = callBack;

        // This call always uses edit mode, even for an empty list, and sends only MAX_SIZE,
        // LAST_SIZE and the selected list.
        Intent intent = new Intent(activity, HuAlbumActivity.class);
        intent.setAction(Config.ACTION_TYPE_MULTI_EDIT);
        intent.putExtra("MAX_SIZE", maxCount);
        intent.putExtra("LAST_SIZE", alreadySelectSize);
        intent.putParcelableArrayListExtra("SELECTED_IMAGE_PATHS", new HuImage().getImagesList(photoList));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 描述：抛出接口，回调返回结果
     */
    public interface OnHandleResultCallBack {
        /**
         * onSuccess receives the processed HuImage list together with a request code.
         */
        void onSuccess(int requestCode, ArrayList<HuImage> photoList);

        void onFail(int requestCode, String errorMsg);
    }

    /**
     * 描述：抛出接口，回调返回结果
     */
    public interface OnHandleResultCallBackToSelected{
        /**
         * Same two outcomes as OnHandleResultCallBack but without a request code, matching the
         * preview-style calls that store this type.
         */
        void onSuccess(ArrayList<HuImage> photoList);

        void onFail(String errorMsg);
    }

    // 图片压缩
    public static void compressedImages(final ArrayList<HuImage> photoList, final OnCompressedCallBack onCompressedCallBack) {
        // Starts one compression per image and reports once to this batch's callback, after every
        // image has finished. Success or fail is chosen by whichever image finishes last, so check
        // each image's compressed flag. With an empty list no callback ever fires.
        mCompressedCallBack =onCompressedCallBack;
        // Completion counter of this batch only, so overlapping batches do not mix.
        final int[] count = {0};
        for (int i = 0; i < photoList.size(); i++) {
            // The index is copied to a final local so that each listener writes back to its own
            // image.
            final int index = i;
            CompressImageUtil imageUtil = new CompressImageUtil();
            imageUtil.compressImageByPixel(photoList.get(i).getFilePath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccessed(String imgPath) {
                    UIHelper.HxLog("压缩后的第" + index + "个新图片--------->" + imgPath);
                    photoList.get(index).setCompressedFilePath(imgPath);
                    photoList.get(index).setCompressedSuccess(true);
                    count[0]++;
                    // Example with three images: images 0 and 1 fail, then image 2 succeeds last.
                    // count reaches 3 inside the success listener, so onCompressedSuccess fires
                    // even though two images carry a false flag.
                    if (count[0] == photoList.size()) {
                        if (onCompressedCallBack != null) {
                            onCompressedCallBack.onCompressedSuccess(photoList);
                        }
                    }
                }

                @Override
                public void onCompressFailed(String msg) {
                    count[0]++;
                    photoList.get(index).setCompressedSuccess(false);
                    if (count[0] == photoList.size()) {
                        if (onCompressedCallBack != null) {
                            onCompressedCallBack.onCompressedFail(photoList);
                        }
                    }
                }
            });
        }
    }

    public interface OnCompressedCallBack {
        /**
         * Both methods receive the same list that was passed in, with each image's compressed path
         * and flag updated in place.
         */
        void onCompressedSuccess(ArrayList<HuImage> photoList);

        void onCompressedFail(ArrayList<HuImage> photoList);
    }

    /**
     * Deletion runs on a new thread, so the method returns before the folder is gone. An
     * IOException is only printed, and nothing happens when the folder getter returns null.
     */
    public static void cleanCacheFile() {
        if (Config.getEditPhotoCacheFolder() != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        FileUtils.deleteDirectory(Config.getEditPhotoCacheFolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
