/*
 * Checks files during a transfer scan and collects the entries that ChecksumWriter parses and the
 * mirror filter accepts into a map keyed by entry key. It also notes whether any file was added or
 * updated; reset clears both.
 */
package com.ixdaria.sharepoint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.ixdaria.aua.CloudManager;

public class TransferFileAnalyser extends TransferFileController
{
	private boolean hasChanges = false;
	private Map pendingTransfers = new ConcurrentHashMap();

	public TransferFileAnalyser(String name)
	{
		super(name);
	}

	@Override
	protected String getName() {
		return "CloudManager.TransferFileAnalyser";
	}

	@Override
	public void reset()
	{
		super.reset();
		hasChanges = false;
		pendingTransfers.clear();
	}

	@Override
	protected boolean checkTransfer(CloudManager cloudManager, String path, FileAttribute file, MirrorConfig mirror)
	{
		if (!file.getType().isFileBased()) {
			return true;
        }
		// Non-file types return true early; otherwise this returns false whenever an entry parses,
		// even if the filter then rejects it, and an entry with an existing key replaces the
		// earlier one.
		ParsedTransfer update = ChecksumWriter.parseEntry(cloudManager, path, file);
		if (update != null) {
			java.lang.String originalPath = update.sourcePath;
			originalPath = cloudManager.resolveDestination(path, originalPath);
			// check filter
			if (mirror.accepts(originalPath, false)) {
				pendingTransfers.put(update.key, update);
			}
		}
		return update == null;
	}

	protected void onFileAdded(String path, FileAttribute cloudfile) {
		hasChanges = true;
	}

	protected void onFileUpdated(String path, FileAttribute cloudfile) {
		hasChanges = true;
	}

	protected void onPathFinished(String path) {}
}
