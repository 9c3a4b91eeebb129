/*
 * Base for screens that share a progress dialog and registration with AppManager. onCreate sets
 * mContext, builds the dialog, registers the activity, then calls the subclass hooks initView,
 * addEvent and initData in that order. onDestroy calls cancelRequest before unregistering through
 * finishActivity.
 */
package com.sylatia.haoxilib.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.utils.AppManager;

/**
 * Activity基类，其他Activity需继承此类
 * 在onCreate中完成一些共通动作：
 * 1.将Activity加入AppManager
 * 2.进度条共通UI
 * 3.依次调用initView、addEvent、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built before the hooks run, so initData may call showProgress. showProgress has no null
        // check and relies on this order.
        progressDialog = new MyProgressDialog(getFragmentManager());
        AppManager.getInstance().addActivity(this);
        initView();
        addEvent();
        initData();
    }

    /**
     * 加载数据过程中,显示加载数据的进度条过程
     */
    protected void showProgress(){
        progressDialog.show();
    }


    protected void showProgress(String msg){
        progressDialog.showWithTitle(msg);
    }
    /**
     * 加载数据完成后,隐藏加载数据的进度条过程
     */
    protected void dismissProgress(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled while the activity is still registered, before AppManager drops
        // it and before super.onDestroy tears it down.
        cancelRequest();
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化Activity显示的View和对应控件
     */
    protected abstract void initView();

    /**
     * 对Activity中的控件添加响应动作
     */
    protected abstract void addEvent();

    /**
     * 加载Activity中的数据显示
     */
    protected abstract void initData();

    /**
     * Activity销毁时调用，用于取消当前页面的请求
     */
    protected abstract void cancelRequest();
}
