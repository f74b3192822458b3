// Staging names by sequence number (RestoreSubCmd's TempSeqFilename.getInstance()): written for this build, in
// no file; the plainest form: "<name>.<n>.tmp" beside the target, n counting up from 0 per run.
package com.ixdaria.cbs;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class TempSeqFilename implements StagingFileNamingIF
{
	private static final TempSeqFilename instance = new TempSeqFilename();

	private final AtomicLong seq = new AtomicLong();

	private TempSeqFilename()
	{
	}

	public static TempSeqFilename getInstance()
	{
		return instance;
	}

	@Override
	public File getStagingFile(File target)
	{
		return new File(target.getParentFile(), target.getName() + "." + seq.getAndIncrement() + ".tmp");
	}
}
