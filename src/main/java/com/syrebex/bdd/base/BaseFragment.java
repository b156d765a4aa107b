package com.syrebex.bdd.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tabs. Each new view is inflated from getLayoutRes(), bound, and then
 * initHeadView and initView run on it; mContext is set before both.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private ItemOnClickListener mItemOnClickListener;
    private Unbinder unbinder;

    public abstract int getLayoutRes();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        initHeadView();
        initView();
        return view;
    }

    public void initHeadView() {
    }

    public void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings throw when unbound twice, so the unbinder is dropped after use.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    public interface ItemOnClickListener {
        void itemOnClickListener();
    }
}
