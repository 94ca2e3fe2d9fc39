/*
 * Carries one booking record as Gson reads it from JSON, with each field tied to a JSON key by
 * @SerializedName. Plain setters and getters read and replace single fields with no validation or
 * cross-field checks. As a result, flags such as storno, stornoCustomer and stornoProvider can
 * hold any combination. toString prints all fields into one string, and Offer embeds an instance
 * of this class as its booking.
 */
package ch.knows.app.data.model.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * Deprecated, but it remains the type of Offer's booking field.
 */
@Deprecated
public class Booking {

	@SerializedName("stornoProvider")
	private boolean stornoProvider;

	/**
	 * Typed as Object, so Gson builds whatever the JSON holds: a JSON object becomes a map, a
	 * number a Double, a string a String, and null stays null. Callers must check the runtime type
	 * before casting.
	 */
	@SerializedName("booked")
	private Object booked;

	/**
	 * The amount fields (fee, payout, price, couponValue, priceDue) are separate ints. Nothing
	 * here derives one from another, so priceDue is not recomputed when price or couponValue
	 * change.
	 */
	@SerializedName("fee")
	private int fee;

	/**
	 * The dates in this class are ints, unlike the string dates in the other models. A JSON value
	 * with a fraction or above 2147483647 makes Gson throw, and the whole Booking fails to parse.
	 */
	@SerializedName("executionDate")
	private int executionDate;

	@SerializedName("payout")
	private int payout;

	@SerializedName("stornoDate")
	private int stornoDate;

	@SerializedName("pid")
	private int pid;

	@SerializedName("storno")
	private boolean storno;

	@SerializedName("uid")
	private int uid;

	@SerializedName("price")
	private int price;

	@SerializedName("stornoCustomer")
	private boolean stornoCustomer;

	/**
	 * Unlike the other storno fields this one is a string, and it stays null when the key is
	 * missing.
	 */
	@SerializedName("stornoConfirm")
	private String stornoConfirm;

	/**
	 * payment, coupon, transfer and noshow share the Object typing of booked, so each may be a
	 * map, number, string, list or null at run time.
	 */
	@SerializedName("payment")
	private Object payment;

	@SerializedName("offerTitle")
	private String offerTitle;

	/**
	 * coupon, couponCode and couponValue are independent keys, so setting one leaves the others
	 * unchanged.
	 */
	@SerializedName("coupon")
	private Object coupon;

	@SerializedName("couponValue")
	private int couponValue;

	@SerializedName("priceDue")
	private int priceDue;

	@SerializedName("transfer")
	private Object transfer;

	@SerializedName("transferGroup")
	private String transferGroup;

	@SerializedName("crdate")
	private int crdate;

	@SerializedName("noshow")
	private Object noshow;

	/**
	 * confirmBidder and confirmClient read false when absent, the same as an explicit false.
	 */
	@SerializedName("confirmBidder")
	private boolean confirmBidder;

	@SerializedName("confirmClient")
	private boolean confirmClient;

	@SerializedName("couponCode")
	private String couponCode;

	@SerializedName("withdraw")
	private boolean withdraw;

	public void setStornoProvider(boolean stornoProvider) {
		this.stornoProvider = stornoProvider;
	}

	public boolean isStornoProvider() {
		return stornoProvider;
	}

	public void setBooked(Object booked) {
		this.booked = booked;
	}

	public Object getBooked() {
		return booked;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getFee() {
		return fee;
	}

	public void setExecutionDate(int executionDate) {
		this.executionDate = executionDate;
	}

	public int getExecutionDate() {
		return executionDate;
	}

	public void setPayout(int payout) {
		this.payout = payout;
	}

	public int getPayout() {
		return payout;
	}

	public void setStornoDate(int stornoDate) {
		this.stornoDate = stornoDate;
	}

	public int getStornoDate() {
		return stornoDate;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getPid() {
		return pid;
	}

	public void setStorno(boolean storno) {
		this.storno = storno;
	}

	public boolean isStorno() {
		return storno;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setStornoCustomer(boolean stornoCustomer) {
		this.stornoCustomer = stornoCustomer;
	}

	public boolean isStornoCustomer() {
		return stornoCustomer;
	}

	public void setStornoConfirm(String stornoConfirm) {
		this.stornoConfirm = stornoConfirm;
	}

	public String getStornoConfirm() {
		return stornoConfirm;
	}

	public void setPayment(Object payment) {
		this.payment = payment;
	}

	public Object getPayment() {
		return payment;
	}

	public void setOfferTitle(String offerTitle) {
		this.offerTitle = offerTitle;
	}

	public String getOfferTitle() {
		return offerTitle;
	}

	public void setCoupon(Object coupon) {
		this.coupon = coupon;
	}

	public Object getCoupon() {
		return coupon;
	}

	public void setCouponValue(int couponValue) {
		this.couponValue = couponValue;
	}

	public int getCouponValue() {
		return couponValue;
	}

	public void setPriceDue(int priceDue) {
		this.priceDue = priceDue;
	}

	public int getPriceDue() {
		return priceDue;
	}

	public void setTransfer(Object transfer) {
		this.transfer = transfer;
	}

	public Object getTransfer() {
		return transfer;
	}

	public void setTransferGroup(String transferGroup) {
		this.transferGroup = transferGroup;
	}

	public String getTransferGroup() {
		return transferGroup;
	}

	public void setCrdate(int crdate) {
		this.crdate = crdate;
	}

	public int getCrdate() {
		return crdate;
	}

	public void setNoshow(Object noshow) {
		this.noshow = noshow;
	}

	public Object getNoshow() {
		return noshow;
	}

	public void setConfirmBidder(boolean confirmBidder) {
		this.confirmBidder = confirmBidder;
	}

	public boolean isConfirmBidder() {
		return confirmBidder;
	}

	public void setConfirmClient(boolean confirmClient) {
		this.confirmClient = confirmClient;
	}

	public boolean isConfirmClient() {
		return confirmClient;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setWithdraw(boolean withdraw) {
		this.withdraw = withdraw;
	}

	public boolean isWithdraw() {
		return withdraw;
	}

	/**
	 * Object-typed fields print through their own toString, so a map-valued payment shows as
	 * {key=value} inside the quotes. Absent ones print as 'null'.
	 */
	@Override
	public String toString() {
		return
				"Booking{" +
				"stornoProvider = '" + stornoProvider + '\'' +
				",booked = '" + booked + '\'' +
				",fee = '" + fee + '\'' +
				",executionDate = '" + executionDate + '\'' +
				",payout = '" + payout + '\'' +
				",stornoDate = '" + stornoDate + '\'' +
				",pid = '" + pid + '\'' +
				",storno = '" + storno + '\'' +
				",uid = '" + uid + '\'' +
				",price = '" + price + '\'' +
				",stornoCustomer = '" + stornoCustomer + '\'' +
				",stornoConfirm = '" + stornoConfirm + '\'' +
				",payment = '" + payment + '\'' +
				",offerTitle = '" + offerTitle + '\'' +
				",coupon = '" + coupon + '\'' +
				",couponValue = '" + couponValue + '\'' +
				",priceDue = '" + priceDue + '\'' +
				",transfer = '" + transfer + '\'' +
				",transferGroup = '" + transferGroup + '\'' +
				",crdate = '" + crdate + '\'' +
				",noshow = '" + noshow + '\'' +
				",confirmBidder = '" + confirmBidder + '\'' +
				",confirmClient = '" + confirmClient + '\'' +
				",couponCode = '" + couponCode + '\'' +
				",withdraw = '" + withdraw + '\'' +
				"}";
	}
}
