/*
 * Binds RecyclerViewActivity's three header views by id and wires the left back button to
 * backClick, returning an unbinder that later releases them. bind looks each required view up
 * through the Finder and casts it into the matching field on the target. The back button has no
 * field, so its view is kept on the InnerUnbinder for its listener to be removed later. unbind
 * works once; the target reference is nulled after the first call, so a second call throws.
 */
package com.sylatia.hwt.activity.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class RecyclerViewActivity$$ViewBinder<T extends RecyclerViewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    // Only the view is kept here, not a field, because unbind needs it to detach the click
    // listener.
    view = finder.findRequiredView(source, R.id.ivbtn_left, "method 'backClick'");
    unbinder.ivbtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecyclerViewActivity> implements Unbinder {
    private T target;

    View ivbtnLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so repeated unbinding fails fast instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: nulls the three field references and removes the back button's listener.
     */
    protected void unbind(T target) {
      target.ll_right = null;
      target.tv_right = null;
      target.iv_arrow = null;

      ivbtnLeftView.setOnClickListener(null);
    }
  }
}
