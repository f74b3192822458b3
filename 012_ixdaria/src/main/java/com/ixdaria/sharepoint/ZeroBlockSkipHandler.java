package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessOutput;
import java.io.IOException;

/**
 * On each received chunk event, this listener skips the zero block in the
 * output.
 *
 */
class ZeroBlockSkipHandler extends EventListenerAdapter {
	final RandomAccessOutput outputStream;

	final BlockTracker zeroBlockTracker;

	final FileRestoreTask restoreTask;

	/**
	 * Creates a new instance with the specified output stream.
	 */
	ZeroBlockSkipHandler(FileRestoreTask restore_, RandomAccessOutput outputStream_, BlockTracker tracker_)
	{
		restoreTask = restore_;
		outputStream = outputStream_;
		zeroBlockTracker = tracker_;
	} // end constructor

	/**
	 * Handles the given event.
	 */
	@Override
	public void onEvent(BackupEvent event_)
	{
		Object source = event_.getSource();
		if (source instanceof ChunkEvent)
		{
			ChunkEvent ce = (ChunkEvent) source;
			try
			{
				// Move past the zero block in the output
				outputStream.seek(ce.getOffset() + ce.getLength());
				zeroBlockTracker.record(ce.getLength(), 0L);
			}
			catch (Throwable t)
			{
				if (restoreTask.fault == null)
				{
					// Save the first fault to be checked later
					if (t instanceof IOException)
					{
						restoreTask.fault = (IOException) t;
					} // end if(t instanceof IOException)
					else
					{
						restoreTask.fault = new IOException(
								"Failed to skip zero block at " + ce.getOffset() + " for " + ce.getLength(), t);
					} // end else
				}

				restoreTask.manager.logger.warn("Failed to skip zero block at " + ce.getOffset() + " for "
						+ ce.getLength() + ". Reason=" + t.getMessage());
			} // end try-catch
		} // end if(source instanceof ChunkEvent)
	} // end method public void onEvent(BackupEvent event_)
} // end class ZeroBlockSkipHandler
