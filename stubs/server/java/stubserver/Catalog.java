/*
 * Part of the stand-in backend server (see StubServer): the catalogue. Banners, dashboard, categories,
 * trending / deal of the day, product details, filtered and searched product pages, brands,
 * recent searches and articles, all computed from the seed.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Data.*;
import stubserver.StubServer.Req;

import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.r2;
import static stubserver.StubServer.reply;

final class Catalog {
    private Catalog() {}

    static void routes(StubServer s) {
        s.pub("banner", (r, u) -> ok(s.seed.welcome));
        s.pub("wellness_banner_list", (r, u) -> ok(s.seed.banners));
        s.pub("dashboard_list", (r, u) -> {
            List<Object> brands = new ArrayList<>();
            for (Brand b : s.seed.brands) brands.add(m("image", b.image, "brand", brand(s, b)));
            return ok(m("cart_count", u == null ? 0 : u.cart.size(), "points", u == null ? 0 : (int) u.balance(),
                    "city", u == null ? "" : u.city, "slider_list", s.seed.sliders, "product_list", items(s, tagged(s, "popular")),
                    "article_list", s.seed.articles, "city_list", s.seed.cities, "brandList", brands));
        });
        s.pub("get_categories", (r, u) -> {
            List<Object> popular = new ArrayList<>();
            for (Product p : tagged(s, "popular")) popular.add(small(s, p));
            return ok(m("popular_product", popular, "category", s.seed.categories));
        });
        s.pub("get_popular_categories", (r, u) -> {
            List<Category> list = new ArrayList<>();
            for (Category c : s.seed.categories) if (c.popular) list.add(c);
            return m("status", 200, "message", "", "category_list", list);
        });
        s.pub("trending_products_list", (r, u) -> ok(items(s, tagged(s, "trending"))));
        s.pub("deal_of_the_day_products_list", (r, u) -> {
            String[] t = dealTimes();
            return ok(m("current_date", t[0], "deal_of_the_day_ending_date", t[1], "products_list", items(s, tagged(s, "deal"))));
        });
        s.pub("get_product_details", (r, u) -> details(s, r));
        s.pub("apply_filter", (r, u) -> filter(s, r));
        s.pub("get_categories_item_list", (r, u) -> filter(s, r));
        s.pub("search_medicine_list", (r, u) -> {
            String q = r.get("search").toLowerCase();
            List<Product> products = new ArrayList<>();
            List<Object> brands = new ArrayList<>();
            if (!q.isEmpty()) {
                for (Product p : s.seed.products)
                    if ((p.name + " " + p.company + " " + p.comp).toLowerCase().contains(q)) products.add(p);
                for (Brand b : s.seed.brands) if (b.name.toLowerCase().contains(q)) brands.add(brand(s, b));
            }
            return ok(m("product", items(s, products), "brand", brands));
        });
        s.pub("get_product_list", (r, u) -> {
            // The chosen product, then its substitutes (same composition), then the rest of its category.
            Product p = s.product(r.i("product_id"));
            Set<Product> list = new LinkedHashSet<>();
            if (p != null) {
                list.add(p);
                for (Product q : s.seed.products) if (q.comp.equalsIgnoreCase(p.comp)) list.add(q);
                for (Product q : s.seed.products) if (q.category == p.category) list.add(q);
            }
            return ok(m("product", page(s, items(s, new ArrayList<>(list)), r.i("page")), "brand", new ArrayList<>()));
        });
        s.auth("store_search", StubServer::m, (r, u) -> {
            String[] entry = {r.get("type"), r.get("product_type"), r.get("ref_id")};
            u.searches.removeIf(e -> e[0].equalsIgnoreCase(entry[0]) && e[2].equals(entry[2]));
            u.searches.add(0, entry);
            while (u.searches.size() > 10) u.searches.remove(10);
            return reply(200, "Search stored", m());
        });
        s.auth("get_search", ArrayList::new, (r, u) -> ok(recent(s, u)));
        s.auth("get_search_data", ArrayList::new, (r, u) -> ok(recent(s, u)));
        s.pub("get_brand_data", (r, u) -> {
            int cat = r.i("category_id");
            Set<String> brands = indexed(r, "brand"), types = indexed(r, "product_type");
            Set<String> inCat = new HashSet<>();
            for (Product p : s.seed.products) if (cat == 0 || p.category == cat) { inCat.add("b" + p.brand); inCat.add("t" + p.ptype); }
            List<Object> brandList = new ArrayList<>(), typeList = new ArrayList<>();
            for (Brand b : s.seed.brands)
                if (inCat.contains("b" + b.id)) brandList.add(m("id", "" + b.id, "name", b.name, "flag", brands.contains("" + b.id)));
            for (JsonElement e : s.seed.product_types) {
                String id = e.getAsJsonObject().get("id").getAsString();
                if (inCat.contains("t" + id))
                    typeList.add(m("id", id, "product_type", e.getAsJsonObject().get("product_type").getAsString(), "flag", types.contains(id)));
            }
            return ok(m("brand_list", brandList, "product_type_list", typeList));
        });
        s.pub("get_artical", (r, u) -> ok(m("article_list", s.seed.articles)));
        s.pub("article_list", (r, u) -> m("status", 200, "message", "", "article_list", s.seed.articles));
    }

    /** A product as list rows show it (ApplyFilter.Product, Product_list, Products). */
    static Map<String, Object> item(StubServer s, Product p) {
        return m("id", p.id, "type_id", p.type_id, "medicine_name", p.name, "company_name", p.company, "composition", p.comp,
                "dosage_form", p.form, "quantity_unit", p.unit, "mrp", p.mrp, "offer_price", p.price, "discount", p.discount(),
                "discount_price", r2(p.mrp - p.price), "image", s.img("p" + p.id), "Is_Show", p.stock,
                "status", p.stock ? "In stock" : "Out of stock", "color_code", p.stock ? "0,150,0" : "200,0,0",
                "perscription_RX", p.rx, "availability", p.stock ? "Available" : "Not available", "type", p.medicine() ? "Medicine" : "Otc");
    }

    static List<Object> items(StubServer s, List<Product> list) {
        List<Object> out = new ArrayList<>();
        for (Product p : list) out.add(item(s, p));
        return out;
    }

    static Map<String, Object> small(StubServer s, Product p) {
        return m("id", p.id, "medicine_name", p.name, "mrp", p.mrp, "discount", p.discount(), "offer_price", p.price,
                "image", s.img("p" + p.id), "quantity_unit", p.unit);
    }

    static Map<String, Object> brand(StubServer s, Brand b) {
        int variants = 0;
        for (Product p : s.seed.products) if (p.brand == b.id) variants++;
        return m("id", b.id, "name", b.name, "variants", variants, "type", b.type);
    }

    static List<Product> tagged(StubServer s, String tag) {
        List<Product> list = new ArrayList<>();
        for (Product p : s.seed.products) if (p.tagged(tag)) list.add(p);
        return list;
    }

    static <T> List<T> page(StubServer s, List<T> list, int page) {
        int size = s.seed.config.page_size, from = Math.max(0, page) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /**
     * Deal of the day runs to the end of the current half day: both times are written with the app's
     * 12-hour pattern (no AM/PM), so they must fall in the same half for their difference to be right.
     */
    static String[] dealTimes() {
        long now = System.currentTimeMillis(), half = 12 * 3600000L;
        String f = "yyyy-MM-dd hh:mm:ss";
        return new String[]{StubServer.date(now, f), StubServer.date((now / half + 1) * half - 1000, f)};
    }

    private static Object details(StubServer s, Req r) {
        Product p = s.product(r.i("product_id"));
        String[] t = dealTimes();
        if (p == null) return reply(400, "Product not found", m("current_date", t[0], "deal_of_the_day_ending_date", "", "product_detail", null));
        Map<String, Object> d = item(s, p);
        String brand = "";
        for (Brand b : s.seed.brands) if (b.id == p.brand) brand = b.name;
        List<Object> similar = new ArrayList<>(), popular = new ArrayList<>();
        for (Product q : s.seed.products) {
            if (q.id == p.id) continue;
            if (q.category == p.category && similar.size() < 6) similar.add(small(s, q));
            if (q.tagged("popular")) popular.add(small(s, q));
        }
        d.putAll(m("brand", brand, "batch_no", "B" + p.id + "24", "returnable", p.returnable,
                "information", "<p><b>" + p.name + "</b> by " + p.company + ", " + p.unit + ".</p><p>" + p.comp + "</p>",
                "primary_use", p.use, "side_effects", p.side, "flavour", p.flavour,
                "image_list", Arrays.asList(m("image", s.img("p" + p.id)), m("image", s.img("p" + p.id + "_2"))),
                "similar_product", similar, "popular_product", popular));
        return ok(m("current_date", t[0], "deal_of_the_day_ending_date", p.tagged("deal") ? t[1] : "", "product_detail", d));
    }

    /** apply_filter: category, brands, product types (csv of ids), minimum discount %, one sort key, page. */
    private static Object filter(StubServer s, Req r) {
        String cat = r.get("category_id");
        Set<String> brands = csv(r.get("brand")), types = csv(r.get("product_type"));
        String d = r.get("discount_per").replaceAll("^\\D*(\\d*).*$", "$1");
        int minDiscount = d.isEmpty() ? 0 : Integer.parseInt(d);
        List<Product> list = new ArrayList<>();
        for (Product p : s.seed.products)
            if ((cat.isEmpty() || cat.equals("0") || cat.equals("" + p.category)) && (brands.isEmpty() || brands.contains("" + p.brand))
                    && (types.isEmpty() || types.contains(p.ptype) || types.contains(p.form.toLowerCase())) && p.discount() >= minDiscount)
                list.add(p);
        if (r.has("lowtohigh")) list.sort(Comparator.comparingDouble(p -> p.price));
        else if (r.has("hightolow")) list.sort(Comparator.comparingDouble(p -> -p.price));
        else if (r.has("discount")) list.sort(Comparator.comparingInt(p -> -p.discount()));
        else list.sort(Comparator.comparing(p -> !p.stock));
        Category category = null;
        for (Category c : s.seed.categories) if (cat.equals("" + c.id)) category = c;
        return ok(m("category", category, "product", page(s, items(s, list), r.i("page"))));
    }

    private static Set<String> csv(String v) {
        Set<String> set = new HashSet<>();
        for (String t : v.split(",")) if (!t.trim().isEmpty()) set.add(t.trim().toLowerCase());
        return set;
    }

    /** Values of indexed form keys: brand[0], brand[1], ... */
    private static Set<String> indexed(Req r, String name) {
        Set<String> set = new HashSet<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) if (e.getKey().startsWith(name + "[")) set.add(e.getValue().trim());
        return set;
    }

    /** The user's recent searches (SearchListModel.Datum): brands have type_id null. */
    private static List<Object> recent(StubServer s, User u) {
        List<Object> out = new ArrayList<>();
        for (String[] e : u.searches) {
            int ref;
            try { ref = Integer.parseInt(e[2]); } catch (NumberFormatException x) { continue; }
            if (e[0].equalsIgnoreCase("Brand")) {
                for (Brand b : s.seed.brands)
                    if (b.id == ref) {
                        Map<String, Object> row = brand(s, b);
                        row.putAll(m("type", e[1].isEmpty() ? b.type : e[1], "type_id", null, "medicine_name", b.name, "dosage_form", "", "quantity_unit", ""));
                        out.add(row);
                    }
            } else {
                Product p = s.product(ref);
                if (p != null) out.add(m("id", p.id, "type", p.medicine() ? "Medicine" : "Otc", "type_id", p.type_id, "name", p.name,
                        "variants", null, "medicine_name", p.name, "dosage_form", p.form, "quantity_unit", p.unit));
            }
        }
        return out;
    }

    static JsonObject payment(StubServer s, int id) { return StubServer.find(s.seed.payments, "id", "" + id); }
}
