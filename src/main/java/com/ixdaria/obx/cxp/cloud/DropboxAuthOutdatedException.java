/*
 * Builds a cloud-storage exception whose message is the localized "DROPBOX_AUTH_OUTDATED" resource
 * text; the private constructor leaves the factory method as the only way to create one.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.sharepoint.ObxResources;

import java.util.Locale;

public class DropboxAuthOutdatedException extends CloudStorageException
{
	private DropboxAuthOutdatedException(String message)
	{
		super(message);
	}
	
	public static DropboxAuthOutdatedException createOutdatedAuthException(Locale locale)
	{
		return new DropboxAuthOutdatedException(ObxResources.resources.getMessage("DROPBOX_AUTH_OUTDATED", locale));
	}
}
