/*
 * Produces a 16-character base32 code from a string. Only the leading bytes depend on the input;
 * the rest come fresh from SecureRandom, so the same input gives a different code on each call.
 */
package com.ixdaria.sharepoint;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;
import java.util.zip.CRC32;

public class ShortCodeGenerator
{
    private static String STR_HASH_ALGORITHM = "SHA1";
    private static String STR_DIGIT_GROUP = "6";
    private static String STR_DIGIT_COUNT = "30";

    // two low CRC32 bytes of the input followed by random bytes, base32 encoded
    public static String generateShortCode(String str)
    {
        CRC32 crc32 = new CRC32();
        // A null string throws NullPointerException here.
        crc32.update(str.getBytes(Charset.forName("UTF-8")));
        // 10 bytes are 80 bits, which base32 turns into exactly 16 characters with no padding,
        // because 10 is a multiple of 5.
        byte[] finalBuffer = new byte[10];
        int currentPos = 0;
        finalBuffer[currentPos++] = (byte) (crc32.getValue() & 0x00000000000000FFL);
        // Masking keeps bits 8 to 15 before the shift; example: CRC 0x1234ABCD gives bytes 0xCD
        // then 0xAB.
        finalBuffer[currentPos++] = (byte) ((crc32.getValue() & 0x000000000000FF00L) >> 8);
        Random random = new SecureRandom();
        while (currentPos < finalBuffer.length)
        {
            // Keeps the low 8 bits of each random int, filling the remaining 8 bytes.
            finalBuffer[currentPos] = (byte) (random.nextInt() & 0x000000FF);
            currentPos += 1;
        }
        return BaseEncoding.base32().encode(finalBuffer);
    }
}
