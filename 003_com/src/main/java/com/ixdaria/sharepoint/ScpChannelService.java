/*
 * Adds SCP settings and helpers to SftpService. It keeps a buffer size and a permission string,
 * which openOutputStream hands to each new ScpOutputStream, and it returns an ScpInputStream for
 * reads. readAck reads one SCP reply byte and turns the error replies into IOException.
 * escapeShell backslash-escapes shell metacharacters in a path so that it can be placed in a
 * remote command line.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ScpAccessInfo;

import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ScpChannelService extends SftpService
{
    /**
     * Stays 0 until setBufferSize is called. ScpCloudService calls it in its constructor.
     */
    private int bufferSize2;
    private String permissions;

    public ScpChannelService(ScpAccessInfo hostConfig, CachedCloudRetryController hostKeyChecker, SftpLogger log)
    {
        super(hostConfig, hostKeyChecker, log);
    }

    public void setBufferSize(int bufSize)
    {
        bufferSize2 = bufSize;
    }

    public void setPermissions(String filePermission)
    {
        this.permissions = filePermission;
    }

    /**
     * Returns 0 for success and -1 for end of stream unchanged. For 1 or 2 it reads the message
     * text up to a newline or end of stream, then throws IOException. Any other byte is returned
     * as is. SneakyThrows lets the checked IOException escape without a throws clause.
     */
    @SneakyThrows
    private static int readAck(InputStream in_)
    {
        int ack = in_.read();

        if(ack == 0 || ack == -1)
        {
            return ack;
        }

        // 1 for error, 2 for fatal error, 0 for success.
        if(ack == 1 || ack == 2)
        {
            StringBuffer sb = new StringBuffer();
            int b;

            do
            {
                b = in_.read();
                sb.append((char) b);
            } while(b != '\n' && b != -1);

            if(ack == 1)
            { // error
                throw new IOException("[ScpService.checkAck] Error=" + sb.toString());
            }

            if(ack == 2)
            { // fatal error
                throw new IOException("[ScpService.checkAck] Fatal error" + sb.toString());
            }
        }

        return ack;
    }

    /**
     * Backslashes must be doubled first, or the escapes added by the later steps would be doubled
     * as well. Worked example: "a b$c" becomes "a b\$c" at step 1 and "a\ b\$c" at the final step.
     */
    public static String escapeShell(String source)
    {
        String result = source;

        // 0. escape "\" first
        result = StringUtil.replace(result, "\\", "\\\\");

        // 1. escape $
        result = StringUtil.replace(result, "$", "\\$");

        // 2. escape back quote
        result = StringUtil.replace(result, "`", "\\`");

        // 3. escape double quote
        result = StringUtil.replace(result, "\"", "\\\"");

        // 4. escape brackets
        result = StringUtil.replace(result, "(", "\\(");

        result = StringUtil.replace(result, ")", "\\)");

        // 5. escape &
        result = StringUtil.replace(result, "&", "\\&");

        // 6. escape <
        result = StringUtil.replace(result, "<", "\\<");

        // 7. escape >
        result = StringUtil.replace(result, ">", "\\>");

        // 8. escape asterisk
        result = StringUtil.replace(result, "*", "\\*");

        // 9. escape single quote
        result = StringUtil.replace(result, "'", "\\'");

        // 10. escape ;
        result = StringUtil.replace(result, ";", "\\;");

        // 11. escape ?
        result = StringUtil.replace(result, "?", "\\?");

        // 12. escape pipe
        result = StringUtil.replace(result, "|", "\\|");

        // 13. quote newline, since a backslash before it would join the lines
        result = StringUtil.replace(result, "\n", "'\n'");

        // 14. escape space
        return StringUtil.replace(result, " ", "\\ ");
    }

    @Override
    public InputStream getInputStream(String sPathIn)
    {
        return new ScpInputStream(this, sPathIn);
    }

    public OutputStream openOutputStream(String parentIn, String objectKeyIn, long offsetIn)
    {
        return new ScpOutputStream(this, parentIn, objectKeyIn, offsetIn, bufferSize2, permissions);
    }

    /**
     * Index 0 keeps the path unchanged. Any other index appends a suffix, so ("/data/f", 2) gives
     * "/data/f.tmp.2".
     */
    private String buildTempPath(String sPathIn, int nIndexIn)
    {
        if(nIndexIn == 0)
        {
            return sPathIn;
        }
        return sPathIn + ".tmp." + nIndexIn;
    }
}
