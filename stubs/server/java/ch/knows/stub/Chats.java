// Part of the stand-in for the knows API server (stubs/server): talk.
// Chats between a customer and a provider (one per bid: list, messages by chat / bid / offer, post),
// the public Q&A of an offer (discussion list, live, post) and the bell notifications (list, read, reset badge).
package ch.knows.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import ch.knows.stub.Http.ApiError;
import ch.knows.stub.Http.Req;
import ch.knows.stub.Http.Res;
import ch.knows.stub.Store.Bid;
import ch.knows.stub.Store.Chat;
import ch.knows.stub.Store.Message;
import ch.knows.stub.Store.Offer;
import ch.knows.stub.Store.Post;
import ch.knows.stub.Store.User;

import static ch.knows.stub.Http.env;
import static ch.knows.stub.Http.obj;

final class Chats {
    static final int POLLING_SECONDS = 30;
    private final KnowsApiStub s;
    private final Store st;

    Chats(KnowsApiStub s) {
        this.s = s;
        this.st = s.st;
    }

    void routes(Http.Router r) {
        r.get("api/chat/list", this::chatList);
        r.get("api/chat/{}/list", this::messagesByChat);
        r.get("api/bid/{}/chatmessage/list", this::messagesByBid);
        r.get("api/offer/{}/chatmessage/list", this::messagesByOffer);
        r.post("api/chat/{}/post", this::chatPost);
        r.get("api/discussion/{}/list", this::discussionList);
        r.get("api/discussion/{}/live/{}", this::discussionLive);
        r.post("api/discussion/{}/post", this::discussionPost);
        r.get("api/bell/list/{}", this::bellList);
        r.get("api/bell/reset-badge", this::resetBadge);
        r.get("api/bell/{}/read", this::markRead);
    }

    // ------------------------------------------------------------------ chats

    /** ListChat for a participant */
    private Map<String, Object> listChat(Chat c, User viewer, Req r) {
        Offer o = st.offers.get(c.offerId);
        User other = st.users.get(viewer.id == c.customerId ? c.providerId : c.customerId);
        Store.Booking bk = st.bookingOf(o);
        Message last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        return obj("id", c.id, "title", o.title, "opposite", s.users.person(other), "expire_ts", 0,
                "booked", bk != null && bk.bidId == c.bidId ? 1 : 0,
                "modified", Store.dateTimeText(c.modified), "modified_ts", (int) c.modified,
                "offer", obj("id", o.id, "hash", o.hash, "title", o.title),
                "last_message", last == null ? null : message(last));
    }

    /** ListChatMessage {id, sent, sent_ts, sender, content, attachment, sid} */
    private Map<String, Object> message(Message m) {
        return obj("id", m.id, "sent", Store.dateTimeText(m.sent), "sent_ts", (int) m.sent,
                "sender", s.users.person(st.users.get(m.senderId)), "content", m.content, "attachment", m.attachment, "sid", m.sid);
    }

    private Res withMessages(Chat c, User viewer, Req r) {
        if (c == null) return env(200, "OK", "chat", null, "posts", List.of());
        List<Object> posts = new ArrayList<>();
        for (Message m : c.messages) posts.add(message(m));
        return env(200, "OK", "chat", listChat(c, viewer, r), "posts", posts);
    }

    private Res chatList(Req r) {
        User u = s.me(r);
        List<Chat> l = new ArrayList<>();
        for (Chat c : st.chats.values()) {
            if (c.customerId != u.id && c.providerId != u.id) continue;
            Bid b = st.bids.get(c.bidId);
            if (c.messages.isEmpty() && (b == null || b.status.equals("deleted"))) continue;
            l.add(c);
        }
        l.sort(Comparator.comparingLong((Chat c) -> c.modified).thenComparingInt(c -> c.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Chat c : l) out.add(listChat(c, u, r));
        return env(200, "OK", "chats", out);
    }

    private Chat participantChat(Req r) {
        User u = s.me(r);
        Chat c = st.chats.get(r.pInt(0));
        if (c == null) throw ApiError.notFound(r.t("Dieser Chat existiert nicht.", "This chat does not exist."));
        if (c.customerId != u.id && c.providerId != u.id) throw new ApiError(403, 403, r.t("Keine Berechtigung.", "Not allowed."), null);
        return c;
    }

    private Res messagesByChat(Req r) {
        return withMessages(participantChat(r), r.user, r);
    }

    /** GET api/bid/{bidId}/chatmessage/list/: the chat of a bid, for its customer or provider */
    private Res messagesByBid(Req r) {
        User u = s.me(r);
        Bid b = st.bids.get(r.pInt(0));
        if (b == null) throw ApiError.notFound(r.t("Diese Offerte existiert nicht.", "This bid does not exist."));
        Offer o = st.offers.get(b.offerId);
        if (b.providerId != u.id && o.ownerId != u.id) throw new ApiError(403, 403, r.t("Keine Berechtigung.", "Not allowed."), null);
        return withMessages(st.chatForBid(b), u, r);
    }

    /** GET api/offer/{offerId}/chatmessage/list/: a provider's chat about the offer, or the customer's chat with the booked (else latest) provider */
    private Res messagesByOffer(Req r) {
        User u = s.me(r);
        Offer o = st.offers.get(r.pInt(0));
        if (o == null) throw ApiError.notFound(r.t("Dieser Auftrag existiert nicht.", "This task does not exist."));
        if (o.ownerId != u.id) {
            Bid mine = st.bidOf(o, u);
            if (mine == null) throw ApiError.notFound(r.t("Zu diesem Auftrag hast du keinen Chat.", "You have no chat about this task."));
            return withMessages(st.chatForBid(mine), u, r);
        }
        Store.Booking bk = st.bookingOf(o);
        if (bk != null) return withMessages(st.chatForBid(st.bids.get(bk.bidId)), u, r);
        Chat latest = null;
        for (Chat c : st.chats.values())
            if (c.offerId == o.id && (latest == null || c.modified >= latest.modified)) latest = c;
        return withMessages(latest, u, r);
    }

    /** POST api/chat/{chatId}/post/ {sid, message, attachment}: 201 {post} */
    private Res chatPost(Req r) {
        Chat c = participantChat(r);
        User u = r.user;
        String sid = nz(r.str("sid"));
        if (!sid.isEmpty())
            for (Message m : c.messages) if (sid.equals(m.sid)) return env(201, "OK", "post", message(m), "error", null, "validationErrors", null);
        String text = nz(r.str("message"));
        JsonObject attachment = Http.child(r.json(), "attachment");
        Http.Validation v = new Http.Validation(r);
        if (text.isEmpty() && attachment == null) v.add("message", "required", "Bitte schreibe eine Nachricht.", "Please write a message.");
        if (text.length() > 5000) v.add("message", "length", "Die Nachricht ist zu lang.", "The message is too long.");
        v.check();
        Message m = new Message();
        m.id = st.nextMessage++;
        m.chatId = c.id;
        m.senderId = u.id;
        m.content = text;
        m.sid = sid;
        m.attachment = attachment == null ? null : s.cloudinary.cloudAsset(attachment);
        c.messages.add(m);
        c.modified = m.sent;
        int other = u.id == c.customerId ? c.providerId : c.customerId;
        s.bell(other, "chat", r.t("Neue Nachricht von " + u.displayName(), "New message from " + u.displayName()),
                text.isEmpty() ? r.t("Datei", "File") : text.length() > 80 ? text.substring(0, 80) + "…" : text, s.chatHref(c));
        return env(201, "OK", "post", message(m), "error", null, "validationErrors", null);
    }

    // ------------------------------------------------------------------ discussion (public Q&A of an offer)

    /** ListDiscussion {id, sid, topic, post, time, filecloudinary, cloudinarytype, sender, sent, file, attachment} */
    private Map<String, Object> listDiscussion(Post p) {
        User u = st.users.get(p.senderId);
        Map<String, Object> a = p.attachment;
        @SuppressWarnings("unchecked")
        Map<String, Object> options = a == null ? null : (Map<String, Object>) a.get("options");
        return obj("id", p.id, "sid", p.sid, "topic", p.topicId, "post", p.content, "time", (int) p.time,
                "filecloudinary", a == null ? "" : a.get("identifier"),
                "cloudinarytype", options == null ? "" : options.get("resource_type"),
                "sender", obj("name", u.displayName(), "image", s.avatar(u), "link", s.profileHref(u)),
                "sent", Store.dateTimeText(p.time),
                "file", a == null ? obj("url", "", "name", "", "type", "") : obj("url", a.get("download_url"), "name", a.get("name"), "type", options == null ? "" : options.get("resource_type")),
                "attachment", a);
    }

    private Map<String, Object> status(Offer o, Req r) {
        return obj("open", r.user != null && o.status == 2 ? 1 : 0, "polling", POLLING_SECONDS);
    }

    private Res discussionList(Req r) {
        Offer o = s.offers.visible(r.p(0), r);
        List<Object> topics = new ArrayList<>(), answers = new ArrayList<>();
        for (Post t : st.posts.values()) {
            if (t.offerId != o.id || t.topicId != 0) continue;
            Map<String, Object> m = listDiscussion(t);
            List<Object> as = new ArrayList<>();
            for (Post p : st.posts.values()) if (p.topicId == t.id) as.add(listDiscussion(p));
            m.put("answers", as);
            topics.add(m);
            answers.addAll(as);
        }
        return json(200, "time", (int) Store.now(), "topics", topics, "posts", answers, "status", status(o, r));
    }

    private static Res json(int code, Object... kv) {
        Map<String, Object> m = obj("code", code);
        m.putAll(obj(kv));
        return Http.json(200, m);
    }

    private Res discussionLive(Req r) {
        Offer o = s.offers.visible(r.p(0), r);
        long since;
        try { since = Long.parseLong(r.p(1)); } catch (NumberFormatException e) { since = 0; }
        List<Object> items = new ArrayList<>();
        for (Post p : st.posts.values()) if (p.offerId == o.id && p.time > since) items.add(listDiscussion(p));
        return json(200, "time", (int) Store.now(), "items", items, "status", status(o, r));
    }

    /** POST api/discussion/{hash}/post/ {sid, topic (0: a new question), message, attachment, context}: 201 {post} */
    private Res discussionPost(Req r) {
        User u = s.me(r);
        Offer o = s.offers.visible(r.p(0), r);
        if (o.status != 2) throw ApiError.denied(r.t("Fragen sind nur bei offenen Aufträgen möglich.", "Questions are only possible on open tasks."));
        String sid = nz(r.str("sid"));
        if (!sid.isEmpty())
            for (Post p : st.posts.values()) if (p.offerId == o.id && sid.equals(p.sid)) return json(201, "post", listDiscussion(p), "message", "OK");
        Integer topicId = r.integer("topic");
        int topic = topicId == null ? 0 : topicId;
        Post parent = topic == 0 ? null : st.posts.get(topic);
        if (topic != 0 && (parent == null || parent.offerId != o.id || parent.topicId != 0))
            throw ApiError.invalid(r.t("Diese Frage existiert nicht.", "This question does not exist."));
        String text = nz(r.str("message"));
        JsonObject attachment = Http.child(r.json(), "attachment");
        Http.Validation v = new Http.Validation(r);
        if (text.isEmpty() && attachment == null) v.add("message", "required", "Bitte schreibe eine Nachricht.", "Please write a message.");
        v.check();
        Post p = new Post();
        p.id = st.nextPost++;
        p.offerId = o.id;
        p.topicId = topic;
        p.senderId = u.id;
        p.content = text;
        p.sid = sid;
        p.attachment = attachment == null ? null : s.cloudinary.cloudAsset(attachment);
        st.posts.put(p.id, p);
        String link = s.offerHref(o, r) + "#discussion";
        if (parent == null) {
            if (o.ownerId != u.id) s.bell(o.ownerId, "discussion", r.t("Neue Frage", "New question"),
                    r.t(u.displayName() + " hat eine Frage zu \"" + o.title + "\".", u.displayName() + " has a question about \"" + o.title + "\"."), link);
        } else {
            if (parent.senderId != u.id) s.bell(parent.senderId, "discussion", r.t("Neue Antwort", "New answer"),
                    r.t(u.displayName() + " hat auf deine Frage zu \"" + o.title + "\" geantwortet.", u.displayName() + " has answered your question about \"" + o.title + "\"."), link);
            if (o.ownerId != u.id && o.ownerId != parent.senderId) s.bell(o.ownerId, "discussion", r.t("Neue Antwort", "New answer"),
                    r.t(u.displayName() + " hat eine Frage zu \"" + o.title + "\" beantwortet.", u.displayName() + " has answered a question about \"" + o.title + "\"."), link);
        }
        return json(201, "post", listDiscussion(p), "message", "OK");
    }

    // ------------------------------------------------------------------ bell

    /**
     * GET api/bell/list/{page}: page size 10, newest first. The app pages on while next <= page, so
     * "page" is the number of pages, "self" the page answered and "next" self + 1.
     */
    private Res bellList(Req r) {
        User u = s.me(r);
        int page = Math.max(1, r.pInt(0));
        List<Store.Bell> l = new ArrayList<>();
        int unread = 0;
        for (Store.Bell b : st.bells.values()) {
            if (b.userId != u.id) continue;
            l.add(b);
            if (!b.read && b.uid >= u.badgeResetUid) unread++;
        }
        l.sort(Comparator.comparingLong((Store.Bell b) -> b.created).thenComparingInt(b -> b.uid).reversed());
        int pages = Math.max(1, (l.size() + Offers.PAGE_SIZE - 1) / Offers.PAGE_SIZE);
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * Offers.PAGE_SIZE; i < Math.min(l.size(), page * Offers.PAGE_SIZE); i++) {
            Store.Bell b = l.get(i);
            out.add(obj("model", b.model, "uid", b.uid, "crdate", (int) b.created, "message", b.message, "title", b.title,
                    "link", b.link, "read", b.read, "icon", b.icon));
        }
        return json(200, "page", pages, "notification", out, "unread", String.valueOf(unread), "total_records", l.size(),
                "self", page, "next", page + 1);
    }

    private Res markRead(Req r) {
        User u = s.me(r);
        Store.Bell b = st.bells.get(r.pInt(0));
        if (b == null || b.userId != u.id) throw ApiError.notFound("not found");
        b.read = true;
        return json(200);
    }

    private Res resetBadge(Req r) {
        s.me(r).badgeResetUid = st.nextBell;
        return json(200);
    }

    private static String nz(String v) { return v == null ? "" : v.trim(); }
}
