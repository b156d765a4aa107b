/*
 * Shows walking records, one row per WalkRecordsBean, with distance, calories, actual and target
 * steps, time used and date. Every numeric field arrives as a string and gets a unit suffix, or a
 * "0" default when it is null or empty. Because each view is rewritten on every bind, recycled
 * rows never keep old values.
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
import com.syrebex.bdd.module.mine.bean.WalkRecordsBean;

import java.util.List;

public class WalkRecordsAdapter extends RecyclerView.Adapter<WalkRecordsAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<WalkRecordsBean> mList;

    public WalkRecordsAdapter(Context context, List<WalkRecordsBean> data) {
        mContext = context;
        mList = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_walk_records, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        WalkRecordsBean walkRecordsBean = mList.get(position);
        String mile = walkRecordsBean.getMileage();
        // Distance gets the 公里 suffix, so "3.2" shows 3.2公里; an empty or null value shows 0公里.
        viewHolder.mTvMile.setText(TextUtils.isEmpty(mile) ? "0公里" : mile + "公里");
        String calories = walkRecordsBean.getCalorie();
        // Calories follow the same pattern with 卡路里, so "150" shows 150卡路里.
        viewHolder.mTvCalories.setText(TextUtils.isEmpty(calories) ? "0卡路里" : calories + "卡路里");
        String actualSteps = walkRecordsBean.getActual_step();
        // Actual and target steps are shown as given, with no comparison between them; each falls
        // back to 0.
        viewHolder.mTvNumber1.setText(TextUtils.isEmpty(actualSteps) ? "0" : actualSteps);
        String targetSteps = walkRecordsBean.getTarget_step();
        viewHolder.mTvNumber2.setText(TextUtils.isEmpty(targetSteps) ? "0" : targetSteps);
        String time_consumed = walkRecordsBean.getTime_consumed();
        // Time consumed is wrapped as 耗时秒数 plus the value plus s, so "120" gives 耗时秒数120s.
        viewHolder.mTvTimeConsumed.setText(TextUtils.isEmpty(time_consumed) ? "耗时秒数0s" : "耗时秒数" + time_consumed + "s");
        String date = walkRecordsBean.getDate();
        // The date string is shown as given, unlike the coin and withdraw adapters, which pass
        // dates through TimeUtils.format.
        viewHolder.mTvDate.setText(TextUtils.isEmpty(date) ? "" : date);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView mTvMile;
        TextView mTvCalories;
        TextView mTvNumber1;
        TextView mTvNumber2;
        TextView mTvTimeConsumed;
        TextView mTvDate;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvMile = itemView.findViewById(R.id.tv_mile);
            mTvCalories  = itemView.findViewById(R.id.tv_calories);
            mTvNumber1  = itemView.findViewById(R.id.tv_number1);
            mTvNumber2  = itemView.findViewById(R.id.tv_number2);
            mTvTimeConsumed  = itemView.findViewById(R.id.time_consumed);
            mTvDate  = itemView.findViewById(R.id.date);
        }
    }
}
