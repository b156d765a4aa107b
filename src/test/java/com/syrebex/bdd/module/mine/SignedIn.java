package com.syrebex.bdd.module.mine;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrebex.bdd.Host;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.login.activity.SplashActivity;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Stand-ins up and the device registered the app's way (SplashActivity stores TOKEN); a view that logs presenter replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class SignedIn {
    protected Host host;
    protected final List<String> replies = new ArrayList<>();
    protected final IBaseViewIsFlay view = new IBaseViewIsFlay() {
        @Override
        public void onSuccess(Object data, String tag) {
            replies.add(tag);
        }

        @Override
        public void fail(String msg, String tag) {
            replies.add(tag + " " + msg);
        }
    };

    @Before
    public void signIn() {
        host = new Host();
        SpUtil.writeBoolean("agreement", true);
        SpUtil.writeString("0", "2");
        host.launch(SplashActivity.class);
        host.until(() -> !SpUtil.readString("TOKEN").isEmpty());
    }

    @After
    public void stopHost() {
        host.stop();
    }

    protected String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /** Visible texts of the top activity. */
    protected String screen() {
        return Host.screenText(host.current());
    }

    /** Texts of the popup shown last, "" if none. */
    protected String popup() {
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? "" : String.join(" | ", Host.texts(popup.getContentView()));
    }
}
