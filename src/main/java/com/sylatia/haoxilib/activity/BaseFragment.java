/*
 * Fragment base class. onCreateView inflates the layout the subclass names in getLayoutId, then
 * calls initView before returning the view. The host activity is kept from onAttach.
 */
package com.sylatia.haoxilib.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：加载getLayoutId()的布局，并在返回前调用initView
 */
public abstract class BaseFragment extends Fragment {

    private FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that late network callbacks still reach the host after a detach.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    public FragmentActivity getMyActivity() {
        // Null before the first attach. After that it keeps the last host even once detached.
        return mActivity;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);
}
