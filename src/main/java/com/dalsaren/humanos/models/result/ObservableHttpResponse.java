/*
 * Carries a Retrofit response along with the object that produced it through a single stream.
 */
package com.dalsaren.humanos.models.result;

import retrofit2.Response;

/**
 * Pairs an HTTP response with the item that was sent, so a subscriber can tell the job, photo and
 * signature responses apart (by the item's class) and cast the body to the matching result type.
 */
public class ObservableHttpResponse {
    /**
     * Both fields are set once in the constructor and have no setters; the body type is
     * wildcarded, so callers cast it after checking srcData.
     */
    private Response<?> httpResponse;
    private Object srcData;

    public ObservableHttpResponse(Response<?> httpResponse, Object srcData) {
        this.httpResponse = httpResponse;
        this.srcData = srcData;
    }

    public Response<?> getHttpResponse() {
        return httpResponse;
    }

    public Object getSrcData() {
        return srcData;
    }
}
