/*
 * Connects ChargePileListAdapter.MyViewHolder to its row layout. bind looks up seven views by id,
 * six TextViews and one ImageButton, casts them and stores them in the holder's fields. It returns
 * an InnerUnbinder that later sets those fields back to null.
 */
package com.sylatia.hwt.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class ChargePileListAdapter$MyViewHolder$$ViewBinder<T extends ChargePileListAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source view; the field description
    // string is used in that error message.
    view = finder.findRequiredView(source, R.id.tv_pile_name, "field 'tv_pile_name'");
    target.tv_pile_name = (TextView) finder.castView(view, R.id.tv_pile_name, "field 'tv_pile_name'");
    view = finder.findRequiredView(source, R.id.tv_charge_pile_num, "field 'tv_charge_pile_num'");
    target.tv_charge_pile_num = (TextView) finder.castView(view, R.id.tv_charge_pile_num, "field 'tv_charge_pile_num'");
    view = finder.findRequiredView(source, R.id.tv_charge_pile_type, "field 'tv_charge_pile_type'");
    target.tv_charge_pile_type = (TextView) finder.castView(view, R.id.tv_charge_pile_type, "field 'tv_charge_pile_type'");
    view = finder.findRequiredView(source, R.id.tv_charge_park_num, "field 'tv_charge_park_num'");
    target.tv_charge_park_num = (TextView) finder.castView(view, R.id.tv_charge_park_num, "field 'tv_charge_park_num'");
    view = finder.findRequiredView(source, R.id.tv_charge_gun_num, "field 'tv_charge_gun_num'");
    target.tv_charge_gun_num = (TextView) finder.castView(view, R.id.tv_charge_gun_num, "field 'tv_charge_gun_num'");
    view = finder.findRequiredView(source, R.id.tv_charge_pile_status, "field 'tv_charge_pile_status'");
    target.tv_charge_pile_status = (TextView) finder.castView(view, R.id.tv_charge_pile_status, "field 'tv_charge_pile_status'");
    view = finder.findRequiredView(source, R.id.btn_chk, "field 'btn_chk'");
    target.btn_chk = (ImageButton) finder.castView(view, R.id.btn_chk, "field 'btn_chk'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a binder subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChargePileListAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, so the holder no longer refers to its views.
     */
    protected void unbind(T target) {
      target.tv_pile_name = null;
      target.tv_charge_pile_num = null;
      target.tv_charge_pile_type = null;
      target.tv_charge_park_num = null;
      target.tv_charge_gun_num = null;
      target.tv_charge_pile_status = null;
      target.btn_chk = null;
    }
  }
}
