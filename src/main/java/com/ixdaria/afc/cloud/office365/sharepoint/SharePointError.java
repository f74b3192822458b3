// Written for this build, in no file: the error recorded for a SharePoint path (008 SharePointElementManager.putError keeps
// one per path, getError hands it back).
package com.ixdaria.afc.cloud.office365.sharepoint;

import java.io.Serializable;

/**
 * The failure met on a SharePoint path.
 */
public class SharePointError implements Serializable
{
	private final Throwable cause;

	public SharePointError(Throwable cause)
	{
		this.cause = cause;
	}

	public Throwable getCause()
	{
		return cause;
	}
}
