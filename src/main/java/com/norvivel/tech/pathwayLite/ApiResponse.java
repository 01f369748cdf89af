/*
 * Callback that receives a server answer together with the tag its request was sent with.
 */
package com.norvivel.tech.pathwayLite;

public interface ApiResponse {
    void getResponse(Object response, String tag);
}
