/*
 * Holds one rating as Gson reads it from JSON, including a nested User that Gson builds from the
 * object under the user key.
 */
package ch.knows.app.data.model.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * Deprecated, unlike the User class it embeds.
 */
@Deprecated
public class Rating {

	@SerializedName("uid")
	private int uid;

	@SerializedName("userphoto")
	private String userphoto;

	@SerializedName("comments")
	private String comments;

	/**
	 * star is stored as any int, and no range is enforced here.
	 */
	@SerializedName("star")
	private int star;

	/**
	 * crdate is a string here, whereas Booking keeps its crdate as an int.
	 */
	@SerializedName("crdate")
	private String crdate;

	@SerializedName("user")
	private User user;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public void setUserphoto(String userphoto) {
		this.userphoto = userphoto;
	}

	public String getUserphoto() {
		return userphoto;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getComments() {
		return comments;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getStar() {
		return star;
	}

	public void setCrdate(String crdate) {
		this.crdate = crdate;
	}

	public String getCrdate() {
		return crdate;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	/**
	 * The user field prints through User.toString, which gives a nested User{...} inside the
	 * quotes, or 'null' when no user was read.
	 */
	@Override
	public String toString() {
		return
				"Rating{" +
				"uid = '" + uid + '\'' +
				",userphoto = '" + userphoto + '\'' +
				",comments = '" + comments + '\'' +
				",star = '" + star + '\'' +
				",crdate = '" + crdate + '\'' +
				",user = '" + user + '\'' +
				"}";
	}
}
