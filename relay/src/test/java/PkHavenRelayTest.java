import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bridge.BridgeStandIn;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;

class PkHavenRelayTest {
    /** Runs PkHavenRelay in a child JVM, as it ends with System.exit. Output and errors are merged. */
    private static Process relay(int port, String path, String... args) throws IOException {
        // Uses the running JVM's java binary and class path, so the child finds the same
        // PkHavenRelay and libraries.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dpkhaven.bridge=ws://127.0.0.1:" + port + path, "-cp", System.getProperty("java.class.path"), "PkHavenRelay"));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    private static int port(Server bridge) {
        // The first connector's bound port, which is only known after start because start was
        // given port 0.
        return ((ServerConnector) bridge.getConnectors()[0]).getLocalPort();
    }

    @Test
    void checkVerifiesTheBridgeAndTellsARejectionFromNoBridge() throws Exception {
        Server bridge = BridgeStandIn.start(0);
        int port = port(bridge);
        try {
            Process verified = relay(port, "/bridge/", "--check");
            assertTrue(new String(verified.getInputStream().readAllBytes()).contains("Game connection verified."));
            assertEquals(0, verified.waitFor());
            assertEquals(23, relay(port, "/other/", "--check").waitFor());
        } finally {
            bridge.stop();
        }
        // Runs after the bridge has stopped, so nothing listens on the port any more and the relay
        // exits with 24.
        assertEquals(24, relay(port, "/bridge/", "--check").waitFor());
    }

    @Test
    void relayForwardsTheCacheStreamBothWaysAndKeepsAccepting() throws Exception {
        Server bridge = BridgeStandIn.start(0);
        Process relay = relay(port(bridge), "/bridge/");
        try {
            // Reading the first line blocks until the relay prints it, so the exchanges only start
            // after it has reported that it is ready.
            String ready = new BufferedReader(new InputStreamReader(relay.getInputStream())).readLine();
            assertTrue(ready != null && ready.startsWith("PkHaven relay ready"), String.valueOf(ready));
            byte[] sent = new byte[40000];
            // 40000 bytes in a pattern that repeats every 251 bytes, so a lost or misplaced byte
            // shows up in the comparison.
            for (int i = 0; i < sent.length; i++) sent[i] = (byte) (i % 251);
            assertArrayEquals(sent, exchange(sent));
            // A second connection checks that the relay goes on accepting after the first
            // connection has closed.
            assertArrayEquals(new byte[] { 1, 2, 3 }, exchange(new byte[] { 1, 2, 3 }));
        } finally {
            // destroy followed by waitFor makes sure the child has ended before the bridge is
            // stopped.
            relay.destroy();
            relay.waitFor();
            bridge.stop();
        }
    }

    /** Writes bytes to the relay's cache port and reads as many back through the bridge's echo. */
    private static byte[] exchange(byte[] sent) throws IOException {
        try (Socket socket = new Socket("127.0.0.1", 43595)) {
            // A 20 second read timeout makes a lost echo fail the test instead of hanging it.
            socket.setSoTimeout(20000);
            socket.getOutputStream().write(sent);
            // readNBytes waits for as many bytes as were sent, or returns fewer if the stream ends
            // first.
            return socket.getInputStream().readNBytes(sent.length);
        }
    }
}
