/*
 * Stand-in for the app maker's AI backend (the server behind messaging.OpenAiClient and
 * com.cyradex.notifications.ChatRepository), which can't be had. It speaks the same OpenAI-style
 * contract over real HTTP on this machine:
 *   POST /v1/chat/completions  {"model", "stream": true, "messages": [{"role", "content"}]}
 *       header X-Device-Id; answered as server-sent events
 *       data: {"choices":[{"delta":{"content":"..."}}]} ... data: [DONE]
 *       402 past the daily limit per device, 429 when one device asks faster than the rate limit.
 *   POST /v1/tokens  {"token"}  records the push token.
 * The reply is composed from the words of the last user message; there is no model behind it.
 * Settings (system properties): backend.port (0 = free port), backend.dailyLimit,
 * backend.minIntervalMs (0 = no rate limit).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class ChatBackendServer {
    public static final String DEVICE_ID_HEADER = "X-Device-Id";
    public static final int DEFAULT_DAILY_LIMIT = 50;

    private static final int WORDS_PER_CHUNK = 3;
    private static final Set<String> QUESTION_WORDS = new HashSet<>(Arrays.asList(
            "what", "who", "whom", "whose", "where", "when", "why", "how", "which"));
    private static final Set<String> AUXILIARIES = new HashSet<>(Arrays.asList(
            "is", "are", "was", "were", "do", "does", "did", "can", "could", "will", "would",
            "should", "shall", "may", "might", "must", "has", "have", "had", "am"));
    private static final Set<String> BE_FORMS = new HashSet<>(Arrays.asList("am", "is", "are", "was", "were"));
    private static final Set<String> DO_FORMS = new HashSet<>(Arrays.asList("do", "does", "did"));
    private static final Set<String> DETERMINERS = new HashSet<>(Arrays.asList(
            "the", "a", "an", "this", "that", "these", "those", "my", "your", "his", "her", "our", "their"));
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(
            "the", "a", "an", "of", "to", "in", "on", "at", "for", "and", "or", "but", "with",
            "about", "from", "by", "as", "into", "than", "that", "this", "these", "those", "it",
            "its", "be", "been", "me", "my", "i", "you", "your", "we", "our", "they", "their",
            "please", "tell", "explain", "give", "some", "any", "much", "many", "there", "here",
            "not", "very", "just", "also", "so", "if", "then"));
    private static final Map<String, String> POINT_OF_VIEW = new HashMap<>();

    static {
        // The question is restated from the other side of the conversation.
        POINT_OF_VIEW.put("i", "you");
        POINT_OF_VIEW.put("me", "you");
        POINT_OF_VIEW.put("my", "your");
        POINT_OF_VIEW.put("mine", "yours");
        POINT_OF_VIEW.put("am", "are");
        POINT_OF_VIEW.put("you", "I");
        POINT_OF_VIEW.put("your", "my");
        POINT_OF_VIEW.put("yours", "mine");
    }

    private final int requestedPort;
    private final int dailyLimit;
    private final long minIntervalMs;
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    // Guarded by this: per device, the day counted, that day's count and the last accepted time.
    private final Map<String, Usage> usage = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** Reads the port and limits from the system properties. */
    public ChatBackendServer() {
        this(Integer.getInteger("backend.port", 0),
                Integer.getInteger("backend.dailyLimit", DEFAULT_DAILY_LIMIT),
                Long.getLong("backend.minIntervalMs", 0L));
    }

    /**
     * @param port          0 picks a free port
     * @param dailyLimit    accepted chat requests per device and day before 402
     * @param minIntervalMs shortest gap between a device's chat requests before 429; 0 = off
     */
    public ChatBackendServer(int port, int dailyLimit, long minIntervalMs) {
        this.requestedPort = port;
        this.dailyLimit = dailyLimit;
        this.minIntervalMs = minIntervalMs;
    }

    public synchronized void start() throws IOException {
        if (server != null)
            return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        // A pool, so one long stream does not hold up other devices.
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/v1/chat/completions", this::handleChat);
        server.createContext("/v1/tokens", this::handleToken);
        server.start();
    }

    public synchronized void stop() {
        if (server == null)
            return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** For example "http://127.0.0.1:41234/", with the trailing slash the app expects. */
    public synchronized String baseUrl() {
        if (server == null)
            throw new IllegalStateException("Server not started");
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        if (address.getAddress() instanceof Inet6Address)
            host = "[" + host + "]";
        return "http://" + host + ":" + address.getPort() + "/";
    }

    /** The push tokens posted to /v1/tokens, oldest first. */
    public List<String> receivedTokens() {
        return new ArrayList<>(tokens);
    }

    private void handleChat(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendError(exchange, 405, "Use POST");
                return;
            }
            String deviceId = exchange.getRequestHeaders().getFirst(DEVICE_ID_HEADER);
            if (deviceId == null || deviceId.isBlank()) {
                sendError(exchange, 400, "Missing " + DEVICE_ID_HEADER + " header");
                return;
            }
            String question;
            try {
                question = lastUserMessage(readJson(exchange));
            } catch (RuntimeException e) {
                sendError(exchange, 400, "Malformed chat request");
                return;
            }
            if (question == null) {
                sendError(exchange, 400, "No user message");
                return;
            }
            int status = admit(deviceId);
            if (status == 429) {
                sendError(exchange, 429, "Too many requests, please slow down");
                return;
            }
            if (status == 402) {
                sendError(exchange, 402, "Daily message limit reached");
                return;
            }
            streamReply(exchange, compose(question));
        } finally {
            exchange.close();
        }
    }

    private void handleToken(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendError(exchange, 405, "Use POST");
                return;
            }
            String token;
            try {
                JsonElement value = readJson(exchange).get("token");
                token = value == null ? null : JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(value));
            } catch (RuntimeException e) {
                token = null;
            }
            if (token == null || token.isBlank()) {
                sendError(exchange, 400, "No token");
                return;
            }
            tokens.add(token);
            exchange.sendResponseHeaders(204, -1);
        } finally {
            exchange.close();
        }
    }

    /**
     * Counts the request against the device's day and rate; 200 when accepted, else 429 or 402.
     * Refused requests are not counted.
     */
    private synchronized int admit(String deviceId) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        long now = System.currentTimeMillis();
        Usage device = usage.computeIfAbsent(deviceId, id -> new Usage());
        if (!today.equals(device.day)) {
            device.day = today;
            device.count = 0;
        }
        if (minIntervalMs > 0 && device.lastAccepted != 0 && now - device.lastAccepted < minIntervalMs)
            return 429;
        if (device.count >= dailyLimit)
            return 402;
        device.count++;
        device.lastAccepted = now;
        return 200;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(body));
    }

    private static String lastUserMessage(JsonObject request) {
        String last = null;
        for (JsonElement element : JsonElementKt.getJsonArray(request.get("messages"))) {
            JsonObject message = JsonElementKt.getJsonObject(element);
            String role = JsonElementKt.getJsonPrimitive(message.get("role")).getContent();
            if ("user".equals(role))
                last = JsonElementKt.getJsonPrimitive(message.get("content")).getContent();
        }
        return last;
    }

    /**
     * Restates the question from the answering side, names its key terms and invites a follow-up,
     * e.g. "What is the capital of France?" gives "You asked what the capital of France is. ...".
     */
    private static String compose(String question) {
        String[] words = question.trim().replaceAll("[?!.]+$", "").split("\\s+");
        if (words.length == 0 || words[0].isEmpty())
            return "I did not catch a question. Could you write it again?";
        StringBuilder reply = new StringBuilder(restateQuestion(words)).append(". ");
        List<String> keyTerms = keyTerms(words);
        if (keyTerms.isEmpty())
            return reply.append("Tell me a little more and I will go into detail.").toString();
        String focus = keyTerms.get(keyTerms.size() - 1);
        reply.append("It comes down to ").append(joinTerms(keyTerms)).append(". Looking at ").append(focus)
                .append(keyTerms.size() > 1 ? " and how it relates to " + keyTerms.get(0) : "")
                .append(" gives the clearest answer. Ask me more about ").append(focus)
                .append(" if you want details.");
        return reply.toString();
    }

    /** Undoes the question's inversion: "what is X" reads "what X is", "can I go" "whether you can go". */
    private static String restateQuestion(String[] words) {
        String first = lower(words[0]);
        boolean wh = QUESTION_WORDS.contains(first);
        int auxAt = wh ? 1 : 0;
        if (auxAt >= words.length - 1 || !AUXILIARIES.contains(lower(words[auxAt])))
            return (wh ? "You asked " : "You said: ") + String.join(" ", swapped(words, 0));
        String aux = lower(words[auxAt]);
        List<String> rest = swapped(words, auxAt + 1);
        String lead = "You asked " + (wh ? first : "whether");
        if (DO_FORMS.contains(aux))
            return lead + " " + String.join(" ", rest);
        boolean toEnd = BE_FORMS.contains(aux) && wh && !"why".equals(first);
        int subjectEnd = toEnd ? rest.size() : Math.min(rest.size(), DETERMINERS.contains(lower(rest.get(0))) ? 2 : 1);
        List<String> clause = new ArrayList<>(rest.subList(0, subjectEnd));
        clause.add(agree(clause.get(clause.size() - 1), aux));
        clause.addAll(rest.subList(subjectEnd, rest.size()));
        return lead + " " + String.join(" ", clause);
    }

    private static List<String> swapped(String[] words, int from) {
        List<String> result = new ArrayList<>();
        for (int i = from; i < words.length; i++) {
            String swap = POINT_OF_VIEW.get(lower(words[i]));
            result.add(swap != null ? swap : i == 0 ? lower(words[i]) : words[i]);
        }
        return result;
    }

    // After the point of view swaps, "are I" and "was you" need the verb to follow.
    private static String agree(String subject, String aux) {
        if ("I".equals(subject))
            return "are".equals(aux) ? "am" : "were".equals(aux) ? "was" : aux;
        if ("you".equals(subject))
            return "am".equals(aux) ? "are" : "was".equals(aux) ? "were" : aux;
        return aux;
    }

    private static String lower(String word) {
        return word.toLowerCase(Locale.ROOT);
    }

    private static List<String> keyTerms(String[] words) {
        // Insertion order keeps the terms in the order they were asked; duplicates collapse.
        Map<String, String> terms = new LinkedHashMap<>();
        for (String raw : words) {
            String word = raw.replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
            String key = word.toLowerCase(Locale.ROOT);
            if (word.length() < 3 || STOP_WORDS.contains(key) || QUESTION_WORDS.contains(key)
                    || AUXILIARIES.contains(key))
                continue;
            terms.putIfAbsent(key, word);
        }
        return new ArrayList<>(terms.values());
    }

    private static String joinTerms(List<String> terms) {
        if (terms.size() == 1)
            return terms.get(0);
        return String.join(", ", terms.subList(0, terms.size() - 1)) + " and " + terms.get(terms.size() - 1);
    }

    /** Sends the reply as server-sent events of a few words each, then [DONE]. */
    private static void streamReply(HttpExchange exchange, String reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        String[] words = reply.split(" ");
        for (int i = 0; i < words.length; i += WORDS_PER_CHUNK) {
            // Each chunk keeps its leading space, so the client only has to concatenate.
            String piece = String.join(" ", Arrays.copyOfRange(words, i, Math.min(words.length, i + WORDS_PER_CHUNK)));
            String content = i == 0 ? piece : " " + piece;
            writeEvent(out, "{\"choices\":[{\"index\":0,\"delta\":{\"content\":" + quote(content) + "}}]}");
        }
        writeEvent(out, "[DONE]");
    }

    private static void writeEvent(OutputStream out, String data) throws IOException {
        out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        byte[] body = ("{\"error\":{\"message\":" + quote(message) + "}}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static String quote(String text) {
        return JsonElementKt.JsonPrimitive(text).toString();
    }

    private static final class Usage {
        LocalDate day;
        int count;
        long lastAccepted;
    }

    /** Runs alone: port from the first argument or backend.port, limits from the properties. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0);
        ChatBackendServer server = new ChatBackendServer(port,
                Integer.getInteger("backend.dailyLimit", DEFAULT_DAILY_LIMIT),
                Long.getLong("backend.minIntervalMs", 0L));
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Chat backend stand-in at " + server.baseUrl());
    }
}
