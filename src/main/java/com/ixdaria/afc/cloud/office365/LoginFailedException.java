package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.exchange.LoginResult;

/**
 * The login to Microsoft 365 failed. A sibling of the Mfa and Authentication failures
 * (BackupSetHandler tells them apart by type and reads getLoginResult), so it is an
 * Office365ConnectionException; the credentials it happened with are kept.
 */
public class LoginFailedException extends Office365ConnectionException
{
    private final AppCredentials credentials;

    public LoginFailedException(AppCredentials credential, Throwable cause)
    {
        // The same fixed message is used for every cause; no login result is known.
        super("[Office365Exception.LoginFailedExpt] Failed to login to cloud service with the credentials provided. Please check whether the E-mail is the primary SMTP address.",
                null, cause);
        this.credentials = credential;
    }

    public AppCredentials getCredentials()
    {
        return credentials;
    }
}
