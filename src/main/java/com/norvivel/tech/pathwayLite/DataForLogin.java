/*
 * Gson fills these fields from the answer's JSON keys of the same names; a key that is not sent
 * leaves its field null.
 */
package com.norvivel.tech.pathwayLite;

public class DataForLogin {

    private String status;
    private String message;
    private String data;
    private String iv;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getIv() {
        return iv;
    }
}
