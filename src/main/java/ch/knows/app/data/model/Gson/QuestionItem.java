/*
 * Holds one question with its answer as Gson reads it from JSON, each field bound to a key through
 * @SerializedName. The accessors read and replace fields without checks, and Offer keeps a list of
 * these as its question field.
 */
package ch.knows.app.data.model.Gson;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class QuestionItem {

	/**
	 * uid falls back to 0 when the key is absent.
	 */
	@SerializedName("uid")
	private int uid;

	/**
	 * Both dates are raw strings. answerDate and answerText stay null until the JSON carries them,
	 * and nothing ties the two together.
	 */
	@SerializedName("questionDate")
	private String questionDate;

	@SerializedName("answerDate")
	private String answerDate;

	@SerializedName("answerText")
	private String answerText;

	/**
	 * questionImg and questionName are stored as given, with no format check.
	 */
	@SerializedName("questionImg")
	private String questionImg;

	@SerializedName("questionName")
	private String questionName;

	@SerializedName("questionText")
	private String questionText;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public void setQuestionDate(String questionDate) {
		this.questionDate = questionDate;
	}

	public String getQuestionDate() {
		return questionDate;
	}

	public void setAnswerDate(String answerDate) {
		this.answerDate = answerDate;
	}

	public String getAnswerDate() {
		return answerDate;
	}

	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}

	public String getAnswerText() {
		return answerText;
	}

	public void setQuestionImg(String questionImg) {
		this.questionImg = questionImg;
	}

	public String getQuestionImg() {
		return questionImg;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public String getQuestionText() {
		return questionText;
	}

	/**
	 * Every field appears quoted, so an unanswered item prints answerText = 'null'.
	 */
	@Override
	public String toString() {
		return
				"QuestionItem{" +
				"uid = '" + uid + '\'' +
				",questionDate = '" + questionDate + '\'' +
				",answerDate = '" + answerDate + '\'' +
				",answerText = '" + answerText + '\'' +
				",questionImg = '" + questionImg + '\'' +
				",questionName = '" + questionName + '\'' +
				",questionText = '" + questionText + '\'' +
				"}";
	}
}
