package bridge;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketListener;
import org.eclipse.jetty.websocket.server.config.JettyWebSocketServletContainerInitializer;

/**
 * Stands in for the PkHaven bridge and the game server behind it: WebSockets at /bridge/game and
 * /bridge/cache on 127.0.0.1, HTTP 403 for any other path. The cache socket echoes each binary
 * message. The game socket speaks the client's protocol with no game rules: it accepts every login,
 * prints each client packet as a line and sends each command typed on standard input to every
 * logged-in client.
 */
public final class BridgeStandIn {
    private static final String USAGE = "commands: open ID | close | text ID TEXT | sprite ID SPRITE"
            + " | items ID ITEM:AMOUNT... | timer TYPE SECONDS | flip heads|tails | hide ID | show ID";

    private static final Set<Session> loggedIn = ConcurrentHashMap.newKeySet();

    private static final class Forbidden extends HttpServlet {
        @Override
        protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
        }
    }

    private static final class Cache implements WebSocketListener {
        private Session session;

        @Override
        public void onWebSocketConnect(Session session) {
            this.session = session;
        }

        @Override
        public void onWebSocketBinary(byte[] payload, int offset, int length) {
            try {
                session.getRemote().sendBytes(ByteBuffer.wrap(payload, offset, length));
            } catch (IOException e) {
                session.close();
            }
        }
    }

    /**
     * The relay forwards a TCP stream in chunks of any size, so the chunks are queued and read back
     * as one stream by a thread of the session's own. An empty chunk marks the end.
     */
    private static final class Game extends InputStream implements WebSocketListener {
        private final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();
        private byte[] chunk = {};
        private int position;
        private boolean ended;
        private Session session;

        @Override
        public void onWebSocketConnect(Session session) {
            this.session = session;
            Thread reader = new Thread(this::play, "game-session");
            reader.setDaemon(true);
            reader.start();
        }

        @Override
        public void onWebSocketBinary(byte[] payload, int offset, int length) {
            if (length > 0) chunks.add(Arrays.copyOfRange(payload, offset, offset + length));
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            chunks.add(new byte[0]);
        }

        @Override
        public int read() throws IOException {
            while (position == chunk.length) {
                if (ended) return -1;
                try {
                    chunk = chunks.take();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                position = 0;
                ended = chunk.length == 0;
            }
            return chunk[position++] & 0xFF;
        }

        private void play() {
            DataInputStream in = new DataInputStream(this);
            try {
                String name = in.readUTF();
                in.readUTF();
                System.out.println("login " + name);
                session.getRemote().sendBytes(ByteBuffer.wrap(new byte[] { 2 }));
                loggedIn.add(session);
                while (true) {
                    int opcode = in.readUnsignedByte();
                    switch (opcode) {
                        case 1 -> System.out.println("button " + in.readInt());
                        case 2 -> System.out.println("input " + in.readInt() + " " + in.readUTF());
                        case 3 -> System.out.println("dropdown " + in.readInt() + " " + in.readByte());
                        default -> throw new IOException("unknown opcode " + opcode);
                    }
                }
            } catch (IOException e) {
                System.out.println("game connection closed: " + e);
            } finally {
                loggedIn.remove(session);
                session.close();
            }
        }
    }

    /** Starts the stand-in on 127.0.0.1 at port (0 picks a free one). */
    public static Server start(int port) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new Forbidden()), "/");
        JettyWebSocketServletContainerInitializer.configure(context, (servletContext, container) -> {
            // A client may sit on one screen for long, so sessions never time out.
            container.setIdleTimeout(Duration.ZERO);
            container.addMapping("/bridge/game", (request, response) -> new Game());
            container.addMapping("/bridge/cache", (request, response) -> new Cache());
        });
        server.setHandler(context);
        server.start();
        return server;
    }

    /** The packet a command line stands for, as the game server would send it. */
    private static byte[] packet(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        switch (words[0]) {
            case "open" -> {
                out.writeByte(1);
                out.writeInt(Integer.parseInt(words[1]));
            }
            case "close" -> out.writeByte(2);
            case "text" -> {
                out.writeByte(3);
                out.writeInt(Integer.parseInt(words[1]));
                out.writeUTF(line.trim().split("\\s+", 3)[2]);
            }
            case "sprite" -> {
                out.writeByte(4);
                out.writeInt(Integer.parseInt(words[1]));
                out.writeInt(Integer.parseInt(words[2]));
            }
            case "items" -> {
                out.writeByte(5);
                out.writeInt(Integer.parseInt(words[1]));
                out.writeShort(words.length - 2);
                for (int i = 2; i < words.length; i++) {
                    String[] item = words[i].split(":");
                    out.writeInt(Integer.parseInt(item[0]));
                    out.writeInt(Integer.parseInt(item[1]));
                }
            }
            case "timer" -> {
                out.writeByte(6);
                out.writeByte(Integer.parseInt(words[1]));
                out.writeShort(Integer.parseInt(words[2]));
            }
            case "flip" -> {
                out.writeByte(7);
                out.writeByte(switch (words[1]) {
                    case "heads" -> 0;
                    case "tails" -> 1;
                    default -> throw new IllegalArgumentException(words[1]);
                });
            }
            case "hide", "show" -> {
                out.writeByte(8);
                out.writeInt(Integer.parseInt(words[1]));
                out.writeByte(words[0].equals("hide") ? 1 : 0);
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Bridge stand-in on ws://127.0.0.1:" + port + "/bridge/");
        System.out.println(USAGE);
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = commands.readLine()) != null) {
            if (line.isBlank()) continue;
            byte[] packet;
            try {
                packet = packet(line);
            } catch (RuntimeException e) {
                System.out.println(USAGE);
                continue;
            }
            for (Session session : loggedIn) {
                try {
                    session.getRemote().sendBytes(ByteBuffer.wrap(packet));
                } catch (IOException e) {
                    loggedIn.remove(session);
                }
            }
        }
    }
}
