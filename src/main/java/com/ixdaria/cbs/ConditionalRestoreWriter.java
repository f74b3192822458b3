package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.obx.core.restore.file.MergeRestoreTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestorer;

import java.io.File;
import java.util.ArrayList;

/**
 * A delta merge task that applies the original last-modified time only for raw restores.
 */
public class ConditionalRestoreWriter extends MergeRestoreTask
{
	public ConditionalRestoreWriter(RestoreContext option, FileRestorer writer, 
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
        if (restoreContext.isLocalRestore())
        {
            // If raw restored, do original last modified time apply
            super.applyLastModified();
        }
    }    
}
