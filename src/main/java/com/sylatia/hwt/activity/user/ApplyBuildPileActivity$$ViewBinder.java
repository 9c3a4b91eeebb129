/*
 * Binds the views of ApplyBuildPileActivity by id. bind finds each required view in source, stores
 * the area text view and three edit fields on the target, and attaches click listeners that call
 * showArea and submit. The returned InnerUnbinder keeps the two clickable views so that unbind can
 * later remove their listeners and null the target's fields.
 */
package com.sylatia.hwt.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class ApplyBuildPileActivity$$ViewBinder<T extends ApplyBuildPileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder before
    // any field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description when the id is absent from source; the one
    // view backs both the field and the showArea click.
    view = finder.findRequiredView(source, R.id.tv_build_area, "field 'tv_build_area' and method 'showArea'");
    target.tv_build_area = finder.castView(view, R.id.tv_build_area, "field 'tv_build_area'");
    unbinder.tvBuildAreaView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so one double tap runs showArea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showArea();
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'et_reason'");
    target.et_reason = finder.castView(view, R.id.et_reason, "field 'et_reason'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds only the views that got listeners, since those listeners must be removed and not just
   * dropped.
   */
  protected static class InnerUnbinder<T extends ApplyBuildPileActivity> implements Unbinder {
    private T target;

    View tvBuildAreaView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag, so a second unbind throws instead of touching released
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvBuildAreaView.setOnClickListener(null);
      target.tv_build_area = null;
      target.et_address = null;
      target.et_count = null;
      target.et_reason = null;
      btnSubmitView.setOnClickListener(null);
    }
  }
}
