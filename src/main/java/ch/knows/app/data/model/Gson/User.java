/*
 * Holds a user's public name, photo and username as Gson reads them from JSON, and is embedded in
 * Rating under the user key.
 */
package ch.knows.app.data.model.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * Not deprecated, unlike the models around it.
 */
public class User {

	@SerializedName("publicName")
	private String publicName;

	@SerializedName("profilPhoto")
	private String profilPhoto;

	@SerializedName("username")
	private String username;

	public void setPublicName(String publicName) {
		this.publicName = publicName;
	}

	public String getPublicName() {
		return publicName;
	}

	public void setProfilPhoto(String profilPhoto) {
		this.profilPhoto = profilPhoto;
	}

	public String getProfilPhoto() {
		return profilPhoto;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * A missing key prints as 'null' inside its quotes.
	 */
	@Override
	public String toString() {
		return
				"User{" +
				"publicName = '" + publicName + '\'' +
				",profilPhoto = '" + profilPhoto + '\'' +
				",username = '" + username + '\'' +
				"}";
	}
}
