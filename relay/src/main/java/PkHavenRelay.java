/*
 * Bridges local TCP ports to a remote WebSocket service. Two loopback listeners accept clients,
 * and each connection runs on a worker thread that opens a WebSocket to BASE plus "game" or
 * "cache". That thread copies bytes read from the socket into binary frames, while a Receiver
 * writes incoming frames back to the same socket. With the single argument "--check" it instead
 * opens and closes a WebSocket to both paths and reports the result through the exit status.
 */
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.net.http.WebSocketHandshakeException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class PkHavenRelay {
    /**
     * The path is appended by plain concatenation, so an overriding pkhaven.bridge value must end
     * with "/".
     */
    private static final String BASE = System.getProperty("pkhaven.bridge", "wss://bridge.example/bridge/");

    private static final class Receiver implements WebSocket.Listener {
        private final Socket socket;

        Receiver(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void onOpen(WebSocket ws) {
            // No messages are delivered until requested, so asking for one at a time means each
            // frame is written to the socket before the next is requested.
            ws.request(1);
        }

        @Override
        public CompletionStage<?> onBinary(WebSocket ws, ByteBuffer data, boolean last) {
            try {
                // The last flag is ignored, so fragments of a message are written to the socket as
                // they arrive.
                byte[] bytes = new byte[data.remaining()];
                data.get(bytes);
                socket.getOutputStream().write(bytes);
                socket.getOutputStream().flush();
                ws.request(1);
            } catch (IOException e) {
                // Aborting the WebSocket after a failed write also makes the sending loop in
                // handle fail and end.
                closeSocket();
                ws.abort();
            }
            // Returning null lets the WebSocket reuse the data buffer at once, which is fine
            // because its bytes were already copied out.
            return null;
        }

        @Override
        public CompletionStage<?> onClose(WebSocket ws, int code, String reason) {
            closeSocket();
            return null;
        }

        @Override
        public void onError(WebSocket ws, Throwable error) {
            closeSocket();
        }

        /**
         * Several callbacks may call this for one connection, so close errors are swallowed.
         */
        void closeSocket() {
            try { socket.close(); } catch (IOException ignored) { }
        }
    }

    private static void handle(Socket client, String path, HttpClient http) {
        WebSocket ws = null;
        try (Socket c = client) {
            // Disables Nagle's algorithm so small packets are not held back.
            c.setTcpNoDelay(true);
            Receiver receiver = new Receiver(c);
            ws = http.newWebSocketBuilder()
                    .connectTimeout(Duration.ofSeconds(15))
                    .buildAsync(URI.create(BASE + path), receiver)
                    .get(20, TimeUnit.SECONDS);
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = c.getInputStream().read(buffer)) != -1) {
                // The copy is needed because buffer is overwritten by the next read. Waiting on
                // each send keeps one frame in flight, and a send that takes over 20 seconds
                // throws and ends the connection.
                ws.sendBinary(ByteBuffer.wrap(Arrays.copyOf(buffer, read)), true).get(20, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            System.err.println("Connection to " + path + " closed. Check your Internet connection if this repeats.");
        } finally {
            if (ws != null) {
                // A close frame gets two seconds to go out; after that, or on any error, the
                // connection is aborted.
                try { ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(2, TimeUnit.SECONDS); }
                catch (Exception e) { ws.abort(); }
            }
        }
    }

    private static void accept(ServerSocket server, String path, HttpClient http, ExecutorService workers) {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                workers.execute(() -> handle(client, path, http));
            } catch (IOException e) {
                // An accept failure on an open listener is only reported, and the loop tries
                // again.
                if (!server.isClosed()) System.err.println("Local " + path + " listener stopped.");
            }
        }
    }

    public static void main(String[] args) throws Exception {
        HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
        if (args.length == 1 && args[0].equals("--check")) {
            try {
                for (String path : new String[] { "game", "cache" }) {
                    WebSocket ws = http.newWebSocketBuilder()
                            .connectTimeout(Duration.ofSeconds(15))
                            .buildAsync(URI.create(BASE + path), new WebSocket.Listener() { })
                            .get(20, TimeUnit.SECONDS);
                    ws.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                // Exceptions from get arrive wrapped in ExecutionException, so the handshake error
                // is its cause.
                Throwable cause = e instanceof ExecutionException && e.getCause() != null ? e.getCause() : e;
                // A 403 handshake response exits with 23; every other failure exits with 24.
                if (cause instanceof WebSocketHandshakeException
                        && ((WebSocketHandshakeException) cause).getResponse().statusCode() == 403) {
                    System.err.println("The PkHaven relay rejected the connection.");
                    System.exit(23);
                }
                System.err.println("Could not reach the PkHaven relay. Check your Internet connection and try again.");
                System.exit(24);
            }
            System.out.println("Game connection verified.");
            return;
        }
        ExecutorService workers = Executors.newCachedThreadPool();
        try (ServerSocket game = new ServerSocket(43594, 20, InetAddress.getByName("127.0.0.1"));
             ServerSocket cache = new ServerSocket(43595, 20, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("PkHaven relay ready on localhost:43594 and :43595");
            Thread gameThread = new Thread(() -> accept(game, "game", http, workers), "game-listener");
            gameThread.start();
            // The main thread serves the cache listener itself, then waits for the game listener
            // thread.
            accept(cache, "cache", http, workers);
            gameThread.join();
        } finally {
            // Interrupts any handlers still running once main leaves the block.
            workers.shutdownNow();
        }
    }
}
