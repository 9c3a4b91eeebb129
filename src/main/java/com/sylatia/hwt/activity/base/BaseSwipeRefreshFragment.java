/*
 * Runs a paged list on an EasyRecyclerView with swipe-to-refresh and load-more. After the view is
 * created, initView wires up the recycler, adapter and footers, then initData asks
 * requestDataFromNetwork, which subclasses override, for the current page. Swipe refresh resets
 * currentPage to 1 and load-more increments it, each after a 200 ms delay through the shared
 * Handler. Results come back through refreshView, which replaces the rows, or updateView, which
 * appends them. Both treat a page of fewer than 10 items as the last one and stop load-more.
 */
package com.sylatia.hwt.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.MyProgressDialog;
import com.sylatia.haoxilib.ui.recycleranimator.adapter.AlphaAnimatorAdapter;
import com.sylatia.haoxilib.ui.recycleranimator.adapter.AnimatorAdapter;
import com.sylatia.hwt.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public abstract class BaseSwipeRefreshFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    protected EasyRecyclerView easyRecyclerView;
    protected RecyclerArrayAdapter mDataAdapter;
    protected MyProgressDialog myProgressDialog;
    /**
     * Set true when a refresh returned no rows.
     */
    protected boolean isEmptyData;
    /**
     * True once a short or empty page has arrived and load-more has been stopped.
     */
    protected boolean isLoadFullData;
    /**
     * A 1-based page number, changed only by onRefresh, onLoadMore and resetPage.
     */
    private int currentPage = 1;

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_fragment;
    }

    /**
     * Call this after initView, since easyRecyclerView is only assigned there.
     */
    protected void setItemDivider(boolean isdefault) {
        Drawable divider;
        if (isdefault) {
            divider = getResources().getDrawable(R.drawable.divider_bg_default);
        } else {
            divider = getResources().getDrawable(R.drawable.divider_bg);
        }
        easyRecyclerView.addItemDecoration(new DividerItemDecoration(getMyActivity(),
                LinearLayoutManager.VERTICAL, divider));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myProgressDialog = new MyProgressDialog(getMyActivity().getFragmentManager());
    }

    private Handler handler = new Handler();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass can return false here to skip both the view setup and the first request.
        if (shouldInit()) {
            initView(view);
            initData();
        }
    }

    protected boolean shouldInit() {
        return true;
    }

    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    protected void initData() {
        requestDataFromNetwork(currentPage);
    }

    /**
     * Replaces all rows with a fresh first page.
     */
    public void refreshView(List<T> entityList) {
        mDataAdapter.clear();
        mDataAdapter.addAll(entityList);
        if (entityList == null || entityList.size() == 0) {
            isEmptyData = true;
            isLoadFullData = true;
            mDataAdapter.stopMore();
            easyRecyclerView.showEmpty();
        } else {
            isEmptyData = false;
            easyRecyclerView.showRecycler();
            // For example, 7 rows is fewer than 10, so this was the only page and load-more stops;
            // exactly 10 rows leaves load-more on.
            if (entityList.size() < 10) {
                //不足10条，不加载更多,eg：如果第二页没加载10条数据，则第一页是满屏，第二页也加载，直到不足10条才不加载，中间不会停顿
                isLoadFullData = true;
                mDataAdapter.stopMore();
            } else {
                isLoadFullData = false;
            }
        }
    }

    /**
     * Appends a later page, then lets resetPage decide whether more pages remain.
     */
    public void updateView(List<T> entityList) {
        mDataAdapter.addAll(entityList);
        easyRecyclerView.showRecycler();
        resetPage(entityList);
    }


    /**
     * If load-more asked for page 3 and got nothing, currentPage drops back to 2, so the next
     * load-more asks for page 3 again. The empty view appears only when the adapter holds no rows
     * at all.
     */
    public void resetPage(List<T> entityList) {
        if (entityList != null && entityList.size() != 0) {
            if (entityList.size() < 10) {
                isLoadFullData = true;
                mDataAdapter.stopMore();
            } else {
                isLoadFullData = false;
            }
        } else {
            //最后加载空数据了，需要还原一下currentPage
            currentPage--;
            isLoadFullData = true;
            mDataAdapter.stopMore();
            if (mDataAdapter.getAllData() == null || mDataAdapter.getAllData().size() == 0) {
                easyRecyclerView.showEmpty();
            }
        }
    }

    /**
     * 请求网络数据，子类根据需要重写
     */
    protected void requestDataFromNetwork(int page) {
    }

    /**
     * This can be overridden. It runs inside initRecyclerView before the adapter is set, so a
     * subclass can install another layout manager there.
     */
    protected void setLayoutManager() {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        easyRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private LinearLayoutManager linearLayoutManager;

    private void initRecyclerView() {
        // getView() returns the view only after it has been created, which is why this runs from
        // onViewCreated.
        easyRecyclerView = (EasyRecyclerView) getView().findViewById(R.id.recyclerView);
        easyRecyclerView.setEmptyView(R.layout.layout_empty_view);
        // Tapping the empty view triggers the same delayed reload of page 1 as a swipe.
        easyRecyclerView.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        easyRecyclerView.getSwipeToRefresh().setColorSchemeResources(
                R.color.swiperefresh_color1,
                R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mDataAdapter = getRecyclerAdapter();

        easyRecyclerView.setRefreshListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // The no-more and error footers both call resumeMore when shown or clicked, which puts the
        // adapter's load-more back into play.
        mDataAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                    @Override
                    public void onNoMoreShow() {
                        mDataAdapter.resumeMore();
                    }

                    @Override
                    public void onNoMoreClick() {
                        mDataAdapter.resumeMore();
                    }
                }
        );


        // Registers this fragment as the load-more listener, using the list footer layout.
        mDataAdapter.setMore(R.layout.layout_list_footer, this);
        mDataAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                mDataAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                mDataAdapter.resumeMore();
            }
        });

        setLayoutManager();

        // Wraps the data adapter in an alpha animation adapter; rows are still added and cleared
        // through mDataAdapter.
        AnimatorAdapter animatorAdapter = new AlphaAnimatorAdapter<>(mDataAdapter, easyRecyclerView.getRecyclerView());
        easyRecyclerView.setAdapter(animatorAdapter);
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is reset inside the delayed runnable, so the counter changes only when
                // the request is actually made.
                currentPage = 1;
                requestDataFromNetwork(currentPage);
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request; resetPage undoes this when the page comes back
                // empty.
                currentPage++;
                requestDataFromNetwork(currentPage);
            }
        }, 200);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Subclasses supply the adapter that holds the rows of T.
     */
    protected abstract RecyclerArrayAdapter getRecyclerAdapter();

}
