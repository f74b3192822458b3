/*
 * Holds the reseller id, email and URL of a shop response on top of the common status fields of
 * AbstractShopRespApi. It also has a command-line entry point that writes such a response to a
 * file. main builds the object from its arguments with status OK, an empty message and a zero time
 * stamp and sequence, then passes it to ShopRespParser.write with a FileOutputStream, which it
 * closes afterwards.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;
import com.ixdaria.afc.shop.ShopRespParser;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class ResponseResellerInfo extends AbstractShopRespApi
{
    public ResponseResellerInfo()
    {
        super(ResponseResellerInfo.class.getName());
    }

    public ResponseResellerInfo(String statusCode,
                                String message,
                                long serverTimeStamp,
                                long resultSetSequence,
                                String resellerId,
                                String email,
                                String url)
    {
        super(ResponseResellerInfo.class.getName(), statusCode, message, serverTimeStamp, resultSetSequence);

        setResellerId(resellerId);
        setEmail(email);
        setUrl(url);
    }

    public void setResellerId(String resellerId)
    {
        updateValue("reseller-id", resellerId);
    }

    public String getResellerId()
    {
        try {
            return getStringValue("reseller-id");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setEmail(String email)
    {
        updateValue("email", email);
    }

    public String getEmail()
    {
        try {
            return getStringValue("email");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setUrl(String url)
    {
        updateValue("url", url);
    }

    public String getUrl()
    {
        try {
            return getStringValue("url");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    /**
     * Needs exactly four arguments: reseller id, email, URL and output path. With three or five,
     * for example, it prints the usage line and returns without opening any file.
     */
    public static void main(String[] args)
    {
        if (args.length != 4)
        {
            System.out.println("Usage: ResponseResellerInfo [Reseller ID] [Email address] [URL] [File path]");
            return;
        }

        // Status OK, an empty message and 0 for both the time stamp and the result-set sequence
        // are fixed here; only the three reseller fields come from the command line.
        ResponseResellerInfo resellerInfo = new ResponseResellerInfo("OK",
                                                                     "",
                                                                     0,
                                                                     0,
                                                                     args[0],
                                                                     args[1],
                                                                     args[2]);

        try {
            ShopRespParser parser = new ShopRespParser();

            // The stream is opened before the inner try, so the finally block only ever closes a
            // stream that exists; if the path cannot be opened, the outer catch prints the trace.
            OutputStream out = new FileOutputStream(args[3]);

            try {
                parser.write(out, resellerInfo, null);
            } finally {
                // Closing in finally releases the file even when write throws; the exception then
                // reaches the outer catch.
                out.close();
            }
        } catch (Exception e) {
            // Every failure ends here and is only printed, so main still returns normally
            // afterwards.
            e.printStackTrace();
        }
    }
}
