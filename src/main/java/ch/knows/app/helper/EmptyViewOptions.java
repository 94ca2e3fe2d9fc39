/*
 * Holds settings for a view with a title, an image, a description and two buttons. It keeps four
 * texts, a visibility flag for each of the five parts and an optional click listener for each
 * button. Every value can be changed through a plain setter. Nothing here validates or links the
 * values, so a text can be null while its flag stays true.
 */
package ch.knows.app.helper;

import android.view.View;

public class EmptyViewOptions {
    private String title;
    private String description;
    private String topBtn;
    private String bottomBtn;
    /**
     * Every part starts visible; callers hide parts through the setters, since neither constructor
     * takes flags.
     */
    private boolean titleShowing = true;
    /**
     * imageShowing is the only flag with no matching text or listener field.
     */
    private boolean imageShowing = true;
    private boolean descriptionShowing = true;
    private boolean topBtnShowing = true;
    private boolean bottomBtnShowing = true;

    /**
     * These stay null unless the six-argument constructor or a setter supplies them.
     */
    private View.OnClickListener topClicklistener;
    private View.OnClickListener bottomClicklistener;

    /**
     * Leaves both listeners null, so only the texts and the default flags are set.
     */
    public EmptyViewOptions(String pTitle, String pDescription, String pTopBtn, String pBottomBtn){
        this.title = pTitle;
        this.description = pDescription;
        this.topBtn = pTopBtn;
        this.bottomBtn = pBottomBtn;
    }

    /**
     * Takes the same texts as the four-argument constructor plus one listener per button, top then
     * bottom; null listeners are stored as given.
     */
    public EmptyViewOptions(String pTitle, String pDescription, String pTopBtn, String pBottomBtn, View.OnClickListener topClicklistener, View.OnClickListener bottomClicklistener){
        this.title = pTitle;
        this.description = pDescription;
        this.topBtn = pTopBtn;
        this.bottomBtn = pBottomBtn;
        this.topClicklistener = topClicklistener;
        this.bottomClicklistener = bottomClicklistener;
    }


    public boolean isTitleShowing() {
        return titleShowing;
    }

    public void setTitleShowing(boolean titleShowing) {
        this.titleShowing = titleShowing;
    }

    public boolean isImageShowing() {
        return imageShowing;
    }

    public void setImageShowing(boolean imageShowing) {
        this.imageShowing = imageShowing;
    }

    public boolean isDescriptionShowing() {
        return descriptionShowing;
    }

    public void setDescriptionShowing(boolean descriptionShowing) {
        this.descriptionShowing = descriptionShowing;
    }

    public boolean isTopBtnShowing() {
        return topBtnShowing;
    }

    public void setTopBtnShowing(boolean topBtnShowing) {
        this.topBtnShowing = topBtnShowing;
    }

    public boolean isBottomBtnShowing() {
        return bottomBtnShowing;
    }

    public void setBottomBtnShowing(boolean bottomBtnShowing) {
        this.bottomBtnShowing = bottomBtnShowing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTopBtn() {
        return topBtn;
    }

    public void setTopBtn(String topBtn) {
        this.topBtn = topBtn;
    }

    public String getBottomBtn() {
        return bottomBtn;
    }

    public void setBottomBtn(String bottomBtn) {
        this.bottomBtn = bottomBtn;
    }

    /**
     * Returns null when no listener was given, so callers need to check before attaching it.
     */
    public View.OnClickListener getTopClicklistener() {
        return topClicklistener;
    }

    public void setTopClicklistener(View.OnClickListener topClicklistener) {
        this.topClicklistener = topClicklistener;
    }

    public View.OnClickListener getBottomClicklistener() {
        return bottomClicklistener;
    }

    public void setBottomClicklistener(View.OnClickListener bottomClicklistener) {
        this.bottomClicklistener = bottomClicklistener;
    }
}
