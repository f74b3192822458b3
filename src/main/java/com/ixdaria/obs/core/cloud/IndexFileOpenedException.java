/*
 * Signals that a restore index is held by another session; the message is looked up for the
 * request, or is fixed English text when there is no request.
 */
package com.ixdaria.obs.core.cloud;

import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.http.HttpServletRequest;

public class IndexFileOpenedException extends Exception
{
	public IndexFileOpenedException(HttpServletRequest request)
	{
		super(request != null? MessageLookup.lookup(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedErrorMsg") : "Cannot proceed with this operation. The index file is opened in another session.");
	}
}
