package com.sylatia.hwt.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshScrollView;
import com.sylatia.hwt.R;

// Generated code from Butter Knife. Do not modify!
public class ChargingActivity$$ViewBinder<T extends com.sylatia.hwt.activity.charge.ChargingActivity> implements ViewBinder<T> {
  /**
   * Looks up each bound field by id. findRequiredView throws if the view is missing and castView
   * throws if it has another type. The field name given goes into that error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = (View) finder.findRequiredView(source, R.id.tv_charged_power, "field 'tv_charged_power'");
    target.tv_charged_power = (TextView) finder.castView(view, R.id.tv_charged_power, "field 'tv_charged_power'");
    view = (View) finder.findRequiredView(source, R.id.tv_charged_time, "field 'tv_charged_time'");
    target.tv_charged_time = (TextView) finder.castView(view, R.id.tv_charged_time, "field 'tv_charged_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_need_fees, "field 'tv_need_fees'");
    target.tv_need_fees = (TextView) finder.castView(view, R.id.tv_need_fees, "field 'tv_need_fees'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_type, "field 'tv_charge_type'");
    target.tv_charge_type = (TextView) finder.castView(view, R.id.tv_charge_type, "field 'tv_charge_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge_type_value, "field 'tv_charge_type_value'");
    target.tv_charge_type_value = (TextView) finder.castView(view, R.id.tv_charge_type_value, "field 'tv_charge_type_value'");
    view = (View) finder.findRequiredView(source, R.id.my_progress, "field 'my_progress'");
    target.my_progress = (ProgressBar) finder.castView(view, R.id.my_progress, "field 'my_progress'");
    view = (View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (Button) finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = (View) finder.findRequiredView(source, R.id.tipTimeFee, "field 'tipTimeFee'");
    target.tipTimeFee = (TextView) finder.castView(view, R.id.tipTimeFee, "field 'tipTimeFee'");
    view = (View) finder.findRequiredView(source, R.id.usualTimeFee, "field 'usualTimeFee'");
    target.usualTimeFee = (TextView) finder.castView(view, R.id.usualTimeFee, "field 'usualTimeFee'");
    view = (View) finder.findRequiredView(source, R.id.peakTimeFee, "field 'peakTimeFee'");
    target.peakTimeFee = (TextView) finder.castView(view, R.id.peakTimeFee, "field 'peakTimeFee'");
    view = (View) finder.findRequiredView(source, R.id.valleyTimeFee, "field 'valleyTimeFee'");
    target.valleyTimeFee = (TextView) finder.castView(view, R.id.valleyTimeFee, "field 'valleyTimeFee'");
    return unbinder;
  }

  /**
   * Hook so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity only until unbind() is called.
   */
  protected static class InnerUnbinder<T extends com.sylatia.hwt.activity.charge.ChargingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws. The target is nulled afterwards so the activity is no longer
      // referenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field bound in bind(), or views would outlive the layout they came from.
     */
    protected void unbind(T target) {
      target.mScrollView = null;
      target.tv_charged_power = null;
      target.tv_charged_time = null;
      target.tv_need_fees = null;
      target.tv_charge_type = null;
      target.tv_charge_type_value = null;
      target.my_progress = null;
      target.tv_progress = null;
      target.btn_right = null;
      target.tipTimeFee = null;
      target.usualTimeFee = null;
      target.peakTimeFee = null;
      target.valleyTimeFee = null;
    }
  }
}
