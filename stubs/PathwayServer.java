/*
 * Stand-in for the app's server, so that the app can be run on this machine. It answers the two
 * paths that the app calls, exactly as SOService writes them, POST user/login and
 * user/ForgotPassword, from the users in stubs/users.json, with the app's AES scheme: the body's
 * data is decrypted with its iv, and a login's answer is encrypted under a new iv.
 * Start (from the project's root, after the build): see the README.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PathwayServer {

    static JsonArray users;

    public static void main(String[] args) throws Exception {
        users = new JsonParser().parse(new FileReader("stubs/users.json")).getAsJsonArray();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/login", exchange -> answer(exchange, PathwayServer::login));
        server.createContext("/user/ForgotPassword", exchange -> answer(exchange, PathwayServer::forgotPassword));
        server.start();
        System.out.println("Serving on http://127.0.0.1:" + port + "/");
    }

    static JsonObject login(JsonObject request) throws Exception {
        JsonObject user = find(request.get("username").getAsString());
        if (user == null || !user.get("password").getAsString().equals(request.get("password").getAsString())) {
            return answer("0", "Invalid mobile number or password");
        }
        JsonObject record = user.deepCopy();
        record.remove("password");
        record.addProperty("Token", UUID.randomUUID().toString());
        String iv = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject answer = answer("1", "Login successful");
        answer.addProperty("iv", iv);
        answer.addProperty("data", Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE, iv).doFinal(record.toString().getBytes(StandardCharsets.UTF_8))));
        return answer;
    }

    static JsonObject forgotPassword(JsonObject request) {
        JsonObject user = find(request.get("Mobile").getAsString());
        String email = request.has("Email") ? request.get("Email").getAsString() : "";
        if (user == null || !(email.isEmpty() || email.equalsIgnoreCase(user.get("Email").getAsString()))) {
            return answer("0", "This mobile number is not registered");
        }
        return answer("1", "Your password has been sent to " + user.get("Mobile").getAsString());
    }

    static JsonObject find(String mobile) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("Mobile").getAsString().equals(mobile)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject answer(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    interface RequestHandler {
        JsonObject handle(JsonObject request) throws Exception;
    }

    static void answer(HttpExchange exchange, RequestHandler handler) {
        try (exchange) {
            JsonObject body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            byte[] plain = cipher(Cipher.DECRYPT_MODE, body.get("iv").getAsString())
                    .doFinal(Base64.getDecoder().decode(body.get("data").getAsString()));
            JsonObject request = new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            byte[] answer = handler.handle(request).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** AES/CBC/PKCS5Padding, keyed by the first 16 hex characters of SHA-256("pathway"), as the app. */
    static Cipher cipher(int mode, String iv) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("pathway".getBytes(StandardCharsets.UTF_8));
        String key = String.format("%064x", new BigInteger(1, digest)).substring(0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
