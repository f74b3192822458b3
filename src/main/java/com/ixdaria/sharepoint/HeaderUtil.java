/*
 * Prepares header values. For keys starting with one of three X-RSW- prefixes it returns the
 * Base64 text of the value's UTF-8 bytes; any other value is returned as given.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cbs.Base64Codec;

import java.io.UnsupportedEncodingException;

public class HeaderUtil
    implements ObsTaskListener
{
    public static String encodeHeaderValue(String key, String header)
    {
        // The prefix test is case-sensitive, so a key spelled in other letter case is sent
        // unencoded.
        if (key.startsWith("X-RSW-custom-encode-") || key.startsWith("X-RSW-Request-") || key.startsWith("X-RSW-Statistic-"))
        {
            try
            {
                byte[] value = header.getBytes("UTF8");

                // Values of these headers are sent Base64 encoded
                header = Base64Codec.encode(value);
            }
            catch (UnsupportedEncodingException uee)
            {
                throw new RuntimeException("[Util.base64Encode] UnsupportedEncodingException", uee);
            }
        }

        return header;
    }
}
