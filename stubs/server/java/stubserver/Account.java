/*
 * Part of the stand-in backend server (see StubServer): accounts. Sign-in by OTP and the session,
 * referral codes, profile, feedback, FAQ, MedCash wallet, notifications, address book, pincodes and
 * cities, reminders, physiotherapy problems / doctors / inquiries, and the small start-up calls.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Data.*;

import static stubserver.StubServer.date;
import static stubserver.StubServer.find;
import static stubserver.StubServer.m;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

final class Account {
    private Account() {}

    static final String[] ADDRESS_KEYS = {"first_name", "last_name", "gender", "date_of_birth", "type_of_address", "mobile_no",
            "pincode", "landmark", "street", "city", "state", "address"};
    static final String[] REMINDER_KEYS = {"title", "reminder_date", "reminder_type", "morning_time", "afternoon_time", "night_time", "execute_reminder"};

    static void routes(StubServer s) {
        // ---- sign-in ----
        s.pub("login", (r, u) -> {
            String mobile = r.get("mobile").replaceAll("\\s", "");
            if (!mobile.matches("\\d{10}")) return reply(400, "Please enter a valid 10-digit mobile number", m());
            User user = s.users.containsKey(mobile) ? s.users.get(mobile) : s.newUser(mobile);
            user.tempToken = s.randomToken();
            issueOtp(s, user);
            return reply(200, "OTP sent", m("user_id", "" + user.id, "token", user.tempToken, "otp", user.otp, "email", user.email,
                    "is_referral_code", user.isReferralCode, "referral_code", user.referralCode, "is_new", user.isNew));
        });
        s.pub("otpverify", (r, u) -> {
            User user = pending(s, r);
            if (user == null) return reply(400, "Your OTP request has expired, please request a new OTP", m());
            if (!r.get("otp").equals(user.otp)) return reply(400, "Invalid OTP, please try again", m());
            user.session = s.randomToken();
            user.tempToken = null;
            user.isNew = "0";
            return reply(200, "OTP verified", m("Id", "" + user.id, "Token", user.session, "Name", user.name, "Contact", user.mobile));
        });
        s.pub("resendotp", (r, u) -> {
            User user = pending(s, r);
            if (user == null || (r.has("mobile") && !r.get("mobile").equals(user.mobile)))
                return reply(400, "Your OTP request has expired, please request a new OTP", m());
            issueOtp(s, user);
            return reply(200, "OTP sent successfully", m());
        });
        s.pub("logout", (r, u) -> {
            if (u != null) u.session = null;
            return reply(u != null ? 200 : 500, u != null ? "Logged out" : "Not signed in", m());
        });
        s.auth("apply_referal_code", () -> m("id", 0, "Is_Referral_Code", 0), (r, u) -> {
            if (!"0".equals(u.isReferralCode)) return reply(400, "You have already applied a referral code", m("id", u.id, "Is_Referral_Code", 1));
            User friend = null;
            for (User v : s.users.values()) if (v != u && v.referralCode.equalsIgnoreCase(r.get("referral_code"))) friend = v;
            if (friend == null) return reply(400, "Invalid referral code", m("id", u.id, "Is_Referral_Code", 0));
            double credit = s.seed.config.referral_credit;
            u.isReferralCode = "1";
            u.credit("Referral", "", credit, s.seed.config.referral_expiry_days);
            friend.credit("Referral", "", credit, s.seed.config.referral_expiry_days);
            s.notify(friend, "Referral bonus", "A friend joined with your referral code: \u20B9" + (int) credit + " added to your MedCash.");
            s.notify(u, "Referral bonus", "\u20B9" + (int) credit + " added to your MedCash.");
            return reply(200, "Referral code applied: \u20B9" + (int) credit + " added to your MedCash", m("id", u.id, "Is_Referral_Code", 1));
        });

        // ---- account ----
        s.auth("get_profile", () -> m("user_profile", profile(new User())), (r, u) -> ok(m("user_profile", profile(u))));
        s.pub("add_feedback", (r, u) -> {                  // the Account tab offers it to guests too
            if (!r.has("message")) return reply(400, "Please write your feedback", m());
            s.feedback.add(m("id", s.nextId(), "user_id", u == null ? 0 : u.id, "mobile", u == null ? "" : u.mobile, "message", r.get("message"), "created_at", now()));
            return reply(200, "Thank you for your feedback", m());
        });
        s.pub("get_faq_list", (r, u) -> ok(m("faq_list", s.seed.faq)));
        s.auth("get_wallet_history", () -> wallet(new User()), (r, u) -> ok(wallet(u)));
        s.auth("get_notification", () -> m("general_notification", new ArrayList<>()), (r, u) -> ok(m("general_notification", u.notifications)));

        // ---- addresses, pincodes, cities ----
        s.auth("get_order_address", () -> m("address", new ArrayList<>()), (r, u) -> ok(m("address", u.addresses)));
        s.auth("add_order_address", () -> m("address", new ArrayList<>()), (r, u) -> {
            if (find(s.seed.areas, "pincode", r.get("pincode")) == null) return reply(400, "Sorry, we do not deliver to this pincode yet", m("address", u.addresses));
            u.addresses.add(0, address(s, u, r.params));
            return reply(200, "Address added", m("address", u.addresses));
        });
        s.auth("edit_order_address", () -> m("address", new ArrayList<>()), (r, u) -> {
            Map<String, Object> a = u.address(r.i("id"));
            if (a == null) return reply(400, "Address not found", m("address", u.addresses));
            if (r.has("pincode") && find(s.seed.areas, "pincode", r.get("pincode")) == null) return reply(400, "Sorry, we do not deliver to this pincode yet", m("address", u.addresses));
            for (String k : ADDRESS_KEYS) if (r.params.containsKey(k)) a.put(k, r.get(k));
            return reply(200, "Address updated", m("address", u.addresses));
        });
        s.auth("delete_order_address", () -> m("address", new ArrayList<>()), (r, u) -> {
            boolean gone = u.addresses.removeIf(a -> a.get("id").equals(r.i("id")));
            return gone ? reply(200, "Address deleted", m("address", u.addresses)) : reply(400, "Address not found", m("address", u.addresses));
        });
        s.pub("get_cityarea", (r, u) -> ok(m("city_area", find(s.seed.areas, "pincode", r.get("pincode")))));
        s.pub("search_city", (r, u) -> {
            String city = r.get("city").toLowerCase(), pin = r.get("pincode");
            JsonObject area = find(s.seed.areas, "pincode", pin);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement c : s.seed.cities) {
                String name = c.getAsJsonObject().get("city").getAsString();
                if (pin.isEmpty() ? name.toLowerCase().contains(city) : area != null && area.get("district").getAsString().equalsIgnoreCase(name)) list.add(c);
            }
            return ok(m("city_list", list));
        });
        s.pub("add_city", (r, u) -> {
            String name = null;
            for (JsonElement c : s.seed.cities)
                if (c.getAsJsonObject().get("city").getAsString().equalsIgnoreCase(r.get("city"))) name = c.getAsJsonObject().get("city").getAsString();
            if (name == null) return reply(400, "Sorry, we do not deliver in " + r.get("city") + " yet", m("user_city", null));
            if (u != null) u.city = name;
            return reply(200, "City saved", m("user_city", m("city", name)));
        });

        // ---- start-up ----
        s.pub("add_user_latlong", (r, u) -> {
            Map<String, Object> at = m("user_id", u == null ? 0 : u.id, "created_at", now());
            at.putAll(r.params);
            s.locations.add(at);
            return reply(200, "", m());
        });
        s.pub("get_version", (r, u) -> ok(m("versionData", m("version", s.seed.config.app_version))));

        // ---- reminders ----
        s.pub("get_timing", (r, u) -> ok(s.seed.timing));
        s.auth("get_reminder", () -> m("reminder", new ArrayList<>()), (r, u) -> ok(m("reminder", reminders(u, r.get("reminder_type")))));
        s.auth("add_reminder", () -> m("reminder", new ArrayList<>()), (r, u) -> {
            String type = r.get("reminder_type");
            if (!r.has("title")) return reply(400, "Please enter a title", m("reminder", reminders(u, type)));
            Map<String, Object> rem = null;
            for (Map<String, Object> k : u.reminders) if (("" + k.get("id")).equals(r.get("id"))) rem = k;
            if (r.has("id") && rem == null) return reply(400, "Reminder not found", m("reminder", reminders(u, type)));
            if (rem == null) u.reminders.add(rem = m("id", s.nextId()));
            // Kept as the list reads them: the screen's d-M-yyyy date as yyyy-MM-dd, a blank time slot as "".
            for (String k : REMINDER_KEYS) {
                String v = r.params.containsKey(k) ? r.params.get(k).trim() : (String) rem.get(k);
                if (k.equals("reminder_date") && v != null && v.matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
                    String[] d = v.split("-");
                    v = String.format(Locale.ROOT, "%s-%02d-%02d", d[2], Integer.parseInt(d[1]), Integer.parseInt(d[0]));
                }
                rem.put(k, v != null && !v.isEmpty() ? v : k.equals("execute_reminder") ? "1" : "");
            }
            return reply(200, "Reminder saved", m("reminder", reminders(u, type)));
        });
        s.auth("delete_reminder", StubServer::m, (r, u) -> {
            boolean gone = u.reminders.removeIf(k -> ("" + k.get("id")).equals(r.get("id")));
            return gone ? reply(200, "Reminder deleted", m()) : reply(400, "Reminder not found", m());
        });

        // ---- physiotherapy ----
        s.pub("get_physio_problem", (r, u) -> ok(m("user_diseases", s.seed.physio)));
        s.pub("get_doctor_list", (r, u) -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement d : s.seed.doctors) if (d.getAsJsonObject().get("dieses_id").getAsString().equals(r.get("dieses_id"))) list.add(d);
            return ok(m("doctor_list", list));
        });
        s.auth("send_inquiry", StubServer::m, (r, u) -> {
            JsonObject doctor = find(s.seed.doctors, "id", r.get("doctor_id"));
            Map<String, Object> a = u.address(r.i("address_id"));
            if (doctor == null) return reply(400, "Doctor not found", m());
            if (a == null) return reply(400, "Please choose an address", m());
            int id = s.nextId();
            s.inquiries.add(m("id", id, "user_id", u.id, "mobile", u.mobile, "doctor_id", doctor.get("id").getAsInt(), "dieses_id", r.get("dieses_id"),
                    "address_id", a.get("id"), "address", a, "created_at", now()));
            return reply(200, "Your inquiry has been sent to " + doctor.get("first_name").getAsString() + " " + doctor.get("last_name").getAsString(),
                    m("inquiry_id", id));
        });
    }

    /** Users from the seed, with their addresses, wallet entries and orders. */
    static void seedUsers(StubServer s) {
        long day = 86400000L, now = System.currentTimeMillis();
        for (SeedUser su : s.seed.users) {
            User u = s.newUser(su.mobile);
            u.name = su.name;
            u.email = su.email;
            u.referralCode = su.referral_code;
            u.city = su.city;
            u.isReferralCode = "1";
            u.isNew = "0";
            for (Map<String, Object> a : su.addresses) u.addresses.add(address(s, u, a));
            for (SeedWallet w : su.wallet) {
                u.credit(w.type, "", w.amount, w.days);
                u.wallet.get(u.wallet.size() - 1).date = date(now - 30 * day, "yyyy-MM-dd HH:mm:ss");
            }
            for (SeedOrder so : su.orders) {
                long t = now - so.days_ago * day;
                Order o = Orders.make(s, u, so.items, u.addresses.get(0), Catalog.payment(s, so.payment_id), t);
                int code = Integer.parseInt(so.status);
                for (int k = 2; k <= Math.min(code, 5); k++) o.statuses.add(new String[]{"" + k, date(t + k * 6 * 3600000L, "yyyy-MM-dd HH:mm:ss")});
                if (code > 5) o.statuses.add(new String[]{so.status, date(t + 3600000L, "yyyy-MM-dd HH:mm:ss")});
                o.status = so.status;
                if (code == 5) o.deliveryDate = date(t + 30 * 3600000L, "yyyy-MM-dd");
            }
        }
    }

    static void issueOtp(StubServer s, User u) {
        u.otp = String.format("%04d", s.random.nextInt(10000));
        System.out.println("OTP for " + u.mobile + ": " + u.otp);
    }

    /** The user named by the Id header whose provisional token (from login) is the User-Token header. */
    private static User pending(StubServer s, StubServer.Req r) {
        User u = s.userById(r.id);
        return u != null && u.tempToken != null && u.tempToken.equals(r.token) ? u : null;
    }

    static Map<String, Object> address(StubServer s, User u, Map<String, ?> src) {
        Map<String, Object> a = m("id", s.nextId(), "user_id", u.id, "amount", s.seed.config.delivery_charge, "Is_Profile", 0);
        for (String k : ADDRESS_KEYS) a.put(k, src.get(k) == null ? "" : String.valueOf(src.get(k)).trim());
        if ("".equals(a.get("type_of_address"))) a.put("type_of_address", "Home");
        a.put("created_at", now());
        return a;
    }

    private static Map<String, Object> profile(User u) {
        Map<String, Object> a = u.addresses.isEmpty() ? m() : u.addresses.get(0);
        String first = str(a, "first_name"), last = str(a, "last_name");
        if (!u.name.isEmpty()) {
            int sp = u.name.indexOf(' ');
            first = sp < 0 ? u.name : u.name.substring(0, sp);
            last = sp < 0 ? "" : u.name.substring(sp + 1);
        }
        return m("type", "customer", "first_name", first, "last_name", last, "email", u.email, "dob", str(a, "date_of_birth"),
                "address1", str(a, "address"), "address2", str(a, "street"), "city", u.city.isEmpty() ? str(a, "city") : u.city,
                "landmark", str(a, "landmark"), "state", str(a, "state"), "pincode", str(a, "pincode"), "gender", str(a, "gender"),
                "mobile", u.mobile == null ? "" : u.mobile);
    }

    private static String str(Map<String, Object> a, String k) { return a.get(k) == null ? "" : "" + a.get(k); }

    /** WalletHistory: balances (live credit, expirable / not) and the ledger, newest first. */
    private static Map<String, Object> wallet(User u) {
        List<Object> list = new ArrayList<>();
        String now = now();
        for (int i = u.wallet.size() - 1; i >= 0; i--) {
            Wallet w = u.wallet.get(i);
            list.add(m("date", w.date, "type", w.type, "order_number", w.orderNumber, "status", w.status, "amount", w.amount,
                    "used", w.used, "expiry_date", w.expiry, "Is_expired", !w.expiry.isEmpty(),
                    "Is_points_expired", !w.expiry.isEmpty() && w.expiry.compareTo(now) <= 0));
        }
        return m("point", u.balance(), "expirable_points", u.balance(true), "unexpirable_points", u.balance(false), "user_notification", list);
    }

    private static List<Object> reminders(User u, String type) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> k : u.reminders) if (type.isEmpty() || type.equals(k.get("reminder_type"))) list.add(k);
        return list;
    }
}
