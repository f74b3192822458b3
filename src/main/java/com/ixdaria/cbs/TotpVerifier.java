/*
 * Checks time-based one-time codes. generateTotp decodes the Base32 secret, rounds the millisecond
 * timestamp down to the start of its time step and computes the code there. verifyTotp pads that
 * code to six digits with leading zeros and compares it with the submitted string.
 */
package com.ixdaria.cbs;

import com.eatthepath.otp.TimeBasedOneTimePasswordGenerator;

import javax.crypto.spec.SecretKeySpec;

import java.time.Instant;

import lombok.SneakyThrows;

import org.bouncycastle.util.encoders.Base32;

public class TotpVerifier {

    public static void verifyTotp(String secret, String code, long timestamp) throws InvalidCodeException {
        // Only the step containing the timestamp is checked, so a code from a neighbouring step
        // fails.
        String encryptedCode = String.format("%06d", generateTotp(secret, timestamp));

        if (!encryptedCode.equals(code)) {
            throw new InvalidCodeException("Invalid code");
        }
    }

    @SneakyThrows
    public static int generateTotp(String secret, long timestamp) {
        TimeBasedOneTimePasswordGenerator totp = new TimeBasedOneTimePasswordGenerator();
        byte[] keyBytes = Base32.decode(secret.toUpperCase());
        SecretKeySpec key = new SecretKeySpec(keyBytes, 0, keyBytes.length, totp.getAlgorithm());
        // Example: with a 30-second step, timestamp 95000 gives counter 3 and instant 90000.
        long counter = timestamp / totp.getTimeStep().toMillis();

        return totp.generateOneTimePassword(key, Instant.ofEpochMilli(counter * totp.getTimeStep().toMillis()));
    }
}
