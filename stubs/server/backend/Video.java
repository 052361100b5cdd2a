/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the video courses, VIP membership and the events (votes, enrolment, invitations, exchanges).
 * State is seeded from stubs/server/data/video/videos.json and acts.json: free videos, VIP masters
 * with their photos and videos, ads, the VIP offer, and the events with their vote candidates,
 * course, gift products and the friends each user invited (each invite earns its InviteInt points).
 * Collections, votes, orders and exchanges are kept in memory; reset() reloads the seed.
 * A payment happens outside the app's server: notifyPaid(order) is what the payment provider's
 * notice does (a paid VIP order makes its user a member).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import backend.Backend.Fail;
import backend.Backend.Params;

import static backend.Backend.find;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.pick;

public class Video {

    private static JSONObject videos, acts;
    private static final Set<String> collected = new HashSet<>();  // userno + "/" + video id
    private static final Set<String> voted = new HashSet<>();      // userno + "/" + event id
    private static final Map<String, JSONObject> orders = new LinkedHashMap<>(); // orderNo and prepay id -> order
    private static final Map<String, Integer> spent = new LinkedHashMap<>(); // userno + "/" + event id -> points
    private static final AtomicLong serial = new AtomicLong(System.currentTimeMillis() / 1000);

    static void register() {
        reset();
        Backend.on("getAllVideo", Video::allVideo);
        Backend.on("getVipMaster", Video::vipMaster);
        Backend.on("GetVideoListAds", p -> videos.getJSONArray("videoListAds"));
        Backend.on("GetVipListAds", p -> videos.getJSONArray("vipListAds"));
        Backend.on("getVideoInfo", p -> "1".equals(p.need("vtype")) ? videoInfo(p, free(p.need("id")), "0") : videoInfo(p, masterVideo(p.need("id")), "1"));
        Backend.on("getVipVideoInfo", p -> videoInfo(p, masterVideo(p.need("id")), "1"));
        Backend.on("AddVideoViewCount", Video::addViewCount);
        Backend.on("collection", Video::collection);
        Backend.on("memberCollectionVideo", Video::collectedVideos);
        Backend.on("getVipMasterVideo", Video::masterVideos);
        Backend.on("getMasterInfo", Video::masterInfo);
        Backend.on("getMasterAbout", Video::masterAbout);
        Backend.on("getVipAds", p -> videos.getJSONArray("vipAds"));
        Backend.on("getVipInfo", p -> obj("Title", videos.getString("vipTitle"), "Remark", videos.getString("vipRemark"), "VipPrice", videos.getString("vipPrice")));
        Backend.on("createVipOrder", Video::createVipOrder);
        Backend.on("getActivitysList", Video::activities);
        Backend.on("ativityVoteList", Video::votePage);
        Backend.on("addActivityVoteLog", Video::vote);
        Backend.on("getEnrollInfo", p -> pick(act(p.need("eid"), 2).getJSONObject("enroll"), "actEnrollTitle", "actEnrollMemo", "actEnrollLogo", "actEnrollImg", "actEnrollPrice"));
        Backend.on("CourseInfo", Video::coursePage);
        Backend.on("addEnrollInfo", Video::enroll);
        Backend.on("getTopInfo", Video::topInfo);
        Backend.on("getBannerList", p -> acts.getJSONArray("banners"));
        Backend.on("getInviteExchangeProducts", p -> page(act(p.need("eid"), 3).getJSONArray("products"), p));
        Backend.on("InviteProductInfo", Video::productPage);
        Backend.on("InviteRules", p -> html(act(p.need("actid"), 3).getString("actTitle"), act(p.need("actid"), 3).getString("rules")));
        Backend.on("addActivityInviteExchangeLog", Video::exchange);
        Backend.on("getActivityInviteLog", p -> page(invites(p.user(), act(p.need("eid"), 3)), p));
    }

    /** Reloads the seed data and forgets collections, votes, orders and exchanges. */
    public static synchronized void reset() {
        videos = read("videos.json");
        acts = read("acts.json");
        collected.clear();
        voted.clear();
        orders.clear();
        spent.clear();
    }

    /** The payment provider's notice that an order (by orderNo or prepay id) was paid. */
    public static synchronized void notifyPaid(String order) {
        JSONObject o = orders.get(order);
        if (o == null) throw new IllegalArgumentException("no order " + order);
        o.put("paid", true);
        if ("vip".equals(o.getString("kind"))) Backend.store().user(o.getString("phone")).put("mVIP", "1");
    }

    /** The order (by orderNo or prepay id), or null: {kind, phone, amount (yuan), paid, ...}. */
    public static synchronized JSONObject order(String order) {
        return orders.get(order);
    }

    // ---- videos ----

    static synchronized Object allVideo(Params p) {
        String type = p.need("type");
        JSONArray list = new JSONArray();
        for (Object o : videos.getJSONArray("videos")) {
            JSONObject v = (JSONObject) o;
            if (type.equals("0") || type.equals(v.getString("category"))) {
                list.add(pick(v, "videoId", "videoImg", "videoTitle", "videoAuther", "videoTag", "videoTagColor", "videoRemark", "videoNewTag", "videoType"));
            }
        }
        return page(list, p);
    }

    static synchronized Object vipMaster(Params p) {
        if (!"1".equals(p.user().getString("mVIP"))) throw new Fail("未开通vip");
        JSONArray list = new JSONArray();
        for (Object o : videos.getJSONArray("masters")) {
            JSONObject m = (JSONObject) o;
            list.add(obj("vId", m.getString("id"), "vImg", m.getString("img"), "vName", m.getString("name"), "vEnName", m.getString("enname")));
        }
        return page(list, p);
    }

    static synchronized Object videoInfo(Params p, JSONObject v, String isVip) {
        JSONObject info = pick(v, "vtID", "vTypeContent", "vorigin", "vContent", "vRemark");
        info.put("videoid", v.getString("videoId"));
        info.put("vTitle", v.getString("videoTitle"));
        info.put("vimg", v.getString("videoImg"));
        info.put("isVip", isVip);
        info.put("isCollect", isCollect(p.user(), v.getString("videoId")));
        return info;
    }

    static synchronized Object addViewCount(Params p) {
        JSONObject v = "1".equals(p.need("vtype")) ? masterVideo(p.need("vid")) : video(p.need("vid"));
        p.user();
        v.put("views", v.getIntValue("views") + 1);
        return null;
    }

    static synchronized Object collection(Params p) {
        JSONObject u = p.user();
        if (!"1".equals(p.need("jobtype"))) return Recruit.collection(p);
        String id = video(p.need("jobid")).getString("videoId"), key = u.getString("userno") + "/" + id;
        switch (p.need("deltype")) {
            case "1":
                if (!collected.add(key)) throw new Fail("已收藏");
                return null;
            case "0":
                if (!collected.remove(key)) throw new Fail("未收藏");
                return null;
            default:
                throw new Fail("参数错误");
        }
    }

    /** 我的收藏: the user's collected videos, free ones first, then the masters'. */
    static synchronized Object collectedVideos(Params p) {
        JSONObject u = p.user();
        JSONArray list = new JSONArray();
        for (Object o : videos.getJSONArray("videos")) {
            JSONObject v = (JSONObject) o;
            if ("1".equals(isCollect(u, v.getString("videoId")))) {
                list.add(obj("videoId", v.getString("videoId"), "videoType", "1", "masterImg", v.getString("videoImg"), "videoTitle", v.getString("videoTitle"),
                        "masterName", v.getString("videoAuther"), "videoCategory", v.getString("videoTag"), "videotagcolor", v.getString("videoTagColor"), "videoRemark", v.getString("videoRemark")));
            }
        }
        for (Object m : videos.getJSONArray("masters")) {
            for (Object o : ((JSONObject) m).getJSONArray("videos")) {
                JSONObject v = (JSONObject) o;
                if ("1".equals(isCollect(u, v.getString("videoId")))) {
                    list.add(obj("videoId", v.getString("videoId"), "videoType", "2", "masterImg", v.getString("videoImg"), "videoTitle", v.getString("videoTitle"),
                            "masterName", ((JSONObject) m).getString("name"), "videoCategory", v.getString("vTypeContent"), "videotagcolor", "", "videoRemark", ""));
                }
            }
        }
        return page(list, p);
    }

    static synchronized Object masterVideos(Params p) {
        JSONObject u = p.user(), m = master(p.need("id"));
        JSONArray list = new JSONArray();
        for (Object o : m.getJSONArray("videos")) {
            JSONObject v = (JSONObject) o;
            list.add(obj("vId", v.getString("videoId"), "vName", v.getString("videoTitle"), "vImg", v.getString("videoImg"),
                    "vRemark", v.getString("vTypeContent"), "isCollect", isCollect(u, v.getString("videoId"))));
        }
        return obj("Master", obj("mImg", m.getString("headIco"), "mlTitle", m.getString("name"), "mName", m.getString("enname"), "mTitle", m.getString("title")),
                "Video", page(list, p));
    }

    static synchronized Object masterInfo(Params p) {
        p.user();
        return pick(master(p.need("id")), "enname", "headIco", "name", "title", "ImgBanner", "Remark", "remarkimg");
    }

    static synchronized Object masterAbout(Params p) {
        JSONObject u = p.user(), m = master(p.need("id"));
        JSONArray list = new JSONArray();
        for (Object o : m.getJSONArray("videos")) {
            JSONObject v = (JSONObject) o;
            list.add(obj("videoId", v.getString("videoId"), "videoTitle", v.getString("videoTitle"), "videoImg", v.getString("videoImg"),
                    "isCollect", isCollect(u, v.getString("videoId"))));
        }
        return obj("Img", m.getJSONArray("imgs"), "Video", list);
    }

    static synchronized Object createVipOrder(Params p) {
        JSONObject u = p.user();
        String price = p.need("price"), paytype = p.need("paytype");
        if (!"0".equals(p.need("videotype"))) throw new Fail("参数错误");
        if (!price.equals(String.valueOf(Math.round(Double.parseDouble(videos.getString("vipPrice")) * 100)))) throw new Fail("价格错误");
        return order(obj("kind", "vip", "phone", u.getString("phone"), "amount", videos.getString("vipPrice")), paytype);
    }

    // ---- events ----

    static synchronized Object activities(Params p) {
        p.user();
        JSONArray list = new JSONArray();
        for (Object o : acts.getJSONArray("acts")) {
            list.add(pick((JSONObject) o, "actId", "actType", "actTitle", "actRemark", "actImg", "actCreateDate", "actOrigin"));
        }
        return page(list, p);
    }

    /** The vote page: each candidate with its votes and a link that asks the app to vote for it. */
    static synchronized Object votePage(Params p) {
        String did = p.need("did"), eid = p.need("eid");
        JSONObject a = act(eid, 1);
        StringBuilder body = new StringBuilder("<ul>");
        for (Object o : a.getJSONArray("candidates")) {
            JSONObject c = (JSONObject) o;
            body.append("<li>").append(c.getString("name")).append(" ").append(c.getIntValue("votes")).append("票 <a href=\"ativityVoteList?did=")
                    .append(did).append("&eid=").append(eid).append("&back=h&void=").append(c.getString("pid")).append("\">投票</a></li>");
        }
        return html(a.getString("actTitle"), body.append("</ul>").toString());
    }

    static synchronized Object vote(Params p) {
        JSONObject u = p.user(), a = act(p.need("eid"), 1), c = find(a.getJSONArray("candidates"), "pid", p.need("pid"), "选手不存在");
        if (!voted.add(u.getString("userno") + "/" + a.getString("actId"))) throw new Fail("您已经投过票了");
        c.put("votes", c.getIntValue("votes") + 1);
        return null;
    }

    /** The course page: the course and a button that opens the app's enrolment (window.android). */
    static synchronized Object coursePage(Params p) {
        JSONObject e = act(p.need("actid"), 2).getJSONObject("enroll");
        return html(e.getString("actEnrollTitle"), e.getString("course") + "<button onclick=\"window.android.onClickDemo()\">我要报名</button>");
    }

    static synchronized Object enroll(Params p) {
        JSONObject u = p.user(), e = act(p.need("aid"), 2).getJSONObject("enroll");
        String name = p.need("name"), phone = p.need("phone"), company = p.need("company"), paytype = p.need("paytype");
        Backend.checkPhone(phone);
        int num;
        try {
            num = Integer.parseInt(p.need("num"));
        } catch (NumberFormatException ex) {
            num = 0;
        }
        if (num < 1) throw new Fail("请选择报名人数");
        double amount = Double.parseDouble(e.getString("actEnrollPrice")) * num;
        return order(obj("kind", "enroll", "phone", u.getString("phone"), "amount", String.format("%.2f", amount), "aid", p.get("aid"),
                "name", name, "mobile", phone, "company", company, "num", num), paytype);
    }

    static synchronized Object topInfo(Params p) {
        JSONObject u = p.user(), a = act(p.need("eid"), 3);
        JSONArray invites = invites(u, a);
        return obj("uImg", u.getString("mHeadIco"), "uName", u.getString("mName"), "uInviteCount", String.valueOf(invites.size()),
                "mCurrentPrice", String.valueOf(points(u, a)));
    }

    static synchronized Object productPage(Params p) {
        JSONObject pro = find(act(p.need("actid"), 3).getJSONArray("products"), "pId", p.need("pid"), "产品不存在");
        return html(pro.getString("proTitle"), "<p>" + pro.getString("proMemo") + "</p><p>" + pro.getString("proPrice") + "积分</p>");
    }

    /** Exchanges points for products: content is [{pid, num, score}]; the products' own prices count. */
    static synchronized Object exchange(Params p) {
        JSONObject u = p.user(), a = act(p.need("eid"), 3);
        String content = p.need("content");
        p.need("name");
        Backend.checkPhone(p.need("phone"));
        p.need("address");
        int total = 0;
        for (Object o : JSON.parseArray(content)) {
            JSONObject line = (JSONObject) o;
            int num = line.getIntValue("num");
            if (num < 1) throw new Fail("参数错误");
            total += num * find(a.getJSONArray("products"), "pId", line.getString("pid"), "产品不存在").getIntValue("proPrice");
        }
        if (total == 0) throw new Fail("请选择要兑换产品");
        if (total > points(u, a)) throw new Fail("积分不足");
        spent.merge(u.getString("userno") + "/" + a.getString("actId"), total, Integer::sum);
        return null;
    }

    // ---- helpers ----

    private static JSONArray invites(JSONObject u, JSONObject a) {
        JSONArray list = new JSONArray();
        for (Object o : a.getJSONArray("invites")) {
            JSONObject i = (JSONObject) o;
            if (i.getString("userno").equals(u.getString("userno"))) list.add(pick(i, "InvitePhone", "InviteInt", "CreateDate"));
        }
        return list;
    }

    /** Points earned by the user's invites for the event, less those exchanged. */
    private static int points(JSONObject u, JSONObject a) {
        int sum = 0;
        for (Object o : invites(u, a)) sum += ((JSONObject) o).getIntValue("InviteInt");
        return sum - spent.getOrDefault(u.getString("userno") + "/" + a.getString("actId"), 0);
    }

    /** Records an unpaid order; answers its orderNo, and for WeChat (paytype 1) its prepay id. */
    private static JSONObject order(JSONObject o, String paytype) {
        if (!paytype.equals("0") && !paytype.equals("1")) throw new Fail("参数错误");
        String no = "VO" + serial.incrementAndGet();
        o.put("orderNo", no);
        o.put("paid", false);
        orders.put(no, o);
        JSONObject answer = obj("orderNo", no);
        if (paytype.equals("1")) {
            String prepay = "wx" + Store.random(20);
            orders.put(prepay, o);
            answer.put("Prepay", prepay);
        }
        return answer;
    }

    private static String isCollect(JSONObject u, String videoId) {
        return collected.contains(u.getString("userno") + "/" + videoId) ? "1" : "0";
    }

    private static JSONObject free(String id) {
        JSONObject v = find(videos.getJSONArray("videos"), "videoId", id, "视频不存在");
        if (!"1".equals(v.getString("videoType"))) throw new Fail("视频不存在");
        return v;
    }

    private static JSONObject masterVideo(String id) {
        for (Object o : videos.getJSONArray("masters")) {
            for (Object v : ((JSONObject) o).getJSONArray("videos")) {
                if (id.equals(((JSONObject) v).getString("videoId"))) return (JSONObject) v;
            }
        }
        throw new Fail("视频不存在");
    }

    /** A free or a master's video. */
    private static JSONObject video(String id) {
        try {
            return free(id);
        } catch (Fail f) {
            return masterVideo(id);
        }
    }

    private static JSONObject master(String id) {
        return find(videos.getJSONArray("masters"), "id", id, "大师不存在");
    }

    private static JSONObject act(String id, int type) {
        JSONObject a = find(acts.getJSONArray("acts"), "actId", id, "活动不存在");
        if (a.getIntValue("actType") != type) throw new Fail("活动不存在");
        return a;
    }

    static Backend.Page html(String title, String body) {
        return new Backend.Page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    private static JSONObject read(String name) {
        return JSON.parseObject(Store.read("video/" + name), Feature.OrderedField);
    }
}
