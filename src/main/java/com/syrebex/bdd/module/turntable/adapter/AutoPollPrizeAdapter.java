/*
 * Shows a list of WinningUser records in a RecyclerView, one line of text per record.
 * onCreateViewHolder inflates item_get_prize, and the holder keeps its tv_prize_name view.
 * onBindViewHolder builds the line from the record at that position, and getItemCount reports the
 * list's size. The list is stored by reference, so changes the caller makes to it appear once the
 * RecyclerView rebinds.
 */
package com.syrebex.bdd.module.turntable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.module.turntable.bean.WinningUser;
import com.syrebex.bdd.utils.LogUtils;
import com.syrebex.bdd.utils.TimeUtils;

import java.util.List;

public class AutoPollPrizeAdapter extends RecyclerView.Adapter<AutoPollPrizeAdapter.BaseViewHolder> {

    private final List<WinningUser> mData;
    private final Context mContext;

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public BaseViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.tv_prize_name);
        }
    }

    public AutoPollPrizeAdapter(Context mContext, List<WinningUser> list) {
        this.mContext = mContext;
        this.mData = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_prize, parent, false);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null record or a time that TimeUtils cannot format is logged, and the row is left
        // empty rather than keeping the text its recycled view held before.
        try {
            WinningUser winningUser = mData.get(position);
            // For nick "user1" and content "5 coins" the text is "user1 在 <formatted time>  获得  5
            // coins". A null nick or content becomes the word "null" through string concatenation
            // instead of reaching the catch.
            holder.content.setText(winningUser.getUser_nick_name() + " 在 " + TimeUtils.format(winningUser.getWinning_time()) + "  获得  " + winningUser.getWinning_content());
        }catch (Exception e){
            holder.content.setText("");
            LogUtils.d(e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
