/*
 * Shows the logged-in user's profile for editing the nickname and avatar, and sends the user to
 * phone binding when no phone is set. initData caches the login user and calls loadData, which
 * fetches the detail from the server, fills qiniufilepath and phone, and updates the views. An
 * avatar pick goes album, then crop, then onActivityResult, which compresses the cropped file and
 * stores its local path in qiniufilepath. Saving checks phone, avatar and name in that order. If
 * the avatar differs from the login user's, it is uploaded first and replaced by the returned URL
 * before DoSaveMyInfo is sent. A successful save reloads the data without a dialog.
 */
package com.sylatia.hwt.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.bean.SavedPicture;
import com.sylatia.haoxilib.utils.CompressImageUtil;
import com.sylatia.haoxilib.utils.DialogHelper;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.bean.HuImage;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.net.UserApiClientBiz;
import com.sylatia.hwt.ui.image.ImagePagerActivity;
import com.sylatia.hwt.utils.HaoUiUtil;
import com.sylatia.hwt.utils.PermissionUtil;
import com.sylatia.hwt.utils.ToastUtils;
import com.sylatia.hwt.utils.UploadImageHelp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息编辑
 */
public class UserInfoEditActivity extends AppBaseActivity {

    /**
     * Request code handed to the album picker in doSDCardPermission.
     */
    private static final int REQ_CHOOSE = 0x110;
    private static final int REQ_READ_FILE = 0x112;
    private RoundedImageView iv_avator;
    private User loginUser;
    private EditText et_name;
    private TextView tv_telephone;

    private ArrayList<HuImage> picturesList;
    /**
     * Current avatar location: the server value after loadData or an upload, or a local file path
     * after a crop; empty means the user has no avatar yet and blocks saving.
     */
    private String qiniufilepath;
    /**
     * Phone from the server detail or, on resume, from the login user; empty makes validateBind
     * show the bind prompt.
     */
    private String phone;
    /**
     * Stays true until initData runs, so onResume refreshes the phone from the logged-in user only
     * after the first load has started.
     */
    private boolean isfirst = true;//标识页面是否第一次加载



    /**
     * Result descriptor returned when the crop is started; onActivityResult reads the cropped file
     * path from it and gives up with a toast while it is null.
     */
    private SavedPicture bean;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_info_edit);
        initHeader(R.string.title_user_info,R.string.btn_save,savedClickListener);
        iv_avator = (RoundedImageView) findViewById(R.id.iv_avator);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);

    }

    @Override
    protected void addEvent() {

        //选择头像
        iv_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no avatar yet, the picker opens directly; otherwise a choice dialog offers
                // index 0 to view the current avatar full screen and index 1 to pick a new one.
                if(StringUtils.isEmpty(qiniufilepath)) {
                    handleAblum();
                }else {
                    DialogHelper.getSelectDialog(UserInfoEditActivity.this, getResources().getStringArray(R.array.choose_picture), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                Bundle bundle = new Bundle();
                                // The pager gets a one-element array and starts at its only image.
                                bundle.putStringArray("image_urls", new String[]{qiniufilepath});
                                bundle.putInt("image_index", 0);
                                UIHelper.startActivity(UserInfoEditActivity.this, ImagePagerActivity.class, bundle);
                            } else if (which == 1) {
                                handleAblum();
                            }
                        }
                    }).show();
                }
            }
        });

        //手机绑定
        tv_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validateBind();
            }
        });
    }

    private void handleAblum(){
        // Once the read permission is held, doSDCardPermission opens the album; otherwise the
        // permission is requested with Config.REQ_READ_IMAGE.
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
            doSDCardPermission();
        }else{
            PermissionUtil.requestPermission(this,Config.REQ_READ_IMAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    @Override
    protected void doSDCardPermission() {
        super.doSDCardPermission();

        // Allows one picture and passes the previous picturesList to the picker; success crops the
        // first returned file and failure only shows the message.
        HaoUiUtil.openAblumMultiChoose(this, REQ_CHOOSE, 1, false, false, true,true, picturesList, new HaoUiUtil.OnHandleResultCallBack() {
            @Override
            public void onSuccess(int requestCode, ArrayList<HuImage> photoList) {
                picturesList = photoList;
                String filePath = picturesList.get(0).getFilePath();

                // Keeping the returned SavedPicture in bean is what lets onActivityResult locate
                // the cropped output later.
                bean = UIHelper.startActionCrop(UserInfoEditActivity.this, Uri.fromFile(new File(filePath)), 200, 200, 1, 1);
            }

            @Override
            public void onFail(int requestCode, String errorMsg) {
                ToastUtils.toast(errorMsg);
            }
        });
    }

    @Override
    protected void initData() {
        // Cached so the save step has a user id and a stored avatar to compare against, even
        // before any resume.
        loginUser = AppContext.getInstance().getLoginUser();
        isfirst = false;
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isfirst) {
            if (AppContext.getInstance().isLogined()) {//已登录
                loginUser = AppContext.getInstance().getLoginUser();
                // Only the phone can change while this screen is away (LoginBindActivity); the
                // avatar and name keep the user's unsaved choice from the picker and the field.
                phone = loginUser.getPhone();
                tv_telephone.setText(phone);
            }
        }
    }

    /**
     * showProgress true shows and dismisses a progress dialog. The refresh after a save passes false,
     * because saveUserInfo has already dismissed its own dialog.
     */
    private void loadData(final boolean showProgress) {
        if (!UIHelper.isNetwork(UserInfoEditActivity.this)) {
            showFailMsg("当前网络不可用，请检查网络连接");
        } else {
            if (showProgress)
                showProgress();
            UserApiClientBiz.getInstance().getMyDetail(this, new UserApiClientBiz.OnGetUserDetailListener() {
                @Override
                public void onComplete() {
                    if (showProgress) {
                        dismissProgress();
                    }
                }

                @Override
                public void onFail(HaoResult results) {
                    if (showProgress) {
                        dismissProgress();
                    }
                }

                @Override
                public void onGetUserDetail(User user) {
                    // Server values replace any local edits, so after a save the screen shows what
                    // was actually stored.
                    qiniufilepath = user.getAvator();
                    phone = user.getPhone();
                    //设置UI数据
                    setUserData(user);
                    // Called after every load, so a user without a phone is prompted as soon as
                    // the detail arrives.
                    validateBind();
                }
            });
        }
    }

    /**
     * 验证是否已绑定手机号
     */
    private boolean validateBind() {
        // The dialog does not block; the method returns false at once and callers just stop, while
        // confirming opens LoginBindActivity, after which onResume picks up the new phone.
        if (StringUtils.isEmpty(phone)) {
            UIHelper.showAlertDialog(UserInfoEditActivity.this, "", getResources().getString(R.string.bind_please), new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    //跳转绑定手机号
                    UIHelper.startActivity(UserInfoEditActivity.this, LoginBindActivity.class);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 设置数据
     */
    private void setUserData(User tempUser) {
        et_name.setText(tempUser.getNickName());
        tv_telephone.setText(tempUser.getPhone());
        // The image comes from qiniufilepath rather than the passed user, so the field must be set
        // before this call, as onGetUserDetail does.
        UIHelper.setImageView(qiniufilepath, iv_avator,R.mipmap.default_avatar);
    }

    /**
     * 数据提交点击事件
     */
    private View.OnClickListener savedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Checks run in a fixed order and stop at the first failure: missing phone shows the
            // bind dialog, then a missing avatar, then an empty name each show a toast.
            if (validateBind()) {
                if (StringUtils.isEmpty(qiniufilepath)) {
                    ToastUtils.toast(R.string.info_photo);
                } else if (StringUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.toast(R.string.info_name);
                } else {
                    showProgress(getResources().getString(R.string.userinfo_saving));
                    // Re-read so the comparison uses the latest stored avatar; if there is no
                    // login user, the avatar is treated as unchanged and the save goes straight
                    // out.
                    loginUser = AppContext.getInstance().getLoginUser();
                    // Example: right after loadData, qiniufilepath equals the stored avatar, so
                    // only the name is saved; after a crop it holds a local file path, which
                    // differs, so the file is uploaded first.
                    if (loginUser != null && !qiniufilepath.equals(loginUser.getAvator())) {
                        //如果更换了头像
                        uploadAvator();
                    } else {
                        saveUserInfo();
                    }
                }
            }

        }
    };

    /**
     * 上传头像
     */
    private void uploadAvator() {
        // Reuses the progress dialog already shown by the save click. On success the local path is
        // replaced by the uploaded URL, so saveUserInfo sends a URL, not a file path.
        UploadImageHelp.uploadImg(progressDialog, qiniufilepath, new UploadImageHelp.OnUploadImageListener() {
            @Override
            public void onSuccess(String imgUrl) {
                qiniufilepath = imgUrl;
                UIHelper.setImageView(qiniufilepath, iv_avator, R.mipmap.default_avatar);
                saveUserInfo();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.toast(errorMsg);
            }
        });
    }


    /**
     * 提交数据
     */
    private void saveUserInfo() {
        // Sends id and nickname always, and avatar only when it differs from the login user's
        // stored avatar.
        Map<String, Object> params = new HashMap<>();
        params.put("id", loginUser.getIdString());
        params.put("nickname", et_name.getText().toString());
        if (loginUser != null && !qiniufilepath.equals(loginUser.getAvator())) {
            params.put("avatar", qiniufilepath);
        }
        requestData("DoSaveMyInfo", params, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult responseInfo) {
                dismissProgress();
                ToastUtils.toast(R.string.save_success);
                // False because the progress dialog was dismissed just above, so the refresh runs
                // silently.
                loadData(false);
            }

            @Override
            public void onFail(HaoResult responseInfo) {
                dismissProgress();
                super.onFail(responseInfo);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first; only a successful result with request code 0 is handled below.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            if(bean == null){
                ToastUtils.toast("操作失败，请重新尝试");
                return;
            }
            UIHelper.HxLog("剪裁后的地址：" + bean.getProtraitPath());
            UIHelper.HxLog("文件大小："+FileUtils.getFileSizeKb(bean.getProtraitPath()));

            File file = new File(bean.getProtraitPath());
            // Needs both a non-empty path and an existing file. The cropped image is previewed at
            // once, then compressed, and only a successful compression updates qiniufilepath.
            if(!StringUtils.isEmpty(bean.getProtraitPath()) && file.exists()){
                UIHelper.displayImage("file://" + bean.getProtraitPath(), iv_avator);
                //压缩图片
                new CompressImageUtil().compressImageByPixel(bean.getProtraitPath(), new CompressImageUtil.CompressListener() {
                    @Override
                    public void onCompressSuccessed(String filePath) {
                        // The cropped and the compressed path both go to
                        // FileUtils.getResultImagePath, and its result becomes the avatar to
                        // upload on save.
                        String resultImgPath = FileUtils.getResultImagePath(bean.getProtraitPath(), filePath);
                        qiniufilepath = resultImgPath;
                        UIHelper.displayImage("file://" + resultImgPath, iv_avator);
                    }

                    @Override
                    public void onCompressFailed(String error) {
                        ToastUtils.toast("图片压缩失败，请重新尝试");
                    }
                });
            }else {
                // A missing cropped file is only logged; the user sees no message and the avatar
                // stays unchanged.
                UIHelper.HxLog("图片处理失败，请重新尝试");
            }

        }
    }

}
