/*
 * Models one offer as Gson reads it from JSON, combining flat fields with nested Booking and
 * Category objects and lists of QuestionItem, BidItem and untyped media. Gson fills each field
 * from the key named in its @SerializedName and recurses into the nested types, so a malformed
 * nested value fails the whole Offer. The accessors read and replace single fields with no
 * validation, and the status flags are independent booleans with no rule keeping them consistent.
 * toString walks the whole tree by calling each nested object's own toString.
 */
package ch.knows.app.data.model;

import ch.knows.app.data.model.Gson.BidItem;
import ch.knows.app.data.model.Gson.Booking;
import ch.knows.app.data.model.Gson.Category;
import ch.knows.app.data.model.Gson.QuestionItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Deprecated along with the nested model classes it pulls in.
 */
@Deprecated
public class Offer {

	@SerializedName("date")
	private String date;

	/**
	 * Null when the JSON has no booking key, so callers must check before reading booking fields.
	 */
	@SerializedName("booking")
	private Booking booking;

	/**
	 * This booked is a boolean, while Booking.booked is an Object. The two are read from different
	 * keys and nothing keeps them in step.
	 */
	@SerializedName("booked")
	private boolean booked;

	/**
	 * Coordinates are kept as strings, so any numeric use needs parsing by the caller, which must
	 * also handle null.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("pending")
	private boolean pending;

	@SerializedName("description")
	private String description;

	/**
	 * Typed as List<Object>, so Gson fills it with maps, numbers, strings or lists according to
	 * the JSON. An absent key leaves it null rather than empty.
	 */
	@SerializedName("media")
	private List<Object> media;

	@SerializedName("title")
	private String title;

	@SerializedName("archived")
	private boolean archived;

	@SerializedName("uid")
	private int uid;

	/**
	 * minprice, price and maxprice are unrelated ints. Nothing checks that minprice is not above
	 * maxprice or that price lies between them.
	 */
	@SerializedName("minprice")
	private int minprice;

	@SerializedName("price")
	private int price;

	@SerializedName("street")
	private String street;

	@SerializedName("draft")
	private boolean draft;

	/**
	 * Nested Category; catTitle below comes from a separate key, so the two titles can differ.
	 */
	@SerializedName("category")
	private Category category;

	@SerializedName("place")
	private String place;

	/**
	 * state is a free string beside the booleans draft, published, pending, open, closed, archived
	 * and booked, and nothing here derives any one of them from the others.
	 */
	@SerializedName("state")
	private String state;

	@SerializedName("slug")
	private String slug;

	@SerializedName("longitude")
	private String longitude;

	@SerializedName("maxprice")
	private int maxprice;

	/**
	 * Null, not empty, when the JSON lacks the key.
	 */
	@SerializedName("question")
	private List<QuestionItem> question;

	@SerializedName("postcode")
	private String postcode;

	@SerializedName("profilslug")
	private String profilslug;

	@SerializedName("published")
	private boolean published;

	@SerializedName("fixedTime")
	private boolean fixedTime;

	@SerializedName("profilPhoto")
	private String profilPhoto;

	@SerializedName("userRating")
	private int userRating;

	@SerializedName("tags")
	private String tags;

	@SerializedName("catTitle")
	private String catTitle;

	/**
	 * bidCount and countBid come from two keys, and neither is derived from the size of bid. They
	 * can disagree with each other and with the list.
	 */
	@SerializedName("bidCount")
	private int bidCount;

	@SerializedName("closed")
	private boolean closed;

	@SerializedName("online")
	private boolean online;

	@SerializedName("time")
	private String time;

	/**
	 * Each element is a BidItem built by Gson, and the list itself may be null.
	 */
	@SerializedName("bid")
	private List<BidItem> bid;

	@SerializedName("countBid")
	private int countBid;

	@SerializedName("open")
	private boolean open;

	@SerializedName("username")
	private String username;

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setBooking(Booking booking) {
		this.booking = booking;
	}

	public Booking getBooking() {
		return booking;
	}

	public void setBooked(boolean booked) {
		this.booked = booked;
	}

	public boolean isBooked() {
		return booked;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public boolean isPending() {
		return pending;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * List setters store the caller's list itself, so later changes to that list show up in this
	 * offer. The getters hand back that same instance.
	 */
	public void setMedia(List<Object> media) {
		this.media = media;
	}

	public List<Object> getMedia() {
		return media;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	public boolean isArchived() {
		return archived;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public void setMinprice(int minprice) {
		this.minprice = minprice;
	}

	public int getMinprice() {
		return minprice;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreet() {
		return street;
	}

	public void setDraft(boolean draft) {
		this.draft = draft;
	}

	public boolean isDraft() {
		return draft;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public Category getCategory() {
		return category;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getPlace() {
		return place;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public String getSlug() {
		return slug;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setMaxprice(int maxprice) {
		this.maxprice = maxprice;
	}

	public int getMaxprice() {
		return maxprice;
	}

	public void setQuestion(List<QuestionItem> question) {
		this.question = question;
	}

	/**
	 * The returned list is the stored instance, so changes made through it alter this offer's
	 * questions.
	 */
	public List<QuestionItem> getQuestion() {
		return question;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setProfilslug(String profilslug) {
		this.profilslug = profilslug;
	}

	public String getProfilslug() {
		return profilslug;
	}

	public void setPublished(boolean published) {
		this.published = published;
	}

	public boolean isPublished() {
		return published;
	}

	public void setFixedTime(boolean fixedTime) {
		this.fixedTime = fixedTime;
	}

	public boolean isFixedTime() {
		return fixedTime;
	}

	public void setProfilPhoto(String profilPhoto) {
		this.profilPhoto = profilPhoto;
	}

	public String getProfilPhoto() {
		return profilPhoto;
	}

	public void setUserRating(int userRating) {
		this.userRating = userRating;
	}

	public int getUserRating() {
		return userRating;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getTags() {
		return tags;
	}

	public void setCatTitle(String catTitle) {
		this.catTitle = catTitle;
	}

	public String getCatTitle() {
		return catTitle;
	}

	public void setBidCount(int bidCount) {
		this.bidCount = bidCount;
	}

	public int getBidCount() {
		return bidCount;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isOnline() {
		return online;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setBid(List<BidItem> bid) {
		this.bid = bid;
	}

	public List<BidItem> getBid() {
		return bid;
	}

	public void setCountBid(int countBid) {
		this.countBid = countBid;
	}

	public int getCountBid() {
		return countBid;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public boolean isOpen() {
		return open;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Nested values print through their own toString, so the output nests, e.g. booking =
	 * 'Booking{...}' and bid = '[BidItem{...}, ...]'. Its length grows with the lists.
	 */
	@Override
	public String toString() {
		return
				"Offer{" +
				"date = '" + date + '\'' +
				",booking = '" + booking + '\'' +
				",booked = '" + booked + '\'' +
				",latitude = '" + latitude + '\'' +
				",pending = '" + pending + '\'' +
				",description = '" + description + '\'' +
				",media = '" + media + '\'' +
				",title = '" + title + '\'' +
				",archived = '" + archived + '\'' +
				",uid = '" + uid + '\'' +
				",minprice = '" + minprice + '\'' +
				",price = '" + price + '\'' +
				",street = '" + street + '\'' +
				",draft = '" + draft + '\'' +
				",category = '" + category + '\'' +
				",place = '" + place + '\'' +
				",state = '" + state + '\'' +
				",slug = '" + slug + '\'' +
				",longitude = '" + longitude + '\'' +
				",maxprice = '" + maxprice + '\'' +
				",question = '" + question + '\'' +
				",postcode = '" + postcode + '\'' +
				",profilslug = '" + profilslug + '\'' +
				",published = '" + published + '\'' +
				",fixedTime = '" + fixedTime + '\'' +
				",profilPhoto = '" + profilPhoto + '\'' +
				",userRating = '" + userRating + '\'' +
				",tags = '" + tags + '\'' +
				",catTitle = '" + catTitle + '\'' +
				",bidCount = '" + bidCount + '\'' +
				",closed = '" + closed + '\'' +
				",online = '" + online + '\'' +
				",time = '" + time + '\'' +
				",bid = '" + bid + '\'' +
				",countBid = '" + countBid + '\'' +
				",open = '" + open + '\'' +
				",username = '" + username + '\'' +
				"}";
	}
}
