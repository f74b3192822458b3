/*
 * Builds the parts of a TOTP setup link: a random Base32 secret, an account name, an encoded
 * payload and the final otpauth URI. buildOtpAuthUri joins the issuer, label and secret with fixed
 * SHA1, 6-digit and 30-second parameters. For online links it also appends a payload from
 * buildPayload, which runs the caller's filters and then adds a length prefix.
 */
package com.ixdaria.cbs;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;
import java.util.zip.CRC32;

public class OtpAuthUtil
{
    /**
     * Kept as strings because they are appended to the URI unchanged.
     */
    private static String algorithm = "SHA1";
    private static String digits    = "6";
    private static String period    = "30";

    /*
    Base32 secret: two CRC32 bytes of the issuer followed by random bytes
     */
    public static String generateToken (
        String issuer
    )
    {
        CRC32 crc32 = new CRC32();
        crc32.update(issuer.getBytes(Charset.forName("UTF-8")));

        // Ten bytes make 80 bits, which Base32 encodes as exactly 16 characters with no padding.
        byte[] seed = new byte[10];
        int idx = 0;
        // The low two bytes of the issuer's CRC32 come first, low byte first; the other eight
        // bytes come from SecureRandom.
        seed[idx++] = (byte)(crc32.getValue() & 0xff);
        seed[idx++] = (byte)((crc32.getValue() & 0xff00) >> 8);
        Random random = new SecureRandom();
        while (idx < 10)
            seed[idx++] = (byte)(random.nextInt() & 0xff);

        return BaseEncoding.base32().encode(seed);
    }

    public static String buildAccountName (
        String assetName,
        String assetId,
        boolean isOverride
    )
    {
        // For example, name "pc1", ID "42" and override true give "pc1_Admin_42".
        return assetName + "_" + (isOverride ? "Admin" : "User") + "_" + assetId;
    }

    /**
     * Build the encoded payload for the OTP Auth URI.
     */
    public static String buildPayload(
        int clientType,
        String obrEmail,
        PayloadFilter[] payloadFilters,
        boolean debug)
    {
        String payloadContent = "&clientType=" + clientType;
        payloadContent += "&userName=" + obrEmail;

        //  apply payload filter to payloadConent
        if (payloadFilters != null)
        {
            for (PayloadFilter p : payloadFilters)
                payloadContent = p.transform(payloadContent);
        }

        if (debug)
            System.out.println("[PnsUtil.Register.getPayloadContent] " + payloadContent);

        // add payload data size to the beginning of payload content
        payloadContent = String.format("%03d", (payloadContent.length() + 3)) + payloadContent;

        payloadContent = ApiClient.encodePayload(payloadContent);

        return payloadContent;
    }

    public static String buildOtpAuthUri (
        ApiContext context,
        String issuer,
        String assetName,
        String assetId,
        String token,
        int clientType,
        PayloadFilter[] payloadFilters,
        boolean isOffline
    )
    {
        // otpauth://totp/issuer:accountname?secret=otpsecret
        // online: onlineotpauth://totp/issuer:accountname?params

        // construct otpauth uri
        String otpAuthUri = ((isOffline) ? "" : "online") + "otpauth://";
        otpAuthUri += "totp/";
        // Offline links use the asset ID as the label, and online links use the asset name.
        otpAuthUri += UrlCodec.encode(issuer) + ":" + UrlCodec.encode((isOffline) ? assetId : assetName);
        otpAuthUri += "?secret=" + token;
        otpAuthUri += "&issuer=" + UrlCodec.encode(issuer);
        otpAuthUri += "&algorithm=" + algorithm;
        otpAuthUri += "&digits=" + digits;
        otpAuthUri += "&period=" + period;

        if (DebugFlags2.debug)
            otpAuthUri += "&debug=true";

        String payloadContent = "";
        // Only online links carry a payload, and the asset ID is passed in as its user name.
        if (!isOffline)
            payloadContent = "&payload=" + buildPayload(clientType, assetId, payloadFilters, DebugFlags2.debug);

        otpAuthUri += payloadContent;

        return otpAuthUri;
    }
}
