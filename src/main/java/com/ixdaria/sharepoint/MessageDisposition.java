package com.ixdaria.sharepoint;

/**
 * Different ways of handling a sent message.
 */
public enum MessageDisposition
{

    SAVE_ONLY,
    SEND_ONLY,
    /**
     * The constants are declared in order of how far sending goes.
     */
    SEND_AND_SAVE_COPY
}
