/*
 * Shows the current user's own MyWinningRecord entries in a RecyclerView, one text line each,
 * using the same item_get_prize layout and tv_prize_name view as AutoPollPrizeAdapter.
 * onCreateViewHolder inflates the row, and onBindViewHolder writes the record at that position.
 * getItemCount returns the size of the list, which is kept by reference from the constructor.
 */
package com.syrebex.bdd.module.turntable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.module.turntable.bean.MyWinningRecord;
import com.syrebex.bdd.utils.LogUtils;
import com.syrebex.bdd.utils.TimeUtils;

import java.util.List;

public class AutoPollWinningAdapter extends RecyclerView.Adapter<AutoPollWinningAdapter.BaseViewHolder> {

    private final List<MyWinningRecord> mList;
    private final Context mContext;

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public BaseViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.tv_prize_name);
        }
    }

    public AutoPollWinningAdapter(Context mContext, List<MyWinningRecord> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_prize, parent, false);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Any failure while building the text is logged, and the row is left empty so a recycled
        // row does not keep the text of an earlier record.
        try {
            MyWinningRecord record = mList.get(position);
            // No nickname appears because the line starts with 我在. Content "5 coins" gives
            // "我在<formatted time>  获得  5 coins", and a null content prints as "null".
            holder.content.setText("我在" + TimeUtils.format(record.getWinning_time()) + "  获得  " + record.getWinning_content());
        }catch (Exception e) {
            holder.content.setText("");
            LogUtils.d(e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be non-null before the RecyclerView asks for
        // the count.
        return mList.size();
    }
}
