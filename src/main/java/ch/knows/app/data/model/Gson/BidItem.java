/*
 * Holds one bid as Gson reads it from JSON, with each field bound to a JSON key through
 * @SerializedName. The accessors read and replace single fields without checks, and toString
 * renders every field into one string.
 */
package ch.knows.app.data.model.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * Marked deprecated, but it is still the element type of Offer's bid list.
 */
@Deprecated
public class BidItem {

	/**
	 * When the JSON lacks a key, Gson leaves the field at its Java default, so uid reads 0,
	 * strings read null and accept reads false. Those defaults cannot be told apart from a real
	 * zero or false.
	 */
	@SerializedName("uid")
	private int uid;

	@SerializedName("userImage")
	private String userImage;

	@SerializedName("publicName")
	private String publicName;

	@SerializedName("description")
	private String description;

	/**
	 * The three dates are kept as raw strings with no parsed form, so any parsing or ordering is
	 * up to the caller.
	 */
	@SerializedName("date3")
	private String date3;

	@SerializedName("date2")
	private String date2;

	@SerializedName("date1")
	private String date1;

	@SerializedName("userRating")
	private int userRating;

	@SerializedName("accept")
	private boolean accept;

	/**
	 * budget is an int, so a JSON number with a fraction or above 2147483647 makes Gson fail the
	 * whole parse rather than round it.
	 */
	@SerializedName("budget")
	private int budget;

	@SerializedName("username")
	private String username;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setPublicName(String publicName) {
		this.publicName = publicName;
	}

	public String getPublicName() {
		return publicName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setDate3(String date3) {
		this.date3 = date3;
	}

	public String getDate3() {
		return date3;
	}

	public void setDate2(String date2) {
		this.date2 = date2;
	}

	public String getDate2() {
		return date2;
	}

	public void setDate1(String date1) {
		this.date1 = date1;
	}

	public String getDate1() {
		return date1;
	}

	public void setUserRating(int userRating) {
		this.userRating = userRating;
	}

	public int getUserRating() {
		return userRating;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}

	public boolean isAccept() {
		return accept;
	}

	public void setBudget(int budget) {
		this.budget = budget;
	}

	public int getBudget() {
		return budget;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Each value is wrapped in single quotes and a null field prints as 'null'. For example, uid 7
	 * with no username gives uid = '7' near the start and username = 'null'} at the end.
	 */
	@Override
	public String toString() {
		return
				"BidItem{" +
				"uid = '" + uid + '\'' +
				",userImage = '" + userImage + '\'' +
				",publicName = '" + publicName + '\'' +
				",description = '" + description + '\'' +
				",date3 = '" + date3 + '\'' +
				",date2 = '" + date2 + '\'' +
				",date1 = '" + date1 + '\'' +
				",userRating = '" + userRating + '\'' +
				",accept = '" + accept + '\'' +
				",budget = '" + budget + '\'' +
				",username = '" + username + '\'' +
				"}";
	}
}
