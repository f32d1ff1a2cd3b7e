// Part of the shop server replacement: what lies below its root besides the API: pictures (uploaded ones,
// else a plain placeholder of one colour), the login image codes, and pages the areas add.
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class Files {

    /** HTML pages by path below the root (e.g. goods descriptions), added by the areas. */
    static final Map<String, Page> PAGES = new HashMap<>();

    public interface Page {
        String html(ShopServer server, Req req);
    }

    /** The segments of each digit (a b c d e f g, as on a seven-segment display). */
    private static final String[] DIGITS = {"abcdef", "bc", "abged", "abgcd", "fgbc", "afgcd", "afgedc", "abc", "abcdefg", "abcdfg"};
    private static final Random RANDOM = new Random();

    static void serve(ShopServer server, Req req, HttpExchange ex) throws IOException {
        String path = req.path;
        if (path.endsWith("/customer/customer/imageCode.action")) {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            synchronized (server.store) {
                server.store.imageCodes.put(req.p("customer_phone"), code);
            }
            System.out.println("[shop server] image code for " + req.p("customer_phone") + ": " + code);
            ShopServer.send(ex, 200, "image/png", digits(code));
        } else if (PAGES.containsKey(path)) {
            String html;
            synchronized (server.store) {
                html = PAGES.get(path).html(server, req);
            }
            ShopServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/shop/")) {
            byte[] file;
            synchronized (server.store) {
                file = server.store.files.get(path);
            }
            ShopServer.send(ex, 200, "image/png", file != null ? file : placeholder(path));
        } else {
            ShopServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A picture of one colour, the colour taken from the path, so that pictures tell apart. */
    static byte[] placeholder(String path) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        return png(image);
    }

    /** The code drawn as seven-segment digits, dark on light, readable without any font. */
    static byte[] digits(String code) {
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xeeeeee));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1a237e));
        for (int i = 0; i < code.length(); i++) {
            int x = 6 + 24 * i;
            for (char s : DIGITS[code.charAt(i) - '0'].toCharArray()) {
                switch (s) {
                    case 'a': g.fillRect(x + 3, 4, 12, 3); break;
                    case 'b': g.fillRect(x + 15, 6, 3, 15); break;
                    case 'c': g.fillRect(x + 15, 22, 3, 15); break;
                    case 'd': g.fillRect(x + 3, 36, 12, 3); break;
                    case 'e': g.fillRect(x, 22, 3, 15); break;
                    case 'f': g.fillRect(x, 6, 3, 15); break;
                    default: g.fillRect(x + 3, 20, 12, 3); break;
                }
            }
        }
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
