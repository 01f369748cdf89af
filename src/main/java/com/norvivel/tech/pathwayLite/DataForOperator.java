/*
 * Status and message of an answer, filled by Gson by field name; absent keys stay null.
 */
package com.norvivel.tech.pathwayLite;

public class DataForOperator {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
