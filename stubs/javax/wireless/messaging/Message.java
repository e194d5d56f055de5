// Stand-in for the WMA (JSR 120) type javax.wireless.messaging.Message, which no registry here serves.
package javax.wireless.messaging;

public interface Message {
}
