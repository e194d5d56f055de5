/*
 * Runs a TCP session that exchanges framed, keyed messages. A frame is a 4-byte header holding a
 * 2-byte id and a 2-byte length, a 5-byte key, then a ParamCodec payload; the header and payload
 * go through Record.xorBytes with the key on both send and receive. connect opens the socket and
 * starts this thread, whose loop reads whole frames and passes each decoded table to
 * handleCommand, while send writes frames from the caller's thread. The running flag is shared by
 * the loop, disconnect and shutdown.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class SocketSession
extends Thread
{
  private CommandHandler listener = null;
  private long lastSendAt;
  private long lastReceiveAt;
  private byte[] receiveHeader = new byte[4];
  private byte[] receiveKey = new byte[5];
  private byte[] payloadBuf = new byte[2048];
  private int payloadLength = 0;
  private int messageId = 0;
  private byte[] sendHeader = new byte[4];
  private byte[] sendKey = new byte[5];
  private byte[] sendBuf = new byte[3072];
  private SocketConnection socket = null;
  private InputStream input = null;
  private OutputStream output = null;
  private boolean running = false;

  public SocketSession(CommandHandler listener) {
    this.listener = listener;
    this.lastSendAt = System.currentTimeMillis();
    this.lastReceiveAt = this.lastSendAt;
  }

  /**
   * Returns 0 on success, 1 if the socket would not open, 2 if its streams would not; the thread
   * starts before the streams exist, which run allows by skipping reads while input is null.
   */
  public final int connect(String address, int port) {
    int result = 0;
    try {
      this.socket = (SocketConnection)Connector.open("socket://" + address + ":" + port);
      this.socket.setSocketOption(SocketConnection.KEEPALIVE, 1);
      this.running = true;
      start();
    } catch (Exception ex) {
      this.socket = null;
      result = 1;
    }
    try {
      if ((result == 0) && (this.socket != null)) {
        this.input = this.socket.openInputStream();
        this.output = this.socket.openOutputStream();
      }
    } catch (Exception ex) {
      disconnect();
      result = 2;
    }
    return result;
  }

  public final void disconnect() {
    // The flag is cleared before closing, so a read that fails on the closed stream ends the loop
    // without calling dispose.
    this.running = false;
    try {
      if (this.input != null) this.input.close();
      if (this.output != null) this.output.close();
      if (this.socket != null) this.socket.close();
    }
    catch (Exception ex) {
    } finally {
      this.input = null;
      this.output = null;
      this.socket = null;
    }
  }

  public final void run() {
    while (this.running) {
      try {
        // Each pass reads one whole frame, then sleeps 100 ms before the next.
        if (this.input != null) {
          int nextByte = 0;
          int state = 0;
          int byteIndex = 0;
          // one frame: 4-byte header (id, length), 5-byte key, then the payload
          do {
            // an empty payload is complete as soon as the key is read
            if (state != 2 || this.payloadLength > 0) nextByte = this.input.read();
            if (nextByte == -1) throw new IOException("closed by server");
            if (nextByte != -1) {
              this.lastReceiveAt = System.currentTimeMillis();
              switch (state)
              {
              case 0:
                this.receiveHeader[(byteIndex++)] = ((byte)nextByte);
                if (byteIndex >= this.receiveHeader.length) {
                  byteIndex = 0;
                  state = 1;
                }
                break;
              case 1:
                this.receiveKey[(byteIndex++)] = ((byte)nextByte);
                if (byteIndex >= this.receiveKey.length) {
                  byteIndex = 0;
                  state = 2;

                  Record.xorBytes(this.receiveHeader, 0, this.receiveHeader.length, this.receiveKey);

                  this.messageId = (Record.readShort(this.receiveHeader, 0) & 0xFFFF);
                  this.payloadLength = (Record.readShort(this.receiveHeader, 2) & 0xFFFF);

                  // The buffer grows to fit a larger payload and shrinks back to 2048 once a later
                  // payload is under 2048; 5000 then 100 gives a 5000-byte buffer, then a
                  // 2048-byte one.
                  if (this.payloadBuf.length < this.payloadLength) {
                    this.payloadBuf = null;
                    this.payloadBuf = new byte[this.payloadLength];
                  }
                  else if ((this.payloadBuf.length > 2048) && (this.payloadLength < 2048)) {
                    this.payloadBuf = null;
                    this.payloadBuf = new byte[2048];
                  }
                }
                break;
              case 2:
                if (this.payloadLength > 0) this.payloadBuf[(byteIndex++)] = ((byte)nextByte);
                if (byteIndex >= this.payloadLength) {
                  Record.xorBytes(this.payloadBuf, 0, this.payloadLength, this.receiveKey);
                  // The frame's key also unmasks the payload, and an empty payload gives the
                  // listener an empty table.
                  this.listener.handleCommand(this.messageId, this.payloadLength > 0 ? ParamCodec.decode(this.payloadBuf, 0) : new Hashtable());
                  state = 0;
                  byteIndex = 0;
                }
                break;
              default:
                break;
              }
            }
          }
          while (state != 0 || byteIndex != 0);
        }
        sleep(100L);
      }
      catch (IOException ex) {
        // A stream error while running notifies the listener once and stops the loop.
        if (this.running) {
          this.listener.dispose();
          this.running = false;
        }
      } catch (Exception ex) {
        this.running = false;
      }
    }
  }

  /**
   * Encodes into the shared sendBuf and header, so calls must not overlap; unlike incoming frames,
   * this length field counts the 9 header and key bytes as well as the payload.
   */
  public final void send(int commandId, Hashtable data)
  {
    int offset = 0;
    int length = ParamCodec.encode(data, this.sendBuf, offset);
    this.lastSendAt = System.currentTimeMillis();

    Record.writeShort(this.sendHeader, 0, commandId);
    Record.writeShort(this.sendHeader, 2, length + this.sendHeader.length + this.sendKey.length);

    Random random = new Random();
    for (int i = 0; i < this.sendKey.length; ++i) {
      int value = random.nextInt();
      // A fresh key is drawn for every frame, each byte the random value with its sign removed,
      // taken modulo 127.
      this.sendKey[i] = (byte)((value < 0 ? -value : value) % 127);
    }

    try
    {
      Record.xorBytes(this.sendHeader, 0, this.sendHeader.length, this.sendKey);
      Record.xorBytes(this.sendBuf, 0, length, this.sendKey);

      this.output.write(this.sendHeader, 0, this.sendHeader.length);
      this.output.write(this.sendKey, 0, this.sendKey.length);
      this.output.write(this.sendBuf, 0, length);
      this.output.flush();
    }
    catch (IOException ex) {
      System.out.println("send bytes java.io.IOException " + ex);
      // A write error while running tells the listener to dispose; other errors are dropped.
      if (this.running) this.listener.dispose(); 
    }
    catch (Exception ex) {
    }
  }

  /**
   * Only clears the flag; the socket stays open, and the loop ends after its current frame and
   * sleep.
   */
  public final void shutdown() {
    this.running = false;
  }
}
