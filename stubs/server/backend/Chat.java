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
        if (notices == null) notices = JSON.parseObject(Store.read("chat/notices.json"));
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
        return Backend.obj("NewCount", String.valueOf(notices(user, utype, "1").size()), "CollectionCount", String.valueOf(notices(user, utype, "2").size()));
    }

    /** type "0" all, "1" news, "2" interested in me; pageindex from 1. */
    static Object list(Backend.Params p, String utype) {
        JSONObject user = p.user();
        if (!utype.equals(p.need("utype"))) throw new Backend.Fail("参数错误");
        String type = p.need("type");
        if (!type.matches("[012]")) throw new Backend.Fail("参数错误");
        JSONArray page = new JSONArray();
        for (JSONObject n : Backend.page(notices(user, utype, type.equals("0") ? null : type), p)) {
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
            out.add(Backend.obj("hxUname", hx, "uid", u.getString("userno"), "mUName", u.getString("mName"), "mName", u.getString("mName"),
                    "mHeadIco", u.getString("mHeadIco"), "companyName", hx.equals(u.getString("hxbossUname")) ? u.getString("bossCompanyName") : ""));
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
        synchronized (Chat.class) {
            reports.add(Backend.obj("userno", user.getString("userno"), "utype", utype, "objuserno", obj.getString("userno"), "objutype", objutype, "contain", contain));
        }
        return null;
    }
}
