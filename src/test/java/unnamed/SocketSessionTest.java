/*
 * Checks SocketSession, which connects to a host and port, sends Hashtables under numeric command
 * ids and passes each received frame to a CommandHandler as handleCommand(id, table). It must call
 * dispose when the socket closes. The first test goes through a GameServer that sends each table
 * back. The other two use a bare loopback ServerSocket to feed hand-built frames or to close the
 * connection at once.
 */
package unnamed;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.GameServer;

public class SocketSessionTest {

    private static final class Handler implements CommandHandler {
        /**
         * Each command is queued as {Integer id, table} for the test thread to take with next().
         */
        final LinkedBlockingQueue received = new LinkedBlockingQueue();
        /**
         * Counted down by dispose, so the test can wait for that call with a timeout.
         */
        final CountDownLatch disposed = new CountDownLatch(1);

        public void handleCommand(int actionCode, Hashtable params) {
            received.add(new Object[] {new Integer(actionCode), params});
        }

        public void dispose() {
            disposed.countDown();
        }
    }

    @BeforeClass
    public static void boot() throws Exception {
        Phone.boot();
    }

    private static Object[] next(Handler h) throws InterruptedException {
        // poll returns null after 5 s with nothing queued, which becomes a failed assertion.
        Object[] got = (Object[]) h.received.poll(5, TimeUnit.SECONDS);
        assertNotNull("nothing came back", got);
        return got;
    }

    @Test
    public void loginTableComesBackUnderSameId() throws Exception {
        GameServer server = new GameServer(0);
        int port = server.start();
        Handler h = new Handler();
        SocketSession session = new SocketSession(h);
        try {
            // The test treats 0 from connect as a successful connection.
            assertEquals(0, session.connect("127.0.0.1", port));
            Hashtable login = new DeviceInfo(1, "obex", "80", 200, 2, 3, "127.0.0.1", "", "1.0", "dev-1").getInfo();
            session.send(1, login);
            Hashtable second = new Hashtable();
            second.put(new Byte((byte) 0), "bye");
            // A second send checks that frames stay separate: the replies must come back in order,
            // id 1 and then 300.
            session.send(300, second);

            Object[] first = next(h);
            assertEquals(new Integer(1), first[0]);
            assertEquals(login, first[1]);
            Object[] then = next(h);
            assertEquals(new Integer(300), then[0]);
            assertEquals(second, then[1]);
        } finally {
            session.disconnect();
            server.stop();
        }
    }

    @Test
    public void emptyPayloadGivesEmptyTableAndKeepsFramesInStep() throws Exception {
        // Backlog 1 on the loopback address; the session's connection waits there until accept is
        // called below.
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Handler h = new Handler();
        SocketSession session = new SocketSession(h);
        Hashtable table = new Hashtable();
        table.put(new Byte((byte) 0), "x");
        byte[] payload = new byte[64];
        // encode returns the number of bytes it wrote, which becomes the payload length.
        int length = ParamCodec.encode(table, payload, 0);
        // header (id, payload length) and a zero key, so nothing is XORed
        byte[] frames = new byte[3 * 9 + 2 * length];
        // Three frames of 9 bytes each plus a payload, with an empty middle one; for length 6 they
        // start at 0, 15 and 24. The second short is the payload length alone, as in the server's
        // replies.
        for (int i = 0, at = 0; i < 3; i++) {
            int size = i == 1 ? 0 : length;
            Record.writeShort(frames, at, 7 + i);
            Record.writeShort(frames, at + 2, size);
            // The payload starts after the 4 header bytes and the 5 key bytes.
            System.arraycopy(payload, 0, frames, at + 9, size);
            at += 9 + size;
        }
        try {
            assertEquals(0, session.connect("127.0.0.1", listener.getLocalPort()));
            // All three frames go out in one write, so the session must split them by their length
            // fields; an empty frame that used up bytes would shift the next id.
            listener.accept().getOutputStream().write(frames);
            for (int i = 0; i < 3; i++) {
                Object[] got = next(h);
                assertEquals(new Integer(7 + i), got[0]);
                // The zero-length frame must decode to an empty table, not to null.
                assertEquals(i == 1 ? new Hashtable() : table, got[1]);
            }
        } finally {
            session.disconnect();
            listener.close();
        }
    }

    @Test
    public void closedSocketReachesDispose() throws Exception {
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = listener.getLocalPort();
        Handler h = new Handler();
        SocketSession session = new SocketSession(h);
        try {
            assertEquals(0, session.connect("127.0.0.1", port));
            // Accepting and closing at once ends the session's stream, and that must reach dispose
            // within 5 s.
            listener.accept().close();
            assertTrue("dispose() not called", h.disposed.await(5, TimeUnit.SECONDS));
        } finally {
            session.disconnect();
            listener.close();
        }
    }
}
