/*
 * Runnable that sends one text SMS to config.address with code and message joined by a space, then
 * sets config.status to 0 on success or 1 if opening or sending threw.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender
implements Runnable
{
  private final SmsConfig config;

  SmsSender(SmsConfig config)
  {
    this.config = config;
  }

  public final void run() {
    boolean status = false;
    MessageConnection connector = null;
    try {
      connector = (MessageConnection)Connector.open("sms://" + this.config.address);
      TextMessage msg = (TextMessage)connector.newMessage("text");
      msg.setPayloadText(this.config.code + " " + this.config.message);
      connector.send(msg);
      connector.close();
    }
    catch (Exception ex) {
      status = true;
    } finally {
      // The connection is closed again here on every path, and any error from that close is
      // ignored.
      if (connector != null)
        try {
          connector.close();
        }
        catch (Exception ex)
        {
        }
    }
    if (status)
      this.config.status = 1;
    else
      this.config.status = 0;
  }
}
