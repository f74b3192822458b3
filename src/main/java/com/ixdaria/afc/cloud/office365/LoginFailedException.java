package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.AppCredentials;

public class LoginFailedException extends Office365CredentialException
{
    public LoginFailedException(AppCredentials credential, Throwable cause)
    {
        // The same fixed message is used for every cause, and the third base argument is always
        // null.
        super("[Office365Exception.LoginFailedExpt] Failed to login to cloud service with the credentials provided. Please check whether the E-mail is the primary SMTP address.",
                credential, null, cause);
    }
}
