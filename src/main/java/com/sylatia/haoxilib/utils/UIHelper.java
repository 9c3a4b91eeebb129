/*
 * Static helpers for the UI layer: debug logging, toasts, starting activities from any Context,
 * MaterialDialog builders, network and storage checks, file hashing, map navigation intents,
 * ImageLoader calls, window dimming, view sizing and the system crop intent. Every intent goes
 * through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The dialog
 * methods build on each other: showConfirm uses the titled alert, which uses the message-only one.
 * setWindowAlpha and removeWindowAlpha form a pair around a popup, as PickerView uses them.
 */
package com.sylatia.haoxilib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.sylatia.haoxilib.bean.SavedPicture;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.hwt.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 界面相关的常用方法：日志、跳转、对话框、图片、地图导航等
 */
public class UIHelper {

    private static final String TAG = "haoxilib";

    public static void HxLog(String msg) {
        HxLog(TAG, msg);
    }

    public static void HxLog(String tag, String msg) {
        // String.valueOf turns a null message into "null" instead of passing null to Log.d.
        Log.d(tag, String.valueOf(msg));
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity needs the new-task flag, or
        // the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, null, bundle);
    }

    public static void startActivity(Context context, Class<?> cls, String action) {
        startActivity(context, cls, action, null);
    }

    public static void startActivity(Context context, Class<?> cls, String action, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // Extras are copied only when a bundle is given; the overloads above pass null for what
        // they leave out.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void callPhoneStartActivity(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 只有提示文字的对话框，尚未显示
     */
    public static MaterialDialog showAlertDialog(Context context, String msg) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(msg, Gravity.CENTER);
        return dialog;
    }

    /**
     * 显示带确定按钮的对话框，确定时先关闭再回调
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String msg, final onSureClickListener listener) {
        // Reuses the message-only dialog so the centred message looks the same in every variant.
        final MaterialDialog dialog = showAlertDialog(context, msg);
        dialog.setTitle(title);
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback; with a null listener the button only closes the
                // dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSureClick();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    public static void showAlert(Context context, String msg) {
        // Empty title and no listener, so the button just closes the dialog.
        showAlertDialog(context, "", msg, null);
    }

    /**
     * 显示带确定、取消按钮的对话框
     */
    public static MaterialDialog showConfirm(Context context, String msg, onSureClickListener listener) {
        // showAlertDialog has already shown the dialog, so the cancel button is added to a dialog
        // that is already visible.
        final MaterialDialog dialog = showAlertDialog(context, "", msg, listener);
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 以view为内容的对话框，尚未显示
     */
    public static MaterialDialog showMaterialDialog(Context context, String title, View view) {
        return new MaterialDialog(context).setTitle(title).setContentView(view);
    }

    public static boolean isNetwork(Context context) {
        // getActiveNetworkInfo is null when no network is active, which counts as not connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isInstallByread(String packageName) {
        // Returns whether the data directory path built from packageName exists.
        return new File("/data/data/" + packageName).exists();
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            // Missing application meta-data, a missing key and a failed lookup all give an empty
            // string.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getFileMD5(File file) {
        MessageDigest md = MD5Utils.digest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; the 8 KB buffer keeps memory
            // use flat for large files.
            for (int n; (n = in.read(buffer)) > 0; ) {
                md.update(buffer, 0, n);
            }
        } catch (Exception e) {
            return "";
        }
        // Same 32-character lowercase format as MD5Utils.md5, so file and string hashes can be
        // compared directly.
        return MD5Utils.hex(md);
    }

    /**
     * 高德地图App导航到目的地
     */
    public static void openGaoDeMap(Context context, String name, String lat, String lng) {
        // Only the name is URI-encoded; lat and lng go into the query exactly as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
        // setPackage limits the intent to that one app; if the app is not installed, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage("com.autonavi.minimap");
        start(context, intent);
    }

    /**
     * 百度地图App驾车导航到目的地
     */
    public static void openBaiduMap(Context context, String name, String region, String lat, String lng) {
        // The destination is latitude,longitude followed by the encoded name, with gcj02
        // coordinates and driving mode.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?region=" + Uri.encode(region)
                + "&destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving"));
        // Bound to a single package the same way, so this throws ActivityNotFoundException when
        // that app is missing.
        intent.setPackage("com.baidu.BaiduMap");
        start(context, intent);
    }

    /**
     * 浏览器打开高德网页导航，起点为"0","0"时由网页定位
     */
    public static void openGaodeWebMap(Context context, String name, String fromLat, String fromLng, String toLat, String toLng) {
        // Only fromLat is compared with "0", and the web parameters put longitude first: fromLat
        // "31.2" and fromLng "121.5" give from=121.5,31.2&.
        String from = "0".equals(fromLat) ? "" : "from=" + fromLng + "," + fromLat + "&";
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("http://uri.amap.com/navigation?" + from + "to=" + toLng + "," + toLat
                + "," + Uri.encode(name) + "&mode=car&src=" + context.getPackageName())));
    }

    public static void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    public static void displayImage(String uri, ImageView imageView, int width, int height) {
        // ImageSize asks the loader to decode close to width x height instead of the view's
        // measured size.
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), null, new ImageSize(width, height), null, null);
    }

    /**
     * 加载网络图片，defaultRes为加载中和失败时的图片
     */
    public static void setImageView(String url, ImageView imageView, int defaultRes) {
        // One placeholder serves for loading, an empty URL and failure; memory and disk caching
        // are both on for this call.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void setWindowAlpha(Activity activity) {
        // 0.7 dims the whole window behind a popup; removeWindowAlpha puts it back to 1.
        windowAlpha(activity, 0.7f);
    }

    public static void removeWindowAlpha(Activity activity) {
        windowAlpha(activity, 1f);
    }

    private static void windowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The attributes must be set back on the window for the new alpha to take effect.
        activity.getWindow().setAttributes(params);
    }

    /**
     * 整行宽、heightDp高的色块，用作分隔线或间隔
     */
    public static View addLine(Context context, int colorRes, float heightDp) {
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(colorRes));
        // Height is converted from dp; for example, 1dp at density 2 gives 2px.
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, heightDp)));
        return line;
    }

    /**
     * 网格每列宽度(px)，边距和间距单位为dp
     */
    public static int getGridItemWidth(Context context, int columns, int marginLeft, int marginRight, int spacing) {
        // Margins and gaps are summed in dp and converted once: at 1080px, 3 columns, margins 10dp
        // and 10dp, spacing 5dp, density 3, 30dp gives 90px, and (1080-90)/3 = 330px per column.
        int width = context.getResources().getDisplayMetrics().widthPixels
                - DisplayUtil.dip2px(context, marginLeft + marginRight + spacing * (columns - 1));
        return width / columns;
    }

    /**
     * 调用系统剪裁，结果以requestCode 0返回，剪裁后的图片保存在返回的路径
     */
    public static SavedPicture startActionCrop(Activity activity, Uri uri, int outputX, int outputY, int aspectX, int aspectY) {
        // Only a path is built here; the crop output is written to it through EXTRA_OUTPUT.
        File output = new File(Config.getEditPhotoCacheFolder(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // return-data false keeps the cropped bitmap out of the result intent; the file named in
        // EXTRA_OUTPUT holds it instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        // The request code is fixed at 0, so onActivityResult must recognise crop results by that
        // code.
        activity.startActivityForResult(intent, 0);
        return new SavedPicture(output.getAbsolutePath());
    }

    /**
     * Callback for the confirm button of showAlertDialog and showConfirm.
     */
    public interface onSureClickListener {
        void onSureClick();
    }
}
