package com.ixdaria.pns.constants;

import java.security.SecureRandom;

/**
 * Shared values of the push-notification service (RestService, ClientHandler).
 * <p>
 * The status names are indexed by the status id the service and the app exchange: 1 approved / registered
 * (RestService sets a new user to 1, the app accepts its token), 2 rejected (the app shows "rejected"),
 * 4 success and 5 failed (deactivateDevice answers 4 when it deleted the device, 5 otherwise; 5 is the
 * default of every reply until the call succeeds). 0 and 3 are the remaining states of a push request:
 * waiting for the user and timed out (the app's third push message is the timeout).
 */
public final class Constants {

    public static final String[] statusNames = {
        "PENDING", "APPROVED", "REJECTED", "TIMEOUT", "SUCCESS", "FAILED"
    };

    /** 009 RestService name of the same table. */
    public static final String[] STATUS_NAMES = statusNames;

    /** Random source of the verification codes RestService generates. */
    public static final SecureRandom secureRandom = new SecureRandom();

    private Constants() {
    }
}
