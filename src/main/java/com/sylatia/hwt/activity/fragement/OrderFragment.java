/*
 * Shows the logged-in user's charging orders in a paged swipe-refresh list and handles the action
 * buttons on each order. Tapping a row opens the order detail screen. Button taps are routed by
 * action code to another screen, OrderEngine's judge alert, or a confirmed order update, and each
 * path that changes an order reloads page 1. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, and refresh events received in between also reload page 1.
 */
package com.sylatia.hwt.activity.fragement;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.ChargingOrderResult;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.AppContext;
import com.sylatia.hwt.R;
import com.sylatia.hwt.activity.base.BaseSwipeRefreshFragment;
import com.sylatia.hwt.activity.base.ErrorUtils;
import com.sylatia.hwt.activity.order.OrderDetailActivity;
import com.sylatia.hwt.adapter.OrderListAdapter;
import com.sylatia.hwt.config.Config;
import com.sylatia.hwt.engine.OrderEngine;
import com.sylatia.hwt.event.OrderListEvent;
import com.sylatia.hwt.net.ApiClientBiz;
import com.sylatia.hwt.net.ChargeClientBiz;
import com.sylatia.hwt.utils.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseSwipeRefreshFragment implements OrderListAdapter.OnBtnActionClickListener{
    MyProgressDialog myProgressDialog;
    OrderListAdapter orderListAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected RecyclerArrayAdapter getRecyclerAdapter() {
        // The adapter is kept in a field and given this fragment as its button listener, so
        // onBtnActionClick receives every row's button taps.
        orderListAdapter = new OrderListAdapter(getMyActivity());
        orderListAdapter.setOnBtnActionClickListener(this);
        return orderListAdapter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy. Without it, onEventMainThread
        // would never receive events.
        EventBus.getDefault().register(this);
        myProgressDialog = new MyProgressDialog(getMyActivity().getFragmentManager());
    }

    @Override
    protected void setItemDivider(boolean isdefault) {
        // Ignores the argument and always passes false to the base class.
        super.setItemDivider(false);
    }

    @Override
    protected void initData() {
        // Loads the first page as soon as data initialisation runs, without waiting for a refresh
        // gesture.
        requestDataFromNetwork(1);
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // Each item is cast to ChargingOrderResult, so the adapter must hold only that type. The
        // id goes to the detail screen as a string under order_id.
        ChargingOrderResult item = (ChargingOrderResult)mDataAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("order_id",StringUtils.toString(item.findId()));
        UIHelper.startActivity(getMyActivity(),OrderDetailActivity.class,"action_order_list",bundle);

    }

    @Override
    protected void requestDataFromNetwork(final int page) {
        // When logged out, the list is emptied instead of requested, so a previous user's orders
        // don't stay visible.
        if (!AppContext.getInstance().isLogined()) {
            mDataAdapter.clear();
            mDataAdapter.notifyDataSetChanged();
        }else {
            // Past page 1, a list already flagged as empty or fully loaded gets resetPage instead
            // of another request.
            if (page > 1 && (isEmptyData || isLoadFullData)){
                resetPage(null);
            }else {
                Map<String, Object> params = new HashMap<>();
                params.put("page",page);
                params.put("size",10);
                params.put("user_id", AppContext.getInstance().getLoginUser().getIdString());
                // The dialog appears only for a first-page load that is not driven by the refresh
                // spinner.
                if (page == 1 && !easyRecyclerView.getSwipeToRefresh().isRefreshing() && myProgressDialog != null){
                    myProgressDialog.show();
                }
                ApiClientBiz.getInstance().requestData(getMyActivity(),"DoRequestOrderList",params
                        ,new HaoResultHttpResponseHandler() {
                            @Override
                            public void onSuccess(HaoResult result) {
                                myProgressDialog.dismiss();
                                ArrayList<Object> mDatas = result.findAsList("results>");
                                if(page == 1){
                                    refreshView(mDatas);
                                }else {
                                    updateView(mDatas);
                                }
                            }

                            @Override
                            public void onFail(HaoResult result) {
                                myProgressDialog.dismiss();
                                if (page == 1){
                                    refreshView(null);
                                }else {
                                    updateView(null);
                                }
                                ErrorUtils.doError(getMyActivity(),result);
                            }
                        });
            }
        }
    }

    @Override
    public void onBtnActionClick(final String orderId, final int actionCode, final String actionTag, int paymentMethod, double chargingTotal) {
        // Codes 4, 6 and 7 open a screen through OrderEngine, and code 9 shows OrderEngine's judge
        // alert. Any other code asks for confirmation, using actionTag in the prompt, before it is
        // sent.
        if (actionCode == 4
                || actionCode == 6
                || actionCode == 7
                ){
            OrderEngine.startOrderActivity(getMyActivity(),orderId,actionCode,paymentMethod,null,null);
        }else if (actionCode == 9){
            OrderEngine.showJudgeAlert(getMyActivity(),orderId,0,actionCode,new OrderEngine.OnJudgedClickListener() {
                @Override
                public void onJudgedCallBack() {
                    requestDataFromNetwork(1);
                }
            });
        }else {
            UIHelper.showConfirm(getMyActivity(), "确定要" + actionTag + "吗？", new UIHelper.onSureClickListener() {
                 @Override
                public void onSureClick() {
                    // The action code is sent as a string, with empty or zero values for the
                    // remaining fields. On success a toast is shown and page 1 reloads to show the
                    // new order state.
                    ChargeClientBiz.getInstance().requestUpdateOrder(getMyActivity(), orderId,""+actionCode
                            ,"","",0,"",0,new ChargeClientBiz.OnUpdateOrderListener() {
                        @Override
                        public void onUpdateOrder(HaoResult result) {
                            ToastUtils.toast("操作成功");
                            requestDataFromNetwork(1);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UIHelper.HxLog("orderFragment onResume");
    }

    @Subscribe
    public void onEventMainThread(OrderListEvent event) {
        // Events without a Message are ignored. The refresh code reloads page 1 at once, while the
        // notify code first shows message.obj as text and reloads only after the user confirms, so
        // obj must be non-null for that code.
        if(event!=null && event.getMessage()!=null){
            Message message = event.getMessage();
            if (message.what == Config.MESSAGE_REFRESH_ORDER_LIST){
                requestDataFromNetwork(1);
            } else if (message.what == Config.MESSAGE_REFRESH_ORDER_LIST) {
                requestDataFromNetwork(1);
            } else if (message.what == Config.MESSAGE_REFRESH_ORDER_LIST_NOTIFY) {
                UIHelper.showAlertDialog(getMyActivity(),"" ,message.obj.toString() , new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        requestDataFromNetwork(1);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
