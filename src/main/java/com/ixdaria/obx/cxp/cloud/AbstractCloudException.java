/*
 * Base for cloud exceptions built from a message, whose toString gives the simple class name plus
 * ": message" when a localized message exists.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudException;

public abstract class AbstractCloudException extends CloudException
{
    public AbstractCloudException(String aMsg)
    {
        super(aMsg);
    }

    public String toString()
    {
        String cn = getClass().getSimpleName();
        String msg = getLocalizedMessage();

        return msg == null ? cn : cn + ": " + msg;
    }
}
