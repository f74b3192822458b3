/*
 * Static helpers that read a whole file into a byte array, write a byte array over a file, and
 * render bytes as uppercase hexadecimal text.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil2
{
    /**
     * Returns a one-byte array, not an empty one, when f is null or does not exist or when any
     * read or close fails, so a result of length 1 does not by itself mean the file held one byte.
     */
    public static byte[] readFileBytes(File f)
    {
        if(f == null || !PlatformFileUtil.exists3(f))
        {
            return new byte[1];
        }
        else
        {
            InputStream is = null;
            try
            {
                try
                {
                    is = new FileInputStream(f);

                    ByteArrayOutputStream ostream = new ByteArrayOutputStream();

                    final int buffer_size = 8192;

                    byte[] buffer = new byte[buffer_size];
                    int bytesRead = 0;

                    try
                    {
                        // Reads 8192-byte chunks until read returns -1 at end of file.
                        while ((bytesRead = is.read(buffer)) > 0)
                        {
                            ostream.write(buffer, 0, bytesRead);
                        }
                    }
                    finally
                    {
                        ostream.close();
                    }

                    return ostream.toByteArray();
                }
                catch(Exception e)
                {
                    return new byte[1];
                }
                finally
                {
                    if(is != null)
                        is.close();
                }
            }
            catch (IOException e)
            {
                return new byte[1];
            }
        }
    }

    @SneakyThrows
    public static void writeFileBytes(File f, byte[] b)
    {
        OutputStream os = null;
        try
        {
            os = new FileOutputStream(f);
            os.write(b);
        }
        finally
        {
            if(os != null)
            {
                os.close();
            }
        }
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two digits, high nibble first: byte -1 masks to 0xFF and gives "FF", 0x3A
     * gives "3A"; an empty array gives an empty string.
     */
    public static String toHexString(byte[] bytes)
    {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++)
        {
            int c = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_DIGITS[c >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[c & 0x0F];
        }
        return new String(hexChars);
    }

}
