/*
 * Describes one delta file handed to DeltaFileMerger: its path, the original file size given to
 * its DeltaFileReader, and either a File or an already open AbstractRandomAccessFile; the merger
 * opens the File only when getInputStram returns null.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.io.AbstractRandomAccessFile;

import java.io.File;

public class DeltaFileSource
{
	private String path; // path of the delta file
	private long originalSize;

	private AbstractRandomAccessFile inputStream = null;
	private File file = null;

	/**
	 * No stream is set here, so the merger opens file itself.
	 */
	public DeltaFileSource(File file, long originalSize)
	{
		this.path = file.getAbsolutePath();
		this.originalSize = originalSize;

		this.file = file;
	}

	public DeltaFileSource(String path, AbstractRandomAccessFile inputStream, long originalSize)
	{
		this.path = path;
		this.inputStream = inputStream;
		this.originalSize = originalSize;
	}

	public File getFile()
	{
		return file;
	}

	public String getPath()
	{
		return path;
	}

	public long getOriginalFileSize()
	{
		return originalSize;
	}

	public AbstractRandomAccessFile getInputStram()
	{
		return this.inputStream;
	}
}
