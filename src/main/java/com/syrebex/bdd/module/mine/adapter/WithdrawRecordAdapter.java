/*
 * Shows withdrawal history, one row per WithdrawBean, with the coin amount, the yuan amount and a
 * formatted creation time. Rows come from item_withdraw_record. onBindViewHolder reads each field
 * as a string, adds a label or currency sign, and leaves the view blank when the value is null or
 * empty.
 */
package com.syrebex.bdd.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.module.mine.bean.WithdrawBean;
import com.syrebex.bdd.utils.TimeUtils;

import java.util.List;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<WithdrawBean> mList;

    public WithdrawRecordAdapter(Context context, List<WithdrawBean> data) {
        mContext = context;
        mList = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_withdraw_record, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        WithdrawBean withdrawBean = mList.get(position);
        String coins = withdrawBean.getCoins();
        // Coins get a 提现金币： label, so "500" shows 提现金币：500.
        viewHolder.mTvCoins.setText(TextUtils.isEmpty(coins) ? "" : "提现金币：" + coins);
        String rmb = withdrawBean.getRmb();
        // The yuan value is prefixed with ¥, so "5" shows ¥5.
        viewHolder.mTvRMB.setText(TextUtils.isEmpty(rmb) ? "" : "¥" + rmb);
        String created_at = withdrawBean.getCreated_at();
        // Only a non-empty created_at is passed to TimeUtils.format; otherwise the date is left
        // blank.
        viewHolder.mDate.setText(TextUtils.isEmpty(created_at) ? "" : TimeUtils.format(created_at));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvWithdraw;
        TextView mTvCoins;
        TextView mTvRMB;
        TextView mDate;

        /**
         * Views are looked up once here and reused for every item this holder binds.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvWithdraw = itemView.findViewById(R.id.iv_withdraw);
            mTvCoins = itemView.findViewById(R.id.tv_withdraw);
            mTvRMB = itemView.findViewById(R.id.tv_answer);
            mDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
