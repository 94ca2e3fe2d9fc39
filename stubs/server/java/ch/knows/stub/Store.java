// Part of the stand-in for the knows API server (stubs/server): the in-memory state.
// Users, tokens, clients, offers, assets, bids, bookings, chats, discussions, bell notifications,
// provider accounts, bank accounts, cards, coupons and Cloudinary files. Guarded by the stub's lock.
package ch.knows.stub;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final ZoneId ZONE = ZoneId.of("Europe/Zurich");
    private static final SecureRandom RANDOM = new SecureRandom();

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static long now() { return Instant.now().getEpochSecond(); }

    static String dateTimeText(long epochSeconds) {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").format(Instant.ofEpochSecond(epochSeconds).atZone(ZONE));
    }

    static String dateText(long epochSeconds) {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy").format(Instant.ofEpochSecond(epochSeconds).atZone(ZONE));
    }

    // ------------------------------------------------------------------ entities

    static final class User {
        int id;
        String hash = hex(16);          // the account's public hash: login 9001 and register answers, sendconfirmation
        String confirmHash = hex(16);   // e-mail confirmation hash: only in the mail link
        String resetHash;               // password reset hash (mail link), null when none asked
        String email, password = "", firstname = "", lastname = "", role = "customer", provider = "email";
        boolean confirmed, blocked, deleted;
        long created = now();
        String street = "", zip = "", city = "", company = "", vatId = "", dob = "", gender = "", about = "";
        List<String> tags = new ArrayList<>(), languages = new ArrayList<>(), educations = new ArrayList<>();
        String invitation = "";
        List<Integer> ratingsAsCustomer = new ArrayList<>(), ratingsAsProvider = new ArrayList<>();
        // provider (Stripe Connect) account
        String accountStatus = "unregistered";
        Map<String, Boolean> missing = new LinkedHashMap<>();
        String detailCode, detailMessage;
        int badgeResetUid;               // bells from this uid on count for the badge

        String displayName() {
            return (firstname + " " + (lastname.isEmpty() ? "" : lastname.charAt(0) + ".")).trim();
        }

        boolean hasAddress() { return !street.isBlank() && !zip.isBlank() && !city.isBlank(); }

        static double avg(List<Integer> l) {
            return l.isEmpty() ? 0.0 : l.stream().mapToInt(Integer::intValue).average().orElse(0);
        }
    }

    static final class Client {
        String id = java.util.UUID.randomUUID().toString();
        String sid, platform, bundle, env, pushtoken;
        long timezone;
        Integer userId;
    }

    static final class Offer {
        int id, ownerId;
        String hash = hex(10), idp;
        int category;
        String title = "", description = "";
        int budgetType, budgetFix, budgetMin, budgetMax; // CHF
        List<String> tags = new ArrayList<>();
        int execType;
        String execDate = "", execTime = "";   // yyyy-MM-dd, HH:mm
        boolean online;
        String street = "", zip = "", city = "";
        Double lat, lng;
        int status = 1;                        // 1 draft, 2 published, 3 booked, 4 closed, 5 archived
        List<Integer> assets = new ArrayList<>();
        Integer originId;
        boolean republished;                   // a new offer was made from this one
        long created = now(), modified = now(), published;
    }

    static final class Asset {
        int id, ownerId;
        String token = hex(12), name, mime, title;
        byte[] data;
    }

    static final class Bid {
        int id, offerId, providerId;
        String idp;
        int budget;                            // Rappen
        String[][] dates = new String[3][];    // {day, time} or null
        String companyName;
        String vatId;
        Double vatRate;
        String description = "";
        String status = "active";              // active, deleted, expired, booked
        long created = now(), modified = now();
    }

    static final class Booking {
        int id, offerId, bidId, customerId, providerId, dateIndex;
        String address = "", zip = "", city = "";
        String couponCode;
        int price, discount, fee;              // Rappen
        String status = "unpaid";              // unpaid, active, completed, cancelled, replaced
        boolean customerConfirmed, providerConfirmed, customerRated, providerRated;
        String intent, secret;
        String cancelReason, cancelDescription;
        List<String> alerts = new ArrayList<>();
        long created = now(), paid;

        int due() { return Math.max(0, price - discount); }

        int payout() { return price - fee; }
    }

    static final class Chat {
        int id, offerId, bidId, customerId, providerId;
        long created = now(), modified = now();
        List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        int id, chatId, senderId;
        String content = "", sid = "";
        Map<String, Object> attachment;        // CloudAsset JSON or null
        long sent = now();
    }

    static final class Post {
        int id, offerId, topicId, senderId;    // topicId 0: a topic (question) itself
        String content = "", sid = "";
        Map<String, Object> attachment;
        long time = now();
    }

    static final class Bell {
        int uid, userId;
        String model, title, message, link, icon;
        boolean read;
        long created = now();
    }

    static final class BankAccount {
        String id, bank, currency = "chf", last4;
        boolean isDefault;
    }

    static final class Card {
        String id, brand, last4, exp;
        boolean isDefault;
    }

    static final class Coupon {
        String code, type;                     // type: "amount" (CHF) or "percent"
        double value;
        boolean singleUse;
        Integer onlyUserId;                    // a rating voucher belongs to one user
        List<Integer> usedBy = new ArrayList<>();
    }

    static final class CloudFile {
        String publicId, resourceType, format, originalFilename, name, folder, mime, url;
        long version = now();
        byte[] data;
        String uploadId;                       // chunked uploads (X-Unique-Upload-Id)
        boolean complete = true;
    }

    // ------------------------------------------------------------------ tables

    int nextUser = 1001, nextOffer = 2001, nextBid = 3001, nextBooking = 4001, nextChat = 5001,
            nextMessage = 6001, nextPost = 7001, nextBell = 8001, nextAsset = 9001, nextBank = 1, nextCard = 1;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();                 // bearer token -> user id
    final Map<String, Integer> socialLogins = new HashMap<>();           // "google:token" -> user id
    final Map<String, String[]> socialIdentities = new HashMap<>();      // "google:token" -> {email, first, last}
    final Map<String, Object[]> redirectTokens = new HashMap<>();        // token -> {user id, url}
    final Map<String, String> invitations = new HashMap<>();             // invitation code -> inviter e-mail
    final Map<String, Client> clients = new LinkedHashMap<>();
    final Map<Integer, Offer> offers = new LinkedHashMap<>();
    final Map<Integer, Asset> assets = new LinkedHashMap<>();
    final Map<Integer, Bid> bids = new LinkedHashMap<>();
    final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    final Map<Integer, Chat> chats = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Bell> bells = new LinkedHashMap<>();
    final Map<Integer, List<BankAccount>> bankAccounts = new HashMap<>();
    final Map<Integer, List<Card>> cards = new HashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, CloudFile> cloudFiles = new LinkedHashMap<>();     // public id -> file
    final Map<String, List<KnowsApiStub.Mail>> mailboxes = new LinkedHashMap<>();     // lower-case address -> mails

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (!u.deleted && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Offer offerByHash(String hash) {
        for (Offer o : offers.values()) if (o.hash.equals(hash)) return o;
        return null;
    }

    /** the active or completed booking of an offer; unpaid, replaced and cancelled ones don't count */
    Booking bookingOf(Offer o) {
        for (Booking b : bookings.values())
            if (b.offerId == o.id && (b.status.equals("active") || b.status.equals("completed"))) return b;
        return null;
    }

    List<Bid> bidsOf(Offer o) {
        List<Bid> l = new ArrayList<>();
        for (Bid b : bids.values()) if (b.offerId == o.id && !b.status.equals("deleted")) l.add(b);
        return l;
    }

    Bid bidOf(Offer o, User provider) {
        if (provider == null) return null;
        for (Bid b : bids.values())
            if (b.offerId == o.id && b.providerId == provider.id && !b.status.equals("deleted")) return b;
        return null;
    }

    Chat chatOfBid(Bid b) {
        for (Chat c : chats.values()) if (c.bidId == b.id) return c;
        return null;
    }

    Chat chatForBid(Bid b) {
        Chat c = chatOfBid(b);
        if (c == null) {
            c = new Chat();
            c.id = nextChat++;
            c.offerId = b.offerId;
            c.bidId = b.id;
            c.customerId = offers.get(b.offerId).ownerId;
            c.providerId = b.providerId;
            chats.put(c.id, c);
        }
        return c;
    }
}
