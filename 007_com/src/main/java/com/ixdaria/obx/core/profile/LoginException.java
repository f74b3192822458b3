/*
 * Checked exception for login failures; the command constructor uses the localized
 * unspecified-error message for the command's locale.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

public class LoginException extends Exception
{

    public LoginException(AbstractCommandInfo command)
    {
        super(ObxMessages.MessageBundle.getMessage(
            "LOGIN_ERROR_UNSPECIFIED_EXCEPTION", command.getLocale()));
    }
    
    public LoginException(String message)
    {
        super(message);
    }

}
