/*
 * Stand-in for the servers the app calls, which can't be had here: the
 * article API (ArticleActivity.indexUrl, randomUrl) and the file server
 * (HttpUtil.fileServer). Serves the files in stubs/ on 127.0.0.1 at a free port.
 */
package stub;

import com.renledex.meiriyiwen.ArticleActivity;
import com.renledex.net.HttpUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Random;

public final class StubServer {
	static final File dir = new File("stubs");
	static final String api = "/iemis/api/dailyarticle/";
	final HttpServer server;
	final Random random = new Random();

	public StubServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/* points the app's server settings at this server */
	public void pointAppHere() {
		ArticleActivity.indexUrl = url() + api.substring(1) + "index";
		ArticleActivity.randomUrl = url() + api.substring(1) + "random";
		HttpUtil.fileServer = url();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File[] articles = new File(dir, "articles").listFiles();
		Arrays.sort(articles);
		File file = null;
		if (path.equals(api + "index")) {
			file = articles[LocalDate.now().getDayOfYear() % articles.length];
		} else if (path.equals(api + "random")) {
			file = articles[random.nextInt(articles.length)];
		} else if (path.equals("/meiriyiwen_lastversion.js") || path.equals("/meiriyiwen.apk")) {
			file = new File(dir, path.substring(1));
		}
		if (file == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
