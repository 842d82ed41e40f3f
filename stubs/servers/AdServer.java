/*
 * STAND-IN for the JuZi ad servers (JuziAd.idServerUrl / imageServerUrl), which can't be had here.
 * A plain JDK HTTP server on 127.0.0.1:PORT; the app's manifest meta-data JUZI_ID_SERVER and
 * JUZI_IMAGE_SERVER point at it. Every call is a GET whose last path part (everything after the
 * path prefix) is Base64(JSON {"data":{...}}). It records every request, so tests can assert on
 * them. Points live here: the balance starts at 0, so spending answers "Lackofbalance" unless a
 * test's own setBalance call gives some. Files (APKs, images) are served with Content-Length and
 * Range: the banner's image (a plain PNG made at start), the Alipay plugin APK the SDK names
 * (placeholder bytes) and whatever putFile adds; setRate slows them down like a slow network.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdServer {

  /** The port of the manifest setting. */
  public static final int PORT = 18321;
  /** The banner's image (a plain PNG made at start) and the Alipay plugin APK the SDK names. */
  public static final String BANNER_IMAGE = "/upload/banner.png";
  public static final String ALIPAY_PLUGIN = "/upload/app/alipay_plugin231_0901.apk";

  private static final String[] PREFIXES = {
    "/idva/init/", "/idva/finalize/", "/idva/action/", "/idva/usraction/", "/idva/svgoodsdk/",
    "/idva/sms/", "/idva/chgmnyva/", "/adva/usrinfo/", "/adva/notification/", "/adva/banner/",
    "/adva/wallva/", "/adva/wallself/", "/adva/alipay/", "/idva/Login/", "/idva/Feedback/",
    "/adva/featureva/"
  };

  /** One request as received: its prefix (or whole path for files), payload JSON text, Range. */
  public static final class Request {
    public final String prefix;
    public final String payload;
    public final String range;

    Request(String prefix, String payload, String range) {
      this.prefix = prefix;
      this.payload = payload;
      this.range = range;
    }

    @Override
    public String toString() {
      return prefix + " " + payload;
    }
  }

  private static HttpServer server;
  private static String base;
  private static final List<Request> requests = new ArrayList<>();
  private static final Map<String, byte[]> files = new HashMap<>();
  private static int balance;
  private static String updateUrl = "";
  private static int flowCount;
  private static int rate;

  private AdServer() {}

  /**
   * Starts the server once per JVM (later calls do nothing) and returns its address,
   * http://127.0.0.1:PORT. When another run holds PORT it takes a free port instead: the caller
   * then points the app's setting at the address returned.
   */
  public static synchronized String start() throws IOException {
    if (server == null) {
      try {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
      } catch (BindException e) {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      }
      server.createContext("/", AdServer::handle);
      server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
      server.start();
      base = "http://127.0.0.1:" + server.getAddress().getPort();
      java.awt.image.BufferedImage banner = new java.awt.image.BufferedImage(64, 32,
          java.awt.image.BufferedImage.TYPE_INT_RGB);
      java.awt.Graphics g = banner.getGraphics();
      g.setColor(java.awt.Color.BLUE);
      g.fillRect(0, 0, 64, 32);
      java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
      javax.imageio.ImageIO.write(banner, "png", png);
      putFile(BANNER_IMAGE, png.toByteArray());
      putFile(ALIPAY_PLUGIN, new byte[4096]);
    }
    return base;
  }

  /** The address start() returned. */
  public static synchronized String base() {
    return base;
  }

  public static synchronized void setBalance(int points) {
    balance = points;
  }

  public static synchronized int balance() {
    return balance;
  }

  /** The page the next session-start replies ask the app to open ("" for none, the default). */
  public static synchronized void setUpdateUrl(String url) {
    updateUrl = url;
  }

  private static synchronized String updateUrl() {
    return updateUrl;
  }

  /** Serves bytes at a path (APKs, images), with Content-Length and Range. */
  public static synchronized void putFile(String path, byte[] data) {
    files.put(path, data);
  }

  /** Sends files at most this many bytes a second (0, the default: at once), like a slow network. */
  public static synchronized void setRate(int bytesPerSecond) {
    rate = bytesPerSecond;
  }

  private static synchronized int rate() {
    return rate;
  }

  public static synchronized List<Request> requests() {
    return new ArrayList<>(requests);
  }

  public static synchronized void clear() {
    requests.clear();
  }

  /** Waits up to ms for a request with this prefix and returns the first one, or null. */
  public static Request await(String prefix, long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    do {
      for (Request r : requests()) {
        if (r.prefix.equals(prefix)) {
          return r;
        }
      }
      Thread.sleep(20);
    } while (System.currentTimeMillis() < end);
    return null;
  }

  private static void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getRawPath();
    String range = ex.getRequestHeaders().getFirst("Range");
    byte[] file;
    synchronized (AdServer.class) {
      file = files.get(path);
    }
    if (file != null) {
      record(new Request(path, null, range));
      sendFile(ex, file, range, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
      return;
    }
    String prefix = null;
    for (String p : PREFIXES) {
      if (path.startsWith(p)) {
        prefix = p;
      }
    }
    if (prefix == null) {
      // /adva/<tag>/<payload> or /<tag>/<url>/<payload>: a page; payload is the last segment
      prefix = path.substring(0, path.lastIndexOf('/') + 1);
    }
    String payload = decode(path.substring(prefix.length()));
    record(new Request(prefix, payload, range));
    String reply = reply(prefix, payload);
    if (reply == null) {
      send(ex, 404, "text/plain", "not found");
    } else if (reply.startsWith("<")) {
      send(ex, 200, "text/html; charset=utf-8", reply);
    } else {
      send(ex, 200, "text/plain; charset=utf-8", reply);
    }
  }

  private static synchronized void record(Request r) {
    requests.add(r);
  }

  private static String reply(String prefix, String payload) {
    switch (prefix) {
      case "/idva/init/":
        return b64("{\"updateurl\":\"" + updateUrl() + "\",\"notifiy\":\"true\",\"adfull\":\"true\"}");
      case "/idva/finalize/":
      case "/idva/action/":
      case "/idva/usraction/":
        return "000";
      case "/idva/svgoodsdk/":
        return "succ";
      case "/idva/sms/":
        return "{\"sms\":[]}";
      case "/adva/usrinfo/":
        return String.valueOf(balance());
      case "/idva/chgmnyva/":
        return b64("{\"message\":\"" + charge(field(payload, "money")) + "\"}");
      case "/adva/notification/":
        return b64("{\"data\":{\"ad_name\":\"Stand-in ad\",\"ad_tag\":\"New offer\","
            + "\"ad_desc\":\"Tap to see the offers\",\"ad_targeturl\":\"" + base() + "/adva/wallva/"
            + b64("{}") + "\"}}");
      case "/adva/banner/":
        return b64("{\"data\":{\"ad_text\":\"Stand-in banner\",\"ad_image\":\"" + base() + BANNER_IMAGE + "\","
            + "\"ad_targeturl\":\"" + base() + "/adva/wallva/" + b64("{}") + "\"}}");
      default:
        return page(prefix, payload);
    }
  }

  private static synchronized String charge(String money) {
    int points;
    try {
      points = Integer.parseInt(money);
    } catch (NumberFormatException e) {
      return "Error";
    }
    if (points <= 0) {
      return "Error";
    }
    if (points > balance) {
      return "Lackofbalance";
    }
    balance -= points;
    return "Success";
  }

  /** A plain page with the links the SDK's pages use: back, close and (top-up) pay. */
  private static String page(String prefix, String payload) {
    StringBuilder b = new StringBuilder("<html><body><h1>").append(prefix).append("</h1><p>")
        .append(payload == null ? "" : payload.replace("<", "&lt;")).append("</p>")
        .append("<a href=\"/backwall.rar\">back</a> <a href=\"/closejzimg.rar\">close</a>");
    if (prefix.equals("/adva/alipay/")) {
      String order = URLEncoder.encode("order=" + (++flowCount) + "&gold=" + field(payload, "gold"),
          StandardCharsets.UTF_8);
      b.append(" <a href=\"").append(base()).append("/id/tt?key=").append(b64(order)).append("\">pay</a>");
    }
    return b.append("</body></html>").toString();
  }

  private static String field(String json, String name) {
    Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json == null ? "" : json);
    return m.find() ? m.group(1) : "";
  }

  private static String b64(String text) {
    return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String decode(String text) {
    try {
      return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private static void sendFile(HttpExchange ex, byte[] data, String range, String type) throws IOException {
    int from = 0;
    int to = data.length - 1;
    Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
    boolean partial = m.find() && Integer.parseInt(m.group(1)) < data.length;
    if (partial) {
      from = Integer.parseInt(m.group(1));
      if (!m.group(2).isEmpty()) {
        to = Math.min(to, Integer.parseInt(m.group(2)));
      }
      ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
    try (OutputStream out = ex.getResponseBody()) {
      int step = rate() == 0 ? to - from + 1 : Math.max(1, rate() / 10);
      for (int at = from; at <= to; at += step) {
        out.write(data, at, Math.min(step, to - at + 1));
        out.flush();
        if (rate() != 0) {
          try {
            Thread.sleep(100);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    }
  }

  private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }
}
