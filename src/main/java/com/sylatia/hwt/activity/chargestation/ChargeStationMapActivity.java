/*
 * Shows one charging station on an AMap map with its details in an overlay panel, and plans a
 * driving route from the user's position to it. onCreate binds views, sets up the map and route
 * search, and requests the details of the station named by the intent. Enabling the map's
 * my-location layer makes it call activate, which starts a location client whose results reach the
 * handler as messages. A good fix sets the start point and the station response sets the end
 * point; whichever arrives second triggers calculateRoute, and onDriveRouteSearched draws the
 * result. navigationClick hands the station's coordinates to an installed map app or a web map.
 */
package com.sylatia.hwt.activity.chargestation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ChargingStationResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.bean.Choise;
import com.sylatia.hwt.engine.PileViewEngine;
import com.sylatia.hwt.utils.ToastUtils;
import com.sylatia.hwt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeStationMapActivity extends AppBaseActivity implements
        LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.rl_station_desc)
    RelativeLayout rl_station_desc;
    @BindView(R.id.ll_piles)
    LinearLayout ll_piles;
    @BindView(R.id.ll_navigation)
    LinearLayout ll_navigation;
    @BindView(R.id.amap)
    MapView mapView;
    @BindView(R.id.tv_station_name)
    TextView tv_station_name;
    @BindView(R.id.tv_piles_count)
    TextView tv_piles_count;
    @BindView(R.id.tv_total_station)
    TextView tv_total_station;
    @BindView(R.id.tv_station_spare_count)
    TextView tv_station_spare_count;
    @BindView(R.id.tv_station_park_fees)
    TextView tv_station_park_fees;
    @BindView(R.id.tv_station_fees)
    TextView tv_station_fees;
    @BindView(R.id.ll_stars)
    LinearLayout ll_stars;
    @BindView(R.id.ll_charge_piles)
    LinearLayout ll_charge_piles;
    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.hcv_view)
    HorizontalScrollView hcv_view;

    /**
     * Created in initAmap with this activity as listener, so drive results arrive in
     * onDriveRouteSearched.
     */
    private RouteSearch mRouteSearch;
    /**
     * Holds the last drive result, and is set only when that result has at least one path.
     */
    private DriveRouteResult mDriveRouteResult;

    /**
     * Read from the "station_id" extra and sent as "id" in the detail request; null if the extra
     * is absent.
     */
    private String stationId;

    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created in activate, then destroyed and nulled in deactivate, so it exists only between
     * those two calls.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * The latest good fix, also published to AppContext.myLocation for other screens.
     */
    private AMapLocation aMapLocation;

    /**
     * Route start, set from the first good fix; it stays null until then.
     */
    private LatLng startlatLng;
    /**
     * Route end, set only when the station response carries a nonzero latitude and longitude.
     */
    private LatLng endlatLng;

    private Marker startMarker;
    /**
     * The station marker; aMap.clear in onDriveRouteSearched removes it once a route result comes
     * in.
     */
    private Marker endMarker;
    private Marker regeoMarker;
    /**
     * Text colour read in loadStation, used for the station name and the highlighted part of each
     * detail line.
     */
    private int color;

    /**
     * The handler is created on the thread that builds the activity, so location results posted
     * from onLocationChanged are handled there. Message 1 carries a fix, 2 only logs that locating
     * stopped, and 3 logs a failure.
     */
    Handler mHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            if (aMap != null) {
                aMap.getMapScreenMarkers().clear();
            }
            switch (msg.what) {
                case 1: {
                    // msg.obj is set only for message 1, from a fix whose error code is 0.
                    aMapLocation = (AMapLocation) msg.obj;
                    AppContext.myLocation = aMapLocation;
                    if (aMapLocation != null) {
                        String result = Utils.getLocationStr(aMapLocation);
                        UIHelper.HxLog(result);
                        startlatLng = new LatLng(aMapLocation.getLatitude(),
                                aMapLocation.getLongitude());
                        // The camera first centres on the user at zoom 10; if the station is
                        // already known, the view below replaces it with one that fits both
                        // points.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startlatLng, 10));
                        // The route is requested here when the station position arrived before
                        // this fix, and from loadStation when it arrives after.
                        if (endlatLng != null) {
                            LatLngBounds.Builder llbuilder = new LatLngBounds.Builder();
                            llbuilder.include(startlatLng);
                            llbuilder.include(endlatLng);
                            LatLngBounds bounds = llbuilder.build();
                            // In this call the 10 is padding in pixels around the two points, not
                            // a zoom level.
                            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
                            calculateRoute();
                        }
                    }
                    // Locating is stopped after the first good fix, so the 5 s interval set in
                    // activate only matters until then.
                    mHandler.sendEmptyMessage(2);
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }
                    break;
                }
                case 2:
                    UIHelper.HxLog("定位停止");
                    break;
                // A failed fix does not stop the client, so it keeps trying at the 5 s interval
                // until a good fix arrives.
                case 3:
                    UIHelper.HxLog("定位失败");
                    UIHelper.HxLog("requestStation false");
                    break;
            }
        }
    };

    @OnClick(R.id.ll_navigation)
    public void navigationClick() {
        View custView = LayoutInflater.from(mContext).inflate(R.layout.layout_material_choise, null);
        // Until the station's position is known there is nowhere to navigate to.
        if (endlatLng == null) {
            ToastUtils.toast(R.string.no_location_data);
            return;
        }
        final List<Choise> listData = new ArrayList<>();
        // Options are added only for map apps found installed by package name. The id each gets, 1
        // or 2, is what the item click below switches on.
        if (UIHelper.isInstallByread("com.autonavi.minimap")) {
            Choise item = new Choise(1, "高德地图");
            listData.add(item);
        }
        if (UIHelper.isInstallByread("com.baidu.BaiduMap")) {
            Choise item = new Choise(2, "百度地图");
            listData.add(item);
        }

        // With neither app installed, a web map opens instead; without a fix, the start is sent as
        // "0","0" and only the station end is real.
        if (listData == null || listData.size() == 0) {
            if (startlatLng != null) {
                UIHelper.openGaodeWebMap(this, tv_station_name.getText().toString(),
                        startlatLng.latitude + "", startlatLng.longitude + "",
                        endlatLng.latitude + "", endlatLng.longitude + "");
            } else {
                UIHelper.openGaodeWebMap(this, tv_station_name.getText().toString(),
                        "0", "0",
                        endlatLng.latitude + "", endlatLng.longitude + "");
            }
        } else {
            // Titles are copied in listData order, so a tapped list position indexes the same
            // Choise in listData.
            String[] arr = new String[listData.size()];
            for (int i = 0; i < listData.size(); i++) {
                Choise choise = listData.get(i);
                arr[i] = choise.getTitle();
            }

            ListView mListView = (ListView) custView.findViewById(R.id.mListView);
            mListView.setAdapter(new ArrayAdapter<>(mContext, R.layout.layout_list_item, arr));


            final MaterialDialog materialDialog = UIHelper.showMaterialDialog(mContext, "选择第三方导航", custView);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        Choise item = listData.get(position);
                        if (item.getId() == 1) {
                            UIHelper.openGaoDeMap(ChargeStationMapActivity.this,
                                    tv_station_name.getText().toString(),
                                    endlatLng.latitude + "", endlatLng.longitude + "");
                        } else if (item.getId() == 2) {
                            UIHelper.openBaiduMap(ChargeStationMapActivity.this,
                                    tv_station_name.getText().toString(), "", endlatLng.latitude + "", endlatLng.longitude + "");
                        }
                        // If launching the app throws, the dialog stays open and the exception
                        // message is toasted instead.
                        materialDialog.dismiss();
                    } catch (Exception e) {
                        ToastUtils.toast(e.getMessage());
                    }
                }
            });

            materialDialog.setOkButton(null);
            materialDialog.setNegativeButton(null);
            materialDialog.setPositiveButton(null);
            materialDialog.setWindowWidth(DisplayUtil.dip2px(this, 250));
            materialDialog.setCanceledOnTouchOutside(true);
            materialDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set and the views bound before mapView.onCreate and initAmap,
        // which use bound fields. loadStation comes last because its marker needs the aMap set up
        // by initAmap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_station_map);
        initHeader(R.string.title_navigation);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        initAmap();
        // A missing station_id extra leaves stationId null, and the detail request is still sent
        // with it.
        if (getIntent() != null) {
            stationId = getIntent().getStringExtra("station_id");
            loadStation();
        }
    }

    private void initAmap() {
        // An aMap from an earlier call is kept.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // Registering this as the location source before enabling my-location below lets the map
        // call activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dot));
        // The accuracy circle is hidden by a transparent stroke and fill and a zero stroke width,
        // leaving only the dot icon.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        // mutate gives each view its own drawable, so the alpha of 200 out of 255 does not change
        // other views that share the same background resource.
        rl_station_desc.getBackground().mutate().setAlpha(200);
        ll_piles.getBackground().mutate().setAlpha(200);
        ll_piles.setVisibility(View.GONE);
        // Consuming every touch keeps taps and drags on the panel from reaching the map beneath
        // it.
        rl_station_desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initData() {

    }

    private void loadStation() {
        color = getResources().getColor(R.color.app_text1);
        tv_station_name.setTextColor(color);
        // The panel stays hidden until a successful response fills it. The stars are cleared first
        // so a repeat load does not add a second row.
        rl_station_desc.setVisibility(View.GONE);

        ll_stars.removeAllViews();
        showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("id", stationId);

        requestData("DoRequestChargeStationDetail", params, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                dismissProgress();
                ChargingStationResult item = (ChargingStationResult) haoResult;
                if (item != null) {
                    double destinationLat = StringUtils.toDouble(item.findLatitude());
                    double destinationLng = StringUtils.toDouble(item.findLongitude());

                    // A latitude or longitude of exactly 0 is treated as no position; then no
                    // marker is added and endlatLng stays unset. With a position, the route is
                    // requested at once if the user's fix came first.
                    if (destinationLat != 0 && destinationLng != 0) {
                        endlatLng = new LatLng(destinationLat, destinationLng);
                        endMarker = aMap.addMarker(new MarkerOptions()
                                .position(endlatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)));

                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endlatLng, 10));
                        calculateRoute();
                    }

                    tv_station_name.setText(StringUtils.toString(item.findStationName()));
                    ImageView imageView = null;
                    // The score is truncated, not rounded: a score of 3.7 becomes 3, which gives
                    // three checked stars and two plain ones.
                    int score = (int) StringUtils.toDouble(item.findScore());
                    for (int i = 1; i <= 5; i++) {
                        imageView = new ImageView(mContext);
                        // Only stars after the first get a 10 dp left margin, so the row starts
                        // flush with its container.
                        if (i > 1) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(DisplayUtil.dip2px(mContext, 10), 0, 0, 0);
                            imageView.setLayoutParams(params);
                        }
                        if (i <= score) {
                            imageView.setImageResource(R.mipmap.star_checked);
                        } else {
                            imageView.setImageResource(R.mipmap.star_normal);
                        }
                        ll_stars.addView(imageView);
                    }
                    tv_total_station.setText(StringUtils.getSpannableString(mContext, R.string.tv_station_count, StringUtils.toInt(item.findPileCount()) + "", color, 6, 0));

                    // The same available count fills both the spare-count line and the short count
                    // label.
                    int availablePileCount = StringUtils.toInt(item.find("availablePileCount"));
                    tv_station_spare_count.setText(StringUtils.getSpannableString(mContext, R.string.tv_station_spare_count, availablePileCount + "", color, 6, 0));
                    tv_piles_count.setText(availablePileCount + "");

                    // The parking fee text joins the integer rate with the fee type title; the
                    // charging fee text joins the rate and the unit, both taken as text.
                    tv_station_park_fees.setText(StringUtils.getSpannableString(mContext, R.string.tv_station_park_fees, StringUtils.toInt(item.findParkingFeeRate()) + StringUtils.toString(item.find("parkingFeeTypeLocal>feeTypeTitle")), color, 4, 0));
                    tv_station_fees.setText(StringUtils.getSpannableString(mContext, R.string.tv_fees, StringUtils.toString(item.find("chargingFeeLocal>chargingFeeRate")) + StringUtils.toString(item.find("chargingFeeLocal>chargingFeeUnit")), color, 3, 0));

                    rl_station_desc.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(HaoResult haoResult) {
                dismissProgress();
                // On failure the detail panel stays hidden and only the error is shown.
                ErrorUtils.showError(mContext, haoResult);
            }
        });
    }

    /**
     * Fills the horizontal pile strip for a station. A spinner is shown while waiting, then either
     * one view per pile appears or a message replaces the strip.
     */
    private void requestPiles(final String stationID, final int availablePileCount) {
        rl_progress.setVisibility(View.VISIBLE);
        tv_nodata.setVisibility(View.GONE);
        hcv_view.setVisibility(View.GONE);
        // Old pile views are removed first so a retry does not stack a second set.
        ll_charge_piles.removeAllViews();
        Map<String, Object> params = new HashMap<>();
        params.put("stationID", stationID);

        requestData("DoRequestPiles", params, new ApiRequestCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();
                rl_progress.setVisibility(View.GONE);
                // A null result and an empty or missing results list both show the same no-piles
                // message.
                if (result == null) {
                    tv_nodata.setText(R.string.tv_no_piles);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<Object> pilesData = result.findAsList("results>");
                    if (pilesData != null && pilesData.size() > 0) {
                        tv_nodata.setVisibility(View.GONE);
                        hcv_view.setVisibility(View.VISIBLE);
                        View itemView = null;
                        for (int i = 0; i < pilesData.size(); i++) {
                            // Each pile entry is turned into a view by PileViewEngine and appended
                            // in list order.
                            itemView = PileViewEngine.addChargePile(ChargeStationMapActivity.this, pilesData.get(i), null);
                            ll_charge_piles.addView(itemView);
                        }
                    } else {
                        tv_nodata.setText(R.string.tv_no_piles);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                rl_progress.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(R.string.error_reqeust);
                // Tapping the error text repeats the whole request with the same arguments.
                tv_nodata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPiles(stationID, availablePileCount);
                    }
                });
            }
        });
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity's lifecycle, so each of these callbacks is passed
        // on to it.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UIHelper.HxLog("MainFragment onDestroy");
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The location client is stopped and destroyed after the map is torn down; deactivate also
        // posts the stop message to the handler.
        deactivate();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The message is taken from the handler's pool up front, but it is sent only when a
        // listener is set and a location was given.
        Message msg = mHandler.obtainMessage();
        // Fixes that arrive while mListener is null, before activate or after deactivate, are
        // dropped.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                UIHelper.HxLog("定位成功");
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // Only error code 0 counts as a fix, and it is handed to the handler so the camera
                // and route logic run there.
                msg.obj = amapLocation;
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else {
                msg.what = 3;
                mHandler.sendMessage(msg);

                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();

                UIHelper.HxLog(errText);
            }
        }
    }

    private void calculateRoute() {
        // Called from both the handler and loadStation; the check lets only the call that finds
        // both points set go ahead. If the fix comes first, for example, the route starts from
        // loadStation.
        if (startlatLng != null && endlatLng != null) {
            showProgress("正在规划行车路线...");
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startlatLng.latitude, startlatLng.longitude), new LatLonPoint(
                    endlatLng.latitude, endlatLng.longitude));
            // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
            // The progress shown above is dismissed in onDriveRouteSearched when the result
            // arrives.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only once, so a repeated activate just swaps the listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位时间间隔5s
            mLocationOption.setInterval(5 * 1000);
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix still in flight.
        mListener = null;
        UIHelper.HxLog("deactivate");
        mHandler.sendEmptyMessage(2);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the client lets a later activate build a fresh one.
        mlocationClient = null;
    }

    /**
     * calculateRoute issues only drive queries, so bus results have nothing to handle here.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        dismissProgress();
        // Clearing removes every overlay, including the station marker from loadStation, before
        // the route is drawn.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first path of the result is drawn on the map.
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    DriveRouteColorfulOverLay drivingRouteOverlay = new DriveRouteColorfulOverLay(aMap, drivePath, mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = Utils.getFriendlyTime(dur) + "(" + Utils.getFriendlyLength(dis) + ")";
                    int taxiCost = (int) mDriveRouteResult.getTaxiCost();
                } else {
                    // A success code with an empty path list is reported the same way as a missing
                    // list.
                    ToastUtils.toast(R.string.no_result);
                }
            } else {
                ToastUtils.toast(R.string.no_result);
            }
        } else {
            // The raw error code is shown as text; it is no string resource.
            ToastUtils.toast(String.valueOf(errorCode));
        }
    }

    /**
     * Walk results are likewise never requested, so this stays empty.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

}
