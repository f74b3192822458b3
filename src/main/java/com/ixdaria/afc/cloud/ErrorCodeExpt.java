/*
 * Built only by the implicit constructor, so FatalExpt's default message applies.
 */
package com.ixdaria.afc.cloud;

public class ErrorCodeExpt extends FatalExpt
{
    private int errorCode;

    public int getErrorCode()
    {
        return this.errorCode;
    }
}
