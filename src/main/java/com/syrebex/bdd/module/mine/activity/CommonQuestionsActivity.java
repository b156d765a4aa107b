/*
 * Shows the common questions as a vertical list with dividers. initPresenter creates a
 * MinePresenter and starts the question request. initView sets an adapter on an empty list, and
 * onSuccess swaps in a new list and adapter when the v1/question_answer reply comes. A failure
 * shows its message as a toast. Back calls the activity manager's finishActivity.
 */
package com.syrebex.bdd.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.adapter.QuestionAnswerAdapter;
import com.syrebex.bdd.module.mine.bean.QuestionAnswer;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.ToastUtils;
import com.syrebex.bdd.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the common questions with their answers, requested once when the presenter is created.
 */
public class CommonQuestionsActivity extends BasicActivity implements IBaseViewIsFlay {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRvRecyclerView;
    private MinePresenter minePresenter;
    /**
     * Each reply replaces this reference rather than filling the list in place, so the adapter
     * built in initView keeps its own empty list.
     */
    private List<QuestionAnswer> questionAnswerList;
    private QuestionAnswerAdapter questionAnswerAdapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_questions);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        mTvTitle.setText("常见问题");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        minePresenter = new MinePresenter(this);
        minePresenter.setmBaseViewIsFlay(this);
        // The reply arrives through onSuccess under url v1/question_answer.
        minePresenter.getQuestionAnswer();
    }

    @Override
    public void initView() {
        super.initView();
        questionAnswerList = new ArrayList<>();
        // The adapter starts on an empty list so the RecyclerView has one to draw before the reply
        // arrives.
        questionAnswerAdapter = new QuestionAnswerAdapter(getContext(), questionAnswerList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvRecyclerView.setLayoutManager(linearLayoutManager);
        mRvRecyclerView.addItemDecoration(new RecycleViewDivider());
        mRvRecyclerView.setAdapter(questionAnswerAdapter);
    }

    @OnClick(R.id.iv_back)
    void onClickView(View view) {
        onClick(view.getId());
    }

    /**
     * Only iv_back has a case; any other id falls through and does nothing.
     */
    private void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String url) {
        // Replies with another url, and null replies, are ignored, so the list already shown
        // stays.
        if (object != null && TextUtils.equals(url, "v1/question_answer")) {
            // The presenter sets the list flag, so the reply is a List<QuestionAnswer>.
            questionAnswerList = (List<QuestionAnswer>) object;
            // Nothing is shown while the adapter is still null, that is before initView has run.
            if (questionAnswerAdapter != null) {
                // A fresh adapter is set instead of notifying the old one, because the old adapter
                // still holds the previous list object.
                questionAnswerAdapter = new QuestionAnswerAdapter(getContext(), questionAnswerList);
                mRvRecyclerView.setAdapter(questionAnswerAdapter);
            }
        }
    }

    @Override
    public void fail(String msg, String url) {
        // The url is not checked, so every failure shows its message.
        ToastUtils.show(msg);
    }
}
