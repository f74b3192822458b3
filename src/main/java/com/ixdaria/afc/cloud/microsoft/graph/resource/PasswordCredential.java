/*
 * Serializable credential record whose start and end dates are kept as Date values and exposed as
 * text. The text uses a fixed pattern with second precision, read in UTC. One static formatter
 * serves both date getters and the static getDateTime parser, so a string from a getter parses
 * back to the same second.
 */
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PasswordCredential implements Serializable {

    /**
     * The pattern has no zone suffix and no fraction, so formatting drops milliseconds. For
     * example, a Date 1500 ms past a whole second formats the same as one 1000 ms past it.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    private String id;

    private String displayName;

    private Date endDateTime;

    private String hint;

    private String keyId;

    private Date startDateTime;

    private String secretText;

    static {
        // Runs at class initialization after the formatter is created, so every format and parse
        // uses UTC instead of the JVM's default zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public String getId()
    {
        return id;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Unset dates come back as null rather than a formatted string.
     */
    public String getEndDateTime()
    {
        return endDateTime != null ? dateFormat.format(endDateTime) : null;
    }

    public void setEndDateTime(Date endDateTime)
    {
        this.endDateTime = endDateTime;
    }

    public String getHint()
    {
        return hint;
    }

    public String getKeyId()
    {
        return keyId;
    }

    public String getStartDateTime()
    {
        return startDateTime != null ? dateFormat.format(startDateTime) : null;
    }

    public String getSecretText()
    {
        return secretText;
    }

    public void setSecretText(String secretText)
    {
        this.secretText = secretText;
    }

    /**
     * Null input gives null. Text that does not begin with the pattern throws ParseException.
     */
    public static Date getDateTime(String dateStr) throws ParseException
    {
        return dateStr != null ? dateFormat.parse(dateStr) : null;
    }

    @Override
    public String toString()
    {
        // Lists all seven getters on one labelled line, with dates in their formatted form and
        // unset values printed as null.
        String text = //
                "REQUIRED RESOURCE ID: " + getId() + //
                        ", DISPLAY NAME: " + getDisplayName() + //
                        ", END DATE TIME: " + getEndDateTime() + //
                        ", HINT: " + getHint() + //
                        ", KEY ID: " + getKeyId() + //
                        ", START DATE TIME: " + getStartDateTime() + //
                        ", SECRET TEXT: " + getSecretText();

        return text;
    }
}
