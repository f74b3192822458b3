/*
 * Runtime exception for a failed stream read that keeps an ErrorDetails object and appends its
 * text to the fixed message.
 */
package com.ixdaria.sharepoint;

public class StreamReadException extends ChunkRuntimeException {
    private ErrorDetails details;

    public StreamReadException(ErrorDetails details, Throwable cause) {
        super("Fail to read stream", cause);

        this.details = details;
    }

    @Override
    public String getMessage() {
        // details must be non-null here, because its toString is called directly.
        return super.getMessage() + " (Details=" + details.toString() + ")";
    }

    public ErrorDetails getDetails() {
        return details;
    }

}
