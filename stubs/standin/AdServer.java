// Stand-in for the app's ad service (which can't be had here), not the real one: serves the ad
// switch, one ad per slot id, and the generated image, video bytes and click-through page they name.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * GET bdd.json -> {"ads_enable":N}; GET ad?id=N -> {"url":...,"back":...} (slots 3 and 5 a video,
 * the others an image); GET img/N.png, video/N.mp4, back/N serve what those urls name.
 */
public class AdServer {
    /** The start of an MP4 file: an ftyp box (isom). Enough for the app to fetch, not to play. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2'};

    private final HttpServer mServer;
    private volatile int mAdsEnable = 1;

    public AdServer(int port) {
        try {
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mServer.createContext("/", this::handle);
    }

    public void setAdsEnable(int adsEnable) {
        mAdsEnable = adsEnable;
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public String getUrl() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    public static void main(String[] args) {
        AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        server.start();
        System.out.println("Ad stand-in at " + server.getUrl());
    }

    /** One request at a time: whoever holds this server's lock holds its replies. */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
        if (path.equals("/bdd.json")) {
            send(exchange, "application/json; charset=utf-8", utf8("{\"ads_enable\":" + mAdsEnable + "}"));
        } else if (path.equals("/ad") && id.matches("\\d+")) {
            String url = id.equals("3") || id.equals("5") ? getUrl() + "video/" + id + ".mp4" : getUrl() + "img/" + id + ".png";
            send(exchange, "application/json; charset=utf-8",
                    utf8("{\"url\":\"" + url + "\",\"back\":\"" + getUrl() + "back/" + id + "\"}"));
        } else if (path.matches("/img/\\d+\\.png")) {
            send(exchange, "image/png", png(Integer.parseInt(path.substring(5, path.length() - 4))));
        } else if (path.matches("/video/\\d+\\.mp4")) {
            send(exchange, "video/mp4", MP4);
        } else if (path.matches("/back/\\d+")) {
            send(exchange, "text/html; charset=utf-8", utf8("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>广告"
                    + path.substring(6) + "</title></head><body><h1>广告位 " + path.substring(6) + "</h1></body></html>"));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    /** A solid 64x64 PNG, its colour depending on the slot. */
    private static byte[] png(int id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id % 6) / 6f, 0.6f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
