/*
 * Binds ParkingOrderActivity's annotated fields to views found in a source view, wires its two
 * click handlers, and clears both again in unbind. The constructor looks up each id as a required
 * view cast to the field's type, and gives the loading-status view and the submit button
 * debouncing listeners that call reload and pay. Those two views are kept in fields so unbind can
 * detach their listeners. unbind nulls every field and throws if it is called a second time.
 */
package com.evritor.community.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ascendas.asb.R;
import com.evritor.community.views.LoadStateView;

public class ParkingOrderActivity_ViewBinding<T extends ParkingOrderActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Keep the two clickable views so unbind can remove their listeners.
     */
    private View view2131755045;
    private View view2131755378;

    @UiThread
    public ParkingOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws, with this description naming the field
        // and method in the message.
        View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        view2131755045 = view;
        // The debouncing listener drops a click that arrives before the previous one has settled,
        // so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        target.mContainer = Utils.findRequiredView(source, R.id.id_container, "field 'mContainer'");
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_name'", TextView.class);
        target.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tv_parking_name'", TextView.class);
        target.tv_parking_enter = Utils.findRequiredViewAsType(source, R.id.tv_parking_enter, "field 'tv_parking_enter'", TextView.class);
        target.tv_parking_exit = Utils.findRequiredViewAsType(source, R.id.tv_parking_exit, "field 'tv_parking_exit'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_price'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_parking_tips, "field 'tv_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'pay'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131755378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_parking_total, "field 'tv_total'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'tv_coupon'", TextView.class);
    }

    /**
     * Clears the fields first, then detaches both listeners, then drops the target; a second call
     * finds target null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.mContainer = null;
        target.tv_name = null;
        target.tv_parking_name = null;
        target.tv_parking_enter = null;
        target.tv_parking_exit = null;
        target.tv_price = null;
        target.tv_tips = null;
        target.btnSubmit = null;
        target.tv_total = null;
        target.tv_coupon = null;

        view2131755045.setOnClickListener(null);
        view2131755045 = null;
        view2131755378.setOnClickListener(null);
        view2131755378 = null;

        this.target = null;
    }
}
