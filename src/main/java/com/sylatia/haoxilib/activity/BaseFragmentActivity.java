/*
 * Base for activities that switch fragments inside one container, recording the visible fragment's
 * tag in tag. addFragment hides the current fragments and adds a new one, using its class simple
 * name as both tag and back stack name. showFragment reuses an existing instance found by that
 * name, otherwise it falls back to addFragment. showTargetFragment picks a class from the array
 * passed to setFragments. tag is written in onSaveInstanceState and read back in onCreate to
 * reapply visibility after recreation, while removeFragment and the back key finish the activity
 * when one entry is left.
 */
package com.sylatia.haoxilib.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.UIHelper;

import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity{
    //1.设置content view -- getContentViewId()抽象方法实现
    //2.如果有复杂布局，其中的控件的初始化方法置于initView()中完成-(如需直接初始化，可以方法空实现)
    //3.如果有数据，则在initData()中加载
    //4.事件监听方法统一置于addEvent()中
    //5.Fragment切换：getFragmentContentId() 返回用于fragment切换的container
    //5.1 如果有需切换的fragment，需在子Activty中调用setFragments()统一设置，再调用showTargetFragment()
    private Class[] fragments;
    /**
     * Must be called before showTargetFragment; an index into this array is the position that
     * method takes.
     */
    public void setFragments(Class[] fragments) {
        this.fragments = fragments;
    }

    private final static String KEY_TAG = "key_tag";
    /**
     * Holds the simple class name of the fragment last added or shown, which is also its back
     * stack entry name; onSaveInstanceState writes it under KEY_TAG.
     */
    protected String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, so the container from getFragmentContentId exists before
        // restored fragments are shown or hidden and before initView runs.
        setContentView(getContentViewId());
        AppManager.getInstance().addActivity(this);
        // Runs only on recreation. The fragment manager restores the fragments itself, so this
        // block only reapplies which one is visible.
        if(savedInstanceState != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            if(fragmentManager.getFragments() != null){
                List<Fragment> listFragments = fragmentManager.getFragments();
                if(listFragments != null && listFragments.size() > 0){
                    tag = savedInstanceState.getString(KEY_TAG);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Fragment fragment = getCurrentFragment(tag);
                    // This matches on the fragment tag, which addFragment sets to the class simple
                    // name. A fragment popped off the back stack leaves a null slot in the list.
                    for(int i = 0; i < listFragments.size(); i ++){
                        if(listFragments.get(i) == null){
                            continue;
                        }
                        if(tag.equals(listFragments.get(i).getTag())){
                            fragmentTransaction.show(fragment);
                        }else{
                            fragmentTransaction.hide(listFragments.get(i));
                        }
                    }
                    // commitAllowingStateLoss does not throw if state has already been saved, but
                    // the change can be lost in that case.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
        // Hooks run after restoration in the order initView, initData, addEvent, unlike
        // BaseActivity, which runs addEvent before initData.
        initView();
        initData();
        addEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TAG, tag);
    }

    /**
     * Looks up by tag, so it returns null for a tag that no fragment was added under.
     */
    protected Fragment getCurrentFragment(String targetTag){
        return getSupportFragmentManager().findFragmentByTag(targetTag);
    }

    /**
     * 进入一个Fragment
     *
     * @param baseFragment
     *            即将启动的Fragment
     */
    protected void addFragment(BaseFragment baseFragment) {
        if(baseFragment != null) {
            // Set before the transaction, so a state save right after this call records the new
            // fragment.
            tag = baseFragment.getClass().getSimpleName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            List<Fragment> listFragments = fragmentManager.getFragments();
            if(listFragments !=null && listFragments.size() > 0){
                // Hides every current fragment, so only the new one is visible after the commit.
                for(int i = 0; i < listFragments.size(); i++){
                    if(listFragments.get(i) != null){
                        fragmentTransaction.hide(listFragments.get(i));
                    }
                }
            }
            //此处第一个参数指定了fragment的容器
            fragmentTransaction.add(getFragmentContentId(), baseFragment, baseFragment.getClass().getSimpleName())
                    .show(baseFragment)
                    .addToBackStack(baseFragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * 返回用于放置Fragment的容器id
     */
    protected abstract int getFragmentContentId();


    /**
     * 移除一个Fragment,若只剩一个Fragment则退出该Activity
     *
     */
    protected void removeFragment() {
        // Pops only while more than one entry remains. With one entry it finishes instead of
        // leaving the container empty. The entry below the popped one becomes the saved tag.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Example: with back stack entries A, B and C the count is 3, so index 1 gives B,
            // which becomes tag while C is popped.
            tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
            // popBackStack runs asynchronously and reverses the transaction that addFragment
            // committed for the top entry.
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * 移除传入的Fragment
     *
     * @param fragment
     *            需移除的Fragment
     */
    protected void removeFragment(Fragment fragment) {
        // Uses commit, which throws IllegalStateException if called after onSaveInstanceState. tag
        // and the back stack are left unchanged.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * 显示传入的Fragment，若不存在则进入此Fragment
     *
     * @param baseFragment
     *            显示传入的Fragment
     */
    protected void showFragment(BaseFragment baseFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Matching is by class simple name, so a class already added is not added again, and the
        // instance passed in then goes unused.
        String targetTag = baseFragment.getClass().getSimpleName();
        Fragment targetFragment = fragmentManager.findFragmentByTag(targetTag);
        if (targetFragment == null) {
            // addFragment opens its own transaction, so the one begun above is never committed on
            // this path.
            addFragment(baseFragment);
        } else {
            List<Fragment> listFragments = fragmentManager.getFragments();
            if (listFragments != null && listFragments.size() > 0) {
                tag = targetTag;
                for (int i = 0; i < listFragments.size(); i++) {
                    if (listFragments.get(i) == null) {
                        continue;
                    }
                    // Compares class simple names rather than getTag; the two agree for fragments
                    // added through addFragment.
                    String tagName = listFragments.get(i).getClass().getSimpleName();
                    if (targetTag.equals(tagName)) {
                        fragmentTransaction.show(listFragments.get(i));
                    } else {
                        fragmentTransaction.hide(listFragments.get(i));
                    }
                }
                // Not added to the back stack, so a back press pops the last addFragment entry
                // rather than undoing this switch.
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Creates a new instance of fragments[position] on each call. A position outside the array
     * throws ArrayIndexOutOfBoundsException, because the index is read outside the try.
     */
    protected void showTargetFragment(int position) {
        if(fragments == null){
            UIHelper.HxLog("需调用setFragments方法");
        }else{
            Class fragmentClass = fragments[position];
            if(fragmentClass != null){
                try {
                    // newInstance needs an accessible no-argument constructor. Its failure, or a
                    // class that is not a BaseFragment, is caught and printed, and nothing is
                    // shown.
                    BaseFragment baseFragment = (BaseFragment) fragmentClass.newInstance();
                    showFragment(baseFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIHelper.HxLog("parent activity is on pause");
    }
    //回退栈只剩一个Fragment时，按返回键直接finish
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                // Returning false after finish skips the default back handling, which would pop
                // the last entry and leave the container empty.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract void addEvent();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The layout set at the start of onCreate. The container id returned by getFragmentContentId
     * must be inside it for addFragment to work.
     */
    protected abstract int getContentViewId();
}
