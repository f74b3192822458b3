package com.ixdaria.sharepoint;

/**
 * Flags that describe an email message's properties.
 */
public enum MessageFlag
{

    /**
     * The constants are in alphabetical order except READ, which precedes RESEND and
     * READ_REPORT_PENDING.
     */
    ASSOCIATED,
    FROM_ME,
    HAS_ATTACHMENT,
    NON_READ_REPORT_PENDING,
    ORIGIN_INTERNET,
    ORIGIN_MISC_EXTERNAL,
    ORIGIN_X400,
    READ,
    RESEND,
    READ_REPORT_PENDING,
    SUBMIT,
    UNMODIFIED,
    UNSENT
}
