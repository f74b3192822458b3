// Written for this build (in no file): the checked exception the v10 restore and backup steps throw when the user stops the job
// (every caller builds it from the localized "USER_INTERRUPTED" message: 007 FileRestorer, DocumentRestorer, CloudRestoreFile,
// obx.core.backup.file.RequestGenerator.parseMove, ...) and callers catch to end the step quietly.
package com.ixdaria.cbs;

@SuppressWarnings("serial")
public class RestoreInterruptedException extends Exception
{
	public RestoreInterruptedException(String message)
	{
		super(message);
	}
}
