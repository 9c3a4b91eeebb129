/*
 * Uploads a local image to Qiniu storage in two steps. First it sends the file's MD5, size and
 * format to the server to get an upload token, server address and preview URL. If the reply says
 * the file is already stored, the preview URL is reported at once. Otherwise a background task
 * decodes the file to a bitmap, posts it with the token, and reports the urlPreview from the
 * upload reply. The progress dialog cpd is dismissed here only on failure paths, and success paths
 * leave it showing for the caller.
 */
package com.sylatia.hwt.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.QiniuConnect;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.ImageUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：--七牛上传工具类
 *
 */
public class UploadImageHelp {
    private static final String TAG_UPDATE = "tag_update";

    /**
     * 描述：上传图片回调接口
     *
     */
    public interface OnUploadImageListener {

        /**
         * Receives the preview URL of the stored file.
         */
        void onSuccess(String url);
        void onFail(String msg);

    }

    /**
     * 描述：上传图片方法
     * @param cpd  网络请求loading框
     * @param localImgPath 要上传的文件的路径
     * @param onUploadImageListener 上传图片完成的回调函数
     *
     */
    public static void uploadImg(final MyProgressDialog cpd, final String localImgPath, final OnUploadImageListener onUploadImageListener){
       // An empty path or a missing file only shows the same toast and returns. cpd is not
       // dismissed and the listener is not called.
       if(StringUtils.isEmpty(localImgPath)){
           ToastUtils.toast("文件不存在");
            return;
        }
        final File imgFile = new File(localImgPath);
        if (!imgFile.exists()){
            ToastUtils.toast("文件不存在");
            return;
        }else {
           Map<String,Object> params = new HashMap<String,Object>();
           // The MD5 and size let the server recognise a file it already holds. The size is sent
           // as a string.
           params.put("md5", UIHelper.getFileMD5(imgFile));
           params.put("filesize", imgFile.length()+"");
           params.put("filetype",FileUtils.getFileFormat(localImgPath));
           QiniuConnect.requestGetUploadTokenForQiniu(params, new HaoResultHttpResponseHandler() {

               @Override
               public void onFail(HaoResult res) {
                   super.onFail(res);
                   cpd.dismiss();
                   ToastUtils.toast(res.errorStr);
               }

               @Override
               public void onSuccess(HaoResult res) {
                   try {
                       // Any missing key makes get return null and the next call throw. That is
                       // caught below, which dismisses cpd without calling the listener.
                       JsonObject results = res.results.getAsJsonObject();
                       final String uploadToken = results.get("uploadToken").getAsString();
                       final String uploadServer = results.get("uploadServer").getAsString();
                       final String qiniufilepath = results.get("urlPreview").getAsString();
                       boolean isFileExistInQiniu = results.get("isFileExistInQiniu").getAsBoolean();

                       // The server address is checked before the token, and each missing value
                       // shows its own toast.
                       if (StringUtils.isEmpty(uploadServer)){
                           cpd.dismiss();
                           ToastUtils.toast("上传地址不存在！");
                           return;
                       }
                       if (StringUtils.isEmpty(uploadToken)){
                           cpd.dismiss();
                           ToastUtils.toast("上传Token不存在！");
                           return;
                       }
                       // If the file already exists on Qiniu, the upload is skipped and the
                       // preview URL from this reply is used.
                       if (!isFileExistInQiniu){
                           AsyncTask<String, String, Map<String,Object>> up2q = new AsyncTask<String, String, Map<String,Object>>() {

                               @Override
                               protected void onPreExecute() {
                                   super.onPreExecute();
                               }

                               @Override
                               protected Map<String,Object> doInBackground(String... params) {
                                   Map<String, String> paraMap = new HashMap<String, String>();
                                   paraMap.put("token", uploadToken);
                                   // The bitmap is decoded inside doInBackground, so reading the
                                   // file stays off the main thread.
                                   Bitmap bitmap = ImageUtils.getBitmapByPath(imgFile.getPath());
                                   Map<String, Object> result = null;
                                   // A failed upload is printed and answers null, which
                                   // onPostExecute reports through onFail.
                                   try{
                                       result = UpData.upPicAndTextForPost1(uploadServer, paraMap, bitmap );
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                                   return result;
                               }

                               @Override
                               protected void onPostExecute(Map<String,Object> result) {
                                   super.onPostExecute(result);
                                   // The raw upload reply is logged before it is checked.
                                   Log.e("result", result+"");
                                   try{
                                       // A null or empty result dismisses cpd and is reported
                                       // through onFail.
                                       if (result!=null&&result.size()>0){
                                           // String concatenation turns a missing key into the
                                           // text "null", which is not empty, so uploadImgSuccess
                                           // still passes it to the listener.
                                           String qiniufilepath=result.get("urlPreview")+"";
                                           UIHelper.HxLog("图片上传成功：" + qiniufilepath);
                                           uploadImgSuccess(qiniufilepath,onUploadImageListener);
                                       }else{
                                           cpd.dismiss();
                                           if(onUploadImageListener != null){
                                               onUploadImageListener.onFail("上传失败");
                                           }
                                       }
                                   }catch(Exception e){
                                       e.printStackTrace();
                                       // This exception path calls onFail without dismissing cpd.
                                       if(onUploadImageListener != null){
                                           onUploadImageListener.onFail("操作异常，请重新尝试");
                                       }
                                   }

                               }
                           };
                           // execute runs doInBackground off the main thread and delivers
                           // onPostExecute back on it.
                           up2q.execute();
                       }else{//七牛上已经存在
                           // The preview URL here comes from the token reply, not from an upload.
                           uploadImgSuccess(qiniufilepath, onUploadImageListener);
                       }
                   } catch (Exception e) {
                       cpd.dismiss();
                       e.printStackTrace();
                   }
               }
           }, AppContext.getInstance().getApplicationContext());

       }

        return ;

    }


    //上传成功
    public static void uploadImgSuccess(String successFileUrl,OnUploadImageListener onUploadImageListener) {
        // An empty URL returns silently, so neither onSuccess nor onFail reaches the caller.
        if(StringUtils.isEmpty(successFileUrl)){
            return;
        }
        if(onUploadImageListener != null){
            onUploadImageListener.onSuccess(successFileUrl);
        }
    }


}
