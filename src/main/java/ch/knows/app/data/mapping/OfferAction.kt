/*
 * Lists the action kinds for offers, bids, chats, bookings, ratings, FAQ, account verification and
 * bank accounts. Each constant is paired with a dotted string key.
 */
package ch.knows.app.data.mapping

/**
 * value holds the dotted key. No reverse lookup is defined here, so turning a key into a constant
 * needs a scan such as entries.find { it.value == key }.
 */
enum class OfferAction(val value: String) {

    //OFFER ACTIONS
    OFFER_REPUBLISH("offer.republish"),

    OFFER_EDIT("offer.edit"),

    OFFER_REMOVE("offer.remove"),

    OFFER_DOWNLOAD_INVOICE("offer.downloadinvoice"),

    //BID ACTIONS
    BID_CREATE("bid.create"),

    BID_EDIT("bid.edit"),

    BID_DELETE("bid.delete"),

    BID_ACCEPT("bid.accept"),

    //CHAT ACTIONS
    CHAT_WITH_PROVIDER("chat.withprovider"),

    CHAT_WITH_PROVIDERS("chat.withproviders"),

    CHAT_WITH_CUSTOMER("chat.withcustomer"),


    //BOOKING ACTIONS
    ACTION_BOOKING_SET_ALERT("booking.setalert"),

    ACTION_BOOKING_CONFIRM("booking.confirm"),

    ACTION_BOOKING_STORNO("booking.storno"),


    //RATING
    ACTION_RATING_CREATE("rating.create"),


    //FAQ
    ACTION_FAQ_SHOW("faq.show"),


    //ACCOUNT VERIFICATION
    ACTION_ACCOUNT_VERIFY("account.verify"),

    //BANK ACCOUNT
    ACTION_BANKACCOUNT_EDIT("bankaccount.edit")

}
