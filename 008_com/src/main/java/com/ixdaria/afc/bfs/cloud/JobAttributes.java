/*
 * Holds the settings of one job in eight fields and converts them to and from one line of text.
 * toString URL-encodes each field and joins them with "$". The string constructor splits on "$"
 * and decodes each piece by its position. Round trips depend on the two orders matching.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.StringUtil;

public class JobAttributes
{
    /**
     * Fields default to empty strings and false, so a shorter serialized string leaves the missing
     * trailing fields at these values.
     */
    private String name = "";
    private String home = "";
    private String label = "";
    private String destination = "";
    private String key = "";
    private String token = "";
    private boolean enabled = false;
    private boolean compressed = false;

    public JobAttributes(final String name, final String home, final String label, final String destination, final String key, final String token, final boolean enabled, final boolean compressed)
    {
        this.name = name;
        this.home = home;
        this.label = label;
        this.destination = destination;
        this.key = key;
        this.token = token;
        this.enabled = enabled;
        this.compressed = compressed;
    }

    /**
     * Parses the "$"-separated, URL-encoded form written by toString().
     */
    public JobAttributes(final String sJobAttributes)
    {
        if (sJobAttributes != null && !"".equals(sJobAttributes))
        {
            // Positions are fixed: name, home, label, destination, key, token, enabled,
            // compressed. Each field is read only when the split produced enough pieces; for
            // example, three pieces fill name, home and label and keep the rest at their defaults.
            String sArray[] = StringUtil.split(sJobAttributes, "$");

            if (sArray.length > 0)
            {
                this.name = JobAttributes.urlDecode(sArray[0]);
            }

            if (sArray.length > 1)
            {
                this.home = JobAttributes.urlDecode(sArray[1]);
            }

            if (sArray.length > 2)
            {
                this.label = JobAttributes.urlDecode(sArray[2]);
            }

            if (sArray.length > 3)
            {
                this.destination = JobAttributes.urlDecode(sArray[3]);
            }

            if (sArray.length > 4)
            {
                this.key = JobAttributes.urlDecode(sArray[4]);
            }
            
            if (sArray.length > 5)
            {
                this.token = JobAttributes.urlDecode(sArray[5]);
            }

            if (sArray.length > 6)
            {
                // toString writes "true" or "false" here; Boolean.parseBoolean reads any other
                // text as false.
                this.enabled = Boolean.parseBoolean(JobAttributes.urlDecode(sArray[6]));
            }

            if (sArray.length > 7)
            {
                // This field is written as "Y" or "N" instead; any text other than "Y" reads as
                // false.
                this.compressed = "Y".equals(JobAttributes.urlDecode(sArray[7]));
            }
        }
        else
        {
            // An empty string is rejected here as well as null.
            throw new RuntimeException("[CloudFileSystem.JobAttributes] sJobAttributes cannot be null");
        }
    }

    @Override
    public String toString()
    {
        // The appends must follow the same index order the parsing constructor reads, and the last
        // field gets no trailing "$".
        StringBuffer sb = new StringBuffer();
        sb.append(JobAttributes.urlEncode(name)).append("$");
        sb.append(JobAttributes.urlEncode(home)).append("$");
        sb.append(JobAttributes.urlEncode(label)).append("$");
        sb.append(JobAttributes.urlEncode(destination)).append("$");
        sb.append(JobAttributes.urlEncode(key)).append("$");
        sb.append(JobAttributes.urlEncode(token)).append("$");
        sb.append(JobAttributes.urlEncode(String.valueOf(enabled))).append("$");
        sb.append(JobAttributes.urlEncode(compressed ? "Y" : "N"));

        return sb.toString();
    }

    public String getName()
    {
        return this.name;
    }

    public String getHome()
    {
        return this.home;
    }

    public String getLabel()
    {
        return this.label;
    }

    public String getDestination()
    {
        return this.destination;
    }

    public String getKey()
    {
        return this.key;
    }
    
    public String getToken()
    {
        return this.token;
    }

    /**
     * Both conversions go through these two helpers, so decode must stay the inverse of encode for
     * a serialized job to read back the same.
     */
    public static String urlEncode(String x)
    {
        return UrlEncoder.encode(x);
    }

    public static String urlDecode(String x)
    {
        return UrlEncoder.decode(x);
    }
}
