/*
 * Restore task that writes straight into the stream its handler supplies and needs no preparation
 * step.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class NixBareMetalRestoreTask extends RestoreFileTask
{
	public NixBareMetalRestoreTask(RestoreContext zParent, RestoreFile zRestoreFile, RestoreFileHandler zHandler, File zTargetRoot, File zDbRoot, String zTime, boolean zVerifyMode)
    {
        super(zParent, zRestoreFile, zHandler, zTargetRoot, zDbRoot, zTime, zVerifyMode);
    }
	
	protected void prepare()
    {

    }

	protected OutputStream openOutputStream() throws IOException
    {
		// The stream comes from the handler, such as the provider of a NixBareMetalRestoreFile,
		// and an IOException passes through unwrapped.
		return handler.getRestoreOutputStream();
    }

	protected boolean isDirectOutput()
    {
        // True marks output as going directly to that stream.
        return true;
    }
}
