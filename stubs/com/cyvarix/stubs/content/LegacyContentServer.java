/*
 * Stand-in for the Verve content platform the legacy program (com.cyvarix.android.redwings with
 * com.garrotor.capi) reads from, which is not reachable from here. A small HTTP server on this
 * machine (JDK com.sun.net.httpserver) that serves the files of a data folder a user can edit:
 *
 *   locales.xml                      GET {base}locales
 *   preferences.properties           handed out on GET {base}register?deviceId=&locale=&appVersion=
 *   hierarchy.opml, hierarchy-<locale>.opml   GET {base}hierarchy?locale=  (the section tree, OPML outlines)
 *   contentlist/db_<id>.xml          GET {base}contentlist/db_<id>   (RSS 2.0 with Media RSS)
 *                                    GET {base}search/db_<id>?searchTerms=  (the items of that list, or of all
 *                                    lists for a section without one, holding every word; as RSS)
 *   images/<name>                    GET {base}image/<name>?width=&height=  (else a plain generated picture)
 *   pages/<name>                     GET {base}page/<name>
 *   ads/db_<id>.xml                  GET {base}ads?db=<id>&cat=&pm=  (the ad of that section: <ad><markup>html</markup>
 *                                    <clickUrl>url</clickUrl></ad>; without a file no ad, an empty text/plain answer)
 * and answers {base}pageviews (recorded in memory, like the ad requests).
 * "${base}" in a served file becomes the server's base URL, http://localhost:<port>/capi/.
 *
 * Run: java -cp <classes> com.cyvarix.stubs.content.LegacyContentServer [port] [data folder]
 * (defaults 8765 and stubs/legacy-content-data); the app's setting is the string resource
 * redwings_capi_base_url or the system property redwings.capi.url.
 */
package com.cyvarix.stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LegacyContentServer {

	private final File dir;
	private final HttpServer server;
	private final String baseUrl;
	private final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> pageviews = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> adRequests = Collections.synchronizedList(new ArrayList<String>());

	private LegacyContentServer(int port, File dir) throws IOException {
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		baseUrl = "http://localhost:" + server.getAddress().getPort() + "/capi/";
		server.createContext("/capi/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "legacy-content-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Starts a server on the port (0: any free one) serving the folder. */
	public static LegacyContentServer start(int port, File dataDir) throws IOException {
		return new LegacyContentServer(port, dataDir);
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/** The registrations received, as "deviceId locale". */
	public List<String> getRegistrations() {
		return new ArrayList<String>(registrations);
	}

	public List<String> getPageviews() {
		return new ArrayList<String>(pageviews);
	}

	/** The ad requests received, as their query maps. */
	public List<String> getAdRequests() {
		return new ArrayList<String>(adRequests);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File data = new File(args.length > 1 ? args[1] : "stubs/legacy-content-data");
		LegacyContentServer s = start(port, data);
		System.out.println("Legacy content platform stand-in at " + s.getBaseUrl() + " serving " + data.getAbsolutePath());
	}

	// ------------------------------------------------------------------ requests

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/capi/".length());
			Map<String, String> query = query(ex.getRequestURI().getRawQuery());
			if (path.equals("locales")) {
				sendFile(ex, new File(dir, "locales.xml"), "text/xml");
			} else if (path.equals("register")) {
				register(ex, query);
			} else if (path.equals("hierarchy")) {
				File f = new File(dir, "hierarchy-" + safe(query.getOrDefault("locale", "")) + ".opml");
				sendFile(ex, f.isFile() ? f : new File(dir, "hierarchy.opml"), "text/xml");
			} else if (path.startsWith("contentlist/")) {
				sendFile(ex, new File(dir, "contentlist/" + safe(path.substring(12)) + ".xml"), "application/rss+xml");
			} else if (path.startsWith("search/")) {
				search(ex, safe(path.substring(7)), query.getOrDefault("searchTerms", ""));
			} else if (path.startsWith("image/")) {
				image(ex, safe(path.substring(6)), query);
			} else if (path.startsWith("page/")) {
				sendFile(ex, new File(dir, "pages/" + safe(path.substring(5))), "text/html");
			} else if (path.equals("pageviews")) {
				pageviews.add(query.toString());
				send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("ads")) {
				adRequests.add(query.toString());
				File ad = new File(dir, "ads/db_" + safe(query.getOrDefault("db", "")) + ".xml");
				if (ad.isFile()) {
					sendFile(ex, ad, "text/xml");
				} else {
					send(ex, 200, "text/plain", new byte[0]);
				}
			} else {
				send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			System.err.println("Legacy content server: " + ex.getRequestURI() + ": " + e);
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String safe(String name) {
		if (name.contains("..") || name.contains("/") || name.contains("\\")) {
			throw new IllegalArgumentException("Bad name " + name);
		}
		return name;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private void register(HttpExchange ex, Map<String, String> query) throws Exception {
		String deviceId = query.get("deviceId");
		if (deviceId == null || deviceId.isEmpty()) {
			deviceId = "dev-" + UUID.randomUUID();
		}
		// the locale asked for, if the server has it; else the default (or first) one
		Element chosen = null;
		NodeList locales = parse(new File(dir, "locales.xml")).getElementsByTagName("locale");
		for (int i = 0; i < locales.getLength(); i++) {
			Element l = (Element) locales.item(i);
			if (l.getAttribute("id").equals(query.get("locale"))
					|| (chosen == null && (i == 0 || "true".equals(l.getAttribute("default"))))) {
				chosen = l;
			}
			if (l.getAttribute("id").equals(query.get("locale"))) {
				break;
			}
		}
		Document doc = newDocument();
		Element reg = doc.createElement("registration");
		doc.appendChild(reg);
		reg.setAttribute("registrationId", deviceId);
		if (chosen != null) {
			reg.setAttribute("locale", chosen.getAttribute("id"));
			reg.setAttribute("localeName", chosen.getAttribute("name"));
		}
		Properties prefs = new Properties();
		File pf = new File(dir, "preferences.properties");
		if (pf.isFile()) {
			try (InputStream in = new FileInputStream(pf)) {
				prefs.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
		for (String name : new java.util.TreeSet<String>(prefs.stringPropertyNames())) {
			Element p = doc.createElement("preference");
			p.setAttribute("name", name);
			p.setAttribute("value", prefs.getProperty(name).replace("${base}", baseUrl));
			reg.appendChild(p);
		}
		registrations.add(deviceId + " " + (chosen != null ? chosen.getAttribute("id") : ""));
		send(ex, 200, "text/xml", serialize(doc));
	}

	/**
	 * The items of list db_id (or of every list, for a section that has none) whose title,
	 * description or content holds every word of the query, ignoring case.
	 */
	private void search(HttpExchange ex, String list, String terms) throws Exception {
		List<Pattern> words = new ArrayList<Pattern>();
		for (String w : terms.trim().split("\\s+")) {
			if (!w.isEmpty()) {
				words.add(Pattern.compile("\\b" + Pattern.quote(w.toLowerCase(Locale.ROOT)) + "\\b"));
			}
		}
		List<File> files = new ArrayList<File>();
		File own = new File(dir, "contentlist/" + list + ".xml");
		if (own.isFile()) {
			files.add(own);
		} else {
			File[] all = new File(dir, "contentlist").listFiles((d, n) -> n.endsWith(".xml"));
			if (all != null) {
				java.util.Arrays.sort(all);
				files.addAll(java.util.Arrays.asList(all));
			}
		}
		Document out = null;
		Element channel = null;
		Map<String, Boolean> seen = new HashMap<String, Boolean>();
		for (File f : files) {
			Document doc = parse(f);
			if (out == null) {
				out = doc;
				channel = (Element) doc.getElementsByTagName("channel").item(0);
				for (Element item : children(channel, "item")) {
					channel.removeChild(item);
					if (matches(item, words) && seen.put(guid(item), true) == null) {
						channel.appendChild(item);
					}
				}
			} else {
				for (Element item : children((Element) doc.getElementsByTagName("channel").item(0), "item")) {
					if (matches(item, words) && seen.put(guid(item), true) == null) {
						channel.appendChild(out.importNode(item, true));
					}
				}
			}
		}
		if (out == null) {
			send(ex, 404, "text/plain", "No content".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, "application/rss+xml", serialize(out));
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String guid(Element item) {
		List<Element> g = children(item, "guid");
		return g.isEmpty() ? String.valueOf(System.identityHashCode(item)) : g.get(0).getTextContent().trim();
	}

	private static boolean matches(Element item, List<Pattern> words) {
		StringBuilder text = new StringBuilder();
		for (String field : new String[] { "title", "description", "encoded" }) {
			for (Element e : children(item, field)) {
				text.append(' ').append(e.getTextContent());
			}
		}
		String haystack = text.toString().replaceAll("<[^>]*>", " ").toLowerCase(Locale.ROOT);
		for (Pattern w : words) {
			if (!w.matcher(haystack).find()) {
				return false;
			}
		}
		return !words.isEmpty();
	}

	/** A stored picture, or a plain one in a colour of its own, in the size asked for. */
	private void image(HttpExchange ex, String name, Map<String, String> query) throws IOException {
		File f = new File(dir, "images/" + name);
		if (f.isFile()) {
			send(ex, 200, Files.probeContentType(f.toPath()), Files.readAllBytes(f.toPath()));
			return;
		}
		int w = Math.min(2048, Math.max(1, Integer.parseInt(query.getOrDefault("width", "320"))));
		int h = Math.min(2048, Math.max(1, Integer.parseInt(query.getOrDefault("height", String.valueOf(w * 3 / 4)))));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(ex, 200, "image/png", out.toByteArray());
	}

	// ------------------------------------------------------------------ files and XML

	private void sendFile(HttpExchange ex, File f, String type) throws IOException {
		if (!f.isFile()) {
			send(ex, 404, "text/plain", ("No " + f.getName()).getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, type, read(f).getBytes(StandardCharsets.UTF_8));
	}

	private String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${base}", baseUrl);
	}

	private Document parse(File f) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(new ByteArrayInputStream(read(f).getBytes(StandardCharsets.UTF_8)));
	}

	private static Document newDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	private static byte[] serialize(Document doc) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(doc), new StreamResult(w));
		return w.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		// text/plain goes out bare: the ad client takes exactly "text/plain" for "no ad"
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream"
				: type.startsWith("text/") && !type.equals("text/plain") ? type + "; charset=utf-8" : type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
