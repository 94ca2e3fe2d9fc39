// Part of the stand-in for the knows API server (stubs/server): offers and bids.
// Offer create / update / remove / get / search / mine / most recent (DetailOffer with its "ui": actionbar and
// bid section per viewer), bids (create, update, delete, show, list), coupons, categories, asset upload.
package ch.knows.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ch.knows.stub.Http.ApiError;
import ch.knows.stub.Http.Req;
import ch.knows.stub.Http.Res;
import ch.knows.stub.Store.Bid;
import ch.knows.stub.Store.Booking;
import ch.knows.stub.Store.Offer;
import ch.knows.stub.Store.User;

import static ch.knows.stub.Http.env;
import static ch.knows.stub.Http.obj;

final class Offers {
    static final int PAGE_SIZE = 10;
    private final KnowsApiStub s;
    private final Store st;

    Offers(KnowsApiStub s) {
        this.s = s;
        this.st = s.st;
    }

    void routes(Http.Router r) {
        r.get("api/offer/list/mine", this::mine);
        r.get("api/offer/list/search", this::search);
        r.get("api/offer/list/most-recent", this::mostRecent);
        r.post("api/offer/create", this::create);
        r.get("api/offer/{}", this::get);
        r.post("api/offer/{}/update", this::update);
        r.post("api/offer/{}/remove", this::remove);
        r.post("api/offer/{}/bid/create", this::bidCreate);
        r.get("api/offer/{}/bid/list", this::bidList);
        r.get("api/bid/{}/show", this::bidShow);
        r.post("api/bid/{}/update", this::bidUpdate);
        r.delete("api/bid/{}/delete", this::bidDelete);
        r.post("api/coupon/validate", this::couponValidate);
        r.get("api/category/list", this::categories);
        r.post("api/asset/upload", this::assetUpload);
        r.get("media/asset/{}/{}", this::assetFile);
    }

    // ------------------------------------------------------------------ categories

    private Res categories(Req r) {
        List<Object> topics = new ArrayList<>(), cats = new ArrayList<>();
        for (Map<String, Object> t : s.topics)
            topics.add(obj("id", t.get("id"), "title", tr(r, t, "title"), "sort", t.get("sort")));
        for (Map<String, Object> c : s.categories)
            cats.add(obj("id", c.get("id"), "title", tr(r, c, "title"), "icon", c.get("icon"), "sort", c.get("sort"),
                    "hint_title", tr(r, c, "hint_title"), "hint_description", tr(r, c, "hint_description"), "topic", c.get("topic")));
        return env(200, "OK", "topics", topics, "categories", cats);
    }

    private static Object tr(Req r, Map<String, Object> m, String key) {
        Object en = m.get(key + "_en");
        return r != null && r.en() && en != null ? en : m.get(key);
    }

    Map<String, Object> category(int id) {
        for (Map<String, Object> c : s.categories) if (Integer.valueOf(id).equals(c.get("id"))) return c;
        return null;
    }

    // ------------------------------------------------------------------ JSON of offers

    private static final String[][] STATUS = {
            {"", "", "", ""},
            {"Entwurf", "Draft", "Dieser Auftrag ist noch nicht veröffentlicht.", "This task has not been published yet."},
            {"Veröffentlicht", "Published", "Dieser Auftrag ist ausgeschrieben.", "This task is open for bids."},
            {"Gebucht", "Booked", "Dieser Auftrag ist gebucht.", "This task is booked."},
            {"Abgeschlossen", "Completed", "Dieser Auftrag ist abgeschlossen.", "This task is completed."},
            {"Archiviert", "Archived", "Dieser Auftrag ist nicht mehr aktiv.", "This task is no longer active."},
    };

    /** ListOffer: the header fields of an offer */
    Map<String, Object> listOffer(Offer o, Req r) {
        User owner = st.users.get(o.ownerId);
        Map<String, Object> cat = category(o.category);
        String[] status = STATUS[o.status];
        long ts = execTimestamp(o);
        return obj("id", o.id, "hash", o.hash, "title", o.title, "description", o.description,
                "status", o.status, "status_label", r.t(status[0], status[1]), "status_text", r.t(status[2], status[3]),
                "budget_type", o.budgetType, "budget", o.budgetType == 2 ? o.budgetFix : 0,
                "budget_min", o.budgetType == 1 ? o.budgetMin : 0, "budget_max", o.budgetType == 1 ? o.budgetMax : 0,
                "date_type", o.execType,
                "date", o.execType == 0 || ts == 0 ? null : ZonedDateTime.ofInstant(Instant.ofEpochSecond(ts), Store.ZONE).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "date_ts", (int) ts, "dm_day", o.execType == 0 ? "" : o.execDate, "dm_day_text", dayText(o, r),
                "dm_time", o.execType == 0 ? "" : o.execTime,
                "dm_time_text", o.execType != 0 && !o.execTime.isEmpty() ? r.t(o.execTime + " Uhr", o.execTime) : r.t("Zeit nach Vereinbarung", "Time by arrangement"),
                "online", o.online ? 1 : 0,
                "location", o.online ? "Online" : (o.zip + " " + o.city).trim(),
                "geo_lat", o.online ? null : o.lat, "geo_lng", o.online ? null : o.lng,
                "street", o.online ? "" : o.street, "city", o.online ? "" : o.city, "zip", o.online ? "" : o.zip,
                "category", o.category, "category_title", cat == null ? "" : tr(r, cat, "title"),
                "customer", owner.id, "customer_image", s.avatar(owner), "customer_name", owner.displayName(),
                "customer_badge", "", "customer_badge_url", "");
    }

    /** DetailOffer: the header plus rating, media, tags, texts, booking and the "ui" for the asking user */
    Map<String, Object> detailOffer(Offer o, Req r) {
        Map<String, Object> m = listOffer(o, r);
        User owner = st.users.get(o.ownerId);
        User v = r.user;
        Booking bk = st.bookingOf(o);
        boolean participant = bk != null && v != null && (v.id == bk.customerId || v.id == bk.providerId);
        List<Object> media = new ArrayList<>();
        for (int id : o.assets) {
            Store.Asset a = st.assets.get(id);
            if (a != null) media.add(obj("id", a.id, "type", a.mime, "name", a.name, "url", assetUrl(a), "title", a.title));
        }
        m.put("customer_rating", User.avg(owner.ratingsAsCustomer));
        m.put("media", media);
        m.put("tags", o.tags);
        m.put("info_text", infoText(o, bk, v, r));
        m.put("favorite", 0);
        m.put("href", s.offerHref(o, r));
        m.put("booking", participant ? s.bookings.listBooking(bk, r) : null);
        m.put("ui", ui(o, bk, r));
        return m;
    }

    private String infoText(Offer o, Booking bk, User v, Req r) {
        boolean owner = v != null && v.id == o.ownerId;
        if (o.status == 1 && owner) return r.t("Veröffentliche den Auftrag, damit Anbieter offerieren können.", "Publish the task so that providers can make bids.");
        if (bk != null && v != null && (v.id == bk.customerId || v.id == bk.providerId)) {
            if (bk.status.equals("active")) {
                boolean mineConfirmed = v.id == bk.customerId ? bk.customerConfirmed : bk.providerConfirmed;
                return mineConfirmed ? r.t("Du hast den Abschluss bestätigt. Die Bestätigung der Gegenseite steht aus.", "You have confirmed the completion; the other side has yet to confirm.")
                        : r.t("Gebucht am " + Store.dateText(bk.paid) + ". Bestätige, wenn der Auftrag erledigt ist.", "Booked on " + Store.dateText(bk.paid) + ". Confirm when the task is done.");
            }
            return r.t("Dieser Auftrag ist abgeschlossen.", "This task is completed.");
        }
        return "";
    }

    private String dayText(Offer o, Req r) {
        if (o.execType == 0 || o.execDate.isEmpty()) return r.t("Nach Vereinbarung", "By arrangement");
        String d = dayLabel(o.execDate, r);
        return o.execType == 2 ? r.t("Bis " + d, "By " + d) : d;
    }

    /** "Fr, 12.07.2024" / "Fri, 12.07.2024" */
    static String dayLabel(String isoDay, Req r) {
        try {
            LocalDate d = LocalDate.parse(isoDay);
            return DateTimeFormatter.ofPattern("EEE, dd.MM.yyyy", r != null && r.en() ? Locale.ENGLISH : Locale.GERMAN).format(d).replace(".,", ",");
        } catch (DateTimeParseException e) {
            return isoDay;
        }
    }

    static long execTimestamp(Offer o) {
        if (o.execType == 0) return 0;
        return epoch(o.execDate, o.execTime);
    }

    static long epoch(String day, String time) {
        try {
            LocalTime t = time == null || time.isEmpty() ? LocalTime.MIDNIGHT : LocalTime.parse(time);
            return LocalDate.parse(day).atTime(t).atZone(Store.ZONE).toEpochSecond();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    String assetUrl(Store.Asset a) {
        return s.baseUrl() + "/media/asset/" + a.id + "/" + java.net.URLEncoder.encode(a.name, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ------------------------------------------------------------------ the "ui": actionbar and bid section

    private static final Map<String, String[]> ACTIONS = Map.ofEntries(
            Map.entry("offer.edit", new String[]{"Bearbeiten", "Edit", "edit", null}),
            Map.entry("offer.remove", new String[]{"Entfernen", "Remove", "cross", null}),
            Map.entry("offer.republish", new String[]{"Erneut ausschreiben", "Post again", "undo", null}),
            Map.entry("offer.downloadinvoice", new String[]{"Beleg", "Receipt", "pdf-icon", null}),
            Map.entry("bid.create", new String[]{"Offerte abgeben", "Make a bid", "edit", "green"}),
            Map.entry("bid.edit", new String[]{"Offerte bearbeiten", "Edit bid", "edit", null}),
            Map.entry("bid.delete", new String[]{"Offerte zurückziehen", "Withdraw bid", "cross", null}),
            Map.entry("bid.accept", new String[]{"Offerte annehmen", "Accept bid", "correct", "green"}),
            Map.entry("chat.withprovider", new String[]{"Chat", "Chat", "chat", null}),
            Map.entry("chat.withproviders", new String[]{"Chats", "Chats", "chat", null}),
            Map.entry("chat.withcustomer", new String[]{"Chat", "Chat", "chat", null}),
            Map.entry("booking.setalert", new String[]{"Problem melden", "Report a problem", "exclamation-circle", null}),
            Map.entry("booking.confirm", new String[]{"Bestätigen", "Confirm", "correct", "green"}),
            Map.entry("booking.storno", new String[]{"Stornieren", "Cancel", "cross", null}),
            Map.entry("rating.create", new String[]{"Bewerten", "Rate", "star", "green"}),
            Map.entry("faq.show", new String[]{"Fragen", "Questions", "comment-alt", null}),
            Map.entry("account.verify", new String[]{"Konto verifizieren", "Verify account", "exclamation-circle", null}),
            Map.entry("bankaccount.edit", new String[]{"Bankkonto", "Bank account", "edit", null}));

    /** ActionBarAction: {action, label, icon, enabled, chat, chats, booking_id, bid_id, collect_details, style} */
    static Map<String, Object> action(Req r, String name, Object... extra) {
        String[] a = ACTIONS.get(name);
        Map<String, Object> m = obj("action", name, "label", r.t(a[0], a[1]), "icon", a[2], "enabled", 1, "chat", null,
                "chats", null, "booking_id", null, "bid_id", null, "collect_details", null, "style", a[3]);
        m.putAll(obj(extra));
        return m;
    }

    private Map<String, Object> chatData(Offer o, Bid b, User other) {
        return obj("offer", o.id, "bid", b.id, "user_name", other.displayName());
    }

    private Map<String, Object> ui(Offer o, Booking bk, Req r) {
        User v = r.user;
        List<Object> bar = new ArrayList<>();
        Map<String, Object> section = null;
        if (v != null && v.id == o.ownerId) {
            List<Object> bidItems = new ArrayList<>();
            String title;
            if (o.status == 1) {
                bar.add(action(r, "offer.edit"));
                bar.add(action(r, "offer.remove"));
            } else if (o.status == 2) {
                bar.add(action(r, "offer.edit"));
                bar.add(action(r, "offer.remove"));
                List<Object> chats = new ArrayList<>();
                for (Bid b : st.bidsOf(o)) {
                    if (!b.status.equals("active")) continue;
                    User p = st.users.get(b.providerId);
                    chats.add(chatData(o, b, p));
                    bidItems.add(offerListBid(b, r, 0, List.of(
                            action(r, "bid.accept", "bid_id", b.id, "collect_details", v.hasAddress() ? 0 : 1),
                            action(r, "chat.withprovider", "chat", chatData(o, b, p)))));
                }
                if (!chats.isEmpty()) bar.add(action(r, "chat.withproviders", "chats", chats));
            } else if ((o.status == 3 || o.status == 4) && bk != null) {
                Bid b = st.bids.get(bk.bidId);
                User p = st.users.get(bk.providerId);
                if (o.status == 3) {
                    if (!bk.customerConfirmed) bar.add(action(r, "booking.confirm", "booking_id", bk.id));
                    bar.add(action(r, "chat.withprovider", "chat", chatData(o, b, p)));
                    bar.add(action(r, "booking.storno", "booking_id", bk.id));
                    bar.add(action(r, "booking.setalert", "booking_id", bk.id));
                } else {
                    if (!bk.customerRated) bar.add(action(r, "rating.create", "booking_id", bk.id));
                    bar.add(action(r, "chat.withprovider", "chat", chatData(o, b, p)));
                    if (!o.republished) bar.add(action(r, "offer.republish"));
                }
                bar.add(action(r, "offer.downloadinvoice", "booking_id", bk.id));
                bidItems.add(offerListBid(b, r, 0, null));
            } else if (o.status == 5) {
                if (!o.republished) bar.add(action(r, "offer.republish"));
            }
            if (o.status >= 2 && o.status <= 4) {
                title = o.status == 2 ? r.t("Offerten (" + bidItems.size() + ")", "Bids (" + bidItems.size() + ")")
                        : r.t("Gebuchte Offerte", "Booked bid");
                section = obj("title", title, "bids", bidItems, "actions", null);
            }
        } else if (v != null) {
            Bid mine = st.bidOf(o, v);
            if (mine == null) {
                if (o.status == 2) {
                    bar.add(action(r, "bid.create"));
                    bar.add(action(r, "faq.show"));
                    section = obj("title", r.t("Deine Offerte", "Your bid"),
                            "text", r.t("Du hast noch keine Offerte abgegeben.", "You have not made a bid yet."),
                            "actions", List.of(action(r, "bid.create")), "own", null);
                }
            } else {
                User customer = st.users.get(o.ownerId);
                boolean booked = bk != null && bk.bidId == mine.id;
                List<Object> ownActions = null;
                String text = "";
                if (o.status == 2 && mine.status.equals("active")) {
                    ownActions = List.of(action(r, "bid.edit", "bid_id", mine.id), action(r, "bid.delete", "bid_id", mine.id));
                    bar.add(action(r, "bid.edit", "bid_id", mine.id));
                    bar.add(action(r, "bid.delete", "bid_id", mine.id));
                    bar.add(action(r, "chat.withcustomer", "chat", chatData(o, mine, customer)));
                    bar.add(action(r, "faq.show"));
                    addAccountAction(bar, v, r);
                } else if (booked && o.status == 3) {
                    if (!bk.providerConfirmed) bar.add(action(r, "booking.confirm", "booking_id", bk.id));
                    bar.add(action(r, "chat.withcustomer", "chat", chatData(o, mine, customer)));
                    bar.add(action(r, "booking.storno", "booking_id", bk.id));
                    bar.add(action(r, "booking.setalert", "booking_id", bk.id));
                    addAccountAction(bar, v, r);
                    text = r.t("Deine Offerte wurde angenommen.", "Your bid has been accepted.");
                } else if (booked && o.status == 4) {
                    if (!bk.providerRated) bar.add(action(r, "rating.create", "booking_id", bk.id));
                    bar.add(action(r, "chat.withcustomer", "chat", chatData(o, mine, customer)));
                    bar.add(action(r, "offer.downloadinvoice", "booking_id", bk.id));
                    addAccountAction(bar, v, r);
                    text = r.t("Der Auftrag ist abgeschlossen.", "The task is completed.");
                } else {
                    bar.add(action(r, "chat.withcustomer", "chat", chatData(o, mine, customer)));
                    text = r.t("Dieser Auftrag ist nicht mehr offen.", "This task is no longer open.");
                }
                section = obj("title", r.t("Deine Offerte", "Your bid"), "text", text, "actions", null,
                        "own", offerListBid(mine, r, mine.status.equals("expired") ? 1 : 0, ownActions));
            }
        } else if (o.status == 2) {
            bar.add(action(r, "bid.create"));
            bar.add(action(r, "faq.show"));
        }
        return obj("actionbar", bar, "bid", section); // "bid" is always there (ViewComponentsDeserializer needs it)
    }

    /** a provider with a bid or booking is asked to verify the payout account, then to add a bank account */
    private void addAccountAction(List<Object> bar, User v, Req r) {
        if (!v.accountStatus.equals("verified")) bar.add(action(r, "account.verify"));
        else if (st.bankAccounts.getOrDefault(v.id, List.of()).isEmpty()) bar.add(action(r, "bankaccount.edit"));
    }

    /** OfferListBid: {model, bid, layout:{overlay}, info, actions} */
    Map<String, Object> offerListBid(Bid b, Req r, int overlay, List<Object> actions) {
        String info = b.status.equals("booked") ? r.t("Gebucht", "Booked")
                : b.status.equals("expired") ? r.t("Nicht mehr gültig", "No longer valid")
                : r.t("Eingereicht am " + Store.dateText(b.created), "Submitted on " + Store.dateText(b.created));
        return obj("model", "offerlistbid", "bid", listBid(b, r), "layout", obj("overlay", overlay), "info", info,
                "actions", actions);
    }

    /** ListBid as the asking user may see it */
    Map<String, Object> listBid(Bid b, Req r) {
        User p = st.users.get(b.providerId);
        User v = r.user;
        boolean own = v != null && v.id == b.providerId;
        Offer o = st.offers.get(b.offerId);
        Booking bk = st.bookingOf(o);
        boolean booked = b.status.equals("booked");
        boolean participant = booked && bk != null && v != null && (v.id == bk.customerId || v.id == bk.providerId);
        Object company = b.companyName == null ? null
                : obj("name", b.companyName, "vat", b.vatId == null ? null : obj("id", b.vatId, "rate", b.vatRate));
        int ratings = p.ratingsAsProvider.size();
        String since = String.valueOf(Instant.ofEpochSecond(p.created).atZone(Store.ZONE).getYear());
        Map<String, Object> m = obj("model", "bid", "id", b.id, "budget", b.budget, "budget_chf", b.budget / 100.0,
                "provider", p.id, "provider_image", s.avatar(p), "provider_name", p.displayName(),
                "provider_badge", "", "provider_badge_url", "",
                "provider_info", r.t(ratings + " Bewertungen · Mitglied seit " + since, ratings + " ratings · member since " + since),
                "provider_rating", User.avg(p.ratingsAsProvider), "provider_show_rating", ratings > 0 ? 1 : 0,
                "description", b.description, "expired", b.status.equals("expired") ? 1 : 0);
        for (int i = 0; i < 3; i++) m.put("date" + (i + 1), bidDate(b.dates[i], r));
        m.put("idp", own ? b.idp : null);
        m.put("company", company);
        m.put("title", own ? r.t("Deine Offerte", "Your bid") : r.t("Offerte von " + p.displayName(), "Bid by " + p.displayName()));
        m.put("booked", booked ? 1 : 0);
        m.put("booking", participant ? s.bookings.listBooking(bk, r) : null);
        return m;
    }

    /** BidDate {day, time, date, ts} */
    static Map<String, Object> bidDate(String[] d, Req r) {
        if (d == null) return null;
        String text = dayLabel(d[0], r) + (d[1].isEmpty() ? "" : " " + d[1]);
        return obj("day", d[0], "time", d[1], "date", text, "ts", String.valueOf(epoch(d[0], d[1])));
    }

    // ------------------------------------------------------------------ lists

    private Map<String, Object> page(int items, int current) {
        int last = Math.max(1, (items + PAGE_SIZE - 1) / PAGE_SIZE);
        return obj("items", items, "current", current, "last", last, "next", current < last ? current + 1 : 0,
                "prev", current > 1 ? current - 1 : 0);
    }

    private Res offerList(Req r, List<Offer> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<Object> l = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) l.add(listOffer(all.get(i), r));
        return env(200, "OK", "offers", l, "page", page(all.size(), page));
    }

    /** GET api/offer/list/mine/: own offers and offers with an own bid, newest change first */
    private Res mine(Req r) {
        User u = s.me(r);
        Set<Offer> set = new LinkedHashSet<>();
        for (Offer o : st.offers.values()) if (o.ownerId == u.id) set.add(o);
        for (Bid b : st.bids.values()) if (b.providerId == u.id && !b.status.equals("deleted")) set.add(st.offers.get(b.offerId));
        List<Offer> l = new ArrayList<>(set);
        l.sort(Comparator.comparingLong((Offer o) -> o.modified).thenComparingInt(o -> o.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Offer o : l) out.add(listOffer(o, r));
        return env(200, "OK", "offers", out, "page", page(out.size(), 1));
    }

    private Res mostRecent(Req r) {
        List<Offer> l = published();
        l.sort(Comparator.comparingLong((Offer o) -> o.published).thenComparingInt(o -> o.id).reversed());
        return offerList(r, l, 1);
    }

    private List<Offer> published() {
        List<Offer> l = new ArrayList<>();
        for (Offer o : st.offers.values()) if (o.status == 2) l.add(o);
        return l;
    }

    /** GET api/offer/list/search/?sort=pub.asc|pub.desc&page=N&filter[kwd|cat|min-price|max-price|min-date|max-date|online|lat|lng|dst] */
    private Res search(Req r) {
        int page = 1;
        try { page = Math.max(1, Integer.parseInt(r.q("page") == null ? "1" : r.q("page"))); } catch (NumberFormatException ignored) { }
        String kwd = r.q("filter[kwd]");
        Set<Integer> cats = new LinkedHashSet<>();
        if (r.q("filter[cat]") != null)
            for (String c : r.q("filter[cat]").split(",")) try { cats.add(Integer.parseInt(c.trim())); } catch (NumberFormatException ignored) { }
        Double minP = num(r.q("filter[min-price]")), maxP = num(r.q("filter[max-price]"));
        LocalDate minD = day(r.q("filter[min-date]")), maxD = day(r.q("filter[max-date]"));
        String online = r.q("filter[online]");
        Double lat = num(r.q("filter[lat]")), lng = num(r.q("filter[lng]")), dst = num(r.q("filter[dst]"));
        List<Offer> l = new ArrayList<>();
        for (Offer o : published()) {
            if (kwd != null && !kwd.isBlank()) {
                Map<String, Object> cat = category(o.category);
                String hay = (o.title + " " + o.description + " " + String.join(" ", o.tags) + " "
                        + (cat == null ? "" : cat.get("title") + " " + cat.get("title_en"))).toLowerCase();
                boolean all = true;
                for (String w : kwd.toLowerCase().trim().split("\\s+")) all &= hay.contains(w);
                if (!all) continue;
            }
            if (!cats.isEmpty() && !cats.contains(o.category)) continue;
            if (minP != null || maxP != null) {
                if (o.budgetType == 0) continue;
                int lo = o.budgetType == 2 ? o.budgetFix : o.budgetMin, hi = o.budgetType == 2 ? o.budgetFix : o.budgetMax;
                if (minP != null && hi < minP) continue;
                if (maxP != null && lo > maxP) continue;
            }
            if ((minD != null || maxD != null) && o.execType != 0) {
                LocalDate d = day(o.execDate);
                if (d != null) {
                    if (minD != null && d.isBefore(minD)) continue;
                    if (maxD != null && o.execType == 1 && d.isAfter(maxD)) continue;
                }
            }
            if ("1".equals(online) && !o.online) continue;
            if ("0".equals(online)) {
                if (o.online) continue;
                if (lat != null && lng != null && dst != null && o.lat != null && o.lng != null
                        && km(lat, lng, o.lat, o.lng) > dst) continue;
            }
            l.add(o);
        }
        Comparator<Offer> byPub = Comparator.comparingLong((Offer o) -> o.published).thenComparingInt(o -> o.id);
        l.sort("pub.asc".equals(r.q("sort")) ? byPub : byPub.reversed());
        return offerList(r, l, page);
    }

    private static Double num(String v) {
        try { return v == null || v.isBlank() ? null : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return null; }
    }

    static LocalDate day(String v) {
        try { return v == null || v.isBlank() ? null : LocalDate.parse(v.trim()); } catch (DateTimeParseException e) { return null; }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ get / create / update / remove

    /** an offer the asking user may see (drafts: only the owner) or HTTP 404 */
    Offer visible(String hash, Req r) {
        Offer o = st.offerByHash(hash);
        if (o == null || (o.status == 1 && (r.user == null || r.user.id != o.ownerId)) || st.users.get(o.ownerId).deleted && o.status == 1)
            throw ApiError.notFound(r.t("Dieser Auftrag existiert nicht.", "This task does not exist."));
        return o;
    }

    private Offer owned(String hash, Req r) {
        User u = s.me(r);
        Offer o = visible(hash, r);
        if (o.ownerId != u.id) throw ApiError.denied(r.t("Das ist nicht dein Auftrag.", "This is not your task."));
        return o;
    }

    private Res get(Req r) {
        return env(200, "OK", "offer", detailOffer(visible(r.p(0), r), r));
    }

    /** POST api/offer/create {idp, category, title, ..., publish, assets, origin}: 201 {offer: ListOffer} */
    private Res create(Req r) {
        User u = s.me(r);
        String idp = r.str("idp");
        if (idp != null && !idp.isBlank())
            for (Offer o : st.offers.values())
                if (o.ownerId == u.id && idp.equals(o.idp)) return env(201, "OK", "offer", listOffer(o, r), "error", null, "validationErrors", null);
        Offer o = new Offer();
        o.ownerId = u.id;
        o.idp = idp;
        apply(o, r, u);
        o.id = st.nextOffer++;
        Integer origin = r.integer("origin");
        if (origin != null && origin > 0) {
            Offer src = st.offers.get(origin);
            if (src != null && src.ownerId == u.id) {
                src.republished = true;
                o.originId = src.id;
            }
        }
        publish(o, r);
        st.offers.put(o.id, o);
        return env(201, r.t("Dein Auftrag wurde gespeichert.", "Your task has been saved."), "offer", listOffer(o, r), "error", null, "validationErrors", null);
    }

    private void publish(Offer o, Req r) {
        Integer publish = r.integer("publish");
        if (publish != null && publish == 1 && o.status == 1) {
            o.status = 2;
            o.published = Store.now();
        }
        o.modified = Store.now();
    }

    /** POST api/offer/{hash}/update: 200 {offer: DetailOffer} */
    private Res update(Req r) {
        Offer o = owned(r.p(0), r);
        if (o.status != 1 && o.status != 2) throw ApiError.denied(r.t("Dieser Auftrag kann nicht mehr bearbeitet werden.", "This task can no longer be edited."));
        apply(o, r, r.user);
        publish(o, r);
        if (o.status == 2)
            for (Bid b : st.bidsOf(o))
                if (b.status.equals("active")) s.bell(b.providerId, "offer", r.t("Auftrag geändert", "Task changed"),
                        r.t("\"" + o.title + "\" wurde geändert.", "\"" + o.title + "\" has been changed."), s.offerHref(o, r));
        return env(200, r.t("Dein Auftrag wurde gespeichert.", "Your task has been saved."), "offer", detailOffer(o, r), "error", null, "validationErrors", null);
    }

    /** reads and checks the offer payload (create and update) into o */
    private void apply(Offer o, Req r, User u) {
        JsonObject j = r.json();
        Http.Validation v = new Http.Validation(r);
        Integer category = r.integer("category", "categoryIdentifier");
        if (category == null || category(category) == null) v.add("category", "invalid", "Bitte wähle eine Kategorie.", "Please choose a category.");
        String title = nz(r.str("title")), description = nz(r.str("description"));
        if (title.length() < 10 || title.length() > 80) v.add("title", "length", "Der Titel braucht 10 bis 80 Zeichen.", "The title needs 10 to 80 characters.");
        if (description.length() < 25 || description.length() > 1500) v.add("description", "length", "Die Beschreibung braucht 25 bis 1500 Zeichen.", "The description needs 25 to 1500 characters.");
        JsonObject budget = Http.child(j, "budget");
        Integer bType = Http.integer(budget, "type");
        Double fix = Http.dbl(budget, "fix"), min = Http.dbl(budget, "min"), max = Http.dbl(budget, "max");
        int budgetType = bType == null ? 0 : bType;
        if (budgetType == 2 && (fix == null || fix < 30 || fix > 50000))
            v.add("budget", "range", "Der Preis muss zwischen 30 und 50000 CHF liegen.", "The price must be between 30 and 50000 CHF.");
        else if (budgetType == 1 && (min == null || max == null || min < 30 || max > 50000 || min >= max))
            v.add("budget", "range", "Die Preisspanne muss zwischen 30 und 50000 CHF liegen.", "The price range must be between 30 and 50000 CHF.");
        else if (budgetType < 0 || budgetType > 2) v.add("budget", "invalid", "Ungültige Preisart.", "Invalid kind of price.");
        JsonObject exec = Http.child(j, "execution");
        Integer eType = Http.integer(exec, "type");
        int execType = eType == null ? 0 : eType;
        String execDate = nz(Http.str(exec, "date")), execTime = nz(Http.str(exec, "time"));
        if (execType == 1 || execType == 2) {
            if (day(execDate) == null) v.add("execution", "required", "Bitte wähle ein Datum.", "Please choose a date.");
            if (!execTime.isEmpty() && !execTime.matches("\\d{2}:\\d{2}")) v.add("execution", "invalid", "Ungültige Zeit.", "Invalid time.");
        } else if (execType != 0) v.add("execution", "invalid", "Ungültige Terminart.", "Invalid kind of date.");
        Integer onlineFlag = r.integer("online", "location");
        boolean online = onlineFlag != null && onlineFlag == 1;
        JsonObject addr = Http.child(j, "address");
        if (!online && (addr == null || nz(Http.str(addr, "city")).isEmpty() || nz(Http.str(addr, "zip")).isEmpty()))
            v.add("address", "required", "Bitte gib den Ort an.", "Please enter the place.");
        List<Integer> assetIds = new ArrayList<>();
        JsonElement as = j.get("assets");
        if (as != null && as.isJsonArray()) {
            for (JsonElement e : as.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                Integer id = Http.integer(e.getAsJsonObject(), "id");
                String token = nz(Http.str(e.getAsJsonObject(), "token"));
                Store.Asset a = id == null ? null : st.assets.get(id);
                boolean ok = a != null && (a.token.equals(token) || (token.isEmpty() && a.ownerId == u.id));
                if (!ok) v.add("assets", "invalid", "Eine Datei ist unbekannt.", "A file is unknown.");
                else assetIds.add(id);
            }
        }
        if (assetIds.size() > 8) v.add("assets", "count", "Höchstens 8 Dateien.", "At most 8 files.");
        v.check();
        o.category = category;
        o.title = title;
        o.description = description;
        o.budgetType = budgetType;
        o.budgetFix = budgetType == 2 ? (int) Math.round(fix) : 0;
        o.budgetMin = budgetType == 1 ? (int) Math.round(min) : 0;
        o.budgetMax = budgetType == 1 ? (int) Math.round(max) : 0;
        o.tags = new ArrayList<>();
        JsonElement tags = j.get("tags");
        if (tags != null && tags.isJsonArray())
            for (JsonElement t : tags.getAsJsonArray()) if (t.isJsonPrimitive() && !t.getAsString().isBlank()) o.tags.add(t.getAsString().trim());
        o.execType = execType;
        o.execDate = execType == 0 ? "" : execDate;
        o.execTime = execType == 0 ? "" : execTime;
        o.online = online;
        if (online) {
            o.street = o.zip = o.city = "";
            o.lat = o.lng = null;
        } else {
            o.street = nz(Http.str(addr, "street"));
            o.zip = nz(Http.str(addr, "zip", "postalCode"));
            o.city = nz(Http.str(addr, "city"));
            o.lat = Http.dbl(addr, "lat", "latitude");
            o.lng = Http.dbl(addr, "lng", "longitude");
        }
        o.assets = assetIds;
    }

    private static String nz(String v) { return v == null ? "" : v.trim(); }

    /** POST api/offer/{hash}/remove: 200 {offer: DetailOffer, alert} */
    private Res remove(Req r) {
        Offer o = owned(r.p(0), r);
        if (o.status != 1 && o.status != 2)
            throw ApiError.denied(r.t("Ein gebuchter oder beendeter Auftrag kann nicht entfernt werden.", "A booked or finished task cannot be removed."));
        o.status = 5;
        o.modified = Store.now();
        for (Bid b : st.bidsOf(o)) {
            if (!b.status.equals("active")) continue;
            b.status = "expired";
            s.bell(b.providerId, "offer", r.t("Auftrag entfernt", "Task removed"),
                    r.t("\"" + o.title + "\" wurde vom Auftraggeber entfernt.", "\"" + o.title + "\" has been removed by the customer."), s.offerHref(o, r));
        }
        for (Booking bk : st.bookings.values()) if (bk.offerId == o.id && bk.status.equals("unpaid")) bk.status = "replaced";
        return env(200, r.t("Der Auftrag wurde entfernt.", "The task has been removed."), "offer", detailOffer(o, r),
                "alert", obj("title", r.t("Auftrag entfernt", "Task removed"),
                        "message", r.t("Dein Auftrag ist nicht mehr sichtbar. Du kannst ihn jederzeit erneut ausschreiben.",
                                "Your task is no longer visible. You can post it again at any time."), "ok_action", "OK"));
    }

    // ------------------------------------------------------------------ bids

    private Bid bid(Req r) {
        Bid b = st.bids.get(r.pInt(0));
        if (b == null || b.status.equals("deleted")) throw ApiError.notFound(r.t("Diese Offerte existiert nicht.", "This bid does not exist."));
        return b;
    }

    /** reads and checks the bid payload into b */
    private void applyBid(Bid b, Offer o, Req r, boolean create) {
        JsonObject j = r.json();
        Http.Validation v = new Http.Validation(r);
        Integer budget = r.integer("budget");
        if (budget == null || budget < 100 || budget > 5_000_000)
            v.add("budget", "range", "Der Preis muss zwischen 1 und 50000 CHF liegen.", "The price must be between 1 and 50000 CHF.");
        String[][] dates = new String[3][];
        for (int i = 0; i < 3; i++) {
            JsonObject d = Http.child(j, "date" + (i + 1));
            if (d == null) continue;
            String day = nz(Http.str(d, "day")), time = nz(Http.str(d, "time"));
            LocalDate ld = day(day);
            if (ld == null) v.add("date" + (i + 1), "invalid", "Bitte wähle ein Datum.", "Please choose a date.");
            else if (ld.isBefore(LocalDate.now(Store.ZONE))) v.add("date" + (i + 1), "past", "Das Datum liegt in der Vergangenheit.", "The date is in the past.");
            else if (!time.isEmpty() && !time.matches("\\d{2}:\\d{2}")) v.add("date" + (i + 1), "invalid", "Ungültige Zeit.", "Invalid time.");
            else dates[i] = new String[]{day, time};
        }
        if (o.execType != 1 && dates[0] == null && dates[1] == null && dates[2] == null && !v.has("date1"))
            v.add("date1", "required", "Bitte schlage mindestens einen Termin vor.", "Please suggest at least one date.");
        JsonObject company = Http.child(j, "company");
        if (company != null && nz(Http.str(company, "name")).isEmpty())
            v.add("company", "required", "Bitte gib den Firmennamen an.", "Please enter the company name.");
        if (create) {
            Integer tos = r.integer("tos", "termsAccepted");
            if (tos == null || tos != 1) v.add("tos", "required", "Bitte akzeptiere die AGB.", "Please accept the terms.");
        }
        v.check();
        b.budget = budget;
        List<String[]> ds = new ArrayList<>();
        for (String[] d : dates) if (d != null) ds.add(d);
        b.dates = new String[3][];
        for (int i = 0; i < ds.size(); i++) b.dates[i] = ds.get(i);
        if (company == null) {
            b.companyName = null;
            b.vatId = null;
            b.vatRate = null;
        } else {
            b.companyName = nz(Http.str(company, "name"));
            JsonObject vat = Http.child(company, "vat");
            b.vatId = vat == null ? null : nz(Http.str(vat, "id"));
            b.vatRate = vat == null ? null : Http.dbl(vat, "rate");
        }
        b.description = nz(r.str("description"));
        b.modified = Store.now();
    }

    /** POST api/offer/{hash}/bid/create: 201 {bid: ListBid} */
    private Res bidCreate(Req r) {
        User u = s.me(r);
        Offer o = visible(r.p(0), r);
        if (o.ownerId == u.id) throw ApiError.denied(r.t("Du kannst nicht auf deinen eigenen Auftrag offerieren.", "You cannot bid on your own task."));
        Bid existing = st.bidOf(o, u);
        String idp = r.str("idp");
        if (existing != null && idp != null && idp.equals(existing.idp))
            return env(201, "OK", "bid", listBid(existing, r), "error", null, "validationErrors", null);
        if (o.status != 2) throw ApiError.denied(r.t("Dieser Auftrag ist nicht mehr offen.", "This task is no longer open."));
        if (existing != null) throw ApiError.denied(r.t("Du hast schon eine Offerte abgegeben.", "You have already made a bid."));
        Bid b = new Bid();
        b.offerId = o.id;
        b.providerId = u.id;
        b.idp = idp;
        applyBid(b, o, r, true);
        b.id = st.nextBid++;
        st.bids.put(b.id, b);
        st.chatForBid(b);
        o.modified = Store.now();
        s.bell(o.ownerId, "bid", r.t("Neue Offerte", "New bid"),
                r.t(u.displayName() + " hat auf \"" + o.title + "\" offeriert.", u.displayName() + " has made a bid on \"" + o.title + "\"."),
                s.offerHref(o, r) + "#bids");
        return env(201, r.t("Deine Offerte wurde abgegeben.", "Your bid has been submitted."), "bid", listBid(b, r), "error", null, "validationErrors", null);
    }

    /** POST api/bid/{id}/update: 200 {bid: ListBid} */
    private Res bidUpdate(Req r) {
        User u = s.me(r);
        Bid b = bid(r);
        Offer o = st.offers.get(b.offerId);
        if (b.providerId != u.id) throw ApiError.denied(r.t("Das ist nicht deine Offerte.", "This is not your bid."));
        if (!b.status.equals("active") || o.status != 2) throw ApiError.denied(r.t("Diese Offerte kann nicht mehr geändert werden.", "This bid can no longer be changed."));
        applyBid(b, o, r, false);
        s.bell(o.ownerId, "bid", r.t("Offerte geändert", "Bid changed"),
                r.t(u.displayName() + " hat die Offerte für \"" + o.title + "\" geändert.", u.displayName() + " has changed the bid for \"" + o.title + "\"."),
                s.offerHref(o, r) + "#bids");
        return env(200, r.t("Deine Offerte wurde geändert.", "Your bid has been changed."), "bid", listBid(b, r), "error", null, "validationErrors", null);
    }

    /** DELETE api/bid/{id}/delete: 200 */
    private Res bidDelete(Req r) {
        User u = s.me(r);
        Bid b = bid(r);
        Offer o = st.offers.get(b.offerId);
        if (b.providerId != u.id) throw ApiError.denied(r.t("Das ist nicht deine Offerte.", "This is not your bid."));
        if (b.status.equals("booked")) throw ApiError.denied(r.t("Eine gebuchte Offerte kann nicht zurückgezogen werden.", "A booked bid cannot be withdrawn."));
        b.status = "deleted";
        for (Booking bk : st.bookings.values()) if (bk.bidId == b.id && bk.status.equals("unpaid")) bk.status = "replaced";
        if (o.status == 2) s.bell(o.ownerId, "bid", r.t("Offerte zurückgezogen", "Bid withdrawn"),
                r.t(u.displayName() + " hat die Offerte für \"" + o.title + "\" zurückgezogen.", u.displayName() + " has withdrawn the bid for \"" + o.title + "\"."),
                s.offerHref(o, r));
        return env(200, r.t("Deine Offerte wurde zurückgezogen.", "Your bid has been withdrawn."));
    }

    /** GET api/bid/{id}/show: the customer of the offer or the provider */
    private Res bidShow(Req r) {
        User u = s.me(r);
        Bid b = bid(r);
        Offer o = st.offers.get(b.offerId);
        if (b.providerId != u.id && o.ownerId != u.id) throw ApiError.denied(r.t("Keine Berechtigung.", "Not allowed."));
        return env(200, "OK", "bid", listBid(b, r));
    }

    private Res bidList(Req r) {
        User u = s.me(r);
        Offer o = visible(r.p(0), r);
        List<Object> l = new ArrayList<>();
        for (Bid b : st.bidsOf(o)) if (o.ownerId == u.id || b.providerId == u.id) l.add(listBid(b, r));
        return env(200, "OK", "bids", l);
    }

    // ------------------------------------------------------------------ coupons

    /** the discount in CHF of a coupon for a bid, or an ApiError why it cannot be used */
    double couponValue(String code, Bid b, User u, Req r) {
        Store.Coupon c = code == null ? null : st.coupons.get(code.trim().toUpperCase());
        if (c == null || (c.onlyUserId != null && c.onlyUserId != u.id))
            throw ApiError.code(404, r.t("Dieser Gutschein ist ungültig.", "This coupon is not valid."));
        if (c.singleUse && c.usedBy.contains(u.id))
            throw ApiError.invalid(r.t("Dieser Gutschein wurde schon eingelöst.", "This coupon has already been redeemed."));
        double price = b.budget / 100.0;
        double value = c.type.equals("percent") ? Math.round(price * c.value) / 100.0 : Math.min(c.value, price);
        return Math.min(value, price);
    }

    /** POST api/coupon/validate {bid, code}: 200 {coupon:{model, code, value}} */
    private Res couponValidate(Req r) {
        User u = s.me(r);
        Integer bidId = r.integer("bid");
        Bid b = bidId == null ? null : st.bids.get(bidId);
        if (b == null || b.status.equals("deleted")) throw ApiError.notFound(r.t("Diese Offerte existiert nicht.", "This bid does not exist."));
        if (st.offers.get(b.offerId).ownerId != u.id) throw ApiError.denied(r.t("Keine Berechtigung.", "Not allowed."));
        String code = nz(r.str("code"));
        double value = couponValue(code, b, u, r);
        return env(200, r.t("Der Gutschein ist gültig.", "The coupon is valid."), "coupon",
                obj("model", "coupon", "code", st.coupons.get(code.toUpperCase()).code, "value", value));
    }

    // ------------------------------------------------------------------ assets

    /** POST api/asset/upload (multipart, part "file"): 201 {asset:{id, token, name, url, type, title}} */
    private Res assetUpload(Req r) {
        User u = s.me(r);
        Http.Part p = r.part("file");
        if (p == null || p.data.length == 0) throw ApiError.invalid(r.t("Die Datei fehlt.", "The file is missing."));
        String name = p.filename == null || p.filename.isBlank() ? "file" : p.filename;
        String mime = p.contentType == null || p.contentType.isBlank() || p.contentType.equals("application/octet-stream")
                ? Cloudinary.guessMime(name) : p.contentType.split(";")[0].trim();
        if (!(mime.startsWith("image/") || mime.startsWith("video/") || mime.equals("application/pdf")))
            throw ApiError.invalid(r.t("Nur Bilder, Videos und PDF-Dateien.", "Only images, videos and PDF files."));
        if (p.data.length > 20 * 1024 * 1024) throw ApiError.invalid(r.t("Die Datei ist zu gross.", "The file is too large."));
        Store.Asset a = new Store.Asset();
        a.id = st.nextAsset++;
        a.ownerId = u.id;
        a.name = name;
        a.title = name;
        a.mime = mime;
        a.data = p.data;
        st.assets.put(a.id, a);
        return env(201, "OK", "asset", obj("id", a.id, "token", a.token, "name", a.name, "url", assetUrl(a), "type", a.mime, "title", a.title));
    }

    /** GET media/asset/{id}/{name}: the uploaded bytes (offer media urls) */
    private Res assetFile(Req r) {
        Store.Asset a = st.assets.get(r.pInt(0));
        if (a == null) throw ApiError.notFound("not found");
        return Http.bytes(200, a.mime, a.data);
    }
}
