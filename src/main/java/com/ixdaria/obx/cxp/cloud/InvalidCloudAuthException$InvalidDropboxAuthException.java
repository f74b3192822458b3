// Written for this build: the invalid-authorization error of a Dropbox destination (007 EditDestinationBean$DropboxBean),
// with the message of the built DropboxAuthOutdatedException (its v9 counterpart, key DROPBOX_AUTH_OUTDATED).
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.sharepoint.ObxResources;

import java.util.Locale;

public class InvalidCloudAuthException$InvalidDropboxAuthException extends InvalidCloudAuthException
{
	private static final long serialVersionUID = 1L;

	private InvalidCloudAuthException$InvalidDropboxAuthException(String message)
	{
		super(message);
	}

	public static InvalidCloudAuthException$InvalidDropboxAuthException create(Locale locale)
	{
		return new InvalidCloudAuthException$InvalidDropboxAuthException(ObxResources.resources.getMessage("DROPBOX_AUTH_OUTDATED", locale));
	}
}
