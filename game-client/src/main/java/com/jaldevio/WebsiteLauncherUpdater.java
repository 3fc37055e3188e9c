/*
 * Keeps the running client jar current by comparing an integer from the update site's version.txt
 * with a local version.txt beside the jar. When the remote number is higher, updateIfNeeded
 * downloads client.jar beside the running jar with a .download suffix, then writes a PowerShell
 * script there and starts it without waiting. That script waits up to 120 seconds for this process
 * to end, moves the download over the jar, records the new number, relaunches the jar with the
 * same arguments and deletes itself.
 */
package com.jaldevio;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class WebsiteLauncherUpdater {

	private static final int CONNECT_TIMEOUT_MS = 5000;
	private static final int READ_TIMEOUT_MS = 20000;
	private static final String LOCAL_VERSION_FILE_NAME = "version.txt";
	private static final String UPDATE_SCRIPT_FILE_NAME = "update-client.ps1";
	/** The site of version.txt and client.jar; it must end with a slash. */
	private static final String UPDATES = System.getProperty("launcher.updates", "https://updates.launcher.example/");

	private WebsiteLauncherUpdater() {
	}

	/**
	 * Returns true only once the script has started. Any exception from the network, parsing or
	 * file writes is printed and yields false, which leaves the current jar in use.
	 */
	public static boolean updateIfNeeded(String[] args) {
		try {
			Path jarPath = resolveCurrentJarPath();
			// Null means the client is not running from a regular .jar file, for example from a
			// class directory, so there is nothing to replace.
			if (jarPath == null) {
				return false;
			}

			int remoteVersion = readRemoteVersion();
			Path localVersionPath = jarPath.resolveSibling(LOCAL_VERSION_FILE_NAME);
			int localVersion = readLocalVersion(localVersionPath);
			// With no local file the local number is 137, so a remote 138 triggers a download
			// while a remote 137 does not.
			if (remoteVersion <= localVersion) {
				return false;
			}

			Path downloadedJarPath = jarPath.resolveSibling(jarPath.getFileName() + ".download");
			downloadLatestJar(downloadedJarPath);

			Path scriptPath = createRestartScript(jarPath, downloadedJarPath, localVersionPath, remoteVersion, args);
			new ProcessBuilder(
					"powershell.exe",
					"-NoProfile",
					"-ExecutionPolicy",
					"Bypass",
					"-File",
					scriptPath.toString()
			).start();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	private static Path resolveCurrentJarPath() {
		try {
			URI uri = Client.class.getProtectionDomain().getCodeSource().getLocation().toURI();
			Path path = Paths.get(uri);
			if (!Files.isRegularFile(path) || !path.getFileName().toString().toLowerCase().endsWith(".jar")) {
				return null;
			}
			return path;
		} catch (Exception ex) {
			return null;
		}
	}

	private static int readRemoteVersion() throws IOException {
		HttpURLConnection connection = openConnection(UPDATES + "version.txt");
		try (InputStream in = connection.getInputStream()) {
			String version = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			// Anything but a plain integer throws NumberFormatException, which updateIfNeeded
			// turns into false.
			return Integer.parseInt(version);
		}
	}

	private static int readLocalVersion(Path localVersionPath) throws IOException {
		if (!Files.exists(localVersionPath)) {
			return 137;
		}

		String version = Files.readString(localVersionPath, StandardCharsets.UTF_8).trim();
		return version.isEmpty() ? 137 : Integer.parseInt(version);
	}

	private static void downloadLatestJar(Path destination) throws IOException {
		HttpURLConnection connection = openConnection(UPDATES + "client.jar");
		try (InputStream in = connection.getInputStream()) {
			Files.copy(in, destination, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private static HttpURLConnection openConnection(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setInstanceFollowRedirects(true);
		connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
		connection.setReadTimeout(READ_TIMEOUT_MS);
		// Caching is off so a stale version.txt or jar is not served from a cache.
		connection.setUseCaches(false);
		connection.setRequestProperty("User-Agent", "Game Launcher");
		return connection;
	}

	private static Path createRestartScript(Path jarPath, Path downloadedJarPath, Path localVersionPath,
										   int remoteVersion, String[] args) throws IOException {
		long pid = ProcessHandle.current().pid();
		String javaExecutable = resolveJavaExecutable();
		Path scriptPath = jarPath.resolveSibling(UPDATE_SCRIPT_FILE_NAME);

		StringBuilder arguments = new StringBuilder();
		// Builds a PowerShell array literal, for example @('-jar', 'C:\games\client.jar', '-x')
		// when the single argument -x was passed.
		arguments.append("@('-jar', ").append(powerShellString(jarPath.toString()));
		for (String arg : args) {
			arguments.append(", ").append(powerShellString(arg));
		}
		arguments.append(")");

		// Order matters here. The jar is moved only after this process exits or the wait times
		// out, and because errors stop the script, the version file is rewritten only after the
		// move has succeeded.
		String script = String.join("\n",
				"$ErrorActionPreference = 'Stop'",
				"$pidToWait = " + pid,
				"$downloadedJar = " + powerShellString(downloadedJarPath.toString()),
				"$jar = " + powerShellString(jarPath.toString()),
				"$versionFile = " + powerShellString(localVersionPath.toString()),
				"$java = " + powerShellString(javaExecutable),
				"$arguments = " + arguments,
				"try { Wait-Process -Id $pidToWait -Timeout 120 -ErrorAction SilentlyContinue } catch { }",
				"Start-Sleep -Milliseconds 500",
				"Move-Item -LiteralPath $downloadedJar -Destination $jar -Force",
				"Set-Content -LiteralPath $versionFile -Value " + remoteVersion + " -Encoding ASCII",
				"Start-Process -FilePath $java -ArgumentList $arguments",
				"Remove-Item -LiteralPath $PSCommandPath -Force",
				""
		);

		Files.writeString(scriptPath, script, StandardCharsets.UTF_8);
		return scriptPath;
	}

	private static String powerShellString(String value) {
		// Doubling embedded quotes keeps values literal, so it's becomes 'it''s'.
		return "'" + value.replace("'", "''") + "'";
	}

	private static String resolveJavaExecutable() {
		Path javaHome = Paths.get(System.getProperty("java.home"));
		// javaw.exe opens no console window; java.exe is returned without checking that it exists.
		Path javaw = javaHome.resolve("bin").resolve("javaw.exe");
		if (Files.isRegularFile(javaw)) {
			return javaw.toString();
		}
		Path javaExe = javaHome.resolve("bin").resolve("java.exe");
		return javaExe.toString();
	}
}
