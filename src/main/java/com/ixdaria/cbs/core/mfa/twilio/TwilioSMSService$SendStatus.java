/*
 * Maps Twilio message status strings to constants and marks which ones end polling: FAILED, SENT,
 * DELIVERED and UNDELIVERED are final, and the rest are still in progress.
 */
package com.ixdaria.cbs.core.mfa.twilio;

import com.ixdaria.afc.util.StringUtil;

/**
 * Twilio SMS message status.
 */
enum TwilioSMSService$SendStatus
{
    ACCEPTED(false),
    SENDING(false),
    QUEUED(false),
    FAILED(true),
    SENT(true),
    DELIVERED(true),
    UNDELIVERED(true);

    private boolean bFinalStatus;

    private TwilioSMSService$SendStatus(boolean bFinalStatus)
    {
        this.bFinalStatus = bFinalStatus;
    }

    boolean isFinal()
    {
        return bFinalStatus;
    }

    static public TwilioSMSService$SendStatus getStatus(String status)
    {
        // Matches the constant name ignoring case; a string that matches no constant yields null,
        // which stops sendSms polling.
        for (TwilioSMSService$SendStatus s : TwilioSMSService$SendStatus.values())
            if (StringUtil.isEqualIgnoreCase(status, s.name()))
                return s;
        return null;
    }
}
