/*
 * Connects BowlFragment's six view fields to their views in the inflated layout, and clears them
 * again on unbind.
 */
package com.syrebex.bdd.module.bowl.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class BowlFragment_ViewBinding implements Unbinder {
    private BowlFragment target;

    /**
     * Each lookup finds the view by id and checks its type, throwing with the field name in the
     * message if the view is missing or of another type.
     */
    public BowlFragment_ViewBinding(BowlFragment target, View view) {
        this.target = target;

        target.myCoins = Utils.findRequiredViewAsType(view, R.id.tv_my_coins, "field 'myCoins'", TextView.class);
        target.myCash = Utils.findRequiredViewAsType(view, R.id.tv_my_cash, "field 'myCash'", TextView.class);
        target.mSignDays = Utils.findRequiredViewAsType(view, R.id.tv_sign_in, "field 'mSignDays'", TextView.class);
        target.mTvCoinsNum = Utils.findRequiredViewAsType(view, R.id.tv_coins_num, "field 'mTvCoinsNum'", TextView.class);
        target.signInRecyclerView = Utils.findRequiredViewAsType(view, R.id.signin_recyclerView, "field 'signInRecyclerView'", RecyclerView.class);
        target.mRvRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BowlFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views; BowlFragment null-checks them in
        // onSuccess.
        target.myCoins = null;
        target.myCash = null;
        target.mSignDays = null;
        target.mTvCoinsNum = null;
        target.signInRecyclerView = null;
        target.mRvRecyclerView = null;
    }
}
