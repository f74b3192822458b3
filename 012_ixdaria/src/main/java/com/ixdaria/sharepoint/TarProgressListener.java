/*
 * Turns tar entry events into progress-monitor logging and percentage updates, remembering the
 * current entry's name and full length between events.
 */
package com.ixdaria.sharepoint;

class TarProgressListener extends TarExtractListener
{

	private String currentName;
	private long totalSize;
	final TarExtractionStream stream;

	TarProgressListener(TarExtractionStream tarExtractionStream)
	{
		super();
		stream = tarExtractionStream;
		currentName = "";
		totalSize = 0L;
	}

	@Override
	public void onEntryStart(TarEntryEvent arg)
	{
		currentName = arg.getName();
		totalSize = arg.getLength();
		stream.owner.progressMonitor.log(Messages.resource.getMessage("RESTORE_MGR_DOWNLOADING", new Object[] { currentName, Long.valueOf(totalSize) }));
		stream.owner.progressMonitor.update(Messages.resource.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", new Object[] {Messages.resource.getMessage("BS_RESTORE_FILE")}), currentName, 0);
		
	}

	@Override
	public void onEntryProgress(TarEntryEvent arg)
	{
		long processedSize = arg.getLength();
		// The percentage multiplies before dividing, in long arithmetic: 512 of 2048 bytes gives
		// 51200 / 2048 = 25, where dividing first would give 0.
		stream.owner.progressMonitor.update(Messages.resource.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", new Object[] {Messages.resource.getMessage("BS_RESTORE_FILE")}), currentName, (int)((processedSize * 100L) / totalSize));
	}

	@Override
	public void onEntryEnd(TarEntryEvent arg)
	{
		// Marks the entry remembered at start as complete.
		stream.owner.progressMonitor.complete(currentName);
	}
}
