// The stand-in for the knows API server (stubs/server): a small working replacement of the knows backend
// (TYPO3 API under /api/... and /en/api/..., ?type=326570) plus Cloudinary's unsigned upload API,
// with real in-memory state. Started in-process by the app's Robolectric tests (start(port)) or alone:
//   java -cp <classes>:<gson jar> ch.knows.stub.KnowsApiStub [port]
// Mails are printed to stdout and kept in per-address mailboxes; Stripe is outside: payments stay due
// until a test calls markPaymentDone / markBookingPaid.
package ch.knows.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ch.knows.stub.Http.ApiError;
import ch.knows.stub.Http.Req;
import ch.knows.stub.Http.Res;

import static ch.knows.stub.Http.obj;

public final class KnowsApiStub {

    public static final int DEFAULT_PORT = 8089;
    static final String STRIPE_KEY = "pk_test_knows_stub";
    /**
     * Name of a JVM-wide guard thread per running stub: interrupting it stops that stub. A stub loaded by another
     * class loader (e.g. a new Robolectric sandbox) finds it by name and takes the port over.
     */
    private static final String GUARD = "knows-stub-guard:";
    private static KnowsApiStub running;
    private Thread guard;
    private boolean stopped;

    // ------------------------------------------------------------------ test hooks: mails

    /** A mail the server would have sent. {@link #param} reads the main link's query (user, hash, code). */
    public static final class Mail {
        public final String to, subject, text, link;

        Mail(String to, String subject, String text, String link) {
            this.to = to;
            this.subject = subject;
            this.text = text;
            this.link = link;
        }

        public String param(String name) {
            if (link == null || !link.contains("?")) return null;
            return Http.parseQuery(link.substring(link.indexOf('?') + 1)).get(name);
        }

        @Override
        public String toString() { return "Mail to " + to + ": " + subject + "\n" + text; }
    }

    // ------------------------------------------------------------------ lifecycle

    final Object lock = new Object();
    final Store st = new Store();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Http.Router router = new Http.Router();
    private final int port;
    final Users users;
    final Offers offers;
    final Bookings bookings;
    final Chats chats;
    final Accounts accounts;
    final Cloudinary cloudinary;
    List<Map<String, Object>> topics = new ArrayList<>(), categories = new ArrayList<>();

    private KnowsApiStub(int port) throws IOException {
        loadData(); // before binding: a missing data file must not leave the port taken
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        this.port = server.getAddress().getPort();
        this.users = new Users(this);
        this.offers = new Offers(this);
        this.bookings = new Bookings(this);
        this.chats = new Chats(this);
        this.accounts = new Accounts(this);
        this.cloudinary = new Cloudinary(this);
        users.routes(router);
        offers.routes(router);
        bookings.routes(router);
        chats.routes(router);
        accounts.routes(router);
        cloudinary.routes(router);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "knows-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts the stub on 127.0.0.1:port, or returns the one already running in this class loader. */
    public static synchronized KnowsApiStub start(int port) {
        if (running != null) return running;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!t.getName().equals(GUARD + port)) continue; // a stub of another class loader holds the port: take over
            t.interrupt();
            try { t.join(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        try {
            running = new KnowsApiStub(port);
        } catch (BindException e) {
            throw new IllegalStateException("knows API stub: port " + port + " is in use (is the stub already running alone?)", e);
        } catch (IOException e) {
            throw new IllegalStateException("knows API stub: cannot start on port " + port, e);
        }
        KnowsApiStub me = running;
        me.guard = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ignored) { }
            me.stop();
        }, GUARD + me.port);
        me.guard.setDaemon(true);
        me.guard.start();
        log("listening on " + me.baseUrl());
        return me;
    }

    /** the running stub of this class loader, or null */
    public static synchronized KnowsApiStub running() { return running; }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        log("stand-in for the knows API: " + running.baseUrl() + "/api/... and /en/api/... (Ctrl-C stops)");
    }

    public void stop() {
        synchronized (KnowsApiStub.class) {
            if (stopped) return;
            stopped = true;
            server.stop(0);
            executor.shutdownNow();
            if (running == this) running = null;
            if (guard != null && guard != Thread.currentThread()) guard.interrupt();
        }
    }

    public int port() { return port; }

    public String baseUrl() { return "http://127.0.0.1:" + port; }

    // ------------------------------------------------------------------ test hooks: the outside world

    /** Clears all state (users, offers, mails, ...); categories and coupons are loaded again. */
    public void reset() {
        synchronized (lock) {
            Store fresh = new Store();
            st.users.clear(); st.tokens.clear(); st.socialLogins.clear(); st.socialIdentities.clear();
            st.redirectTokens.clear(); st.invitations.clear(); st.clients.clear(); st.offers.clear(); st.assets.clear();
            st.bids.clear(); st.bookings.clear(); st.chats.clear(); st.posts.clear(); st.bells.clear();
            st.bankAccounts.clear(); st.cards.clear(); st.coupons.clear(); st.cloudFiles.clear(); st.mailboxes.clear();
            st.nextUser = fresh.nextUser; st.nextOffer = fresh.nextOffer; st.nextBid = fresh.nextBid;
            st.nextBooking = fresh.nextBooking; st.nextChat = fresh.nextChat; st.nextMessage = fresh.nextMessage;
            st.nextPost = fresh.nextPost; st.nextBell = fresh.nextBell; st.nextAsset = fresh.nextAsset;
            st.nextBank = fresh.nextBank; st.nextCard = fresh.nextCard;
            loadData();
        }
    }

    /** the mails sent to an address, oldest first */
    public List<Mail> mailbox(String email) {
        synchronized (lock) {
            List<Mail> l = st.mailboxes.get(email.trim().toLowerCase());
            return l == null ? List.of() : List.copyOf(l);
        }
    }

    /** the newest mail to an address, or null */
    public Mail lastMail(String email) {
        List<Mail> l = mailbox(email);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    public void clearMailbox(String email) {
        synchronized (lock) { st.mailboxes.remove(email.trim().toLowerCase()); }
    }

    /** the id of the account with that address, or null */
    public Integer userId(String email) {
        synchronized (lock) {
            Store.User u = st.userByEmail(email);
            return u == null ? null : u.id;
        }
    }

    /**
     * Stripe's webhook: the payment of the booking with this payment intent has succeeded.
     * Only this call (and {@link #markBookingPaid}) makes a booking with an amount due active.
     */
    public boolean markPaymentDone(String paymentIntent) {
        synchronized (lock) {
            for (Store.Booking b : st.bookings.values())
                if (paymentIntent != null && paymentIntent.equals(b.intent)) return bookings.activate(b, true);
            return false;
        }
    }

    /** as {@link #markPaymentDone} for the booking (= checkout) id */
    public boolean markBookingPaid(int bookingId) {
        synchronized (lock) {
            Store.Booking b = st.bookings.get(bookingId);
            return b != null && bookings.activate(b, true);
        }
    }

    /**
     * What Google or Facebook would tell about a login token: a later provider login with an unknown token
     * answers 404 with these registration data (or logs in the account with that e-mail address).
     */
    public void declareSocialAccount(String provider, String token, String email, String firstName, String lastName) {
        synchronized (lock) {
            st.socialIdentities.put(provider + ":" + token, new String[]{email, firstName, lastName});
        }
    }

    /** Stripe's decision on a provider account: unregistered, unverified, pending, failed, verified (or closed). */
    public void setVerification(String email, String status, String detailCode, String detailMessage) {
        synchronized (lock) {
            Store.User u = st.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no account " + email);
            u.accountStatus = status;
            u.detailCode = detailCode;
            u.detailMessage = detailMessage;
            if (status.equals("verified")) u.missing.replaceAll((k, v) -> false);
        }
    }

    /**
     * Stripe asks for (missing = true) or has (false) a step of a registered provider account:
     * addr, dob, tos, bank, doc, additional_document. A missing step makes a pending account unverified again.
     */
    public void setMissingStep(String email, String step, boolean missing) {
        synchronized (lock) {
            Store.User u = st.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no account " + email);
            u.missing.put(step, missing);
            if (missing && (u.accountStatus.equals("pending") || u.accountStatus.equals("verified"))) u.accountStatus = "unverified";
        }
    }

    /** A card saved through Stripe's payment sheet; returns its id. */
    public String addPaymentCard(String email, String brand, String last4, String exp) {
        synchronized (lock) {
            Store.User u = st.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no account " + email);
            return accounts.addCard(u, brand, last4, exp).id;
        }
    }

    /** A blocked account answers login with code 402. */
    public void setBlocked(String email, boolean blocked) {
        synchronized (lock) {
            Store.User u = st.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no account " + email);
            u.blocked = blocked;
        }
    }

    // ------------------------------------------------------------------ dispatch

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        String label = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            byte[] body = Http.readAll(ex.getRequestBody());
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath();
            String lang = "de";
            if (path.equals("/en") || path.startsWith("/en/")) {
                lang = "en";
                path = path.substring(3);
            }
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Req r = new Req(ex.getRequestMethod(), path, lang, Http.parseQuery(uri.getRawQuery()), ex.getRequestHeaders(), body);
            synchronized (lock) {
                String bearer = r.bearer();
                Integer uid = bearer == null ? null : st.tokens.get(bearer);
                Store.User u = uid == null ? null : st.users.get(uid);
                r.user = u != null && !u.deleted && !u.blocked ? u : null;
                try {
                    Http.Handler h = router.find(r);
                    res = h == null ? Http.json(404, obj("code", 404, "message", "Not Found")) : h.handle(r);
                } catch (ApiError e) {
                    Map<String, Object> m = obj("code", e.code, "message", e.getMessage());
                    if (e.errors != null) {
                        m.put("error", e.getMessage());
                        m.put("validationErrors", e.errors);
                    }
                    res = Http.json(e.http, m);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Http.json(500, obj("code", 500, "message", "Internal Server Error: " + e));
        }
        log(label + " -> " + res.status + (res.contentType.startsWith("application/json") && res.body.length < 400
                ? " " + new String(res.body, StandardCharsets.UTF_8) : " (" + res.body.length + " bytes)"));
        for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(res.status, head || res.body.length == 0 ? -1 : res.body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
        ex.close();
    }

    static void log(String s) { System.out.println("[knows-stub] " + s); }

    // ------------------------------------------------------------------ shared helpers

    /** the signed-in user or 401 */
    Store.User me(Req r) {
        if (r.user == null) throw ApiError.unauthorized();
        return r.user;
    }

    /** Sends (prints and keeps) a mail. */
    void mail(String to, String subject, String text, String link) {
        Mail m = new Mail(to, subject, text, link);
        st.mailboxes.computeIfAbsent(to.trim().toLowerCase(), k -> new ArrayList<>()).add(m);
        log("MAIL to " + to + " | " + subject + "\n" + text.replaceAll("(?m)^", "    "));
    }

    /** a bell notification (and what a push would carry) for a user: the headline is its title, the text its message */
    void bell(int userId, String model, String headline, String text, String link) {
        if (userId <= 0) return;
        Store.Bell b = new Store.Bell();
        b.uid = st.nextBell++;
        b.userId = userId;
        b.model = model;
        b.title = headline;
        b.message = text;
        b.link = link;
        b.icon = baseUrl() + "/media/icon/" + model + ".png";
        st.bells.put(b.uid, b);
    }

    String avatar(Store.User u) { return baseUrl() + "/media/avatar/" + u.id + ".png"; }

    String profileHref(Store.User u) { return baseUrl() + "/profil/" + u.id; }

    String offerHref(Store.Offer o, Req r) {
        String slug = o.title.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        if (slug.isEmpty()) slug = "auftrag";
        return baseUrl() + (r != null && r.en() ? "/en/single-view/" : "/einzelansicht/") + slug + "-" + o.hash;
    }

    String chatHref(Store.Chat c) { return baseUrl() + "/chat?tx_knows_profil%5Bchat%5D=" + c.id; }

    /** de/en by the request, de without one */
    static String t(Req r, String de, String en) { return r != null && r.en() ? en : de; }

    // ------------------------------------------------------------------ data file (categories, coupons)

    private void loadData() {
        String text = readDataFile();
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        topics = new ArrayList<>();
        categories = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("topics")) topics.add(toMap(e.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("categories")) categories.add(toMap(e.getAsJsonObject()));
        JsonArray cs = data.has("coupons") ? data.getAsJsonArray("coupons") : new JsonArray();
        for (JsonElement e : cs) {
            JsonObject o = e.getAsJsonObject();
            Store.Coupon c = new Store.Coupon();
            c.code = o.get("code").getAsString();
            c.type = o.get("type").getAsString();
            c.value = o.get("value").getAsDouble();
            c.singleUse = o.has("single_use") && o.get("single_use").getAsBoolean();
            st.coupons.put(c.code.toUpperCase(), c);
        }
    }

    private static Map<String, Object> toMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) m.put(e.getKey(), v.getAsInt());
            else m.put(e.getKey(), v.isJsonNull() ? null : v.getAsString());
        }
        return m;
    }

    static final String DATA_FILE = "knows-stub-data.json";

    /** The data file: -Dknows.stub.data=path, else {@link #resource}. */
    private static String readDataFile() {
        String prop = System.getProperty("knows.stub.data");
        try {
            return new String(prop != null ? Files.readAllBytes(new File(prop).toPath()) : resource(DATA_FILE), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("knows API stub: cannot read " + prop, e);
        }
    }

    /**
     * A file of stubs/server/resources/: on the class path, else found from the working directory or the compiled
     * classes upwards (works for mvn test and the README command).
     */
    static byte[] resource(String name) {
        try {
            for (String path : new String[]{"/" + name, "/ch/knows/stub/" + name}) {
                try (InputStream in = KnowsApiStub.class.getResourceAsStream(path)) {
                    if (in != null) return Http.readAll(in);
                }
            }
            List<File> starts = new ArrayList<>();
            starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
            try {
                starts.add(new File(KnowsApiStub.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (Exception ignored) { }
            for (File start : starts) {
                for (File d = start; d != null; d = d.getParentFile()) {
                    File f = new File(d, "stubs/server/resources/" + name);
                    if (f.isFile()) return Files.readAllBytes(f.toPath());
                    File beside = new File(d, name);
                    if (beside.isFile()) return Files.readAllBytes(beside.toPath());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("knows API stub: cannot read " + name, e);
        }
        throw new IllegalStateException("knows API stub: " + name + " not found (stubs/server/resources/ or the class path)");
    }

    /** stand-in pictures (stubs/server/resources/media/): avatars, bell icons and previews of files that are no images */
    static final byte[] AVATAR_PNG = resource("media/avatar.png"), ICON_PNG = resource("media/icon.png"), PREVIEW_PNG = resource("media/preview.png");
}
