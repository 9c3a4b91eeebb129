/*
 * Connects a MainFragment to its inflated layout. bind looks up the required map view and stores
 * it in the fragment's mapView field, then finds the location button and routes its clicks,
 * debounced, to requestLocation. The returned unbinder keeps the button so that unbind can null
 * mapView and detach the click listener.
 */
package com.sylatia.hwt.activity.fragement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.sylatia.hwt.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ivbtn_location, "method 'requestLocation'");
    unbinder.ivbtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.requestLocation();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainFragment> implements Unbinder {
    private T target;

    View ivbtnLocation;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Each bind allows one unbind: target is nulled afterwards, so a second call throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mapView = null;

      ivbtnLocation.setOnClickListener(null);
    }
  }
}
