/*
 * Shows the personal page. On each resume it asks MinePresenter for the page data and, when the
 * stored ADS_ENABLE value is not 0, requests an ad and installs a listener for it. Presenter
 * results come back through onSuccess, which fills the text views and saves the invitation code.
 * Ad responses set url and backUrl and load the image on the main thread. Clicks are dispatched by
 * id to other activities, a clipboard copy, a toast or the ad's backUrl, reading the
 * invitationCode and backUrl that the callbacks wrote.
 */
package com.syrebex.bdd.module.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrebex.bdd.R;
import com.syrebex.bdd.ad.AdBean;
import com.syrebex.bdd.ad.AdListener;
import com.syrebex.bdd.ad.util.HttpUtil;
import com.syrebex.bdd.base.BaseFragment;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.activity.AchievementActivity;
import com.syrebex.bdd.module.mine.activity.AdvitedFriendsActivity;
import com.syrebex.bdd.module.mine.activity.CommonQuestionsActivity;
import com.syrebex.bdd.module.mine.activity.MyCoinsRecordActivity;
import com.syrebex.bdd.module.mine.activity.SelfInfoActivity;
import com.syrebex.bdd.module.mine.activity.SettingsActivity;
import com.syrebex.bdd.module.mine.activity.ToGetCoinsActivity;
import com.syrebex.bdd.module.mine.activity.WalksRecordActivity;
import com.syrebex.bdd.module.mine.bean.MineModel;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.AppUtil;
import com.syrebex.bdd.utils.JsonUtils;
import com.syrebex.bdd.utils.SpUtil;
import com.syrebex.bdd.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * 描述：我的fragment
 * <p></p>
 */

public class MineFragment extends BaseFragment implements IBaseViewIsFlay {

    @BindView(R.id.tv_user_phone)
    TextView mNickName;
    @BindView(R.id.tv_invited_code)
    TextView mInvitedCode;
    @BindView(R.id.my_coins)
    TextView mCoins;
    @BindView(R.id.tv_cash)
    TextView mCash;

    /**
     * Replaced with a fresh presenter on every onResume, which registers this fragment as its view
     * before requesting data.
     */
    private MinePresenter minePresenter;

    /**
     * Null until the first successful v1/wd result; the copy button refuses an empty value.
     */
    private String invitationCode;

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @BindView(R.id.image_container)
    ImageView adImageView;

    /**
     * Both are set from the latest ad response: url is loaded into adImageView and backUrl is
     * opened on tap. Both stay null if no ad has arrived.
     */
    private String url;

    private String backUrl;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        minePresenter = new MinePresenter(getActivity());
        minePresenter.setmBaseViewIsFlay(this);
        minePresenter.getMine();

        // A stored value of 0 turns ads off and ends here; any other value, such as 1, goes on to
        // request an ad.
        if ((SpUtil.readInt("ADS_ENABLE") == 0))
            return;

        HttpUtil.requestAd(getActivity(), "4", "");

        setAdListener();

    }

    /**
     * 设置广告监听
     */
    private void setAdListener() {

        HttpUtil.setAdListener(new AdListener() {
            @Override
            public void onAdResponse(Response response, String tag) {

                // Any failure while reading or parsing the body is caught and printed, leaving url
                // and backUrl as they were.
                try {
                    String data = null;
                    // The body is read once into a string; a null body leaves data null, which the
                    // empty check below skips.
                    if (response.body() != null)
                        data = response.body().string();

                    if (!TextUtils.isEmpty(data)) {

                        // If getObject returns null, the getUrl call throws NullPointerException,
                        // which the catch below swallows.
                        AdBean adBean = JsonUtils.getObject(data, AdBean.class);

                        url = adBean.getUrl();
                        backUrl = adBean.getBack();

                        // Views may only be touched on the main thread, so the load is posted
                        // there, and skipped if the page was left before it runs. With disk
                        // caching off, the image is fetched again on every load.
                        getActivity().runOnUiThread(() -> {
                            if (getActivity() != null) {
                                Glide.with(getActivity())
                                        .load(url)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(adImageView);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A failed request does nothing, so the ad image keeps whatever it showed before.
            @Override
            public void onAdFailure(IOException e) {
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    /**
     * Thirteen views route here; each click passes the view's id to onClick for dispatch.
     */
    @OnClick({R.id.iv_headphoto, R.id.ib_settings, R.id.rl_steps_record, R.id.rl_achievement, R.id.rl_common_questions, R.id.rl_advited_friends,
            R.id.ll_get_coins, R.id.tv_copy_advited, R.id.ll_to_wallet, R.id.rl_message, R.id.rl_coins_record, R.id.ll_to_cash,R.id.image_container})
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.iv_headphoto://个人信息
                startActivity(new Intent(getActivity(), SelfInfoActivity.class));
                break;
            case R.id.ib_settings://设置
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.rl_steps_record://步行记录
                startActivity(new Intent(getActivity(), WalksRecordActivity.class));
                break;
            case R.id.rl_achievement://成就
                startActivity(new Intent(getActivity(), AchievementActivity.class));
                break;
            case R.id.rl_common_questions://常见问题
                startActivity(new Intent(getActivity(), CommonQuestionsActivity.class));
                break;
            case R.id.rl_advited_friends://邀请好友
                startActivity(new Intent(getActivity(), AdvitedFriendsActivity.class));//邀请好友界面
                break;
            case R.id.ll_get_coins://快速获取金币
                startActivity(new Intent(getActivity(), ToGetCoinsActivity.class));
                break;
            case R.id.tv_copy_advited://复制邀请码
                // Copying needs a code from an earlier successful load; otherwise a toast is shown
                // and the clipboard is untouched.
                if (!TextUtils.isEmpty(invitationCode)) {
                    clipCode();
                } else {
                    ToastUtils.show(R.string.invication_code_null);
                }
                break;
            case R.id.ll_to_wallet://钱包提现
                startActivity(new Intent(getActivity(), MyCoinsRecordActivity.class));
                break;
            case R.id.rl_coins_record://金币记录
                startActivity(new Intent(getActivity(), MyCoinsRecordActivity.class));
                break;
            case R.id.ll_to_cash://立即提现
                ToastUtils.show("暂不支持提现功能");
                break;

            case R.id.image_container://广告图
                // Uses backUrl from the latest ad response, which is null when no ad has arrived.
                AppUtil.toIntentUrl(getActivity(),backUrl);
                break;

        }
    }

    //复制邀请码
    private void clipCode() {
        // The older android.text.ClipboardManager is used; its setText puts the code on the
        // clipboard as plain text. getContext is only non-null while the fragment is attached.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(invitationCode);
        ToastUtils.show(R.string.clip_success);
    }

    //获取我的界面信息成功
    @Override
    public void onSuccess(Object object, String api) {
        // Only a non-null result for api v1/wd is handled; results for other apis are ignored. A
        // result that is not a MineModel throws ClassCastException at the cast, which the catch
        // swallows.
        try {
            //获取我的界面信息
            if (object != null && TextUtils.equals(api, "v1/wd")) {
                MineModel mineModel = (MineModel) object;
                // Each view is null-checked because the bound fields are cleared when the views
                // are unbound.
                if (mNickName != null) {
                    mNickName.setText(mineModel.getNick_name());
                }

                // Stored before the view checks, so copying still works when the label view is
                // gone.
                invitationCode = mineModel.getInvitation_code();
                // isAdded guards getResources, which needs an attached fragment. The label and
                // code are joined, such as the label followed by 12345, and a null code shows as
                // null.
                if (mInvitedCode != null && isAdded()) {
                    mInvitedCode.setText(getResources().getString(R.string.inviated_code) + invitationCode);
                }
                // Saved under INVITATION_CODE on every handled result, even when the code is null
                // or empty.
                SpUtil.writeString("INVITATION_CODE", invitationCode);
                //显示金币
                if (mCoins != null) {
                    mCoins.setText(mineModel.getMy_gold_coins());
                }
                //显示人民币
                if (mCash != null) {
                    mCash.setText(mineModel.getMy_reminbi());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String msg, String api) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
