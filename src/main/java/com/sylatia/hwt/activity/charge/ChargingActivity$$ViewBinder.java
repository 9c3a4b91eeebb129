/*
 * Binds thirteen view fields of ChargingActivity to views found by id and later clears them. bind
 * looks up each id through the Finder, casts the view to the field's type and assigns it, then
 * returns an InnerUnbinder that keeps the target. Calling unbind on that object nulls the same
 * fields once and refuses a second call.
 */
package com.sylatia.hwt.activity.charge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

// Generated code from Butter Knife. Do not modify!
public class ChargingActivity$$ViewBinder<T extends com.sylatia.hwt.activity.charge.ChargingActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, so it holds the target from the start. Every view
   * here is required: findRequiredView throws an exception naming the field when the id is absent
   * from source, and castView throws when the view is not of the field's type. A layout that drops
   * or retypes one of these ids therefore fails at bind time rather than later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_charged_power, "field 'tv_charged_power'");
    target.tv_charged_power = finder.castView(view, R.id.tv_charged_power, "field 'tv_charged_power'");
    view = finder.findRequiredView(source, R.id.tv_charged_time, "field 'tv_charged_time'");
    target.tv_charged_time = finder.castView(view, R.id.tv_charged_time, "field 'tv_charged_time'");
    view = finder.findRequiredView(source, R.id.tv_need_fees, "field 'tv_need_fees'");
    target.tv_need_fees = finder.castView(view, R.id.tv_need_fees, "field 'tv_need_fees'");
    view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'tv_charge_type'");
    target.tv_charge_type = finder.castView(view, R.id.tv_charge_type, "field 'tv_charge_type'");
    view = finder.findRequiredView(source, R.id.tv_charge_type_value, "field 'tv_charge_type_value'");
    target.tv_charge_type_value = finder.castView(view, R.id.tv_charge_type_value, "field 'tv_charge_type_value'");
    view = finder.findRequiredView(source, R.id.my_progress, "field 'my_progress'");
    target.my_progress = finder.castView(view, R.id.my_progress, "field 'my_progress'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tipTimeFee, "field 'tipTimeFee'");
    target.tipTimeFee = finder.castView(view, R.id.tipTimeFee, "field 'tipTimeFee'");
    view = finder.findRequiredView(source, R.id.usualTimeFee, "field 'usualTimeFee'");
    target.usualTimeFee = finder.castView(view, R.id.usualTimeFee, "field 'usualTimeFee'");
    view = finder.findRequiredView(source, R.id.peakTimeFee, "field 'peakTimeFee'");
    target.peakTimeFee = finder.castView(view, R.id.peakTimeFee, "field 'peakTimeFee'");
    view = finder.findRequiredView(source, R.id.valleyTimeFee, "field 'valleyTimeFee'");
    target.valleyTimeFee = finder.castView(view, R.id.valleyTimeFee, "field 'valleyTimeFee'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder, for instance one
   * whose overridden unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.sylatia.hwt.activity.charge.ChargingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag. It is nulled after the first unbind, so a
      // second call throws instead of running the clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulling each field drops the activity's references to its views. This list has to stay in
      // step with the fields assigned in bind.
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
