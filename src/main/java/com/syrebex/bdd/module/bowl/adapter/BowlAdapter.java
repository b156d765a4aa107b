/*
 * Binds a list of TodayTaskBean items into item_bowl rows of a RecyclerView. Each row shows a
 * title, a subtitle and a coin amount, plus a "(completed/total)" counter when a task can be done
 * more than once. The task id chooses the row's image and button label, and for id "3" a countdown
 * may run on the button. A tap on the button goes to the listener set through
 * setmItemOnClickListener, but only while the task still has runs left. The listener is a static
 * field, so every BowlAdapter instance shares it, and it must be set before any button is tapped.
 */
package com.syrebex.bdd.module.bowl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.module.bowl.bean.TodayTaskBean;
import com.syrebex.bdd.utils.LogUtils;
import com.syrebex.bdd.utils.TimerCountDownUtil;

import java.util.List;

/**
 * Description： 赚元宝页面9宫格适配器
 */
public class BowlAdapter extends RecyclerView.Adapter<BowlAdapter.BaseViewHolder> {

    private final Context mContext;
    private final List<TodayTaskBean> mList;
    /**
     * Holds the item of the row bound most recently and is overwritten on every bind, so click
     * handlers must not read it later; see clickedBean below.
     */
    private TodayTaskBean todayTaskBean;

    /**
     * Caches the item_bowl child views once per inflated row, so rebinding a recycled row does no
     * lookups.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvTask;
        TextView mTvTitle;
        TextView mTvRemark;
        TextView mTvCoins;
        public TextView mTvFirstNum;
        TextView mTvSecondNum;
        public Button mBtnGet;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mIvTask = itemView.findViewById(R.id.iv_task);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvRemark = itemView.findViewById(R.id.tv_remarks);
            mTvCoins = itemView.findViewById(R.id.tv_coins);
            mTvFirstNum = itemView.findViewById(R.id.tv_first_num);
            mTvSecondNum = itemView.findViewById(R.id.tv_second_num);
            mBtnGet = itemView.findViewById(R.id.btn_get);
        }
    }

    /**
     * Receives the tapped view, the task of that row, its holder, and the adapter position
     * captured when the row was bound.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View v, TodayTaskBean todayTaskBean, BaseViewHolder holder, int position);
    }

    /**
     * Static, so the last listener set on any BowlAdapter is used by all of them.
     */
    private static ItemOnClickListener mItemOnClickListener;

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    public BowlAdapter(Context context, List<TodayTaskBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bowl, parent, false);
        return new BaseViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") final int position){
        try {
            todayTaskBean = mList.get(position);
            String title = todayTaskBean.getTask_title();
            holder.mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            String subTitle = todayTaskBean.getTask_sub_title();
            holder.mTvRemark.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);

            //显示规则：已完成/全部次数：（0/6）
            if (todayTaskBean.getQuantity_total() > 1) {
                // With 2 of 6 done the two views read "(2" and "/6)", which show together as
                // "(2/6)"; a total of 1 or less hides both views.
                holder.mTvFirstNum.setText("(" + todayTaskBean.getQuantity_completed());
                holder.mTvFirstNum.setVisibility(View.VISIBLE);
                holder.mTvSecondNum.setVisibility(View.VISIBLE);
                holder.mTvSecondNum.setText("/" + todayTaskBean.getQuantity_total() + ")");
            } else {
                holder.mTvFirstNum.setVisibility(View.GONE);
                holder.mTvSecondNum.setVisibility(View.GONE);
            }

            String coins = todayTaskBean.getCoins();
            // A null or empty coin string shows as empty text.
            holder.mTvCoins.setText(TextUtils.isEmpty(coins) ? "" : coins);
            //加载图片
            String taskId = todayTaskBean.getTask_id();
            // A recycled holder starts from the layout's coins and label; the cases below change them.
            holder.mTvCoins.setVisibility(View.VISIBLE);
            holder.mBtnGet.setText(R.string.to_finish);
            // Ids not listed here leave the holder's image as it was. A null id makes the switch
            // throw, and the catch below logs it before the click listener is set.
            switch (taskId) {
                case "1001":    //女神节
                    holder.mIvTask.setImageResource(R.mipmap.womenday);
                    holder.mTvCoins.setVisibility(View.INVISIBLE);
                    holder.mBtnGet.setText(R.string.enter_right);
                    break;
                case "2":
                    holder.mIvTask.setImageResource(R.mipmap.chengjiu);
                    break;
                case "3":
                    holder.mIvTask.setImageResource(R.mipmap.ic_video);
                    // When the check passes, TimerCountDownUtil takes over the button for a
                    // countdown; otherwise the button gets the play label.
                    boolean checkSuc = TimerCountDownUtil.check(1, true);
                    if (checkSuc) {
                        TimerCountDownUtil.startCountdown(holder.mBtnGet);
                    } else {
                        holder.mBtnGet.setText(R.string.play_right);
                    }
                    break;
                case "6":
                case "7":
                case "8":
                    holder.mIvTask.setImageResource(R.mipmap.share);
                    break;
                default:
                    break;
            }

            // The button only reacts while completed is below total. For example, 6 of 6, or a
            // total of 0, leaves it without a listener.
            if (todayTaskBean.getQuantity_completed() < todayTaskBean.getQuantity_total()) {    //需要完成的次数没有
                // Copied into a final local so the lambda reports this row's task and not whatever
                // the shared field holds when the tap happens.
                final TodayTaskBean clickedBean = todayTaskBean;
                // The position is the one captured at this bind, so it can be stale if items move
                // without a rebind.
                holder.mBtnGet.setOnClickListener(v -> mItemOnClickListener.
                        itemOnClickListener(v, clickedBean, holder, position));
            } else {
                // A recycled holder drops the listener of the task it showed before.
                holder.mBtnGet.setOnClickListener(null);
            }
        }catch (Exception e){
            // Any exception during binding is logged at debug level and swallowed, which leaves
            // the row partly bound.
            LogUtils.d(e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the shared static listener for every BowlAdapter instance.
     */
    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener){
        mItemOnClickListener = itemOnClickListener;
    }
}
