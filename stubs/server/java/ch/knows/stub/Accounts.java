// Part of the stand-in for the knows API server (stubs/server): money accounts.
// The provider (payout) account with its missing steps (register, status, update with Stripe tokens),
// bank accounts (list, select, create from a token) and payment methods (list, select, delete, setup intent).
// Stripe is outside: its tokens are taken as given; verification is decided by the test hook setVerification.
package ch.knows.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ch.knows.stub.Http.ApiError;
import ch.knows.stub.Http.Req;
import ch.knows.stub.Http.Res;
import ch.knows.stub.Store.User;

import static ch.knows.stub.Http.env;
import static ch.knows.stub.Http.obj;

/**
 * Keeps payout-account, bank-account and card state for the signed-in user of the stub API,
 * reading and changing the Store it shares with KnowsApiStub. Calling routes once on a router
 * binds each endpoint to its handler. Each handler resolves the caller with s.me, then reads or
 * changes the user's status text and missing-step map, or the per-user lists in Store.bankAccounts
 * and Store.cards, and answers through Http.env. register moves the status from unregistered to
 * unverified, and update moves it on to pending once no step in the missing map is still true. A
 * newly added bank account or card becomes the default only when its list was empty.
 */
final class Accounts {
    /** the order in which the app's enrollment submits the steps that an account token can fulfil */
    private static final String[] TOKEN_STEPS = {"addr", "dob", "doc", "additional_document"};
    private final KnowsApiStub s;
    private final Store st;

    Accounts(KnowsApiStub s) {
        this.s = s;
        this.st = s.st;
    }

    void routes(Http.Router r) {
        r.post("api/account/register", this::register);
        r.get("api/account/status", this::status);
        r.post("api/account/update", this::update);
        r.post("api/bankaccount/create", this::bankCreate);
        r.get("api/bankaccount/list", this::bankList);
        r.get("api/bankaccount/{}/select", this::bankSelect);
        r.get("api/paymentmethod/setupintent", this::setupIntent);
        r.get("api/paymentmethod/list", this::cardList);
        r.get("api/paymentmethod/{}/select", this::cardSelect);
        r.delete("api/paymentmethod/{}/delete", this::cardDelete);
    }

    // ------------------------------------------------------------------ provider account

    /** AccountVerification {status, missing:{steps:{addr, dob, tos, bank, doc, additional_document}}, detailCode, detailMessage} */
    private Map<String, Object> verification(User u) {
        return obj("status", u.accountStatus,
                "missing", u.accountStatus.equals("unregistered") ? null : obj("steps", obj(
                        "addr", u.missing.getOrDefault("addr", false), "dob", u.missing.getOrDefault("dob", false),
                        "tos", u.missing.getOrDefault("tos", false), "bank", u.missing.getOrDefault("bank", false),
                        "doc", u.missing.getOrDefault("doc", false), "additional_document", u.missing.getOrDefault("additional_document", false))),
                "detailCode", u.detailCode, "detailMessage", u.detailMessage);
    }

    /** POST api/account/register: 201 the first time (status unverified with all steps missing), else 200 */
    private Res register(Req r) {
        User u = s.me(r);
        if (!u.accountStatus.equals("unregistered")) return env(200, "OK", "verification", verification(u));
        u.accountStatus = "unverified";
        for (String step : new String[]{"addr", "dob", "tos", "bank", "doc"}) u.missing.put(step, true);
        u.missing.put("additional_document", false);
        if (!st.bankAccounts.getOrDefault(u.id, List.of()).isEmpty()) u.missing.put("bank", false);
        return env(201, r.t("Dein Auszahlungskonto wurde eröffnet.", "Your payout account has been opened."), "verification", verification(u));
    }

    private Res status(Req r) {
        return env(200, "OK", "verification", verification(s.me(r)));
    }

    /**
     * POST api/account/update {token:{id}|account_token, bank|external_account, additional_document}: 200.
     * An account token always carries the accepted terms and fulfils the next missing step the app submits by one
     * (address, date of birth, ID document, additional document); a bank token adds the bank account.
     * With nothing missing any more the account is pending (Stripe checks it: see setVerification).
     */
    private Res update(Req r) {
        User u = s.me(r);
        if (u.accountStatus.equals("unregistered")) throw ApiError.invalid(r.t("Das Auszahlungskonto ist noch nicht eröffnet.", "The payout account has not been opened yet."));
        String accountToken = r.str("token", "account_token");
        String bankToken = r.str("bank", "external_account");
        String additional = r.str("additional_document");
        if (isBlank(accountToken) && isBlank(bankToken) && isBlank(additional)) {
            new Http.Validation(r).add("token", "required", "Die Angaben fehlen.", "The details are missing.").check();
        }
        if (!isBlank(accountToken)) {
            u.missing.put("tos", false);
            for (String step : TOKEN_STEPS)
                if (Boolean.TRUE.equals(u.missing.get(step))) {
                    u.missing.put(step, false);
                    break;
                }
        }
        if (!isBlank(additional)) u.missing.put("additional_document", false);
        if (!isBlank(bankToken)) addBankAccount(u, bankToken);
        if (u.accountStatus.equals("unverified") && !u.missing.containsValue(true)) u.accountStatus = "pending";
        return env(200, r.t("Deine Angaben wurden übermittelt.", "Your details have been submitted."));
    }

    private static boolean isBlank(String v) { return v == null || v.isBlank(); }

    // ------------------------------------------------------------------ bank accounts

    private Store.BankAccount addBankAccount(User u, String token) {
        List<Store.BankAccount> l = st.bankAccounts.computeIfAbsent(u.id, k -> new ArrayList<>());
        Store.BankAccount a = new Store.BankAccount();
        a.id = "ba_stub_" + (st.nextBank++);
        a.bank = "Bank";
        // A Stripe bank token would give the account's own last four digits; this stub takes the
        // last four digits found in the token text, or 0000 when the text holds fewer than four.
        String digits = token.replaceAll("\\D", "");
        a.last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : "0000";
        a.isDefault = l.isEmpty();
        l.add(a);
        u.missing.computeIfPresent("bank", (k, v) -> false);
        return a;
    }

    /** POST api/bankaccount/create {token}: 200 */
    private Res bankCreate(Req r) {
        User u = s.me(r);
        String token = r.str("token");
        if (isBlank(token)) new Http.Validation(r).add("token", "required", "Bitte gib die IBAN an.", "Please enter the IBAN.").check();
        addBankAccount(u, token);
        return env(200, r.t("Das Bankkonto wurde hinzugefügt.", "The bank account has been added."));
    }

    private Res bankList(Req r) {
        User u = s.me(r);
        List<Object> l = new ArrayList<>();
        for (Store.BankAccount a : st.bankAccounts.getOrDefault(u.id, List.of()))
            l.add(obj("id", a.id, "default", a.isDefault, "bank", a.bank, "currency", a.currency, "last4", a.last4));
        return env(200, "OK", "bankaccounts", l);
    }

    private Res bankSelect(Req r) {
        User u = s.me(r);
        List<Store.BankAccount> l = st.bankAccounts.getOrDefault(u.id, List.of());
        Store.BankAccount chosen = null;
        for (Store.BankAccount a : l) if (a.id.equals(r.p(0))) chosen = a;
        if (chosen == null) throw ApiError.notFound(r.t("Unbekanntes Bankkonto.", "Unknown bank account."));
        for (Store.BankAccount a : l) a.isDefault = a == chosen;
        return env(200, r.t("Das Standardkonto wurde geändert.", "The default account has been changed."));
    }

    // ------------------------------------------------------------------ payment methods (cards)

    Store.Card addCard(User u, String brand, String last4, String exp) {
        List<Store.Card> l = st.cards.computeIfAbsent(u.id, k -> new ArrayList<>());
        Store.Card c = new Store.Card();
        c.id = "pm_stub_" + (st.nextCard++);
        c.brand = brand;
        c.last4 = last4;
        c.exp = exp;
        c.isDefault = l.isEmpty();
        l.add(c);
        return c;
    }

    /** GET api/paymentmethod/setupintent: 201 {setup:{customer, client_secret, key_secret}} (for Stripe's sheet) */
    private Res setupIntent(Req r) {
        User u = s.me(r);
        // No setup intent, customer or ephemeral key is created at Stripe: every identifier is
        // built locally from random hex.
        String seti = "seti_stub_" + Store.hex(12);
        return env(201, "OK", "setup", obj("customer", "cus_stub_" + u.id, "client_secret", seti + "_secret_" + Store.hex(8),
                "key_secret", "ek_test_" + Store.hex(12)));
    }

    private Res cardList(Req r) {
        User u = s.me(r);
        List<Object> l = new ArrayList<>();
        for (Store.Card c : st.cards.getOrDefault(u.id, List.of()))
            l.add(obj("id", c.id, "default", c.isDefault, "brand", c.brand, "last4", c.last4, "exp", c.exp));
        return env(200, "OK", "cards", l);
    }

    private Store.Card card(Req r, User u) {
        for (Store.Card c : st.cards.getOrDefault(u.id, List.of())) if (c.id.equals(r.p(0))) return c;
        throw ApiError.notFound(r.t("Unbekannte Karte.", "Unknown card."));
    }

    private Res cardSelect(Req r) {
        User u = s.me(r);
        Store.Card chosen = card(r, u);
        for (Store.Card c : st.cards.get(u.id)) c.isDefault = c == chosen;
        return env(200, r.t("Die Standardkarte wurde geändert.", "The default card has been changed."));
    }

    private Res cardDelete(Req r) {
        User u = s.me(r);
        Store.Card c = card(r, u);
        List<Store.Card> l = st.cards.get(u.id);
        l.remove(c);
        if (c.isDefault && !l.isEmpty()) l.get(0).isDefault = true;
        return env(200, r.t("Die Karte wurde entfernt.", "The card has been removed."));
    }
}
