/*
 * Stands in for the licence server that fentavia.checkedate asks every 5 minutes whether this
 * version of the NMS is still valid (GET /nms_check/check.php?vid=..&v=..&c=..). It always
 * refuses: every answer is "0", expired, so the NMS shows its expiry warning. The NMS reaches it
 * through the system property checkedate.server (host[:port], e.g. 127.0.0.1:8089).
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/**
 * An HTTP server answering "0" on /nms_check/check.php.
 */
public final class LicenceServer {

	private final HttpServer server;

	/** Binds bindAddress:port (port 0: any free port, see getPort()). */
	public LicenceServer(String bindAddress, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(bindAddress, port), 0);
		server.createContext("/nms_check/check.php", exchange -> {
			byte[] answer = "0\n".getBytes(StandardCharsets.US_ASCII);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The port it listens on. */
	public int getPort() {
		return server.getAddress().getPort();
	}

	/** java standin.LicenceServer [bind address, default 127.0.0.1] [port, default 8089] */
	public static void main(String[] args) throws IOException {
		String address = args.length > 0 ? args[0] : "127.0.0.1";
		LicenceServer licence = new LicenceServer(address, args.length > 1 ? Integer.parseInt(args[1]) : 8089);
		licence.start();
		System.out.println("licence stand-in answers 0 on " + address + ":" + licence.getPort());
	}
}
