/*
 * Binds the seven-day sign-in cells from a list of SignInConfigBean, which supplies each day's
 * number and coin amount. The matching days_N_status of the BowlBean decides whether a cell reads
 * 已签 on a gray background or shows its day number. List position i is paired with day i+1's
 * status, so only the first seven entries can bind; an eighth throws on the array index and the
 * error is caught and logged. Taps on a cell's coin area go to a static listener shared by every
 * SignInAdapter.
 */
package com.syrebex.bdd.module.bowl.adapter;

import android.annotation.SuppressLint;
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
import com.syrebex.bdd.module.bowl.bean.BowlBean;
import com.syrebex.bdd.module.bowl.bean.SignInConfigBean;
import com.syrebex.bdd.utils.LogUtils;

import java.util.List;

/**
 * Description： 赚元宝页面签到适配器
 */
public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<SignInConfigBean> mList;
    /**
     * Rebuilt from mBowlBean on every bind, with index 0 holding day 1's status.
     */
    private int[] signStatus;
    /**
     * Only the constructor sets this, so new statuses need a new adapter.
     */
    private BowlBean mBowlBean;

    public interface ItemOnClickListener {
        void itemOnClickListener(View v, BaseViewHolder holder, int position);
    }

    /**
     * Static, so the last listener set on any SignInAdapter serves all of them.
     */
    private static ItemOnClickListener mItemOnClickListener;

    public SignInAdapter(Context context, BowlBean bowlBean,List<SignInConfigBean> list) {
        mContext = context;
        mList = list;
        mBowlBean = bowlBean;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in, parent, false);
        return new BaseViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        try {
            SignInConfigBean bean = mList.get(position);
            //设置签到状态
            signStatus = new int[]{mBowlBean.getDays_1_status(), mBowlBean.getDays_2_status(), mBowlBean.getDays_3_status(),
                    mBowlBean.getDays_4_status(), mBowlBean.getDays_5_status(), mBowlBean.getDays_6_status(), mBowlBean.getDays_7_status()};

            // Status 1 counts as signed; any other value, including the default 0, takes the
            // unsigned branch.
            if (signStatus[position] == 1) {
                holder.mTvSign.setText("已签");
                holder.mTvSignBg.setBackgroundResource(R.drawable.ic_click_gray);   //已签背景置灰
            } else {
                // Unsigned days show the day number with 天, e.g. 3 gives "3天", on the layout's
                // background.
                holder.mTvSignBg.setBackgroundResource(R.drawable.bg_sign_day);
                int whichDay = bean.getWhich_day();
                holder.mTvSign.setText(TextUtils.isEmpty(String.valueOf(whichDay)) ? "" : whichDay + "天");
            }
            // The coin count is written onto the background view, so 10 shows as "10".
            String goldCoinsText = String.valueOf(bean.getGold_coin_number());
            holder.mTvSignBg.setText(TextUtils.isEmpty(goldCoinsText) ? "" : goldCoinsText);

            // Set on every bind whatever the status, so signed days stay tappable too; the
            // position is the one captured at this bind.
            holder.mLlGetCoins.setOnClickListener(v -> mItemOnClickListener.itemOnClickListener(v, holder, position));
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    /**
     * Caches the item_sign_in views once per inflated cell.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvSign, mTvSignBg;
        public LinearLayout mLlGetCoins;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mTvSign = itemView.findViewById(R.id.tv_sign);
            mTvSignBg = itemView.findViewById(R.id.tv_sign_bg);
            mLlGetCoins = itemView.findViewById(R.id.ll_get_coins);
        }
    }
}
