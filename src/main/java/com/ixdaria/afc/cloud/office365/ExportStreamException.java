// Written for this build: the failure of an Exchange item export stream (its callers wrap the cause of a failed pre-read or pipe write); members taken from its callers.
package com.ixdaria.afc.cloud.office365;

import java.io.IOException;

public class ExportStreamException extends IOException
{
	public ExportStreamException(Throwable cause)
	{
		super(cause);
	}
}
