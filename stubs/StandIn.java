// Stand-in game server (stubs/): not the real server, which can't be had here. It speaks the
// client's wire protocol on loopback, answers each act from what the request carries through the
// answers registered with on(), keeps what the client creates in World, and serves resource files
// for downloads from a folder (404 for others).
// Start: java stubs.StandIn PORT [RESOURCE_FOLDER [NEWEST_CLIENT_VERSION]]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandIn {

	/** One request as the client sent it. */
	public static final class Request {
		public int type, act, userId;
		public String sid = "", path = "";
		/** p[1]..p[5]. */
		public final int[] p = new int[6];
		public String ps1 = "", ps2 = "", ps3 = "";
		/** The fight command: count groups, fd[g][k] for g 1..4, k 1..5. */
		public int count;
		public final int[][] fd = new int[5][6];

		@Override
		public String toString() {
			return "act " + act + " p " + p[1] + "," + p[2] + "," + p[3] + "," + p[4] + "," + p[5] + " ps " + ps1 + "|" + ps2 + "|" + ps3;
		}
	}

	/** Writes the records that answer one act into the reply. */
	public interface Answer {
		void answer(Request request, Reply reply);
	}

	public static final String GAME_PATH = "/xiyou_main/Start_java";
	public static final String RESOURCE_PATH = "/res/240320png/";

	private final HttpServer http;
	private final File resources;
	private final Map<Integer, List<Answer>> answers = new HashMap<>();
	private final List<Request> requests = new ArrayList<>();
	public final World world;
	/** While set, game requests are taken and logged but never answered, as by a server gone quiet. */
	public volatile boolean silent;

	public StandIn(int port, File resources) throws IOException {
		this.resources = resources;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		world = new World(this);
		new MapAnswers(this);
		new ChatAnswers(this);
		new FightAnswers(this);
		new PageAnswers(this);
		new BoxAnswers(this);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	/** Adds an answer to an act; an act with several answers gets each one's records in turn. */
	public void on(int act, Answer answer) {
		answers.computeIfAbsent(act, a -> new ArrayList<>()).add(answer);
	}

	/** The requests received so far, oldest first. */
	public List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	/** The latest request with this act, or null. */
	public Request last(int act) {
		synchronized (requests) {
			for (int i = requests.size() - 1; i >= 0; i--) {
				if (requests.get(i).act == act) {
					return requests.get(i);
				}
			}
		}
		return null;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			byte[] sent = in.readAllBytes();
			String path = exchange.getRequestURI().getPath();
			if ("GET".equals(exchange.getRequestMethod())) {
				body = resource(path);
				if (body == null) {
					status = 404;
					body = new byte[0];
				}
			} else {
				Request request = read(exchange, sent);
				request.path = path;
				synchronized (requests) {
					requests.add(request);
				}
				if (silent) {
					return;
				}
				Reply reply = new Reply();
				for (Answer answer : answers.getOrDefault(request.act, new ArrayList<>())) {
					answer.answer(request, reply);
				}
				if (!reply.endsWait()) {
					reply.ack();
				}
				body = reply.bytes();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			body = new byte[0];
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private byte[] resource(String path) throws IOException {
		if (!path.startsWith(RESOURCE_PATH)) {
			return null;
		}
		String name = path.substring(RESOURCE_PATH.length());
		File file = new File(resources, name);
		if (name.isEmpty() || name.contains("/") || name.startsWith(".") || !file.isFile()) {
			return null;
		}
		return Files.readAllBytes(file.toPath());
	}

	private static int header(HttpExchange exchange, String name) {
		String value = exchange.getRequestHeaders().getFirst(name);
		return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
	}

	/** Reads the headers and the body: type 0 carries a scrambled body, type 1 the FD headers. */
	static Request read(HttpExchange exchange, byte[] body) {
		Request r = new Request();
		r.type = header(exchange, "type");
		r.act = header(exchange, "act_id");
		r.userId = header(exchange, "user_id");
		String sid = exchange.getRequestHeaders().getFirst("https-session");
		r.sid = sid == null ? "" : sid;
		if (r.type == 1) {
			r.count = header(exchange, "count");
			for (int g = 1; g <= 4; g++) {
				for (int k = 1; k <= 5; k++) {
					r.fd[g][k] = header(exchange, "FD" + g + "_p" + k);
				}
			}
			return r;
		}
		String key = exchange.getRequestHeaders().getFirst("Content-Size");
		String plain = new String(unscramble(body, key), StandardCharsets.UTF_8);
		// user_id, sid, act_id, p1..p5 and the three string lengths, each ended by a comma, then
		// the strings themselves, cut by their char counts.
		String[] field = new String[11];
		int at = 0;
		for (int i = 0; i < 11; i++) {
			int comma = plain.indexOf(',', at);
			field[i] = plain.substring(at, comma);
			at = comma + 1;
		}
		for (int i = 1; i <= 5; i++) {
			r.p[i] = Integer.parseInt(field[2 + i]);
		}
		int l1 = Integer.parseInt(field[8]), l2 = Integer.parseInt(field[9]), l3 = Integer.parseInt(field[10]);
		r.ps1 = plain.substring(at, at + l1);
		r.ps2 = plain.substring(at + l1, at + l1 + l2);
		r.ps3 = plain.substring(at + l1 + l2, at + l1 + l2 + l3);
		return r;
	}

	/** Undoes the client's scramble: the block swaps in reverse order, then the inverted pair swaps. */
	static byte[] unscramble(byte[] b, String key) {
		b = b.clone();
		int n = b.length;
		if (key != null) {
			for (int j = 0; j + 10 < n; j += 10) {
				for (int c = key.length() - 1; c >= 0; c--) {
					int k = key.charAt(c) - '0';
					if (k != 0) {
						byte t = b[j];
						b[j] = b[j + k];
						b[j + k] = t;
					}
				}
			}
		}
		for (int j = 0; j + 1 < n; j += 2) {
			byte t = (byte) ~b[j];
			b[j] = (byte) ~b[j + 1];
			b[j + 1] = t;
		}
		return b;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File resources = new File(args.length > 1 ? args[1] : "stubs/res");
		if (args.length > 2) {
			BoxAnswers.version = Integer.parseInt(args[2]);
		}
		StandIn server = new StandIn(port, resources);
		System.out.println("stand-in game server on " + server.url(GAME_PATH) + ", resources " + server.url(RESOURCE_PATH));
	}
}
