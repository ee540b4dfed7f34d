/*
 * Part of the stand-in backend server (see StubServer): the shop. Cart (one row per product, split
 * into medicine and OTC with totals and the coupon discount), coupons and offers, prescription
 * uploads, checkout (payment methods, delivery estimate, shipping message), placing an order, rate-us.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Data.*;

import static stubserver.StubServer.m;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.r2;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.today;

final class Shop {
    private Shop() {}

    static void routes(StubServer s) {
        // ---- cart ----
        s.auth("get_cart_item_list", () -> cart(s, new User(), 0), (r, u) -> ok(cart(s, u, r.i("coupon_code"))));
        s.auth("add_to_cart_list", () -> m("cartCount", 0), (r, u) -> {
            Product p = s.product(r.i("product_id"));
            if (p == null) return reply(400, "Product not found", m("cartCount", u.cart.size()));
            if (!p.stock) return reply(400, p.name + " is out of stock", m("cartCount", u.cart.size()));
            CartRow row = u.row(p.id);
            if (row == null) u.cart.add(row = newRow(s, p.id));
            row.quantity += Math.max(1, r.i("quantity"));
            return reply(200, "Added to cart", m("cartCount", u.cart.size()));
        });
        s.auth("remove_to_cart_list", () -> m("cartCount", 0), (r, u) -> {
            CartRow row = u.row(r.i("product_id"));
            if (row == null) return reply(400, "This product is not in your cart", m("cartCount", u.cart.size()));
            row.quantity -= Math.max(1, r.i("quantity"));
            if (row.quantity <= 0) u.cart.remove(row);
            return reply(200, "Removed from cart", m("cartCount", u.cart.size()));
        });
        s.auth("delete_cart_item_list", () -> cart(s, new User(), 0), (r, u) -> {
            CartRow row = u.row(r.i("product_id"));
            if (row == null) return reply(400, "This product is not in your cart", cart(s, u, 0));
            u.cart.remove(row);
            return reply(200, "Removed from cart", cart(s, u, 0));
        });
        s.auth("update_cart", () -> cart(s, new User(), 0), (r, u) -> {
            // The cart screen posts its rows as a JSON array; quantities are absolute.
            if (r.array == null) return reply(400, "Expected a JSON array of cart rows", cart(s, u, 0));
            for (JsonElement e : r.array) {
                JsonObject o = e.getAsJsonObject();
                Product p = s.product(o.get("product_id").getAsInt());
                int q = o.has("quantity") ? o.get("quantity").getAsInt() : 0;
                CartRow row = p == null ? null : u.row(p.id);
                if (p == null) continue;
                if (q <= 0) { if (row != null) u.cart.remove(row); continue; }
                if (row == null) u.cart.add(row = newRow(s, p.id));
                row.quantity = q;
            }
            return reply(200, "Cart updated", cart(s, u, 0));
        });

        // ---- coupons and offers ----
        s.pub("get_coupan", (r, u) -> {
            List<Coupon> list = new ArrayList<>();
            for (Coupon c : s.seed.coupons) if (c.end_date.compareTo(today(0)) >= 0) list.add(c);
            return ok(m("coupon_code", list));
        });
        s.auth("apply_coupan", () -> m("coupon_code", null), (r, u) -> {
            Coupon c = null;
            for (Coupon k : s.seed.coupons) if (k.coupon_code.equalsIgnoreCase(r.get("code"))) c = k;
            String error = c == null ? "Invalid coupon code" : couponError(u, c);
            return error != null ? reply(400, error, m("coupon_code", null)) : reply(200, "Coupon applied", m("coupon_code", c));
        });
        s.auth("check_coupon_code_validity", () -> m("coupon_code", new ArrayList<>()), (r, u) -> {
            Coupon c = coupon(s, r.i("coupon_id"));
            String error = c == null ? "Applied coupon code is invalid or Expired" : couponError(u, c);
            return error != null ? reply(100, error, m("coupon_code", new ArrayList<>()))
                    : reply(200, "Coupon code is valid", m("coupon_code", Arrays.asList(c)));
        });
        s.pub("get_offer", (r, u) -> ok(m("active_offer", s.seed.offers)));

        // ---- prescriptions ----
        s.auth("get_cart_prescription_list", () -> rx(new User()), (r, u) -> ok(rx(u)));
        s.auth("delete_cart_item_prescription", () -> rx(new User()), (r, u) -> {
            boolean gone = u.prescriptions.removeIf(p -> p.get("id").equals(r.i("image_id")));
            return gone ? reply(200, "Prescription deleted", rx(u)) : reply(400, "Prescription not found", rx(u));
        });
        s.auth("add_product_perscription", () -> rx(new User()), (r, u) -> {
            if (r.files.isEmpty()) return reply(400, "Please choose an image to upload", rx(u));
            for (Object[] f : r.files) {
                int id = s.nextId();
                String file = (String) f[1], name = "rx" + id + (file.contains(".") ? file.substring(file.lastIndexOf('.')).toLowerCase() : ".jpg");
                s.uploads.put(name, (byte[]) f[2]);
                u.prescriptions.add(m("id", id, "user_id", u.id, "image", s.base + "img/" + name, "created_at", now()));
            }
            return reply(200, "Prescription uploaded", rx(u));
        });
        // Past prescriptions: the images of the user's earlier orders, newest first; any can be added again.
        s.auth("get_past_prescription", ArrayList::new, (r, u) -> ok(past(s, u)));
        s.auth("add_past_prescription", () -> rx(new User()), (r, u) -> {
            List<Object> past = new ArrayList<>();
            for (Map<String, Object> p : past(s, u)) past.add(p.get("image"));
            for (String image : r.get("images").split(",")) {
                if (!past.contains(image.trim())) return reply(400, "Prescription not found", rx(u));
                u.prescriptions.add(m("id", s.nextId(), "user_id", u.id, "image", image.trim(), "created_at", now()));
            }
            return reply(200, "Prescription added", rx(u));
        });

        // ---- checkout ----
        s.auth("get_payment_methods", () -> m("payment_list", new ArrayList<>(), "point", "0", "OrderStatus", ""),
                (r, u) -> ok(m("payment_list", s.seed.payments, "point", "" + u.balance(), "OrderStatus", "")));
        s.pub("shipping_charge_message", (r, u) -> ok(m("shipping_charge_msg", m("Value", s.seed.config.shipping_msg))));
        s.auth("estimate_delivery_date", StubServer::m, (r, u) -> {
            if (u.cart.isEmpty()) return reply(400, "Your cart is empty", m());
            Map<String, Object> out = reply(200, "", m());
            out.put("estimated_date", today(s.seed.config.delivery_days));
            return out;
        });
        s.auth("place_order_request_new", () -> m("order_number", ""), (r, u) -> placeOrder(s, r, u));
        s.auth("get_user_flag", () -> m("flag", 0), (r, u) -> ok(m("flag", u.rateFlag)));
        s.auth("set_user_flag", () -> m("flag", 0), (r, u) -> {
            u.rateFlag = r.i("flag");
            return reply(200, "Saved", m("flag", u.rateFlag));
        });
    }

    static CartRow newRow(StubServer s, int productId) {
        CartRow row = new CartRow();
        row.id = s.nextId();
        row.productId = productId;
        row.created = now();
        return row;
    }

    /**
     * The cart reply (Cart_items, and DeleteCart's data): rows split by type_id, totals, and the coupon
     * discount, which the app takes off the medicines: medicine_cart_total is net of it.
     */
    static Map<String, Object> cart(StubServer s, User u, int couponId) {
        List<Object> med = new ArrayList<>(), otc = new ArrayList<>();
        double[] t = new double[4];                         // medicine, otc, medicine MRP, otc MRP
        for (CartRow row : u.cart) {
            Product p = s.product(row.productId);
            (p.medicine() ? med : otc).add(m("id", row.id, "user_id", u.id, "product_id", p.id, "type_id", p.type_id,
                    "medicine_name", p.name, "company_name", p.company, "composition", p.comp, "dosage_form", p.form,
                    "perscription_RX", p.rx, "quantity", row.quantity, "quantity_unit", p.unit, "mrp", p.mrp,
                    "discount", p.discount(), "offer_price", p.price, "image", s.img("p" + p.id), "created_at", row.created));
            int k = p.medicine() ? 0 : 1;
            t[k] += p.price * row.quantity;
            t[k + 2] += p.mrp * row.quantity;
        }
        double coupon = couponDiscount(u, coupon(s, couponId), t[0]);
        return m("cartCount", u.cart.size(), "medicine_cart_count", med.size(), "otc_cart_count", otc.size(),
                "coupon_code_discout", coupon, "medicine_cart_total", r2(t[0] - coupon), "otc_cart_total", r2(t[1]), "medicine_mrp_cart_total", r2(t[2]), "otc_mrp_cart_total", r2(t[3]),
                "medicine_cart_record", med, "otc_cart_record", otc);
    }

    static Coupon coupon(StubServer s, int id) {
        for (Coupon c : s.seed.coupons) if (c.id == id) return c;
        return null;
    }

    /** Why this user can't use the coupon now, or null. */
    static String couponError(User u, Coupon c) {
        if (c.end_date.compareTo(today(0)) < 0) return "Coupon " + c.coupon_code + " has expired";
        if ("yes".equalsIgnoreCase(c.is_coupon_limit) && u.couponUses.getOrDefault(c.id, 0) >= c.total_limit)
            return "You have already used coupon " + c.coupon_code;
        return null;
    }

    static double couponDiscount(User u, Coupon c, double total) {
        if (c == null || couponError(u, c) != null) return 0;
        double d = total * c.discount / 100;
        return r2(c.amount > 0 ? Math.min(d, c.amount) : d);
    }

    static Map<String, Object> rx(User u) { return m("id", "", "image", u.prescriptions); }

    static List<Map<String, Object>> past(StubServer s, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : s.orders) if (o.user == u) for (Map<String, Object> i : o.images) list.add(0, m("image", i.get("image")));
        return list;
    }

    /**
     * Makes an order of the cart with the coupon (when the offer chosen is "2") and MedCash when asked;
     * then empties the cart and the prescriptions.
     */
    private static Object placeOrder(StubServer s, StubServer.Req r, User u) {
        Map<String, Object> none = m("order_number", "");
        if (u.cart.isEmpty()) return reply(400, "Your cart is empty", none);
        Map<String, Object> address = u.address(r.i("address_id"));
        if (address == null) return reply(400, "Please choose a delivery address", none);
        JsonObject pay = Catalog.payment(s, r.i("payment_id"));
        if (pay == null) return reply(400, "Please choose a payment method", none);
        List<int[]> items = new ArrayList<>();
        for (CartRow row : u.cart) items.add(new int[]{row.productId, row.quantity});
        Order o = Orders.make(s, u, items, address, pay, System.currentTimeMillis());
        o.offersId = r.get("offers_id");
        o.notes = r.get("notes");
        o.regular = r.has("medicine_regulary") ? r.get("medicine_regulary") : "no";
        if (r.has("delivery_date")) o.deliveryDate = r.get("delivery_date");
        double goods = Orders.sum(s, o, true, false) + Orders.sum(s, o, false, false);
        Coupon c = coupon(s, r.i("couponcode_id"));
        if ("2".equals(o.offersId) && c != null && couponError(u, c) == null) {
            o.couponId = "" + c.id;
            o.couponDiscount = couponDiscount(u, c, Orders.sum(s, o, true, false));
            u.couponUses.merge(c.id, 1, Integer::sum);
        }
        // As the review screen: the delivery charge is waived at or above the threshold after the coupon.
        o.shipping = goods - o.couponDiscount < s.seed.config.free_delivery_above
                ? ((Number) address.get("amount")).doubleValue() : 0;
        if ("1".equals(r.get("use_medgreen_cash"))) {
            o.useWallet = "1";
            o.walletUsed = Math.min(u.balance(), r2(goods - o.couponDiscount + o.shipping));
            if (o.walletUsed > 0) u.debit("Paid for order", o.number, o.walletUsed);
        }
        for (Map<String, Object> p : u.prescriptions) o.images.add(new LinkedHashMap<>(m("id", p.get("id"), "order_id", o.id, "image", p.get("image"))));
        u.cart.clear();
        u.prescriptions.clear();
        s.notify(u, "Order placed", "Your order " + o.number + " of \u20B9" + Orders.total(s, o) + " has been placed.");
        return reply(200, "Order placed", m("order_number", o.number));
    }
}
