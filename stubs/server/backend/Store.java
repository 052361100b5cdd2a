/*
 * Stand-in for the app's backend (its own servers can't be had): the in-memory store behind it.
 * Seeded from stubs/server/data/*.json (paths relative to the project root); holds the users (by
 * phone, and by login token "userId" = the "c" the app sends back), the SMS codes issued (the
 * "outbox" tests read) and the app edition record. All methods are synchronized.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    public static final String DATA_DIR = "stubs/server/data";
    /** Fields of the user object the app's UserBean reads; the stored "phone"/"pwd" never leave. */
    public static final String[] USER_FIELDS = {"mName", "mHeadIco", "userno", "bossCompanyName",
            "bossCompanyTitle", "bossCompanyJob", "userExpectPosition", "userId", "userInfo_Isok",
            "userWork_Isok", "userWorkExp_Isok", "bossInfo_Isok", "bossWork_Isok", "mVIP",
            "hxUname", "hxPwd", "hxbossUname", "hxbossPwd"};

    private static final SecureRandom RND = new SecureRandom();

    private final Map<String, JSONObject> usersByPhone = new LinkedHashMap<>();
    private final Map<String, JSONObject> usersByToken = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new LinkedHashMap<>(); // phone -> {code, type}
    private JSONObject edition;
    private long lastUserno;

    public Store() {
        reset();
    }

    /** Drops everything and reloads the seed data files (seed users get fresh tokens). */
    public synchronized void reset() {
        usersByPhone.clear();
        usersByToken.clear();
        codes.clear();
        lastUserno = 10000;
        edition = JSON.parseObject(read("edition.json"), Feature.OrderedField);
        JSONArray seed = JSON.parseArray(read("users.json"));
        for (int i = 0; i < seed.size(); i++) put(seed.getJSONObject(i));
    }

    // ---- users ----

    /** The stored record (includes "phone" and "pwd"), or null. */
    public synchronized JSONObject user(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    /** The stored record whose userId is the token c, or null. */
    public synchronized JSONObject userByToken(String c) {
        return c == null ? null : usersByToken.get(c);
    }

    /** The stored record whose userno is no, or null. */
    public synchronized JSONObject userByNo(String no) {
        for (JSONObject u : usersByPhone.values()) if (u.getString("userno").equals(no)) return u;
        return null;
    }

    /** The stored record whose talent or boss chat name (hxUname / hxbossUname) is hx, or null. */
    public synchronized JSONObject userByHx(String hx) {
        for (JSONObject u : usersByPhone.values()) if (u.getString("hxUname").equals(hx) || u.getString("hxbossUname").equals(hx)) return u;
        return null;
    }

    /** Creates a new user with fresh ids and default profile; returns the stored record. */
    public synchronized JSONObject addUser(String phone, String pwd) {
        JSONObject u = new JSONObject(true);
        u.put("phone", phone);
        u.put("pwd", pwd);
        u.put("mName", "用户" + phone.substring(phone.length() - 4));
        return put(u);
    }

    public synchronized void setPassword(String phone, String pwd) {
        usersByPhone.get(phone).put("pwd", pwd);
    }

    /** Moves the user of phone to newPhone (which logs in from then on). */
    public synchronized void setPhone(String phone, String newPhone) {
        JSONObject u = usersByPhone.remove(phone);
        u.put("phone", newPhone);
        usersByPhone.put(newPhone, u);
    }

    /** The user as the app sees it: the UserBean fields only, never the password. */
    public static JSONObject view(JSONObject user) {
        JSONObject v = new JSONObject(true);
        for (String f : USER_FIELDS) v.put(f, user.getString(f));
        return v;
    }

    private JSONObject put(JSONObject u) {
        String no = u.getString("userno");
        if (no == null || no.isEmpty()) u.put("userno", no = String.valueOf(lastUserno + 1));
        lastUserno = Math.max(lastUserno, Long.parseLong(no));
        String token = u.getString("userId");
        if (token == null || token.isEmpty()) u.put("userId", token = UUID.randomUUID().toString().replace("-", ""));
        defaults(u, "mHeadIco", "", "mVIP", "0", "hxUname", "u" + no, "hxPwd", random(10),
                "hxbossUname", "boss" + no, "hxbossPwd", random(10), "userInfo_Isok", "0",
                "userWork_Isok", "0", "userWorkExp_Isok", "0", "bossInfo_Isok", "0", "bossWork_Isok", "0",
                "bossCompanyName", "", "bossCompanyTitle", "", "bossCompanyJob", "", "userExpectPosition", "");
        usersByPhone.put(u.getString("phone"), u);
        usersByToken.put(token, u);
        return u;
    }

    private static void defaults(JSONObject u, String... kv) {
        for (int i = 0; i < kv.length; i += 2) if (u.getString(kv[i]) == null) u.put(kv[i], kv[i + 1]);
    }

    // ---- SMS codes ("the SMS outbox") ----

    /** Issues a random 6-digit code for phone (type "0" register, "1" forgot password, "2" new phone). */
    public synchronized String issueCode(String phone, String type) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        codes.put(phone, new String[]{code, type});
        return code;
    }

    /** The last code sent to phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** True (and the code is used up) if code is the phone's current code issued with this type. */
    public synchronized boolean takeCode(String phone, String type, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code) || !c[1].equals(type)) return false;
        codes.remove(phone);
        return true;
    }

    // ---- app edition ----

    /** A copy of the edition record {"no","DownLoadUrl","IsForced","Environment"}. */
    public synchronized JSONObject edition() {
        return new JSONObject(new LinkedHashMap<>(edition));
    }

    /** Changes one field of the edition record, e.g. setEdition("no", "2.0"). */
    public synchronized void setEdition(String field, String value) {
        edition.put(field, value);
    }

    // ---- helpers ----

    public static String random(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(RND.nextInt(32)));
        return sb.toString();
    }

    /** A data file, by its path below the data folder ("recruit/people.json"). */
    static String read(String name) {
        try {
            return new String(Files.readAllBytes(new File(DATA_DIR, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_DIR + "/" + name
                    + " (working directory must be the project root)", e);
        }
    }
}
