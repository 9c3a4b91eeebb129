/*
 * Binds the two views of ChargeGunListActivity from a layout source and clears them again. bind
 * looks up the RecyclerView and the empty view by id, failing if either is missing. It returns an
 * InnerUnbinder that holds the activity until unbind nulls both fields, and unbind may run only
 * once.
 */
package com.sylatia.hwt.activity.chargestation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.hwt.R;

public class ChargeGunListActivity$$ViewBinder<T extends ChargeGunListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ChargeGunListActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.empty_view = view;
        return unbinder;
    }

    protected ChargeGunListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ChargeGunListActivity$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Holds the bound activity, and target doubles as the flag that makes a second unbind call
     * throw.
     */
    protected static class InnerUnbinder<T extends ChargeGunListActivity> implements Unbinder {
        private T target;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Overridable hook that unbind calls before it drops target.
         */
        protected void unbind(T target) {
            target.mRecyclerView = null;
            target.empty_view = null;
        }
    }
}
