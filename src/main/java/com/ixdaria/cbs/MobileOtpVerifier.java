package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.util.List;

/**
 * Verifies TOTP codes of mobile authentication devices.
 *
 * When the context is in test mode, no real verification is done and
 * the outcome follows the context's test mode.
 */
public class MobileOtpVerifier {
    private ApiContext context;

    /**
     * @param context decides whether codes are really verified or follow a test mode
     */
    public MobileOtpVerifier(ApiContext context) {
        this.context = context;
    }

    /**
     * Returns the first device whose secret key accepts the code.
     *
     * @param devices devices, each with a secretKey for a TOTP code
     * @param otp the TOTP code
     * @return the matching MobileAuthenticationDevice
     * @throws InvalidCodeException if no device accepts the code
     */
    public MobileAuthenticationDevice findMatchingDevice (
        List<MobileAuthenticationDevice> devices,
        String otp
    )
    {
        // Checks against the current system time.
        return findMatchingDeviceAt(devices, otp, System.currentTimeMillis());
    }

    /**
     * @param devices devices, each with a secretKey for a TOTP code
     * @param otp the TOTP code
     * @param timeInMilli time at which the code is checked
     * @return the matching MobileAuthenticationDevice
     * @throws InvalidCodeException if no device accepts the code
     */
    public MobileAuthenticationDevice findMatchingDeviceAt (
        List<MobileAuthenticationDevice> devices,
        String otp,
        long timeInMilli
    )
    {
        // Each device is tried in list order; the first one whose key accepts the code is
        // returned.
        try {
            // A null list throws NullPointerException, which is rethrown unchanged. An empty list
            // ends in InvalidCodeException.
            for (MobileAuthenticationDevice device : devices) {
                try {
                    verifyCodeAt(device.getSecretKey(), otp, timeInMilli);
                    return device;
                } catch (Exception ex) {}
            }
            throw new InvalidCodeException("Invalid code");
        } catch (Throwable t) {
            // Rethrows the original Throwable, checked ones included, without wrapping it.
            throwAny(t);
            // Never runs, because throwAny always throws; it only gives the method an ending that
            // throws.
            throw new AssertionError("Unreachable");
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Throwable> void throwAny(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Verify a TOTP code against a secret key.
     *
     * @param secretKey the TOTP secret
     * @param userInput the user-entered code to verify
     * @throws InvalidCodeException if the code does not match
     */
    public void verifyCode(String secretKey, String userInput)
        throws InvalidCodeException
    {
        verifyCodeAt(secretKey, userInput, System.currentTimeMillis());
    }

    /**
     * Verify a TOTP code against a secret key.
     *
     * @param secretKey the TOTP secret
     * @param userInput the user-entered code to verify
     * @param timeInMilli milliseconds since the epoch
     * @throws InvalidCodeException if the code does not match
     */
    public void verifyCodeAt(String secretKey, String userInput, long timeInMilli)
        throws InvalidCodeException
    {
        // In test mode the secret key and code are never looked at.
        if (context.isTestMode()) {
            if (context.getTestMode() == ApiTestMode.FAIL) {
                // The mode is cleared before throwing, so a FAIL applies to one call only.
                context.clearTestMode();
                throw new InvalidCodeException("Invalid code");
            }
            // PASS is cleared too. Any other test mode passes every call and is left set.
            if (context.getTestMode() == ApiTestMode.PASS)
                context.clearTestMode();

        } else {
            TotpVerifier.verifyTotp(secretKey, userInput, timeInMilli);
        }
    }
}
