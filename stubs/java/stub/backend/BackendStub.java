// Stands in for the app's HTTP backend, which can't be had here: decodes each request as the app encodes it
// (DES text of gzip of JSON), dispatches on ?c=NNNN, answers from an in-memory store; keeps and serves uploads.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.utils.http.CompressUtil;
import com.evlavik.haimi.utils.http.EncryptUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStub {
    static final String DES_KEY = "YOUR_KEY";

    /** One command's logic: returns the answer's fields, or throws Refusal. */
    public interface Handler {
        JSONObject handle(Call call) throws Refusal;
    }

    /** A refusal: answered with this errorCode and errorMsg. */
    public static class Refusal extends Exception {
        final String code;

        public Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One decoded request. */
    public static class Call {
        public final String path;
        public final int code;
        public final JSONObject body;
        public final JSONObject param;

        Call(String path, int code, JSONObject body) {
            this.path = path;
            this.code = code;
            this.body = body;
            JSONObject p = body.getJSONObject("param");
            this.param = p == null ? new JSONObject() : p;
        }

        public String userId() {
            return body.getString("userId");
        }

        /** A required field of param: refused with the field's name when it is empty. */
        public String need(String field) throws Refusal {
            String value = param.getString(field);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal("10001", "缺少参数" + field);
            }
            return value;
        }
    }

    public final Store store;
    private final int port;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendStub(int port) {
        this(port, new Store("stubs/data"));
    }

    public BackendStub(int port, Store store) {
        this.port = port;
        this.store = store;
        Handlers.register(this);
    }

    public void on(int code, Handler handler) {
        handlers.put(code, handler);
    }

    public BackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL that the setting haimi.server takes. */
    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = read(exchange.getRequestBody());
        if ("PUT".equals(method)) {
            files.put(path, body);
            reply(exchange, 200, new byte[0]);
        } else if ("GET".equals(method) && files.containsKey(path)) {
            reply(exchange, 200, files.get(path));
        } else if ("GET".equals(method) && path.endsWith("/restserver/ting")) {
            String music = SettingHandlers.music(this, exchange.getRequestURI().getRawQuery()).toJSONString();
            reply(exchange, 200, music.getBytes("UTF-8"));
        } else if ("POST".equals(method) && path.endsWith("/do")) {
            reply(exchange, 200, encode(answer(path, exchange.getRequestURI().getQuery(), body)));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    JSONObject answer(String path, String query, byte[] body) {
        JSONObject answer = new JSONObject();
        try {
            int code = Integer.parseInt(query.replaceAll(".*c=(\\d+).*", "$1"));
            Handler handler = handlers.get(code);
            if (handler == null) {
                throw new Refusal("40400", "未知接口" + code);
            }
            JSONObject fields = handler.handle(new Call(path, code, decode(body)));
            answer.put("errorCode", "00000");
            if (fields != null) {
                answer.putAll(fields);
            }
        } catch (Refusal r) {
            answer.put("errorCode", r.code);
            answer.put("errorMsg", r.getMessage());
        } catch (Exception e) {
            answer.put("errorCode", "50000");
            answer.put("errorMsg", "请求无法解析");
        }
        return answer;
    }

    static JSONObject decode(byte[] body) throws Exception {
        byte[] zipped = EncryptUtil.decryptDES(body, DES_KEY);
        return JSON.parseObject(new String(CompressUtil.uncompressByGzip(zipped, "UTF-8"), "UTF-8"));
    }

    static byte[] encode(JSONObject answer) {
        try {
            return EncryptUtil.encryptDES(CompressUtil.compressByGzip(answer.toJSONString().getBytes("UTF-8")), DES_KEY);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendStub stub = new BackendStub(port).start();
        System.out.println("backend stand-in on " + stub.url());
    }
}
