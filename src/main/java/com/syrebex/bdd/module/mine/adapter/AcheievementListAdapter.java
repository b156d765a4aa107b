/*
 * Fills each achievement grid cell with a title, an earned-coins line and a step image whose
 * drawable depends on the item's position and completion flag. Only completed cells get a click
 * handler. That handler forwards the view, holder and bound position to the ItemOnClickListener
 * stored in a static field. Because the field is shared by every instance, the handler set last
 * through setmItemOnClickListener serves all grids, and it has to be set before a completed cell
 * is tapped.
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
import com.syrebex.bdd.module.mine.bean.AchievementsItemListBean;

import java.util.List;

public class AcheievementListAdapter extends RecyclerView.Adapter<AcheievementListAdapter
        .BaseViewHolder> {
    private final Context mContext;
    private final List<AchievementsItemListBean> mList;
    /**
     * Static, so there is one listener for all instances of this adapter, replaced by each call to
     * setmItemOnClickListener.
     */
    private static ItemOnClickListener mItemOnClickListener;

    public AcheievementListAdapter(Context context, List<AchievementsItemListBean> data) {
        mContext = context;
        mList = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_list_achievement, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        AchievementsItemListBean item = mList.get(position);
        String title = item.getTitle();
        viewHolder.mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        String coins = item.getCoins();
        // The coins line wraps the value, so "50" becomes 已获50金币; empty or null coins leave the
        // line blank.
        viewHolder.mTvTitle2.setText(TextUtils.isEmpty(coins) ? "" : "已获" + coins + "金币");
        // An is_completed value of 0 means not completed; any other value takes the completed
        // branch.
        if (item.getIs_completed() == 0) {
            // A recycled cell drops the handler of the completed item it showed before.
            viewHolder.mItemImage.setOnClickListener(null);
            // Incomplete images use the position directly, not modulo: positions 1 to 5 get
            // ic_step1 to ic_step5, while position 0 and every position from 6 up get ic_step6.
            switch (position) {
                case 1:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_step1);
                    break;
                case 2:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_step2);
                    break;
                case 3:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_step3);
                    break;
                case 4:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_step4);
                    break;
                case 5:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_step5);
                    break;
                default:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_step6);
                    break;
            }
        } else {
            // Completed: the image cycles on position % 6, e.g. position 8 gives 2 and so
            // ic_steped2; multiples of 6, including 0, fall to ic_steped6.
            switch (position % 6) {
                case 1:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_steped1);
                    break;
                case 2:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_steped2);
                    break;
                case 3:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_steped3);
                    break;
                case 4:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_steped4);
                    break;
                case 5:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_steped5);
                    break;
                default:
                    viewHolder.mItemImage.setImageResource(R.drawable.ic_steped6);
                    break;
            }
            // The lambda captures the position at bind time, so the listener receives that index
            // even if items move without a rebind.
            viewHolder.mItemImage.setOnClickListener(v -> {
                mItemOnClickListener.itemOnClickListener(v, viewHolder, position);
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView mItemImage;
        public TextView mTvTitle;
        public TextView mTvTitle2;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.item_img);
            mTvTitle = itemView.findViewById(R.id.item_title);
            mTvTitle2 = itemView.findViewById(R.id.item_title2);
        }
    }

    /**
     * Callback for taps on a completed cell's image; the holder lets the receiver change that
     * cell's views directly.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View view, BaseViewHolder holder, int position);
    }

    /**
     * Writes the static field, so it affects every AcheievementListAdapter, including the ones the
     * outer adapter creates later on each rebind.
     */
    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }




}
