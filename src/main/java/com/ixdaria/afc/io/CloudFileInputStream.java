package com.ixdaria.afc.io;

import com.ixdaria.afc.cloud.CloudOptions;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * An input stream on a local file that the local replication reads while the file may change
 * (written for this build, in no file; from its caller 008 afc.cloud.local.ReplicateConfig and the
 * flattened 003 twin PhysicalFileInputStream). The config keeps the open streams by path; when the
 * replicable manager is about to change or delete such a file, {@link #copyFile} moves the file
 * aside to a sequence file (003: rename), so the stream keeps reading the content it opened and
 * the live path is free; the manager then records the moved copy in the snapshot view.
 */
public class CloudFileInputStream extends FilterInputStream
{
	private final String path;
	private final CloudOptions options;

	public CloudFileInputStream(InputStream in, String path, CloudOptions options)
	{
		super(in);
		this.path = path;
		this.options = options;
	}

	/** The path of the file the stream was opened on. */
	public String getPath()
	{
		return path;
	}

	/** The options of the manager the stream was opened for. */
	public CloudOptions getOptions()
	{
		return options;
	}

	/**
	 * Moves the open file from sFromPath to sToPath (creating the parent folder), leaving this
	 * stream reading it. Fails with an IOException when the file cannot be moved.
	 */
	public void copyFile(String sFromPath, String sToPath) throws IOException
	{
		File to = new File(sToPath);
		File parent = to.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory())
			throw new IOException("[CloudFileInputStream.copyFile] Failed to create folder '" + parent + "'");
		Files.move(new File(sFromPath).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
