/*
 * Keeps the whole shop in memory, built from a seed JSON stream, and answers each request of the
 * shop API from its arguments and that state. Accounts, catalogue, cart, coupons, orders and
 * reviews live in maps and lists that every synchronized method reads and changes; seed orders go
 * through the same make, pay, ship and deliver steps as live ones.
 */
package shopserver;

import com.google.gson.annotations.SerializedName;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static shopserver.Json.Reply;
import static shopserver.Json.cny;
import static shopserver.Json.fail;
import static shopserver.Json.obj;
import static shopserver.Json.ok;
import static shopserver.Json.time;

/**
 * The state of the stand-in shop server, kept in memory and seeded from seed.json: catalogue,
 * users with their sessions, addresses, carts and favourites, coupons, orders and reviews. Every
 * method computes its reply from its arguments and this state. Money is in cents (CNY).
 */
final class Store {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    static final class Merchant {
        int id;
        String name;
        int score;
        @SerializedName("shipping_fee") int shippingFee;
        @SerializedName("free_shipping_over") int freeShippingOver;
    }

    static final class Category {
        int id;
        String name;
        String icon;
        List<Category> sub = new ArrayList<>();
    }

    static final class Sku {
        int id;
        LinkedHashMap<String, String> spec = new LinkedHashMap<>();
        @SerializedName("list_price") int listPrice;
        @SerializedName("real_price") int realPrice;
        int stock;
        transient Product product;
    }

    static final class Product {
        int id;
        String name;
        String desc;
        @SerializedName("category_id") int categoryId;
        @SerializedName("merchant_id") int merchantId;
        /** Country the goods come from (USA, JP, CA, KR): shown as "shipping from" and as origin. */
        String location;
        int score;
        List<String> images = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
        @SerializedName("custom_properties") List<Map<String, String>> customProperties = new ArrayList<>();
    }

    static final class Topic {
        int id;
        String title;
        String image;
        String desc;
        List<Integer> products = new ArrayList<>();
    }

    /** A banner or an icon entry of a page: what the app opens when it is tapped. */
    static final class Link {
        String action;
        String title;
        String image;
        String uri;
        Map<String, String> params = new LinkedHashMap<>();
    }

    static final class Page {
        @SerializedName("icon_entry_col") int columns;
        @SerializedName("icon_entries") List<Link> entries = new ArrayList<>();
    }

    static final class Coupon {
        int id;
        @SerializedName("merchant_id") int merchantId;
        /** 1: money off once the merchant's goods reach min_amount; 2: voucher. */
        int type;
        @SerializedName("min_amount") int minAmount;
        @SerializedName("discount_amount") int discountAmount;
        @SerializedName("start_days") int startDays;
        @SerializedName("end_days") int endDays;
        /** How many users may hold it. */
        int total;
        /** Code that /coupon/exchange turns into this coupon, or null. */
        String code;
        /** Shown in the coupon centre (/coupon/list) and claimable there. */
        boolean listed;
        transient long start, end;
    }

    static final class UserCoupon {
        int id;
        @SerializedName("coupon_id") int couponId;
        @SerializedName("user_id") int userId;
        boolean used;
    }

    /** Field names are the JSON keys of the address API (form fields and replies). */
    static final class Address {
        int id;
        String country, state, city, district, address, address1, address2;
        @SerializedName("zip_code") String zipCode;
        @SerializedName("id_card") String idCard;
        String contact, phone, mobile;
        @SerializedName("default") int isDefault;
    }

    static final class User {
        int id;
        String email, phone, password;
        @SerializedName("user_code") String userCode;
        String nickname;
        @SerializedName("first_name") String firstName;
        @SerializedName("last_name") String lastName;
        String gender, birthday, avatar;
        /** WeChat identity bound to this user, or null. */
        String wechat;
        List<Address> addresses = new ArrayList<>();
        /** sku id to quantity, in the order the items were added. */
        LinkedHashMap<Integer, Integer> cart = new LinkedHashMap<>();
        /** Product ids, oldest first. */
        LinkedHashSet<Integer> favorites = new LinkedHashSet<>();
    }

    /** Field names are the JSON keys the app's order model reads. */
    static final class Order {
        int id;
        String status;
        @SerializedName("status_code") int statusCode;
        @SerializedName("status_cn") String statusCn;
        @SerializedName("create_time") String createTime;
        String currency = "CNY";
        int discount;
        @SerializedName("discount_amount") int discountAmount;
        @SerializedName("item_amount") int itemAmount;
        @SerializedName("list_amount") int listAmount;
        @SerializedName("pay_amount") int payAmount;
        @SerializedName("real_amount") int realAmount;
        @SerializedName("shipping_fee") int shippingFee;
        int tax;
        @SerializedName("merchant_id") int merchantId;
        @SerializedName("user_id") int userId;
        @SerializedName("payment_method") String paymentMethod;
        @SerializedName("payment_status") String paymentStatus;
        @SerializedName("payment_time") String paymentTime;
        @SerializedName("cancel_reason") String cancelReason;
        String location;
        Logistics logistics;
        List<OrderItem> items = new ArrayList<>();
        @SerializedName("address_info") Address addressInfo;
        transient long created;
        transient List<UserCoupon> coupons = new ArrayList<>();
        /** Prepared payments: payment id to method (alipay, wechat). */
        transient Map<String, String> payments = new LinkedHashMap<>();
        transient List<ExpressLog> logs = new ArrayList<>();
    }

    static final class OrderItem {
        @SerializedName("list_price") int listPrice;
        String name;
        int quantity;
        @SerializedName("real_amount") int realAmount;
        @SerializedName("real_price") int realPrice;
        @SerializedName("sku_id") int skuId;
        @SerializedName("sku_snapshot_id") int skuSnapshotId;
        String thumbnail;
        @SerializedName("sku_spec") Map<String, String> skuSpec;
    }

    static final class Logistics {
        @SerializedName("arrive_expect") String arriveExpect;
        String carrier;
        @SerializedName("tracking_code") String trackingCode;
    }

    static final class ExpressLog {
        String desc, location, time;
    }

    static final class Review {
        @SerializedName("product_id") int productId;
        @SerializedName("sku_id") int skuId;
        @SerializedName("user_id") int userId;
        @SerializedName("days_ago") int daysAgo;
        int score;
        String content;
        boolean anonymous;
        transient int orderId;
        transient long created, purchased;
        transient Map<Integer, String> images = new LinkedHashMap<>();
    }

    static final class Upload {
        int id, userId, width, height;
        String path, contentType, desc;
        byte[] bytes;
    }

    /** Orders of the seed are made like any other order, then moved on to their state. */
    static final class SeedOrder {
        @SerializedName("user_id") int userId;
        @SerializedName("address_id") int addressId;
        @SerializedName("sku_info") String skuInfo;
        @SerializedName("status_code") int statusCode;
        @SerializedName("days_ago") int daysAgo;
    }

    static final class Seed {
        Map<String, String> config = new HashMap<>();
        List<Merchant> merchants = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        @SerializedName("user_coupons") List<UserCoupon> userCoupons = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Link> banners = new ArrayList<>();
        Map<String, Page> pages = new HashMap<>();
        Object areas;
        @SerializedName("hot_words") LinkedHashMap<String, Integer> hotWords = new LinkedHashMap<>();
        List<SeedOrder> orders = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
    }

    private final String base;
    private final Random random = new SecureRandom();
    private final Map<String, String> config;
    private final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
    private final List<Category> categories;
    private final Map<Integer, Category> categoryById = new HashMap<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Sku> skus = new HashMap<>();
    private final List<Topic> topics;
    private final List<Link> banners;
    private final Map<String, Page> pages;
    private final Object areas;
    private final Map<String, Integer> hotWords;
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final List<UserCoupon> userCoupons;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> usedSignIns = new HashSet<>();
    private final Map<String, String[]> vcodes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Integer> devices = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Review> reviews;
    private final Map<Integer, Upload> uploads = new HashMap<>();
    private int nextId = 1000;
    private int nextOrderId = 10001;

    Store(String base, InputStream seedJson) {
        this.base = base;
        Seed seed = Json.GSON.fromJson(new InputStreamReader(seedJson, StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        config = seed.config;
        for (Merchant m : seed.merchants) merchants.put(m.id, m);
        categories = seed.categories;
        for (Category c : categories) {
            categoryById.put(c.id, c);
            for (Category s : c.sub) categoryById.put(s.id, s);
        }
        for (Category c : categoryById.values()) {
            if (c.icon == null) c.icon = "/images/category/" + c.id + "_96x96.png";
        }
        for (Product p : seed.products) {
            products.put(p.id, p);
            if (p.images.isEmpty()) {
                p.images.add("/images/product/" + p.id + "-1.png");
                p.images.add("/images/product/" + p.id + "-2.png");
            }
            for (Sku s : p.skus) {
                s.product = p;
                skus.put(s.id, s);
            }
        }
        topics = seed.topics;
        for (Topic t : topics) {
            if (t.image == null) t.image = "/images/topic/" + t.id + "_720x288.png";
        }
        banners = seed.banners;
        pages = seed.pages;
        areas = seed.areas;
        hotWords = seed.hotWords;
        for (Coupon c : seed.coupons) {
            c.start = now + c.startDays * DAY;
            c.end = now + c.endDays * DAY;
            coupons.put(c.id, c);
        }
        userCoupons = seed.userCoupons;
        for (User u : seed.users) {
            users.put(u.id, u);
            for (Address a : u.addresses) nextId = Math.max(nextId, a.id + 1);
            nextId = Math.max(nextId, u.id + 1);
        }
        for (UserCoupon uc : userCoupons) nextId = Math.max(nextId, uc.id + 1);
        for (SeedOrder so : seed.orders) {
            User u = users.get(so.userId);
            Order o = makeOrder(u, address(u, so.addressId), selection(so.skuInfo), new ArrayList<UserCoupon>(),
                    now - so.daysAgo * DAY);
            if (so.statusCode >= 4) pay(o, "alipay", o.created + 10 * MINUTE);
            if (so.statusCode >= 6) ship(o, o.created + DAY);
            if (so.statusCode >= 8) deliver(o, o.created + 3 * DAY);
            if (so.statusCode == -1) setStatus(o, -1);
        }
        reviews = seed.reviews;
        for (Review r : reviews) {
            r.created = now - r.daysAgo * DAY;
            r.purchased = r.created - 5 * DAY;
        }
    }

    // ---------------------------------------------------------------- accounts

    synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The text last "sent" by SMS or e-mail to this phone number or address, or null. */
    synchronized String lastMessageTo(String to) {
        return outbox.get(to);
    }

    synchronized Reply configs() {
        return ok(obj("value", config.get("welcome")));
    }

    synchronized Reply sendVCode(String email, String phone, String type) {
        boolean byPhone = !empty(phone);
        String to = byPhone ? phone.trim() : email == null ? "" : email.trim();
        if (byPhone) checkPhone(to);
        else checkEmail(to);
        User owner = byPhone ? userByPhone(to) : userByEmail(to);
        if ("1".equals(type)) {
            if (owner != null) throw fail(409, "This account is already registered");
        } else if ("2".equals(type)) {
            if (owner == null) throw fail(404, "No account is registered with " + to);
        } else {
            throw fail(400, "Unknown code type");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        vcodes.put(type + ":" + to, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * MINUTE)});
        // No SMS or e-mail leaves the process: the text is only kept in outbox, where
        // lastMessageTo reads it back.
        outbox.put(to, "【" + config.get("shop_name") + "】您的验证码是" + code + "，10分钟内有效。");
        return ok(null, "The verification code has been sent to " + to);
    }

    synchronized Reply registerWithEmail(String email, String password) {
        email = email == null ? "" : email.trim();
        checkEmail(email);
        checkPassword(password);
        if (userByEmail(email) != null) throw fail(409, "This email is already registered");
        User u = newUser();
        u.email = email;
        u.password = password;
        u.nickname = email.substring(0, email.indexOf('@'));
        return ok(session(u), "Welcome, " + u.nickname);
    }

    synchronized Reply registerWithPhone(String phone, String code, String password) {
        phone = phone == null ? "" : phone.trim();
        checkPhone(phone);
        checkPassword(password);
        if (userByPhone(phone) != null) throw fail(409, "This phone number is already registered");
        useVCode("1:" + phone, code);
        User u = newUser();
        u.phone = phone;
        u.password = password;
        u.nickname = "User " + phone.substring(phone.length() - 4);
        return ok(session(u), "Welcome, " + u.nickname);
    }

    synchronized Reply login(String email, String phone, String password) {
        User u;
        if (!empty(email)) u = userByEmail(email.trim());
        else if (!empty(phone)) u = userByPhone(phone.trim());
        else throw fail(400, "Enter your email or phone number");
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw fail(401, "Wrong account or password");
        }
        return ok(session(u), "Signed in");
    }

    synchronized Reply resetPassword(String code, String email, String phone, String password) {
        boolean byPhone = !empty(phone);
        String to = byPhone ? phone.trim() : email == null ? "" : email.trim();
        User u = byPhone ? userByPhone(to) : userByEmail(to);
        if (u == null) throw fail(404, "No account is registered with " + to);
        checkPassword(password);
        useVCode("2:" + to, code);
        u.password = password;
        revokeTokens(u);
        return ok(null, "Your password has been reset");
    }

    /** code must be the lower-case MD5 hex of id + random + user_code (or email + random + user_code). */
    synchronized Reply loginSecurity(String id, String email, String randomText, String code) {
        String who = !empty(id) ? id : email;
        User u = null;
        if (!empty(id)) u = users.get(parseInt(id, -1));
        else if (!empty(email)) u = userByEmail(email);
        if (u == null || empty(randomText) || empty(code) || !md5(who + randomText + u.userCode).equals(code)) {
            throw fail(401, "The sign-in check failed");
        }
        if (!usedSignIns.add(u.id + ":" + randomText)) throw fail(401, "This sign-in code was already used");
        return ok(session(u), "Signed in");
    }

    /** The code stands for the WeChat identity: the same code signs in the same user. */
    synchronized Reply wechatLogin(String code) {
        // Unlike WeChat sign-in, where a login code is single-use and exchanged with WeChat for
        // the user's openid, here the code itself, prefixed, is the identity, so sending the same
        // code again signs in the same user.
        String wechat = wechatIdentity(code);
        User u = null;
        for (User each : users.values()) {
            if (wechat.equals(each.wechat)) u = each;
        }
        if (u == null) {
            u = newUser();
            u.wechat = wechat;
            u.nickname = "WeChat user " + u.id;
        }
        return ok(session(u), "Signed in with WeChat");
    }

    synchronized Reply bindWechat(User u, String code) {
        String wechat = wechatIdentity(code);
        for (User each : users.values()) {
            if (wechat.equals(each.wechat) && each != u) throw fail(409, "This WeChat account belongs to another user");
        }
        u.wechat = wechat;
        return ok(null, "WeChat is bound");
    }

    synchronized Reply unbindWechat(User u) {
        if (u.wechat == null) throw fail(400, "No WeChat account is bound");
        if (empty(u.email) && empty(u.phone)) throw fail(400, "Add an email or phone number before unbinding WeChat");
        u.wechat = null;
        return ok(null, "WeChat is unbound");
    }

    synchronized Reply profile(User u) {
        return ok(profileJson(u));
    }

    /** Fields left out of the form keep their values. */
    synchronized Reply updateProfile(User u, String nickname, String firstName, String lastName, String birthday, String gender) {
        if (!empty(gender) && !gender.equals("male") && !gender.equals("female")) {
            throw fail(400, "Gender must be male or female");
        }
        if (!empty(birthday) && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw fail(400, "Birthday must look like 1990-5-1");
        }
        if (nickname != null) u.nickname = nickname.trim();
        if (firstName != null) u.firstName = firstName.trim();
        if (lastName != null) u.lastName = lastName.trim();
        if (!empty(birthday)) u.birthday = birthday;
        if (!empty(gender)) u.gender = gender;
        return ok(null, "Your profile has been saved");
    }

    synchronized Reply modifyPassword(User u, String oldPassword, String newPassword) {
        if (u.password == null || !u.password.equals(oldPassword)) throw fail(400, "The current password is wrong");
        checkPassword(newPassword);
        u.password = newPassword;
        revokeTokens(u);
        return ok(obj("token", issueToken(u)), "Your password has been changed");
    }

    synchronized Reply uploadAvatar(User u, byte[] image) {
        Upload up = storeImage(u, image, null);
        u.avatar = up.path;
        return ok(obj("url", url(up.path)), "Your photo has been changed");
    }

    // ---------------------------------------------------------------- addresses

    synchronized Reply addresses(User u) {
        return ok(obj("addresses", u.addresses));
    }

    synchronized Reply addAddress(User u, Map<String, String> form) {
        Address a = new Address();
        fill(a, form);
        a.id = nextId++;
        a.isDefault = u.addresses.isEmpty() ? 1 : 0;
        u.addresses.add(a);
        return ok(obj("id", a.id), "The address has been saved");
    }

    synchronized Reply editAddress(User u, int id, Map<String, String> form) {
        fill(address(u, id), form);
        return ok(null, "The address has been updated");
    }

    synchronized Reply deleteAddress(User u, int id) {
        Address a = address(u, id);
        u.addresses.remove(a);
        if (a.isDefault == 1 && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = 1;
        return ok(null, "The address has been deleted");
    }

    synchronized Reply setDefaultAddress(User u, int id) {
        Address chosen = address(u, id);
        for (Address a : u.addresses) a.isDefault = a == chosen ? 1 : 0;
        return ok(null, "The default address has been set");
    }

    synchronized Reply areas() {
        return ok(obj("areas", areas));
    }

    // ---------------------------------------------------------------- catalogue

    synchronized Reply categories() {
        List<Object> list = new ArrayList<>();
        for (Category c : categories) {
            List<Object> sub = new ArrayList<>();
            for (Category s : c.sub) sub.add(obj("id", s.id, "name", s.name, "icon", url(s.icon)));
            list.add(obj("id", c.id, "name", c.name, "icon", url(c.icon), "sub", sub));
        }
        return ok(obj("categories", list));
    }

    /** category null: all products; "12": category 12 and its subcategories; "12-34": subcategory 34. */
    synchronized Reply productList(User u, String category, int p, int size) {
        List<Product> found = new ArrayList<>();
        if (category == null) {
            found.addAll(products.values());
        } else {
            String[] ids = category.split("-");
            Category c = categoryById.get(parseInt(ids[ids.length - 1], -1));
            if (c == null) throw fail(404, "No such category");
            Set<Integer> wanted = new HashSet<>();
            wanted.add(c.id);
            for (Category s : c.sub) wanted.add(s.id);
            for (Product each : products.values()) {
                if (wanted.contains(each.categoryId)) found.add(each);
            }
        }
        return productPage(u, found, p, size);
    }

    synchronized Reply banners() {
        List<Object> list = new ArrayList<>();
        for (Link l : banners) list.add(linkJson(l));
        return ok(obj("banners", list));
    }

    synchronized Reply pageConfig(String place) {
        Page page = pages.get(place);
        if (page == null) throw fail(404, "No page config for " + place);
        List<Object> entries = new ArrayList<>();
        for (Link l : page.entries) entries.add(linkJson(l));
        return ok(obj("icon_entries", entries, "icon_entry_col", page.columns));
    }

    synchronized Reply topics() {
        List<Object> list = new ArrayList<>();
        for (Topic t : topics) list.add(obj("id", t.id, "title", t.title, "image", url(t.image), "desc", t.desc));
        return ok(obj("topics", list));
    }

    synchronized Reply topicProducts(User u, int id, int p, int size) {
        for (Topic t : topics) {
            if (t.id != id) continue;
            List<Product> found = new ArrayList<>();
            for (int productId : t.products) found.add(products.get(productId));
            return productPage(u, found, p, size);
        }
        throw fail(404, "No such topic");
    }

    synchronized Reply hotKeywords() {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(hotWords.entrySet());
        Collections.sort(entries, (a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(10, entries.size()))) words.add(e.getKey());
        return ok(obj("keywords", words));
    }

    /**
     * Every word of q must occur in the product's name, description, category, shop or origin. A
     * search that finds something counts towards the hot words.
     */
    synchronized Reply search(User u, String q, int p, int size) {
        String query = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Product> found = new ArrayList<>();
        for (Product each : products.values()) {
            Category c = categoryById.get(each.categoryId);
            String text = (each.name + " " + each.desc + " " + (c == null ? "" : c.name) + " "
                    + merchants.get(each.merchantId).name + " " + each.location).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : query.split("\\s+")) all &= text.contains(word);
            if (all) found.add(each);
        }
        if (!query.isEmpty() && !found.isEmpty() && p == 1) {
            Integer count = hotWords.get(query);
            hotWords.put(query, count == null ? 1 : count + 1);
        }
        return productPage(u, found, p, size);
    }

    synchronized Reply productDetail(User u, int skuId) {
        Sku sku = skus.get(skuId);
        if (sku == null) throw fail(404, "No such product");
        Product p = sku.product;
        List<Object> skuList = new ArrayList<>();
        Map<String, List<String>> specs = new LinkedHashMap<>();
        for (Sku s : p.skus) {
            skuList.add(skuJson(s));
            for (Map.Entry<String, String> e : s.spec.entrySet()) {
                if (!specs.containsKey(e.getKey())) specs.put(e.getKey(), new ArrayList<String>());
                if (!specs.get(e.getKey()).contains(e.getValue())) specs.get(e.getKey()).add(e.getValue());
            }
        }
        return ok(obj("product", obj("id", p.id, "name", p.name, "category_id", p.categoryId, "desc", p.desc,
                "desc_html", "<p>" + p.desc + "</p>", "favorite", u != null && u.favorites.contains(p.id),
                "fav_count", favCount(p), "location", p.location, "review_count", reviewsOf(p).size(),
                "score", score(p), "images", imagesJson(p), "merchant", merchantJson(p.merchantId),
                "current_sku", skuJson(sku), "skus", skuList, "specs", specs,
                "custom_properties", p.customProperties)));
    }

    synchronized Reply reviews(int productId) {
        Product p = products.get(productId);
        if (p == null) throw fail(404, "No such product");
        List<Object> list = new ArrayList<>();
        List<Review> found = reviewsOf(p);
        Collections.reverse(found);
        for (Review r : found) {
            User author = users.get(r.userId);
            List<Object> images = new ArrayList<>();
            for (Map.Entry<Integer, String> e : r.images.entrySet()) {
                Upload up = uploads.get(e.getKey());
                images.add(obj("url", url(up.path), "thumb", url(up.path), "w", up.width, "h", up.height,
                        "t_w", up.width, "t_h", up.height, "desc", e.getValue()));
            }
            Map<String, Object> who = r.anonymous || author == null
                    ? obj("id", 0, "nickname", "Anonymous")
                    : obj("id", author.id, "nickname", displayName(author), "avatar", url(author.avatar));
            list.add(obj("title", p.name, "content", r.content, "score", r.score, "create_time", time(r.created),
                    "purchase_time", time(r.purchased), "images", images, "user", who,
                    "spec", skus.get(r.skuId).spec));
        }
        return ok(obj("reviews", list));
    }

    /**
     * Adds count copies of a product, named "<name> 1" .. "<name> count", with new product and SKU
     * ids, to its category and to the topics that hold it (for tests that page through lists).
     */
    synchronized void copyProduct(int productId, int count) {
        Product p = products.get(productId);
        for (int n = 1; n <= count; n++) {
            Product c = new Product();
            c.id = nextId++;
            c.name = p.name + " " + n;
            c.desc = p.desc;
            c.categoryId = p.categoryId;
            c.merchantId = p.merchantId;
            c.location = p.location;
            c.score = p.score;
            c.images.addAll(p.images);
            c.customProperties = p.customProperties;
            for (Sku s : p.skus) {
                Sku k = new Sku();
                k.id = nextId++;
                k.spec.putAll(s.spec);
                k.listPrice = s.listPrice;
                k.realPrice = s.realPrice;
                k.stock = s.stock;
                k.product = c;
                c.skus.add(k);
                skus.put(k.id, k);
            }
            products.put(c.id, c);
            for (Topic t : topics) {
                if (t.products.contains(productId)) t.products.add(c.id);
            }
        }
    }

    /**
     * Adds the product to the user's favourites or takes it out; status 1 means it is one now. A
     * SKU id (as the app sends from cart, order and review lines) stands for its product.
     */
    synchronized Reply toggleFavorite(User u, int productId) {
        if (!products.containsKey(productId) && skus.containsKey(productId)) productId = skus.get(productId).product.id;
        if (!products.containsKey(productId)) throw fail(404, "No such product");
        if (u.favorites.remove(productId)) return ok(obj("status", 0), "Removed from your favourites");
        u.favorites.add(productId);
        return ok(obj("status", 1), "Added to your favourites");
    }

    synchronized Reply favorites(User u, int p, int size) {
        List<Product> found = new ArrayList<>();
        for (int id : u.favorites) found.add(0, products.get(id));
        return productPage(u, found, p, size);
    }

    // ---------------------------------------------------------------- cart

    synchronized Reply cart(User u) {
        Map<Integer, List<Sku>> byMerchant = new LinkedHashMap<>();
        for (int skuId : u.cart.keySet()) {
            Sku s = skus.get(skuId);
            int merchant = s.product.merchantId;
            if (!byMerchant.containsKey(merchant)) byMerchant.put(merchant, new ArrayList<Sku>());
            byMerchant.get(merchant).add(s);
        }
        List<Object> groups = new ArrayList<>();
        Map<String, Object> merchantCoupons = new LinkedHashMap<>();
        int totalList = 0, totalReal = 0;
        for (Map.Entry<Integer, List<Sku>> group : byMerchant.entrySet()) {
            List<Object> items = new ArrayList<>();
            int list = 0, real = 0;
            for (Sku s : group.getValue()) {
                int qty = u.cart.get(s.id);
                list += s.listPrice * qty;
                real += s.realPrice * qty;
                items.add(obj("product", obj("id", s.product.id, "name", s.product.name,
                        "location", s.product.location, "thumbnail", url(thumb(s.product))),
                        "quantity", qty, "sku", skuJson(s)));
            }
            totalList += list;
            totalReal += real;
            groups.add(obj("merchant", merchantJson(group.getKey()), "items", items,
                    "list_price", cny(list), "real_price", cny(real)));
            merchantCoupons.put(String.valueOf(group.getKey()), couponsFor(u, group.getKey(), real));
        }
        return ok(obj("merchant_items", groups, "merchant_coupons", merchantCoupons,
                "total_list_price", cny(totalList), "total_real_price", cny(totalReal)));
    }

    /** items: "skuId:quantity" pairs joined by commas; quantity 0 takes the item out. */
    synchronized Reply setCart(User u, String items) {
        if (empty(items)) throw fail(400, "No items given");
        Map<Integer, Integer> changes = new LinkedHashMap<>();
        for (String pair : items.split(",")) {
            String[] parts = pair.trim().split(":");
            Sku s = parts.length == 2 ? skus.get(parseInt(parts[0], -1)) : null;
            int qty = parts.length == 2 ? parseInt(parts[1], -1) : -1;
            if (s == null || qty < 0) throw fail(400, "Bad cart item: " + pair);
            Integer had = u.cart.get(s.id);
            if (qty > s.stock && qty > (had == null ? 0 : had)) {
                throw fail(400, "Only " + s.stock + " of " + s.product.name + " left in stock");
            }
            changes.put(s.id, qty);
        }
        for (Map.Entry<Integer, Integer> e : changes.entrySet()) {
            if (e.getValue() == 0) u.cart.remove(e.getKey());
            else u.cart.put(e.getKey(), e.getValue());
        }
        return ok(null, "Your cart has been updated");
    }

    // ---------------------------------------------------------------- coupons

    /** The coupon centre: every listed coupon, with whether this user has claimed it. */
    synchronized Reply couponList(User u, int p, int size) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Coupon c : coupons.values()) {
            if (!c.listed) continue;
            UserCoupon held = u == null ? null : held(u, c.id);
            int status = now > c.end ? -2 : claimed(c) >= c.total ? -1 : now < c.start ? 2 : 1;
            list.add(couponJson(c, held, status));
        }
        return ok(obj("coupons", page(list, p, size)));
    }

    synchronized Reply claimCoupon(User u, int couponId) {
        Coupon c = coupons.get(couponId);
        if (c == null || !c.listed) throw fail(404, "No such coupon");
        giveCoupon(u, c);
        return ok(null, "The coupon is yours");
    }

    synchronized Reply exchangeCoupon(User u, String code) {
        Coupon found = null;
        for (Coupon c : coupons.values()) {
            if (c.code != null && code != null && c.code.equalsIgnoreCase(code.trim())) found = c;
        }
        if (found == null) throw fail(404, "This coupon code is not valid");
        UserCoupon uc = giveCoupon(u, found);
        return ok(obj("coupon", couponJson(found, uc, 1)), "The coupon has been added");
    }

    /** My coupons: status 1 unused, 2 used, -1 expired; newest first. */
    synchronized Reply userCoupons(User u, int p, int size) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (UserCoupon uc : userCoupons) {
            if (uc.userId != u.id) continue;
            Coupon c = coupons.get(uc.couponId);
            list.add(0, couponJson(c, uc, uc.used ? 2 : now > c.end ? -1 : 1));
        }
        return ok(obj("coupons", page(list, p, size)));
    }

    /** The user's coupons for the merchants of the given selection; status 1 when they can be used on it. */
    synchronized Reply usableCoupons(User u, String skuInfo) {
        Map<String, Object> byMerchant = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : merchantTotals(selection(skuInfo)).entrySet()) {
            byMerchant.put(String.valueOf(e.getKey()), couponsFor(u, e.getKey(), e.getValue()));
        }
        return ok(obj("merchant_coupons", byMerchant));
    }

    synchronized Reply couponProducts(User u, int couponId, int p, int size) {
        Coupon c = coupons.get(couponId);
        if (c == null) throw fail(404, "No such coupon");
        List<Product> found = new ArrayList<>();
        for (Product each : products.values()) {
            if (each.merchantId == c.merchantId) found.add(each);
        }
        return productPage(u, found, p, size);
    }

    // ---------------------------------------------------------------- orders

    /** Each merchant's fee for the selection: {"merchantId": {"CNY": fee}}; items that can't ship fail. */
    synchronized Reply expressFee(User u, String addressId, String skuInfo) {
        address(u, parseInt(addressId, -1));
        LinkedHashMap<Sku, Integer> chosen = selection(skuInfo);
        checkStock(chosen);
        Map<String, Object> fees = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : merchantTotals(chosen).entrySet()) {
            fees.put(String.valueOf(e.getKey()), cny(fee(e.getKey(), e.getValue())));
        }
        return ok(fees);
    }

    /** Makes an order of the chosen cart items with at most one coupon (user_coupon_id) per merchant. */
    synchronized Reply placeOrder(User u, String addressId, String skuInfo, String couponIds) {
        Address a = address(u, parseInt(addressId, -1));
        LinkedHashMap<Sku, Integer> chosen = selection(skuInfo);
        if (chosen.isEmpty()) throw fail(400, "Choose at least one item");
        checkStock(chosen);
        Map<Integer, Integer> totals = merchantTotals(chosen);
        List<UserCoupon> used = new ArrayList<>();
        Set<Integer> covered = new HashSet<>();
        long now = System.currentTimeMillis();
        for (String text : (couponIds == null ? "" : couponIds).split(",")) {
            if (text.trim().isEmpty()) continue;
            UserCoupon uc = null;
            for (UserCoupon each : userCoupons) {
                if (each.id == parseInt(text.trim(), -1) && each.userId == u.id) uc = each;
            }
            Coupon c = uc == null ? null : coupons.get(uc.couponId);
            if (c == null || uc.used || now < c.start || now > c.end || !totals.containsKey(c.merchantId)
                    || totals.get(c.merchantId) < c.minAmount || !covered.add(c.merchantId)) {
                throw fail(400, "Coupon " + text.trim() + " can't be used on this order");
            }
            used.add(uc);
        }
        Order o = makeOrder(u, a, chosen, used, now);
        for (Map.Entry<Sku, Integer> e : chosen.entrySet()) {
            e.getKey().stock -= e.getValue();
            Integer inCart = u.cart.get(e.getKey().id);
            if (inCart != null && inCart > e.getValue()) u.cart.put(e.getKey().id, inCart - e.getValue());
            else u.cart.remove(e.getKey().id);
        }
        for (UserCoupon uc : used) uc.used = true;
        List<Object> payItems = new ArrayList<>();
        for (OrderItem item : o.items) {
            payItems.add(obj("currency", "CNY", "name", item.name, "price", item.realPrice,
                    "quantity", item.quantity, "sku_id", item.skuId));
        }
        Map<String, Object> paymentInfo = obj("amount", o.payAmount, "items", payItems,
                "shipping", o.shippingFee, "sub_total", o.payAmount - o.shippingFee, "tax", o.tax,
                "title", config.get("shop_name") + " order " + o.id);
        return ok(obj("payment_info", paymentInfo, "order", o), "Your order has been placed");
    }

    synchronized Reply orders(User u, int p, int size) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == u.id) mine.add(0, o);
        }
        List<Order> list = page(mine, p, size);
        return ok(obj("orders", list, "next_cursor", p * size < mine.size() ? p + 1 : null,
                "previous_cursor", p > 1 ? p - 1 : null));
    }

    synchronized Reply order(User u, int id) {
        return ok(obj("order", findOrder(u.id, id)));
    }

    /** Unpaid orders are dropped; paid, unshipped ones are refunded. Stock and coupons come back. */
    synchronized Reply cancelOrder(User u, int id, String reason) {
        Order o = findOrder(u.id, id);
        if (o.statusCode != 0 && o.statusCode != 4) throw fail(400, "This order can no longer be cancelled");
        o.paymentStatus = o.statusCode == 4 ? "refunded" : "cancelled";
        o.cancelReason = reason;
        setStatus(o, -1);
        for (OrderItem item : o.items) skus.get(item.skuId).stock += item.quantity;
        for (UserCoupon uc : o.coupons) uc.used = false;
        return ok(null, "refunded".equals(o.paymentStatus)
                ? "The order has been cancelled and will be refunded" : "The order has been cancelled");
    }

    synchronized Reply logistics(User u, int id) {
        Order o = findOrder(u.id, id);
        if (o.logistics == null) throw fail(400, "This order has not been shipped yet");
        return ok(obj("express", o.logistics.carrier, "status", o.status,
                "tracking_code", o.logistics.trackingCode, "logs", o.logs));
    }

    synchronized Reply confirmReceived(User u, int id) {
        Order o = findOrder(u.id, id);
        if (o.statusCode != 6) throw fail(400, "Only a shipped order can be received");
        deliver(o, System.currentTimeMillis());
        return ok(null, "Thank you, the order is complete");
    }

    /** alipay: the order string the SDK is given; out_trade_no is the payment id for /payment/result. */
    synchronized Reply prepareAlipay(User u, String orderId) {
        Order o = payable(u, orderId);
        String paymentId = "A" + o.id + "-" + (o.payments.size() + 1);
        o.payments.put(paymentId, "alipay");
        String unsigned = "partner=\"" + config.get("alipay_partner") + "\"&seller_id=\"" + config.get("alipay_seller")
                + "\"&out_trade_no=\"" + paymentId + "\"&subject=\"" + config.get("shop_name") + " order " + o.id
                + "\"&body=\"" + itemSummary(o)
                + "\"&total_fee=\"" + String.format(Locale.ROOT, "%.2f", o.payAmount / 100.0)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        String params = unsigned + "&sign=\"" + md5(unsigned + config.get("pay_key")) + "\"&sign_type=\"MD5\"";
        return ok(obj("params", params));
    }

    /** wechat: the fields of the SDK's PayReq; prepayid is the payment id for /payment/result. */
    synchronized Reply prepareWechat(User u, String orderId) {
        Order o = payable(u, orderId);
        // WeChat Pay issues a real prepayid from its unified-order call; this one is made locally
        // from the clock and the order id, with no call to WeChat.
        String prepayId = "wx" + System.currentTimeMillis() + o.id;
        o.payments.put(prepayId, "wechat");
        String nonce = hex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + config.get("wechat_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + config.get("wechat_partnerid") + "&prepayid=" + prepayId + "&timestamp=" + timestamp;
        return ok(obj("appid", config.get("wechat_appid"), "partnerid", config.get("wechat_partnerid"),
                "prepayid", prepayId, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                "sign", md5(signed + "&key=" + config.get("pay_key")).toUpperCase(Locale.ROOT)));
    }

    /** The app reports the SDK's outcome; finished=true with a prepared payment id makes the order paid. */
    synchronized Reply paymentResult(User u, int id, String finished, String paymentId) {
        Order o = findOrder(u.id, id);
        if (o.statusCode != 0) throw fail(400, "This order is not waiting for payment");
        if (!"true".equals(finished)) return ok(obj("order", o), "The payment was not finished");
        String method = paymentId == null ? null : o.payments.get(paymentId);
        if (method == null) throw fail(400, "Unknown payment " + paymentId);
        // The order becomes paid on the app's report alone, as long as the payment id was prepared
        // for this order; no notification from Alipay or WeChat Pay is awaited or checked.
        pay(o, method, System.currentTimeMillis());
        return ok(obj("order", o), "The payment has been received");
    }

    // ---------------------------------------------------------------- reviews and uploads

    synchronized Reply upload(User u, String type, byte[] image, String desc) {
        if (!"comment".equals(type)) throw fail(404, "Unknown upload type " + type);
        Upload up = storeImage(u, image, desc);
        return ok(obj("url", url(up.path), "id", up.id), "The picture has been uploaded");
    }

    /** images: "uploadId:text" pairs joined by ';' (or empty). The order must be received and hold the sku. */
    synchronized Reply submitReview(User u, int skuId, String anonymous, String score, String content,
                                    String orderId, String images) {
        Sku sku = skus.get(skuId);
        if (sku == null) throw fail(404, "No such product");
        Order o = findOrder(u.id, parseInt(orderId, -1));
        if (o.statusCode != 8) throw fail(400, "An order can be reviewed once it is received");
        boolean bought = false;
        for (OrderItem item : o.items) bought |= item.skuId == skuId;
        if (!bought) throw fail(400, "This order does not hold that product");
        for (Review r : reviews) {
            if (r.orderId == o.id && r.skuId == skuId) throw fail(409, "You have already reviewed this product");
        }
        Review r = new Review();
        r.score = parseInt(score, -1);
        if (r.score < 0 || r.score > 10) throw fail(400, "The score must be 0 to 10");
        r.content = content == null ? "" : content.trim();
        if (r.content.isEmpty() || r.content.length() > 500) {
            throw fail(400, "The review must have 1 to 500 characters");
        }
        if (!empty(images)) {
            for (String pair : images.split(";")) {
                if (pair.trim().isEmpty()) continue;
                int colon = pair.indexOf(':');
                Upload up = uploads.get(parseInt(colon < 0 ? pair.trim() : pair.substring(0, colon).trim(), -1));
                if (up == null || up.userId != u.id) throw fail(400, "Unknown picture " + pair);
                r.images.put(up.id, colon < 0 ? up.desc : pair.substring(colon + 1));
            }
        }
        r.productId = sku.product.id;
        r.skuId = skuId;
        r.userId = u.id;
        r.orderId = o.id;
        r.anonymous = "1".equals(anonymous);
        r.created = System.currentTimeMillis();
        r.purchased = o.created;
        reviews.add(r);
        return ok(null, "Thank you for your review");
    }

    synchronized Upload uploadAt(String path) {
        for (Upload up : uploads.values()) {
            if (up.path.equals(path)) return up;
        }
        return null;
    }

    // ---------------------------------------------------------------- push

    synchronized Reply registerDevice(User u, String deviceId) {
        if (empty(deviceId)) throw fail(400, "No device id given");
        devices.put(deviceId, u == null ? 0 : u.id);
        return ok(null, "The device has been registered");
    }

    // ---------------------------------------------------------------- helpers

    private User newUser() {
        User u = new User();
        u.id = nextId++;
        u.userCode = hex(16);
        users.put(u.id, u);
        return u;
    }

    private String issueToken(User u) {
        String token = hex(32);
        tokens.put(token, u.id);
        return token;
    }

    private void revokeTokens(User u) {
        tokens.values().removeAll(Collections.singleton(u.id));
    }

    /** What every sign-in returns: a new token, the user code for /user/login/security, the profile. */
    private Map<String, Object> session(User u) {
        return obj("token", issueToken(u), "user_code", u.userCode, "email", u.email, "profile", profileJson(u));
    }

    private Map<String, Object> profileJson(User u) {
        List<String> bound = new ArrayList<>();
        if (u.wechat != null) bound.add("wechat");
        return obj("id", u.id, "email", u.email, "phone", u.phone, "birthday", u.birthday, "avatar", url(u.avatar),
                "bound_platforms", bound, "first_name", u.firstName, "last_name", u.lastName,
                "gender", u.gender, "nickname", u.nickname);
    }

    private static String displayName(User u) {
        if (!empty(u.nickname)) return u.nickname;
        return (u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName);
    }

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    private static void checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Enter a valid email address");
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("\\+?\\d{6,15}")) throw fail(400, "Enter a valid phone number");
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 32) {
            throw fail(400, "The password must have 6 to 32 characters");
        }
    }

    private void useVCode(String key, String code) {
        String[] sent = vcodes.get(key);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(code)) {
            throw fail(400, "The verification code is wrong or has expired");
        }
        vcodes.remove(key);
    }

    private static String wechatIdentity(String code) {
        if (empty(code)) throw fail(400, "No WeChat code given");
        return "wx-" + code.trim();
    }

    private Address address(User u, int id) {
        for (Address a : u.addresses) {
            if (a.id == id) return a;
        }
        throw fail(404, "No such address");
    }

    /** Takes the address form fields (nulls keep the old value); "zip" is read when zip_code is absent. */
    private static void fill(Address a, Map<String, String> form) {
        if (form.containsKey("country")) a.country = form.get("country");
        if (form.containsKey("state")) a.state = form.get("state");
        if (form.containsKey("city")) a.city = form.get("city");
        if (form.containsKey("district")) a.district = form.get("district");
        if (form.containsKey("address")) a.address = form.get("address");
        if (form.containsKey("address1")) a.address1 = form.get("address1");
        if (form.containsKey("address2")) a.address2 = form.get("address2");
        if (form.containsKey("zip_code")) a.zipCode = form.get("zip_code");
        else if (form.containsKey("zip")) a.zipCode = form.get("zip");
        if (form.containsKey("id_card")) a.idCard = form.get("id_card");
        if (form.containsKey("contact")) a.contact = form.get("contact");
        if (form.containsKey("phone")) a.phone = form.get("phone");
        if (form.containsKey("mobile")) a.mobile = form.get("mobile");
        if (empty(a.contact)) throw fail(400, "The contact name is missing");
        if (empty(a.phone) && empty(a.mobile)) throw fail(400, "The phone number is missing");
        if (empty(a.city)) throw fail(400, "The city is missing");
        if (empty(a.address1) && empty(a.address)) throw fail(400, "The street address is missing");
    }

    private Map<String, Object> linkJson(Link l) {
        return obj("action", l.action, "title", l.title, "image", url(l.image), "uri", l.uri, "params", l.params);
    }

    private Map<String, Object> merchantJson(int id) {
        Merchant m = merchants.get(id);
        return obj("id", m.id, "name", m.name, "score", m.score);
    }

    private static int discount(Sku s) {
        return s.listPrice <= 0 ? 0 : Math.round(100f * (s.listPrice - s.realPrice) / s.listPrice);
    }

    private static Map<String, Object> skuJson(Sku s) {
        return obj("id", s.id, "spec", s.spec, "stock", s.stock, "discount", discount(s),
                "list_price", cny(s.listPrice), "real_price", cny(s.realPrice), "location", s.product.location);
    }

    private static String thumb(Product p) {
        return p.images.get(0).replace(".png", "_200x200.png");
    }

    private List<Object> imagesJson(Product p) {
        List<Object> list = new ArrayList<>();
        for (String image : p.images) {
            list.add(obj("url", url(image), "thumb", url(image.replace(".png", "_200x200.png")),
                    "w", 400, "h", 400, "t_w", 200, "t_h", 200));
        }
        return list;
    }

    private static Sku currentSku(Product p) {
        for (Sku s : p.skus) {
            if (s.stock > 0) return s;
        }
        return p.skus.get(0);
    }

    private List<Review> reviewsOf(Product p) {
        List<Review> found = new ArrayList<>();
        for (Review r : reviews) {
            if (r.productId == p.id) found.add(r);
        }
        return found;
    }

    /** The average of the review scores (0-10), or the seeded score while there are none. */
    private int score(Product p) {
        List<Review> found = reviewsOf(p);
        if (found.isEmpty()) return p.score;
        int sum = 0;
        for (Review r : found) sum += r.score;
        return Math.round((float) sum / found.size());
    }

    private int favCount(Product p) {
        int n = 0;
        for (User u : users.values()) {
            if (u.favorites.contains(p.id)) n++;
        }
        return n;
    }

    private int sold(Product p) {
        int n = 0;
        for (Order o : orders) {
            if (o.statusCode == -1) continue;
            for (OrderItem item : o.items) {
                if (skus.get(item.skuId).product == p) n += item.quantity;
            }
        }
        return n;
    }

    private Reply productPage(User u, List<Product> found, int p, int size) {
        List<Object> list = new ArrayList<>();
        for (Product each : page(found, p, size)) {
            Sku s = currentSku(each);
            list.add(obj("id", each.id, "product_id", each.id, "sku_id", s.id, "name", each.name,
                    "location", each.location, "score", score(each), "review_count", reviewsOf(each).size(),
                    "fav_count", favCount(each), "like_count", sold(each),
                    "favorite", u != null && u.favorites.contains(each.id), "merchant_id", each.merchantId,
                    "merchant", merchantJson(each.merchantId), "images", imagesJson(each), "current_sku", skuJson(s)));
        }
        return ok(obj("products", list));
    }

    private static <T> List<T> page(List<T> all, int p, int size) {
        int from = (p - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private UserCoupon held(User u, int couponId) {
        for (UserCoupon uc : userCoupons) {
            if (uc.userId == u.id && uc.couponId == couponId) return uc;
        }
        return null;
    }

    private int claimed(Coupon c) {
        int n = 0;
        for (UserCoupon uc : userCoupons) {
            if (uc.couponId == c.id) n++;
        }
        return n;
    }

    private UserCoupon giveCoupon(User u, Coupon c) {
        long now = System.currentTimeMillis();
        if (now > c.end) throw fail(400, "This coupon has expired");
        if (now < c.start) throw fail(400, "This coupon can't be claimed yet");
        if (held(u, c.id) != null) throw fail(409, "You already have this coupon");
        if (claimed(c) >= c.total) throw fail(400, "This coupon has run out");
        UserCoupon uc = new UserCoupon();
        uc.id = nextId++;
        uc.couponId = c.id;
        uc.userId = u.id;
        userCoupons.add(uc);
        return uc;
    }

    private Map<String, Object> couponJson(Coupon c, UserCoupon uc, int status) {
        return obj("id", c.id, "user_coupon_id", uc == null ? null : uc.id,
                "merchant", obj("id", c.merchantId, "name", merchants.get(c.merchantId).name),
                "type", c.type, "min_amount", c.minAmount, "discount_amount", c.discountAmount,
                "start_time", time(c.start), "end_time", time(c.end), "status", status,
                "applied", uc != null, "used", uc != null && uc.used);
    }

    /** The user's unused, unexpired coupons of a merchant: status 1 if usable on goods worth subtotal, else 0. */
    private List<Object> couponsFor(User u, int merchantId, int subtotal) {
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (UserCoupon uc : userCoupons) {
            Coupon c = coupons.get(uc.couponId);
            if (uc.userId != u.id || uc.used || c.merchantId != merchantId || now > c.end) continue;
            list.add(couponJson(c, uc, now >= c.start && subtotal >= c.minAmount ? 1 : 0));
        }
        return list;
    }

    /** Parses "skuId:qty,skuId:qty" (a trailing comma is fine); unknown skus fail with their ids. */
    private LinkedHashMap<Sku, Integer> selection(String skuInfo) {
        LinkedHashMap<Sku, Integer> chosen = new LinkedHashMap<>();
        List<Integer> bad = new ArrayList<>();
        for (String pair : (skuInfo == null ? "" : skuInfo).split(",")) {
            if (pair.trim().isEmpty()) continue;
            String[] parts = pair.trim().split(":");
            Sku s = skus.get(parseInt(parts[0], -1));
            int qty = parts.length == 2 ? parseInt(parts[1], -1) : -1;
            if (s == null || qty <= 0) bad.add(parseInt(parts[0], -1));
            else chosen.put(s, qty);
        }
        if (!bad.isEmpty()) throw new Json.Fail(400, "Unknown items", obj("error_data", obj("sku_ids", bad)));
        return chosen;
    }

    private static void checkStock(Map<Sku, Integer> chosen) {
        List<Integer> missing = new ArrayList<>();
        for (Map.Entry<Sku, Integer> e : chosen.entrySet()) {
            if (e.getKey().stock < e.getValue()) missing.add(e.getKey().id);
        }
        if (!missing.isEmpty()) {
            throw new Json.Fail(400, "Some items are out of stock", obj("error_data", obj("sku_ids", missing)));
        }
    }

    /** Real-price goods total of each merchant in the selection, in order of appearance. */
    private static Map<Integer, Integer> merchantTotals(Map<Sku, Integer> chosen) {
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (Map.Entry<Sku, Integer> e : chosen.entrySet()) {
            int m = e.getKey().product.merchantId;
            totals.put(m, (totals.containsKey(m) ? totals.get(m) : 0) + e.getKey().realPrice * e.getValue());
        }
        return totals;
    }

    /** A merchant's shipping fee: free from its free_shipping_over amount of goods. */
    private int fee(int merchantId, int goods) {
        Merchant m = merchants.get(merchantId);
        return m.freeShippingOver > 0 && goods >= m.freeShippingOver ? 0 : m.shippingFee;
    }

    /**
     * Pay amount: per merchant the larger of zero and its goods less its coupon, plus its fee.
     */
    private Order makeOrder(User u, Address a, LinkedHashMap<Sku, Integer> chosen, List<UserCoupon> used, long at) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = u.id;
        o.created = at;
        o.createTime = time(at);
        o.addressInfo = Json.GSON.fromJson(Json.GSON.toJson(a), Address.class);
        o.addressInfo.address = join(a.state, a.city, a.district, a.address1, a.address2, a.address);
        o.coupons = used;
        for (Map.Entry<Sku, Integer> e : chosen.entrySet()) {
            Sku s = e.getKey();
            OrderItem item = new OrderItem();
            item.skuId = s.id;
            item.skuSnapshotId = s.id;
            item.name = s.product.name;
            item.quantity = e.getValue();
            item.listPrice = s.listPrice;
            item.realPrice = s.realPrice;
            item.realAmount = s.realPrice * e.getValue();
            item.thumbnail = url(thumb(s.product));
            item.skuSpec = new LinkedHashMap<>(s.spec);
            o.items.add(item);
            o.listAmount += s.listPrice * e.getValue();
            o.itemAmount += item.realAmount;
        }
        Map<Integer, Integer> totals = merchantTotals(chosen);
        o.merchantId = totals.keySet().iterator().next();
        int pay = 0;
        for (Map.Entry<Integer, Integer> e : totals.entrySet()) {
            int off = 0;
            for (UserCoupon uc : used) {
                Coupon c = coupons.get(uc.couponId);
                if (c.merchantId == e.getKey()) off = c.discountAmount;
            }
            int goods = Math.max(0, e.getValue() - off);
            int fee = fee(e.getKey(), e.getValue());
            o.discountAmount += e.getValue() - goods;
            o.shippingFee += fee;
            pay += goods + fee;
        }
        o.discount = o.listAmount - o.itemAmount;
        o.payAmount = pay;
        o.realAmount = pay;
        o.paymentStatus = "unpaid";
        setStatus(o, 0);
        orders.add(o);
        return o;
    }

    private static void setStatus(Order o, int code) {
        o.statusCode = code;
        switch (code) {
            case -1: o.status = "Cancelled"; o.statusCn = "已取消"; break;
            case 0: o.status = "Awaiting payment"; o.statusCn = "待付款"; break;
            case 4: o.status = "Awaiting shipment"; o.statusCn = "待发货"; break;
            case 6: o.status = "Shipped"; o.statusCn = "已发货"; break;
            default: o.status = "Received"; o.statusCn = "已收货"; break;
        }
    }

    private static void pay(Order o, String method, long at) {
        o.paymentMethod = method;
        o.paymentStatus = "paid";
        o.paymentTime = time(at);
        setStatus(o, 4);
    }

    private void ship(Order o, long at) {
        o.logistics = new Logistics();
        o.logistics.carrier = config.get("carrier");
        o.logistics.trackingCode = "SF" + (7100000000L + o.id);
        o.logistics.arriveExpect = time(at + 3 * DAY);
        log(o, "The parcel has been picked up", merchants.get(o.merchantId).name + " warehouse", at);
        log(o, "The parcel left the sorting centre", "Shenzhen", at + DAY / 2);
        log(o, "The parcel is out for delivery", o.addressInfo.city, at + DAY + DAY / 2);
        setStatus(o, 6);
    }

    private void deliver(Order o, long at) {
        log(o, "Delivered and signed for", o.addressInfo.city, at);
        setStatus(o, 8);
    }

    private static void log(Order o, String desc, String location, long at) {
        ExpressLog log = new ExpressLog();
        log.desc = desc;
        log.location = location;
        log.time = time(at);
        o.logs.add(log);
    }

    private Order findOrder(int userId, int id) {
        for (Order o : orders) {
            if (o.id == id && o.userId == userId) return o;
        }
        throw fail(404, "No such order");
    }

    private Order payable(User u, String orderId) {
        Order o = findOrder(u.id, parseInt(orderId, -1));
        if (o.statusCode != 0) throw fail(400, "This order is not waiting for payment");
        return o;
    }

    private static String itemSummary(Order o) {
        StringBuilder text = new StringBuilder();
        for (OrderItem item : o.items) {
            if (text.length() > 0) text.append(", ");
            text.append(item.name).append(" x").append(item.quantity);
        }
        return text.toString();
    }

    private Upload storeImage(User u, byte[] bytes, String desc) {
        BufferedImage image = null;
        try {
            if (bytes != null && bytes.length > 0) image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException ignored) {
            // not an image: refused below
        }
        if (image == null) throw fail(400, "The upload is not a picture");
        Upload up = new Upload();
        up.id = nextId++;
        up.userId = u.id;
        up.bytes = bytes;
        up.width = image.getWidth();
        up.height = image.getHeight();
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        up.contentType = png ? "image/png" : "image/jpeg";
        up.path = "/images/upload/" + up.id + (png ? ".png" : ".jpg");
        up.desc = desc;
        uploads.put(up.id, up);
        return up;
    }

    private String url(String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (empty(part)) continue;
            if (text.length() > 0) text.append(' ');
            text.append(part);
        }
        return text.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private String hex(int length) {
        StringBuilder text = new StringBuilder();
        while (text.length() < length) text.append(Integer.toHexString(random.nextInt(16)));
        return text.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes: the sign rule of /user/login/security. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
