/*
 * Binds PayTypeActivity's amount label, amount field and two payment radio buttons, and routes
 * five clickable views to the activity's handlers. Each radio button and its surrounding row
 * select a payment type, and the confirm button starts payment. InnerUnbinder records every view
 * that got a listener so unbind can detach them all.
 */
package com.sylatia.hwt.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_money_str, "field 'tv_money_str'");
    target.tv_money_str = finder.castView(view, R.id.tv_money_str, "field 'tv_money_str'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    // This view is both stored in a field and given a click listener, which is why its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.rdo_weixin, "field 'rdo_weixin' and method 'wexinClick'");
    target.rdo_weixin = finder.castView(view, R.id.rdo_weixin, "field 'rdo_weixin'");
    unbinder.rdoWeixinView = view;
    // Clicking the radio button goes through wexinClick, which also unchecks the other option.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.wexinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rdo_zhifubao, "field 'rdo_zhifubao' and method 'zhifubaoClick'");
    target.rdo_zhifubao = finder.castView(view, R.id.rdo_zhifubao, "field 'rdo_zhifubao'");
    unbinder.rdoZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.zhifubaoClick();
      }
    });
    // The row has no field on the activity, so the unbinder is the only holder of this view.
    view = finder.findRequiredView(source, R.id.rl_wexin, "method 'rlWeixinClick'");
    unbinder.rlWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.rlWeixinClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "method 'rlZhifubaoClick'");
    unbinder.rlZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.rlZhifubaoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'okClick'");
    unbinder.btnOkView = view;
    // The confirm click goes to okClick, which validates the amount before any request is made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.okClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayTypeActivity> implements Unbinder {
    private T target;

    View rdoWeixinView;
    View rdoZhifubaoView;
    View rlWeixinView;
    View rlZhifubaoView;
    View btnOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on repeat calls, because a null target means the bindings were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four view fields, then removes all five click listeners so that no closure keeps
     * the activity reachable.
     */
    protected void unbind(T target) {
      target.tv_money_str = null;
      target.et_money = null;
      target.rdo_weixin = null;
      target.rdo_zhifubao = null;

      rdoWeixinView.setOnClickListener(null);
      rdoZhifubaoView.setOnClickListener(null);
      rlWeixinView.setOnClickListener(null);
      rlZhifubaoView.setOnClickListener(null);
      btnOkView.setOnClickListener(null);
    }
  }
}
