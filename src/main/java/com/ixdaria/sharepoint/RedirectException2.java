/*
 * Service exception signalling a redirect, always carrying the message "Redirected".
 */
package com.ixdaria.sharepoint;

public class RedirectException2 extends ServiceException2
{
    public RedirectException2()
    {
        super("Redirected");
    }
}
