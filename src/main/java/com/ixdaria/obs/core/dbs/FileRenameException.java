/*
 * Thrown when a file cannot be renamed; the request form looks up a message under the request for
 * the given key, with owner as its argument.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.http.HttpServletRequest;

public class FileRenameException extends RuntimeException
{
	public FileRenameException()
	{
		super("Unable to rename file");
	}

	public FileRenameException(HttpServletRequest request, String owner)
	{
		super(MessageLookup.lookup(request, "jsp.obs.api.error.UnableRemoveFolder", owner));
	}
}
