/*
 * Tests login against a local ServerSocket bound on Client.SERVER_PORT that reads two UTF strings
 * and answers with one byte. An answer of 2 logs the client in, 1 leaves it on the login screen
 * with a refusal message, a missing listener gives a connection message, and closing the socket
 * afterwards must return the client to the login screen.
 */
package com.jaldevio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginTest {

	private Client client;
	private ServerSocket server;
	private volatile String received;

	@BeforeEach
	void setUp() {
		client = LoadedClient.create();
		client.username = "Alden";
		client.password = "secret";
	}

	@AfterEach
	void closeServer() throws IOException {
		if (server != null) {
			server.close();
		}
	}

	/** A game port that reads one login and answers it with the given byte. */
	private CompletableFuture<Socket> answer(int response) throws IOException {
		server = new ServerSocket();
		// Address reuse lets each test bind the same port again soon after the previous server
		// closed.
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", Client.SERVER_PORT));
		// accept runs on another thread because login() runs on the test thread and connects to
		// this server.
		return CompletableFuture.supplyAsync(() -> {
			try {
				Socket socket = server.accept();
				DataInputStream in = new DataInputStream(socket.getInputStream());
				// The client must send the username and then the password, each as a UTF string.
				received = in.readUTF() + "/" + in.readUTF();
				socket.getOutputStream().write(response);
				return socket;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	@Test
	void answer2LogsInAndALostConnectionReturnsToTheLoginScreen() throws Exception {
		CompletableFuture<Socket> accepted = answer(2);
		client.login();
		Socket socket = accepted.get(5, TimeUnit.SECONDS);
		assertTrue(client.loggedIn);
		assertEquals("", client.loginMessage);
		assertEquals("Alden/secret", received);

		// Set by hand so the test can check that losing the connection clears it.
		client.loginLoaded = true;
		socket.close();
		long deadline = System.currentTimeMillis() + 5000;
		// Loss of the connection is noticed away from the test thread, so the test polls for up to
		// five seconds.
		while (client.loggedIn && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		// Holding Rasterizer2D.DRAW_LOCK means no other code synchronized on it runs between the
		// three checks.
		synchronized (Rasterizer2D.DRAW_LOCK) {
			assertFalse(client.loggedIn);
			assertEquals("Connection lost.", client.loginMessage);
			assertFalse(client.loginLoaded);
		}
	}

	@Test
	void aRefusalOrNoServerStaysOnTheLoginScreenWithAMessage() throws Exception {
		answer(1);
		client.login();
		assertFalse(client.loggedIn);
		assertEquals("Login refused.", client.loginMessage);

		// With the server closed nothing listens on the port, and login must report that rather
		// than throw.
		server.close();
		assertDoesNotThrow(client::login);
		assertFalse(client.loggedIn);
		assertEquals("No game server on 127.0.0.1:43594. Is the relay running?", client.loginMessage);
	}
}
