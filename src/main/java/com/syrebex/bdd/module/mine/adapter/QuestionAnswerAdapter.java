/*
 * Shows question-and-answer pairs, each with an icon that alternates by row, the question and the
 * answer. Views are inflated from item_question_answer and cached in BaseViewHolder. Each bind
 * refills them from the item at that position.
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
import com.syrebex.bdd.module.mine.bean.QuestionAnswer;

import java.util.List;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<QuestionAnswer> mList;

    public QuestionAnswerAdapter(Context context, List<QuestionAnswer> data) {
        mContext = context;
        mList = data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_question_answer, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        QuestionAnswer questionAnswer = mList.get(position);
        // Even positions, starting at 0, show ic_question1 and odd ones show ic_question2, so
        // icons alternate row by row; for example, position 3 gets ic_question2.
        if (position % 2 == 0) {
            viewHolder.mIvQuestion.setImageResource(R.drawable.ic_question1);
        } else {
            viewHolder.mIvQuestion.setImageResource(R.drawable.ic_question2);
        }
        String question = questionAnswer.getQuestion();
        // Null or empty question and answer strings become blank text, so a recycled row never
        // keeps the previous pair.
        viewHolder.mTvQuestion.setText(TextUtils.isEmpty(question) ? "" : question);
        String answer = questionAnswer.getAnswer();
        viewHolder.mTvAnswer.setText(TextUtils.isEmpty(answer) ? "" : answer);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so an empty list shows no rows.
        return mList.size();
    }


    class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvQuestion;
        TextView mTvQuestion;
        TextView mTvAnswer;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvQuestion = itemView.findViewById(R.id.iv_question);
            mTvQuestion = itemView.findViewById(R.id.tv_question);
            mTvAnswer = itemView.findViewById(R.id.tv_answer);
        }
    }
}
