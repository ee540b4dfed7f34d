/*
 * Part of the stand-in backend server (see StubServer): orders. The order list, details with the
 * status timeline, invoices, returns, completed orders and refills; status changes come only from
 * the store's side (the seed, or StubServer.setOrderStatus).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Data.*;

import static stubserver.StubServer.date;
import static stubserver.StubServer.m;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.r2;
import static stubserver.StubServer.reply;

final class Orders {
    private Orders() {}

    static final String[] LABELS = {"", "placed", "verified", "ready to dispatch", "out for delivery", "delivered",
            "cancelled", "cancelled by the store"};

    static void routes(StubServer s) {
        s.auth("get_order_list", () -> m("order_tracking", new ArrayList<>()), (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (Order o : mine(s, u))
                list.add(m("id", o.id, "order_number", o.number, "name", (o.address.get("first_name") + " " + o.address.get("last_name")).trim(),
                        "total_amount", String.format(Locale.ROOT, "%.2f", total(s, o)), "date", date(o.time, "dd MMM yyyy"),
                        "status", o.status, "return_request", o.returnRequest, "order_payment_status", 0, "payment_code", ""));
            return ok(m("order_tracking", list));
        });
        s.auth("get_track_order", () -> m("order_tracking", new ArrayList<>()), (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (Order o : mine(s, u)) list.add(details(s, o));
            return ok(m("order_tracking", list));
        });
        s.auth("get_order_details", () -> details(s, new Order()), (r, u) -> {
            Order o = mine(s, u, r.get("id"));
            return o == null ? reply(400, "Order not found", details(s, new Order())) : ok(details(s, o));
        });
        s.auth("return_request", () -> m("order_number", ""), (r, u) -> returnRequest(s, r, u));
        s.auth("get_return_order", () -> returned(s, null), (r, u) -> {
            String key = r.get("order_id");
            Return found = null;
            for (Return rt : s.returns)
                if (rt.order.user == u && (key.equals("" + rt.order.id) || key.equals(rt.order.number) || key.equals(rt.number))) found = rt;
            return found == null ? reply(400, "Return not found", returned(s, null)) : ok(returned(s, found));
        });
        s.auth("get_order_completed", () -> m("OrderStatus", "5", "refill_order_complete", new ArrayList<>()), (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (Order o : mine(s, u)) if ("5".equals(o.status)) list.add(details(s, o));
            return ok(m("OrderStatus", "5", "refill_order_complete", list));
        });
        s.auth("order_refill", () -> m("order_number", ""), (r, u) -> {
            // A refill places the delivered order again (the items in stock), to the same address and payment.
            Order o = mine(s, u, r.get("order_id"));
            if (o == null) return reply(400, "Order not found", m("order_number", ""));
            if (!"5".equals(o.status)) return reply(400, "Only a delivered order can be refilled", m("order_number", ""));
            List<int[]> items = new ArrayList<>();
            for (Line l : o.lines) if (s.product(l.product).stock) items.add(new int[]{l.product, l.quantity});
            if (items.isEmpty()) return reply(400, "None of the items of this order is in stock", m("order_number", ""));
            Order n = make(s, u, items, o.address, o.payment, System.currentTimeMillis());
            n.shipping = o.shipping;
            n.images.addAll(o.images);
            s.notify(u, "Order placed", "Your refill order " + n.number + " of \u20B9" + total(s, n) + " has been placed.");
            return reply(200, "Refill order placed", m("order_number", n.number));
        });
    }

    /** A new order (status "1") of {product_id, quantity} items to a copy of the address; delivery is charged below the free amount. */
    static Order make(StubServer s, User u, List<int[]> items, Map<String, Object> address, JsonObject pay, long time) {
        Order o = new Order();
        o.id = s.nextId();
        o.number = "MG" + (1001 + s.orders.size());
        o.user = u;
        o.time = time;
        o.created = date(time, "yyyy-MM-dd HH:mm:ss");
        o.payment = pay;
        o.paymentId = pay.get("id").getAsInt();
        o.address = new LinkedHashMap<>(address);
        o.address.put("order_id", o.id);
        for (int[] it : items) {
            Product p = s.product(it[0]);
            Line l = new Line();
            l.id = s.nextId();
            l.product = p.id;
            l.quantity = it[1];
            l.mrp = p.mrp;
            l.price = p.price;
            o.lines.add(l);
        }
        double goods = sum(s, o, true, false) + sum(s, o, false, false);
        o.shipping = goods >= s.seed.config.free_delivery_above ? 0 : ((Number) address.get("amount")).doubleValue();
        o.deliveryDate = date(time + s.seed.config.delivery_days * 86400000L, "yyyy-MM-dd");
        o.status = "1";
        o.statuses.add(new String[]{"1", o.created});
        s.orders.add(o);
        return o;
    }

    /** The store moves the order on: timeline entry, delivery date when delivered, MedCash refund on cancellation, a notification. */
    static void setStatus(StubServer s, Order o, String status) {
        int code = Integer.parseInt(status);
        if (code < 1 || code > 7) throw new IllegalArgumentException("order status " + status);
        o.status = status;
        o.statuses.add(new String[]{status, now()});
        if (code == 5) o.deliveryDate = StubServer.today(0);
        if (code >= 6 && o.walletUsed > 0) o.user.credit(code == 6 ? "Cancel by User" : "Order Cancelled", o.number, o.walletUsed, 0);
        s.notify(o.user, "Order " + LABELS[code], "Your order " + o.number + " is " + LABELS[code] + ".");
    }

    /** The store moves a return on; a completed return refunds its amount to MedCash. */
    static void setReturnStatus(StubServer s, Return rt, String status) {
        rt.status = status;
        rt.statuses.add(new String[]{status, now()});
        if ("Return Completed".equals(status)) rt.order.user.credit("Refund", rt.order.number, Double.parseDouble(rt.total), 0);
        s.notify(rt.order.user, "Return " + rt.number, "Your return " + rt.number + ": " + status + ".");
    }

    static List<Order> mine(StubServer s, User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) if (o.user == u) list.add(0, o);
        return list;
    }

    static Order mine(StubServer s, User u, String idOrNumber) {
        for (Order o : s.orders) if (o.user == u && (idOrNumber.equals("" + o.id) || idOrNumber.equals(o.number))) return o;
        return null;
    }

    /** Sum over the order's medicine (or OTC) lines, at MRP or at the price paid. */
    static double sum(StubServer s, Order o, boolean medicine, boolean mrp) {
        double sum = 0;
        for (Line l : o.lines) if (s.product(l.product).medicine() == medicine) sum += (mrp ? l.mrp : l.price) * l.quantity;
        return r2(sum);
    }

    static double total(StubServer s, Order o) {
        return r2(sum(s, o, true, false) + sum(s, o, false, false) - o.couponDiscount + o.shipping - o.walletUsed);
    }

    static Map<String, Object> line(StubServer s, Order o, Line l, int quantity) {
        Product p = s.product(l.product);
        return m("id", l.id, "order_id", o.id, "product_id", p.id, "type_id", p.type_id, "medicine_name", p.name,
                "company_name", p.company, "composition", p.comp, "dosage_form", p.form, "quantity", quantity, "quantity_unit", p.unit,
                "mrp", l.mrp, "price", l.mrp, "offer_price", l.price, "discount_mrp", l.price, "discount", p.discount(),
                "discount_price", r2(l.mrp - l.price), "qty_amount", l.price, "totalPrice", r2(l.price * quantity),
                "perscription_RX", p.rx, "image", s.img("p" + p.id), "batch_no", "B" + p.id + "24", "expiry_date", "2027-12-31",
                "returnable", p.returnable.toLowerCase());
    }

    /** An order as the details screens read it (ResponseMainTrackOrderNew.Order_tracking). */
    static Map<String, Object> details(StubServer s, Order o) {
        List<Object> med = new ArrayList<>(), otc = new ArrayList<>(), timeline = new ArrayList<>(), invoices = new ArrayList<>();
        for (Line l : o.lines) (s.product(l.product).medicine() ? med : otc).add(line(s, o, l, l.quantity));
        for (String[] st : o.statuses) timeline.add(m("order_status", st[0], "date", st[1]));
        if (o.status.matches("[2-5]"))
            invoices.add(m("id", o.id, "order_id", o.id, "order_invoice_file", s.base + "invoice/" + o.number + ".pdf"));
        double mm = sum(s, o, true, true), ma = sum(s, o, true, false), om = sum(s, o, false, true), oa = sum(s, o, false, false);
        return m("id", o.id, "order_number", o.number, "user_id", o.user == null ? 0 : o.user.id, "status", o.status,
                "created_at", o.created, "delivery_date", o.deliveryDate, "order_exp_date", o.deliveryDate,
                "offers_id", o.offersId, "couponcode_id", o.couponId, "use_medgreen_cash", o.useWallet, "is_medgreen_cash", o.useWallet,
                "medgreen_cash", o.walletUsed, "medgreen_cash_point", o.walletUsed, "points", 0,
                "mrp", mm, "discount_amount", r2(mm - ma), "medicine_amount", ma, "otc_mrp", om, "otc_discount_amount", r2(om - oa), "otc_amount", oa,
                "coupon_discount", o.couponDiscount, "shipping_amount", o.shipping, "total_amount", total(s, o),
                "notes", o.notes, "medicine_regulary", o.regular, "payment_id", o.paymentId, "payment_code", "", "order_payment_status", 0,
                "return_request", o.returnRequest, "address_id", o.address.containsKey("id") ? o.address.get("id") : 0,
                "address", o.address, "payment", o.payment, "store_id", 1, "store_detail", s.seed.config.store,
                "image_list", o.images, "order_invoice", invoices, "medicine_product_list", med, "otc_product_list", otc,
                "ordre_status_date", timeline, "doctor_name", "", "doctor_address", "", "other", "",
                "reason_for_cancel", o.status.equals("6") ? "Cancelled by the customer" : o.status.equals("7") ? "Cancelled by the store" : "");
    }

    /** return_request: products is a JSON-array string of {product_id, quantity, ...} from a delivered order. */
    private static Object returnRequest(StubServer s, StubServer.Req r, User u) {
        Map<String, Object> none = m("order_number", "");
        Order o = mine(s, u, r.get("order_number"));
        if (o == null) return reply(400, "Order not found", none);
        if (!"5".equals(o.status)) return reply(400, "Only a delivered order can be returned", none);
        if ("Yes".equals(o.returnRequest)) return reply(400, "A return has already been requested for this order", none);
        Return rt = new Return();
        double sum = 0;
        JsonArray products = r.has("products") ? JsonParser.parseString(r.get("products")).getAsJsonArray() : new JsonArray();
        for (JsonElement e : products) {
            int pid = e.getAsJsonObject().get("product_id").getAsInt(), q = e.getAsJsonObject().get("quantity").getAsInt();
            Line l = null;
            for (Line k : o.lines) if (k.product == pid) l = k;
            if (l == null || q <= 0 || q > l.quantity) return reply(400, "Invalid return quantity for product " + pid, none);
            rt.items.add(new int[]{pid, q});
            sum += l.price * q;
        }
        if (rt.items.isEmpty()) return reply(400, "Please choose the products to return", none);
        rt.id = s.nextId();
        rt.number = "RT" + (2001 + s.returns.size());
        rt.order = o;
        rt.reason = r.get("reson");
        rt.total = r.has("total_amount") ? r.get("total_amount") : "" + r2(sum);
        rt.created = now();
        rt.status = "Request Place";
        rt.statuses.add(new String[]{rt.status, rt.created});
        o.returnRequest = "Yes";
        s.returns.add(rt);
        s.notify(u, "Return requested", "Your return " + rt.number + " for order " + o.number + " has been requested.");
        return reply(200, "Return requested", m("order_number", rt.number));
    }

    /** A return as ReturnOrderDetails reads it (ReturnOrderResponse.Data); null gives the empty skeleton. */
    static Map<String, Object> returned(StubServer s, Return rt) {
        List<Object> products = new ArrayList<>(), timeline = new ArrayList<>();
        if (rt == null)
            return m("order_status", "", "reson", "", "total_amount", "0", "product_list", products, "address", m(), "ordre_status_date", timeline);
        for (int[] it : rt.items)
            for (Line l : rt.order.lines) if (l.product == it[0]) products.add(line(s, rt.order, l, it[1]));
        for (String[] st : rt.statuses) timeline.add(m("order_status", st[0], "date", st[1]));
        return m("id", rt.id, "return_number", rt.number, "order_id", rt.order.id, "order_number", rt.order.number,
                "order_status", rt.status, "reson", rt.reason, "total_amount", rt.total, "shipping_amount", s.seed.config.return_shipping,
                "created_at", rt.created, "product_list", products, "address", rt.order.address, "ordre_status_date", timeline);
    }

    /** The invoice file's content (plain text is enough for the app, which only opens it). */
    static String invoice(StubServer s, Order o) {
        StringBuilder b = new StringBuilder("INVOICE " + o.number + "\nDate: " + o.created + "\n" + s.seed.config.store.get("medical_name").getAsString() + "\n\n");
        for (Line l : o.lines) b.append(String.format(Locale.ROOT, "%-40s %3d x %8.2f = %9.2f%n", s.product(l.product).name, l.quantity, l.price, l.price * l.quantity));
        return b.append(String.format(Locale.ROOT, "%nCoupon -%.2f  Shipping %.2f  MedCash -%.2f%nTotal %.2f%n",
                o.couponDiscount, o.shipping, o.walletUsed, total(s, o))).toString();
    }
}
