// Stand-in for the WMA (JSR 120) type javax.wireless.messaging.MessageConnection, which no registry here serves.
package javax.wireless.messaging;

import java.io.IOException;

public interface MessageConnection extends javax.microedition.io.Connection {
    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
