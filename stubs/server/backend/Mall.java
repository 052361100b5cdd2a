/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the shopping mall (mall-api.example:8080/tpp/Home/...).
 * Registered by whole path, since names like "login" or "delete" clash with the app's API. The state is
 * seeded from stubs/server/data/mall/*.json (catalogue, regions, home banners, and the seed users' addresses,
 * collections, orders and merchant applications) and lives in memory; reset() reloads it. A mall user is the
 * app user (token "uid" at login) under its userno; it is a merchant ("type" "1") once its settle-in
 * application is approved. In the category "懒人开业" the third-level entries are opening packages: their
 * cate_id is the package's goods_id. A feedback upload (imgPosition "proposalimg") is kept with its text
 * and picture url. The category ad pages (the url each category names) are made from the category; the
 * mall's static H5 pages are files of the data folder (see Backend).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.Backend.find;
import static backend.Backend.pick;

public class Mall {
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    private static JSONObject regions, home;
    private static JSONArray categories, stores, goods;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    private static JSONArray applications, addresses, collections, orders, cart;
    private static int lastId;
    /** The feedback sent: its text ("context") and its picture's url, if any. */
    public static JSONArray feedback;

    static void register() {
        reset();
        on("Login/login", Mall::login);
        on("my/personal", p -> current(user(p, "userid")));
        on("Index/banner", p -> home);
        on("Index/recommend", Mall::recommend);
        on("Index/selling", p -> list(goods, g -> g.getBooleanValue("selling"), Mall::summary));
        on("Index/hot", p -> list(regions.getJSONArray("regions"), r -> regions.getJSONArray("hot").contains(r.getString("region_id")), Mall::region));
        on("Index/search", Mall::search);
        on("Gcategory/gcategory", p -> list(categories, c -> true, c -> pick(c, "cate_id", "cate_name")));
        on("Gcategory/gcategory3", Mall::category);
        on("Gcategory/goods", p -> goodsWhere("cate_id", p.need("cateid")));
        on("Gcategory/brand", p -> goodsWhere("brand", p.need("brand")));
        on("Goods/goods", Mall::goodsDetail);
        on("Goods/evaluate", Mall::evaluate);
        on("Goods/spec", p -> list(goods(p.need("goodsid")).getJSONArray("specs"), s -> true, s -> s));
        on("Store/index", Mall::storeIndex);
        on("Store/goods", p -> storeGoods(store(p.need("storeid")), g -> p.need("cateid").equals(g.getString("store_cate"))));
        on("Store/search", p -> storeGoods(store(p.need("soried")), g -> g.getString("goods_name").contains(str(p.get("goodsname")))));
        on("Collection/add", Mall::collect);
        on("Collection/select", Mall::collections);
        on("Collection/delete", Mall::uncollect);
        on("Cart/add", Mall::cartAdd);
        on("Cart/cart", Mall::cart);
        on("Cart/save", Mall::cartSave);
        on("Cart/delete", Mall::cartDelete);
        on("Cart/submit", Mall::submit);
        on("Address/address", Mall::addresses);
        on("Address/region", Mall::regionChildren);
        on("Address/add", p -> saveAddress(p, null));
        on("Address/save", p -> saveAddress(p, address(p.need("addrid"))));
        on("Address/moren", p -> setDefault(address(p.need("addrid"))));
        on("Address/delete", Mall::deleteAddress);
        on("Order/order", p -> ordersOf(user(p, "userid").getString("userid"), p.get("status"), "buyer", "buyer_deleted"));
        on("my/bought", p -> ordersOf(user(p, "userid").getString("userid"), "40", "buyer", "buyer_deleted"));
        on("Order/delete", p -> orderStep(order(p.need("orderid")), "0,40", "buyer_deleted", "该订单不能删除"));
        on("Order/quxiao", p -> orderStep(buyerOrder(p), "11", "0", "该订单不能取消"));
        on("Order/confirm", p -> orderStep(order(p.need("orderid")), "30", "40", "该订单不能确认收货"));
        on("Order/norefund", p -> orderStep(buyerOrder(p), "1", null, "该订单没有退款申请"));
        on("Order/details", Mall::orderDetails);
        on("Order/extend", Mall::extend);
        on("Business/business", Mall::business);
        on("My/apply", Mall::apply);
        on("Business/status", p -> ordersOf(merchant(p.need("sellerid")), p.need("status"), "seller", "seller_deleted"));
        on("Business/delete", p -> orderStep(order(p.need("orderId")), "40", "seller_deleted", "只能删除已完成的订单"));
        on("Business/buyer", p -> pick(order(p.need("orderId")).getJSONObject("address"), "consignee", "phone_mob"));
        on("Upload/upload", Mall::upload);
        for (Object c : categories) {
            String id = ((JSONObject) c).getString("cate_id");
            Backend.on(((JSONObject) c).getString("url").replaceFirst("http://[^/]+/", ""), p -> adPage(id));
        }
    }

    /**
     * Every mall handler runs while holding the Mall.class lock, so requests never change the
     * shared arrays or lastId at the same time; adPage, reset and review are static synchronized,
     * so they take the same lock.
     */
    private static void on(String path, Function<Backend.Params, Object> handler) {
        Backend.on("tpp/Home/" + path, p -> {
            synchronized (Mall.class) {
                return handler.apply(p);
            }
        });
    }

    /** Reloads the seed data: catalogue, regions, banners, and the seed users' mall records. */
    public static synchronized void reset() {
        regions = JSON.parseObject(read("regions.json"));
        home = JSON.parseObject(read("home.json"));
        categories = JSON.parseArray(read("categories.json"));
        stores = JSON.parseArray(read("stores.json"));
        goods = JSON.parseArray(read("goods.json"));
        JSONObject accounts = JSON.parseObject(read("accounts.json"));
        applications = accounts.getJSONArray("applications");
        addresses = accounts.getJSONArray("addresses");
        collections = accounts.getJSONArray("collections");
        orders = new JSONArray();
        cart = new JSONArray();
        feedback = new JSONArray();
        users.clear();
        // lastId is a single counter for order, collection, cart-record and address ids. Because
        // it restarts at 100 on each reset, ids handed out before a reset can be handed out again.
        lastId = 100;
        long now = System.currentTimeMillis();
        for (Object o : accounts.getJSONArray("orders")) {
            JSONObject seed = (JSONObject) o;
            JSONArray lines = new JSONArray();
            for (Object l : seed.getJSONArray("goods")) {
                JSONObject line = (JSONObject) l;
                lines.add(line(goods(line.getString("goods_id")), line.getIntValue("spec"), line.getIntValue("quantity")));
            }
            // Seed orders go through newOrder with a shipping fee of 8 and a time days_ago days
            // back, then take the seed's order_id, status and refund_from. The id that newOrder
            // generated still used up a lastId value, and order_sn keeps that generated id.
            JSONObject order = newOrder(seed.getString("buyer"), store(seed.getString("store_id")), address(seed.getString("addr_id")), lines, 8, now - seed.getIntValue("days_ago") * DAY);
            order.put("order_id", seed.getString("order_id"));
            order.put("status", seed.getString("status"));
            order.put("refund_from", seed.getString("refund_from"));
        }
    }

    /** The platform's decision on a settle-in application: "2" approves, "0" rejects with a reason. */
    public static synchronized void review(String userid, String isAdopt, String reason) {
        JSONObject a = find(applications, "userid", userid, "没有入驻申请");
        a.put("is_adopt", isAdopt);
        a.put("reason", reason);
    }

    // ---- users ----

    private static Object login(Backend.Params p) {
        JSONObject appUser = Backend.store().userByToken(p.need("uid"));
        if (appUser == null) throw new Backend.Fail("请先登录");
        String id = appUser.getString("userno");
        JSONObject u = users.computeIfAbsent(id, k -> new JSONObject(true).fluentPut("userid", k));
        u.put("nickname", appUser.getString("mName"));
        u.put("portrait", appUser.getString("mHeadIco"));
        return user(id);
    }

    private static JSONObject user(Backend.Params p, String param) {
        return user(p.need(param));
    }

    private static JSONObject user(String id) {
        JSONObject u = users.get(id);
        if (u == null) throw new Backend.Fail("用户不存在");
        JSONObject a = application(id);
        // type is worked out again on every lookup from the current application, so an approval
        // through review() shows from the user's next call on.
        u.put("type", a != null && "2".equals(a.getString("is_adopt")) ? "1" : "0");
        return u;
    }

    /** The mall user with the app user's current name and avatar. */
    private static JSONObject current(JSONObject u) {
        JSONObject app = Backend.store().userByNo(u.getString("userid"));
        return u.fluentPut("nickname", app.getString("mName")).fluentPut("portrait", app.getString("mHeadIco"));
    }

    private static JSONObject application(String userid) {
        return first(applications, a -> userid.equals(a.getString("userid")));
    }

    private static String merchant(String userid) {
        if (!"1".equals(user(userid).getString("type"))) throw new Backend.Fail("您还不是入驻商家");
        return userid;
    }

    // ---- catalogue ----

    private static JSONObject goods(String id) {
        return find(goods, "goods_id", id, "商品不存在");
    }

    private static JSONObject store(String id) {
        return find(stores, "store_id", id, "店铺不存在");
    }

    private static JSONObject summary(JSONObject g) {
        return pick(g, "goods_id", "default_image", "brand", "goods_name", "price");
    }

    private static JSONObject region(JSONObject r) {
        return pick(r, "region_id", "region_name");
    }

    private static JSONObject regionById(String id) {
        return first(regions.getJSONArray("regions"), r -> r.getString("region_id").equals(id));
    }

    /** True when region id is the region at, or a region above, the store's city. */
    private static boolean inRegion(JSONObject store, String id) {
        for (JSONObject r = regionById(store.getString("region_id")); r != null; r = regionById(r.getString("parent"))) {
            if (r.getString("region_id").equals(id)) return true;
        }
        return false;
    }

    private static int stock(JSONObject g) {
        JSONArray specs = g.getJSONArray("specs");
        if (specs.isEmpty()) return g.getIntValue("stock");
        int n = 0;
        for (Object s : specs) n += ((JSONObject) s).getIntValue("stock");
        return n;
    }

    private static Object recommend(Backend.Params p) {
        List<JSONObject> hot = new ArrayList<>(goods.toJavaList(JSONObject.class));
        hot.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales")).reversed());
        JSONObject r = new JSONObject(true);
        if (!goods.isEmpty()) {
            r.put("home_theme_one", list(goods, g -> g.getBooleanValue("new"), g -> pick(g, "goods_id", "default_image")));
            r.put("home_theme_two", list(hot.subList(0, Math.min(5, hot.size())), g -> true, g -> pick(g, "goods_id", "default_image")));
        }
        return r;
    }

    private static Object search(Backend.Params p) {
        String type = p.need("type");
        if ("2".equals(type)) {
            String name = p.need("storename");
            return list(stores, s -> s.getString("store_name").contains(name), s -> {
                JSONArray preview = storeGoods(s, g -> true);
                JSONObject r = pick(s, "store_id", "store_name", "certification");
                r.put("shuliang", String.valueOf(preview.size()));
                r.put("goodslist", new JSONArray(preview.subList(0, Math.min(3, preview.size()))));
                return r;
            });
        }
        if (!"1".equals(type)) throw new Backend.Fail("搜索类型错误");
        String word = p.need("goodsname"), region = str(p.get("regionname")), sort = str(p.get("paixu"));
        JSONArray found = list(goods, g -> (g.getString("goods_name").contains(word) || g.getString("brand").contains(word))
                && (region.isEmpty() || inRegion(store(g.getString("store_id")), region)), Mall::summary);
        if (!sort.isEmpty()) {
            Comparator<Object> byPrice = Comparator.comparingDouble(g -> ((JSONObject) g).getDoubleValue("price"));
            found.sort("1".equals(sort) ? byPrice.reversed() : byPrice);
        }
        return found;
    }

    private static Object category(Backend.Params p) {
        JSONObject c = find(categories, "cate_id", p.need("cateid"), "分类不存在");
        JSONObject r = pick(c, "banner_url", "url", "two");
        r.put("brand", c.getJSONArray("brands"));
        return r;
    }

    /** A category's ad page (the url the category names): its banner, brands and sub-categories. */
    private static synchronized Object adPage(String id) {
        JSONObject c = find(categories, "cate_id", id, "分类不存在");
        StringBuilder body = new StringBuilder("<img src=\"" + c.getString("banner_url") + "\">");
        for (Object b : c.getJSONArray("brands")) body.append("<p>").append(((JSONObject) b).getString("brand_name")).append("</p>");
        for (Object t : c.getJSONArray("two")) body.append("<p>").append(((JSONObject) t).getString("cate_name")).append("</p>");
        return Video.html(c.getString("cate_name"), body.toString());
    }

    private static JSONArray goodsWhere(String field, String value) {
        return list(goods, g -> value.equals(g.getString(field)), Mall::summary);
    }

    private static JSONArray storeGoods(JSONObject store, Predicate<JSONObject> which) {
        return list(goods, g -> store.getString("store_id").equals(g.getString("store_id")) && which.test(g), Mall::summary);
    }

    private static Object goodsDetail(Backend.Params p) {
        JSONObject g = goods(p.need("goodsid")), s = store(g.getString("store_id"));
        String userid = user(p, "userid").getString("userid");
        JSONObject r = pick(g, "goods_id", "goods_name", "default_image", "description", "brand", "price", "store_id");
        r.putAll(pick(s, "store_name", "store_logo", "tel", "certification"));
        r.put("stock", String.valueOf(stock(g)));
        JSONObject city = regionById(s.getString("region_id"));
        r.put("address", regionById(city.getString("parent")).getString("region_name") + " " + city.getString("region_name"));
        JSONObject c = collection(userid, "goods", g.getString("goods_id"));
        r.put("item_id", c == null ? "0" : c.getString("item_id"));
        return r;
    }

    private static Object evaluate(Backend.Params p) {
        JSONArray comments = goods(p.need("goodsid")).getJSONArray("comments");
        JSONObject r = new JSONObject(true);
        double sum = 0;
        int shaidan = 0;
        for (Object o : comments) {
            sum += ((JSONObject) o).getDoubleValue("score");
            shaidan += ((JSONObject) o).getBooleanValue("img") ? 1 : 0;
        }
        if (!comments.isEmpty()) r.put("average", String.format("%.1f", sum / comments.size()));
        r.put("pinglun", String.valueOf(comments.size()));
        r.put("shaidan", String.valueOf(shaidan));
        r.put("comment", list(comments, c -> true, c -> pick(c, "score", "text")));
        return r;
    }

    private static Object storeIndex(Backend.Params p) {
        JSONObject s = store(p.need("storeid"));
        String userid = user(p, "userid").getString("userid");
        JSONObject r = pick(s, "store_id", "store_name", "certification", "cate", "store_banner");
        r.put("fans", s.getString("fans"));
        r.put("item_id", collection(userid, "store", s.getString("store_id")) == null ? "0" : "1");
        JSONArray featured = new JSONArray();
        for (Object id : s.getJSONArray("featured")) featured.add(pick(goods((String) id), "goods_id", "default_image"));
        r.put("goods", featured);
        return r;
    }

    // ---- collections ----

    private static JSONObject collection(String userid, String type, String id) {
        return first(collections, c -> c.getString("userid").equals(userid) && c.getString("type").equals(type) && c.getString("id").equals(id));
    }

    private static Object collect(Backend.Params p) {
        String userid = user(p, "userid").getString("userid"), type = p.need("type"), id;
        if ("商品".equals(type)) {
            id = goods(p.need("goodsid")).getString("goods_id");
            type = "goods";
        } else if ("商铺".equals(type)) {
            JSONObject s = store(p.need("storeid"));
            id = s.getString("store_id");
            type = "store";
            if (collection(userid, type, id) == null) s.put("fans", s.getIntValue("fans") + 1);
        } else {
            throw new Backend.Fail("收藏类型错误");
        }
        if (collection(userid, type, id) != null) throw new Backend.Fail("已经收藏过了");
        JSONObject c = new JSONObject(true).fluentPut("item_id", String.valueOf(++lastId)).fluentPut("userid", userid).fluentPut("type", type).fluentPut("id", id);
        collections.add(c);
        return c.getString("item_id");
    }

    private static Object collections(Backend.Params p) {
        String userid = user(p, "userid").getString("userid"), type = p.need("type");
        return list(collections, c -> c.getString("userid").equals(userid) && c.getString("type").equals(type), c -> {
            JSONObject r = new JSONObject(true).fluentPut("item_id", c.getString("item_id"));
            if ("store".equals(type)) {
                r.putAll(pick(store(c.getString("id")), "store_name", "store_logo", "certification"));
            } else {
                JSONObject g = goods(c.getString("id"));
                JSONArray specs = g.getJSONArray("specs");
                r.putAll(pick(g, "goods_name", "default_image", "price"));
                r.putAll(specs.isEmpty() ? new JSONObject().fluentPut("spec_1", "").fluentPut("spec_2", "") : pick(specs.getJSONObject(0), "spec_1", "spec_2"));
            }
            return r;
        });
    }

    private static Object uncollect(Backend.Params p) {
        String userid = user(p, "userid").getString("userid"), type = p.need("type"), item = p.need("item_id");
        JSONObject c = first(collections, x -> x.getString("item_id").equals(item) && x.getString("userid").equals(userid) && x.getString("type").equals(type));
        if (c == null) throw new Backend.Fail("收藏不存在");
        collections.remove(c);
        return null;
    }

    // ---- cart ----

    /** The spec index of goods g named spec1/spec2 (-1: the goods has no specs). */
    private static int spec(JSONObject g, String spec1, String spec2) {
        JSONArray specs = g.getJSONArray("specs");
        if (specs.isEmpty()) return -1;
        if (str(spec1).isEmpty()) throw new Backend.Fail("请选择规格");
        for (int i = 0; i < specs.size(); i++) {
            JSONObject s = specs.getJSONObject(i);
            if (s.getString("spec_1").equals(spec1) && s.getString("spec_2").equals(str(spec2))) return i;
        }
        throw new Backend.Fail("规格不存在");
    }

    private static int quantity(String q) {
        try {
            int n = Integer.parseInt(q.trim());
            if (n >= 1) return n;
        } catch (NumberFormatException e) {
            // not a number
        }
        throw new Backend.Fail("数量不能少于1");
    }

    private static void checkStock(JSONObject g, int spec, int quantity) {
        int left = spec < 0 ? g.getIntValue("stock") : g.getJSONArray("specs").getJSONObject(spec).getIntValue("stock");
        if (quantity > left) throw new Backend.Fail("库存不足");
    }

    private static Object cartAdd(Backend.Params p) {
        String userid = user(p, "userid").getString("userid");
        JSONObject g = goods(p.need("goodsid"));
        int spec = spec(g, p.get("spec1"), p.get("spec2")), quantity = quantity(p.need("quantity"));
        JSONObject rec = first(cart, r -> r.getString("userid").equals(userid) && r.getString("goods_id").equals(g.getString("goods_id")) && r.getIntValue("spec") == spec);
        checkStock(g, spec, (rec == null ? 0 : rec.getIntValue("quantity")) + quantity);
        if (rec == null) {
            rec = new JSONObject(true).fluentPut("rec_id", String.valueOf(++lastId)).fluentPut("userid", userid)
                    .fluentPut("goods_id", g.getString("goods_id")).fluentPut("spec", spec).fluentPut("quantity", 0);
            cart.add(rec);
        }
        rec.put("quantity", rec.getIntValue("quantity") + quantity);
        return rec.getString("rec_id");
    }

    private static Object cart(Backend.Params p) {
        String userid = user(p, "userid").getString("userid");
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (Object o : cart) {
            JSONObject rec = (JSONObject) o;
            if (!rec.getString("userid").equals(userid)) continue;
            JSONObject g = goods(rec.getString("goods_id")), line = line(g, rec.getIntValue("spec"), rec.getIntValue("quantity"));
            line.put("rec_id", rec.getString("rec_id"));
            shops.computeIfAbsent(g.getString("store_id"), id -> {
                JSONObject s = store(id);
                return new JSONObject(true).fluentPut("name", s.getString("store_name"))
                        .fluentPut("store", pick(s, "store_id", "store_name")).fluentPut("goodslist", new JSONArray());
            }).getJSONArray("goodslist").add(line);
        }
        return new JSONArray(new ArrayList<>(shops.values()));
    }

    private static JSONObject cartRecord(String recid) {
        return find(cart, "rec_id", recid, "购物车商品不存在");
    }

    private static Object cartSave(Backend.Params p) {
        JSONObject rec = cartRecord(p.need("recid"));
        int quantity = quantity(p.need("quantity"));
        checkStock(goods(rec.getString("goods_id")), rec.getIntValue("spec"), quantity);
        rec.put("quantity", quantity);
        return null;
    }

    private static Object cartDelete(Backend.Params p) {
        List<JSONObject> recs = new ArrayList<>();
        for (String id : p.need("recid").split(",")) {
            if (!id.trim().isEmpty()) recs.add(cartRecord(id.trim()));
        }
        cart.removeAll(recs);
        return null;
    }

    /** An order or cart goods line: the goods with its spec, the spec's price and the quantity. */
    private static JSONObject line(JSONObject g, int spec, int quantity) {
        JSONObject l = pick(g, "goods_id", "brand", "goods_name", "price");
        l.put("goods_image", g.getString("default_image"));
        JSONObject s = spec < 0 ? null : g.getJSONArray("specs").getJSONObject(spec);
        l.put("spec_1", s == null ? "" : s.getString("spec_1"));
        l.put("spec_2", s == null ? "" : s.getString("spec_2"));
        if (s != null) l.put("price", s.getString("price"));
        l.put("quantity", String.valueOf(quantity));
        return l;
    }

    /** Submits the confirmed shops as one order each (the shipping fee goes on the first). */
    private static Object submit(Backend.Params p) {
        String userid = user(p, "userid").getString("userid");
        JSONObject addr = first(addresses, a -> a.getString("addr_id").equals(p.get("addrid")) && a.getString("userid").equals(userid));
        if (addr == null) throw new Backend.Fail("请选择收货地址");
        double fee = Double.parseDouble(p.need("shippingfee"));
        JSONArray shops = JSON.parseArray(p.need("list"));
        List<Object[]> picked = new ArrayList<>(); // {store, lines, [goods, spec, quantity]...}
        List<String> recs = new ArrayList<>();
        for (Object o : shops) {
            JSONObject shop = (JSONObject) o;
            JSONObject s = store(shop.getJSONObject("store").getString("store_id"));
            JSONArray lines = new JSONArray();
            for (Object l : shop.getJSONArray("goodslist")) {
                JSONObject item = (JSONObject) l;
                JSONObject g = goods(item.getString("goods_id"));
                int spec = spec(g, item.getString("spec_1"), item.getString("spec_2")), quantity = quantity(str(item.getString("quantity")));
                checkStock(g, spec, quantity);
                lines.add(line(g, spec, quantity).fluentPut("spec", spec));
                if (item.getString("rec_id") != null) recs.add(item.getString("rec_id"));
            }
            if (!lines.isEmpty()) picked.add(new Object[]{s, lines});
        }
        if (picked.isEmpty()) throw new Backend.Fail("请选择商品");
        JSONArray ids = new JSONArray();
        for (Object[] sl : picked) {
            for (Object l : (JSONArray) sl[1]) {
                JSONObject line = (JSONObject) l, g = goods(line.getString("goods_id"));
                // spec was added to each line only to carry the index over from the first pass,
                // and it is removed before the line is stored in the order. Stock is cut only
                // after every line of every shop has passed checkStock, so a failing line leaves
                // all stock unchanged.
                int spec = (Integer) line.remove("spec"), quantity = line.getIntValue("quantity");
                JSONObject stockOf = spec < 0 ? g : g.getJSONArray("specs").getJSONObject(spec);
                stockOf.put("stock", stockOf.getIntValue("stock") - quantity);
                g.put("sales", g.getIntValue("sales") + quantity);
            }
            ids.add(newOrder(userid, (JSONObject) sl[0], addr, (JSONArray) sl[1], ids.isEmpty() ? fee : 0, System.currentTimeMillis()).getString("order_id"));
        }
        cart.removeIf(r -> recs.contains(((JSONObject) r).getString("rec_id")) && ((JSONObject) r).getString("userid").equals(userid));
        return ids;
    }

    // ---- orders ----

    private static JSONObject newOrder(String buyer, JSONObject store, JSONObject addr, JSONArray lines, double fee, long time) {
        double amount = fee;
        for (Object l : lines) amount += ((JSONObject) l).getDoubleValue("price") * ((JSONObject) l).getIntValue("quantity");
        String id = String.valueOf(++lastId);
        JSONObject o = new JSONObject(true).fluentPut("order_id", id).fluentPut("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date(time)) + id)
                .fluentPut("buyer", buyer).fluentPut("store_id", store.getString("store_id")).fluentPut("seller", store.getString("owner"))
                .fluentPut("status", "11").fluentPut("add_time", time).fluentPut("goods_amount", money(amount)).fluentPut("shipping_fee", money(fee))
                .fluentPut("goodslist", lines).fluentPut("address", pick(addr, "consignee", "phone_mob", "region_name", "address"));
        orders.add(o);
        return o;
    }

    private static JSONObject order(String id) {
        return find(orders, "order_id", id, "订单不存在");
    }

    private static JSONObject buyerOrder(Backend.Params p) {
        JSONObject o = order(p.need("orderid"));
        if (!o.getString("buyer").equals(user(p, "userid").getString("userid"))) throw new Backend.Fail("订单不存在");
        return o;
    }

    /** The orders of a buyer or a seller, newest first, optionally of the statuses listed ("0,1"). */
    private static Object ordersOf(String userid, String status, String role, String deleted) {
        List<String> only = str(status).isEmpty() ? null : Arrays.asList(status.split(","));
        JSONArray r = list(orders, o -> userid.equals(o.getString(role)) && !o.getBooleanValue(deleted) && (only == null || only.contains(o.getString("status"))),
                o -> new JSONObject().fluentPut("orderInfo", orderInfo(o)));
        r.sort(Comparator.comparingLong(o -> -((JSONObject) o).getJSONObject("orderInfo").getLongValue("add_time")));
        return r;
    }

    private static JSONObject orderInfo(JSONObject o) {
        JSONObject r = pick(o, "order_id", "goods_amount", "shipping_fee", "status", "goodslist", "add_time");
        r.put("seller_name", store(o.getString("store_id")).getString("store_name"));
        return r;
    }

    /**
     * Moves an order in one of the statuses from (comma list) on: to a new status, to a deleted mark
     * (a field name ending in "_deleted"), or (null) back to the status before its refund request.
     */
    private static Object orderStep(JSONObject o, String from, String to, String refusal) {
        if (!Arrays.asList(from.split(",")).contains(o.getString("status"))) throw new Backend.Fail(refusal);
        if (to == null) {
            o.put("status", o.getString("refund_from"));
        } else if (to.endsWith("_deleted")) {
            o.put(to, true);
        } else {
            o.put("status", to);
        }
        return null;
    }

    /** Unpaid orders close a day after they were placed; goods count as received 10 days after (3 more when extended). */
    private static long deadline(JSONObject o) {
        // For example, an order placed at time T in status "11" has its deadline at T plus 1 day.
        // In status "30" the deadline is T plus 10 days, or T plus 13 days once extended.
        return o.getLongValue("add_time") + ("11".equals(o.getString("status")) ? DAY : (10 + o.getIntValue("extended") * 3) * DAY);
    }

    private static Object orderDetails(Backend.Params p) {
        JSONObject o = order(p.need("orderid"));
        long left = Math.max(0, deadline(o) - System.currentTimeMillis());
        JSONObject r = new JSONObject(true);
        r.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.getLongValue("add_time"))));
        r.put("count_down", left / DAY + "天" + left % DAY / HOUR + "小时");
        r.put("order", new JSONObject(true).fluentPut("order_sn", o.getString("order_sn")).fluentPut("tel", store(o.getString("store_id")).getString("tel")));
        r.put("address", o.getJSONObject("address"));
        return r;
    }

    private static Object extend(Backend.Params p) {
        JSONObject o = order(p.need("orderid"));
        if (!"30".equals(o.getString("status"))) throw new Backend.Fail("该订单不能延长收货");
        if (o.getIntValue("extended") > 0) throw new Backend.Fail("每个订单只能延长一次");
        o.put("extended", 1);
        return null;
    }

    // ---- addresses and regions ----

    private static JSONObject address(String id) {
        return find(addresses, "addr_id", id, "地址不存在");
    }

    private static Object addresses(Backend.Params p) {
        String userid = user(p, "userid").getString("userid");
        if ("1".equals(p.get("type"))) {
            JSONObject a = first(addresses, x -> x.getString("userid").equals(userid) && "1".equals(x.getString("is_moren")));
            return a == null ? new JSONObject() : a;
        }
        return list(addresses, a -> a.getString("userid").equals(userid), a -> a);
    }

    private static Object regionChildren(Backend.Params p) {
        String id = p.need("regionid");
        if (!id.equals(regions.getString("root")) && regionById(id) == null) throw new Backend.Fail("地区不存在");
        return list(regions.getJSONArray("regions"), r -> id.equals(r.getString("parent")), Mall::region);
    }

    /** Adds an address (old null) or edits one; an edit without a region pick keeps the stored region. */
    private static Object saveAddress(Backend.Params p, JSONObject old) {
        String userid = user(p, "userid").getString("userid"), phone = p.need("phonemob");
        Backend.checkPhone(phone);
        JSONObject a = old != null ? old : new JSONObject(true).fluentPut("addr_id", String.valueOf(++lastId)).fluentPut("userid", userid);
        String region = str(p.get("regionid"));
        if (old == null || !region.isEmpty()) {
            JSONObject area = regionById(region);
            if (area == null || first(regions.getJSONArray("regions"), r -> region.equals(r.getString("parent"))) != null) throw new Backend.Fail("请选择地区");
            a.put("region_id", region);
            a.put("region_name", p.need("regionname"));
        }
        a.put("consignee", p.need("consignee"));
        a.put("phone_mob", phone);
        a.put("address", p.need("address"));
        if (old == null) {
            a.put("is_moren", first(addresses, x -> x.getString("userid").equals(userid)) == null ? "1" : "0");
            addresses.add(a);
        }
        return a.getString("addr_id");
    }

    private static Object setDefault(JSONObject a) {
        for (Object o : addresses) {
            JSONObject x = (JSONObject) o;
            if (x.getString("userid").equals(a.getString("userid"))) x.put("is_moren", x == a ? "1" : "0");
        }
        return null;
    }

    private static Object deleteAddress(Backend.Params p) {
        JSONObject a = address(p.need("addrid"));
        addresses.remove(a);
        JSONObject next = first(addresses, x -> x.getString("userid").equals(a.getString("userid")));
        if ("1".equals(a.getString("is_moren")) && next != null) setDefault(next);
        return null;
    }

    // ---- merchants ----

    private static Object business(Backend.Params p) {
        JSONObject u = user(p, "userid"), a = application(u.getString("userid"));
        JSONObject r = new JSONObject(true);
        r.put("is_adopt", a == null ? "3" : a.getString("is_adopt"));
        r.put("reason", a == null ? "" : a.getString("reason"));
        r.put("user_name", u.getString("nickname"));
        r.put("portrait", u.getString("portrait"));
        // today is the epoch time cut down to a whole number of days, which is midnight UTC rather
        // than local midnight.
        long today = new Date().getTime() / DAY * DAY;
        double income = 0;
        int count = 0;
        for (Object o : orders) {
            JSONObject order = (JSONObject) o;
            if (u.getString("userid").equals(order.getString("seller")) && order.getLongValue("add_time") >= today
                    && Arrays.asList("20", "30", "40").contains(order.getString("status"))) {
                income += order.getDoubleValue("goods_amount");
                count++;
            }
        }
        r.put("incomeday", money(income));
        r.put("orderday", String.valueOf(count));
        return r;
    }

    private static Object apply(Backend.Params p) {
        String userid = user(p, "userid").getString("userid");
        JSONObject a = application(userid);
        if (a != null && "1".equals(a.getString("is_adopt"))) throw new Backend.Fail("您的入驻申请正在审核中");
        if (a != null && "2".equals(a.getString("is_adopt"))) throw new Backend.Fail("您已是入驻商家");
        applications.remove(a);
        applications.add(new JSONObject(true).fluentPut("userid", userid).fluentPut("company", p.need("company"))
                .fluentPut("address", p.need("address")).fluentPut("phonemob", p.need("phonemob")).fluentPut("alipay", p.need("alipay"))
                .fluentPut("imww", p.get("imww")).fluentPut("is_adopt", "1").fluentPut("reason", ""));
        return null;
    }

    private static Object upload(Backend.Params p) {
        // img holds the path that Backend's multipart parsing put in place of the uploaded file
        // field.
        String url = p.get("img") == null ? null : "http://mall-api.example:8080/upload/" + p.get("img");
        if ("proposalimg".equals(p.need("imgPosition"))) feedback.add(Backend.obj("context", p.need("context"), "img", url));
        return new JSONObject().fluentPut("url", url);
    }

    // ---- helpers ----

    private static JSONObject first(JSONArray array, Predicate<JSONObject> which) {
        for (Object o : array) {
            if (which.test((JSONObject) o)) return (JSONObject) o;
        }
        return null;
    }

    private static JSONArray list(List<?> from, Predicate<JSONObject> which, Function<JSONObject, Object> view) {
        JSONArray r = new JSONArray();
        for (Object o : from) {
            if (which.test((JSONObject) o)) r.add(view.apply((JSONObject) o));
        }
        return r;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String str(String s) {
        return s == null ? "" : s.trim();
    }

    private static String read(String name) {
        return Store.read("mall/" + name);
    }
}
