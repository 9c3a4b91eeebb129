/*
 * Binds LoginActivity's view fields and click methods to the views found in a source, and later
 * undoes that binding. bind looks up each view by resource id, casts it to the field's type and
 * stores it on the target. Four views also carry a click method: for those, bind records the view
 * in an InnerUnbinder and attaches a listener that calls the target's method. Whoever calls bind
 * has to keep the returned InnerUnbinder, because its unbind removes those four listeners and
 * nulls every field that bind set, and it may run only once.
 */
package com.sylatia.hwt.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

/**
 * The type bound T extends LoginActivity, so this binder also serves subclasses of the activity.
 * The assignments below reach the target's fields directly, so those fields must stay non-private
 * and in this package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup because the click-bound views are recorded on it
    // as binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the source and puts the quoted
    // description in the message, so a layout without one of these ids fails at bind time instead
    // of leaving a null field. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.chk_eye, "field 'chk_eye'");
    target.chk_eye = finder.castView(view, R.id.chk_eye, "field 'chk_eye'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.ll_otherway, "field 'll_otherway'");
    target.ll_otherway = finder.castView(view, R.id.ll_otherway, "field 'll_otherway'");
    view = finder.findRequiredView(source, R.id.rl_otherway, "field 'rl_otherway'");
    target.rl_otherway = finder.castView(view, R.id.rl_otherway, "field 'rl_otherway'");
    view = finder.findRequiredView(source, R.id.ivbtn_qq, "field 'ivbtn_qq'");
    target.ivbtn_qq = finder.castView(view, R.id.ivbtn_qq, "field 'ivbtn_qq'");
    view = finder.findRequiredView(source, R.id.ivbtn_wechat, "field 'ivbtn_wechat'");
    target.ivbtn_wechat = finder.castView(view, R.id.ivbtn_wechat, "field 'ivbtn_wechat'");
    view = finder.findRequiredView(source, R.id.ivbtn_sina, "field 'ivbtn_sina'");
    target.ivbtn_sina = finder.castView(view, R.id.ivbtn_sina, "field 'ivbtn_sina'");
    view = finder.findRequiredView(source, R.id.vs_content, "field 'vs_content'");
    target.vs_content = finder.castView(view, R.id.vs_content, "field 'vs_content'");
    view = finder.findRequiredView(source, R.id.vs_parent, "field 'vs_parent'");
    target.vs_parent = finder.castView(view, R.id.vs_parent, "field 'vs_parent'");
    // The description names both the field and the click method because a missing tab_login view
    // breaks both bindings.
    view = finder.findRequiredView(source, R.id.tab_login, "field 'tab_login' and method 'loginTab'");
    target.tab_login = finder.castView(view, R.id.tab_login, "field 'tab_login'");
    // The view is kept here so that unbind can detach its listener after the field on the target
    // has been nulled.
    unbinder.tabLoginView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches loginTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_register, "field 'tab_register' and method 'registerTab'");
    target.tab_register = finder.castView(view, R.id.tab_register, "field 'tab_register'");
    unbinder.tabRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_line, "field 'tv_login_line'");
    target.tv_login_line = finder.castView(view, R.id.tv_login_line, "field 'tv_login_line'");
    view = finder.findRequiredView(source, R.id.tv_register_line, "field 'tv_register_line'");
    target.tv_register_line = finder.castView(view, R.id.tv_register_line, "field 'tv_register_line'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'et_vcode'");
    target.et_vcode = finder.castView(view, R.id.et_vcode, "field 'et_vcode'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'et_register_pwd'");
    target.et_register_pwd = finder.castView(view, R.id.et_register_pwd, "field 'et_register_pwd'");
    view = finder.findRequiredView(source, R.id.btn_vcode, "field 'btn_vcode' and method 'getCode'");
    target.btn_vcode = finder.castView(view, R.id.btn_vcode, "field 'btn_vcode'");
    unbinder.btnVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.chk_register_eye, "field 'chk_register_eye'");
    target.chk_register_eye = finder.castView(view, R.id.chk_register_eye, "field 'chk_register_eye'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.et_for_phone, "field 'et_for_phone'");
    target.et_for_phone = finder.castView(view, R.id.et_for_phone, "field 'et_for_phone'");
    view = finder.findRequiredView(source, R.id.et_for_vcode, "field 'et_for_vcode'");
    target.et_for_vcode = finder.castView(view, R.id.et_for_vcode, "field 'et_for_vcode'");
    view = finder.findRequiredView(source, R.id.et_for_pwd, "field 'et_for_pwd'");
    target.et_for_pwd = finder.castView(view, R.id.et_for_pwd, "field 'et_for_pwd'");
    view = finder.findRequiredView(source, R.id.btn_for_vcode, "field 'btn_for_vcode' and method 'getForCode'");
    target.btn_for_vcode = finder.castView(view, R.id.btn_for_vcode, "field 'btn_for_vcode'");
    unbinder.btnForVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getForCode();
      }
    });
    view = finder.findRequiredView(source, R.id.chk_for_eye, "field 'chk_for_eye'");
    target.chk_for_eye = finder.castView(view, R.id.chk_for_eye, "field 'chk_for_eye'");
    // Here the field name differs from the id: the id is ivbtn_back and the field is ivbtnBack.
    // Both quoted strings and the assignment must track the field in LoginActivity.
    view = finder.findRequiredView(source, R.id.ivbtn_back, "field 'ivbtnBack'");
    target.ivbtnBack = finder.castView(view, R.id.ivbtn_back, "field 'ivbtnBack'");
    view = finder.findRequiredView(source, R.id.btn_apileft, "field 'btn_apileft'");
    target.btn_apileft = finder.castView(view, R.id.btn_apileft, "field 'btn_apileft'");
    view = finder.findRequiredView(source, R.id.btn_apiright, "field 'btn_apiright'");
    target.btn_apiright = finder.castView(view, R.id.btn_apiright, "field 'btn_apiright'");
    // The returned unbinder is the only handle on the recorded listener views.
    return unbinder;
  }

  /**
   * A subclass of this binder can override this hook to return an InnerUnbinder subclass whose
   * unbind(T) also clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * This reference is non-null while the bindings are live, and unbind() sets it to null after
     * clearing them.
     */
    private T target;

    /**
     * These four fields hold the views that got click listeners in bind. The other bound views
     * need no cleanup beyond nulling their fields.
     */
    View tabLoginView;

    View tabRegisterView;

    View btnVcodeView;

    View btnForVcodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching an activity whose fields are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared in the same order bind set them. Listeners are removed through the saved
     * views so that the released activity no longer receives clicks even though its own fields are
     * about to be nulled.
     */
    protected void unbind(T target) {
      target.chk_eye = null;
      target.et_phone = null;
      target.et_pwd = null;
      target.ll_otherway = null;
      target.rl_otherway = null;
      target.ivbtn_qq = null;
      target.ivbtn_wechat = null;
      target.ivbtn_sina = null;
      target.vs_content = null;
      target.vs_parent = null;
      tabLoginView.setOnClickListener(null);
      target.tab_login = null;
      tabRegisterView.setOnClickListener(null);
      target.tab_register = null;
      target.tv_login_line = null;
      target.tv_register_line = null;
      target.et_register_phone = null;
      target.et_vcode = null;
      target.et_register_pwd = null;
      btnVcodeView.setOnClickListener(null);
      target.btn_vcode = null;
      target.chk_register_eye = null;
      target.tv_submit = null;
      target.et_for_phone = null;
      target.et_for_vcode = null;
      target.et_for_pwd = null;
      btnForVcodeView.setOnClickListener(null);
      target.btn_for_vcode = null;
      target.chk_for_eye = null;
      target.ivbtnBack = null;
      target.btn_apileft = null;
      target.btn_apiright = null;
    }
  }
}
