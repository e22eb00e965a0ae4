/** Stand-in for the cloud behind the SDK's API calls: answers from cloud.json, keeps what write calls store, and takes uploads over HTTP on 127.0.0.1. */
package com.tuya.smart.android.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.TypeUtils;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudStandIn {
    private static final String TAG = "CloudStandIn";
    private static CloudStandIn instance;
    private static ServerSocket server;

    private final JSONObject data;
    private final Map<String, List<Long>> dashboardOrders = new HashMap<>();
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final Set<Integer> issuedFiles = new HashSet<>();
    private final Map<Integer, byte[]> uploads = new HashMap<>();
    private final Map<Integer, String> uploadTypes = new HashMap<>();
    private final Set<Integer> confirmedFiles = new HashSet<>();
    private int nextFileId = 1;

    private CloudStandIn(JSONObject data) {
        this.data = data;
    }

    /** Reloads cloud.json and forgets every stored write; the HTTP server stays up. */
    public static synchronized void init() {
        instance = new CloudStandIn(load());
    }

    public static synchronized CloudStandIn getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    private static JSONObject load() {
        try (InputStream in = CloudStandIn.class.getResourceAsStream("/cloud.json")) {
            if (in == null) {
                Log.w(TAG, "cloud.json not found: every call fails");
                return new JSONObject();
            }
            JSONObject data = JSON.parseObject(in, JSONObject.class, Feature.OrderedField);
            return data == null ? new JSONObject() : data;
        } catch (IOException e) {
            Log.w(TAG, "cloud.json unreadable", e);
            return new JSONObject();
        }
    }

    public synchronized BusinessResponse call(ApiParams params) {
        Map<String, Object> q = params.getPostData();
        String api = params.getApiName() + " " + params.getApiVersion();
        try {
            switch (api) {
                case "tuya.m.location.dashboard.list 3.0":
                    return dashboardList(q);
                case "tuya.m.location.dashboard.sort 1.0":
                    return dashboardSort(q);
                case "tuya.p.weather.city.aggregate 2.0":
                    return weather(q);
                case "tuya.m.location.dashboard.unit.list.get 1.0":
                    return units(q);
                case "tuya.m.user.property.setting 1.0":
                    return setProperties(q);
                case "tuya.m.user.properties.get 1.0":
                    return getProperties(q);
                case "tuya.m.user.upload.sign.url 1.0":
                    return uploadSignUrl(q);
                case "tuya.m.storage.upload.confirm 1.0":
                    return uploadConfirm(q);
                case "tuya.m.storage.file.sign.url 1.0":
                    return fileSignUrl(q);
                case "tuya.m.integration.third.list 1.0":
                    return fromData("integrations");
                case "tuya.m.room.preset.list 1.0":
                    return fromData("roomPresets");
                default:
                    return fail("API_NOT_FOUND", "No such API: " + api);
            }
        } catch (RuntimeException e) {
            return fail("PARAM_ERROR", "Bad parameters for " + api + ": " + e);
        } catch (IOException e) {
            return fail("SERVER_ERROR", "File server unavailable: " + e);
        }
    }

    /** Adds an item to a home's dashboard data (for tests: kinds of item the data file lacks). */
    public synchronized void addDashboardItem(long gid, JSONObject item) {
        data.getJSONObject("dashboard").getJSONArray(String.valueOf(gid)).add(item);
    }

    /** For tests: forgets a key of the data, so the APIs that serve it fail. */
    public synchronized void removeData(String key) {
        data.remove(key);
    }

    /** The bytes that arrived for a file id, or null. */
    public synchronized byte[] getUploadedFile(int fileId) {
        return uploads.get(fileId);
    }

    private static BusinessResponse ok(Object value) {
        return BusinessResponse.success(JSON.toJSONString(value));
    }

    private static BusinessResponse fail(String code, String msg) {
        return BusinessResponse.failure(code, msg);
    }

    private BusinessResponse fromData(String key) {
        JSONArray list = data.getJSONArray(key);
        return list == null ? fail("NO_DATA", "The cloud holds no " + key) : ok(list);
    }

    private BusinessResponse dashboardList(Map<String, Object> q) {
        String gid = String.valueOf(TypeUtils.castToLong(q.get("gid")));
        JSONObject dashboards = data.getJSONObject("dashboard");
        JSONArray items = dashboards == null ? null : dashboards.getJSONArray(gid);
        if (items == null) {
            return fail("DASHBOARD_NOT_FOUND", "No dashboard for home " + gid);
        }
        List<Object> list = new ArrayList<>(items);
        final List<Long> order = dashboardOrders.get(gid);
        if (order != null) {
            Collections.sort(list, (a, b) -> Integer.compare(rank(order, a), rank(order, b)));
        }
        Integer limit = TypeUtils.castToInt(q.get("limit"));
        if (limit != null && limit >= 0 && limit < list.size()) {
            list = list.subList(0, limit);
        }
        return ok(list);
    }

    private static int rank(List<Long> order, Object item) {
        int i = order.indexOf(((JSONObject) item).getLong("id"));
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    private BusinessResponse dashboardSort(Map<String, Object> q) {
        List<Long> ids = new ArrayList<>();
        Object raw = q.get("ids");
        if (raw instanceof Collection) {
            for (Object o : (Collection<?>) raw) {
                ids.add(TypeUtils.castToLong(o));
            }
        }
        if (ids.isEmpty()) {
            return fail("PARAM_ERROR", "No dashboard ids to sort");
        }
        JSONObject dashboards = data.getJSONObject("dashboard");
        if (dashboards != null) {
            for (String gid : dashboards.keySet()) {
                Set<Long> held = new HashSet<>();
                for (Object item : dashboards.getJSONArray(gid)) {
                    held.add(((JSONObject) item).getLong("id"));
                }
                if (held.containsAll(ids)) {
                    dashboardOrders.put(gid, ids);
                    return ok(true);
                }
            }
        }
        return fail("DASHBOARD_NOT_FOUND", "No home holds dashboard items " + ids);
    }

    private BusinessResponse weather(Map<String, Object> q) {
        double lon = TypeUtils.castToDouble(q.get("lon"));
        double lat = TypeUtils.castToDouble(q.get("lat"));
        JSONArray all = data.getJSONArray("weather");
        if (all != null) {
            for (Object o : all) {
                JSONObject w = (JSONObject) o;
                if (Math.abs(w.getDoubleValue("lon") - lon) <= 0.5 && Math.abs(w.getDoubleValue("lat") - lat) <= 0.5) {
                    return ok(w);
                }
            }
        }
        return fail("WEATHER_NOT_FOUND", "No weather near " + lon + ", " + lat);
    }

    private BusinessResponse units(Map<String, Object> q) {
        Object fieldName = q.get("fieldName");
        JSONObject units = data.getJSONObject("units");
        JSONObject unit = units == null || fieldName == null ? null : units.getJSONObject(fieldName.toString());
        return unit == null ? fail("UNIT_NOT_FOUND", "No units for " + fieldName) : ok(unit);
    }

    private BusinessResponse setProperties(Map<String, Object> q) {
        Object text = q.get("props");
        JSONArray props = text == null ? null : JSON.parseArray(text.toString());
        if (props == null || props.isEmpty()) {
            return fail("PARAM_ERROR", "No properties to set");
        }
        for (Object o : props) {
            JSONObject p = (JSONObject) o;
            if (p.getString("code") == null || p.getString("code").isEmpty()) {
                return fail("PARAM_ERROR", "A property has no code");
            }
        }
        for (Object o : props) {
            JSONObject p = (JSONObject) o;
            properties.put(p.getString("code"), p.getString("value"));
        }
        return ok(true);
    }

    private BusinessResponse getProperties(Map<String, Object> q) {
        Object code = q.get("code");
        Map<String, String> all = new LinkedHashMap<>();
        JSONObject stored = data.getJSONObject("userProperties");
        if (stored != null) {
            for (String key : stored.keySet()) {
                all.put(key, stored.getString(key));
            }
        }
        all.putAll(properties);
        JSONArray result = new JSONArray();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (code == null || code.toString().isEmpty() || code.toString().equals(e.getKey())) {
                JSONObject p = new JSONObject(true);
                p.put("code", e.getKey());
                p.put("value", e.getValue());
                result.add(p);
            }
        }
        return ok(result);
    }

    private BusinessResponse uploadSignUrl(Map<String, Object> q) throws IOException {
        Object fileName = q.get("fileName");
        if (fileName == null || fileName.toString().isEmpty()) {
            return fail("PARAM_ERROR", "No file name");
        }
        int id = nextFileId++;
        issuedFiles.add(id);
        return ok(signUrl("/upload/", id));
    }

    private BusinessResponse uploadConfirm(Map<String, Object> q) {
        int id = TypeUtils.castToInt(q.get("fileId"));
        if (!uploads.containsKey(id)) {
            return fail("FILE_NOT_UPLOADED", "No bytes arrived for file " + id);
        }
        confirmedFiles.add(id);
        return ok(true);
    }

    private BusinessResponse fileSignUrl(Map<String, Object> q) throws IOException {
        int id = TypeUtils.castToInt(q.get("fileId"));
        if (!confirmedFiles.contains(id)) {
            return fail("FILE_NOT_FOUND", "No confirmed file " + id);
        }
        return ok(signUrl("/files/", id));
    }

    private static JSONObject signUrl(String path, int id) throws IOException {
        JSONObject url = new JSONObject(true);
        url.put("uploadSignUrl", "http://127.0.0.1:" + port() + path + id);
        url.put("fileId", id);
        return url;
    }

    private synchronized boolean receive(int id, byte[] body, String type) {
        if (!issuedFiles.contains(id)) {
            return false;
        }
        uploads.put(id, body);
        uploadTypes.put(id, type);
        return true;
    }

    private synchronized byte[] served(int id) {
        return confirmedFiles.contains(id) ? uploads.get(id) : null;
    }

    private synchronized String servedType(int id) {
        return uploadTypes.get(id);
    }

    /** Starts the file server on first use; any free port. */
    private static synchronized int port() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            final ServerSocket socket = server;
            Thread t = new Thread(() -> {
                while (!socket.isClosed()) {
                    try {
                        final Socket s = socket.accept();
                        Thread h = new Thread(() -> handle(s), TAG + "-request");
                        h.setDaemon(true);
                        h.start();
                    } catch (IOException e) {
                        Log.w(TAG, "accept failed", e);
                    }
                }
            }, TAG + "-http");
            t.setDaemon(true);
            t.start();
        }
        return server.getLocalPort();
    }

    private static void handle(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String[] request = readLine(in).split(" ");
            int length = -1;
            String type = "application/octet-stream";
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c < 0) {
                    continue;
                }
                String name = h.substring(0, c).trim();
                String value = h.substring(c + 1).trim();
                if (name.equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(value);
                } else if (name.equalsIgnoreCase("Content-Type")) {
                    type = value;
                }
            }
            if (request.length < 2) {
                reply(out, 400, null, null);
                return;
            }
            String method = request[0];
            String path = request[1];
            int id = fileId(path);
            CloudStandIn cloud = getInstance();
            if (method.equals("PUT") && path.startsWith("/upload/")) {
                // Only a body with a Content-Length header is read, so an upload sent with chunked
                // transfer coding gets 411 Length Required here, though HTTP/1.1 also lets a
                // client send a body chunked.
                if (length < 0) {
                    reply(out, 411, null, null);
                    return;
                }
                byte[] body = new byte[length];
                new DataInputStream(in).readFully(body);
                reply(out, cloud.receive(id, body, type) ? 200 : 404, null, null);
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] file = cloud.served(id);
                reply(out, file == null ? 404 : 200, file, cloud.servedType(id));
            } else {
                reply(out, 404, null, null);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "request failed", e);
        }
    }

    private static int fileId(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** One CRLF-ended line; empty at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static void reply(OutputStream out, int code, byte[] body, String type) throws IOException {
        int n = body == null ? 0 : body.length;
        // Each connection carries one exchange: the reply says Connection: close and the socket is
        // closed once handle returns, whereas HTTP/1.1 connections otherwise stay open for further
        // requests.
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Length: " + n
                + (type == null ? "" : "\r\nContent-Type: " + type) + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (body != null) {
            out.write(body);
        }
        out.flush();
    }
}
