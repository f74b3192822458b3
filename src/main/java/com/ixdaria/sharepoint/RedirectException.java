/*
 * An IOException holding the redirect target URL, with the message "Redirect to " followed by that
 * URL.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class RedirectException extends IOException {

    private String redirectUrl = "";

    public RedirectException(String redirectUrl) 
    {
        super("Redirect to " + redirectUrl);
		this.redirectUrl = redirectUrl;
    }

}
