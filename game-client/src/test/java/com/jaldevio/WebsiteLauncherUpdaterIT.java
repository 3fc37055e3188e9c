/*
 * Runs the built target/client.jar as a separate java -jar process against a local HTTP server
 * that serves the update site, and checks the self-update. serveTheSite puts a copy of the jar in
 * a client folder and a short fake jar in the site folder. runClient writes the remote version,
 * points launcher.updates at the server and waits for the client to exit. With version 138 the
 * client is expected to download the new jar, write an update script and start powershell.exe;
 * with 137 it is expected to do none of these. PATH is prefixed with ../stubs/bin so the
 * powershell.exe started comes from there, and the test expects it to leave a log next to the jar.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The self-update through the packaged jar: target/client.jar run by java -jar, as a player starts it. */
class WebsiteLauncherUpdaterIT {

	/**
	 * Just the PK start of a zip header and three bytes, enough to compare byte for byte with what
	 * was downloaded.
	 */
	private static final byte[] NEW_JAR = {'P', 'K', 1, 2, 3};

	@TempDir
	Path temp;
	private Path site;
	private Path client;
	private HttpServer server;

	@BeforeEach
	void serveTheSite() throws IOException {
		site = Files.createDirectory(temp.resolve("site"));
		client = Files.createDirectory(temp.resolve("client"));
		Files.copy(Path.of("target/client.jar"), client.resolve("client.jar"));
		Files.write(site.resolve("client.jar"), NEW_JAR);
		// Port 0 lets the system choose a free port; runClient passes the chosen one to the client
		// in launcher.updates.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Drops the leading slash of the request path, so /version.txt serves
			// site/version.txt.
			Path file = site.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			// A missing or empty file is answered 404 with length -1, meaning no body; otherwise
			// 200 with the exact length.
			exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	/** Runs the jar against the site with the given remote version; returns its output. */
	private String runClient(String version) throws Exception {
		Files.writeString(site.resolve("version.txt"), version + "\n");
		Path output = temp.resolve("output.txt");
		ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djava.awt.headless=true",
				"-Dlauncher.updates=http://127.0.0.1:" + server.getAddress().getPort() + "/",
				"-jar", client.resolve("client.jar").toString(), "a", "b");
		builder.environment().put("PATH", Path.of("../stubs/bin").toAbsolutePath().normalize() + ":" + System.getenv("PATH"));
		builder.redirectErrorStream(true).redirectOutput(output.toFile());
		Process process = builder.start();
		// The client has to exit on its own within 60 seconds in both cases.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the client did not end");
		return Files.readString(output);
	}

	@Test
	void aNewerVersionIsDownloadedAndHandedToPowershellAndTheClientEnds() throws Exception {
		String output = runClient("138");
		// Passing output as the message shows what the client printed when the check fails.
		assertArrayEquals(NEW_JAR, Files.readAllBytes(client.resolve("client.jar.download")), output);
		String script = Files.readString(client.resolve("update-client.ps1"));
		assertTrue(script.contains("$jar = '" + client.resolve("client.jar") + "'"), script);
		assertTrue(script.contains("-Value 138 "), script);
		assertTrue(script.contains(", 'a', 'b')"), script);
		Path log = client.resolve("powershell.exe.log");
		// The log may appear after the client has ended, so it is polled up to 100 times at 100
		// ms, ten seconds in all.
		for (int i = 0; i < 100 && !Files.exists(log); i++) {
			Thread.sleep(100);
		}
		assertTrue(Files.readString(log).contains("-File " + client.resolve("update-client.ps1")), output);
	}

	@Test
	void theSameVersionStartsWithoutAnUpdate() throws Exception {
		// The test treats 137 as the version the jar already has, so no update should start.
		String output = runClient("137");
		assertFalse(Files.exists(client.resolve("client.jar.download")), output);
		assertFalse(Files.exists(client.resolve("update-client.ps1")), output);
		// Gives a late-started powershell half a second to appear before asserting that its log is
		// absent.
		Thread.sleep(500);
		assertFalse(Files.exists(client.resolve("powershell.exe.log")), output);
	}
}
