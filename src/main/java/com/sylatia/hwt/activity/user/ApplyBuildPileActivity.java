/*
 * Collects a build-pile application. initData loads an area tree off the main thread, and mHandler
 * stores it in jsonAreas and flattens its top level into the province lists. showArea opens a
 * three-level picker whose listeners rebuild the city and district lists from that tree as the
 * wheels move. Confirming a choice saves the positions and takes the id of the deepest chosen
 * level as areaId. submit sends that id with the address, count and reason as a DoApplyBuild
 * request. The lists and positions are fields shared by every opening of the picker, so it shows
 * provinces only after getData has run.
 */
package com.sylatia.hwt.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.AppBaseActivity;
import com.sylatia.hwt.bean.Area;
import com.sylatia.hwt.net.AreaBiz;
import com.sylatia.hwt.ui.AreaPickView;
import com.sylatia.hwt.utils.EditTextUtils;
import com.sylatia.hwt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe：申请建桩
 */
public class ApplyBuildPileActivity extends AppBaseActivity {

    @BindView(R.id.tv_build_area)
    TextView tv_build_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.et_reason)
    EditText et_reason;

    /**
     * Hints in the order tv_build_area, et_address, et_count, et_reason; submit passes the views
     * index for index in this order, and index 0 is also the toast for a missing area.
     */
    private int[] errorMsgs = {R.string.hint_build_area, R.string.hint_build_address, R.string.hint_build_count, R.string.hint_build_apply};

    private AreaPickView areaPickView;
    /**
     * Raw area tree whose top level is the provinces; getCity and getDistrict index it with picker
     * positions and read each entry's "subs" array.
     */
    private JSONArray jsonAreas;

    private List<Area> listProvince = new ArrayList<>();
    private List<Area> listCity = new ArrayList<>();
    private List<Area> listDistrict = new ArrayList<>();
    private List<String> listProvinceStr = new ArrayList<>();
    private List<String> listCityStr = new ArrayList<>();
    private List<String> listDistrictStr = new ArrayList<>();
    private String selectedProvince = ""; // 选中某个省
    private String selectedCity = ""; // 选中某个市
    private String selectedDistrict = ""; // 选中某个区县
    /**
     * These positions are saved only when a choice is confirmed; the wheel listeners compare
     * against them to restore an earlier city or district.
     */
    private int selectedProPosition; // 之前选中的省
    private int selectedCityPosition; // 之前选中的市
    private int selectedDistrictPosition; // 之前选中的区
    /**
     * Empty means no area chosen, and submit refuses to send while it is empty.
     */
    private String areaId = "";

    /**
     * 显示地区界面
     */
    @OnClick(R.id.tv_build_area)
    public void showArea() {
        // 自定义地区选择View
        areaPickView = new AreaPickView(this);
        areaPickView.setBtnTextColor(getResources().getColor(R.color.app_color));
        // Each tap builds a new picker, so an earlier choice carries over only through the saved
        // position fields.
        areaPickView.setProvince(listProvinceStr);
        // 省份listener
        areaPickView.setOnSelectedProvinceListener(new AreaPickView.OnSelectedProvinceListener() {

            @Override
            public void onSelectedItem(int position, String valueResult) {
                try {
                    // Position 0 clears the province and collapses city and district to a single
                    // "--" entry.
                    if (position == 0) // 不限
                    {
                        selectedProvince = "";
                        addEmptyCity();
                    } else {
                        selectedProvince = StringUtils.toString(valueResult);
                        // The confirmed city is restored only on the confirmed province: with
                        // province 5 and city 2 confirmed, landing on 5 again reselects city 2,
                        // while landing on 4 starts at city 0.
                        int tempselectedCityPosition = 0;
                        if (position == selectedProPosition) {
                            tempselectedCityPosition = selectedCityPosition;
                        }
                        // getCity must refill listCityStr before the list is handed to the picker.
                        getCity(position);
                        areaPickView.setCity(listCityStr);
                        areaPickView.setCitySelected(tempselectedCityPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 城市listener
        areaPickView.setOnSelectedCityListener(new AreaPickView.OnSelectedCityListener() {

            @Override
            public void onSelectedItem(int provincePosition, int cityPosition, String valueResult) {
                try {
                    // Any city change clears the district name until the district listener sets it
                    // again.
                    selectedDistrict = "";
                    if (cityPosition == 0) {
                        selectedCity = "";
                        addEmptyDistrict();
                    } else {
                        int tempselectedDistrictPosition = 0;
                        // Same restore rule one level down: the confirmed district is reused only
                        // if both province and city match the confirmed pair.
                        if (provincePosition == selectedProPosition && cityPosition == selectedCityPosition) {
                            tempselectedDistrictPosition = selectedDistrictPosition;
                        }
                        selectedCity = StringUtils.toString(valueResult);
                        getDistrict(provincePosition, cityPosition);
                        areaPickView.setDistrict(listDistrictStr);
                        areaPickView.setDistrictSelected(tempselectedDistrictPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 区县listener
        areaPickView.setOnSelectedDistrictListener(new AreaPickView.OnSelectedDistrictListener() {
            @Override
            public void onSelectedItem(int position, String valueResult) {
                try {
                    if (position == 0) {
                        selectedDistrict = "";
                    } else {
                        selectedDistrict = StringUtils.toString(valueResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        areaPickView.show();
        // The last confirmed province is applied after show(), once all wheel listeners are
        // registered.
        areaPickView.setProvinceSelected(selectedProPosition);

        // 处理地区选中事件listener
        areaPickView.setOnSelectedItemListener(new AreaPickView.OnSelectedItemListener() {

            @Override
            public void onSelectedItem(int provincePosition, int cityPosition, int districtPosition) {
                // Reset first, so an exception in the try block leaves no id from an earlier pick.
                areaId = "";
                try {
                    selectedProPosition = provincePosition;
                    selectedCityPosition = cityPosition;
                    selectedDistrictPosition = districtPosition;

                    // Descends while positions are non-zero: province 3 with city 0 gives
                    // listProvince[3]'s id whatever the district; 3, 2, 1 gives listDistrict[1]'s
                    // id.
                    if (provincePosition != 0) {
                        areaId = listProvince.get(provincePosition).getId();
                        if (cityPosition != 0) {
                            areaId = listCity.get(cityPosition).getId();
                            if (districtPosition != 0) {
                                areaId = listDistrict.get(districtPosition).getId();
                            }
                        }
                    }
                    // An empty id blanks the text view, so submit then shows the area hint.
                    if (areaId == null || areaId.equals("")) {
                        tv_build_area.setText("");
                    } else {
                        tv_build_area.setText(selectedProvince + " " + selectedCity + " " + selectedDistrict);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The area is checked by its id before the field validation runs.
        if (areaId == null || areaId.equals("")) {
            ToastUtils.toast(errorMsgs[0]);
        } else if (EditTextUtils.validateIsInput(new View[]{tv_build_area, et_address, et_count, et_reason}, errorMsgs)) {
            showProgress(getResources().getString(R.string.message_submit));
            Map<String, Object> params = new HashMap<>();
            params.put("area_id", areaId); // 地区
            params.put("address", et_address.getText().toString().trim()); // 地址
            params.put("apply_pile_count", et_count.getText().toString().trim()); // 申请数量
            params.put("note", et_reason.getText().toString().trim()); // 申请理由
            // Progress is dismissed in both callbacks; on success the dialog's confirm button
            // closes the activity, and a failure goes on to the base callback's onFail.
            requestData("DoApplyBuild", params, new ApiRequestCallback() {
                @Override
                public void onSuccess(HaoResult haoResult) {
                    dismissProgress();
                    UIHelper.showAlertDialog(mContext, "",
                            getResources().getString(R.string.submit_success),
                            new UIHelper.onSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    finish();
                                }
                            });
                }

                @Override
                public void onFail(HaoResult haoResult) {
                    dismissProgress();
                    super.onFail(haoResult);
                }
            });
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_build_pile);
        initHeader(R.string.title_build);
        // Binding follows setContentView because the views are looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initData() {
        // The progress indicator stays up until mHandler receives either message.
        showProgress();
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                JSONArray jsonArray = AreaBiz.getAreaData();
                if (jsonArray != null && jsonArray.length() > 0) {
                    msg.what = 1;
                    msg.obj = jsonArray;
                    mHandler.sendMessage(msg);
                } else {
                    // A null or empty tree sends what 0, which only dismisses progress and leaves
                    // every area list empty.
                    mHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * With no Looper argument this Handler binds to the thread that builds the activity, the main
     * thread, so handleMessage may touch views and the list fields.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgress();
            switch (msg.what) {
                case 1://树
                    jsonAreas = (JSONArray) msg.obj;
                    getData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 将树结构信息转换成各层对应的List
     */
    private void getData() {
        // All six lists are cleared so that a reload does not append to old data.
        listProvince.clear();
        listCity.clear();
        listDistrict.clear();
        listProvinceStr.clear();
        listCityStr.clear();
        listDistrictStr.clear();

        // A parse failure keeps the provinces read so far and is logged.
        try {
            if (jsonAreas != null && jsonAreas.length() > 0) {
                for (int i = 0; i < jsonAreas.length(); i++) {
                    JSONObject jsonObject = jsonAreas.getJSONObject(i);
                    Area area = new Area(jsonObject);

                    listProvince.add(area);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // listProvinceStr keeps the same order as listProvince, so one picker position indexes
        // both.
        if (listProvince != null && listProvince.size() > 0) {
            for (int i = 0; i < listProvince.size(); i++) {
                listProvinceStr.add(listProvince.get(i).getAreaName());
                UIHelper.HxLog(listProvince.get(i).getId() + " " + listProvince.get(i).getAreaName());
            }
        }
    }

    /**
     * 根据省份信息来获取城市信息
     */
    private void getCity(int position) {
        listCity.clear();
        listCityStr.clear();
        try {
            // A missing "subs" key throws; the exception is logged and the city lists stay empty.
            JSONArray subs = jsonAreas.getJSONObject(position).getJSONArray("subs");
            if (subs != null && subs.length() > 0) {
                Area subArea;
                for (int j = 0; j < subs.length(); j++) {
                    subArea = new Area(subs.getJSONObject(j));
                    listCity.add(subArea);
                    listCityStr.add(subArea.getAreaNameLocal());
                }
            } else {
                // An empty subs array gets one "--" placeholder, and the districts are reset with
                // it.
                addEmptyCity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据城市信息来获取区县信息
     */
    private void getDistrict(int provincePosition, int cityPosition) {
        listDistrict.clear();
        listDistrictStr.clear();
        try {
            // -1 for both positions yields the placeholder district without reading the tree.
            if (provincePosition == -1 && cityPosition == -1) {
                addEmptyDistrict();
            } else {
                JSONArray subs = jsonAreas.getJSONObject(provincePosition).getJSONArray("subs");
                if (subs != null && subs.length() > 0) {
                    // cityPosition indexes the province's subs array, the order getCity used to
                    // build listCity.
                    JSONArray districtArray = subs.getJSONObject(cityPosition).getJSONArray("subs");
                    if (districtArray != null && districtArray.length() > 0) {
                        Area subSubArea;
                        for (int j = 0; j < districtArray.length(); j++) {
                            subSubArea = new Area(districtArray.getJSONObject(j));
                            listDistrict.add(subSubArea);
                            listDistrictStr.add(subSubArea.getAreaNameLocal());
                        }
                    } else {
                        addEmptyDistrict();
                    }
                } else {
                    addEmptyDistrict();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置一个空城市若没有下一级城市信息
     */
    private void addEmptyCity() {
        // Replaces the city lists with one "--" entry whose id is "", then cascades to the
        // districts so both lower wheels match.
        try {
            listCity.clear();
            listCityStr.clear();
            Area area = new Area();
            area.setId("");
            listCity.add(area);
            listCityStr.add("--");
            if (areaPickView != null) {
                areaPickView.setCity(listCityStr);
            }
            addEmptyDistrict();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置一个地区若没有下一级地区信息
     */
    private void addEmptyDistrict() {
        // Same placeholder step as addEmptyCity, at the district level and with no further
        // cascade.
        try {
            listDistrict.clear();
            listDistrictStr.clear();
            Area area = new Area();
            area.setId("");
            listDistrict.add(area);
            listDistrictStr.add("--");
            if (areaPickView != null) {
                areaPickView.setDistrict(listDistrictStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
