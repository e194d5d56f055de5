// Stand-in for the game's server: takes SocketSession's frames on a loopback port and sends each
// table back under the same command id. Usage: java -cp <main classes> stub.GameServer <port>
// (0 picks a free port); tests use new GameServer(0).start(), which returns the port.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

public final class GameServer implements Runnable {
    private final int port;
    private ServerSocket server;
    private Thread acceptor;

    public GameServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        int port = new GameServer(Integer.parseInt(args[0])).start();
        System.out.println("GameServer listening on 127.0.0.1:" + port);
    }

    /** Binds, serves on a background thread and returns the bound port. */
    public int start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this, "GameServer");
        acceptor.start();
        return server.getLocalPort();
    }

    /** Returns once the port refuses: the socket is let go only when the accepting thread is out of accept(). */
    public void stop() throws IOException, InterruptedException {
        server.close();
        acceptor.join();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                new Thread(() -> serve(s), "GameServer-client").start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    // In: header (id, length of header+key+payload), key, payload. Out: header (id, payload length),
    // key, payload. Header and payload are each XORed from the key's first byte, as Record.xorBytes.
    private static void serve(Socket s) {
        Random random = new Random();
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] header = new byte[4];
            byte[] key = new byte[5];
            byte[] ownKey = new byte[5];
            while (true) {
                in.readFully(header);
                in.readFully(key);
                xor(header, key);
                int id = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
                byte[] payload = new byte[(((header[2] & 0xFF) << 8) | (header[3] & 0xFF)) - 9];
                in.readFully(payload);
                xor(payload, key);
                for (int i = 0; i < ownKey.length; i++) {
                    ownKey[i] = (byte) random.nextInt(127);
                }
                byte[] reply = {(byte) (id >> 8), (byte) id, (byte) (payload.length >> 8), (byte) payload.length};
                xor(reply, ownKey);
                xor(payload, ownKey);
                out.write(reply);
                out.write(ownKey);
                out.write(payload);
                out.flush();
            }
        } catch (IOException e) {
            // the client went away (EOFException) or the socket failed: this connection is done
        }
    }

    private static void xor(byte[] data, byte[] key) {
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
    }
}
