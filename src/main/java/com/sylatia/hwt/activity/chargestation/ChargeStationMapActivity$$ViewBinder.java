/*
 * Wires the views of the ChargeStationMapActivity layout into the activity's fields, and later
 * undoes that wiring. bind looks up each required view by resource id in the source, casts it to
 * the field's type and assigns it on the target. It also puts a click listener on the navigation
 * row that calls navigationClick. It returns an InnerUnbinder that remembers the navigation view,
 * so unbind can remove that listener and null every bound field; a second unbind throws.
 */
package com.sylatia.hwt.activity.chargestation;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.sylatia.hwt.R;

/**
 * T can be the activity or any subclass; the lookups depend only on the layout ids, not on T.
 */
public class ChargeStationMapActivity$$ViewBinder<T extends ChargeStationMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the navigation view can be recorded on it while
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails at once if the id is absent in source, and the quoted text names
    // the field in that error. A missing view therefore stops binding, with the fields before it
    // already set.
    view = finder.findRequiredView(source, R.id.rl_station_desc, "field 'rl_station_desc'");
    target.rl_station_desc = finder.castView(view, R.id.rl_station_desc, "field 'rl_station_desc'");
    view = finder.findRequiredView(source, R.id.ll_piles, "field 'll_piles'");
    target.ll_piles = finder.castView(view, R.id.ll_piles, "field 'll_piles'");
    // This description names both the field and the click method, since this one view feeds both.
    view = finder.findRequiredView(source, R.id.ll_navigation, "field 'll_navigation' and method 'navigationClick'");
    target.ll_navigation = finder.castView(view, R.id.ll_navigation, "field 'll_navigation'");
    // The view is kept on the unbinder so its click listener can be removed during unbind.
    unbinder.ll_navigation_view = view;
    // The debouncing listener from ButterKnife ignores clicks that follow too quickly on one
    // another, so a double tap does not open navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.amap, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.amap, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tv_station_name'");
    target.tv_station_name = finder.castView(view, R.id.tv_station_name, "field 'tv_station_name'");
    view = finder.findRequiredView(source, R.id.tv_piles_count, "field 'tv_piles_count'");
    target.tv_piles_count = finder.castView(view, R.id.tv_piles_count, "field 'tv_piles_count'");
    view = finder.findRequiredView(source, R.id.tv_total_station, "field 'tv_total_station'");
    target.tv_total_station = finder.castView(view, R.id.tv_total_station, "field 'tv_total_station'");
    view = finder.findRequiredView(source, R.id.tv_station_spare_count, "field 'tv_station_spare_count'");
    target.tv_station_spare_count = finder.castView(view, R.id.tv_station_spare_count, "field 'tv_station_spare_count'");
    view = finder.findRequiredView(source, R.id.tv_station_park_fees, "field 'tv_station_park_fees'");
    target.tv_station_park_fees = finder.castView(view, R.id.tv_station_park_fees, "field 'tv_station_park_fees'");
    view = finder.findRequiredView(source, R.id.tv_station_fees, "field 'tv_station_fees'");
    target.tv_station_fees = finder.castView(view, R.id.tv_station_fees, "field 'tv_station_fees'");
    view = finder.findRequiredView(source, R.id.ll_stars, "field 'll_stars'");
    target.ll_stars = finder.castView(view, R.id.ll_stars, "field 'll_stars'");
    view = finder.findRequiredView(source, R.id.ll_charge_piles, "field 'll_charge_piles'");
    target.ll_charge_piles = finder.castView(view, R.id.ll_charge_piles, "field 'll_charge_piles'");
    view = finder.findRequiredView(source, R.id.rl_progress, "field 'rl_progress'");
    target.rl_progress = finder.castView(view, R.id.rl_progress, "field 'rl_progress'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.hcv_view, "field 'hcv_view'");
    target.hcv_view = finder.castView(view, R.id.hcv_view, "field 'hcv_view'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass binder supply its own InnerUnbinder, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind runs; a null target doubles as the flag that bindings are
   * gone.
   */
  protected static class InnerUnbinder<T extends ChargeStationMapActivity> implements Unbinder {
    private T target;

    View ll_navigation_view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rl_station_desc = null;
      target.ll_piles = null;
      // The listener is dropped first so the view can no longer call navigationClick on a released
      // activity.
      ll_navigation_view.setOnClickListener(null);
      target.ll_navigation = null;
      target.mapView = null;
      target.tv_station_name = null;
      target.tv_piles_count = null;
      target.tv_total_station = null;
      target.tv_station_spare_count = null;
      target.tv_station_park_fees = null;
      target.tv_station_fees = null;
      target.ll_stars = null;
      target.ll_charge_piles = null;
      target.rl_progress = null;
      target.tv_nodata = null;
      target.hcv_view = null;
    }
  }
}
