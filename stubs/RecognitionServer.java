/*
 * Stand-in for the cloud recognition service that OcrViewModel talks to, which cannot be reached
 * from here: an OAuth client-credentials token, then form posts of image=<URL-encoded Base64> with
 * ?access_token=. Plain JDK, on 127.0.0.1 only; nothing in src/ depends on it.
 *   java stubs/RecognitionServer.java 8089
 * Every answer is computed from the posted image: the OCR paths run Debian's tesseract
 * (apt-get install -y tesseract-ocr), the image-processing paths turn the image grey, and the
 * classification, currency, red-wine and identity-card paths, which no served package can do,
 * answer in their shapes with values taken from the image's size and mean colour.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public final class RecognitionServer {
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", RecognitionServer::handle);
        server.start();
        System.out.println("recognition stand-in on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/oauth/2.0/token")) {
                answer = token(form);
            } else if (!TOKENS.contains(parse(exchange.getRequestURI().getRawQuery()).get("access_token"))) {
                answer = error(110, "Access token invalid or no longer valid");
            } else {
                answer = recognise(path, form);
            }
        } catch (Exception e) {
            answer = error(216100, "invalid param: " + e);
        }
        System.out.println(exchange.getRequestURI().getPath() + " -> " + (answer.length() > 200 ? answer.substring(0, 200) + "…" : answer));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /**
     * Any non-empty client_id and client_secret are accepted here. An OAuth server instead rejects
     * credentials that do not belong to a registered client.
     */
    private static String token(Map<String, String> form) {
        if (!"client_credentials".equals(form.get("grant_type"))) {
            return "{\"error\":\"unsupported_grant_type\",\"error_description\":\"The authorization grant type is not supported\"}";
        }
        if (isEmpty(form.get("client_id")) || isEmpty(form.get("client_secret"))) {
            return "{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}";
        }
        String token = UUID.randomUUID().toString();
        TOKENS.add(token);
        // expires_in is reported but never enforced: a token issued here stays valid until the
        // process stops. In OAuth, a token stops working after that many seconds.
        return "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}";
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String error(int code, String message) {
        return "{\"error_code\":" + code + ",\"error_msg\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static String recognise(String path, Map<String, String> form) throws Exception {
        if (isEmpty(form.get("image"))) {
            return error(216101, "param image not exist");
        }
        byte[] bytes = Base64.getMimeDecoder().decode(form.get("image"));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return error(216201, "image format error");
        }
        int w = image.getWidth(), h = image.getHeight();
        long r = 0, g = 0, b = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                r += rgb >> 16 & 255;
                g += rgb >> 8 & 255;
                b += rgb & 255;
            }
        }
        int n = w * h, red = (int) (r / n), green = (int) (g / n), blue = (int) (b / n);
        int max = Math.max(red, Math.max(green, blue)), min = Math.min(red, Math.min(green, blue));
        String colour = max - min < 16 ? "灰" : max == red ? "红" : max == green ? "绿" : "蓝";
        String seen = w + "x" + h + " #" + String.format("%02x%02x%02x", red, green, blue);
        long logId = System.nanoTime();
        String kind = path.substring(path.lastIndexOf('/') + 1);
        switch (path) {
            case "/rest/2.0/ocr/v1/accurate_basic":
            case "/rest/2.0/ocr/v1/general_basic":
                List<String> lines = tesseract(bytes);
                StringBuilder words = new StringBuilder();
                for (String line : lines) {
                    words.append(words.length() == 0 ? "" : ",").append("{\"words\":").append(quote(line)).append('}');
                }
                return "{\"log_id\":" + logId + ",\"direction\":0,\"words_result_num\":" + lines.size() + ",\"words_result\":[" + words + "]}";
            case "/rest/2.0/image-process/v1/image_quality_enhance":
            case "/rest/2.0/image-process/v1/image_definition_enhance":
            case "/rest/2.0/image-process/v1/style_trans":
                return "{\"log_id\":" + logId + ",\"image\":\"" + grey(image) + "\"}";
            case "/rest/2.0/ocr/v1/doc_crop_enhance":
                return "{\"log_id\":" + logId + ",\"image_processed\":\"" + grey(image) + "\"}";
            case "/rest/2.0/image-classify/v2/advanced_general":
            case "/rest/2.0/image-classify/v1/animal":
            case "/rest/2.0/image-classify/v1/plant":
            case "/rest/2.0/image-classify/v2/dish":
                return "{\"log_id\":" + logId + ",\"result_num\":1,\"result\":[{\"keyword\":\"" + colour + "\",\"name\":\"" + colour
                    + "\",\"score\":" + String.format("%.4f", max / 255.0) + ",\"root\":\"" + kind
                    + "\",\"baike_info\":{\"baike_url\":\"\",\"image_url\":\"\",\"description\":\"" + seen + "\"}}]}";
            case "/rest/2.0/image-classify/v1/currency":
                return "{\"log_id\":" + logId + ",\"result\":{\"currencyName\":\"" + colour + "币\",\"hasdetail\":0,\"currencyCode\":\""
                    + new String[] {"CNY", "USD", "EUR"}[max % 3] + "\",\"currencyDenomination\":\"" + w + "\",\"year\":\"" + (1900 + h % 125) + "\"}}";
            case "/rest/2.0/image-classify/v1/redwine":
                return "{\"log_id\":" + logId + ",\"result\":{\"wineNameCn\":\"" + colour + "酒 " + seen + "\",\"wineNameEn\":\"" + seen
                    + "\",\"countryCn\":\"" + colour + "\",\"regionCn\":\"" + w + "\",\"wineryCn\":\"" + h + "\",\"grapeCn\":\"" + colour
                    + "\",\"color\":\"" + colour + "\",\"description\":\"" + seen + "\",\"hasdetail\":0}}";
            case "/rest/2.0/ocr/v1/idcard":
                String birth = String.format("%04d%02d%02d", 1950 + w % 60, 1 + h % 12, 1 + (red + green + blue) % 28);
                return "{\"log_id\":" + logId + ",\"words_result_num\":6,\"words_result\":{\"姓名\":{\"words\":\"" + seen + "\"},\"性别\":{\"words\":\""
                    + (max % 2 == 0 ? "男" : "女") + "\"},\"民族\":{\"words\":\"" + colour + "\"},\"出生\":{\"words\":\"" + birth
                    + "\"},\"住址\":{\"words\":\"" + seen + "\"},\"公民身份号码\":{\"words\":\"" + String.format("%06d", n % 1000000) + birth
                    + String.format("%04d", (red * green + blue) % 10000) + "\"}}}";
            default:
                return error(3, "Unsupported openapi method");
        }
    }

    private static String grey(BufferedImage image) throws IOException {
        BufferedImage grey = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        grey.getGraphics().drawImage(image, 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(grey, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static List<String> tesseract(byte[] image) throws Exception {
        Path file = Files.createTempFile("scan", ".img");
        try {
            Files.write(file, image);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.isBlank()) {
                    lines.add(line.strip());
                }
            }
            return lines;
        } finally {
            Files.delete(file);
        }
    }
}
