/*
 * Binds the views of a MeFragment's inflated layout into its fields and wires its click methods,
 * then returns an unbinder that undoes this. bind looks up each required view by id in source
 * through the Finder and casts it into the target's field. For clickable views it also stores the
 * view in InnerUnbinder so the listener can be removed later. InnerUnbinder holds the target until
 * unbind, which clears fields and listeners once and then drops the target.
 */
package com.sylatia.hwt.activity.fragement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports a failure that names the quoted description when the id is absent
    // from source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.avator, "field 'avator'");
    target.avator = finder.castView(view, R.id.avator, "field 'avator'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The tv_balance id fills the field named tv_balancel, so both names must stay in step with
    // MeFragment.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balancel'");
    target.tv_balancel = finder.castView(view, R.id.tv_balance, "field 'tv_balancel'");
    view = finder.findRequiredView(source, R.id.ll_items, "field 'll_items'");
    target.ll_items = finder.castView(view, R.id.ll_items, "field 'll_items'");
    view = finder.findRequiredView(source, R.id.ll_btns, "field 'll_btns'");
    target.ll_btns = finder.castView(view, R.id.ll_btns, "field 'll_btns'");
    view = finder.findRequiredView(source, R.id.iv_btn_setting, "field 'iv_btn_setting' and method 'goToSetting'");
    target.iv_btn_setting = finder.castView(view, R.id.iv_btn_setting, "field 'iv_btn_setting'");
    unbinder.settingView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive together, so a quick double
    // tap calls goToSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    // rl_user, tv_recharge and tv_deal_detail have no field in the fragment. They are kept only in
    // the unbinder so their listeners can be removed.
    view = finder.findRequiredView(source, R.id.rl_user, "method 'userCenter'");
    unbinder.userCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'toPay'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deal_detail, "method 'toDealDetail'");
    unbinder.dealDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDealDetail();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the four clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {
    private T target;

    View settingView;

    View userCenterView;

    View rechargeView;

    View dealDetailView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and removes each click listener that bind set. The four view fields
     * must have been filled by bind before this runs.
     */
    protected void unbind(T target) {
      target.avator = null;
      target.tv_name = null;
      target.tv_balancel = null;
      target.ll_items = null;
      target.ll_btns = null;
      settingView.setOnClickListener(null);
      target.iv_btn_setting = null;
      target.tv_login = null;

      userCenterView.setOnClickListener(null);

      rechargeView.setOnClickListener(null);

      dealDetailView.setOnClickListener(null);

    }
  }
}
