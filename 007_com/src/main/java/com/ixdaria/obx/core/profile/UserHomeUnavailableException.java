/*
 * Login failure signalling that the user home is unavailable, with a message localized for the
 * command's locale or supplied directly.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

public class UserHomeUnavailableException extends LoginException
{

    public UserHomeUnavailableException(AbstractCommandInfo command)
    {
        this(ObxMessages.MessageBundle.getMessage("USER_HOME_UNAVAILABLE",
            command.getLocale()));
    }
    
    public UserHomeUnavailableException(String message)
    {
        super(message);
    }
}
