/*
 * Holds a shop response carrying a reseller's id, email address and URL, on top of the base status
 * and fraudproof values. preWrite and postRead map the three fields to and from named values. main
 * builds such a response from command-line arguments and writes it to a file through
 * ResellerInfoExporter.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;
import com.ixdaria.cbs.ResellerInfoExporter;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class ResponseResellerInfo extends AbstractShopRespApi
{
    private String resellerId;

    private String email;

    private String url;

    public ResponseResellerInfo()
    {
        super("com.ixdaria.afc.shop.bean.ResponseResellerInfo");
    }

    public ResponseResellerInfo(String status,
                                String message,
                                long fraudproofTimestamp,
                                long fraudproofRandomNumber,
                                String resellerId,
                                String email,
                                String url)
    {
        super("com.ixdaria.afc.shop.bean.ResponseResellerInfo",
              status,
              message,
              fraudproofTimestamp,
              fraudproofRandomNumber);
        setResellerId(resellerId);
        setEmail(email);
        setUrl(url);
    }

    public void setResellerId(String resellerId)
    {
        this.resellerId = resellerId;
    }

    public String getResellerId()
    {
        return resellerId;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getEmail()
    {
        return email;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * Runs the inherited write step first, then stores the three fields under names that postRead
     * reads back.
     */
    protected void preWrite()
    {
        super.preWrite();

        updateValue("reseller-id", resellerId);
        updateValue("email", email);
        updateValue("url", url);
    }

    /**
     * Reads the base values first, then the three fields by the same names preWrite used.
     */
    protected void postRead()
    throws SettingException$InvalidValueTypeExpt
    {
        super.postRead();

        resellerId = getStringValue("reseller-id");
        email = getStringValue("email");
        url = getStringValue("url");
    }

    public void validate()
    throws SettingException
    {
        // Rejects any key name other than the one the constructors set.
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseResellerInfo"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseResellerInfo");
        }
    }

    public static void main(String[] args)
    {
        // Needs exactly four arguments; with any other count it prints the usage line and returns
        // without writing.
        if (args.length != 4)
        {
            System.out.println("Usage: ResponseResellerInfo [Reseller ID] [Email address] [URL] [File path]");
            return;
        }

        // Status "OK", an empty message and zero for both fraudproof numbers are fixed here; only
        // the reseller id, email and URL come from the arguments.
        ResponseResellerInfo responseResellerInfo = new ResponseResellerInfo("OK", "", 0, 0, args[0], args[1], args[2]);

        try
        {
            ResellerInfoExporter resellerInfoExporter = new ResellerInfoExporter();
            // The file at args[3] is created or overwritten before the write starts.
            OutputStream fileOut = new FileOutputStream(args[3]);

            try
            {
                resellerInfoExporter.writeTo(fileOut, responseResellerInfo);
            }
            finally
            {
                // Closes the stream even when writeTo throws.
                fileOut.close();
            }
        }
        catch (Exception e)
        {
            // Every failure, including a file that cannot be opened, is only printed. It is not
            // rethrown, so main returns normally.
            e.printStackTrace();
        }
    }
}
