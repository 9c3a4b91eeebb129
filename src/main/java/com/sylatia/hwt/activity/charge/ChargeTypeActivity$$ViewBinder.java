/*
 * Wires a ChargeTypeActivity to its layout. bind looks up each required view through the Finder,
 * casts it into the matching activity field, and attaches click or focus listeners that call the
 * activity's handler methods. Views that carry a listener are also kept in an InnerUnbinder, whose
 * unbind detaches those listeners and nulls the activity's fields. bind must run before the fields
 * are used, and the returned Unbinder works only once.
 */
package com.sylatia.hwt.activity.charge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class ChargeTypeActivity$$ViewBinder<T extends ChargeTypeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each view with a listener can be recorded on it as it
    // is bound; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the source; the description string names the
    // field and method for that failure message.
    view = finder.findRequiredView(source, R.id.rdo_charge_full, "field 'rdo_charge_full' and method 'checkedFull'");
    target.rdo_charge_full = finder.castView(view, R.id.rdo_charge_full, "field 'rdo_charge_full'");
    unbinder.rdoChargeFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedFull();
      }
    });
    // rdo_charge_time gets no listener here, so it is not kept on the unbinder; that option is
    // selected through the rl_charge_time row below.
    view = finder.findRequiredView(source, R.id.rdo_charge_time, "field 'rdo_charge_time'");
    target.rdo_charge_time = finder.castView(view, R.id.rdo_charge_time, "field 'rdo_charge_time'");
    view = finder.findRequiredView(source, R.id.rdo_charge_money, "field 'rdo_charge_money' and method 'checkedMoney'");
    target.rdo_charge_money = finder.castView(view, R.id.rdo_charge_money, "field 'rdo_charge_money'");
    unbinder.rdoChargeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.rdo_charge_power, "field 'rdo_charge_power' and method 'checkedPower'");
    target.rdo_charge_power = finder.castView(view, R.id.rdo_charge_power, "field 'rdo_charge_power'");
    unbinder.rdoChargePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedPower();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_charge_time, "field 'rl_charge_time', method 'checkedTime', and method 'showSelectChargeTime'");
    target.rl_charge_time = finder.castView(view, R.id.rl_charge_time, "field 'rl_charge_time'");
    unbinder.rlChargeTimeView = view;
    // One debounced click on the time row runs checkedTime and then showSelectChargeTime, in that
    // order, so the option is selected and its inputs cleared before the duration picker opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedTime();
        target.showSelectChargeTime();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_charge_money, "field 'rl_charge_money'");
    target.rl_charge_money = finder.castView(view, R.id.rl_charge_money, "field 'rl_charge_money'");
    view = finder.findRequiredView(source, R.id.rl_charge_power, "field 'rl_charge_power'");
    target.rl_charge_power = finder.castView(view, R.id.rl_charge_power, "field 'rl_charge_power'");
    view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'tv_charge_time'");
    target.tv_charge_time = finder.castView(view, R.id.tv_charge_time, "field 'tv_charge_time'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money' and method 'etMoneyFocus'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    unbinder.etMoneyView = view;
    // A plain focus listener, not debounced: every gain and loss of focus reaches etMoneyFocus
    // with the view and the new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.etMoneyFocus(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_power, "field 'et_power' and method 'etPowerFocus'");
    target.et_power = finder.castView(view, R.id.et_power, "field 'et_power'");
    unbinder.etPowerView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.etPowerFocus(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pricestr, "field 'tv_pricestr'");
    target.tv_pricestr = finder.castView(view, R.id.tv_pricestr, "field 'tv_pricestr'");
    view = finder.findRequiredView(source, R.id.tv_dianliangstr, "field 'tv_dianliangstr'");
    target.tv_dianliangstr = finder.castView(view, R.id.tv_dianliangstr, "field 'tv_dianliangstr'");
    // btn_ok is bound only for its click handler; no activity field holds it, so only the unbinder
    // keeps a reference.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'okClick'");
    unbinder.btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that received listeners, so unbinding can clear both without
   * looking the views up again.
   */
  protected static class InnerUnbinder<T extends ChargeTypeActivity> implements Unbinder {
    private T target;

    /**
     * Each of these is set during bind and used only to remove that view's listener on unbind.
     */
    View rdoChargeFullView;

    View rdoChargeMoneyView;

    View rdoChargePowerView;

    View rlChargeTimeView;

    View etMoneyView;

    View etPowerView;

    View btnOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared alongside the fields so the views stop calling back into the activity;
     * a subclass can override this to add its own cleanup.
     */
    protected void unbind(T target) {
      rdoChargeFullView.setOnClickListener(null);
      target.rdo_charge_full = null;
      target.rdo_charge_time = null;
      rdoChargeMoneyView.setOnClickListener(null);
      target.rdo_charge_money = null;
      rdoChargePowerView.setOnClickListener(null);
      target.rdo_charge_power = null;
      rlChargeTimeView.setOnClickListener(null);
      target.rl_charge_time = null;
      target.rl_charge_money = null;
      target.rl_charge_power = null;
      target.tv_charge_time = null;
      etMoneyView.setOnFocusChangeListener(null);
      target.et_money = null;
      etPowerView.setOnFocusChangeListener(null);
      target.et_power = null;
      target.tv_pricestr = null;
      target.tv_dianliangstr = null;
      // The ok button has no activity field, so only its listener is cleared.
      btnOkView.setOnClickListener(null);
    }
  }
}
