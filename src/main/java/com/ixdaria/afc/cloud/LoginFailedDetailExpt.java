/*
 * Stores detail apart from the message, which stays LoginFailedExpt's fixed login-failure text
 * whatever detail holds.
 */
package com.ixdaria.afc.cloud;

public class LoginFailedDetailExpt extends LoginFailedExpt
{
    private String detail;

    public LoginFailedDetailExpt(IAccessInfo accessInfo, String detail)
    {
        this(accessInfo, detail, null);
    }

    public LoginFailedDetailExpt(IAccessInfo accessInfo, String detail, Throwable e)
    {
        super(accessInfo, e);
        this.detail = detail;
    }
}
