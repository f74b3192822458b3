/*
 * A NonFatalExpt whose getExpectedChar pulls a quoted value out of an
 * authorization-header-malformed message and caches it.
 */
package com.ixdaria.afc.cloud;

public class MalformedAuthHeaderExpt extends NonFatalExpt
{
    private String expectedChar = null;

    public MalformedAuthHeaderExpt(String message)
    {
        super(message);
    }

    /**
     * Extracts the quoted value after " expecting " in the third ';'-separated part of the message.
     */
    public String getExpectedChar()
    {
        // The result is cached only when it is found; if the message does not match, expectedChar
        // stays null and the message is parsed again on the next call.
        if (this.expectedChar == null)
        {
            String message = this.getMessage();
            if (message.startsWith(IConstant$S3AWS4Errors.AuthorizationHeaderMalformed.getMessage()))
            {
                String[] all = message.split(";");
                if (all.length >= 3)
                {
                    if (all[2].startsWith(" expecting '") && all[2].endsWith("'"))
                    {
                        String fetchPattern = all[2];
                        int index = fetchPattern.indexOf("'");
                        int indexEnd = fetchPattern.indexOf("'", index + 1);
                        // Example: a third part of " expecting 'abc'" gives index 11 and indexEnd
                        // 15, so substring(12, 15) returns "abc".
                        this.expectedChar = fetchPattern.substring(index + 1, indexEnd);
                    }
                }
            }
        }
        return this.expectedChar;
    }
}
