/*
 * Stand-in for the app's backend (its own servers can't be had): the calls of the recruitment side: member centre, boss and talent profiles, jobs, talent lists, rankings,
 * and the pages WebUI shows (a boss's jobs, a résumé, the liveness explanation) as plain HTML.
 * State: every person of the recruitment side by userno. An account's person is its Store user record
 * itself (profile fields are added to it); people/jobs seeded from data/recruit/people.json that
 * carry no phone exist only here. Regions, position classes and company projects come from
 * data/recruit/regions.json and classes.json; a reset Store is seeded again. After every change the user's *_Isok flags are
 * recomputed: userInfo (sex, birth year, work year, phone), userWork (a work experience), userWorkExp
 * (expected positions, salary, cities), bossInfo (company name and title, phone, company type, an
 * address), bossWork (a job).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import backend.Backend.Fail;
import backend.Backend.Params;

import static backend.Backend.checkPhone;
import static backend.Backend.number;
import static backend.Backend.obj;
import static backend.Backend.page;

class Recruit {
    static final String HOST = "http://api.test.app.example/";
    static final String[] TITLES = {"老板", "高管", "招聘专员", "老板助理"};
    static final String[] YEARS = {"1年以下", "1-3年", "3年以上"};
    static final String[] STATUS = {"已离职，可随时到岗", "在职，暂时不考虑换", "在职，考虑更好发展"};

    private static final Map<String, JSONObject> people = new LinkedHashMap<>();
    private static JSONArray regions;
    private static JSONObject classes;
    /** The Store record of the first seeded account: another one means the Store was reset. */
    private static JSONObject anchor;
    private static String anchorPhone;
    private static int lastId;

    static void register() {
        // member centre, liveness, rankings
        on("getMemberStatus", p -> Store.view(me(p)));
        on("bossLivenessSimple", p -> bossRank(me(p)));
        on("memberLivenessSimple", p -> {
            JSONObject u = me(p);
            return obj("mHeadIco", u.getString("mHeadIco"), "mUName", u.getString("mName"), "userLiveness", u.getIntValue("userLiveness"),
                    "userLiveRank", rank(u, "userLiveness", Recruit::isTalent), "isshare", signed(u, "userSignDate"));
        });
        on("bossCompanyRanking", p -> {
            JSONObject u = me(p);
            String shared = signed(u, "bossSignDate");
            List<JSONObject> bosses = ranked("bossLiveness", Recruit::isBoss);
            return obj("companyInfo", obj("mHeadIco", u.getString("mHeadIco"), "bossLiveness", u.getIntValue("bossLiveness"),
                    "bossLivenessCount", u.getIntValue("bossLiveness"), "isshare", shared),
                    "bossList", bosses.stream().map(Recruit::bossRank).collect(Collectors.toList()), "isshare", shared);
        });
        on("memberLivenessRanking", p -> {
            me(p);
            return ranked("userLiveness", Recruit::isTalent).stream().map(t -> obj("userId", t.getString("userno"), "mHeadIco", t.getString("mHeadIco"),
                    "mName", t.getString("mName"), "userSex", t.getString("userSex"), "userBirthdayYear", or(t.getString("userBirthdayYear"), "0"),
                    "userWorkYear", t.getString("userWorkYear"), "userExpectSalaryBegin", t.getString("userExpectSalaryBegin"),
                    "userExpectSalaryEnd", t.getString("userExpectSalaryEnd"), "userExpectWorkCityList", cityNames(t),
                    "userLivenessCount", t.getIntValue("userLiveness"))).collect(Collectors.toList());
        });
        on("signShare", Recruit::signShare);

        // shared pickers
        on("getProvince", p -> {
            me(p);
            return regions.stream().map(r -> obj("pCode", ((JSONObject) r).getString("pCode"), "pName", ((JSONObject) r).getString("pName"))).collect(Collectors.toList());
        });
        on("getCity", p -> {
            me(p);
            return province(p.need("pcode")).getJSONArray("cities");
        });
        on("getProductClass", p -> { me(p); return classes.getJSONArray("product"); });
        on("getServiceClass", p -> { me(p); return classes.getJSONArray("service"); });
        on("getALLClass", p -> { me(p); return obj("product", classes.getJSONArray("product"), "service", classes.getJSONArray("service")); });
        on("BossCompanyProject", p -> {
            me(p);
            JSONArray types = classes.getJSONObject("projects").getJSONArray(p.need("type"));
            if (types == null) throw new Fail("参数错误");
            return types;
        });

        // boss profile
        on("bossInfo", p -> {
            JSONObject u = me(p);
            return obj("mHeadIco", u.getString("mHeadIco"), "mName", u.getString("mName"), "bossCompanyName", u.getString("bossCompanyName"),
                    "bossCompanyTitle", u.getString("bossCompanyTitle"), "bossMPhone", u.getString("bossMPhone"), "bossWt", u.getString("bossWt"),
                    "bossCompanyNet", u.getString("bossCompanyNet"), "bossCompanyAddressCount", list(u, "addresses").size(),
                    "bossBrightPointCount", list(u, "bossBrightPoint").size() + list(u, "bossBrightPointMy").size(),
                    "bossCompanyType_isok", empty(u.getString("bossCompanyType")) ? "0" : "1", "bossCompanyType", u.getString("bossCompanyType"));
        });
        on("modifyBossImg", p -> set(me(p), "mHeadIco", HOST + "upload/" + p.need("head_img")));
        on("modifyImg", p -> set(me(p), "mHeadIco", HOST + "upload/" + p.need("head_img")));
        on("modifySystemImg", p -> set(me(p), "mHeadIco", HOST + "images/head" + oneOf(p.need("imgno"), "1", "2", "3", "4", "5", "6", "7", "8") + ".png"));
        on("modifyBossName", p -> set(me(p), "mName", p.need("user_name")));
        on("modifyName", p -> set(me(p), "mName", p.need("user_name")));
        on("modifyBossCompanyName", p -> set(me(p), "bossCompanyName", p.need("bossCompanyName")));
        on("modifyBossCompanyNet", p -> set(me(p), "bossCompanyNet", or(p.get("bosscompanynet"), "")));
        on("modifyBossCompanyTitle", p -> set(me(p), "bossCompanyTitle", oneOf(p.need("companytitle"), "1", "2", "3", "4")));
        on("modifyBossContact", p -> set(me(p), "bossMPhone", checkPhone(p.need("boss_tel")), "bossWt", or(p.get("boss_wechat"), "")));
        on("modifyContact", p -> set(me(p), "userTel", checkPhone(p.need("user_tel")), "userWeChat", or(p.get("user_wechat"), "")));
        on("bossCompanyBrightPoint", p -> bright(me(p), "boss"));
        on("brightPointInfo", p -> bright(me(p), "user"));
        on("addBossCompanyBrightPoint", p -> setBright(me(p), "boss", p));
        on("addBrightPointInfo", p -> setBright(me(p), "user", p));
        on("BossCompanyAddress", p -> list(me(p), "addresses").stream().map(Recruit::address).collect(Collectors.toList()));
        on("addBossCompanyAddress", p -> {
            JSONObject u = me(p), prov = province(p.need("province"));
            String city = p.need("city"), street = p.need("address");
            if (prov.getJSONArray("cities").stream().noneMatch(c -> city.equals(((JSONObject) c).getString("cCode")))) throw new Fail("城市不存在");
            list(u, "addresses").add(obj("id", newId(), "province", prov.getString("pCode"), "city", city, "address", street));
            return changed(u);
        });
        on("delBossCompanyAddress", p -> {
            JSONObject u = me(p);
            list(u, "addresses").remove(find(list(u, "addresses"), p.need("Id"), "地址不存在"));
            return changed(u);
        });
        on("BossCompanyTypePro", p -> {
            JSONObject u = me(p);
            return obj("bossCompanyScale", or(u.getString("bossCompanyScale"), "0"), "bossCompanyOperate", "1".equals(u.getString("bossCompanyType")) ? u.getString("bossCompanyOperate") : null);
        });
        on("BossCompanyTypeSer", p -> {
            JSONObject u = me(p);
            return obj("bossCompanyOperate", "2".equals(u.getString("bossCompanyType")) ? u.getString("bossCompanyOperate") : null,
                    "bossCompanyIsStore", u.getString("bossCompanyIsStore"), "bossCompanystores", or(u.getString("bossCompanystores"), "2"),
                    "bossCompanyStoreYear", u.getString("bossCompanyStoreYear"), "bossCompanyStoreArea", or(u.getString("bossCompanyStoreArea"), "0"));
        });
        on("modifyBossCompanyTypePro", p -> {
            JSONObject u = me(p);
            String scale = oneOf(p.need("bossCompanyScale"), "1", "2", "3", "4"), operate = operate(p, "32");
            u.putAll(obj("bossCompanyType", "1", "bossCompanyScale", scale, "bossCompanyOperate", operate));
            return changed(u);
        });
        on("modifyBossCompanyTypeSer", p -> {
            JSONObject u = me(p);
            String store = oneOf(p.need("bossCompanyIsStore"), "1", "2"), operate = operate(p, "33");
            if (store.equals("1")) {
                if (number(p.need("bossCompanystores")) < 2) throw new Fail("连锁店铺应大于2家");
                u.put("bossCompanystores", p.need("bossCompanystores"));
            } else {
                int year = number(p.need("bossCompanyStoreYear"));
                if (year > LocalDate.now().getYear()) throw new Fail("开店年份错误");
                number(p.need("bossCompanyStoreArea"));
                u.putAll(obj("bossCompanyStoreYear", p.need("bossCompanyStoreYear"), "bossCompanyStoreArea", p.need("bossCompanyStoreArea")));
            }
            u.putAll(obj("bossCompanyType", "2", "bossCompanyIsStore", store, "bossCompanyOperate", operate));
            return changed(u);
        });

        // jobs
        on("bossCompanyJob", p -> {
            JSONObject u = me(p);
            return list(u, "jobs").stream().map(j -> obj("bossOperateID", j.getString("id"), "bossOperateTypeID", j.getString("typeId"),
                    "bossOperateTypeName", position(j.getString("typeId")), "bossOperateAddrList", jobPlaces(u, j, true),
                    "bossOperateExpectSalaryBegin", j.getString("salaryBegin"), "bossOperateExpectSalaryEnd", j.getString("salaryEnd"),
                    "bossOperateWork", j.getString("work"), "isShow", j.getString("isShow"))).collect(Collectors.toList());
        });
        on("bossCompanyJobInfo", p -> {
            JSONObject j = find(list(me(p), "jobs"), p.need("id"), "职位不存在");
            return obj("bossOperateTypeID", j.getString("typeId"), "bossOperateTypeName", position(j.getString("typeId")),
                    "bossOperateExpectSalaryBegin", j.getString("salaryBegin"), "bossOperateExpectSalaryEnd", j.getString("salaryEnd"),
                    "bossOperateWork", j.getString("work"), "operateAddressList", j.getString("addresses"), "bossOperateExpect", j.getString("expect"));
        });
        on("addBossCompanyJob", p -> {
            JSONObject u = me(p), job = job(u, p, obj("id", newId(), "isShow", "0", "createTime", LocalDate.now().toString()));
            list(u, "jobs").add(job);
            return changed(u);
        });
        on("modifyBossCompanyJob", p -> {
            JSONObject u = me(p);
            job(u, p, find(list(u, "jobs"), p.need("Id"), "职位不存在"));
            return changed(u);
        });
        on("modifyBossCompanyJobShow", p -> {
            JSONObject u = me(p);
            find(list(u, "jobs"), p.need("id"), "职位不存在").put("isShow", oneOf(p.need("status"), "0", "1"));
            return changed(u);
        });
        on("delBossCompanyJob", p -> {
            JSONObject u = me(p);
            list(u, "jobs").remove(find(list(u, "jobs"), p.need("id"), "职位不存在"));
            return changed(u);
        });

        // talent profile
        on("MemberInfo", p -> {
            JSONObject u = me(p);
            return obj("mHeadIco", u.getString("mHeadIco"), "mName", u.getString("mName"), "userSex", u.getString("userSex"),
                    "userBirthdayYear", u.getString("userBirthdayYear"), "userWorkYear", u.getString("userWorkYear"),
                    "userMobilPhone_isok", empty(u.getString("userTel")) ? "0" : "1", "bossMobilPhone", u.getString("userTel"), "bossWeChat", u.getString("userWeChat"),
                    "userBrightPoint_isok", list(u, "userBrightPoint").isEmpty() && list(u, "userBrightPointMy").isEmpty() ? "0" : "1",
                    "userWorkCount", String.valueOf(list(u, "works").size()));
        });
        on("modifySex", p -> set(me(p), "userSex", oneOf(p.need("user_sex"), "1", "2")));
        on("modifybirthyear", p -> set(me(p), "userBirthdayYear", year(p.need("user_birthyear"))));
        on("modifyworkyear", p -> set(me(p), "userWorkYear", year(p.need("user_workyear"))));
        on("MemberWorks", p -> list(me(p), "works").stream().map(w -> obj("user_worksid", w.getString("id"), "user_worksimg", w.getString("img"))).collect(Collectors.toList()));
        on("addMemberWorks", p -> {
            JSONObject u = me(p);
            List<String> files = new ArrayList<>();
            for (int i = 0; p.get("work" + i) != null; i++) files.add(p.get("work" + i));
            if (files.isEmpty()) throw new Fail("请选择作品");
            if (list(u, "works").size() + files.size() > 9) throw new Fail("作品最多9张");
            for (String f : files) list(u, "works").add(obj("id", newId(), "img", HOST + "upload/" + f));
            return changed(u);
        });
        on("delMemberWorks", p -> {
            JSONObject u = me(p);
            list(u, "works").remove(find(list(u, "works"), p.need("Imgid"), "作品不存在"));
            return changed(u);
        });
        on("MemberWorkExperien", p -> list(me(p), "experiences"));
        on("addMemberWorkExperien", p -> {
            JSONObject u = me(p);
            list(u, "experiences").add(experience(p, obj("id", newId())));
            return changed(u);
        });
        on("modifyMemberWorkExperien", p -> {
            JSONObject u = me(p);
            experience(p, find(list(u, "experiences"), p.need("id"), "工作经历不存在"));
            return changed(u);
        });
        on("delMemberWorkExperien", p -> {
            JSONObject u = me(p);
            list(u, "experiences").remove(find(list(u, "experiences"), p.need("id"), "工作经历不存在"));
            return changed(u);
        });

        // talent expectations
        on("memberExpectJob", p -> {
            JSONObject u = me(p);
            return obj("userExpectPosition", positions(u), "userExpectSalaryBegin", u.getString("userExpectSalaryBegin"),
                    "userExpectSalaryEnd", u.getString("userExpectSalaryEnd"), "userExpectJobStatus", u.getString("userExpectJobStatus"),
                    "userExpectWorkCityList", strs(u, "expectCities").stream().map(c -> obj("cCode", c, "cName", city(c))).collect(Collectors.toList()));
        });
        on("memberExpectPosition", p -> {
            List<String> ids = dashed(p.need("positions"));
            if (ids.size() > 5) throw new Fail("职位最多可选择5个");
            for (String id : ids) if (position(id) == null) throw new Fail("职位不存在");
            return set(me(p), "expectPositions", new JSONArray(new ArrayList<>(ids)));
        });
        on("memberExpectSalary", p -> {
            int begin = number(p.need("userExpectSalaryBegin")), end = number(p.need("userExpectSalaryEnd"));
            if (begin < 1000) throw new Fail("薪资不能小于1000");
            if (begin > end) throw new Fail("最低薪资不能高于最高薪资");
            return set(me(p), "userExpectSalaryBegin", String.valueOf(begin), "userExpectSalaryEnd", String.valueOf(end));
        });
        on("memberExpectProvince", p -> {
            List<String> codes = dashed(p.need("citylist"));
            if (codes.size() > 5) throw new Fail("城市不能多于5个");
            for (String c : codes) if (city(c) == null) throw new Fail("城市不存在");
            return set(me(p), "expectCities", new JSONArray(new ArrayList<>(codes)));
        });
        on("memberExpectJobStatus", p -> set(me(p), "userExpectJobStatus", oneOf(p.need("userExpectJobStatus"), "1", "2", "3")));

        // the lists of the 招聘 tab, interest (collection)
        on("jobTypeList", p -> {
            JSONObject u = me(p);
            List<String> ids = "1".equals(p.need("utype"))
                    ? list(u, "jobs").stream().filter(j -> "0".equals(j.getString("isShow"))).map(j -> j.getString("typeId")).distinct().collect(Collectors.toList())
                    : strs(u, "expectPositions");
            List<JSONObject> types = new ArrayList<>(Arrays.asList(obj("id", "0", "name", "全部")));
            for (String id : ids) types.add(obj("id", id, "name", position(id)));
            return types;
        });
        on("userList", p -> {
            JSONObject u = me(p);
            String type = or(p.get("jobtype"), "0"), word = or(p.get("word"), ""), salary = or(p.get("salary"), "0"), year = or(p.get("year"), "0");
            return page(people.values().stream().filter(t -> t != u && !strs(t, "expectPositions").isEmpty())
                    .filter(t -> type.equals("0") || strs(t, "expectPositions").contains(type))
                    .filter(t -> inSalary(salary, t.getString("userExpectSalaryBegin"), t.getString("userExpectSalaryEnd")))
                    .filter(t -> inYears(year, t.getString("userWorkYear")))
                    .filter(t -> or(t.getString("mName"), "").contains(word))
                    .sorted(Comparator.comparing((JSONObject t) -> or(t.getString("userDate"), "")).reversed())
                    .map(t -> talent(u, t)).collect(Collectors.toList()), p);
        });
        on("bossJobList", p -> {
            JSONObject u = me(p);
            String type = or(p.get("jobtype"), "0"), word = or(p.get("word"), ""), salary = or(p.get("salary"), "0"), year = or(p.get("year"), "0");
            List<JSONObject[]> jobs = new ArrayList<>();
            for (JSONObject b : people.values()) {
                if (b == u || !or(b.getString("bossCompanyName"), "").contains(word)) continue;
                for (JSONObject j : list(b, "jobs")) {
                    if ("0".equals(j.getString("isShow")) && (type.equals("0") || type.equals(j.getString("typeId")))
                            && inSalary(salary, j.getString("salaryBegin"), j.getString("salaryEnd")) && (year.equals("0") || year.equals(j.getString("work")))) {
                        jobs.add(new JSONObject[]{b, j});
                    }
                }
            }
            jobs.sort(Comparator.comparing((JSONObject[] bj) -> bj[1].getString("createTime")).reversed());
            return page(jobs.stream().map(bj -> job(u, bj[0], bj[1])).collect(Collectors.toList()), p);
        });
        on("collection", Recruit::collect);
        on("bossCompanyUser", p -> {
            JSONObject u = me(p);
            return page(strs(u, "collectedTalents").stream().map(people::get).map(t -> talent(u, t)).collect(Collectors.toList()), p);
        });
        on("memberCollectionJob", p -> {
            JSONObject u = me(p);
            List<JSONObject> jobs = new ArrayList<>();
            for (JSONObject b : people.values()) {
                for (JSONObject j : list(b, "jobs")) if (strs(u, "collectedJobs").contains(j.getString("id"))) jobs.add(job(u, b, j));
            }
            return page(jobs, p);
        });

        // settings
        on("modifyPwd", p -> {
            JSONObject u = me(p);
            if (!p.need("pwd").equals(u.getString("pwd"))) throw new Fail("原密码错误");
            Backend.store().setPassword(u.getString("phone"), p.need("newpwd"));
            return null;
        });
        on("modifyTel", p -> {
            JSONObject u = me(p);
            String tel = checkPhone(p.need("tel"));
            if (Backend.store().user(tel) != null) throw new Fail("手机号已注册");
            if (!Backend.store().takeCode(tel, "2", p.need("code"))) throw new Fail("验证码错误");
            Backend.store().setPhone(u.getString("phone"), tel);
            return null;
        });
        on("addFeedBack", p -> {
            list(me(p), "feedback").add(obj("remark", p.need("remark"), "time", LocalDate.now().toString()));
            return null;
        });

        // pages (c is sent only from inside the app)
        on("positioninfo.aspx", Recruit::positionPage);
        on("resumeinfo.aspx", Recruit::resumePage);
        on("ActivityDescription.aspx", p -> {
            JSONObject u = me(p);
            boolean boss = oneOf(p.need("utype"), "0", "1").equals("1");
            String key = boss ? "bossLiveness" : "userLiveness", what = boss ? "职位" : "简历";
            return Video.html("活跃度说明", String.format("<p>您的活跃度%d，排名第%d</p><p>每日签到 +10</p><p>分享%s +50</p><p>分享应用 +100</p><p>活跃度越高，%s排名越靠前</p>",
                    u.getIntValue(key), rank(u, key, boss ? Recruit::isBoss : Recruit::isTalent), what, what));
        });
    }

    // ---- calls with more steps ----

    /** The boss's company and the job id names, or with no id each shown job. */
    static Object positionPage(Params p) {
        JSONObject b = people.get(p.need("bid"));
        if (b == null) throw new Fail("老板不存在");
        StringBuilder body = new StringBuilder("<p>" + b.getString("mName") + " " + title(b) + "</p>");
        List<JSONObject> jobs = p.get("id") == null ? list(b, "jobs").stream().filter(j -> "0".equals(j.getString("isShow"))).collect(Collectors.toList())
                : Arrays.asList(find(list(b, "jobs"), p.get("id"), "职位不存在"));
        for (JSONObject j : jobs) {
            JSONObject v = job(b, b, j);
            body.append(String.format("<h4>%s</h4><p>薪资：%s-%s元/月</p><p>经验：%s</p><p>地址：%s</p><p>要求：%s</p><p>亮点：%s %s</p>", v.getString("jobTitle"),
                    v.getString("jobPriceBegin"), v.getString("jobPriceEnd"), v.getString("jobYear"), jobPlaces(b, j, true), v.getString("jobRemark"),
                    v.getString("jobBrightPoint"), or(v.getString("jobBrightPointRemark"), "")));
        }
        return Video.html(or(b.getString("bossCompanyName"), ""), body.toString());
    }

    /** The talent's résumé: profile, expectations, work experience, highlights and works. */
    static Object resumePage(Params p) {
        JSONObject t = people.get(p.need("did"));
        if (t == null) throw new Fail("达人不存在");
        JSONObject v = talent(t, t);
        String sex = or(t.getString("userSex"), "0"), status = or(t.getString("userExpectJobStatus"), "0");
        StringBuilder body = new StringBuilder(String.format("<p>%s %s</p><p>期望职位：%s</p><p>期望薪资：%s</p><p>期望城市：%s</p><p>状态：%s</p>",
                sex.equals("1") ? "男" : sex.equals("2") ? "女" : "", empty(t.getString("userBirthdayYear")) ? "" : LocalDate.now().getYear() - number(t.getString("userBirthdayYear")) + "岁",
                v.getString("userExpectPosition"), empty(v.getString("userExpectSalaryBegin")) ? "" : v.getString("userExpectSalaryBegin") + "-" + v.getString("userExpectSalaryEnd") + "元/月",
                v.getString("userExpectWorkProvinceList"), status.matches("[123]") ? STATUS[number(status) - 1] : ""));
        for (JSONObject e : list(t, "experiences")) {
            body.append(String.format("<p>%s-%s %s %s：%s</p>", e.getString("yearBegin"), e.getString("yearEnd"), e.getString("companyName"), e.getString("companyTitle"), e.getString("remark")));
        }
        body.append("<p>亮点：").append(v.getString("userBrightPoint")).append(" ").append(or(v.getString("userBrightPointRemark"), "")).append("</p>");
        for (JSONObject w : list(t, "works")) body.append("<img src=\"").append(w.getString("img")).append("\">");
        return Video.html(t.getString("mName"), body.toString());
    }

    /** Daily sign-in (type 1, once a day) or a share (2, 3) adds the integral to the role's liveness. */
    static Object signShare(Params p) {
        JSONObject u = me(p);
        String role = oneOf(p.need("utype"), "1", "2").equals("2") ? "boss" : "user", type = oneOf(p.need("type"), "1", "2", "3");
        int integral = number(p.need("integral"));
        if (type.equals("1")) {
            if ("1".equals(signed(u, role + "SignDate"))) throw new Fail("今天已签到");
            u.put(role + "SignDate", LocalDate.now().toString());
        }
        u.put(role + "Liveness", u.getIntValue(role + "Liveness") + integral);
        return null;
    }

    /**
     * 收藏 of the recruitment side: a boss (jobtype "2") collects a talent by userno, a talent
     * (jobtype "0") a job by id. The call is shared with the videos (jobtype "1"), whose handler
     * passes the other kinds here.
     */
    static Object collection(Params p) {
        return locked(Recruit::collect, p);
    }

    private static Object collect(Params p) {
        JSONObject u = me(p);
        String type = oneOf(p.need("jobtype"), "0", "2"), id = p.need("jobid"), add = oneOf(p.need("deltype"), "0", "1");
        if (type.equals("2") && (people.get(id) == null || strs(people.get(id), "expectPositions").isEmpty())) throw new Fail("达人不存在");
        if (type.equals("0")) jobById(id);
        List<String> mine = strs(u, type.equals("2") ? "collectedTalents" : "collectedJobs");
        mine.remove(id);
        if (add.equals("1")) mine.add(0, id);
        return null;
    }

    /** Sets the job fields from the request (position, salary, experience, addresses, expectation). */
    static JSONObject job(JSONObject u, Params p, JSONObject job) {
        String type = p.need("jobid"), addresses = p.need("addresslist");
        if (position(type) == null) throw new Fail("职位不存在");
        int begin = number(p.need("salarybegin")), end = number(p.need("salaryend"));
        if (begin > end) throw new Fail("最低薪资不能高于最高薪资");
        for (String id : dashed(addresses)) find(list(u, "addresses"), id, "地址不存在");
        return (JSONObject) set(job, "typeId", type, "salaryBegin", String.valueOf(begin), "salaryEnd", String.valueOf(end),
                "work", oneOf(p.need("jobrequire"), "1", "2", "3"), "addresses", addresses, "expect", or(p.get("jobexpect"), ""));
    }

    static JSONObject experience(Params p, JSONObject e) {
        String begin = year(p.need("yearbegin")), end = year(p.need("yearend"));
        if (begin.compareTo(end) > 0) throw new Fail("开始时间不能晚于结束时间");
        return (JSONObject) set(e, "companyName", p.need("companyname"), "companyTitle", p.need("companytitle"), "yearBegin", begin,
                "yearEnd", end, "remark", p.need("remark"));
    }

    static JSONObject bright(JSONObject u, String who) {
        return obj(who + "BrightPoint", values(strs(u, who + "BrightPoint")), who + "BrightPointMy", values(strs(u, who + "BrightPointMy")),
                who + "BrightPointRemark", or(u.getString(who + "BrightPointRemark"), ""));
    }

    static Object setBright(JSONObject u, String who, Params p) {
        List<String> preset = split(p.get("brightpoint")), mine = split(p.get("brightpointmy"));
        if (preset.size() + mine.size() > 8) throw new Fail("最多选择8个");
        return set(u, who + "BrightPoint", new JSONArray(new ArrayList<>(preset)), who + "BrightPointMy", new JSONArray(new ArrayList<>(mine)),
                who + "BrightPointRemark", or(p.get("remark"), ""));
    }

    /** A talent as EngageBean, seen by viewer. */
    static JSONObject talent(JSONObject viewer, JSONObject t) {
        List<String> tags = new ArrayList<>(strs(t, "userBrightPoint"));
        tags.addAll(strs(t, "userBrightPointMy"));
        return obj("uId", t.getString("userno"), "userno", t.getString("userno"), "mHeadIco", t.getString("mHeadIco"), "mName", t.getString("mName"),
                "userSex", or(t.getString("userSex"), "0"), "userBirthdayYear", or(t.getString("userBirthdayYear"), "0"),
                "userExpectSalaryBegin", t.getString("userExpectSalaryBegin"), "userExpectSalaryEnd", t.getString("userExpectSalaryEnd"),
                "userExpectWorkProvinceList", cityNames(t), "userWorkYear", t.getString("userWorkYear"), "userExpectPosition", positions(t),
                "userBrightPoint", String.join(",", tags), "userBrightPointRemark", t.getString("userBrightPointRemark"), "hxUname", t.getString("hxUname"),
                "iscollection", strs(viewer, "collectedTalents").contains(t.getString("userno")) ? "1" : "0", "userDate", t.getString("userDate"),
                "userWorksImg", list(t, "works").stream().map(w -> obj("wimg", w.getString("img"))).collect(Collectors.toList()));
    }

    /** A boss's job as MemberCollectionJobBean, seen by viewer. */
    static JSONObject job(JSONObject viewer, JSONObject b, JSONObject j) {
        List<String> tags = new ArrayList<>(strs(b, "bossBrightPoint"));
        tags.addAll(strs(b, "bossBrightPointMy"));
        return obj("bossno", b.getString("userno"), "mHeadIco", b.getString("mHeadIco"), "mUName", b.getString("mName"), "hxUname", b.getString("hxbossUname"),
                "bossCompanyTitle", title(b), "bossCompanyName", b.getString("bossCompanyName"),
                "bossCompanyType", "1".equals(b.getString("bossCompanyType")) ? "产品类" : "服务类", "jobid", j.getString("id"),
                "jobTitle", position(j.getString("typeId")), "jobPriceBegin", j.getString("salaryBegin"), "jobPriceEnd", j.getString("salaryEnd"),
                "jobCreateTime", j.getString("createTime"), "jobYear", YEARS[Integer.parseInt(j.getString("work")) - 1], "jobProvince", jobPlaces(b, j, false),
                "jobRemark", j.getString("expect"), "jobBrightPoint", String.join(",", tags), "jobBrightPointRemark", b.getString("bossBrightPointRemark"),
                "iscollection", strs(viewer, "collectedJobs").contains(j.getString("id")) ? "1" : "0");
    }

    /** The boss's own liveness line (BossListBean). */
    static JSONObject bossRank(JSONObject b) {
        List<String> operate = new ArrayList<>();
        JSONArray types = classes.getJSONObject("projects").getJSONArray("1".equals(b.getString("bossCompanyType")) ? "32" : "33");
        for (String id : split(b.getString("bossCompanyOperate"))) {
            types.stream().map(t -> (JSONObject) t).filter(t -> id.equals(t.getString("typeId"))).forEach(t -> operate.add(t.getString("typeName")));
        }
        return obj("mHeadIco", b.getString("mHeadIco"), "mName", b.getString("mName"), "bossCompanyName", b.getString("bossCompanyName"),
                "bossCompanyTitle", title(b), "bossCompanyOperate", String.join(",", operate),
                "bossLivenessCount", b.getIntValue("bossLiveness"), "bossLivenessRank", rank(b, "bossLiveness", Recruit::isBoss));
    }

    // ---- state ----

    /** Registers a call that runs under the recruitment lock, after the seed data is loaded. */
    static void on(String name, Function<Params, Object> handler) {
        Backend.on(name, p -> locked(handler, p));
    }

    static Object locked(Function<Params, Object> handler, Params p) {
        synchronized (people) {
            if (anchor == null || Backend.store().user(anchorPhone) != anchor) seed();
            return handler.apply(p);
        }
    }

    private static void seed() {
        people.clear();
        anchor = null;
        regions = JSON.parseArray(Store.read("recruit/regions.json"));
        classes = JSON.parseObject(Store.read("recruit/classes.json"));
        for (Object o : JSON.parseArray(Store.read("recruit/people.json"))) {
            JSONObject seed = (JSONObject) o, u = seed;
            if (seed.containsKey("phone")) {
                u = Backend.store().user(seed.getString("phone"));
                if (anchor == null) {
                    anchorPhone = seed.getString("phone");
                    anchor = u;
                }
                seed.remove("phone");
                u.putAll(seed);
            }
            people.put(u.getString("userno"), u);
            for (String k : new String[]{"addresses", "jobs", "works", "experiences"}) {
                for (JSONObject item : list(u, k)) lastId = Math.max(lastId, Integer.parseInt(item.getString("id")));
            }
            flags(u);
        }
    }

    /** The caller (parameter c), from now on one of the people. */
    static JSONObject me(Params p) {
        JSONObject u = p.user();
        people.putIfAbsent(u.getString("userno"), u);
        return u;
    }

    static Object changed(JSONObject u) {
        flags(u);
        u.put("userDate", LocalDate.now().toString());
        return null;
    }

    /** Sets key/value pairs on o; for a person, that is a change. */
    static Object set(JSONObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return people.containsValue(o) ? changed(o) : o;
    }

    static void flags(JSONObject u) {
        u.put("userInfo_Isok", ok(!empty(u.getString("userSex")) && !empty(u.getString("userBirthdayYear")) && !empty(u.getString("userWorkYear")) && !empty(u.getString("userTel"))));
        u.put("userWork_Isok", ok(!list(u, "experiences").isEmpty()));
        u.put("userWorkExp_Isok", ok(!strs(u, "expectPositions").isEmpty() && !empty(u.getString("userExpectSalaryBegin")) && !strs(u, "expectCities").isEmpty()));
        u.put("bossInfo_Isok", ok(!empty(u.getString("bossCompanyName")) && !empty(u.getString("bossCompanyTitle")) && !empty(u.getString("bossMPhone"))
                && !empty(u.getString("bossCompanyType")) && !list(u, "addresses").isEmpty()));
        u.put("bossWork_Isok", ok(!list(u, "jobs").isEmpty()));
        u.put("bossCompanyJob", list(u, "jobs").stream().filter(j -> "0".equals(j.getString("isShow"))).map(j -> position(j.getString("typeId"))).collect(Collectors.joining(",")));
        u.put("userExpectPosition", positions(u));
    }

    static boolean isBoss(JSONObject u) { return !empty(u.getString("bossCompanyName")); }

    static boolean isTalent(JSONObject u) { return !empty(u.getString("userSex")); }

    static List<JSONObject> ranked(String key, Predicate<JSONObject> who) {
        return people.values().stream().filter(who).sorted(Comparator.comparingInt((JSONObject u) -> u.getIntValue(key)).reversed()).collect(Collectors.toList());
    }

    /** 1 + the number of people of the kind with more liveness. */
    static int rank(JSONObject u, String key, Predicate<JSONObject> who) {
        return 1 + (int) people.values().stream().filter(who).filter(o -> o.getIntValue(key) > u.getIntValue(key)).count();
    }

    static String signed(JSONObject u, String key) { return LocalDate.now().toString().equals(u.getString(key)) ? "1" : "0"; }

    // ---- lookups ----

    static JSONObject province(String code) {
        for (Object r : regions) if (code.equals(((JSONObject) r).getString("pCode"))) return (JSONObject) r;
        throw new Fail("省份不存在");
    }

    static String city(String code) {
        for (Object r : regions) for (Object c : ((JSONObject) r).getJSONArray("cities")) {
            if (code.equals(((JSONObject) c).getString("cCode"))) return ((JSONObject) c).getString("cName");
        }
        return null;
    }

    static String position(String id) {
        List<Object> all = new ArrayList<>(classes.getJSONArray("product"));
        for (Object g : classes.getJSONArray("service")) all.addAll(((JSONObject) g).getJSONArray("child"));
        for (Object s : all) if (((JSONObject) s).getString("sId").equals(id)) return ((JSONObject) s).getString("sName");
        return null;
    }

    static String positions(JSONObject u) { return strs(u, "expectPositions").stream().map(Recruit::position).collect(Collectors.joining(",")); }

    static String cityNames(JSONObject u) { return strs(u, "expectCities").stream().map(Recruit::city).collect(Collectors.joining(",")); }

    static String title(JSONObject b) {
        String t = b.getString("bossCompanyTitle");
        return t != null && t.matches("[1-4]") ? TITLES[Integer.parseInt(t) - 1] : "";
    }

    /** An address as AddressBean: province and city by name. */
    static JSONObject address(JSONObject a) {
        return obj("id", a.getString("id"), "province", province(a.getString("province")).getString("pName"), "city", city(a.getString("city")), "address", a.getString("address"));
    }

    /** The job's addresses that still exist, as "city street" (full) or city names, comma-joined. */
    static String jobPlaces(JSONObject b, JSONObject j, boolean full) {
        List<String> out = new ArrayList<>();
        for (String id : dashed(j.getString("addresses"))) {
            for (JSONObject a : list(b, "addresses")) if (a.getString("id").equals(id)) out.add(full ? city(a.getString("city")) + a.getString("address") : city(a.getString("city")));
        }
        return out.stream().distinct().collect(Collectors.joining(","));
    }

    static JSONObject[] jobById(String id) {
        for (JSONObject b : people.values()) for (JSONObject j : list(b, "jobs")) if (j.getString("id").equals(id)) return new JSONObject[]{b, j};
        throw new Fail("职位不存在");
    }

    /** Salary filter index: 1 below 3000, 2 3000-5000, 3 5000-10000, 4 above 10000; ranges that overlap match. */
    static boolean inSalary(String option, String begin, String end) {
        int[][] ranges = {{0, Integer.MAX_VALUE}, {0, 2999}, {3000, 5000}, {5000, 10000}, {10001, Integer.MAX_VALUE}};
        int[] r = ranges[number(option)];
        return empty(begin) || (number(begin) <= r[1] && number(end) >= r[0]);
    }

    /** Experience filter index: 1 under a year, 2 one to three, 3 more than three (from the start year). */
    static boolean inYears(String option, String startYear) {
        int years = empty(startYear) ? 0 : LocalDate.now().getYear() - number(startYear);
        switch (option) {
            case "1": return years < 1;
            case "2": return years >= 1 && years <= 3;
            case "3": return years > 3;
            default: return true;
        }
    }

    // ---- small helpers ----

    @SuppressWarnings("unchecked")
    static List<JSONObject> list(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
        return (List<JSONObject>) (List<?>) o.getJSONArray(key);
    }

    @SuppressWarnings("unchecked")
    static List<String> strs(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
        return (List<String>) (List<?>) o.getJSONArray(key);
    }

    static JSONObject find(List<JSONObject> items, String id, String missing) { return Backend.find(items, "id", id, missing); }

    static List<JSONObject> values(List<String> tags) { return tags.stream().map(t -> obj("value", t)).collect(Collectors.toList()); }

    static List<String> split(String s) { return empty(s) ? new ArrayList<>() : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList()); }

    /** "-3-,-7-" gives [3, 7]. */
    static List<String> dashed(String s) { return split(s).stream().map(x -> x.replace("-", "")).collect(Collectors.toList()); }

    static String operate(Params p, String project) {
        List<String> ids = split(p.need("bossCompanyOperate"));
        JSONArray types = classes.getJSONObject("projects").getJSONArray(project);
        for (String id : ids) if (types.stream().noneMatch(t -> id.equals(((JSONObject) t).getString("typeId")))) throw new Fail("经营项目不存在");
        return String.join(",", ids);
    }

    static String oneOf(String v, String... allowed) {
        if (!Arrays.asList(allowed).contains(v)) throw new Fail("参数错误");
        return v;
    }

    static String year(String v) {
        int y = number(v);
        if (y < 1900 || y > LocalDate.now().getYear()) throw new Fail("年份错误");
        return String.valueOf(y);
    }

    static String newId() { return String.valueOf(++lastId); }

    static String ok(boolean b) { return b ? "1" : "0"; }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    static String or(String s, String def) { return s == null ? def : s; }
}
