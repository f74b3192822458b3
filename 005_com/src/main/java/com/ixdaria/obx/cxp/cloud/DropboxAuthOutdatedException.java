/*
 * Exception whose message is read from the cloud message bundle under a fixed key in the given
 * locale, built only through forLocale.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.cloud.CloudMessages;

import java.util.Locale;

public class DropboxAuthOutdatedException extends AbstractCloudException
{
    private DropboxAuthOutdatedException(String msg)
    {
        super(msg);
    }

    public static DropboxAuthOutdatedException forLocale(Locale l)
    {
        return new DropboxAuthOutdatedException(CloudMessages.BUNDLE.getMessage("DROPBOX_AUTH_OUTDATED", l));
    }
}
