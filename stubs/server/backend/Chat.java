/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the chat side: notices, chat partners' profiles, reports.
 * Notices are seeded from data/chat/notices.json: "talent" ones (jobs of bosses) are listed to talents (utype 0), "boss"
 * ones (résumés of talents) to bosses (utype 1); each goes to everyone ("to" empty) or to one user (his userno), never
 * to its sender ("from"). mtype "1" is news (a new job or talent), "2" someone interested in the user. Chat users are
 * the users' chat names (hxUname as talent, hxbossUname as boss). Reports are kept in memory.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Chat {
    private static JSONObject notices;
    private static final List<JSONObject> reports = new ArrayList<>();

    static void register() {
        Backend.on("MsgPushCount", Chat::count);
        Backend.on("MsgPushUserList", p -> list(p, "0"));
        Backend.on("MsgPushBossList", p -> list(p, "1"));
        Backend.on("GetInfoByHX", Chat::infoByHx);
        Backend.on("addMsgReport.aspx", Chat::report);
    }

    /** The reports received so far, oldest first. */
    public static synchronized List<JSONObject> reports() { return new ArrayList<>(reports); }

    /** The notices the user gets in the role utype ("0" talent, "1" boss) with the given mtype (null: all). */
    private static synchronized List<JSONObject> notices(JSONObject user, String utype, String mtype) {
        if (!utype.equals("0") && !utype.equals("1")) throw new Backend.Fail("参数错误");
        if (notices == null) {
            try {
                notices = JSON.parseObject(new String(Files.readAllBytes(Paths.get(Store.DATA_DIR, "chat", "notices.json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JSONArray all = notices.getJSONArray(utype.equals("0") ? "talent" : "boss");
        String no = user.getString("userno");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject n = all.getJSONObject(i);
            if (n.getString("from").equals(no) || !(n.getString("to").isEmpty() || n.getString("to").equals(no))) continue;
            if (mtype == null || mtype.equals(n.getString("mtype"))) out.add(n);
        }
        return out;
    }

    static Object count(Backend.Params p) {
        JSONObject user = p.user();
        String utype = p.need("utype");
        JSONObject count = new JSONObject(true);
        count.put("NewCount", String.valueOf(notices(user, utype, "1").size()));
        count.put("CollectionCount", String.valueOf(notices(user, utype, "2").size()));
        return count;
    }

    /** type "0" all, "1" news, "2" interested in me; pageindex from 1. */
    static Object list(Backend.Params p, String utype) {
        JSONObject user = p.user();
        if (!utype.equals(p.need("utype"))) throw new Backend.Fail("参数错误");
        String type = p.need("type");
        if (!type.matches("[012]") || !p.need("pageindex").matches("[1-9]\\d{0,5}") || !p.need("pagesize").matches("[1-9]\\d{0,5}")) throw new Backend.Fail("参数错误");
        List<JSONObject> all = notices(user, utype, type.equals("0") ? null : type);
        int size = Integer.parseInt(p.get("pagesize")), from = (Integer.parseInt(p.get("pageindex")) - 1) * size;
        JSONArray page = new JSONArray();
        for (JSONObject n : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            JSONObject v = new JSONObject(true);
            v.putAll(n);
            v.remove("from");
            v.remove("to");
            page.add(v);
        }
        return page;
    }

    /** The profiles of the known chat names in hxidlist ("a,b,c"); unknown names are left out. */
    static Object infoByHx(Backend.Params p) {
        p.user();
        JSONArray out = new JSONArray();
        for (String hx : p.need("hxidlist").split(",")) {
            JSONObject u = hx.isEmpty() ? null : Backend.store().userByHx(hx);
            if (u == null) continue;
            JSONObject v = new JSONObject(true);
            v.put("hxUname", hx);
            v.put("uid", u.getString("userno"));
            v.put("mUName", u.getString("mName"));
            v.put("mName", u.getString("mName"));
            v.put("mHeadIco", u.getString("mHeadIco"));
            v.put("companyName", hx.equals(u.getString("hxbossUname")) ? u.getString("bossCompanyName") : "");
            out.add(v);
        }
        return out;
    }

    /** utype/objutype "2" boss, "1" talent; objuid is the reported user's chat name in that role. */
    static Object report(Backend.Params p) {
        JSONObject user = p.user();
        String utype = p.need("utype"), objutype = p.need("objutype"), objuid = p.need("objuid"), contain = p.need("contain");
        if (!utype.matches("[12]") || !objutype.matches("[12]")) throw new Backend.Fail("参数错误");
        JSONObject obj = Backend.store().userByHx(objuid);
        if (obj == null || !objuid.equals(obj.getString(objutype.equals("2") ? "hxbossUname" : "hxUname"))) throw new Backend.Fail("举报对象不存在");
        if (obj == user) throw new Backend.Fail("不能举报自己");
        JSONObject r = new JSONObject(true);
        r.put("userno", user.getString("userno"));
        r.put("utype", utype);
        r.put("objuserno", obj.getString("userno"));
        r.put("objutype", objutype);
        r.put("contain", contain);
        synchronized (Chat.class) {
            reports.add(r);
        }
        return null;
    }
}
