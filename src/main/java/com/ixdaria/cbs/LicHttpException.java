package com.ixdaria.cbs;

public class LicHttpException extends SdException
{
    /**
     * detail stays "" and statusCode stays -1 unless given, so -1 means no status was supplied.
     */
    private String detail = "";

    private int statusCode = -1;

    /**
     * Constructs an <code>LicHttpException</code> with the general reason.
     *
     */
    public LicHttpException()
    {
        super("[SdException.LicHttpExpt] E420 - License Server Error. ");
    }

    /**
     * Constructs an <code>LicHttpException</code> with the status code.
     *
     * @param statusCode - the status code
     */
    public LicHttpException(int statusCode)
    {
        super("[SdException.LicHttpExpt] E420 - License Server Error. HTTP Status-Code " + statusCode);
        this.statusCode = statusCode;
    }

    /**
     * Constructs an <code>LicHttpException</code> with the status code and a detail message.
     *
     * @param statusCode - the status code
     * @param detail - the detail message
     */
    public LicHttpException(int statusCode, String detail)
    {
        // Example: status 503 with detail "busy" ends the message with "HTTP Status-Code 503:
        // busy.".
        super("[SdException.LicHttpExpt] E420 - License Server Error. HTTP Status-Code " + statusCode
              + ": "
              + detail
              + ".");
        this.statusCode = statusCode;
        this.detail = detail;
    }
}
