/*
 * Connects InvoiceActivity's fields to the views of its layout and wires the submit button to
 * doSubmit, then returns an unbinder that undoes both. bind looks up each view by id, casts it to
 * the field's declared type and stores it on the target. InnerUnbinder keeps the button view so
 * that its listener can be cleared later.
 */
package com.sylatia.hwt.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception carrying the quoted description when the id is absent
    // from source, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.rgp_type, "field 'rgp_type'");
    target.rgp_type = finder.castView(view, R.id.rgp_type, "field 'rgp_type'");
    view = finder.findRequiredView(source, R.id.rdo_persional, "field 'rdo_persional'");
    target.rdo_persional = finder.castView(view, R.id.rdo_persional, "field 'rdo_persional'");
    view = finder.findRequiredView(source, R.id.rdo_company, "field 'rdo_company'");
    target.rdo_company = finder.castView(view, R.id.rdo_company, "field 'rdo_company'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'll_company'");
    target.ll_company = finder.castView(view, R.id.ll_company, "field 'll_company'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'et_company'");
    target.et_company = finder.castView(view, R.id.et_company, "field 'et_company'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'doSubmit'");
    // The button is kept on the unbinder because no field of the target holds it, and unbind needs
    // it to detach the listener.
    unbinder.btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap normally calls doSubmit
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.doSubmit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InvoiceActivity> implements Unbinder {
    private T target;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because a null target marks bindings that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the view references from the activity and removes the click listener, whose closure
     * captures the target.
     */
    protected void unbind(T target) {
      target.rgp_type = null;
      target.rdo_persional = null;
      target.rdo_company = null;
      target.ll_company = null;
      target.et_company = null;
      target.et_name = null;
      target.et_phone = null;
      target.et_address = null;

      btnSubmitView.setOnClickListener(null);
    }
  }
}
