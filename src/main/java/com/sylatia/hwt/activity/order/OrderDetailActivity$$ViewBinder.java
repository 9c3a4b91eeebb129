/*
 * Binds each view field of an OrderDetailActivity to a view found in the given source, and gives
 * the GPS button a click handler that calls openGps. bind looks up every view by id, casts it to
 * the field's declared type and stores it on the activity. It then returns an InnerUnbinder that
 * holds the activity and the GPS button. Calling unbind on it later sets every bound field back to
 * null and removes the GPS listener. bind needs the layout already inflated in the source. An
 * unbinder can be used only once.
 */
package com.sylatia.hwt.activity.order;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.haoxilib.ui.CircleTextView;
import com.sylatia.haoxilib.ui.pulltorefresh.PullToRefreshScrollView;
import com.sylatia.hwt.R;
import com.sylatia.hwt.ui.Anticlockwise;

/**
 * The type parameter is bounded by OrderDetailActivity, so subclasses of the activity can use this
 * binder and each field it writes is guaranteed to exist on the target.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookups so the GPS button can be recorded on it during
    // binding and returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that names the described field when the id is absent
    // from the source, so a layout missing any of these ids breaks binding at this point rather
    // than later.
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    // castView returns the view as the field's declared type, for example the
    // PullToRefreshScrollView here; a view of another class in the layout fails with an error that
    // uses the same description.
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.circleTextView, "field 'circleTextView'");
    target.circleTextView = finder.castView(view, R.id.circleTextView, "field 'circleTextView'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_timer_str, "field 'tv_timer_str'");
    target.tv_timer_str = finder.castView(view, R.id.tv_timer_str, "field 'tv_timer_str'");
    view = finder.findRequiredView(source, R.id.chronometer, "field 'chronometer'");
    target.chronometer = finder.castView(view, R.id.chronometer, "field 'chronometer'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tv_station_name'");
    target.tv_station_name = finder.castView(view, R.id.tv_station_name, "field 'tv_station_name'");
    view = finder.findRequiredView(source, R.id.tv_char_pile_num, "field 'tv_char_pile_num'");
    target.tv_char_pile_num = finder.castView(view, R.id.tv_char_pile_num, "field 'tv_char_pile_num'");
    view = finder.findRequiredView(source, R.id.tv_gun_num, "field 'tv_gun_num'");
    target.tv_gun_num = finder.castView(view, R.id.tv_gun_num, "field 'tv_gun_num'");
    view = finder.findRequiredView(source, R.id.tv_pile_type, "field 'tv_pile_type'");
    target.tv_pile_type = finder.castView(view, R.id.tv_pile_type, "field 'tv_pile_type'");
    view = finder.findRequiredView(source, R.id.tv_parking_fees, "field 'tv_parking_fees'");
    target.tv_parking_fees = finder.castView(view, R.id.tv_parking_fees, "field 'tv_parking_fees'");
    view = finder.findRequiredView(source, R.id.tv_park_num, "field 'tv_park_num'");
    target.tv_park_num = finder.castView(view, R.id.tv_park_num, "field 'tv_park_num'");
    view = finder.findRequiredView(source, R.id.tv_fees, "field 'tv_fees'");
    target.tv_fees = finder.castView(view, R.id.tv_fees, "field 'tv_fees'");
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'tv_open_time'");
    target.tv_open_time = finder.castView(view, R.id.tv_open_time, "field 'tv_open_time'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_charged_power, "field 'tv_charged_power'");
    target.tv_charged_power = finder.castView(view, R.id.tv_charged_power, "field 'tv_charged_power'");
    view = finder.findRequiredView(source, R.id.tv_charged_time, "field 'tv_charged_time'");
    target.tv_charged_time = finder.castView(view, R.id.tv_charged_time, "field 'tv_charged_time'");
    view = finder.findRequiredView(source, R.id.tv_need_fees, "field 'tv_need_fees'");
    target.tv_need_fees = finder.castView(view, R.id.tv_need_fees, "field 'tv_need_fees'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'tv_charge_type'");
    target.tv_charge_type = finder.castView(view, R.id.tv_charge_type, "field 'tv_charge_type'");
    view = finder.findRequiredView(source, R.id.tv_charge_type_value, "field 'tv_charge_type_value'");
    target.tv_charge_type_value = finder.castView(view, R.id.tv_charge_type_value, "field 'tv_charge_type_value'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.ll_progress = finder.castView(view, R.id.ll_progress, "field 'll_progress'");
    view = finder.findRequiredView(source, R.id.cardChargeType, "field 'cardChargeType'");
    target.cardChargeType = finder.castView(view, R.id.cardChargeType, "field 'cardChargeType'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btn_continue'");
    target.btn_continue = finder.castView(view, R.id.btn_continue, "field 'btn_continue'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rl_location'");
    target.rl_location = finder.castView(view, R.id.rl_location, "field 'rl_location'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // The GPS button is not stored on the activity; the unbinder keeps the only reference so that
    // unbind can later detach its listener.
    view = finder.findRequiredView(source, R.id.btn_gps, "method 'openGps'");
    unbinder.gpsView = view;
    // The debouncing listener drops a click that comes while an earlier one is still pending, so a
    // quick double tap calls openGps once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGps();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass binder can supply its own InnerUnbinder subclass
   * that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs, and also holds the views that need cleanup beyond
   * simply nulling a field.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    /**
     * A non-null value means the bindings are live; null means unbind has already run.
     */
    private T target;

    /**
     * Set by bind before it returns; unbind(T) reads it to remove the click listener.
     */
    View gpsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind reaches this check and throws, because target was set to null by
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the subclass hook first, and only then is the target reference
      // dropped, so the hook still receives the activity.
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind filled them. A subclass override can clear its own
     * fields as well and call this method for these.
     */
    protected void unbind(T target) {
      target.mScrollView = null;
      target.ll_content = null;
      target.circleTextView = null;
      target.tv_order_status = null;
      target.tv_timer_str = null;
      target.chronometer = null;
      target.tv_station_name = null;
      target.tv_char_pile_num = null;
      target.tv_gun_num = null;
      target.tv_pile_type = null;
      target.tv_parking_fees = null;
      target.tv_park_num = null;
      target.tv_fees = null;
      target.tv_open_time = null;
      target.tv_address = null;
      target.tv_charged_power = null;
      target.tv_charged_time = null;
      target.tv_need_fees = null;
      target.iv_status = null;
      target.tv_charge_type = null;
      target.tv_charge_type_value = null;
      target.btn_right = null;
      target.ll_progress = null;
      target.cardChargeType = null;
      target.tv_status = null;
      target.btn_continue = null;
      target.rl_location = null;
      target.tv_tips = null;
      // Removing the listener lets go of the anonymous listener that references the activity, so
      // the button no longer points back at a cleared target.
      gpsView.setOnClickListener(null);
    }
  }
}
