// Part of the stand-in for the knows API server (stubs/server): accounts and devices.
// Login (e-mail, Google, Facebook), register, confirm, send confirmation again, forgot / reset password,
// redirect token, me, delete, public profile, user invitation, client create / update / config.
package ch.knows.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import ch.knows.stub.Http.ApiError;
import ch.knows.stub.Http.Req;
import ch.knows.stub.Http.Res;
import ch.knows.stub.Store.User;

import static ch.knows.stub.Http.env;
import static ch.knows.stub.Http.obj;

final class Users {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private final KnowsApiStub s;
    private final Store st;

    Users(KnowsApiStub s) {
        this.s = s;
        this.st = s.st;
    }

    void routes(Http.Router r) {
        r.post("api/auth/login", this::login);
        r.post("api/user/register", this::register);
        r.post("api/user/confirm", this::confirm);
        r.post("api/user/sendconfirmation", this::sendConfirmation);
        r.post("api/user/forgotpassword", this::forgotPassword);
        r.post("api/user/resetpassword", this::resetPassword);
        r.post("api/auth/redirect-token", this::redirectToken);
        r.get("api/auth/redirect", this::redirect);
        r.get("api/user/me", this::me);
        r.delete("api/user/delete", this::delete);
        r.get("api/user/{}/public_profile", this::publicProfile);
        r.post("api/userinvitation/create", this::invite);
        r.get("api/client/config", this::clientConfig);
        r.post("api/client/create", this::clientCreate);
        r.post("api/client/update", this::clientUpdate);
    }

    static boolean validEmail(String e) { return e != null && EMAIL.matcher(e.trim()).matches(); }

    // ------------------------------------------------------------------ JSON of users

    /** MediumUserAuth (login): firstname / lastname */
    Map<String, Object> mediumAuth(User u) {
        return obj("id", u.id, "firstname", u.firstname, "lastname", u.lastname, "display_name", u.displayName(), "image", s.avatar(u));
    }

    /** MediumUser (confirm): first_name / last_name */
    Map<String, Object> medium(User u) {
        return obj("id", u.id, "first_name", u.firstname, "last_name", u.lastname, "display_name", u.displayName(), "image", s.avatar(u));
    }

    Map<String, Object> profile(User u) {
        return obj("id", u.id, "firstname", u.firstname, "lastname", u.lastname, "email", u.email,
                "company", u.company, "vat_id", u.vatId, "street", u.street, "zip", u.zip, "city", u.city,
                "dob", u.dob, "gender", u.gender, "tags", u.tags, "languages", u.languages, "educations", u.educations,
                "about", u.about, "provider", u.provider,
                "provider_id", u.accountStatus.equals("unregistered") ? 0 : u.id,
                "image", s.avatar(u), "files", List.of());
    }

    Map<String, Object> publicProfile(User u) {
        return obj("name", u.displayName(), "city", u.city, "description", u.about,
                "since", Store.dateText(u.created), "since_ts", (int) u.created, "company", u.company,
                "tags", u.tags, "languages", u.languages, "educations", u.educations, "image", s.avatar(u),
                "badge", "", "badge_url", "", "href", s.profileHref(u));
    }

    /** Opposite / ListChatMessageSender: {id, image, name, badge, badge_url, href} */
    Map<String, Object> person(User u) {
        return obj("id", u.id, "image", s.avatar(u), "name", u.displayName(), "badge", "", "badge_url", "", "href", s.profileHref(u));
    }

    // ------------------------------------------------------------------ login / register

    private Res loginAnswer(int code, String message, String token, User u, User confirmation, Map<String, Object> registration) {
        return env(code, message, "token", token, "user", u == null ? null : mediumAuth(u),
                "confirmation", confirmation == null ? null : obj("user", confirmation.id, "hash", confirmation.hash),
                "registration", registration);
    }

    /** POST api/auth/login/ {provider, username, password, token}: 200 | 9001 | 404 (+registration) | 401 | 402 */
    private Res login(Req r) {
        String provider = r.str("provider") == null ? "email" : r.str("provider").toLowerCase();
        User u;
        if (provider.equals("email")) {
            u = st.userByEmail(r.str("username", "email"));
            String password = r.str("password");
            if (u == null || u.password.isEmpty() || !u.password.equals(password)) {
                return loginAnswer(401, r.t("E-Mail-Adresse oder Passwort ist falsch.", "E-mail address or password is wrong."), null, null, null, null);
            }
        } else if (provider.equals("google") || provider.equals("facebook")) {
            String token = r.str("token");
            if (token == null || token.isBlank())
                return loginAnswer(401, r.t("Die Anmeldung ist fehlgeschlagen.", "The login failed."), null, null, null, null);
            String key = provider + ":" + token;
            Integer uid = st.socialLogins.get(key);
            u = uid == null ? null : st.users.get(uid);
            if (u == null || u.deleted) {
                String[] id = socialIdentity(provider, token);
                User byMail = st.userByEmail(id[0]);
                if (byMail != null && !id[0].isBlank()) {      // the provider vouches for the address: link the login
                    st.socialLogins.put(key, byMail.id);
                    u = byMail;
                } else {
                    return loginAnswer(404, r.t("Zu diesem Login gibt es noch kein Konto.", "There is no account for this login yet."),
                            null, null, null, obj("email", id[0], "firstname", id[1], "lastname", id[2]));
                }
            }
        } else {
            throw ApiError.invalid("unknown provider " + provider);
        }
        if (u.blocked) return loginAnswer(402, r.t("Dein Konto ist gesperrt.", "Your account is blocked."), null, null, null, null);
        if (!u.confirmed) return loginAnswer(9001, r.t("Bitte bestätige zuerst deine E-Mail-Adresse.",
                "Please confirm your e-mail address first."), null, null, u, null);
        String token = newToken(u);
        linkClient(r, u);
        return loginAnswer(200, "OK", token, u, null, null);
    }

    /** {email, first name, last name} that Google / Facebook tell about a token: declared by a test, or the claims of a Google ID token (JWT) */
    private String[] socialIdentity(String provider, String token) {
        String[] declared = st.socialIdentities.get(provider + ":" + token);
        if (declared != null) return new String[]{nz(declared[0]), nz(declared[1]), nz(declared[2])};
        String[] jwt = token.split("\\.");
        if (jwt.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                return new String[]{nz(Http.str(claims, "email")), nz(Http.str(claims, "given_name")), nz(Http.str(claims, "family_name"))};
            } catch (RuntimeException ignored) { }
        }
        return new String[]{"", "", ""};
    }

    private static String nz(String v) { return v == null ? "" : v.trim(); }

    String newToken(User u) {
        String token = Store.hex(20);
        st.tokens.put(token, u.id);
        return token;
    }

    private void linkClient(Req r, User u) {
        String clientId = r.header("X-App-Token");
        Store.Client c = clientId == null ? null : st.clients.get(clientId);
        if (c != null) c.userId = u.id;
    }

    /** POST api/user/register/ {firstname, lastname, as, email, provider, username, password, token, invitation}: 201 {user:{id, hash}} */
    private Res register(Req r) {
        String first = nz(r.str("firstname", "first_name")), last = nz(r.str("lastname", "last_name"));
        String email = nz(r.str("email", "username"));
        String provider = r.str("provider") == null || r.str("provider").isBlank() ? "email" : r.str("provider").toLowerCase();
        String password = nz(r.str("password"));
        String token = nz(r.str("token"));
        Http.Validation v = new Http.Validation(r);
        if (first.isEmpty()) v.add("firstname", "required", "Bitte gib deinen Vornamen an.", "Please enter your first name.");
        if (last.isEmpty()) v.add("lastname", "required", "Bitte gib deinen Nachnamen an.", "Please enter your last name.");
        if (!validEmail(email)) v.add("email", "invalid", "Bitte gib eine gültige E-Mail-Adresse an.", "Please enter a valid e-mail address.");
        else if (st.userByEmail(email) != null) v.add("email", "exists", "Zu dieser E-Mail-Adresse gibt es schon ein Konto.", "There is already an account with this e-mail address.");
        if (provider.equals("email")) {
            if (password.length() < 8) v.add("password", "length", "Das Passwort braucht mindestens 8 Zeichen.", "The password needs at least 8 characters.");
        } else if (provider.equals("google") || provider.equals("facebook")) {
            if (token.isEmpty()) v.add("token", "required", "Die Anmeldung beim Anbieter fehlt.", "The provider login is missing.");
            else if (st.socialLogins.containsKey(provider + ":" + token) && !st.users.get(st.socialLogins.get(provider + ":" + token)).deleted)
                v.add("token", "exists", "Zu diesem Login gibt es schon ein Konto.", "There is already an account for this login.");
        } else {
            v.add("provider", "invalid", "Unbekannter Anbieter.", "Unknown provider.");
        }
        v.check();
        User u = new User();
        u.id = st.nextUser++;
        u.email = email;
        u.firstname = first;
        u.lastname = last;
        u.password = provider.equals("email") ? password : "";
        u.provider = provider;
        String as = nz(r.str("as"));
        u.role = as.isEmpty() ? "customer" : as;
        st.users.put(u.id, u);
        if (!provider.equals("email")) st.socialLogins.put(provider + ":" + token, u.id);
        String invitation = nz(r.str("invitation"));
        if (!invitation.isEmpty() && st.invitations.containsKey(invitation)) {
            u.invitation = invitation;
            User inviter = st.userByEmail(st.invitations.get(invitation));
            if (inviter != null) s.bell(inviter.id, "user", r.t("Einladung angenommen", "Invitation accepted"),
                    r.t(u.displayName() + " hat sich bei knows registriert.", u.displayName() + " has joined knows."), s.profileHref(u));
        }
        sendConfirmationMail(u, r);
        return env(201, r.t("Wir haben dir eine E-Mail zur Bestätigung geschickt.", "We have sent you an e-mail to confirm your address."),
                "user", obj("id", u.id, "hash", u.hash));
    }

    private void sendConfirmationMail(User u, Req r) {
        String link = s.baseUrl() + "/registrierung/bestaetigen?user=" + u.id + "&hash=" + u.confirmHash + "&story=register";
        s.mail(u.email, r.t("Bestätige deine E-Mail-Adresse", "Confirm your e-mail address"),
                r.t("Hallo " + u.firstname + "\n\nBitte bestätige deine E-Mail-Adresse:\n" + link + "\n\nDein knows-Team",
                        "Hello " + u.firstname + "\n\nPlease confirm your e-mail address:\n" + link + "\n\nYour knows team"), link);
    }

    /** POST api/user/confirm/ {user, hash, story}: 200 {user: MediumUser, token} */
    private Res confirm(Req r) {
        Integer id = r.integer("user");
        User u = id == null ? null : st.users.get(id);
        if (u == null || u.deleted || !u.confirmHash.equals(r.str("hash")))
            return env(400, r.t("Der Bestätigungslink ist ungültig.", "The confirmation link is invalid."), "user", null, "token", null);
        u.confirmed = true;
        linkClient(r, u);
        return env(200, r.t("Deine E-Mail-Adresse ist bestätigt.", "Your e-mail address is confirmed."), "user", medium(u), "token", newToken(u));
    }

    /** POST api/user/sendconfirmation/ {user, hash}: 200 */
    private Res sendConfirmation(Req r) {
        Integer id = r.integer("user");
        User u = id == null ? null : st.users.get(id);
        if (u == null || u.deleted || !u.hash.equals(r.str("hash"))) throw ApiError.invalid(r.t("Unbekanntes Konto.", "Unknown account."));
        if (u.confirmed) throw ApiError.invalid(r.t("Deine E-Mail-Adresse ist schon bestätigt.", "Your e-mail address is already confirmed."));
        sendConfirmationMail(u, r);
        return env(200, r.t("Wir haben dir die E-Mail noch einmal geschickt.", "We have sent you the e-mail again."));
    }

    /** POST api/user/forgotpassword/ {email}: 200 (also for unknown addresses) */
    private Res forgotPassword(Req r) {
        String email = nz(r.str("email", "username", "emailAddress"));
        if (!validEmail(email)) throw ApiError.invalid(r.t("Bitte gib eine gültige E-Mail-Adresse an.", "Please enter a valid e-mail address."));
        User u = st.userByEmail(email);
        if (u != null) {
            u.resetHash = Store.hex(16);
            String link = s.baseUrl() + "/passwort-zuruecksetzen?user=" + u.id + "&hash=" + u.resetHash;
            s.mail(u.email, r.t("Passwort zurücksetzen", "Reset your password"),
                    r.t("Hallo " + u.firstname + "\n\nMit diesem Link setzt du ein neues Passwort:\n" + link,
                            "Hello " + u.firstname + "\n\nSet a new password with this link:\n" + link), link);
        }
        return env(200, r.t("Wenn die Adresse bei uns registriert ist, haben wir dir eine E-Mail geschickt.",
                "If the address is registered, we have sent you an e-mail."));
    }

    /** POST api/user/resetpassword/ {user, hash, password, confirm}: 200 */
    private Res resetPassword(Req r) {
        Integer id = r.integer("user");
        User u = id == null ? null : st.users.get(id);
        if (u == null || u.deleted || u.resetHash == null || !u.resetHash.equals(r.str("hash")))
            throw ApiError.invalid(r.t("Der Link ist ungültig oder abgelaufen.", "The link is invalid or has expired."));
        String password = nz(r.str("password")), confirm = nz(r.str("confirm"));
        Http.Validation v = new Http.Validation(r);
        if (password.length() < 8) v.add("password", "length", "Das Passwort braucht mindestens 8 Zeichen.", "The password needs at least 8 characters.");
        if (!password.equals(confirm)) v.add("confirm", "mismatch", "Die Passwörter stimmen nicht überein.", "The passwords do not match.");
        v.check();
        u.password = password;
        u.resetHash = null;
        u.confirmed = true; // the mail link proves the address
        return env(200, r.t("Dein Passwort ist geändert.", "Your password has been changed."));
    }

    /** POST api/auth/redirect-token/ {url}: 201 {token} */
    private Res redirectToken(Req r) {
        User u = s.me(r);
        String token = Store.hex(16);
        st.redirectTokens.put(token, new Object[]{u.id, nz(r.str("url", "redirect", "target"))});
        return env(201, "OK", "token", token);
    }

    /** GET api/auth/redirect?access_token=...: the browser is sent on to the url of the token (once) */
    private Res redirect(Req r) {
        Object[] t = st.redirectTokens.remove(nz(r.q("access_token")));
        String url = t == null || ((String) t[1]).isEmpty() ? s.baseUrl() + "/" : (String) t[1];
        return Http.bytes(302, "text/plain; charset=utf-8", new byte[0]).header("Location", url);
    }

    private Res me(Req r) {
        return env(200, "OK", "profile", profile(s.me(r)));
    }

    /** DELETE api/user/delete/: the account, its sessions, open offers and bids go */
    private Res delete(Req r) {
        User u = s.me(r);
        for (Store.Offer o : st.offers.values()) {
            if (o.ownerId != u.id || (o.status != 1 && o.status != 2)) continue;
            o.status = 5;
            o.modified = Store.now();
        }
        for (Store.Bid b : st.bids.values())
            if (b.providerId == u.id && b.status.equals("active")) b.status = "deleted";
        st.tokens.values().removeIf(id -> id == u.id);
        u.deleted = true;
        return env(200, r.t("Dein Konto wurde gelöscht.", "Your account has been deleted."));
    }

    private Res publicProfile(Req r) {
        User u = st.users.get(r.pInt(0));
        if (u == null || u.deleted) throw ApiError.notFound(r.t("Unbekanntes Profil.", "Unknown profile."));
        return env(200, "OK", "profile", publicProfile(u));
    }

    /** POST api/userinvitation/create/ {receiver}: 201 {alert} */
    private Res invite(Req r) {
        User u = s.me(r);
        String receiver = nz(r.str("receiver", "email"));
        Http.Validation v = new Http.Validation(r);
        if (!validEmail(receiver)) v.add("receiver", "invalid", "Bitte gib eine gültige E-Mail-Adresse an.", "Please enter a valid e-mail address.");
        else if (st.userByEmail(receiver) != null) v.add("receiver", "exists", "Diese Person ist schon bei knows.", "This person is already on knows.");
        v.check();
        String code = Store.hex(6);
        st.invitations.put(code, u.email);
        String link = s.baseUrl() + "/einladung?code=" + code;
        s.mail(receiver, r.t(u.displayName() + " empfiehlt dir knows", u.displayName() + " recommends knows to you"),
                r.t("Hallo\n\n" + u.displayName() + " lädt dich zu knows ein:\n" + link,
                        "Hello\n\n" + u.displayName() + " invites you to knows:\n" + link), link);
        return env(201, "OK", "alert", obj("title", r.t("Danke!", "Thank you!"),
                "message", r.t("Wir haben " + receiver + " eingeladen.", "We have invited " + receiver + "."), "ok_action", "OK"));
    }

    // ------------------------------------------------------------------ clients (devices)

    private Res clientConfig(Req r) {
        return env(200, "OK", "config", obj("env", "stub",
                "stripe", obj("key", KnowsApiStub.STRIPE_KEY, "production", false, "api_version", "2024-06-20")));
    }

    /** POST api/client/create/ {sid, platform, info:{bundle, env}, pushtoken, timezone}: 201 {id} */
    private Res clientCreate(Req r) {
        String sid = nz(r.str("sid"));
        if (sid.isEmpty()) throw ApiError.invalid("sid missing");
        Store.Client c = null;
        for (Store.Client x : st.clients.values()) if (x.sid.equals(sid)) c = x;
        if (c == null) {
            c = new Store.Client();
            c.sid = sid;
            st.clients.put(c.id, c);
        }
        updateClient(c, r);
        return env(201, "OK", "id", c.id);
    }

    /** POST api/client/update/ {info, pushtoken, timezone} for the client of X-App-Token: 200 */
    private Res clientUpdate(Req r) {
        String id = r.header("X-App-Token");
        Store.Client c = id == null ? null : st.clients.get(id);
        if (c == null) throw ApiError.notFound("unknown client");
        updateClient(c, r);
        return env(200, "OK");
    }

    private void updateClient(Store.Client c, Req r) {
        JsonObject info = Http.child(r.json(), "info");
        c.platform = r.str("platform") == null ? c.platform : r.str("platform");
        c.bundle = nz(Http.str(info, "bundle"));
        c.env = nz(Http.str(info, "env"));
        c.pushtoken = nz(r.str("pushtoken"));
        Integer tz = r.integer("timezone");
        c.timezone = tz == null ? 0 : tz;
        if (r.user != null) c.userId = r.user.id;
    }
}
