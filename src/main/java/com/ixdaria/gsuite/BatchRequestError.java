/*
 * Pairs a failed Drive batch request with its exception. toString renders the request's JSON
 * content and the error message, which batchListPermissions concatenates into one exception
 * message.
 */
package com.ixdaria.gsuite;

import com.google.api.services.drive.DriveRequest;

class BatchRequestError {
    private final DriveRequest request;
    private final Exception error;

    public BatchRequestError(DriveRequest request, Exception error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public String toString() {
        return "Request: " + request.getJsonContent() + ". Error message: " + error.getMessage() + ". ";
    }
}
