/*
 * Binds an AddressSearchActivity's views: it finds the search field and right button in the
 * source, assigns the field to the target, and gives the button a debounced click listener that
 * calls close(). The returned InnerUnbinder keeps the button so that unbind() can null the field
 * and remove that listener. A second unbind() throws.
 */
package com.sylatia.hwt.activity.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class AddressSearchActivity$$ViewBinder<T extends AddressSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.btn_right, "method 'close'");
    // Stored on the unbinder because the target has no field for this button, and unbind needs it
    // to detach the listener.
    unbinder.btnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressSearchActivity> implements Unbinder {
    private T target;

    View btnRight;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared only after the per-field cleanup, so the null check above catches
      // repeat calls.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.et_search = null;

      btnRight.setOnClickListener(null);
    }
  }
}
