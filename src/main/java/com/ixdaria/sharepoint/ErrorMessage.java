/*
 * Message texts seen in SSH failures. JSchExceptionHandler treats the first four as retryable and
 * the last four as fatal when they occur anywhere in a JSchException message.
 */
package com.ixdaria.sharepoint;

public enum ErrorMessage
{
    SESSION_IS_DOWN("session is down"),
    CHANNEL_NOT_OPEN("channel is not opened."),
    CONNECTION_CLOSED("connection is closed by foreign host"),
    SESSION_NOT_AVAILABLE("session is not available"),

    TOO_MANY_AUTH_FAILURES("SSH_MSG_DISCONNECT: 2 Too many authentication failures"),
    HOST_KEY_CHANGED("HostKey has been changed"),
    HOST_KEY_NOT_FOUND("reject HostKey"),
    AUTH_FAIL("Auth fail");

    public final String message;

    ErrorMessage(String msg)
    {
        this.message = msg;
    }
}
