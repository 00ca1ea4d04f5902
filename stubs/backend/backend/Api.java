/*
 * Routes each request path to a handler that reads the request's fields, checks the user or ad
 * they name (throwing Fail when one is unknown), and reads or changes Backend's shared maps of
 * users, ads, messages and stored requests.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Stands for the backend's endpoints: one method per path of the app's ServiceApi, working on Backend's stored data. */
class Api {

    interface Endpoint {
        Map<String, Object> call(Req r);
    }

    static final Map<String, Endpoint> ROUTES = new HashMap<>();

    static {
        ROUTES.put("geocode/json", Api::geocode);
        ROUTES.put("testCategory", r -> map("size", seed.getAsJsonArray("categories").size(), "data", seed.get("categories")));
        ROUTES.put("postData", r -> request(r, "Saved", "postData"));
        ROUTES.put("get_aqar_types", Api::types);
        ROUTES.put("signUp", Api::signUp);
        ROUTES.put("active", Api::activeSignUp);
        ROUTES.put("completeSignUp", Api::completeSignUp);
        ROUTES.put("signIn", Api::signIn);
        ROUTES.put("forget_password", Api::forgetPassword);
        ROUTES.put("update_password", Api::resetPassword);
        ROUTES.put("renew_password", Api::changePassword);
        ROUTES.put("edit_phone", Api::editPhone);
        ROUTES.put("active_phone", Api::activePhone);
        ROUTES.put("change_lang", Api::changeLang);
        ROUTES.put("profile_edit", Api::editProfile);
        ROUTES.put("get_areas", Api::areas);
        ROUTES.put("get_aqar_options", Api::options);
        ROUTES.put("ads_details2", Api::details);
        ROUTES.put("ads_add", Api::addAd);
        ROUTES.put("ads_edit", Api::editAd);
        ROUTES.put("ads_delete", Api::deleteAd);
        ROUTES.put("ads_reactivate", Api::reactivateAd);
        ROUTES.put("daily_ads", r -> list(r, a -> a.active && a.date.startsWith(now().substring(0, 10))));
        ROUTES.put("my_ads", r -> {
            int user = user(r).id;
            return list(r, a -> a.active && a.owner == user);
        });
        ROUTES.put("my_ads_not_active", r -> {
            int user = user(r).id;
            return list(r, a -> !a.active && a.owner == user);
        });
        ROUTES.put("my_fav", r -> {
            int user = user(r).id;
            return list(r, a -> a.active && a.favs.contains(user));
        });
        ROUTES.put("ads_area", r -> {
            int area = r.i("area_id"), type = r.opt("aqarType_id");
            return list(r, a -> a.active && a.area == area && ofType(a, type));
        });
        ROUTES.put("nearest_ads_by_type", Api::nearest);
        ROUTES.put("search", Api::search);
        ROUTES.put("like", Api::like);
        ROUTES.put("comment", Api::comment);
        ROUTES.put("rate", Api::rate);
        ROUTES.put("rate_app", Api::rateApp);
        ROUTES.put("send_chat", Api::sendChat);
        ROUTES.put("private_chat", Api::privateChat);
        ROUTES.put("all_chat", Api::rooms);
        ROUTES.put("change_status", r -> {
            presence.put(user(r).id + "/" + r.i("ads_id"), r.i("status"));
            return ok("msg", "Status changed");
        });
        ROUTES.put("nearest_offers_by_type", Api::offers);
        ROUTES.put("offer_details", Api::offerDetails);
        ROUTES.put("setting_about", r -> ok("data", map("about", setting("about", viewerLang(r)))));
        ROUTES.put("ads_terms", r -> ok("terms", setting("terms", r.s("lang"))));
        ROUTES.put("setting_zawdPolicy", r -> ok("zawd_policy", setting("zawd_policy", r.s("lang"))));
        ROUTES.put("adsCommission", r -> ok("commissions", setting("commissions", r.s("lang"))));
        ROUTES.put("setting_electPolicy", r -> ok("elect_policy", setting("elect_policy", r.s("lang"))));
        ROUTES.put("get_bank_transfer", r -> ok("account_num", settings().get("account_num").getAsInt(),
                "iban_num", settings().get("iban_num").getAsString()));
        ROUTES.put("bank_transfer", r -> request(r, "Your transfer was received; we will confirm it soon", "bank_transfer", "user_id", "name", "price"));
        ROUTES.put("work_us", r -> request(r, "Your request to join us was received", "work_us", "user_id", "city", "street"));
        ROUTES.put("request_photography", r -> request(r, "We will call you to arrange the photography", "request_photography", "name", "phone", "aqarType_id"));
        ROUTES.put("setting_contact", r -> request(r, "Your message was sent", "setting_contact", "name", "email", "msg"));
        ROUTES.put("managerConnection", r -> request(r, "Your message was sent to the management", "managerConnection", "user_id", "title", "content"));
        ROUTES.put("book", r -> {
            ad(r);
            return request(r, "Your booking was sent to the owner", "book", "user_id", "ads_id", "name", "phone", "reason");
        });
        ROUTES.put("provide_income", Api::provideIncome);
        ROUTES.put("book_elect", Api::bookElect);
    }

    // Users.

    /** The signed-up user named by user_id; a guest (1) or an unknown id fails. */
    static User user(Req r) {
        User u = users.get(r.i("user_id"));
        if (u == null || !u.active)
            throw new Fail("Unknown user");
        return u;
    }

    /** The user in the middle of signing up (or any user) named by user_id. */
    static User anyUser(Req r) {
        User u = users.get(r.i("user_id"));
        if (u == null)
            throw new Fail("Unknown user");
        return u;
    }

    /** The signed-up user id of the request, 0 for a guest. */
    static int viewer(Req r) {
        User u = users.get(r.opt("user_id"));
        return u != null && u.active ? u.id : 0;
    }

    static String viewerLang(Req r) {
        int v = viewer(r);
        return v == 0 ? "en" : users.get(v).lang;
    }

    /** The user with this phone, written as the local number or with the country code in front. */
    static User byPhone(String phone) {
        for (User u : users.values())
            if (phone.equals(u.phone) || phone.equals(u.country_code + u.phone))
                return u;
        return null;
    }

    static Map<String, Object> json(User u) {
        // The app reads the country code as digits ("966"; ProfileActivity shows it before the number).
        return map("id", u.id, "name", u.name, "phone", u.phone, "country_code", u.country_code.replace("+", ""), "img", u.img,
                "created", u.created, "bio", u.bio, "lang", u.lang, "device_id", u.device_id);
    }

    /** Sends a new 4-digit code by "SMS" (standard output) and answers it. */
    static String sendCode(String countryCode, String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(phone, code);
        codes.put(countryCode + phone, code);
        System.out.println("[SMS to " + countryCode + phone + "] Your Akarcom code is " + code);
        return code;
    }

    static Map<String, Object> signUp(Req r) {
        String cc = r.need("country_code"), phone = r.need("phone");
        if (phone.startsWith(cc))
            phone = phone.substring(cc.length());
        User u = byPhone(phone);
        if (u != null && u.active)
            throw new Fail("This phone number is already registered");
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.phone = phone;
            u.created = now();
            u.img = putImage(png("#9E9E9E", 96, 96));
            users.put(u.id, u);
        }
        u.country_code = cc;
        u.lang = lang(r.s("lang"));
        u.code = sendCode(cc, phone);
        return ok("msg", "A code was sent to your phone", "data", map("id", u.id, "phone", u.phone));
    }

    static Map<String, Object> activeSignUp(Req r) {
        User u = anyUser(r);
        String code = r.need("code");
        if (!code.equals(u.code))
            throw new Fail("Wrong code");
        u.verified = true;
        u.code = null;
        return ok("code", code, "data", u.lang.equals("ar") ? "تم تفعيل رقم الجوال بنجاح" : "Your phone number was activated");
    }

    static Map<String, Object> completeSignUp(Req r) {
        User u = anyUser(r);
        if (!u.verified)
            throw new Fail("The phone number is not activated yet");
        if (u.active)
            throw new Fail("This account is already registered");
        u.name = r.need("name");
        u.password = r.need("password");
        u.lang = lang(r.s("lang"));
        u.device_id = r.s("device_id");
        u.active = true;
        return ok("msg", "Registered successfully", "data", json(u));
    }

    static Map<String, Object> signIn(Req r) {
        User u = byPhone(r.need("phone"));
        if (u == null || !u.active)
            throw new Fail("No account with this phone number");
        if (!u.password.equals(r.need("password")))
            throw new Fail("Wrong password");
        if (r.s("lang") != null)
            u.lang = lang(r.s("lang"));
        if (r.s("device_id") != null)
            u.device_id = r.s("device_id");
        return ok("msg", "Welcome " + u.name, "data", json(u));
    }

    static Map<String, Object> forgetPassword(Req r) {
        User u = byPhone(r.need("phone"));
        if (u == null || !u.active)
            throw new Fail("No account with this phone number");
        u.code = sendCode(u.country_code, u.phone);
        return ok("msg", "A code was sent to your phone", "data", String.valueOf(u.id));
    }

    static Map<String, Object> resetPassword(Req r) {
        User u = user(r);
        if (u.code == null || !u.code.equals(r.need("code")))
            throw new Fail("Wrong code");
        u.password = r.need("password");
        u.code = null;
        return ok("msg", "Your password was changed", "data", json(u));
    }

    static Map<String, Object> changePassword(Req r) {
        User u = user(r);
        if (!u.password.equals(r.need("current_password")))
            throw new Fail("Wrong current password");
        u.password = r.need("new_password");
        return ok("msg", "Your password was changed");
    }

    static Map<String, Object> editPhone(Req r) {
        User u = user(r);
        String cc = r.need("country_code"), phone = r.need("phone");
        if (phone.startsWith(cc))
            phone = phone.substring(cc.length());
        User other = byPhone(phone);
        if (other != null && other != u)
            throw new Fail("This phone number is already registered");
        u.newPhone = phone;
        u.newCountryCode = cc;
        u.phoneCode = sendCode(cc, phone);
        return ok("msg", "A code was sent to the new number");
    }

    static Map<String, Object> activePhone(Req r) {
        User u = user(r);
        if (u.phoneCode == null || !u.phoneCode.equals(r.need("code")))
            throw new Fail("Wrong code");
        u.phone = u.newPhone;
        u.country_code = u.newCountryCode;
        u.phoneCode = u.newPhone = u.newCountryCode = null;
        return ok("msg", "Your phone number was changed", "data", json(u));
    }

    static Map<String, Object> changeLang(Req r) {
        String lang = lang(r.need("lang"));
        // A guest (user_id 1) keeps the language on the device only.
        if (r.i("user_id") != 1)
            user(r).lang = lang;
        return ok("msg", "Language changed", "lang", lang);
    }

    static Map<String, Object> editProfile(Req r) {
        User u = user(r);
        u.name = r.need("name");
        if (r.p.containsKey("bio"))
            u.bio = r.p.get("bio");
        if (r.s("image") != null)
            u.img = putBase64(r.s("image"));
        return ok("msg", "Profile updated", "data", json(u));
    }

    // Types, areas, options.

    static JsonObject type(int id) {
        if (id < 1 || id > 30)
            throw new Fail("Unknown property type");
        return seed.getAsJsonArray("types").get(id - 1).getAsJsonObject();
    }

    static JsonArray typeOptions(int type) {
        return seed.getAsJsonObject("option_sets").getAsJsonArray(str(type(type), "options"));
    }

    static JsonObject option(int id) {
        return seed.getAsJsonObject("options").getAsJsonObject(String.valueOf(id));
    }

    static boolean ofType(Ad a, int type) {
        return type == 0 || a.type == type;
    }

    static Map<String, Object> types(Req r) {
        List<Object> data = new ArrayList<>();
        for (int i = 1; i <= 30; i++)
            data.add(map("id", i, "name", tr(type(i), r.s("lang"))));
        return ok("data", data);
    }

    /** All areas (type 0 or none), or those with active ads of the type. */
    static Map<String, Object> areas(Req r) {
        int type = r.opt("aqarType_id");
        List<Object> data = new ArrayList<>();
        JsonArray areas = seed.getAsJsonArray("areas");
        for (int i = 1; i <= areas.size(); i++) {
            int id = i;
            if (type == 0 || ads.values().stream().anyMatch(a -> a.active && a.type == type && a.area == id)) {
                JsonObject area = areas.get(i - 1).getAsJsonObject();
                data.add(map("id", i, "name", tr(area, r.s("lang")), "lat", area.get("lat").getAsDouble(), "lng", area.get("lng").getAsDouble()));
            }
        }
        return ok("data", data);
    }

    static Map<String, Object> options(Req r) {
        List<Object> data = new ArrayList<>();
        for (JsonElement id : typeOptions(r.i("aqarType_id"))) {
            JsonObject o = option(id.getAsInt());
            data.add(map("id", id.getAsInt(), "name", tr(o, r.s("lang")), "status", data.size() % 2 == 0 ? "odd" : "even",
                    "isnumber", o.get("isnumber").getAsInt(), "icon32", optionIcons.get(id.getAsInt())));
        }
        return ok("data", data);
    }

    /** The nearest area to a point (1-based id). */
    static int nearestArea(double lat, double lng) {
        JsonArray areas = seed.getAsJsonArray("areas");
        int best = 1;
        for (int i = 1; i <= areas.size(); i++)
            if (km(lat, lng, areas.get(i - 1)) < km(lat, lng, areas.get(best - 1)))
                best = i;
        return best;
    }

    static double km(double lat, double lng, JsonElement place) {
        return km(lat, lng, place.getAsJsonObject().get("lat").getAsDouble(), place.getAsJsonObject().get("lng").getAsDouble());
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * The Google Geocoding API can answer several results, each with address components, geometry
     * and a place id, or status ZERO_RESULTS. This stub always answers status OK with one result
     * that holds only formatted_address: the name of the seeded area nearest the point, followed
     * by the country's name.
     */
    static Map<String, Object> geocode(Req r) {
        String[] latlng = r.need("latlng").split(",");
        JsonObject area = seed.getAsJsonArray("areas").get(nearestArea(Double.parseDouble(latlng[0].trim()), Double.parseDouble(latlng[1].trim())) - 1).getAsJsonObject();
        String language = r.s("language");
        List<Object> results = new ArrayList<>();
        results.add(map("formatted_address", tr(area, language) + ", " + tr(seed.get("country"), language)));
        return map("results", results, "status", "OK");
    }

    // Ads.

    static Ad ad(Req r) {
        Ad a = ads.get(r.i("ads_id"));
        if (a == null)
            throw new Fail("No such ad");
        return a;
    }

    static Ad ownAd(Req r) {
        User u = user(r);
        Ad a = ad(r);
        if (a.owner != u.id)
            throw new Fail("This ad is not yours");
        return a;
    }

    static float rating(Ad a) {
        double avg = a.ratings.values().stream().mapToDouble(Float::doubleValue).average().orElse(0);
        return Math.round(avg * 10) / 10f;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An ad as the lists show it (daily_ads_model.DataEntity). */
    static Map<String, Object> item(Ad a, int viewer, String lang) {
        StringBuilder options = new StringBuilder();
        for (Map.Entry<Integer, String> o : a.options.entrySet())
            options.append("<b>").append(tr(option(o.getKey()), lang)).append("</b>: ").append(o.getValue()).append("<br>");
        return map("id", a.id, "name", a.name, "image", url(a.images.get(0)), "address", a.address, "price", a.price,
                "date", a.date, "options", options.toString(), "isfav", a.favs.contains(viewer) ? "1" : "0",
                "lat", a.lat, "lng", a.lng, "ads_color", typeColor(a.type), "size", a.size);
    }

    /** The ads that pass the filter, newest first. */
    static Map<String, Object> list(Req r, Predicate<Ad> filter) {
        return ok("data", listed(r, ads.values().stream().filter(filter).sorted(Comparator.comparing((Ad a) -> a.date).reversed())
                .collect(Collectors.toList())));
    }

    static List<Object> listed(Req r, List<Ad> list) {
        int viewer = viewer(r);
        String lang = viewerLang(r);
        return list.stream().map(a -> item(a, viewer, lang)).collect(Collectors.toList());
    }

    static Map<String, Object> comment(Ad a, Comment c) {
        User u = users.get(c.user);
        return map("image", u.img, "name", u.name, "comment", c.comment, "rate", a.ratings.getOrDefault(c.user, 0f));
    }

    static Map<String, Object> details(Req r) {
        Ad a = ad(r);
        int viewer = viewer(r);
        String lang = viewerLang(r);
        a.views++;
        List<Object> images = new ArrayList<>(), options = new ArrayList<>(), comments = new ArrayList<>();
        for (int id : a.images)
            images.add(map("id", id, "url", url(id)));
        for (Map.Entry<Integer, String> o : a.options.entrySet())
            options.add(map("id", o.getKey(), "name", tr(option(o.getKey()), lang), "value", o.getValue(),
                    "icon32", optionIcons.get(o.getKey()), "isNumber", option(o.getKey()).get("isnumber").getAsInt()));
        for (Comment c : a.comments)
            comments.add(comment(a, c));
        return ok("is_comment", viewer == 0 ? 0 : 1, "data", map("id", a.id, "name", a.name, "sup_name", users.get(a.owner).name,
                "fav", a.favs.contains(viewer) ? "1" : "0", "images", images, "phone", a.phone, "rate", rating(a),
                "price", a.price, "options", options, "lat", a.lat, "lng", a.lng, "size", a.size, "viewer_count", a.views,
                "date", a.date, "desc", a.desc, "precentage", settings().get("commission").getAsFloat(),
                "video_url", a.video_url, "comments", comments, "address", a.address));
    }

    /** Sets the options sent as [{"id":..,"value":..}] that belong to the ad's type; an empty value removes one. */
    static void setOptions(Ad a, String json) {
        if (json == null)
            return;
        List<Integer> allowed = new ArrayList<>();
        typeOptions(a.type).forEach(id -> allowed.add(id.getAsInt()));
        for (JsonElement e : GSON.fromJson(json, JsonArray.class)) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            JsonElement value = e.getAsJsonObject().get("value");
            if (!allowed.contains(id))
                continue;
            if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty())
                a.options.remove(id);
            else
                a.options.put(id, value.getAsString().trim());
        }
    }

    static Map<String, Object> addAd(Req r) {
        User u = user(r);
        Ad a = new Ad();
        a.owner = u.id;
        a.type = r.i("aqarType_id");
        type(a.type);
        a.name = r.need("aqar_name");
        a.address = r.need("address");
        a.lat = r.d("lat");
        a.lng = r.d("lng");
        a.price = r.need("price");
        a.size = r.need("size");
        a.desc = r.need("desc");
        a.video_url = r.s("video_url");
        a.phone = r.s("phone") == null ? "" : r.s("phone");
        int area = r.opt("area_id");
        a.area = area >= 1 && area <= seed.getAsJsonArray("areas").size() ? area : nearestArea(a.lat, a.lng);
        setOptions(a, r.s("options"));
        if (r.files.isEmpty())
            throw new Fail("Add at least one image");
        for (byte[] f : r.files)
            a.images.add(keep(f));
        a.id = nextAd++;
        a.date = now();
        ads.put(a.id, a);
        return ok("msg", "Your ad was added", "data", String.valueOf(a.id));
    }

    static Map<String, Object> editAd(Req r) {
        Ad a = ownAd(r);
        List<Integer> deleted = new ArrayList<>();
        if (r.s("deleted_images_ids") != null)
            GSON.fromJson(r.s("deleted_images_ids"), JsonArray.class).forEach(e -> deleted.add(e.getAsInt()));
        if (a.images.stream().allMatch(deleted::contains) && r.files.isEmpty())
            throw new Fail("An ad needs at least one image");
        a.images.removeAll(deleted);
        for (byte[] f : r.files)
            a.images.add(keep(f));
        if (r.s("aqar_name") != null) a.name = r.s("aqar_name");
        if (r.s("address") != null) a.address = r.s("address");
        if (r.s("lat") != null) a.lat = r.d("lat");
        if (r.s("lng") != null) a.lng = r.d("lng");
        if (r.s("price") != null) a.price = r.s("price");
        if (r.s("size") != null) a.size = r.s("size");
        if (r.s("desc") != null) a.desc = r.s("desc");
        if (r.p.containsKey("video_url")) a.video_url = r.s("video_url");
        if (r.p.containsKey("phone")) a.phone = r.s("phone") == null ? "" : r.s("phone");
        setOptions(a, r.s("options"));
        return ok("msg", "Your ad was updated");
    }

    static Map<String, Object> deleteAd(Req r) {
        ads.remove(ownAd(r).id);
        return ok("msg", "Your ad was deleted");
    }

    static Map<String, Object> reactivateAd(Req r) {
        Ad a = ownAd(r);
        if (a.active)
            throw new Fail("This ad is already active");
        a.active = true;
        return ok("msg", "Your ad is active again");
    }

    static Map<String, Object> nearest(Req r) {
        double lat = r.d("lat"), lng = r.d("lng");
        int type = r.opt("aqar_type_id");
        return ok("data", listed(r, ads.values().stream().filter(a -> a.active && ofType(a, type) && km(lat, lng, a.lat, a.lng) <= 100)
                .sorted(Comparator.comparingDouble(a -> km(lat, lng, a.lat, a.lng))).collect(Collectors.toList())));
    }

    /** Filters: id, address (part of it), keyword (part of the name or description), price and size (as maximums), aqarType_id; sort "1"/"2" = price up/down, order "1"/"2" = oldest/newest first. */
    static Map<String, Object> search(Req r) {
        String address = r.s("address") == null ? "" : r.s("address").toLowerCase();
        String keyword = r.s("keyword") == null ? "" : r.s("keyword").toLowerCase();
        double price = r.s("price") == null ? Double.MAX_VALUE : r.d("price"), size = r.s("size") == null ? Double.MAX_VALUE : r.d("size");
        int id = r.opt("id"), type = r.opt("aqarType_id");
        Comparator<Ad> byDate = Comparator.comparing((Ad a) -> a.date), byPrice = Comparator.comparingDouble(a -> number(a.price));
        Comparator<Ad> order = "1".equals(r.s("order")) ? byDate : byDate.reversed();
        if (r.s("sort") != null)
            order = ("2".equals(r.s("sort")) ? byPrice.reversed() : byPrice).thenComparing(order);
        return ok("data", listed(r, ads.values().stream().filter(a -> a.active && (id == 0 || a.id == id) && ofType(a, type)
                && a.address.toLowerCase().contains(address) && (a.name + " " + a.desc).toLowerCase().contains(keyword) && number(a.price) <= price && number(a.size) <= size)
                .sorted(order).collect(Collectors.toList())));
    }

    static Map<String, Object> like(Req r) {
        User u = user(r);
        Ad a = ad(r);
        boolean liked = !a.favs.remove(u.id);
        if (liked)
            a.favs.add(u.id);
        return ok("msg", liked ? "Added to your favourites" : "Removed from your favourites", "data", liked ? "liked" : "unliked");
    }

    static Map<String, Object> comment(Req r) {
        User u = user(r);
        Ad a = ad(r);
        Comment c = new Comment();
        c.user = u.id;
        c.comment = r.need("comment");
        c.date = now();
        a.comments.add(c);
        return ok("msg", "Your comment was added", "data", comment(a, c));
    }

    static float stars(Req r) {
        float rate = Float.parseFloat(r.need("rate"));
        if (rate < 0 || rate > 5)
            throw new Fail("A rating is from 0 to 5");
        return rate;
    }

    static Map<String, Object> rate(Req r) {
        User u = user(r);
        Ad a = ad(r);
        a.ratings.put(u.id, stars(r));
        return ok("msg", "Thank you for your rating", "rate", String.valueOf(rating(a)));
    }

    static Map<String, Object> rateApp(Req r) {
        User u = user(r);
        appRatings.put(u.id, stars(r));
        return ok("msg", "Thank you for rating the app", "rate", appRatings.get(u.id));
    }

    // Chats.

    static Map<String, Object> json(Msg m) {
        return map("s_id", m.s_id, "r_id", m.r_id, "ads_id", m.ads_id, "msg", m.msg, "date", m.date);
    }

    /** The other user of the owner's latest conversation on the ad, 0 if none. */
    static int partner(Ad a, int owner) {
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if (m.ads_id == a.id && (m.s_id == owner || m.r_id == owner))
                return m.s_id == owner ? m.r_id : m.s_id;
        }
        return 0;
    }

    static Map<String, Object> sendChat(Req r) {
        User u = user(r);
        Ad a = ad(r);
        Msg m = new Msg();
        m.msg = r.need("msg");
        m.s_id = u.id;
        m.r_id = u.id == a.owner ? partner(a, u.id) : a.owner;
        if (m.r_id == 0)
            throw new Fail("Nobody has written to you about this ad yet");
        m.ads_id = a.id;
        m.date = now();
        msgs.add(m);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", "chat");
        data.put("status", Integer.valueOf(1).equals(presence.get(m.r_id + "/" + a.id)) ? "1" : "0");
        json(m).forEach((k, v) -> data.put(k, String.valueOf(v)));
        data.put("sender_name", u.name);
        Map<String, Object> push = map("to", users.get(m.r_id).device_id, "data", data);
        pushes.add(push);
        System.out.println("[push] " + GSON.toJson(push));
        return ok("msg", "Sent", "data", json(m));
    }

    static List<Msg> conversation(int user, int ad) {
        return msgs.stream().filter(m -> m.ads_id == ad && (m.s_id == user || m.r_id == user)).collect(Collectors.toList());
    }

    static Map<String, Object> privateChat(Req r) {
        return ok("msgs", conversation(user(r).id, r.i("ads_id")).stream().map(Api::json).collect(Collectors.toList()));
    }

    /** One room per ad the user has messages on: the other party of the latest message, newest room first. */
    static Map<String, Object> rooms(Req r) {
        int user = user(r).id;
        Map<Integer, Msg> last = new LinkedHashMap<>();
        for (Msg m : msgs)
            if (m.s_id == user || m.r_id == user)
                last.put(m.ads_id, m);
        return ok("data", last.values().stream().sorted(Comparator.comparing((Msg m) -> m.date).reversed()).map(m -> {
            User other = users.get(m.s_id == user ? m.r_id : m.s_id);
            return map("image", other.img, "name", other.name, "msg", m.msg, "date", m.date, "ads_id", m.ads_id);
        }).collect(Collectors.toList()));
    }

    // Offers and settings.

    static Map<String, Object> offers(Req r) {
        int type = r.opt("offer_type_id");
        List<Object> data = new ArrayList<>();
        JsonArray offers = seed.getAsJsonArray("offers");
        for (int i = 1; i <= offers.size(); i++) {
            JsonObject o = offers.get(i - 1).getAsJsonObject();
            if (type == 0 || o.get("type").getAsInt() == type)
                data.add(map("id", i, "lat", o.get("lat").getAsDouble(), "lng", o.get("lng").getAsDouble(),
                        "image", offerImages.get(i).get(0), "name", tr(o.get("name"), r.s("lang")), "desc", tr(o.get("desc"), r.s("lang"))));
        }
        return ok("data", data);
    }

    static Map<String, Object> offerDetails(Req r) {
        int id = r.i("offer_id");
        JsonArray offers = seed.getAsJsonArray("offers");
        if (id < 1 || id > offers.size())
            throw new Fail("No such offer");
        JsonObject o = offers.get(id - 1).getAsJsonObject();
        float percent = o.get("percent").getAsFloat();
        return ok("data", map("name", tr(o.get("name"), r.s("lang")), "image", offerImages.get(id), "desc", tr(o.get("desc"), r.s("lang")),
                "percent", o.get("percent").getAsString(), "price", o.get("price").getAsFloat() * (100 - percent) / 100));
    }

    static JsonObject settings() {
        return seed.getAsJsonObject("settings");
    }

    static String setting(String name, String lang) {
        return tr(settings().get(name), lang);
    }

    // Requests.

    /** Stores a request with all its fields and a date, after checking the required ones (and the user, when one is named). */
    static Map<String, Object> store(Req r, String endpoint, String... required) {
        for (String k : required)
            r.need(k);
        // The guest drawer opens the join-us form too, so work_us takes the guest id (1) as well.
        if (r.s("user_id") != null && !(endpoint.equals("work_us") && r.i("user_id") == 1))
            user(r);
        Map<String, Object> m = new LinkedHashMap<>(r.p);
        m.put("date", now());
        requests.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(m);
        return m;
    }

    static Map<String, Object> request(Req r, String answer, String endpoint, String... required) {
        store(r, endpoint, required);
        return ok("msg", answer);
    }

    static Map<String, Object> provideIncome(Req r) {
        Map<String, Object> m = store(r, "provide_income", "user_id", "name", "phone", "city", "street", "bank_name", "account_num", "iban_num");
        List<String> urls = new ArrayList<>();
        if (r.s("images") != null)
            for (JsonElement e : GSON.fromJson(r.s("images"), JsonArray.class))
                urls.add(putBase64(str(e, "image")));
        m.put("images", urls);
        return ok("msg", "Your request was received; we will contact you soon");
    }

    static Map<String, Object> bookElect(Req r) {
        ad(r);
        for (String k : new String[]{"card_img", "bill_img", "salary_img"})
            r.need(k);
        Map<String, Object> m = store(r, "book_elect", "user_id", "name", "card_num", "price", "email");
        for (String k : new String[]{"card_img", "bill_img", "salary_img"})
            m.put(k, putBase64(r.s(k)));
        return ok("msg", "Your contract was sent to the owner", "data", m);
    }
}
