/*
 * Part of the stand-in backend server (see StubServer): the shapes of seed.json and the in-memory
 * state that requests build up (users with their carts, addresses, wallets, ...; orders; returns).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Data {
    private Data() {}

    // ---- seed.json ----

    public static final class Seed {
        public Config config;
        public List<Product> products;
        public List<Category> categories;
        public List<Brand> brands;
        public List<Coupon> coupons;
        public List<SeedUser> users;
        public JsonArray product_types, banners, sliders, welcome, cities, areas, offers, articles, faq, payments, physio, doctors;
        public JsonObject timing;
    }

    public static final class Config {
        public int page_size, delivery_days, referral_expiry_days;
        public double delivery_charge, free_delivery_above, referral_credit, return_shipping;
        public String app_version, shipping_msg;
        public JsonObject store;
    }

    public static final class Product {
        public int id, type_id, brand, category;
        public String name, company, ptype, form, unit, comp, rx = "no", use = "", side = "", flavour = "", returnable = "Yes";
        public double mrp, price;
        public boolean stock = true;
        public List<String> tags = new ArrayList<>();

        public boolean medicine() { return type_id == 1; }
        public int discount() { return mrp <= 0 ? 0 : (int) Math.round((mrp - price) * 100 / mrp); }
        public boolean tagged(String tag) { return tags.contains(tag); }
    }

    public static final class Category {
        public int id;
        public String category_name, category_details, image;
        public boolean popular;
        public List<Object> sub_category = new ArrayList<>();
    }

    public static final class Brand {
        public int id;
        public String name, type, image;
    }

    /** Serialised as is (Coupan_data). discount is a percentage of the items total, amount its cap (0 = none). */
    public static final class Coupon {
        public int id, amount, total_limit;
        public double discount;
        public String coupon_code, description, end_date, discount_percentage, is_coupon_limit;
    }

    public static final class SeedUser {
        public String mobile, name, email, referral_code, city;
        public List<Map<String, Object>> addresses = new ArrayList<>();
        public List<SeedWallet> wallet = new ArrayList<>();
        public List<SeedOrder> orders = new ArrayList<>();
    }

    /** days > 0: expires in that many days; < 0: expired that long ago; 0: never expires. */
    public static final class SeedWallet { public String type; public double amount; public int days; }

    public static final class SeedOrder { public List<int[]> items; public String status; public int payment_id, days_ago; }

    // ---- state ----

    public static final class User {
        public int id, rateFlag;
        public String mobile, name = "", email = "", referralCode, isReferralCode = "0", isNew = "1", city = "";
        public String otp, tempToken, session;
        public final List<CartRow> cart = new ArrayList<>();
        public final List<Map<String, Object>> prescriptions = new ArrayList<>();   // ImageList
        public final List<Map<String, Object>> addresses = new ArrayList<>();       // AddressData, newest first
        public final List<Map<String, Object>> notifications = new ArrayList<>();   // newest first
        public final List<Map<String, Object>> reminders = new ArrayList<>();
        public final List<Wallet> wallet = new ArrayList<>();                        // ledger, oldest first
        public final List<String[]> searches = new ArrayList<>();                    // {type, product_type, ref_id}
        public final Map<Integer, Integer> couponUses = new LinkedHashMap<>();

        public CartRow row(int productId) {
            for (CartRow r : cart) if (r.productId == productId) return r;
            return null;
        }

        public Map<String, Object> address(int id) {
            for (Map<String, Object> a : addresses) if (a.get("id").equals(id)) return a;
            return null;
        }

        /** Unspent, unexpired wallet credit: expirable ones, or the ones that never expire. */
        public double balance(boolean expirable) {
            double sum = 0;
            String now = StubServer.now();
            for (Wallet w : wallet)
                if (w.credit() && w.expiry.isEmpty() != expirable && (w.expiry.isEmpty() || w.expiry.compareTo(now) > 0)) sum += w.amount - w.used;
            return StubServer.r2(sum);
        }

        public double balance() { return StubServer.r2(balance(true) + balance(false)); }

        public void credit(String type, String orderNumber, double amount, int days) {
            Wallet w = new Wallet();
            w.type = type; w.orderNumber = orderNumber; w.amount = amount; w.date = StubServer.now();
            w.expiry = days == 0 ? "" : StubServer.date(System.currentTimeMillis() + days * 86400000L, "yyyy-MM-dd HH:mm:ss");
            wallet.add(w);
        }

        /** Spends live credit, soonest-expiring first, and records the debit. */
        public void debit(String type, String orderNumber, double amount) {
            List<Wallet> live = new ArrayList<>();
            String now = StubServer.now();
            for (Wallet w : wallet) if (w.credit() && w.used < w.amount && (w.expiry.isEmpty() || w.expiry.compareTo(now) > 0)) live.add(w);
            live.sort(Comparator.comparing((Wallet w) -> w.expiry.isEmpty() ? "~" : w.expiry));
            double left = amount;
            for (Wallet w : live) {
                double take = Math.min(left, w.amount - w.used);
                w.used = StubServer.r2(w.used + take);
                left -= take;
            }
            Wallet d = new Wallet();
            d.type = type; d.orderNumber = orderNumber; d.amount = amount; d.status = "debit"; d.date = now;
            wallet.add(d);
        }
    }

    public static final class CartRow { public int id, productId, quantity; public String created; }

    public static final class Wallet {
        public String date, type, orderNumber = "", status = "credit", expiry = "";
        public double amount, used;
        boolean credit() { return "credit".equals(status); }
    }

    public static final class Order {
        public int id, paymentId;
        public long time;
        public User user;
        public String number = "", status = "", created = "", offersId = "", couponId = "0", notes = "", regular = "no",
                deliveryDate = "", returnRequest = "No", useWallet = "0";
        public double couponDiscount, walletUsed, shipping;
        public Map<String, Object> address = new LinkedHashMap<>();
        public JsonObject payment = new JsonObject();
        public final List<Line> lines = new ArrayList<>();
        public final List<Map<String, Object>> images = new ArrayList<>();
        public final List<String[]> statuses = new ArrayList<>();                    // {status, date}
    }

    /** One ordered product, priced as at order time. */
    public static final class Line { public int id, product, quantity; public double mrp, price; }

    public static final class Return {
        public int id;
        public String number, status, reason, total, created;
        public Order order;
        public final List<int[]> items = new ArrayList<>();                          // {product_id, quantity}
        public final List<String[]> statuses = new ArrayList<>();
    }
}
