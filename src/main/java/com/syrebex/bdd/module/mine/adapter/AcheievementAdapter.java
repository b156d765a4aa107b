/*
 * Shows a vertical list of achievement groups, where each row is a title above a three-column grid
 * filled by AcheievementListAdapter from that group's own item list. onCreateViewHolder inflates
 * item_achievement for each reusable row, and BaseViewHolder caches its views. onBindViewHolder
 * then builds a new inner adapter and grid layout on every bind, so a recycled row never keeps the
 * previous group's items. The outer list is held by reference, so changes to it show only after
 * the owner notifies this adapter.
 */
package com.syrebex.bdd.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.module.mine.bean.AchievementsListBean;
import com.syrebex.bdd.view.GridDivider;

import java.util.List;

public class AcheievementAdapter extends RecyclerView.Adapter<AcheievementAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<AchievementsListBean> mList;

    public AcheievementAdapter(Context context, List<AchievementsListBean> data) {
        mContext = context;
        mList = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_achievement, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        AchievementsListBean item = mList.get(position);
        String type_title = item.getType_title();
        // A null or empty group title shows as blank text rather than the previous row's title.
        viewHolder.mTvTitle.setText(TextUtils.isEmpty(type_title) ? "" : type_title);
        AcheievementListAdapter adapter = new AcheievementListAdapter(mContext, item.getList());
        viewHolder.mRecyclerView.setAdapter(adapter);
        // A new three-span manager is set on each bind; for example, seven items fill rows of 3, 3
        // and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // A recycled row already has its divider.
        if (viewHolder.mRecyclerView.getItemDecorationCount() == 0) {
            viewHolder.mRecyclerView.addItemDecoration(new GridDivider());
        }
        viewHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvNumber1;
        TextView mTvNumber2;
        RecyclerView mRecyclerView;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvNumber1 = itemView.findViewById(R.id.tv_number1);
            mTvNumber2  = itemView.findViewById(R.id.tv_number2);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
