/*
 * Binds the thirteen display views of ChargePileDetailActivity and the round charge button, and
 * routes taps on that button to the activity's charge method. bind fetches each view by id,
 * failing on any missing one, and casts it to the field's type. The charge button's view is also
 * kept on the InnerUnbinder so its click listener can be removed later. unbind nulls every field,
 * detaches that listener and then drops the activity, and a second call throws.
 */
package com.sylatia.hwt.activity.chargestation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class ChargePileDetailActivity$$ViewBinder<T extends ChargePileDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ChargePileDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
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
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btn_continue'");
    target.btn_continue = finder.castView(view, R.id.btn_continue, "field 'btn_continue'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // One lookup serves both the circleTextView field and the click binding, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.circleTextView, "field 'circleTextView' and method 'charge'");
    target.circleTextView = finder.castView(view, R.id.circleTextView, "field 'circleTextView'");
    // Stored so that unbind can still clear the listener after it has nulled the activity's field.
    unbinder.chargeView = view;
    // The debouncing listener lets one click through and drops further clicks until a task it
    // posts to the main thread runs, so a quick double tap calls charge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge();
      }
    });
    return unbinder;
  }

  protected ChargePileDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ChargePileDetailActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChargePileDetailActivity> implements Unbinder {
    private T target;
    /**
     * Kept apart from target.circleTextView, which unbind nulls, so the listener can still be
     * removed.
     */
    View chargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so this guard makes unbinding a one-time operation.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mScrollView = null;
      target.iv_status = null;
      target.tv_station_name = null;
      target.tv_char_pile_num = null;
      target.tv_gun_num = null;
      target.tv_pile_type = null;
      target.tv_parking_fees = null;
      target.tv_park_num = null;
      target.tv_fees = null;
      target.tv_open_time = null;
      target.tv_status = null;
      target.btn_continue = null;
      target.tv_tips = null;

      // Removing the listener drops the anonymous listener's hold on the activity through target.
      chargeView.setOnClickListener(null);
      target.circleTextView = null;
    }
  }
}
