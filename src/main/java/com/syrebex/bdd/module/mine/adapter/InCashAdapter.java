/*
 * Shows cash-out options as tiles, each with an amount in yuan and its coin cost. The tile
 * background follows each CashBean's flag, blue when the flag is set, so the selected look is kept
 * in the data, not the view. To change which tile looks selected, change the flags in the list and
 * rebind. A click hands the whole list, the holder and the bound position to the listener set
 * through setmItemOnClickListener.
 */
package com.syrebex.bdd.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.module.mine.bean.CashBean;

import java.util.List;

public class InCashAdapter extends RecyclerView.Adapter<InCashAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<CashBean> mList;
    /**
     * Overwritten on every bind, so it holds only the item bound most recently, not the clicked or
     * selected one.
     */
    private CashBean cashBean;
    /**
     * Set by the screen that owns this adapter; it must be set before the first tap.
     */
    private ItemOnClickListener mItemOnClickListener;

    public InCashAdapter(Context context, List<CashBean> data) {
        mContext = context;
        mList = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_cash, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        cashBean = mList.get(position);
        String amount = String.valueOf(cashBean.getRmb());
        // The amount text appends 元, so rmb 10 shows 10元; the "0" fallback applies only when the
        // string form is empty.
        viewHolder.mTvTitle.setText(TextUtils.isEmpty(amount) ? "0" : amount + "元");
        String coins = String.valueOf(cashBean.getCoins());
        // The coin text puts 金币 on its own line above the number, for example 金币 then 1000.
        viewHolder.mTvTitle2.setText(TextUtils.isEmpty(coins) ? "0" : "金币\n" + coins);
        // Both branches set a background, so a recycled tile never keeps the previous item's
        // selected look.
        if (cashBean.isFlag()) {
            viewHolder.mLinearLayout.setBackgroundResource(R.drawable.rounded_edittext_blue);
        } else {
            viewHolder.mLinearLayout.setBackgroundResource(R.drawable.rounded_edittext_5);
        }
        // A new handler is set on every bind, replacing the one from the tile's previous item, and
        // it reports the position captured here.
        viewHolder.mLinearLayout.setOnClickListener(v -> {
            mItemOnClickListener.itemOnClickListener(v, mList, viewHolder, position);
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLinearLayout;
        public TextView mTvTitle;
        public TextView mTvTitle2;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mLinearLayout = itemView.findViewById(R.id.linearlayout2);
            mTvTitle = itemView.findViewById(R.id.item_title);
            mTvTitle2 = itemView.findViewById(R.id.item_title2);
        }
    }

    /**
     * Receives the backing list itself, so a receiver can change flags on it before refreshing the
     * adapter.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View view, List<CashBean> list, BaseViewHolder holder,
                                 int position);
    }

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }


}
