/*
 * Shows the user's profile screen: name, balance and avatar when logged in, a login prompt
 * otherwise, and a menu list built from a string array. initView binds the views, creates the
 * progress dialog and builds the menu. onResume then checks login every time the fragment resumes;
 * when logged in it fetches user details, and their success in turn requests the unread message
 * count. Menu rows route clicks by position to sharing, a phone call, the login screen or an
 * activity taken from the parallel classes and ACTIONS arrays, and share outcomes come back
 * through umShareListener.
 */
package com.sylatia.hwt.activity.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.activity.common.WebViewActivity;
import com.sylatia.hwt.activity.order.PayTypeActivity;
import com.sylatia.hwt.activity.recycler.RecyclerViewActivity;
import com.sylatia.hwt.activity.setting.SettingActivity;
import com.sylatia.hwt.activity.user.ApplyBuildPileActivity;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.activity.user.UserInfoEditActivity;
import com.sylatia.hwt.bean.User;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.net.UserApiClientBiz;
import com.sylatia.hwt.ui.ShareView;
import com.sylatia.hwt.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MeFragment extends BaseFragment {
    /**
     * Action strings indexed in parallel with menuArr, menuResArr and classes. Only positions 0
     * and 4 carry an action; the rest pass null.
     */
    private static final String [] ACTIONS = {"MESSAGE",null,null,null,"ABOUT",null};

    @BindView(R.id.avator)
    RoundedImageView avator;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private TextView tv_message_count;
    @BindView(R.id.tv_balance)
    TextView tv_balancel;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.ll_btns)
    RelativeLayout ll_btns;

    @BindView(R.id.iv_btn_setting)
    ImageButton iv_btn_setting;
    @BindView(R.id.tv_login)
    TextView tv_login;
    private MyProgressDialog myProgressDialog;

    private String[] menuArr;
    /**
     * shareIndex and aboutIndex are menu positions that the row click handler treats specially.
     * The first opens the share view, and the second is reachable without login.
     */
    private int shareIndex = 3;
    private int aboutIndex = 4;
    /**
     * One icon per menu position. The 0 at position 2 turns that position into a spacer instead of
     * a clickable row.
     */
    private int[] menuResArr = {R.mipmap.menu_icon1, R.mipmap.menu_icon2, 0, R.mipmap.menu_icon3, R.mipmap.menu_icon4, R.mipmap.icon_service};
    /**
     * Activity to start for each menu position, where null means no activity. toDealDetail also
     * reuses entry 0.
     */
    private Class[] classes = {RecyclerViewActivity.class, ApplyBuildPileActivity.class, null, null, WebViewActivity.class,null};

    private ShareView shareView;
    @OnClick(R.id.rl_user)
    public void userCenter(){
        // Tapping the user header opens the login screen when logged out and the profile editor
        // when logged in.
        if (!AppContext.getInstance().isLogined()) {
            UIHelper.startActivity(getMyActivity(), LoginActivity.class);
        } else {
            UIHelper.startActivity(getMyActivity(), UserInfoEditActivity.class);
        }
    }

    @OnClick(R.id.iv_btn_setting)
    public void goToSetting(){
        UIHelper.startActivity(getMyActivity(),SettingActivity.class);
    }
    @OnClick(R.id.tv_recharge)
    public void toPay(){
        UIHelper.startActivity(getMyActivity(),  PayTypeActivity.class, "action_charge");
    }

    @OnClick(R.id.tv_deal_detail)
    public void toDealDetail(){
        Bundle bundle = new Bundle();
        bundle.putString("title",getResources().getString(R.string.title_deal_detail));
        // Starts the same activity as menu position 0, but with the DEAL_DETAIL action and a
        // localized title instead of MESSAGE.
        UIHelper.startActivity(getMyActivity(),classes[0],"DEAL_DETAIL",bundle);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must run before setMenuView and the later validateUserLogin, because both use
        // the bound fields.
        ButterKnife.bind(MeFragment.this,view);
        // The dialog is created once and reused if initView runs again.
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog(getMyActivity().getFragmentManager());
        }
        menuArr = getResources().getStringArray(R.array.me_arr_menu);
        setMenuView();
    }

    private void setMenuView(){
        // Old rows are removed first so that repeated calls don't duplicate the menu.
        ll_items.removeAllViews();
        if (menuArr == null || menuArr.length == 0){
            return;
        }
        for (int i = 0; i < menuArr.length; i++) {
            // An empty title or a zero icon at a position yields a spacer 10 high in the app
            // background colour instead of a row. For example, position 2 always becomes a spacer
            // because its icon is 0.
            if(StringUtils.isEmpty(menuArr[i]) || menuResArr[i] == 0){
                ll_items.addView(UIHelper.addLine(getMyActivity(), R.color.app_bg, 10));
            }else {
                View itemView = getMyActivity().getLayoutInflater().inflate(R.layout.layout_singel_item, null);
                final ImageView iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                final TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                TextView tv_right = (TextView) itemView.findViewById(R.id.tv_right);
                TextView tv_msg_count = (TextView) itemView.findViewById(R.id.tv_msg_count);
                // Only the row at position 0 keeps its unread badge, which is saved in
                // tv_message_count for later updates; every other row hides its badge.
                if (i == 0){
                    tv_message_count = tv_msg_count;
                }else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                iv_icon.setImageResource(menuResArr[i]);
                tv_title.setText(menuArr[i]);
                tv_right.setText("");

                ll_items.addView(itemView);
                // The loop index is copied into a final local so the click listener can capture
                // it.
                final int index = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order of checks decides the route. Position 3 opens the share view
                        // and the last position places a call. Any other position except 4 sends a
                        // logged-out user to login, and otherwise a non-null classes entry is
                        // started with its ACTIONS value and the row title. For example, position
                        // 0 when logged in starts RecyclerViewActivity with MESSAGE, and position
                        // 4 starts WebViewActivity with ABOUT even when logged out.
                        if (index == shareIndex){
                            //分享
                            shareView = new ShareView(getMyActivity());
                            shareView.setTitle("星桥");
                            shareView.setContent("星桥充电桩");
                            shareView.setTargetUrl("http://www.share-demo.example/");
                            // umShareListener turns the share outcome into a toast.
                            shareView.setUmShareListener(umShareListener);
                            shareView.show();

                        }else if (index == menuArr.length-1){
                            //拨打电话
                            UIHelper.callPhoneStartActivity(getMyActivity(),"010-55550100");
                        }else if (index != aboutIndex && !AppContext.getInstance().isLogined()){
                            UIHelper.startActivity(getMyActivity(),LoginActivity.class);
                        } else if (classes[index] != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", tv_title.getText().toString());
                            UIHelper.startActivity(getMyActivity(), classes[index],ACTIONS[index], bundle);
                        }

                    }
                });
            }
            // A thin 0.5 line follows every entry, whether it is a spacer or a row.
            ll_items.addView(UIHelper.addLine(getMyActivity(), R.color.line_color, 0.5f));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        validateUserLogin();
        // A share view left open from an earlier tap is dismissed whenever the fragment resumes.
        if (shareView != null){
            shareView.dismiss();
        }
    }

    /**
     * Switches between the logged-in and logged-out layouts on every resume. The logged-in branch
     * also reloads user data from the server, while the logged-out branch hides the badge and
     * resets the avatar to the default image.
     */
    private void validateUserLogin(){
        if (AppContext.getInstance().isLogined()) {
            tv_name.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
            iv_btn_setting.setVisibility(View.VISIBLE);
            ll_btns.setVisibility(View.VISIBLE);
            getUserDetail();
        } else {
            tv_name.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            iv_btn_setting.setVisibility(View.GONE);
            tv_message_count.setVisibility(View.GONE);
            ll_btns.setVisibility(View.GONE);
            avator.setImageResource(R.mipmap.default_avatar);
        }
    }


    private void getUserDetail() {
        // The dialog shown here is dismissed only in the listener's onComplete.
        myProgressDialog.show();
        UserApiClientBiz.getInstance().getMyDetail(getMyActivity(), new UserApiClientBiz.OnGetUserDetailListener() {
            @Override
            public void onComplete() {
                myProgressDialog.dismiss();
            }

            @Override
            public void onGetUserDetail(User user) {
                // The header is filled first and the unread count is requested after it, so the
                // badge refreshes only after user details load.
                tv_name.setText(user.getNickName());
                tv_balancel.setText("余额："+user.getAccountTotal());
                UIHelper.setImageView(user.getAvator(),avator,R.mipmap.default_avatar);
                getUnreadMessageCount();
            }

            @Override
            public void onFail(HaoResult result) {
               ErrorUtils.doError(getMyActivity(),result);
            }
        });
    }

    private void getUnreadMessageCount() {
        // Hides the badge while the count loads. The null check covers the case where position 0
        // produced a spacer, so no badge was saved.
        if (tv_message_count != null) {
            tv_message_count.setVisibility(View.GONE);
        }
        ApiClientBiz.getInstance().requestData(getContext(), "DoGetUnreadMessageCount", null
                , new HaoResultHttpResponseHandler() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        // Parses unreadCount to an int. A count above zero shows the badge; zero
                        // or less hides it.
                        int unreadCount = StringUtils.toInt(result.find("unreadCount"));
                        if (unreadCount > 0) {
                            tv_message_count.setVisibility(View.VISIBLE);
                        }else {
                            tv_message_count.setVisibility(View.GONE);
                        }

                    }

                });
    }
    /**                                  友盟分享回调                                       */

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Compares the enum constant's name, so the WEIXIN_FAVORITE target gets a saved
            // message and every other platform gets a shared message.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                ToastUtils.toast(" 收藏成功啦");
            }else{
                ToastUtils.toast(" 分享成功啦");
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toast("分享失败啦");
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toast("分享取消了");
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that a share started from this fragment
        // can report its outcome.
        UMShareAPI.get(getMyActivity()).onActivityResult(requestCode, resultCode, data);
    }

}
