/*
 * Wires MainActivity's layout into its fields and click methods, and returns an object that later
 * undoes that wiring. bind looks up each required view in the source and casts it into the
 * matching field. For four of those views it also installs a click listener that calls back into
 * the activity, and it keeps those views on the returned InnerUnbinder. unbind has to follow bind,
 * because it clears the same fields and detaches the listeners from the saved views.
 */
package com.sylatia.hwt.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

/**
 * Binds the views and click handlers of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends com.sylatia.hwt.activity.main.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found. createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error. A layout missing any of these ids therefore stops binding
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = finder.castView(view, R.id.v_line, "field 'v_line'");
    view = finder.findRequiredView(source, R.id.ll_tabs, "field 'll_tabs'");
    target.ll_tabs = finder.castView(view, R.id.ll_tabs, "field 'll_tabs'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'showSearchEt'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    viewBinding.tvSearchView = view;
    // The debouncing listener hands each click to doClick, which calls the activity's handler. The
    // same pattern repeats for btn_right, btn_cancel and ivbtn_clear, and only btn_right and
    // btn_cancel pass the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchEt();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'rightBtnClick'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    viewBinding.btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancelSearchEt'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    viewBinding.btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearchEt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivbtn_clear, "field 'ivbtn_clear' and method 'clearInput'");
    target.ivbtn_clear = finder.castView(view, R.id.ivbtn_clear, "field 'ivbtn_clear'");
    viewBinding.ivbtnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    view = finder.findRequiredView(source, R.id.mViewSwitcher, "field 'viewSwitcher'");
    target.viewSwitcher = finder.castView(view, R.id.mViewSwitcher, "field 'viewSwitcher'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity and the four views that received listeners, so unbind can reach them
   * without looking them up again.
   */
  protected static class InnerUnbinder<T extends com.sylatia.hwt.activity.main.MainActivity> implements Unbinder {
    private T target;

    View btnRightView;

    View tvSearchView;

    View ivbtnClearView;

    View btnCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it becomes null after the first unbind, so a second call
      // throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned and removes the four click listeners, so the views stop
     * calling into the activity. A subclass overriding this receives the target while it is still
     * set.
     */
    protected void unbind(T target) {
      target.v_line = null;
      target.ll_tabs = null;
      target.rl_top = null;
      target.rl_search = null;
      target.tv_search = null;
      target.et_search = null;
      target.tv_title = null;
      target.btn_right = null;
      target.btn_cancel = null;
      target.ivbtn_clear = null;
      target.viewSwitcher = null;

      tvSearchView.setOnClickListener(null);
      btnRightView.setOnClickListener(null);
      btnCancelView.setOnClickListener(null);
      ivbtnClearView.setOnClickListener(null);
    }
  }
}
