/*
 * Checks the invitation-code screen against the backend of the SignedIn base. A second device is
 * registered straight over HTTP to get a friend's token and, through v1/wd, that friend's
 * invitation code. The screen is fed the code one character short, which yields the
 * content_not_null toast, and then the full code, which is submitted and closes the screen. A
 * relaunch must show the stored code in the field, the code_not_null text and a hidden submit
 * button.
 */
package com.syrebex.bdd.module.mine;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.module.mine.activity.ToGetCoinsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InvitationCodeTest extends SignedIn {

    /** POST v1/name to the backend stand-in as the app's HTTP layer does; returns the reply's data. */
    private JsonObject post(String name, String body) throws Exception {
        // The URL is the backend's base URL plus v1/ and the name, so the base is expected to end
        // with a slash. The reply is read in full and must be JSON with a data object, otherwise
        // getAsJsonObject throws.
        Request request = new Request.Builder().url(host.backend.getUrl() + "v1/" + name)
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * The screen takes the code in the field with id et_nick_name, so that is the field this
     * helper types into.
     */
    private void submit(String code) {
        ((EditText) host.current().findViewById(R.id.et_nick_name)).setText(code);
        host.click(R.id.btn_submit);
    }

    /** Job 12: a short code gets the toast, a friend's code is submitted, and the lookup then shows it. */
    @Test
    public void friendsCodeIsSubmittedAndShownAfter() throws Exception {
        registerOnSplash();
        // The friend's registration returns a token, and v1/wd called with that token returns the
        // friend's invitation code.
        String friendToken = post("register", "{\"device_id\":\"friend\"}").get("token").getAsString();
        String friendCode = post("wd", "{\"token\":\"" + friendToken + "\"}").get("invitation_code").getAsString();
        ToGetCoinsActivity screen = host.launch(ToGetCoinsActivity.class);
        // Gives the screen time for its first lookup, so the empty field is checked after that
        // lookup and not before it.
        host.run(1000);
        assertEquals("", text(R.id.et_nick_name));
        // Dropping the first character leaves the code one short, and the screen rejects it with a
        // toast.
        submit(friendCode.substring(1));
        assertEquals(host.app.getString(R.string.content_not_null), ShadowToast.getTextOfLatestToast());
        submit(friendCode);
        host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Extra time after the success toast lets the screen close itself before isDestroyed is
        // checked.
        host.run(300);
        assertTrue(screen.isDestroyed());

        // A new instance reads the now-bound code back, so the test waits until the field shows
        // it.
        host.launch(ToGetCoinsActivity.class);
        host.until(() -> text(R.id.et_nick_name).equals(friendCode));
        assertEquals(host.app.getString(R.string.code_not_null), text(R.id.textView));
        assertEquals(View.INVISIBLE, host.current().findViewById(R.id.btn_submit).getVisibility());
    }
}
