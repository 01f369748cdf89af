/*
 * Checks EditText input, setting an error on the field and returning false when a check fails.
 */
package com.norvivel.tech.pathwayLite;

import android.widget.EditText;

public class Validations {

    public static boolean isValidMobile(EditText editText) {
        // The trimmed text must be exactly ten digits: "98765" fails, " 9876543210 " passes.
        if (editText.getText().toString().trim().matches("[0-9]{10}")) {
            return true;
        }
        editText.setError("Enter a valid 10-digit mobile number");
        return false;
    }

    public static boolean isFieldNotEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() > 0) {
            return true;
        }
        editText.setError("This field is required");
        return false;
    }
}
