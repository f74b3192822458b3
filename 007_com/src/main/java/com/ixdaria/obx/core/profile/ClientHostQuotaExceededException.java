/*
 * Login failure raised when the client host quota is exceeded, carrying either a message looked up
 * in the command's locale or a given text.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;

public class ClientHostQuotaExceededException extends LoginException
{
    public ClientHostQuotaExceededException(AbstractCommandInfo command)
    {
        this(ObxMessages.MessageBundle.getMessage(
                        "CLIENT_HOST_QUOTA_EXCEEDED",
                        command.getLocale()));
    }
    
    public ClientHostQuotaExceededException(String message)
    {
        super(message);
    }
    
}
