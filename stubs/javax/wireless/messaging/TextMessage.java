// Stand-in for the WMA (JSR 120) type javax.wireless.messaging.TextMessage, which no registry here serves.
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String data);
}
