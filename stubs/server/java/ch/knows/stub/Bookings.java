// Part of the stand-in for the knows API server (stubs/server): bookings.
// Create (201 when nothing is due, else 402 with Stripe payment data; Stripe itself is outside: only a test's
// markPaymentDone / markBookingPaid pays), payment intent update, confirm, storno, alert, rating (with voucher),
// invoice download as a PDF built from the booking.
package ch.knows.stub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ch.knows.stub.Http.ApiError;
import ch.knows.stub.Http.Req;
import ch.knows.stub.Http.Res;
import ch.knows.stub.Store.Bid;
import ch.knows.stub.Store.Booking;
import ch.knows.stub.Store.Offer;
import ch.knows.stub.Store.User;

import static ch.knows.stub.Http.env;
import static ch.knows.stub.Http.obj;

/**
 * Runs the booking lifecycle of the stub API on the shared Store. create turns an active bid on a
 * task of status 2 into a Booking that starts unpaid. A later create for the same task marks any
 * older unpaid booking replaced. activate makes a booking active, books the task (status 3),
 * expires the rival bids, uses up the coupon and sends the bells and mails. create calls activate
 * itself when nothing is due; otherwise it answers 402 with payment data and the booking stays
 * unpaid. Amounts are whole rappen: the price is the bid's budget, the coupon discount is capped
 * at the price, and the fee is 15 % rounded; due and payout come from Booking. participantBooking
 * guards confirm, storno, alert and invoice: it hides unpaid and replaced bookings and admits only
 * the customer or the provider. A booking becomes completed once both sides confirm, or cancelled
 * through storno. invoice lays the booking out as text lines, which pdf writes into a one-page
 * PDF.
 */
final class Bookings {
    static final double FEE = 0.15; // knows' commission on the price: the bid form tells the provider they receive 85 % (BidFragment)
    private final KnowsApiStub s;
    private final Store st;

    Bookings(KnowsApiStub s) {
        this.s = s;
        this.st = s.st;
    }

    void routes(Http.Router r) {
        r.post("api/booking/create", this::create);
        r.post("api/checkout/updatepaymentintent", this::updatePaymentIntent);
        r.post("api/booking/{}/confirm", this::confirm);
        r.post("api/booking/{}/storno", this::storno);
        r.post("api/booking/{}/alert", this::alert);
        r.post("api/offer/{}/rating/create", this::rating);
        r.get("api/booking/{}/invoice/download", this::invoice);
    }

    /** ListBooking {id, offer_title, price, price_chf, bid:{id}, price_due, price_due_chf, voucher, payout, payout_chf, fee, fee_chf} */
    Map<String, Object> listBooking(Booking b, Req r) {
        Offer o = st.offers.get(b.offerId);
        return obj("id", b.id, "offer_title", o.title, "price", b.price, "price_chf", b.price / 100.0, "bid", obj("id", b.bidId),
                "price_due", b.due(), "price_due_chf", b.due() / 100.0,
                "voucher", b.couponCode == null ? null : obj("code", b.couponCode, "value", b.discount / 100.0),
                "payout", b.payout(), "payout_chf", b.payout() / 100.0, "fee", b.fee, "fee_chf", b.fee / 100.0);
    }

    private Booking participantBooking(Req r) {
        User u = s.me(r);
        Booking b = st.bookings.get(r.pInt(0));
        if (b == null || b.status.equals("unpaid") || b.status.equals("replaced"))
            throw ApiError.notFound(r.t("Diese Buchung existiert nicht.", "This booking does not exist."));
        if (u.id != b.customerId && u.id != b.providerId) throw ApiError.denied(r.t("Keine Berechtigung.", "Not allowed."));
        return b;
    }

    /** POST api/booking/create {offer, bid, date, address, zip, city, coupon}: 201 | 402 {payment} */
    private Res create(Req r) {
        User u = s.me(r);
        Integer offerId = r.integer("offer"), bidId = r.integer("bid");
        Offer o = offerId == null ? null : st.offers.get(offerId);
        Bid b = bidId == null ? null : st.bids.get(bidId);
        if (o == null || b == null || b.offerId != o.id) throw ApiError.notFound(r.t("Auftrag oder Offerte unbekannt.", "Unknown task or bid."));
        if (o.ownerId != u.id) throw ApiError.denied(r.t("Das ist nicht dein Auftrag.", "This is not your task."));
        if (o.status != 2 || !b.status.equals("active")) throw ApiError.denied(r.t("Diese Offerte kann nicht mehr gebucht werden.", "This bid can no longer be booked."));
        Http.Validation v = new Http.Validation(r);
        Integer date = r.integer("date");
        boolean hasDates = b.dates[0] != null;
        int dateIndex = date == null ? (hasDates ? 0 : 1) : date;
        if (hasDates && (dateIndex < 1 || dateIndex > 3 || b.dates[dateIndex - 1] == null))
            v.add("date", "required", "Bitte wähle einen Termin.", "Please choose a date.");
        String street = nz(r.str("address", "street")), zip = nz(r.str("zip", "postalCode")), city = nz(r.str("city"));
        if (!u.hasAddress()) {
            if (street.isEmpty()) v.add("address", "required", "Bitte gib die Strasse an.", "Please enter the street.");
            if (zip.isEmpty()) v.add("zip", "required", "Bitte gib die PLZ an.", "Please enter the postal code.");
            if (city.isEmpty()) v.add("city", "required", "Bitte gib den Ort an.", "Please enter the city.");
        }
        String coupon = nz(r.str("coupon", "couponCode"));
        double discount = 0;
        if (!coupon.isEmpty()) {
            try {
                discount = s.offers.couponValue(coupon, b, u, r);
            } catch (ApiError e) {
                v.errors.add(obj("property", "coupon", "code", "invalid", "message", e.getMessage(), "title", e.getMessage()));
            }
        }
        v.check();
        if (!street.isEmpty() && !zip.isEmpty() && !city.isEmpty()) { // the invoice address goes to the profile
            u.street = street;
            u.zip = zip;
            u.city = city;
        }
        for (Booking old : st.bookings.values()) if (old.offerId == o.id && old.status.equals("unpaid")) old.status = "replaced";
        Booking bk = new Booking();
        bk.id = st.nextBooking++;
        bk.offerId = o.id;
        bk.bidId = b.id;
        bk.customerId = u.id;
        bk.providerId = b.providerId;
        bk.dateIndex = dateIndex;
        bk.address = u.street;
        bk.zip = u.zip;
        bk.city = u.city;
        bk.price = b.budget;
        bk.couponCode = coupon.isEmpty() ? null : st.coupons.get(coupon.toUpperCase()).code;
        bk.discount = Math.min(bk.price, (int) Math.round(discount * 100));
        bk.fee = (int) Math.round(bk.price * FEE);
        st.bookings.put(bk.id, bk);
        if (bk.due() == 0) {
            activate(bk, false);
            return env(201, r.t("Die Offerte ist gebucht.", "The bid is booked."), "payment", null);
        }
        // Stripe would create the payment intent and return its client secret; here both are
        // random hex made locally and no call reaches Stripe, so only a call to activate can make
        // this booking active.
        bk.intent = "pi_stub_" + Store.hex(12);
        bk.secret = bk.intent + "_secret_" + Store.hex(8);
        return env(402, r.t("Bitte bezahle " + chf(bk.due()) + ", um die Buchung abzuschliessen.", "Please pay " + chf(bk.due()) + " to complete the booking."),
                "payment", obj("checkout", bk.id, "intent", bk.intent, "secret", bk.secret, "customer", "cus_stub_" + u.id,
                        "ephemeralKey", "ek_test_" + Store.hex(12), "publishableKey", KnowsApiStub.STRIPE_KEY));
    }

    static String chf(int rappen) { return String.format(java.util.Locale.ROOT, "CHF %.2f", rappen / 100.0); }

    /**
     * Makes a booking effective: the offer is booked, the bid accepted, the other bids expire.
     * Paid bookings come here only through the test hooks (Stripe's webhook).
     */
    boolean activate(Booking bk, boolean paid) {
        if (bk.status.equals("active") || bk.status.equals("completed")) return true;
        if (!bk.status.equals("unpaid") || (paid && bk.intent == null)) return false;
        Offer o = st.offers.get(bk.offerId);
        Bid b = st.bids.get(bk.bidId);
        if (o.status != 2 || !b.status.equals("active")) return false;
        bk.status = "active";
        bk.paid = Store.now();
        o.status = 3;
        o.modified = Store.now();
        b.status = "booked";
        User customer = st.users.get(bk.customerId), provider = st.users.get(bk.providerId);
        if (bk.couponCode != null) st.coupons.get(bk.couponCode.toUpperCase()).usedBy.add(customer.id);
        for (Bid other : st.bidsOf(o)) {
            if (other.id == b.id || !other.status.equals("active")) continue;
            other.status = "expired";
            s.bell(other.providerId, "offer", "Auftrag vergeben", "\"" + o.title + "\" wurde an jemand anderen vergeben.", s.offerHref(o, null));
        }
        s.bell(provider.id, "booking", "Offerte angenommen", customer.displayName() + " hat deine Offerte für \"" + o.title + "\" gebucht.", s.offerHref(o, null));
        s.bell(customer.id, "booking", "Buchung bestätigt", "Du hast " + provider.displayName() + " für \"" + o.title + "\" gebucht.", s.offerHref(o, null));
        String[] d = bk.dateIndex >= 1 && bk.dateIndex <= 3 ? b.dates[bk.dateIndex - 1] : null;
        String when = d != null ? Offers.dayLabel(d[0], null) + (d[1].isEmpty() ? "" : " " + d[1])
                : o.execType != 0 ? Offers.dayLabel(o.execDate, null) : "nach Vereinbarung";
        s.mail(provider.email, "Deine Offerte wurde gebucht: " + o.title,
                "Hallo " + provider.firstname + "\n\n" + customer.displayName() + " hat deine Offerte über " + chf(bk.price)
                        + " gebucht.\nTermin: " + when + "\n" + s.offerHref(o, null), s.offerHref(o, null));
        s.mail(customer.email, "Buchungsbestätigung: " + o.title,
                "Hallo " + customer.firstname + "\n\nDu hast " + provider.displayName() + " gebucht.\nPreis: " + chf(bk.price)
                        + (bk.discount > 0 ? "\nGutschein: -" + chf(bk.discount) : "") + "\nBezahlt: " + chf(bk.due())
                        + "\nTermin: " + when + "\n" + s.offerHref(o, null), s.offerHref(o, null));
        return true;
    }

    /** POST api/checkout/updatepaymentintent {id}: 200 {booking} once paid, else 402 */
    private Res updatePaymentIntent(Req r) {
        User u = s.me(r);
        String intent = nz(r.str("id", "intent"));
        Booking bk = null;
        for (Booking b : st.bookings.values()) if (intent.equals(b.intent)) bk = b;
        if (bk == null) throw ApiError.notFound(r.t("Unbekannte Zahlung.", "Unknown payment."));
        if (bk.customerId != u.id) throw ApiError.denied(r.t("Keine Berechtigung.", "Not allowed."));
        // Stripe is not asked for the intent's state: the answer depends only on the status of the
        // booking that holds this intent.
        if (bk.status.equals("active") || bk.status.equals("completed"))
            return env(200, r.t("Die Zahlung ist eingegangen, die Offerte ist gebucht.", "The payment has been received, the bid is booked."), "booking", bk.id);
        if (bk.status.equals("unpaid"))
            return env(402, r.t("Die Zahlung ist noch nicht abgeschlossen.", "The payment has not been completed."), "booking", null);
        throw ApiError.invalid(r.t("Diese Zahlung ist nicht mehr gültig.", "This payment is no longer valid."));
    }

    /** POST api/booking/{id}/confirm: customer and provider each confirm; both → the offer is completed */
    private Res confirm(Req r) {
        Booking bk = participantBooking(r);
        User u = r.user;
        if (!bk.status.equals("active")) throw ApiError.denied(r.t("Diese Buchung kann nicht bestätigt werden.", "This booking cannot be confirmed."));
        boolean customer = u.id == bk.customerId;
        if (customer ? bk.customerConfirmed : bk.providerConfirmed)
            throw ApiError.invalid(r.t("Du hast schon bestätigt.", "You have already confirmed."));
        if (customer) bk.customerConfirmed = true;
        else bk.providerConfirmed = true;
        Offer o = st.offers.get(bk.offerId);
        int other = customer ? bk.providerId : bk.customerId;
        o.modified = Store.now();
        if (bk.customerConfirmed && bk.providerConfirmed) {
            bk.status = "completed";
            o.status = 4;
            for (int id : new int[]{bk.customerId, bk.providerId})
                s.bell(id, "booking", r.t("Auftrag abgeschlossen", "Task completed"),
                        r.t("\"" + o.title + "\" ist abgeschlossen. Bitte gib eine Bewertung ab.", "\"" + o.title + "\" is completed. Please leave a rating."), s.offerHref(o, r));
        } else {
            s.bell(other, "booking", r.t("Abschluss bestätigt", "Completion confirmed"),
                    r.t(u.displayName() + " hat den Abschluss von \"" + o.title + "\" bestätigt.", u.displayName() + " has confirmed the completion of \"" + o.title + "\"."), s.offerHref(o, r));
        }
        return env(200, customer ? r.t("Danke! Die Zahlung wird an den Anbieter freigegeben.", "Thank you! The payment is released to the provider.")
                : r.t("Danke! Sobald der Auftraggeber bestätigt, wird dir der Betrag ausbezahlt.", "Thank you! The amount will be paid out once the customer confirms."));
    }

    /** POST api/booking/{id}/storno {reason, description}: the booking is cancelled, the offer archived */
    private Res storno(Req r) {
        Booking bk = participantBooking(r);
        User u = r.user;
        if (!bk.status.equals("active")) throw ApiError.denied(r.t("Diese Buchung kann nicht storniert werden.", "This booking cannot be cancelled."));
        Http.Validation v = new Http.Validation(r);
        String reason = nz(r.str("reason"));
        if (reason.isEmpty()) v.add("reason", "required", "Bitte wähle einen Grund.", "Please choose a reason.");
        v.check();
        bk.status = "cancelled";
        bk.cancelReason = reason;
        bk.cancelDescription = nz(r.str("description", "comment"));
        Offer o = st.offers.get(bk.offerId);
        o.status = 5;
        o.modified = Store.now();
        st.bids.get(bk.bidId).status = "expired";
        int other = u.id == bk.customerId ? bk.providerId : bk.customerId;
        s.bell(other, "booking", r.t("Buchung storniert", "Booking cancelled"),
                r.t(u.displayName() + " hat die Buchung von \"" + o.title + "\" storniert.", u.displayName() + " has cancelled the booking of \"" + o.title + "\"."), s.offerHref(o, r));
        s.mail(st.users.get(other).email, r.t("Buchung storniert: ", "Booking cancelled: ") + o.title,
                u.displayName() + ": " + reason + (bk.cancelDescription.isEmpty() ? "" : "\n" + bk.cancelDescription), s.offerHref(o, r));
        return env(200, r.t("Die Buchung wurde storniert. Bezahlte Beträge werden zurückerstattet.", "The booking has been cancelled. Amounts paid will be refunded."));
    }

    /** POST api/booking/{id}/alert {comment}: a problem report to knows' support */
    private Res alert(Req r) {
        Booking bk = participantBooking(r);
        if (!bk.status.equals("active") && !bk.status.equals("completed"))
            throw ApiError.denied(r.t("Zu dieser Buchung kann kein Problem gemeldet werden.", "No problem can be reported for this booking."));
        String comment = nz(r.str("comment"));
        Http.Validation v = new Http.Validation(r);
        if (comment.isEmpty()) v.add("comment", "required", "Bitte beschreibe das Problem.", "Please describe the problem.");
        v.check();
        bk.alerts.add(comment);
        Offer o = st.offers.get(bk.offerId);
        s.mail("support@knows.ch", "Problem gemeldet: Buchung " + bk.id,
                r.user.displayName() + " (" + r.user.email + ") zu \"" + o.title + "\":\n" + comment, s.offerHref(o, r));
        return env(200, r.t("Danke für deine Meldung. Wir melden uns bei dir.", "Thank you for your report. We will get back to you."));
    }

    /** POST api/offer/{hash}/rating/create {value, comment}: 201 {voucher} (a voucher for the customer) */
    private Res rating(Req r) {
        User u = s.me(r);
        Offer o = s.offers.visible(r.p(0), r);
        Booking bk = st.bookingOf(o);
        if (bk == null || (u.id != bk.customerId && u.id != bk.providerId)) throw ApiError.denied(r.t("Keine Berechtigung.", "Not allowed."));
        if (!bk.status.equals("completed")) throw ApiError.denied(r.t("Bewerten geht erst nach dem Abschluss.", "Rating is possible once the task is completed."));
        boolean customer = u.id == bk.customerId;
        if (customer ? bk.customerRated : bk.providerRated) throw ApiError.invalid(r.t("Du hast schon bewertet.", "You have already rated."));
        Integer value = r.integer("value");
        Http.Validation v = new Http.Validation(r);
        if (value == null || value < 1 || value > 5) v.add("value", "range", "Bitte wähle 1 bis 5 Sterne.", "Please choose 1 to 5 stars.");
        v.check();
        User other = st.users.get(customer ? bk.providerId : bk.customerId);
        if (customer) {
            bk.customerRated = true;
            other.ratingsAsProvider.add(value);
        } else {
            bk.providerRated = true;
            other.ratingsAsCustomer.add(value);
        }
        s.bell(other.id, "rating", r.t("Neue Bewertung", "New rating"),
                r.t(u.displayName() + " hat dich bewertet: " + value + " Sterne.", u.displayName() + " has rated you: " + value + " stars."), s.profileHref(other));
        Object voucher = null;
        if (customer) {
            Store.Coupon c = new Store.Coupon();
            c.code = "DANKE-" + Store.hex(3).toUpperCase();
            c.type = "percent";
            c.value = 10;
            c.singleUse = true;
            c.onlyUserId = u.id;
            st.coupons.put(c.code, c);
            voucher = obj("message", r.t("Danke! Mit diesem Gutschein erhältst du 10% auf deine nächste Buchung.",
                    "Thank you! This voucher gives you 10% off your next booking."), "code", c.code, "valuePercent", 10);
        }
        return env(201, r.t("Danke für deine Bewertung.", "Thank you for your rating."), "voucher", voucher);
    }

    /** GET api/booking/{id}/invoice/download: application/pdf */
    private Res invoice(Req r) {
        Booking bk = participantBooking(r);
        if (!bk.status.equals("active") && !bk.status.equals("completed") && !bk.status.equals("cancelled"))
            throw ApiError.notFound("no invoice");
        Offer o = st.offers.get(bk.offerId);
        User c = st.users.get(bk.customerId), p = st.users.get(bk.providerId);
        Bid b = st.bids.get(bk.bidId);
        List<String> lines = new ArrayList<>(List.of(
                "knows - Beleg / Receipt",
                "Buchung / Booking " + bk.id + "   " + Store.dateText(bk.paid == 0 ? bk.created : bk.paid),
                "",
                "Auftrag / Task: " + o.title,
                "Auftraggeber / Customer: " + c.firstname + " " + c.lastname,
                "  " + bk.address + ", " + bk.zip + " " + bk.city,
                "Anbieter / Provider: " + (b.companyName != null ? b.companyName + " (" + p.firstname + " " + p.lastname + ")" : p.firstname + " " + p.lastname),
                b.vatId != null ? "  MWST / VAT " + b.vatId + " (" + b.vatRate + "%)" : "",
                "",
                "Preis / Price: " + chf(bk.price)));
        if (bk.discount > 0) lines.add("Gutschein / Voucher " + bk.couponCode + ": -" + chf(bk.discount));
        lines.add("Bezahlt / Paid: " + chf(bk.due()));
        if (r.user.id == bk.providerId) {
            lines.add("Gebuehr / Fee: " + chf(bk.fee));
            lines.add("Auszahlung / Payout: " + chf(bk.payout()));
        }
        if (bk.status.equals("cancelled")) lines.add("Storniert / Cancelled: " + bk.cancelReason);
        return Http.bytes(200, "application/pdf", pdf(lines))
                .header("Content-Disposition", "attachment; filename=\"knows-beleg-" + bk.id + ".pdf\"");
    }

    /** a minimal valid one-page PDF (Helvetica, WinAnsi) with these lines */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 14 TL 56 780 Td\n");
        for (String l : lines) {
            content.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        List<byte[]> objects = List.of(
                "<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.ISO_8859_1),
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>".getBytes(StandardCharsets.ISO_8859_1),
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>".getBytes(StandardCharsets.ISO_8859_1),
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>".getBytes(StandardCharsets.ISO_8859_1),
                concat(("<< /Length " + stream.length + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1), stream, "\nendstream".getBytes(StandardCharsets.ISO_8859_1)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            out.writeBytes(objects.get(i));
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) write(out, String.format(java.util.Locale.ROOT, "%010d 00000 n \n", off));
        write(out, "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) { out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1)); }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    private static String nz(String v) { return v == null ? "" : v.trim(); }
}
