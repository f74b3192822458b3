// Receiver of the file I/O monitoring events of LocalRandomAccessStream: written for this build, in no file (isEventEnabled/dispatch from its caller; the 007 twin passes its FileRestoreSession, whose dispatch(Object) hands the event to the restore logger; flattened twin DirtyFileStream's journal isLoggingEnabled/record).
package com.ixdaria.obx.core.restore.file.ifdv3;

public interface EventDispatcher
{
	/**
	 * True when file open/close, access, seek and resize events are to be built and sent.
	 */
	public boolean isEventEnabled();

	public void dispatch(Object event);
}
