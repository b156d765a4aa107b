/*
 * Shows a list of coin records, one row per GetCoinsBean, with a formatted creation time, an
 * explanation and a coin amount. Rows are inflated from item_coins_records, and their text views
 * are cached in BaseViewHolder. Each bind fills them from the item at that position.
 */
package com.syrebex.bdd.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.module.mine.bean.GetCoinsBean;
import com.syrebex.bdd.utils.TimeUtils;

import java.util.List;

public class CoinsRecordsAdapter extends RecyclerView.Adapter<CoinsRecordsAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<GetCoinsBean> mList;

    public CoinsRecordsAdapter(Context context, List<GetCoinsBean> data) {
        mContext = context;
        mList = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_coins_records, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        GetCoinsBean getCoinsBean = mList.get(position);
        // created_at is turned into a string with String.valueOf before formatting, and
        // TimeUtils.format receives that string only when it is not empty.
        String date = String.valueOf(getCoinsBean.getCreated_at());
        viewHolder.mTvDate.setText(TextUtils.isEmpty(date) ? "" : TimeUtils.format(date));
        String explain = getCoinsBean.getExplain();
        // An empty or null explanation clears the text, so a recycled row does not show the old
        // one.
        viewHolder.mTvCoinsType.setText(TextUtils.isEmpty(explain) ? "" : explain);
        // The number is shown in its plain string form, with no unit or sign added.
        String number = String.valueOf(getCoinsBean.getNumber());
        viewHolder.mTvCoinsNumber.setText(TextUtils.isEmpty(number) ? "" : number);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCoinsType;
        TextView mTvCoinsNumber;
        TextView mTvDate;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvCoinsType = itemView.findViewById(R.id.tv_conis_type);
            mTvCoinsNumber = itemView.findViewById(R.id.tv_coins_number);
            // Views are looked up once per holder and reused for every record this holder binds.
            mTvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
