/*
 * Exercises shared helpers of the base screen on a host where the user has registered through the
 * splash screen. It covers the progress dialog while a request is pending, the confirm,
 * radio-choice and version dialogs, and delivery of bus events to annotated methods. Dialogs are
 * read through Robolectric's ShadowDialog, which returns the most recently created one. Dialog
 * callbacks append to one list, so the final assertion checks both which callbacks fired and their
 * order.
 */
package com.syrebex.bdd.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.syrebex.bdd.Host;
import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.http.rxbus.RxBus;
import com.syrebex.bdd.http.rxbus.accept.Accept;
import com.syrebex.bdd.http.rxbus.accept.AcceptType;
import com.syrebex.bdd.module.mine.activity.AboutUsActivity;
import com.syrebex.bdd.module.mine.activity.CommonQuestionsActivity;
import com.syrebex.bdd.view.AppProgressDialog;
import com.syrebex.bdd.view.CustomConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseHelpersTest extends SignedIn {

    /** An app screen with @Accept handlers, for the bus. */
    public static class BusActivity extends AboutUsActivity {
        final List<Object> got = new ArrayList<>();

        @Accept({@AcceptType(clazz = String.class)})
        public void onText(String text) {
            got.add(text);
        }

        /**
         * With a tag set, only Integer posts made under "coins" should arrive here; an untagged
         * Integer (7) and one under another tag (9) must not.
         */
        @Accept({@AcceptType(tag = "coins", clazz = Integer.class)})
        public void onCoins(Integer coins) {
            got.add(coins);
        }
    }

    /**
     * Joins every text found under the dialog's decor view with " | ", so one assertion checks
     * title, message, items and buttons together, e.g. "性别 | 男 | 女".
     */
    private static String dialogText(Dialog dialog) {
        return String.join(" | ", Host.texts(dialog.getWindow().getDecorView()));
    }

    /** Job 16: the progress dialog shows while a screen's request runs (backend held) and hides after. */
    @Test
    public void progressDialogShowsWhileARequestRuns() {
        registerOnSplash();
        Dialog dialog;
        // The lock on host.backend stalls the launched screen's request for as long as this block
        // runs, so the dialog check must stay inside it.
        synchronized (host.backend) {
            host.launch(CommonQuestionsActivity.class);
            host.run(100);
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof AppProgressDialog && dialog.isShowing());
        }
        // Once the lock is released the reply arrives, the dialog closes, and the screen's text
        // must then include the question loaded by the request.
        host.until(() -> !dialog.isShowing());
        assertTrue(screen(), screen().contains("如何获得金币？"));
    }

    /** Job 16: the confirm, radio and version dialogs show their texts and pass on the user's choice; a confirm dialog shows again; only an optional update can be declined. */
    @Test
    public void confirmRadioAndVersionDialogs() {
        registerOnSplash();
        BaseActivity activity = host.launch(AboutUsActivity.class);
        List<String> chosen = new ArrayList<>();
        activity.showConfirmDialog("确定退出吗？", v -> chosen.add("confirm"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(confirm), dialogText(confirm).contains("确定退出吗？"));
        // The positive click records "confirm"; the negative click that follows on the same dialog
        // adds nothing to chosen, as the final list shows.
        confirm.findViewById(R.id.btn_positive).performClick();
        confirm.findViewById(R.id.btn_negative).performClick();
        assertFalse(confirm.isShowing());
        // A second confirm dialog that is shown, dismissed and shown again must be visible again.
        // Its listener is never clicked, so "again" never appears in chosen.
        CustomConfirmDialog again = new CustomConfirmDialog(activity, "确定退出吗？", v -> chosen.add("again"));
        again.show();
        ShadowDialog.getLatestDialog().dismiss();
        again.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.showRadioButtonDialog("性别", new String[]{"男", "女"}, (d, which) -> chosen.add("radio " + which));
        host.run(100);
        AlertDialog radio = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = radio.getListView();
        assertEquals("性别 | 男 | 女", dialogText(radio));
        // The radio dialog starts with index 0 checked; clicking item 1 calls the listener with
        // which = 1, recorded as "radio 1".
        assertEquals(0, items.getCheckedItemPosition());
        items.performItemClick(items.getChildAt(1), 1, 1);

        DialogInterface.OnClickListener update = (d, which) -> chosen.add("update " + which);
        // A forced update (true) leaves out the "取消" label, is not cancelable, and its positive
        // click records BUTTON_POSITIVE (-1) and closes the dialog.
        activity.showVersionAlertDialog("发现新版本", "修复问题", "取消", "更新", true, null, update);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 | 修复问题 | 更新", dialogText(forced));
        assertFalse(shadowOf(forced).isCancelable());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);
        assertFalse(forced.isShowing());
        // An optional update with an empty message adds no message text, so the joined texts are
        // title, cancel and update. A new dialog object must be created, and
        // hideVersionAlertDialog closes it without firing any callback.
        activity.showVersionAlertDialog("发现新版本", "", "取消", "更新", false, null, update);
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(forced, optional);
        assertEquals("发现新版本 | 取消 | 更新", dialogText(optional));
        activity.hideVersionAlertDialog();
        assertFalse(optional.isShowing());
        assertEquals(Arrays.asList("confirm", "radio 1", "update " + DialogInterface.BUTTON_POSITIVE), chosen);
    }

    /** Job 16: public @Accept methods get the events posted on the bus, tagged ones only under their tag. */
    @Test
    public void acceptMethodsReceiveBusEvents() {
        registerOnSplash();
        BusActivity activity = host.launch(BusActivity.class);
        // Of the four posts (an untagged String, an Integer under "coins", an untagged Integer, an
        // Integer under "other"), only the first two match a handler; host.run gives delivery time
        // before the check.
        RxBus.getInstance().post("hello");
        RxBus.getInstance().post("coins", 5);
        RxBus.getInstance().post(7);
        RxBus.getInstance().post("other", 9);
        host.run(100);
        assertEquals(Arrays.asList("hello", 5), activity.got);
    }
}
