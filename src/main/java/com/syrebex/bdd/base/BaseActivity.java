/*
 * Base activity that gives subclasses dialog helpers, a reusable progress spinner, fragment
 * transaction shortcuts, and automatic RxBus registration. In onCreate it scans the subclass's
 * public methods for @Accept and hands each one to an RxBusAnnotationManager. Fragment helpers all
 * build a transaction on one cached FragmentManager and commit it at once. The progress dialog is
 * built on first use and then reused, while the version dialog is kept so it can be closed later.
 */
package com.syrebex.bdd.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrebex.bdd.R;
import com.syrebex.bdd.http.rxbus.RxBusAnnotationManager;
import com.syrebex.bdd.http.rxbus.accept.Accept;
import com.syrebex.bdd.view.CustomConfirmDialog;

import java.lang.reflect.Method;

public abstract class BaseActivity extends FragmentActivity implements ISuperBaseView {
    private ProgressDialog mProgressDialog;
    private AlertDialog waitForUpdateDialog;
    private RxBusAnnotationManager mRxBusAnnotationManager;

    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate of any subclass, so registration happens once for each time
        // the activity is created.
        registerRxBus();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        return super.onCreateView(name, context, attrs);
    }

    /**
     * The negative button is added only when isForceUpdate is false, so a forced update can't be
     * declined. The positive button is always present, and the dialog can't be dismissed by back or
     * outside touch.
     */
    public void showVersionAlertDialog(String titleStr, String contentStr, String negButtonText, String posButtonName, boolean isForceUpdate, DialogInterface.OnClickListener negListener, DialogInterface.OnClickListener posListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(titleStr);
        if (!TextUtils.isEmpty(contentStr)) {
            dialog.setMessage(contentStr);
        }
        if (!isForceUpdate) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negButtonText, negListener);//这里有监听会自动取消对话框
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, posButtonName, posListener);//这里有监听会自动取消对话框
        dialog.setCancelable(false);
        dialog.show();
        // Only the latest version dialog is held, and it is the one hideVersionAlertDialog closes.
        waitForUpdateDialog = dialog;
        // getButton returns a button only after show(), which is why the colors are set
        // afterwards; the negative one is null for a forced update.
        if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.black0));
        }
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.black0));
        }
    }

    public void hideVersionAlertDialog() {
        if (waitForUpdateDialog == null) {
            return;
        }
        if (waitForUpdateDialog.isShowing()) {
            // cancel runs any cancel listener and dismisses the dialog; the dismiss that follows
            // finds it already gone.
            waitForUpdateDialog.cancel();
            waitForUpdateDialog.dismiss();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first created a reused
        // activity instead of the newest one.
        setIntent(intent);
    }

    public View getCustomView(int layoutRes) {
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // to the returned view.
        return LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    public View getCustomView(int layoutRes, ViewGroup group) {
        // With a non-null group, the view is attached and the group is returned instead of the
        // inflated view.
        return LayoutInflater.from(getContext()).inflate(layoutRes, group);
    }

    public View getCustomView(int layoutRes, ViewGroup group, boolean attachToRoot) {
        // true adds the view to group and returns group.
        return LayoutInflater.from(getContext()).inflate(layoutRes, group, attachToRoot);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void showRadioButtonDialog(String title, String message, String[] items, int checkedItemIndex, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // Picking an item calls clickListener but does not close the dialog. The listener must
        // dismiss it if needed.
        builder.setSingleChoiceItems(items, checkedItemIndex, clickListener);
        builder.create();
        builder.show();
    }

    public void showRadioButtonDialog(String title, String items[], DialogInterface.OnClickListener clickListener) {
        // Preselects the first item, with no message.
        showRadioButtonDialog(title, null, items, 0, clickListener);
    }

    public void showConfirmDialog(String title, View.OnClickListener onClickListener) {
        CustomConfirmDialog dialog = new CustomConfirmDialog(BaseActivity.this, title, onClickListener);
        dialog.show();
    }

    @Override
    public void showProgress(boolean cancelable, String message) {
        // Settings apply only when the dialog is first built. showProgress(false, "A") followed by
        // showProgress(true, "B") shows "A" again and still can't be cancelled.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(BaseActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
        }
        mProgressDialog.show();
    }

    @Override
    public void showProgress(String message) {
        showProgress(true, message);
    }

    @Override
    public void showProgress() {
        // Cancelable by default, with an empty message.
        showProgress(true);
    }

    @Override
    public void showProgress(boolean cancelable) {
        showProgress(cancelable, "");
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog == null) {
            return;
        }
        if (mProgressDialog.isShowing()) {
            // Only dismissed, not cleared, so the next showProgress reuses the same dialog.
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void close() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private FragmentManager fragmentManager;

    /**
     * Cached on first call, so every transaction below comes from the same manager.
     */
    public FragmentManager getBaseFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    /**
     * Fragment 事物
     */
    public FragmentTransaction getFragmentTransaction() {
        return getBaseFragmentManager().beginTransaction();
    }

    /**
     * Fragment 替换
     *
     * @param container
     * @param fragment
     */
    public void replaceFragment(int container, BaseFragment fragment) {
        // Not added to the back stack, so pressing back does not bring back the replaced fragment.
        replaceFragment(container, fragment, false);
    }

    /**
     * Fragment 替换
     *
     * @param container
     * @param fragment
     * @param addToBackStack
     */
    public void replaceFragment(int container, BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.replace(container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit throws IllegalStateException if called after the activity has saved its state.
        transaction.commit();
    }

    public void addFragment(int container, Fragment fragment) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.add(container, fragment);
        transaction.commit();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * 显示Fragment
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment) {
        // The hidden check skips a transaction that would change nothing; hideFragment does the
        // same in reverse.
        if (fragment.isHidden()) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param fragment
     */
    public void hideFragment(Fragment fragment) {
        if (!fragment.isHidden()) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    public void registerRxBus() {
        // getMethods returns only public methods, including inherited ones, so an @Accept method
        // that is not public is never registered.
        Method[] methods = this.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            try {
                Accept accept = methods[i].getAnnotation(Accept.class);
                if (accept != null) {
                    if (mRxBusAnnotationManager == null)
                        mRxBusAnnotationManager = new RxBusAnnotationManager(this);
                    mRxBusAnnotationManager.parserObservableEventAnnotations(methods[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
