/*
 * Tar extractor that reports progress through a TarProgressListener, which reaches the restore
 * context's progress monitor through the owner field.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.InputStream;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class TarExtractionStream extends TarExtractor
{
	
	final RestoreContext owner;
	private TarExtractListener listener;

	public TarExtractionStream(InputStream inStream, File outDir, com.ixdaria.afc.io.ExtractOption opts, RestoreContext owner)
	{
		super(inStream, outDir, new TarExtractConfig());
		listener = new TarProgressListener(this);
		this.owner = owner;
	}

	@Override
	protected void onStart()
	{
		// The listener is attached on start and detached on stop, and only when a notifier exists.
		if(notifier != null)
			notifier.addListener(listener);
	}

	@Override
	protected void onStop()
	{
		if(notifier != null)
			notifier.removeListener(listener);
	}
}
