/*
 * Runs a phone-number account screen with three modes: login and register, switched by tabs on
 * vs_parent, and forgot-password, switched by vs_content. A single TextSwitcher submit button
 * serves all three modes and dispatches on isForgetPwd, the visible vs_content child and
 * isLoginView. Each mode validates its inputs and then calls requestData with an action name and a
 * callback that hides the progress shown before the call. Third-party login chains platform
 * button, then OAuth verification, then profile fetch, then the DoLoginByOtherWay request.
 * addEvent uses fields bound in initView, so initView must run first.
 */
package com.sylatia.hwt.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.UserResult;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.MD5Utils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.activity.common.APIChangeActivity;
import com.sylatia.hwt.bean.APIServer;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.event.UserEvent;
import com.sylatia.hwt.utils.CountTimer;
import com.sylatia.hwt.utils.EditTextUtils;
import com.sylatia.hwt.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AppBaseActivity {

    @BindView(R.id.chk_eye)
    CheckBox chk_eye;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.ll_otherway)
    LinearLayout ll_otherway;
    @BindView(R.id.rl_otherway)
    RelativeLayout rl_otherway;
    @BindView(R.id.ivbtn_qq)
    ImageButton ivbtn_qq;
    @BindView(R.id.ivbtn_wechat)
    ImageButton ivbtn_wechat;
    @BindView(R.id.ivbtn_sina)
    ImageButton ivbtn_sina;
    @BindView(R.id.vs_content)
    ViewSwitcher vs_content;
    @BindView(R.id.vs_parent)
    ViewSwitcher vs_parent;
    @BindView(R.id.tab_login)
    TextView tab_login;
    @BindView(R.id.tab_register)
    TextView tab_register;
    @BindView(R.id.tv_login_line)
    TextView tv_login_line;
    @BindView(R.id.tv_register_line)
    TextView tv_register_line;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.et_register_pwd)
    EditText et_register_pwd;
    @BindView(R.id.btn_vcode)
    Button btn_vcode;
    @BindView(R.id.chk_register_eye)
    CheckBox chk_register_eye;
    @BindView(R.id.tv_submit)
    TextSwitcher tv_submit;
    @BindView(R.id.et_for_phone)
    EditText et_for_phone;
    @BindView(R.id.et_for_vcode)
    EditText et_for_vcode;
    @BindView(R.id.et_for_pwd)
    EditText et_for_pwd;
    @BindView(R.id.btn_for_vcode)
    Button btn_for_vcode;
    @BindView(R.id.chk_for_eye)
    CheckBox chk_for_eye;
    @BindView(R.id.ivbtn_back)
    ImageButton ivbtnBack;

    @BindView(R.id.btn_apileft)       //隐藏功能：测试接口
    Button btn_apileft;
    @BindView(R.id.btn_apiright)
    Button btn_apiright;
    /**
     * This is the target sequence for the left/right test buttons; clickedmstr collects the taps
     * made so far.
     */
    private String clickedstr = "左左右右左右右左";
    private String clickedmstr = "";

    /**
     * This flag is true while vs_parent shows the login layout. loginTab and registerTab only act
     * on a change of this flag and pair showPrevious with showNext, so the flag and the switcher
     * stay in step.
     */
    private boolean isLoginView = true;
    /**
     * Indexes 0, 1 and 2 hold the empty-phone, empty-code and empty-password messages.
     * doForgetContent passes the whole array alongside its three fields in that same order.
     */
    private int[] errorMsgs = new int[]{
            R.string.register_empty_phone,
            R.string.register_empty_vcode,
            R.string.register_empty_pwd};

    private String mAction;

    @OnClick(R.id.tab_login)
    public void loginTab() {
        // The guard makes a tap on the already selected tab a no-op. Without it, showPrevious
        // would move vs_parent away from the layout the flag describes.
        if (!isLoginView) {
            tv_submit.setText(getResources().getString(R.string.btn_login));
            tab_login.setTextColor(getResources().getColor(R.color.app_color));
            tab_register.setTextColor(getResources().getColor(R.color.tab_login_notchecked));
            tv_login_line.setBackgroundColor(getResources().getColor(R.color.app_color));
            tv_register_line.setBackgroundColor(getResources().getColor(R.color.tab_login_notchecked));
            vs_parent.showPrevious();
            isLoginView = true;
            // A top margin of 0 puts the submit button back at its login position. registerTab and
            // the forgot-password view set 30dp instead.
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tv_submit.getLayoutParams();
            llp.topMargin = 0;
            tv_submit.setLayoutParams(llp);
            rl_otherway.setVisibility(View.VISIBLE);
            ll_otherway.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tab_register)
    public void registerTab() {
        if (isLoginView) {
            tv_submit.setText(getResources().getString(R.string.btn_register));
            tab_login.setTextColor(getResources().getColor(R.color.tab_login_notchecked));
            tab_register.setTextColor(getResources().getColor(R.color.app_color));
            tv_login_line.setBackgroundColor(getResources().getColor(R.color.tab_login_notchecked));
            tv_register_line.setBackgroundColor(getResources().getColor(R.color.app_color));
            vs_parent.showNext();
            isLoginView = false;
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tv_submit.getLayoutParams();
            // dip2px converts 30 density-independent pixels for this screen. At density 2.0, for
            // example, that gives a margin of about 60 pixels.
            llp.topMargin = DisplayUtil.dip2px(this, 30);
            tv_submit.setLayoutParams(llp);
            rl_otherway.setVisibility(View.GONE);
            ll_otherway.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btn_vcode)
    public void getCode() {
        sendMessage(et_register_phone, Config.SEND_SMS_TYPE_REGISTER, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                // On success the server's errorStr text is shown and the 60-second countdown on
                // btn_vcode starts.
                dismissProgress();
                ToastUtils.toast(result.errorStr);
                initTimer();
            }

            @Override
            public void onFail(HaoResult result) {
                dismissProgress();
                // On failure focus returns to the phone field so the user can correct the number.
                et_register_phone.requestFocus();
                ErrorUtils.showError(mContext, result);
            }
        });
        if (StringUtils.isEmpty(et_register_phone.getText().toString())) {
            ToastUtils.toast(R.string.register_empty_phone);
            et_register_phone.requestFocus();
        } else if (et_register_phone.getText().toString().length() != 11) {
            ToastUtils.toast(R.string.phone_length);
        }
    }

    @OnClick(R.id.btn_for_vcode)
    public void getForCode() {
        sendMessage(et_for_phone, Config.SEND_SMS_TYPE_MODIFYPWD, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();
                ToastUtils.toast(result.errorStr);
                initTimerFor();
            }

            @Override
            public void onFail(HaoResult result) {
                dismissProgress();
                et_for_phone.requestFocus();
                ErrorUtils.showError(mContext, result);
            }
        });
    }

    /**
     * A request is sent only for a non-empty number of exactly 11 characters. For example, a
     * 10-character "1380013800" gets the phone_length toast, and no progress or request follows.
     * The progress dialog appears only on the sending path, and the callback's two branches are
     * what dismiss it.
     */
    private void sendMessage(EditText etPhone, int usefor, ApiRequestCallback apiRequestCallback) {
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.toast(R.string.register_empty_phone);
            etPhone.requestFocus();
        } else if (etPhone.getText().toString().length() != 11) {
            ToastUtils.toast(R.string.phone_length);
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("telephone", etPhone.getText().toString());
            param.put("usefor", usefor);
            showProgress(getResources().getString(R.string.loading_msg));
            // DoSendSms receives the number and the usefor code, so registration and password
            // reset share this one request and differ only by that code.
            requestData("DoSendSms", param, apiRequestCallback);
        }
    }

    /**
     * The timers are created only after a code is sent successfully, so they can still be null at
     * onDestroy.
     */
    private CountTimer countTimer;//定时器
    private CountTimer countTimerFor;

    private void initTimerFor() {
        // The timer runs 60 × 1000 = 60000 ms in steps of 1000 ms, which is sixty ticks, and it is
        // tied to btn_for_vcode through setBtn.
        countTimerFor = new CountTimer(mContext, 60 * 1000, 1000);
        countTimerFor.setBtn(btn_for_vcode);
        countTimerFor.start();//开始计时
    }

    private void stopTimerFor() {
        if (countTimerFor != null) {
            countTimerFor.cancel();
        }
    }

    /**
     * This timer has the same 60-second, one-second-step setup as initTimerFor but drives
     * btn_vcode, which is the register-tab code button.
     */
    private void initTimer() {
        countTimer = new CountTimer(mContext, 60 * 1000, 1000);
        countTimer.setBtn(btn_vcode);
        countTimer.start();//开始计时
    }

    private void stopTimer() {
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        // bind fills every @BindView field and wires the @OnClick methods, so no bound field may
        // be used before this line.
        ButterKnife.bind(this);

        findViewById(R.id.ivbtn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An alert is shown whenever a server config exists with a checked id other than 1.
        APIServer bean = AppContext.getInstance().getAPI(getApplicationContext());
        if (bean != null && bean.getCheckedId() != 1) {
            UIHelper.showAlert(this, "此APP正处于开发环境之中，仅供测试。如需正式使用，请切换到正式环境或从官方渠道重新安装。");
        }

        // The current user info is set to id "0" with empty values, so this screen starts without
        // any previous session.
        HaoConnect.setCurrentUserInfo("0", "", "");
        Intent intent = getIntent();
        if (intent != null) {
            mAction = intent.getAction();
        }

        // If UMShareAPI.get throws, mShareAPI stays null, and both doLoginOtherWay and
        // onActivityResult then skip it.
        try {
            mShareAPI = UMShareAPI.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_apileft = (Button) findViewById(R.id.btn_apileft);
        btn_apiright = (Button) findViewById(R.id.btn_apiright);

        btn_apileft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedmstr += "左";
                // A wrong tap starts the sequence over.
                if (!clickedstr.startsWith(clickedmstr)) {
                    clickedmstr = "";
                }
                // Only the left handler checks for a full match because the target sequence ends
                // with a left tap. After the seven taps left, left, right, right, left, right,
                // right, one more left tap makes the strings equal and opens APIChangeActivity
                // with request code 1212. Any tap after that gives a nine-character string that is
                // not a prefix, which resets it to empty.
                if (clickedmstr.equals(clickedstr)) {
                    startActivityForResult(new Intent(LoginActivity.this, APIChangeActivity.class), 1212);
                }
            }
        });
        btn_apiright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedmstr += "右";
                // The mismatching tap itself is discarded. For example, a left tap followed by a
                // right tap gives a two-tap string that is not a prefix of the target, so the
                // string becomes empty rather than restarting from that right tap.
                if (!clickedstr.startsWith(clickedmstr)) {
                    clickedmstr = "";
                }
            }
        });
    }

    @Override
    protected void addEvent() {

        vs_content.setInAnimation(LoginActivity.this, R.anim.slide_in_from_right);
        vs_content.setOutAnimation(LoginActivity.this, R.anim.slide_out_to_right);
        // ViewSwitcher.setFactory asks the factory for two views, so each switched child is a
        // Button with the same click handler. Clicks work whichever child is showing, and Button
        // is a TextView, as TextSwitcher requires.
        tv_submit.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                Button btn = new Button(LoginActivity.this);
                btn.setTextColor(getResources().getColor(R.color.app_text));
                btn.setBackgroundColor(Color.TRANSPARENT);
                btn.setTextSize(16);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The forgot-password submit takes priority over the tabs. Only when the
                        // login content is visible does doLoginContent decide between login and
                        // register.
                        if (isLoginContent()) {
                            doLoginContent();
                        } else {
                            doForgetContent();
                        }
                    }
                });
                return btn;
            }
        });
        // This has to come after setFactory, because setText writes into the switcher's
        // factory-made children.
        tv_submit.setText(getResources().getString(R.string.btn_login));
        //设置进入动画
        Animation inAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        //设置退出动画
        Animation outAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        tv_submit.setInAnimation(inAnim);
        tv_submit.setOutAnimation(outAnim);
        // When the box is checked the password shows as plain text. When it is unchecked,
        // PasswordTransformationMethod masks it again.
        chk_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
            }
        });
        chk_register_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    et_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    et_register_pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
            }
        });
        chk_for_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    et_for_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    et_for_pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
            }
        });

        findViewById(R.id.tv_forgetpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch happens only from the login content. The flag and the current child
                // id both have to agree before showNext runs, so they cannot drift apart.
                if (!isForgetPwd && vs_content.getCurrentView().getId() == R.id.rl_login) {
                    ll_otherway.setVisibility(View.GONE);
                    rl_otherway.setVisibility(View.GONE);
                    vs_content.showNext();
                    isForgetPwd = true;

                    // The button takes the same 30dp offset used on the register tab, and the
                    // third-party login row is hidden while the reset form shows.
                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tv_submit.getLayoutParams();
                    llp.topMargin = DisplayUtil.dip2px(mContext, 30);
                    tv_submit.setLayoutParams(llp);

                    tv_submit.setText(getResources().getString(R.string.btn_submit));
                }
            }
        });
        ivbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler is the only path back from the reset form, and the reset-success
                // dialog reaches it through performClick. It restores the third-party row, a zero
                // margin and the login label.
                if (isForgetPwd && vs_content.getCurrentView().getId() == R.id.layout_forgetpwd) {
                    ll_otherway.setVisibility(View.VISIBLE);
                    rl_otherway.setVisibility(View.VISIBLE);

                    vs_content.showPrevious();
                    isForgetPwd = false;

                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tv_submit.getLayoutParams();
                    llp.topMargin = DisplayUtil.dip2px(mContext, 0);
                    tv_submit.setLayoutParams(llp);

                    tv_submit.setText(getResources().getString(R.string.btn_login));
                }
            }
        });
        ivbtn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unionType and platform are shared fields, which doLoginOtherWay and doBindLogin
                // read later for whichever platform button was tapped last.
                unionType = Config.ULOGIN_UNIONTYPE_QQ;
                platform = SHARE_MEDIA.QQ;
                doLoginOtherWay();
            }
        });
        ivbtn_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unionType = Config.ULOGIN_UNIONTYPE_WECHAT;
                platform = SHARE_MEDIA.WEIXIN;
                doLoginOtherWay();
            }
        });
        ivbtn_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unionType = Config.ULOGIN_UNIONTYPE_SINA;
                platform = SHARE_MEDIA.SINA;
                doLoginOtherWay();
            }
        });
    }

    private boolean isLoginContent() {
        // For example, after the forgot-password link is tapped, isForgetPwd is true, this returns
        // false, and submit goes to doForgetContent.
        return !isForgetPwd && vs_content.getCurrentView().getId() == R.id.rl_login;
    }

    private boolean isForgetPwd;

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The password field is cleared on every resume, including the return from third-party
        // authorization or from APIChangeActivity.
        et_pwd.setText("");
    }

    private void doLoginContent() {
        // Each branch requires both the visible vs_parent child and isLoginView. If they disagree,
        // the submit does nothing.
        if (vs_parent.getCurrentView().getId() == R.id.layout_login && isLoginView) {
            if (StringUtils.isEmpty(et_phone.getText().toString())) {
                ToastUtils.toast(errorMsgs[0]);
            } else if (et_phone.getText().toString().length() != 11) {
                ToastUtils.toast(R.string.phone_length);
            } else if (StringUtils.isEmpty(et_pwd.getText().toString())) {
                ToastUtils.toast(errorMsgs[2]);
            } else {
                doLoginAction();
            }
        } else if (vs_parent.getCurrentView().getId() == R.id.layout_register && !isLoginView) {
            // Registration moves on only while validateIsInput returns true for the phone. Then
            // the 11-character check runs, and then the code and password fields are checked with
            // their matching messages.
            if (EditTextUtils.validateIsInput(et_register_phone, errorMsgs[0])) {
                if (et_register_phone.getText().toString().length() != 11) {
                    ToastUtils.toast(R.string.phone_length);
                } else if (EditTextUtils.validateIsInput(new EditText[]{et_vcode, et_register_pwd}, new int[]{errorMsgs[1], errorMsgs[2]})) {
                    doRegister();
                }
            }
        }
    }

    private void doForgetContent() {
        Map<String, Object> param = new HashMap<>();
        // The phone is checked alone first so that a wrong length can get the phone_length toast.
        // It is then checked again within the three-field check, each field paired with errorMsgs
        // in the same order.
        if (EditTextUtils.validateIsInput(et_for_phone, errorMsgs[0])) {
            if (et_for_phone.getText().toString().length() != 11) {
                ToastUtils.toast(R.string.phone_length);
            } else if (EditTextUtils.validateIsInput(new EditText[]{et_for_phone, et_for_vcode, et_for_pwd}, errorMsgs)) {
                param.put("telephone", et_for_phone.getText().toString());
                param.put("verify_code", et_for_vcode.getText().toString().trim());
                // Only the MD5 of the trimmed password is sent, so leading or trailing spaces
                // never reach the server. doLoginAction and doRegister hash passwords the same
                // way.
                param.put("newpassword", MD5Utils.md5(et_for_pwd.getText().toString().trim()));
                showProgress("");
                requestData("DoForgetPwd", param, new ApiRequestCallback() {

                    @Override
                    public void onSuccess(HaoResult result) {
                        dismissProgress();
                        String msg = getResources().getString(R.string.pwd_success_to_set);
                        UIHelper.showAlertDialog(LoginActivity.this, "", msg, new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tv_submit.getLayoutParams();
                                llp.topMargin = DisplayUtil.dip2px(mContext, 0);
                                tv_submit.setLayoutParams(llp);

                                tv_submit.setText(getResources().getString(R.string.btn_login));
                                // performClick runs the back handler while isForgetPwd is still
                                // true and the reset form is still showing, so the switch back to
                                // the login content happens there.
                                ivbtnBack.performClick();
                            }
                        });
                    }

                    @Override
                    public void onFail(HaoResult result) {
                        dismissProgress();
                        // The progress dialog is hidden first, and then the base callback's own
                        // failure handling runs.
                        super.onFail(result);
                    }
                });
            }
        }
    }

    private void doLoginAction() {
        Map<String, Object> param = new HashMap<>();
        param.put("account", et_phone.getText().toString().trim());
        param.put("password", MD5Utils.md5(et_pwd.getText().toString().trim()));
        showProgress(getResources().getString(R.string.loading_login));
        requestData("DoLogin", param, new ApiRequestCallback() {

            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();
                // The cast assumes DoLogin answers with a UserResult. The saved User is built from
                // it before the event is sent, so listeners see the new login.
                UserResult ur = (UserResult) result;
                ToastUtils.toast(R.string.login_success);
                User loginUser = new User(ur);
                AppContext.getInstance().saveLoginUser(loginUser);

                Message msg = new Message();
                // doBindLogin sends the same what = 1 message on the UserEvent channel after a
                // third-party login that already has a telephone number.
                msg.what = 1;
                GlobalEventBus.sendMessage(msg, UserEvent.class.getName());
                LoginActivity.this.finish();
            }

            @Override
            public void onFail(HaoResult result) {
                dismissProgress();
                ErrorUtils.showError(mContext, result);
            }
        });
    }

    private void doRegister() {
        Map<String, Object> param = new HashMap<>();
        param.put("telephone", et_register_phone.getText().toString().trim());
        param.put("verify_code", et_vcode.getText().toString().trim());
        param.put("password", MD5Utils.md5(et_register_pwd.getText().toString().trim()));
        showProgress();
        requestData("DoRegister", param, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();
                ToastUtils.toast(R.string.register_success);

                // loginTab acts here because the register tab is active, and it switches back to
                // the login form for the new account.
                loginTab();
            }

            @Override
            public void onFail(HaoResult result) {
                dismissProgress();
                ErrorUtils.showError(mContext, result);
            }
        });
    }

    //--------第三方登录----------------
    private String unionType;
    private int userType;
    private SHARE_MEDIA platform = null;
    private UMShareAPI mShareAPI = null;
    /**
     * These fields start empty and are only overwritten by the profile fetch, so doBindLogin sends
     * empty strings for anything the platform did not return.
     */
    private String openname = "";
    private String unionid = "";
    private String headimgurl = "";
    private String unionContent = "";

    /**
     * The id key depends on the platform: uid for SINA, and openid for WEIXIN and QQ. A non-empty
     * id starts the profile fetch. An empty id shows a toast and ends the flow, and null data does
     * nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                if (data != null) {
                    Log.i("Authorize succeed", String.valueOf(platform));
                    if (platform == SHARE_MEDIA.SINA) {
                        unionid = StringUtils.toString(data.get("uid"));
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        unionid = StringUtils.toString(data.get("openid"));
                    } else if (platform == SHARE_MEDIA.QQ) {
                        unionid = StringUtils.toString(data.get("openid"));
                    }
                    UIHelper.HxLog(unionid);
                    if (!StringUtils.isEmpty(unionid)) {
                        mShareAPI.getPlatformInfo(LoginActivity.this, platform, umGetAuthListener);
                    } else {
                        ToastUtils.toast("未获取到授权，请重新尝试");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    private UMAuthListener umGetAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // SINA returns its profile as a JSON string under "result", so that string is parsed
            // for screen_name and profile_image_url. WEIXIN and QQ return the values as map
            // entries. unionContent stores the whole map serialized as JSON.
            if (data != null) {
                try {
                    Log.i("umGetAuthListener", String.valueOf(platform));
                    if (platform == SHARE_MEDIA.SINA) {
                        String result = "";
                        if (data.containsKey("result")) {
                            result = data.get("result");
                            if (!StringUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject != null) {
                                    if (jsonObject.has("screen_name")) {
                                        openname = StringUtils.toString(jsonObject.getString("screen_name"));
                                    }
                                    if (jsonObject.has("profile_image_url")) {
                                        headimgurl = StringUtils.toString(jsonObject.getString("profile_image_url"));
                                    }
                                }
                            }
                        }
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        openname = StringUtils.toString(data.get("nickname"));
                        headimgurl = StringUtils.toString(data.get("headimgurl"));
                    } else if (platform == SHARE_MEDIA.QQ) {
                        openname = StringUtils.toString(data.get("screen_name"));
                        headimgurl = StringUtils.toString(data.get("profile_image_url"));
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    unionContent = jsonObject.toString();
                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }
            // This call sits outside the null check and the try block, so the bind request goes
            // out even when data is null or parsing threw.
            doBindLogin();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.toast("get cancel");
        }
    };

    private void doLoginOtherWay() {
        if (mShareAPI != null) {
            // The chain starts only when UMShareAPI was obtained in initView. The result reaches
            // umAuthListener through onActivityResult.
            mShareAPI.doOauthVerify(this, platform, umAuthListener);
        }
    }


    private void doBindLogin() {
        Map<String, Object> param = new HashMap<>();
        // union_token is the platform id that umAuthListener picked, and nickname and avatar are
        // whatever the profile fetch stored.
        param.put("union_type", unionType);
        param.put("union_token", unionid);
        param.put("nickname", openname);
        param.put("avatar", headimgurl);
        showProgress();
        requestData("DoLoginByOtherWay", param, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();

                try {
                    UserResult ur = (UserResult) result;
                    // The path "extraInfo>authInfo" is resolved inside the result. Only when it
                    // yields a JSON object are its Userid, Logintime and Checkcode values used to
                    // set HaoConnect's current user.
                    Object authInfo = result.find("extraInfo>authInfo");
                    if (authInfo instanceof JsonObject) {
                        HaoConnect.setCurrentUserInfo(((JsonObject) authInfo).get("Userid").getAsString(), ((JsonObject) authInfo).get("Logintime").getAsString(), ((JsonObject) authInfo).get("Checkcode").getAsString());
                    }
                    User loginUser = new User(ur);
                    AppContext.getInstance().saveLoginUser(loginUser);

                    String tel = StringUtils.toString(ur.findTelephone());

                    ToastUtils.toast(R.string.login_success);

                    // An account without a telephone number goes on to LoginBindActivity instead
                    // of getting the login event. Both paths then finish this screen.
                    if (StringUtils.isEmpty(tel)) {
                        UIHelper.startActivity(LoginActivity.this, LoginBindActivity.class);
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        GlobalEventBus.sendMessage(msg, UserEvent.class.getName());
                    }

                    LoginActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(HaoResult result) {
                dismissProgress();
                ErrorUtils.showError(mContext, result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareAPI != null) {
            // Forwarding the result to UMShareAPI is what lets the authorization and profile
            // listeners fire. The 1212 result from APIChangeActivity also arrives here but is only
            // forwarded.
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that no countdown keeps running against buttons of the
        // destroyed screen.
        stopTimer();
        stopTimerFor();
    }
}
