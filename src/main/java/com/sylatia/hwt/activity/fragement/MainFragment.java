/*
 * Shows nearby charging stations either on an AMap map or in a pull-to-refresh list, and onRefresh
 * switches between the two. Locating runs through the map's LocationSource hooks: activate builds
 * the location client, the permission check starts it, and onLocationChanged hands each result to
 * mHandler, which on success stops locating, centres the map and calls requestStation.
 * requestStation fills the shared mDatas list, redraws the markers (one per station with
 * coordinates, tagged with its index in that list) and refreshes the list adapter. Search messages
 * passed to refreshStation run the same request centred on a chosen station. Building a station's
 * info window in render also slides in a panel of that station's piles, which requestPiles loads.
 */
package com.sylatia.hwt.activity.fragement;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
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
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.ChargingStationResult;
import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.ui.recycleranimator.adapter.AlphaAnimatorAdapter;
import com.sylatia.haoxilib.ui.recycleranimator.adapter.AnimatorAdapter;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.activity.chargestation.ChargeStationMapActivity;
import com.sylatia.hwt.adapter.ChargeStationListAdapter;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.engine.OrderEngine;
import com.sylatia.hwt.engine.PileViewEngine;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.utils.PermissionUtil;
import com.sylatia.hwt.utils.ToastUtils;
import com.sylatia.hwt.utils.Utils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment implements LocationSource,
        AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener
{

    private static final String PARAMS_ISMAP = "PARAM_ISMAP";
    @BindView(R.id.map)
    MapView mapView;
    /**
     * True shows the map and false the station list; initView passes this starting value to
     * onRefresh, so the map is shown first.
     */
    private boolean isMap = true;
    private AMap aMap;
    private MyProgressDialog myProgressDialog;
    private Unbinder unbinder;

    /**
     * Listener handed over by the map in activate and cleared in deactivate; onLocationChanged
     * ignores every fix while it is null and passes good fixes to it so the map's own-location
     * layer moves.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created once in activate, then stopped, destroyed and nulled in deactivate; doStartLocation
     * does nothing while it is null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMapLocation aMapLocation;
    private LinearLayout ll_charge_piles, empty_view;
    private RelativeLayout rl_progress, rl_station_progress;
    private TextView tv_nodata;
    private HorizontalScrollView hcv_view;
    private LatLng latLng;

    /**
     * Centre of the current station search: the own fix after message 1, or a chosen station after
     * a search message. Zero means unknown, and requestStation and onRefresh treat either value
     * being zero as having no location.
     */
    private double lat;
    private double lng;

    /**
     * Station the search is centred on. An own-location fix sets it to an empty string, so
     * requestStation then shows no dialog, opens no info window by id and leaves the camera where
     * mHandler put it.
     */
    private String stationId;
    private LayoutInflater inflater;
    private int infoshowMaxWidth;

    /**
     * Own-location marker, added again after each aMap.clear in requestStation; its object of -1
     * makes getInfoWindow treat it apart from station markers.
     */
    private Marker myLocationMarker;
    private EasyRecyclerView mRecyclerView;
    private ChargeStationListAdapter mAdapter;
    /**
     * Station results shared by the list adapter and the markers. requestStation replaces the
     * contents in place, so an adapter built over this list sees new data after a notify, and each
     * station marker's object is an index into it.
     */
    private ArrayList<Object> mDatas = new ArrayList<>();
    private Handler mRefreshHandler = new Handler();

    /**
     * Stubs for the station list and the piles panel. A ViewStub can be inflated only once, which
     * isfirst and pilesHasShow guard, and the inflated roots are kept in viewStationList and
     * viewPiles.
     */
    private ViewStub mViewStub;
    private ViewStub charge_piles;

    private View viewStationList;
    private View viewPiles;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        inflater = getMyActivity().getLayoutInflater();
        // Binding has to come first, since it is what sets mapView for the calls below.
        unbinder = ButterKnife.bind(this, rootView);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mViewStub = (ViewStub) rootView.findViewById(R.id.list_stub);
        charge_piles = (ViewStub) rootView.findViewById(R.id.charge_piles);
        AppContext.getInstance();
        infoshowMaxWidth = AppContext.screenWidth - DisplayUtil.dip2px(getMyActivity(), 40);
        myProgressDialog = new MyProgressDialog(getMyActivity().getFragmentManager());
        // onRefresh runs before initAmap, and hideMap dereferences aMap, so only the map branch
        // can run at this point; it is taken because isMap still holds its starting value of true.
        onRefresh(isMap);
        // Enabling the location layer in initAmap leads the map to call activate, which creates
        // the location client and starts the permission check.
        initAmap();

    }

    /**
     * True until the list stub has been inflated; the first switch to list mode builds the list,
     * and later switches only show it again.
     */
    private boolean isfirst = true;

    /**
     * Switches the visible mode and records it in isMap. The list is built lazily on the first
     * switch to list mode and then reused; the map view is only hidden, never rebuilt.
     */
    public void onRefresh(boolean ismap) {
        isMap = ismap;
        if (isMap) {
            UIHelper.HxLog("onRefresh 显示MapView 隐藏ListView");
            mapView.setVisibility(View.VISIBLE);
            // The list exists only after the first switch to list mode, hence the null check.
            if (viewStationList != null) {
                viewStationList.setVisibility(View.GONE);
                viewStationList.setAnimation(AnimationUtils.loadAnimation(getMyActivity(), R.anim.gf_flip_horizontal_out));
            }
            if (lng != 0 && lat != 0 && !ismap) {
            }
        } else {
            // Info windows and the piles panel belong to the map, so they are closed without
            // animation before the map is hidden.
            hideMap(false);

            mapView.setVisibility(View.GONE);
            if (isfirst) {
                UIHelper.HxLog("onRefresh mViewStub inflate");
                isfirst = false;
                viewStationList = mViewStub.inflate();
                if (viewStationList != null) {
                    mRecyclerView = (EasyRecyclerView) viewStationList
                            .findViewById(R.id.mRecyclerView);
                    rl_station_progress = (RelativeLayout) viewStationList.findViewById(R.id.rl_progress);
                    empty_view = (LinearLayout) viewStationList.findViewById(R.id.empty_view);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // 设置分割线
                    Drawable divider = getResources().getDrawable(
                            R.drawable.divider_bg);
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(getMyActivity(), DividerItemDecoration.VERTICAL, divider));

                    mAdapter = new ChargeStationListAdapter(getMyActivity(), mDatas);
                    mAdapter.setActivity(getMyActivity());
                    // The station adapter is wrapped in an alpha animator, and both this setup and
                    // later notifications go through the wrapper rather than mAdapter.
                    animatorAdapter = new AlphaAnimatorAdapter<RecyclerView.ViewHolder>(mAdapter, mRecyclerView.getRecyclerView());
                    mRecyclerView.setAdapter(animatorAdapter);
                    mRecyclerView
                            .setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    // A pull re-runs the search with the current centre and
                                    // station id but with isPull true, so requestStation stops the
                                    // list spinner when it finishes and shows no loading dialog.
                                    mRefreshHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestStation(lng, lat, stationId, true);
                                        }
                                    }, 200);

                                }
                            });

                }
            } else {
                UIHelper.HxLog("onRefresh mListView VISIBLE");
                if (viewStationList != null) {
                    viewStationList.setVisibility(View.VISIBLE);
                    // Redraws the reused list in case requestStation changed mDatas while it was
                    // hidden.
                    animatorAdapter.notifyDataSetChanged();
                }

            }
            // Each switch to the list starts with the empty view and the progress indicator
            // hidden; the empty view shows only when there is no location.
            empty_view.setVisibility(View.GONE);
            viewStationList.setAnimation(AnimationUtils.loadAnimation(getMyActivity(), R.anim.gf_flip_horizontal_in));
            rl_station_progress.setVisibility(View.GONE);
            // Before the first fix, lat and lng are still 0, so the list shows its empty view and
            // an alert instead of waiting for stations.
            if (lng == 0 || lat == 0) {
                rl_station_progress.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
                UIHelper.showAlert(getMyActivity(), getResources().getString(R.string.no_location_data));
            }
        }
    }


    /**
     * Stations picked elsewhere arrive here; the message is queued on superHandler and acted on
     * only if its what is MESSAGE_SEARCH_STATION.
     */
    public void refreshStation(Message message) {
        superHandler.sendMessage(message);
    }

    /**
     * 初始化AMap对象
     */
    private void initAmap() {
        // Runs once; later calls keep the existing map and its listeners.
        if (aMap == null) {
            aMap = mapView.getMap();
            // As location source, this fragment is asked by the map to start locating in activate
            // and to stop in deactivate, and it reports fixes back through mListener.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setInfoWindowAdapter(this);
            // Tapping empty map closes every on-screen info window and slides the piles panel out.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    hideMap(true);
                }
            });
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);

            // Own location is drawn with the dot icon and a fully transparent accuracy circle;
            // requestStation uses the same icon for myLocationMarker.
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.dot));
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            myLocationStyle.strokeWidth(0);
            aMap.setMyLocationStyle(myLocationStyle);

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
            // The built-in locate button is off; the layout's ivbtn_location button calls
            // requestLocation instead.
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
    }

    /**
     * Closes the info windows of the markers currently on screen and hides the piles panel if it
     * was ever inflated, sliding it out only when isanimation is true.
     */
    private void hideMap(boolean isanimation) {
        List<Marker> markers = aMap.getMapScreenMarkers();
        if (markers != null && markers.size() > 0) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).hideInfoWindow();
            }
        }
        if (viewPiles != null) {
            viewPiles.setVisibility(View.GONE);
            if (isanimation) {
                viewPiles.setAnimation(AnimationUtils.loadAnimation(getMyActivity(), R.anim.slide_out_to_right));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        jumpPoint(marker);
        return false;
    }

    public void jumpPoint(final Marker marker) {

    }

    /**
     * Fills a station info window from the mDatas entry the marker points to, makes the window
     * open the station's detail screen, and shows the piles panel for that station, which starts
     * requestPiles.
     */
    public void render(final Marker marker, View view) {
        int index = StringUtils.toInt(marker.getObject());
        if (index != -1) {
            // The object is the index requestStation gave the marker, and mDatas holds the same
            // list the indices were taken from, so this picks the clicked station.
            final ChargingStationResult item = (ChargingStationResult) mDatas.get(index);
            if (item != null) {
                TextView tv_station_name = (TextView) view.findViewById(R.id.tv_station_name);
                RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
                TextView tv_miles = (TextView) view.findViewById(R.id.tv_miles);
                TextView tv_fees = (TextView) view.findViewById(R.id.tv_fees);
                TextView tv_parking_fees = (TextView) view.findViewById(R.id.tv_parking_fees);
                ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
                int availableChargerCount = StringUtils.toInt(item.find("availableChargerCount"));
                // A station with free chargers gets the normal background, and one with none gets
                // the grey one.
                if (availableChargerCount > 0) {
                    rl_bg.setBackgroundResource(R.drawable.info_window_left_bg);
                } else {
                    rl_bg.setBackgroundResource(R.drawable.info_window_left_grey_bg);
                }


                // Cleared first, so no distance shows unless both the stored own location and the
                // station have non-zero coordinates.
                tv_miles.setText("");
                double destinationLat = StringUtils.toDouble(item.findLatitude());
                double destinationLng = StringUtils.toDouble(item.findLongitude());
                if (AppContext.myLocation != null && AppContext.myLocation.getLatitude() != 0 && AppContext.myLocation.getLongitude() != 0 && destinationLat != 0 && destinationLng != 0) {
                    tv_miles.setText(Utils.calculateLineDistance(AppContext.myLocation.getLatitude(), AppContext.myLocation.getLongitude(), destinationLat, destinationLng));
                }

                tv_station_name.setText(StringUtils.toString(item.findStationName()));
                String feeTypeTitle = StringUtils.toString(item.find("parkingFeeTypeLocal>feeTypeTitle"));
                String chargingFeeUnit = StringUtils.toString(item.find("chargingFeeLocal>chargingFeeUnit"));

                // The rate goes into the tv_fees format string and the unit is appended outside
                // it; the parking line does the same with the parking rate and the fee-type title.
                tv_fees.setText(String.format(getResources().getString(R.string.tv_fees), StringUtils.toString(item.find("chargingFeeLocal>chargingFeeRate"))) + chargingFeeUnit);
                tv_parking_fees.setText(String.format(getResources().getString(R.string.tv_parking_fees), StringUtils.toString(item.findParkingFeeRate())) + feeTypeTitle);

                // Tapping the window opens ChargeStationMapActivity with this station's id under
                // the key station_id.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("station_id", StringUtils.toString(item.findId()));
                        UIHelper.startActivity(getMyActivity(), ChargeStationMapActivity.class, bundle);
                    }
                });
                // The piles stub is inflated on the first render and its child views are cached;
                // later renders only make the panel visible again.
                if (!pilesHasShow) {
                    viewPiles = charge_piles.inflate();
                    ll_charge_piles = (LinearLayout) viewPiles.findViewById(R.id.ll_charge_piles);
                    rl_progress = (RelativeLayout) viewPiles.findViewById(R.id.rl_progress);
                    tv_nodata = (TextView) viewPiles.findViewById(R.id.tv_nodata);
                    hcv_view = (HorizontalScrollView) viewPiles.findViewById(R.id.hcv_view);
                    pilesHasShow = true;
                } else {
                    viewPiles.setVisibility(View.VISIBLE);
                }

                // Consumes touches on the panel's own area, so they are not passed on to the map
                // behind it.
                viewPiles.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                viewPiles.setAnimation(AnimationUtils.loadAnimation(getMyActivity(), R.anim.slide_in_from_right));
                // mutate gives this view its own copy of the background drawable, so setting the
                // alpha to 200 of 255 (about 78% opaque) leaves other users of that drawable
                // unchanged.
                viewPiles.getBackground().mutate().setAlpha(200);

                requestPiles(StringUtils.toString(item.findId()), availableChargerCount);
            }
        }
    }

    /**
     * Both layouts are inflated afresh for every call. A marker whose object is -1 (the own
     * location) gets a title-only window; any other marker gets the station window filled by
     * render.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = null;
        if (StringUtils.toInt(marker.getObject()) == -1) {
            infoWindow = getMyActivity().getLayoutInflater().inflate(R.layout.layout_my_location, null);
            TextView tv_title = (TextView) infoWindow.findViewById(R.id.tv_title);
            tv_title.setText(StringUtils.toString(marker.getTitle()));
        } else {
            infoWindow = getMyActivity().getLayoutInflater().inflate(R.layout.layout_station_info_window, null);
            render(marker, infoWindow);
        }
        if (infoWindow != null) {

            infoWindow.setAnimation(AnimationUtils.loadAnimation(getMyActivity(), R.anim.anim_info_window));
        }
        return infoWindow;
    }

    /**
     * getInfoWindow always returns a full view here, so no separate content view is supplied.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Loads the first 30 stations nearest the given point, ordered by distance, and redraws the
     * list and markers from them. isPull marks a pull-to-refresh from the list, and stationId
     * names a station whose info window should open.
     */
    private void requestStation(double longitude, double latitude, String stationId, boolean isPull) {
        // A zero coordinate counts as no fix: the request is skipped and any pull spinner is
        // stopped.
        if (longitude == 0 || latitude == 0) {
            ToastUtils.toast("定位失败");
            if (mRecyclerView != null) {
                mRecyclerView.setRefreshing(false);
            }
            return;
        }
        UIHelper.HxLog("longitude:" + longitude + " latitude:" + latitude);
        Map<String, Object> params = new HashMap<String, Object>();
        // The blocking dialog appears only for a search centred on a named station (id not empty
        // and not "0") that did not come from a pull.
        if (!StringUtils.isEmpty(stationId) && !"0".equals(stationId) && !isPull) {
            myProgressDialog.showWithTitle("加载中...");
        }
        params.put("lng_here", longitude);
        params.put("lat_here", latitude);
        params.put("page", 1);
        params.put("size", 30);
        params.put("order", "distance");
        ApiClientBiz.getInstance().requestData(
                getMyActivity(),
                "DoRequestChargeStation",
                params,
                new HaoResultHttpResponseHandler() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        // isPull is only true for requests started by the list's pull listener,
                        // which exists only once mRecyclerView has been built.
                        if (isPull) {
                            mRecyclerView.setRefreshing(false);
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        if (rl_station_progress != null) {
                            rl_station_progress.setVisibility(View.GONE);
                        }
                        if (result != null) {
                            List<Object> datas = result.findAsList("results>");
                            // An empty or missing result keeps the previous stations and markers
                            // and only shows a toast.
                            if (datas != null && datas.size() > 0) {
                                mDatas.clear();
                                mDatas.addAll(datas);
                                // If the list has not been built yet, the adapter is created here,
                                // but it is attached only when the recycler view exists; onRefresh
                                // builds its own adapter on the first switch.
                                if (animatorAdapter != null) {
                                    animatorAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter = new ChargeStationListAdapter(getMyActivity(), mDatas);
                                    mAdapter.setActivity(getMyActivity());
                                    if (mRecyclerView != null) {
                                        animatorAdapter = new AlphaAnimatorAdapter<RecyclerView.ViewHolder>(mAdapter, mRecyclerView.getRecyclerView());
                                        mRecyclerView.setAdapter(animatorAdapter);
                                    }
                                }

                                if (aMap != null) {
                                    // clear() also removes the own-location marker, which is added
                                    // back after the loop once a fix is known.
                                    aMap.clear();
                                }
                                LatLngBounds.Builder llbuilder = new LatLngBounds.Builder();
                                // The loop index is stored in each marker, so it must match the
                                // station's position in mDatas, which has just been filled from
                                // this same list.
                                for (int i = 0; i < datas.size(); i++) {
                                    ChargingStationResult item = (ChargingStationResult) datas.get(i);
                                    String sid = StringUtils.toString(item.findId());
                                    // These locals shadow the lat and lng fields, which keep the
                                    // centre of the search.
                                    double lat = StringUtils.toDouble(item.findLatitude());
                                    double lng = StringUtils.toDouble(item.findLongitude());
                                    int availableChargerCount = StringUtils.toInt(item.find("availableChargerCount"));
                                    // Stations without coordinates get no marker, but their index
                                    // still counts, so the indices of later markers stay aligned
                                    // with mDatas.
                                    if (lat == 0 || lng == 0) {
                                    } else {
                                        final LatLng itemLatLng = new LatLng(lat, lng);

                                        View gpsView = inflater.inflate(R.layout.layout_gps, null);
                                        if (gpsView != null) {
                                            ImageView iv_gps = (ImageView) gpsView.findViewById(R.id.iv_gps);
                                            TextView tv_count = (TextView) gpsView.findViewById(R.id.tv_count);
                                            // The marker icon is drawn from this inflated view,
                                            // showing the free-charger count in the app colour
                                            // when above zero and in grey otherwise.
                                            tv_count.setText(availableChargerCount + "");
                                            if (availableChargerCount > 0) {
                                                tv_count.setTextColor(getResources().getColor(R.color.app_color));
                                                iv_gps.setImageResource(R.mipmap.gps_available);
                                            } else {
                                                tv_count.setTextColor(getResources().getColor(R.color.gps_grey));
                                                iv_gps.setImageResource(R.mipmap.gps_unnormal);
                                            }
                                            Marker marker = aMap.addMarker(new MarkerOptions().position(itemLatLng).title(StringUtils.toString(item.findStationName()))
                                                    .icon(BitmapDescriptorFactory.fromView(gpsView))
                                                    .draggable(false));
                                            marker.setObject(i);
                                            llbuilder.include(itemLatLng);
                                            // && binds tighter than ||, so the window opens either
                                            // for the named station on a non-pull search, or for
                                            // any station exactly at the search centre. A search
                                            // from superHandler uses the chosen station's own
                                            // coordinates, so that station usually matches both
                                            // ways. Opening the window builds it through
                                            // getInfoWindow and render, which also loads its
                                            // piles.
                                            if (!isPull && !StringUtils.isEmpty(stationId) && !stationId.equals("0") && stationId.equals(sid)
                                                    || latitude == lat && longitude == lng) {
                                                marker.showInfoWindow();
                                            }
                                        }
                                    }

                                }

                                // latLng is the last own-location fix stored by mHandler, null
                                // before the first good fix.
                                if (latLng != null) {
                                    llbuilder.include(latLng);
                                    // The own-location marker is added with the same dot icon and
                                    // the object -1 that render and getInfoWindow check.
                                    myLocationMarker = aMap.addMarker(new MarkerOptions().position(latLng).title("当前位置")
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dot))
                                            .draggable(false));
                                    myLocationMarker.setObject(-1);
                                }
                                llbuilder.build();
                                // A station-centred search moves the camera to that station at
                                // zoom 10; after an own-location fix stationId is empty, and the
                                // zoom 15 set by mHandler stays.
                                if (!StringUtils.isEmpty(stationId)) {
                                    LatLng destinationLatlng = new LatLng(latitude, longitude);
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destinationLatlng, 10));
                                }
                            } else {
                                ToastUtils.toast("附近未找到充电站");
                            }

                        }
                    }

                    @Override
                    public void onFail(HaoResult result) {
                        if (isPull) {
                            mRecyclerView.setRefreshing(false);
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        if (rl_station_progress != null) {
                            rl_station_progress.setVisibility(View.GONE);
                        }
                        ErrorUtils.showError(getMyActivity(), result);
                    }
                }

        );

    }

    /**
     * Set once render has inflated the piles stub; from then on viewPiles and its child views are
     * reused.
     */
    private boolean pilesHasShow;
    /**
     * Null until onRefresh builds the list or requestStation creates an adapter while a recycler
     * view exists.
     */
    private AnimatorAdapter animatorAdapter;

    /**
     * Fills the piles panel for one station. The old pile views are removed first. While the
     * request runs, only the progress indicator shows, and the reply then shows either the piles,
     * a no-piles text or a tap-to-retry error.
     */
    private void requestPiles(String stationID, final int availablePileCount) {
        ll_charge_piles.removeAllViews();
        // A retry listener left by an earlier station's failure must not reload that station.
        tv_nodata.setOnClickListener(null);
        // An empty id leaves the panel cleared but sends no request.
        if (!StringUtils.isEmpty(stationID)) {
            rl_progress.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            hcv_view.setVisibility(View.GONE);
            // Scrolls back to the start, so a new station's piles do not open at the previous
            // scroll offset.
            hcv_view.scrollTo(0, 0);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("station_id", stationID);
            ApiClientBiz.getInstance().requestData(getMyActivity(), "DoRequestPiles", params,
                    new HaoResultHttpResponseHandler() {
                        public void onSuccess(HaoResult result) {
                            rl_progress.setVisibility(View.GONE);
                            if (result == null) {
                                tv_nodata.setText(R.string.tv_no_piles);
                                tv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                ArrayList<Object> pilesData = result.findAsList("results>");
                                if (pilesData != null && pilesData.size() > 0) {
                                    tv_nodata.setVisibility(View.GONE);
                                    hcv_view.setVisibility(View.VISIBLE);
                                    FrameLayout.LayoutParams layoutParams;
                                    // A single pile is centred with the screen width minus 20dp,
                                    // for example 1080px less 60px if dip2px gives 60px. Several
                                    // piles keep their own width from the left, so the horizontal
                                    // scroll view can scroll through them.
                                    if (pilesData.size() == 1) {
                                        layoutParams = new FrameLayout.LayoutParams(AppContext.screenWidth - DisplayUtil.dip2px(getMyActivity(), 20), FrameLayout.LayoutParams.MATCH_PARENT);
                                        layoutParams.gravity = Gravity.CENTER;
                                    } else {
                                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                        layoutParams.gravity = Gravity.LEFT;
                                    }
                                    ll_charge_piles.setLayoutParams(layoutParams);
                                    for (int i = 0; i < pilesData.size(); i++) {
                                        // Ordering from a pile view closes the info windows and
                                        // the piles panel without animation.
                                        View itemView = PileViewEngine.addChargePile(getMyActivity(), pilesData.get(i), new OrderEngine.OnOrderPileListener() {
                                            @Override
                                            public void onOrderPileCallBack() {
                                                hideMap(false);
                                            }
                                        });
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
                            // On failure the no-data text becomes a retry button for the same
                            // station, which requestPiles clears again at its next call.
                            super.onFail(result);
                            rl_progress.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText(R.string.error_reqeust);
                            tv_nodata.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPiles(stationID, availablePileCount);
                                }
                            });
                            ErrorUtils.showError(getMyActivity(), result);
                        }
                    });

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Bound to the location button: checks permissions again and, if they are held, restarts
     * locating, which ends in a new station search when message 1 arrives.
     */
    @OnClick(R.id.ivbtn_location)
    public void requestLocation() {
        doRequestLocationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            UIHelper.HxLog("MainFragment resume");
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mapView.onPause();
            UIHelper.HxLog("mainfragment onPause");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UIHelper.HxLog("MainFragment onSaveInstanceState");
        // mapView is null once onDestroyView has unbound the fragment, so the map's state is saved
        // only while the view exists.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UIHelper.HxLog("MainFragment onDestroyView");
        // Unbinding clears mapView, so the map is destroyed with its view.
        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();
    }

    /**
     * Handles station-search messages from refreshStation: the message's ChargingStationResult
     * becomes the new search centre and station id, and requestStation runs without a pull.
     */
    Handler superHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == Config.MESSAGE_SEARCH_STATION) {
                // obj must be a ChargingStationResult whenever what equals MESSAGE_SEARCH_STATION,
                // or the cast fails.
                ChargingStationResult item = (ChargingStationResult) msg.obj;
                lng = StringUtils.toDouble(item.findLongitude());
                lat = StringUtils.toDouble(item.findLatitude());
                stationId = StringUtils.toString(item.findId());
                // With isPull false and a non-empty id, this shows the loading dialog, opens the
                // chosen station's info window and moves the camera to it at zoom 10.
                requestStation(lng, lat, stationId, false);
            }
        }
    };
    /**
     * Counts failed fixes reported as message 3; from the third failure on, each one also sends
     * message 2 to stop locating.
     */
    int failcount = 0;
    /**
     * Receives location results from onLocationChanged and stop requests from deactivate: 1 is a
     * good fix in obj, 2 stops locating, 3 is a failed fix.
     */
    Handler mHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                // 定位成功
                case 1:
                    // Locating stops after the first good fix, even though the client is set to
                    // report every 2 seconds; a new fix needs doStartLocation again.
                    myProgressDialog.dismiss();
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }
                    aMapLocation = (AMapLocation) msg.obj;
                    // The fix is stored globally, and render reads it for the distance shown in
                    // station windows.
                    AppContext.myLocation = aMapLocation;
                    if (aMapLocation != null) {

                        String result = Utils.getLocationStr(aMapLocation);
                        UIHelper.HxLog(result);
                        latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        lng = aMapLocation.getLongitude();
                        lat = aMapLocation.getLatitude();
                        // Clearing the station id makes the search below centre on the user with
                        // no dialog, no info window opened by id and no further camera move.
                        stationId = "";
                        requestStation(lng, lat, stationId, false);

                    }

                    break;
                // 停止定位
                case 2:
                    // Ends a locating attempt: closes the progress dialog and stops the client if
                    // one still exists.
                    UIHelper.HxLog("定位停止");
                    myProgressDialog.dismiss();
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }

                    break;
                case 3:
                    // The third failure posts message 2, and this case then falls through to
                    // default, which does nothing more.
                    failcount += 1;
                    if (failcount >= 3) {
                        mHandler.sendEmptyMessage(2);
                    }
                    UIHelper.HxLog("requestStation false");
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        UIHelper.HxLog("MainFragment onDestroy");
        if (mapView != null) {
            mapView.onDestroy();
        }
        deactivate();
    }

    /**
     * Fixes count only while the map has an active listener. Error code 0 is a good fix: it moves
     * the map's own-location layer, then goes to mHandler as message 1. Any other code becomes
     * message 3.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Message msg = mHandler.obtainMessage();
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                UIHelper.HxLog("定位成功");
                mListener.onLocationChanged(amapLocation);
                msg.obj = amapLocation;
                msg.what = 1;
                mHandler.sendMessage(msg);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                msg.what = 3;
                mHandler.sendMessage(msg);
                UIHelper.HxLog(errText);

            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        UIHelper.HxLog("mapview activate");
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getMyActivity());
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setInterval(2000);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(mLocationOption);
            doRequestLocationPermission();

        }
    }

    private void doRequestLocationPermission() {
        // Locating starts only if all four permissions are held. Otherwise all four are requested
        // with Config.REQ_GET_LOCATION, which is answered in onRequestPermissionsResult.
        if (PermissionUtil.hasPermission(getMyActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doStartLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Config.REQ_GET_LOCATION);
        }
    }

    /**
     * Does nothing without a client. Otherwise it restarts locating with a progress dialog, which
     * message 1 or message 2 closes.
     */
    private void doStartLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();// 停止定位后，本地定位服务并不会被销毁
            myProgressDialog.showWithTitle("正在获取位置...");
            mlocationClient.startLocation();
        }
    }

    /**
     * Called by the map and by onDestroy. Clearing mListener makes later fixes ignored, message 2
     * closes any open progress dialog, and the destroyed client is nulled so that a later activate
     * builds a new one.
     */
    @Override
    public void deactivate() {
        UIHelper.HxLog("deactivate activate");

        mListener = null;
        mHandler.sendEmptyMessage(2);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Handles the answer to the location request made in doRequestLocationPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Config.REQ_GET_LOCATION:
                // Only the first result, for ACCESS_FINE_LOCATION, decides whether locating
                // starts.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doStartLocation();
                } else {
                    // On denial a dialog offers to ask again. Asking again returns here with the
                    // same request code, so repeated denials show the dialog again, while
                    // cancelling closes it and shows a toast.
                    final MaterialDialog materialDialog = UIHelper.showAlertDialog(getMyActivity(), "为保证您正常地使用此功能，需要获取您的定位使用权限，请允许。");
                    materialDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Config.REQ_GET_LOCATION);
                        }
                    });
                    materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            ToastUtils.toast("需在手机设置中打开风潮的定位权限");
                        }
                    });

                    materialDialog.show();
                }
                break;
        }
    }


}
