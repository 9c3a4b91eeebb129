/*
 * Binds SettingActivity's version, cache and modify-password text views, and attaches debounced
 * click listeners that forward to toModifyPwd, suggest, checkVersion, clearCache and exit. Views
 * that get listeners are stored on the InnerUnbinder so unbind can detach them; views bound only
 * as fields are just nulled on the target. The returned unbinder clears everything once and throws
 * if called again.
 */
package com.sylatia.hwt.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // tv_modify_pwd is both a field and a click target, so it is cast into the field and also kept
    // on the unbinder; its listener passes the clicked view on to toModifyPwd.
    view = finder.findRequiredView(source, R.id.tv_modify_pwd, "field 'tv_modify_pwd' and method 'toModifyPwd'");
    target.tv_modify_pwd = finder.castView(view, R.id.tv_modify_pwd, "field 'tv_modify_pwd'");
    unbinder.tvModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toModifyPwd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
    // The remaining four views have click handlers but no fields, so only their views are kept for
    // unbinding.
    view = finder.findRequiredView(source, R.id.tv_suggest, "method 'suggest'");
    unbinder.tvSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.suggest();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_version, "method 'checkVersion'");
    unbinder.rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear, "method 'clearCache'");
    unbinder.rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'exit'");
    unbinder.btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    /**
     * Each of these is a view whose click listener unbind must remove.
     */
    View tvModifyPwdView;
    View tvSuggestView;
    View rlVersionView;
    View rlClearView;
    View btnExitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: removes all five listeners and nulls the three field references.
     */
    protected void unbind(T target) {
      tvModifyPwdView.setOnClickListener(null);
      target.tv_modify_pwd = null;
      target.tv_version = null;
      target.tv_cache = null;

      tvSuggestView.setOnClickListener(null);
      rlVersionView.setOnClickListener(null);
      rlClearView.setOnClickListener(null);
      btnExitView.setOnClickListener(null);
    }
  }
}
