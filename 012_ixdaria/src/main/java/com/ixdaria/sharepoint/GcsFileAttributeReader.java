/*
 * Looks up one object's attributes in the configured bucket: getFileAttribute reads the bucket
 * name from the service settings, optionally prints it with the path, and returns the service's
 * attribute lookup for that pair.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

public class GcsFileAttributeReader implements CloudConstants
{
	private GcsManager service;

	public GcsFileAttributeReader(GcsManager service)
	{
		this.service = service;
	}

	public GcsFileAttribute getFileAttribute(String sPath) throws BackupException2
	{
		final String METHOD_NAME = "[GCSCloudService.getFileAttribute] ";
		final String sBucketName = this.service.getSettings().getBucketName();

		// Tracing goes to standard output only when the debug flag is set.
		if (debug) {
			final String TEMPLATE = METHOD_NAME + "Getting file attributes for sPath={0} sBucketName={1}";
			String sMessage = MessageFormat.format(TEMPLATE, sPath, sBucketName);

			System.out.println(sMessage);
		}

		return this.service.getAttribute(sBucketName, sPath);
	}

}
