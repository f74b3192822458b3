package com.ixdaria.afc.delta;

/**
 * The file read for a delta did not end at the size recorded for it (it changed while being
 * read), or the internal.afc.delta.throwEOFSizeIncorrectExpt test switch stopped it early
 * (DeltaBuilder.processInFile, 007 afc.microsoft.DeltaFileGenerator). Written for this build: no
 * file holds it (the 006 cbs.DeltaBuilder throws DeltaSizeException, also in no file, at the same
 * places); a DeltaException as the methods that throw it declare.
 */
public class FileSizeMismatchException extends DeltaException
{
	private final long expectedSize;

	private final long actualSize;

	public FileSizeMismatchException(long expectedSize, long actualSize)
	{
		super("File size mismatch, expected " + expectedSize + " bytes, read " + actualSize + " bytes");
		this.expectedSize = expectedSize;
		this.actualSize = actualSize;
	}

	public long getExpectedSize()
	{
		return expectedSize;
	}

	public long getActualSize()
	{
		return actualSize;
	}
}
