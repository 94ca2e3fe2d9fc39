/*
 * Shows errorText on the TextInputLayout whenever UserManager.isFirstNameValid rejects the current
 * text, and clears it otherwise. The check runs after every edit, with no tag switch and no
 * exception for empty text.
 */
package ch.knows.app.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import ch.knows.app.data.UserManager;

import com.google.android.material.textfield.TextInputLayout;

public class FirstNameTextWatcher implements TextWatcher {

    private String errorText;
    private EditText editText;
    private TextInputLayout textInputLayout;

    public FirstNameTextWatcher(String errorText, EditText editText, TextInputLayout textInputLayout) {
        this.errorText = errorText;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The Editable itself is passed rather than its string, and this result alone decides the
        // outcome, even for empty text.
        if(!UserManager.isFirstNameValid(editable)) {
            textInputLayout.setError(errorText);
        } else {
            textInputLayout.setError(null);
        }
    }
}
