/*
 * Drives the HTTP layer against the host's backend. Presenters issue requests, and the stub view
 * stores each result, or "fail:" plus the message, under the request's tag. await waits for a tag
 * and removes it, so the same tag can be awaited again. Some tests point RetrofitManager.BASE_URL
 * at a closed port or at a local recorder server to check the network-failure message and the
 * method, path, query and body each BaseModel request type sends. A fresh Host is created before
 * each test and stopped after it.
 */
package com.syrebex.bdd.http;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.syrebex.bdd.Host;
import com.syrebex.bdd.base.BaseModel;
import com.syrebex.bdd.base.BasePresenter;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.http.manager.RetrofitManager;
import com.syrebex.bdd.http.subscribers.ProgressSubscriber;
import com.syrebex.bdd.http.subscribers.SubscriberOnNextListener;
import com.syrebex.bdd.module.login.bean.DeviceBean;
import com.syrebex.bdd.module.mine.bean.WalkRecordsBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.module.mine.req.BindReq;
import com.syrebex.bdd.module.run.presenter.RunPresenter;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HttpRulesTest {
    /**
     * Expected for both connect and timeout failures.
     */
    private static final String NET = "网络中断，请检查您的网络状态";
    private Host host;
    /**
     * Keyed by request tag, e.g. "v1/register"; a later result under the same tag overwrites one
     * that was never read.
     */
    private final Map<String, Object> got = new HashMap<>();
    private final IBaseViewIsFlay view = new IBaseViewIsFlay() {
        @Override
        public void onSuccess(Object data, String tag) {
            got.put(tag, data);
        }

        @Override
        public void fail(String msg, String tag) {
            got.put(tag, "fail:" + msg);
        }
    };

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Attaches the stub view, so the presenter's results come back through onSuccess or fail and
     * land in got.
     */
    private <P extends BasePresenter> P bind(P presenter) {
        presenter.setmBaseViewIsFlay(view);
        return presenter;
    }

    /**
     * Waits until the tag is present, then removes its entry so a later await on the same tag
     * starts from empty.
     */
    private Object await(String tag) {
        host.until(() -> got.containsKey(tag));
        return got.remove(tag);
    }

    // HttpResultFunc: envelope to bean, list flag to a List of beans, failure code to the server's msg, empty data to null.
    @Test
    public void resultFuncTurnsRepliesIntoBeansListsErrorsAndNull() {
        bind(new BasePresenter(host.app)).submitPhoneInfo();
        // Registering stores the returned token under "TOKEN". The step report is then sent first,
        // so the walk record that follows has 1234 steps.
        String token = ((DeviceBean) await("v1/register")).getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, SpUtil.readString("TOKEN"));
        bind(new RunPresenter(host.app)).refreshStep("1234", "49.36", "0.86");
        await("v1/step");
        MinePresenter mine = bind(new MinePresenter(host.app));
        mine.getWalkRecords();
        List<?> records = (List<?>) await("v1/walk_record");
        assertEquals("1234", ((WalkRecordsBean) records.get(0)).getActual_step());
        // This withdrawal answers with empty data, which reaches onSuccess as null rather than
        // going through fail.
        mine.toWithDraw("99999999");
        assertEquals(null, await("v1/my_withdraw"));
        // A blank nickname gets a failure code; the server's msg goes to fail and is stored with
        // the "fail:" prefix.
        mine.editNickName(" ");
        assertEquals("fail:昵称不能为空", await("v1/my_change_nick"));
    }

    // ProgressSubscriber: -401 clears "isAutoLogout", toasts only in the foreground, never reaches the view.
    @Test
    public void lapsedTokenClearsFlagAndToastsOnlyInForeground() {
        // The backend rejects this token with -401. Setting the auto-logout flag first means
        // seeing it cleared shows the -401 path ran.
        SpUtil.writeString("TOKEN", "lapsed");
        SpUtil.writeBoolean("isAutoLogout", true);
        bind(new MinePresenter(host.app)).getMine();
        host.until(() -> !SpUtil.readBoolean("isAutoLogout"));
        // No activity has been started yet, so the app is in the background and no toast may
        // appear.
        host.run(300);
        assertEquals(0, ShadowToast.shownToastCount());
        // Starting a plain activity brings the app to the foreground, so the second -401 must
        // toast exactly once.
        Robolectric.buildActivity(Activity.class).setup();
        bind(new MinePresenter(host.app)).getMine();
        host.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("登录已失效，请重新打开应用", ShadowToast.getTextOfLatestToast());
        host.run(300);
        // Neither -401 call reaches onSuccess or fail, so "v1/wd" never appears in got.
        assertFalse(got.containsKey("v1/wd"));
    }

    // ProgressSubscriber: connect and timeout failures give the network message, other errors their own.
    @Test
    public void networkFailuresGiveTheNetworkMessage() throws Exception {
        // Port 0 takes a free loopback port, and closing the socket at the end of the try leaves
        // nothing listening there, so the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            RetrofitManager.BASE_URL = "http://localhost:" + closed.getLocalPort() + "/";
        }
        bind(new MinePresenter(host.app)).getMine();
        assertEquals("fail:" + NET, await("v1/wd"));
        List<String> errors = new ArrayList<>();
        SubscriberOnNextListener<Object> listener = new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(String e) {
                errors.add(e);
            }
        };
        // Called directly rather than through a request: a SocketTimeoutException maps to the
        // network message, while any other exception passes its own message through.
        new ProgressSubscriber<>(listener, host.app).onError(new SocketTimeoutException("timeout"));
        new ProgressSubscriber<>(listener, host.app).onError(new IllegalStateException("出错了"));
        assertEquals(List.of(NET, "出错了"), errors);
    }

    // BaseModel: "v1/qbz" splits to path v1/qbz; each request type's method, query (AbstractReq.getMap) and body.
    @Test
    public void baseModelSendsEachRequestTypeToTheSplitPath() throws Exception {
        BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        // Port 0 picks a free loopback port. Each request's method, URI and body are queued as one
        // line, and every reply is a success envelope with null data so each call completes.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":0,\"msg\":\"\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        recorder.start();
        try {
            RetrofitManager.BASE_URL = "http://localhost:" + recorder.getAddress().getPort() + "/";
            BaseModel model = new BaseModel(host.app);
            DeviceBean bean = new DeviceBean();
            bean.setToken("t1");
            // The five cases run in order. Encoded types carry the bean's fields in the query,
            // e.g. token t1 gives "POST /v1/qbz?token=t1 " with an empty body. GET_ENCODED with
            // null sends no query, and POST_JSON with "" sends the body "[]".
            int[] types = {BaseModel.POST_ENCODED, BaseModel.GET_ENCODED, BaseModel.GET_ENCODED, BaseModel.POST_JSON, BaseModel.PUT_ENCODED};
            Object[] beans = {bean, null, bean, "", bean};
            String[] expected = {"POST /v1/qbz?token=t1 ", "GET /v1/qbz ", "GET /v1/qbz?token=t1 ", "POST /v1/qbz []", "PUT /v1/qbz?token=t1 "};
            for (int i = 0; i < types.length; i++) {
                model.request(types[i], new ProgressSubscriber<>(null, host.app), new HttpResultFunc<>(Object.class), "v1/qbz", beans[i]);
                // poll waits up to 10 seconds; a request that never arrives yields null and fails
                // the comparison.
                assertEquals(expected[i], seen.poll(10, TimeUnit.SECONDS));
            }
        } finally {
            recorder.stop(0);
        }
        BindReq req = new BindReq();
        req.setToken("t1");
        req.setWithdraw("500");
        // The token and withdraw values set on the request come back as map entries of the same
        // names; an empty string gives an empty map.
        assertEquals(Map.of("token", "t1", "withdraw", "500"), AbstractReq.getMap(req));
        assertTrue(AbstractReq.getMap("").isEmpty());
    }
}
