/*
 * Exercises a JSON POST task against the shared test server, with a callback object that captures
 * whichever of success or failure arrives, so each test blocks on it before asserting. A reply
 * from the review path must come back parsed as the subclass's bean type, while a refused
 * connection and an HTTP 404 must both reach onFailure as an ErrorMessage.
 */
package cn.talmevo.library.net;

import static cn.garbevel.dkkapp.testing.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garbevel.dkkapp.discover.bean.AuditStatusBean;
import cn.garbevel.dkkapp.testing.TestServer;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

@RunWith(RobolectricTestRunner.class)
public class JSONHttpTaskTest {

    /**
     * Holds the single outcome of one task, either the parsed bean or the ErrorMessage. The
     * callback may run off the test thread, hence the atomic reference, and a later callback would
     * overwrite an earlier value.
     */
    static class Outcome implements NetCallback<AuditStatusBean> {
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onSuccess(AuditStatusBean data) {
            value.set(data);
        }

        @Override
        public void onFailure(HttpTask task, ErrorMessage errorMessage) {
            value.set(errorMessage);
        }

        Object get() {
            // Waits through TestServer.await until some callback has stored a value, so get()
            // returns only after the task has called back.
            await(() -> value.get() != null);
            return value.get();
        }
    }

    /**
     * The subclass adds nothing but its type argument; the first test checks that the reply is
     * parsed into that type.
     */
    static class ReviewTask extends JSONHttpTask<AuditStatusBean> {
        ReviewTask(String url, NetCallback<AuditStatusBean> callback) {
            super(url, callback);
        }
    }

    @Test
    public void parsesTheReplyIntoTheSubclassType() {
        Outcome outcome = new Outcome();
        new ReviewTask(TestServer.get().url() + "/dss/sys/store/review", outcome).runPost();
        AuditStatusBean bean = (AuditStatusBean) outcome.get();
        assertTrue(bean.isSuccess());
        assertEquals(false, bean.getData().isReview());
    }

    @Test
    public void unreachableHostAndHttpErrorReachOnFailure() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port and closing the socket releases it, so a connection to
        // it is refused and the task fails without any server involved.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Outcome unreachable = new Outcome();
        new ReviewTask("http://127.0.0.1:" + closedPort + "/dss/sys/store/review", unreachable).runPost();
        assertTrue(unreachable.get() instanceof ErrorMessage);

        Outcome notFound = new Outcome();
        new ReviewTask(TestServer.get().url() + "/no/such/path", notFound).runPost();
        assertEquals("HTTP 404", ((ErrorMessage) notFound.get()).getMessage());
    }
}
