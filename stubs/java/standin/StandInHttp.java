/*
 * Part of the stand-in server (see StandInServer): the loopback HTTP stand-in, the JDK's
 * com.sun.net.httpserver bound to 127.0.0.1 on a free port. It serves what the server's replies
 * point at: /icon/*.png, /avatar/*.png, /verify/*.png (small generated PNGs), /apk/*.apk (any
 * bytes), /page/* (plain HTML pages, e.g. the pay page), and the plugin's /pay/main/pay.php.
 * When it starts it sets the system property "mpay.pay.host" to "127.0.0.1:<port>", the host
 * the app posts pay.php to.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class StandInHttp {

	public static final String HOST_PROPERTY = "mpay.pay.host";

	private static HttpServer server;
	private static String host;

	/** Starts the HTTP stand-in once; every later call only sets "mpay.pay.host" again. */
	public static synchronized void start() {
		if (server == null) {
			try {
				final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				s.createContext("/", new HttpHandler() {
					public void handle(HttpExchange ex) throws IOException {
						serve(ex);
					}
				});
				// Started from a daemon thread, so the server's own thread is a daemon too.
				Thread t = new Thread(new Runnable() {
					public void run() {
						s.start();
					}
				});
				t.setDaemon(true);
				t.start();
				t.join();
				server = s;
				host = "127.0.0.1:" + s.getAddress().getPort();
			} catch (IOException e) {
				throw new IllegalStateException("cannot start the loopback HTTP stand-in", e);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException(e);
			}
		}
		System.setProperty(HOST_PROPERTY, host);
	}

	/** "http://127.0.0.1:<port>", starting the server when needed. */
	public static synchronized String baseUrl() {
		start();
		return "http://" + host;
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (path.equals("/pay/main/pay.php")) {
				send(ex, 200, "text/plain; charset=UTF-8",
						StandInServer.payPhp(query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith(".png") && (path.startsWith("/icon/") || path.startsWith("/avatar/")
					|| path.startsWith("/verify/"))) {
				int size = path.startsWith("/verify/") ? 0 : 48;
				byte[] png = size == 0 ? Png.make(72, 28, path) : Png.make(size, size, path);
				send(ex, 200, "image/png", png);
			} else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
				byte[] apk = ("PK\003\004 stand-in apk " + path).getBytes(StandardCharsets.UTF_8);
				send(ex, 200, "application/vnd.android.package-archive", apk);
			} else if (path.startsWith("/page/")) {
				String html = "<html><head><meta charset=\"UTF-8\"><title>stand-in</title></head><body><p>"
						+ path.substring("/page/".length()) + " "
						+ (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery())
						+ "</p></body></html>";
				send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static HashMap<String, String> query(String raw) throws UnsupportedEncodingException {
		HashMap<String, String> m = new HashMap<String, String>();
		if (raw == null) {
			return m;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
		return m;
	}
}
