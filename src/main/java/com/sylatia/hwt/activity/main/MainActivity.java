/*
 * Hosts a screen with a top bar (search box plus a map/list toggle), a switchable content area and
 * a four-tab bottom bar. initView binds the views, builds the tabs with TabUtils and loads the
 * tab-bar animations. initData checks for updates and adds the first fragment, and addEvent
 * registers for EventBus events and push and wires the search box's editor action. The flags isMap
 * and isSearch and the field clickedTabIndex record the current mode and tab; the click handlers,
 * back key, onResume and the event handler all read and update them. Searches and order reloads
 * are announced to other screens as GlobalEventBus messages.
 */
package com.sylatia.hwt.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.utils.ScreenUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseFragmentActivity;
import com.sylatia.hwt.activity.charge.ChargeCameraActivity;
import com.sylatia.hwt.activity.fragement.AddressSearchFragment;
import com.sylatia.hwt.activity.fragement.MainFragment;
import com.sylatia.hwt.activity.fragement.MeFragment;
import com.sylatia.hwt.activity.fragement.OrderFragment;
import com.sylatia.hwt.activity.user.LoginActivity;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.event.ChargeStationEvent;
import com.sylatia.hwt.event.GlobalEventBus;
import com.sylatia.hwt.event.OrderListEvent;
import com.sylatia.hwt.event.UserEvent;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.net.VersionApiClientBiz;
import com.sylatia.hwt.utils.DoubleClickExitHelper;
import com.sylatia.hwt.utils.PermissionUtil;
import com.sylatia.hwt.utils.PushUtil;
import com.sylatia.hwt.utils.Storage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppBaseFragmentActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.realtabcontent;
    }

    @BindView(R.id.v_line)
    TextView v_line;
    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    //搜索框
    @BindView(R.id .rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    //标题
    @BindView(R.id.tv_title)
    TextView tv_title;
    //地图列表切换
    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;//取消搜索
    @BindView(R.id.ivbtn_clear)
    ImageButton ivbtn_clear;//清空搜索框

    /**
     * Slide animations for the bottom tab bar. Their end listeners set the bar's final visibility,
     * because a view animation alone does not hide or show the bar.
     */
    private Animation animBottomIn;
    private Animation animBottomOut;

    /**
     * The last tab the user actually switched to. onResume and the login event use it to restore
     * the top bar and the selected tab. Tapping the charge tab, or the order tab while logged out,
     * never changes it.
     */
    private int clickedTabIndex;

    private boolean showVersion = false; //是否可以提示更新
    private InputMethodManager inm;

    /**
     * Fragment classes indexed by tab position, in the same order as the tab icons, titles and
     * TAB_*_INDEX constants. Slot 2 is null because tapping the charge tab opens the camera scan
     * and returns before showTargetFragment is reached.
     */
    private Class fragments[] = new Class[]{MainFragment.class, OrderFragment.class, null, MeFragment.class};

    /**
     * true while the map is showing. rightChangeClick flips it; false means the list is showing,
     * which the back key undoes first.
     */
    private boolean isMap = true;
    private boolean isSearch;


    @BindView(R.id.mViewSwitcher)
    ViewSwitcher viewSwitcher;

    private AddressSearchFragment addressSearchFragment;


    //清空搜索框内容
    @OnClick({R.id.ivbtn_clear})
    public void clearInput(){
        // Both the editable box and the collapsed label are cleared, so a discarded query does not
        // reappear in tv_search.
        et_search.setText("");
        tv_search.setText("");
        ivbtn_clear.setVisibility(View.GONE);
    }

    //展示搜索页面
    @OnClick({R.id.tv_search})
    public void showSearchEt(){
        // The isSearch guard keeps showNext from running twice, which would move the switcher away
        // from the search page.
        if (isSearch)
            return;
        btn_cancel.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        et_search.setVisibility(View.VISIBLE);
        // Focus is requested first so the keyboard toggled on next attaches to the search box.
        et_search.requestFocus();
        inm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        tv_search.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);



        // The search fragment is created and placed in searchcontent only on the first open; later
        // opens show the same instance and keep its state. commitAllowingStateLoss lets the
        // transaction run even after the activity's state has been saved.
        if (addressSearchFragment==null){
            addressSearchFragment = new AddressSearchFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.searchcontent,addressSearchFragment).commitAllowingStateLoss();
        }else {
            getSupportFragmentManager().beginTransaction().show(addressSearchFragment).commitAllowingStateLoss();
        }


        viewSwitcher.showNext();
        isSearch = true;

        // The animBottomOut listener sets the tab bar to GONE when this animation ends.
        ll_tabs.startAnimation(animBottomOut);
    }

    @OnClick({R.id.btn_cancel})
    public void cancelSearchEt(View view) {//取消搜索显示
        if (!isSearch)
            return;
        inm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); // 强制隐藏键盘
        // The typed query is copied into the collapsed label so it stays visible after the edit
        // box is hidden.
        tv_search.setText(et_search.getText().toString());
        hideSearch();
    }

    /**
     * Reverses the view changes made by showSearchEt and steps the switcher back. Both
     * cancelSearchEt and the station-search event go through here, and each checks isSearch first
     * so that showPrevious always pairs with an earlier showNext.
     */
    private void hideSearch() {
        btn_cancel.setVisibility(View.GONE);
        btn_right.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.VISIBLE);
        et_search.setVisibility(View.GONE);
        isSearch = false;

        viewSwitcher.showPrevious();
        v_line.setVisibility(View.VISIBLE);

        ll_tabs.startAnimation(animBottomIn);
    }

    //切换
    @OnClick({R.id.btn_right})
    public void rightBtnClick(View view) {
        // A plain toggle passes no message, so rightChangeClick skips the station refresh.
        rightChangeClick(null);
    }

    @Override
    protected void initView() {
        // Binding must come first, because every following line uses bound fields, including the
        // input manager taken from et_search's context.
        ButterKnife.bind(this);
        inm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        btn_cancel.setVisibility(View.GONE);
        et_search.setVisibility(View.GONE);
        tv_search.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        ivbtn_clear.setVisibility(View.GONE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only while the box holds text. clearInput's setText("")
                // also passes through here.
                if (!TextUtils.isEmpty(et_search.getText().toString())){
                    ivbtn_clear.setVisibility(View.VISIBLE);
                }else {
                    ivbtn_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        DisplayMetrics displayMetrics = ScreenUtil.getScreenSize(this);
        AppContext.getInstance().screenWidth = displayMetrics.widthPixels;
        AppContext.getInstance().screenHeight = displayMetrics.heightPixels;
        AppContext.getInstance().density = displayMetrics.density;


        viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.slide_in_left));
        viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.slide_out_right));


        setFragments(fragments);

        tabUtils = new TabUtils(this, ll_tabs);

        // The titles are kept in a field because the tab listener later sets tv_title from this
        // array by position.
        tabsTitle = new int[]{R.string.main, R.string.order, R.string.charge, R.string.me};
        tabUtils.initTabs(new int[]{R.drawable.tab_main, R.drawable.tab_order, R.drawable.tab_charge, R.drawable.tab_me}, tabsTitle, new TabUtils.OnTabItemClickListener() {
            @Override
            public void onTabItemClick(int position) {
                // Example: tapping the order tab (1) while logged out opens LoginActivity and
                // returns, so the highlighted tab, clickedTabIndex and the visible fragment stay
                // as they were. When logged in and an OrderFragment is found, a message with what
                // 1 goes to OrderListEvent before the tab switch.
                if (position == TAB_ORDER_INDEX) {//订单
                    if (AppContext.getInstance().isLogined()) {//已登录
                        Fragment fragment = getCurrentFragment(OrderFragment.class.getSimpleName());
                        if (fragment != null && fragment instanceof OrderFragment) {
                            Message msg = new Message();
                            msg.what = 1;
                            GlobalEventBus.sendMessage(msg, OrderListEvent.class.getName());
                        }

                    } else {//去登录
                        UIHelper.startActivity(MainActivity.this, LoginActivity.class);
                        return;
                    }
                } else if (position == TAB_CHARGE_INDEX) {//充电
                    // The charge tab (2) never becomes the selected tab. It opens the scanner, or
                    // first asks for camera permission, and returns; doCameraPermission opens the
                    // scanner once that hook runs.
                    if (!PermissionUtil.hasPermission(MainActivity.this, Manifest.permission.CAMERA)) {
                        requestCameraPermission();
                        return;
                    }
                    startScan();
                    return;
                }

                // rl_top is made visible first so that leaving the me tab brings the bar back. The
                // order tab then shows its title, the me tab hides the whole bar, and the main tab
                // shows the search box and the toggle.
                rl_top.setVisibility(View.VISIBLE);
                if (position == TAB_ORDER_INDEX || position == TAB_ME_INDEX){//订单 我的
                    tv_title.setVisibility(View.VISIBLE);
                    rl_search.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    tv_title.setText(tabsTitle[position]);
                    if (position == TAB_ME_INDEX){//我的
                        rl_top.setVisibility(View.GONE);
                    }
                }else if (position == TAB_MAIN_INDEX ){//主页
                    tv_title.setVisibility(View.GONE);
                    rl_search.setVisibility(View.VISIBLE);
                    btn_right.setVisibility(View.VISIBLE);
                }

                // The tab is recorded before switching so onResume and the login event can restore
                // it.
                clickedTabIndex = position;
                tabUtils.setTabView(clickedTabIndex);
                showTargetFragment(clickedTabIndex);
            }
        });

        // Highlights the first tab to match the MainFragment that initData adds.
        tabUtils.setTabView(0);

        //tab 动画
        initTabAnim();
    }

    private TabUtils tabUtils;


    private int[] tabsTitle;

    /**
     * animBottomIn and animBottomOut stay null until this runs, and showSearchEt and hideSearch
     * start them.
     */
    private void initTabAnim() {
        animBottomIn = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in);
        animBottomOut = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out);
        animBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_tabs.setVisibility(View.VISIBLE);//底部栏
            }
        });
        animBottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_tabs.setVisibility(View.GONE);//底部栏
            }
        });
    }

    @Override
    protected void initData() {
        updateVersion();
        addFragment(new MainFragment());
    }

    /**
     * Registers for push and, on success, reports the device token to the server through
     * DoUpdateDeviceToken. user_id is included only when a user is logged in, which is why the
     * login event calls this again. Any exception while building or sending the request is printed
     * and dropped, so it never reaches the push callback's caller.
     */
    private void initXg() {
        PushUtil.registerPush(getApplicationContext(), "", new PushUtil.OnPushRegisterCallBack() {
            @Override
            public void onSuccess(String deviceToken) {
                UIHelper.HxLog("registerPush", "register push success" + deviceToken);
                HaoConnect.setCurrentDeviceToken(deviceToken);
                try {
                    Map<String, Object> params = new HashMap<>();
                    if (AppContext.getInstance().isLogined()) {
                        params.put("user_id", AppContext.getInstance().getLoginUser().getIdString());
                    }

                    params.put("device_token", deviceToken);
                    params.put("device_type", Config.DEVICE_TYPE);
                    params.put("device_info", AppContext.getInstance().getDeviceInfo());
                    params.put("client_info", Config.CLIENT_INFO);
                    params.put("client_version", AppContext.getInstance().getVersionName());
                    params.put("channel_current", UIHelper.getAppMetaData(MainActivity.this, "UMENG_CHANNEL"));
                    ApiClientBiz.getInstance().requestData(MainActivity.this, "DoUpdateDeviceToken", params, new HaoResultHttpResponseHandler() {
                        @Override
                        public void onSuccess(HaoResult result) {
                            UIHelper.HxLog("submitDeviceToken success");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void addEvent() {
        // This registration pairs with the unregister in onDestroy and lets onEventMainThread
        // receive UserEvent.
        EventBus.getDefault().register(this);
        initXg();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // A search runs only when the box is not empty and the IME search action or the
                // Enter key fired. An empty box returns false so the editor handles the key
                // normally, and whitespace-only text is consumed without searching.
                if (!StringUtils.isEmpty(et_search.getText().toString()) && (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    if(("" + et_search.getText()).trim().length() == 0)
                        return true;
                    // The Enter key reports its press and its release; only the press searches.
                    if (event != null && event.getAction() == KeyEvent.ACTION_UP)
                        return true;

                    inm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); // 强制隐藏键盘
                    //fragment 地图定位
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = et_search.getText().toString();
                    tv_search.setText(et_search.getText());
                    GlobalEventBus.sendMessage(msg, ChargeStationEvent.class.getName());
                    return true;
                }
                return false;
            }
        });


        mDoubleClickExit = new DoubleClickExitHelper(this);

    }

    /**
     * Switches MainFragment between map and list and updates the toggle button to offer the other
     * mode. Trace with isMap true: the button gets the map icon and btn_map text, the tab bar
     * hides, onRefresh(false) runs, and isMap becomes false. The next call does the reverse with
     * btn_list and onRefresh(true). If no fragment is registered under MainFragment's class name,
     * nothing changes, isMap included.
     */
    private void rightChangeClick(Message message) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName());
        if (fragment == null) {
            return;
        }
        MainFragment mainFragment = (MainFragment) fragment;
        Drawable drawable = null;
        int strRes;
        if (isMap) {
            drawable = getResources().getDrawable(R.mipmap.map);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_list);
        }
        if (isMap) {
            strRes = R.string.btn_map;
        } else {
            strRes = R.string.btn_list;
        }
        ll_tabs.setVisibility(isMap?View.GONE:View.VISIBLE);
        mainFragment.onRefresh(!isMap);
        // Only a MESSAGE_SEARCH_STATION message carries a station to focus after switching.
        if (message != null && message.what == Config.MESSAGE_SEARCH_STATION) {//从列表条转向地图定位
            mainFragment.refreshStation(message);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn_right.setCompoundDrawables(drawable, null, null, null);
            btn_right.setText(strRes);
        }
        isMap = !isMap;
    }

    private void updateVersion() { //版本更新
        SharedPreferences sp = Storage.getSharedPreferences();
        // A missing preference counts as true, so the update check runs until false is stored
        // under update_version.
        boolean update_version = sp.getBoolean("update_version", true);
        if (update_version) {
            VersionApiClientBiz.getInstance().requestVersion(MainActivity.this, true, null);
        }

    }

    @Subscribe
    public void onEventMainThread(UserEvent event) {
        if (event != null && event.getMessage() != null) {
            // what 1 marks a login. Push is registered again so the token is sent with the user
            // id, and the tab in clickedTabIndex is highlighted and shown again.
            int msgWhat = event.getMessage().what;
            if (msgWhat == 1) {//登录成功 注册 device toke
                initXg();
                tabUtils.setTabView(clickedTabIndex);
                showTargetFragment(clickedTabIndex);
            } else if (msgWhat == Config.MESSAGE_SEARCH_STATION) {//从列表条转向地图定位
                // Setting isMap to false makes rightChangeClick take the branch that shows the map
                // with the tab bar visible, whatever mode was showing. The station in the message
                // is then focused. An open search is closed first so the switcher returns to its
                // content page.
                isMap = false;
                if (isSearch)
                    hideSearch();
                rightChangeClick(event.getMessage());
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // must store the new intent unless getIntent() will return the old one
    }

    private DoubleClickExitHelper mDoubleClickExit;

    /**
     * Tab positions, which must match the order of the icon, title and fragment arrays.
     */
    private static final int TAB_MAIN_INDEX = 0;
    private static final int TAB_ORDER_INDEX = 1;
    private static final int TAB_CHARGE_INDEX = 2;
    private static final int TAB_ME_INDEX = 3;

    /**
     * Back undoes one level at a time: list mode returns to the map, and an open search is
     * cancelled. Only on the plain map does DoubleClickExitHelper decide whether to exit. The
     * first two cases return true to consume the key, and the null views passed on are not read by
     * those handlers. Other keys go to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isMap) {//是列表状态
                rightBtnClick(null);
            }else {
                if (isSearch) {
                    cancelSearchEt(null);
                } else {
                    result = mDoubleClickExit.onKeyDown(keyCode, event);
                    return result;
                }
            }
            return true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is hidden on return. The top bar stays hidden only while the me tab is
        // current.
        inm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); // 强制隐藏键盘
        UIHelper.HxLog("MainActivity onResume");

        rl_top.setVisibility(View.VISIBLE);
        if (clickedTabIndex == TAB_ME_INDEX)
            rl_top.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIHelper.HxLog("MainActivity onPause");

    }

    /**
     * Continues the charge-tab flow when this camera permission hook runs, so the scanner opens
     * just as it does when the permission was already held.
     */
    @Override
    protected void doCameraPermission() {
        super.doCameraPermission();
        startScan();
    }

    void startScan() {
        UIHelper.startActivity(this, ChargeCameraActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIHelper.HxLog("MainActivity onDestroy");
        EventBus.getDefault().unregister(this);
    }

}
