/*
 * Describes one category as Gson reads it from JSON, with fields bound to keys via
 * @SerializedName, plain accessors, and a toString that prints every field.
 */
package ch.knows.app.data.model.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * Deprecated, but still the type of Offer's category field.
 */
@Deprecated
public class Category {

	@SerializedName("uid")
	private int uid;

	@SerializedName("scope")
	private String scope;

	@SerializedName("icon")
	private String icon;

	/**
	 * The two placeholder strings are held as given; nothing here checks them or falls back when
	 * they are null.
	 */
	@SerializedName("descriptionPlaceholder")
	private String descriptionPlaceholder;

	@SerializedName("title")
	private String title;

	@SerializedName("titlePlaceholder")
	private String titlePlaceholder;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getScope() {
		return scope;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setDescriptionPlaceholder(String descriptionPlaceholder) {
		this.descriptionPlaceholder = descriptionPlaceholder;
	}

	public String getDescriptionPlaceholder() {
		return descriptionPlaceholder;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitlePlaceholder(String titlePlaceholder) {
		this.titlePlaceholder = titlePlaceholder;
	}

	public String getTitlePlaceholder() {
		return titlePlaceholder;
	}

	/**
	 * Prints the fields in declaration order, each in single quotes, for example Category{uid =
	 * '3',scope = 'null',...}.
	 */
	@Override
	public String toString() {
		return
				"Category{" +
				"uid = '" + uid + '\'' +
				",scope = '" + scope + '\'' +
				",icon = '" + icon + '\'' +
				",descriptionPlaceholder = '" + descriptionPlaceholder + '\'' +
				",title = '" + title + '\'' +
				",titlePlaceholder = '" + titlePlaceholder + '\'' +
				"}";
	}
}
