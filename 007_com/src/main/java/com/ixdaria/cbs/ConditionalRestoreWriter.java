package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.obx.core.restore.file.DeltaMergeTask;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;

import java.io.File;
import java.util.ArrayList;

/**
 * A delta merge task that applies the original last-modified time only for raw restores.
 */
public class ConditionalRestoreWriter extends DeltaMergeTask
{
	public ConditionalRestoreWriter(FileRestoreOption option, RestoreFileSet writer, 
			ArrayList<DeltaFileSource> deltaSources, File outputFile,
			String deltaHash) 
	{
		super(option, writer, deltaSources, outputFile, deltaHash);
	}

    /**
     * Applies the last modified time only when the files are raw restored.
     */
    @Override
    protected void applyLastModified()
    {
        // For any other restore, the parent's last-modified step is skipped entirely.
        if (context.isRawRestore())
        {
            // If raw restored, do original last modified time apply
            super.applyLastModified();
        }
    }    
}
