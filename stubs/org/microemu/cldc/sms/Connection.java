// Stand-in for the phone's SMS service (WMA "sms://"), found by MicroEmulator the way it finds
// org.microemu.cldc.socket.Connection for "socket://". SMS is the game's billing channel, so this
// stand-in answers unpaid: send fails. Only a test may set `paid` (by reflection); then the message
// is taken and its address and text are kept in `sentAddress` and `sentText`.
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private static boolean paid = false;
    private static String sentAddress;
    private static String sentText;

    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection c = new Connection();
        c.address = name.substring("sms://".length());
        return c;
    }

    public Message newMessage(String type) {
        if (!"text".equals(type)) {
            throw new IllegalArgumentException("unsupported message type " + type);
        }
        return new Text();
    }

    public void send(Message msg) throws IOException {
        if (!paid) {
            throw new IOException("SMS not sent: no billing service");
        }
        sentAddress = address;
        sentText = ((Text) msg).text;
    }

    public void close() throws IOException {
    }

    private static final class Text implements TextMessage {
        String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
