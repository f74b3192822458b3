/*
 * Writes delta units to a delta file. With writeIndex off, every unit goes to the superclass
 * emitUnit. With it on, the open unit creates the delta file writer and a DeltaIndexWriter. Each
 * later unit is then written here, with an index entry for every unit that is not an in-place
 * reuse, and the close unit finishes both files. deltaBytes tracks the bytes of units written in
 * this mode and feeds the append-unit index entries.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.ChecksumPair;
import com.ixdaria.afc.delta.DeltaAppendUnit;
import com.ixdaria.afc.delta.DeltaCloseUnit;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaEvent;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaFileGenerator;
import com.ixdaria.afc.delta.DeltaFileWriter;
import com.ixdaria.afc.delta.DeltaOpenUnit;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.delta.DeltaUseUnit;
import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;

/**
 * DiskDeltaFileGenerator is to generate DeltaUnits and write it to a file
 **/
public class DiskDeltaFileGenerator extends DeltaFileGenerator
{
	/**
	 * Orders ChecksumPair objects by ascending offset; null arguments or objects of other types
	 * raise IllegalArgumentException instead of being ordered.
	 */
	private static final Comparator offsetComparator = new Comparator()
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			if (o1 == null)
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o1 cannot be NULL.");

			if (o2 == null)
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o2 cannot be NULL.");

			if (!(o1 instanceof ChecksumPair))
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o1 is not an instance of ChecksumPair.");

			if (!(o2 instanceof ChecksumPair))
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o2 is not an instance of ChecksumPair.");

			long offset1 = ((ChecksumPair) o1).getOffset();
			long offset2 = ((ChecksumPair) o2).getOffset();
			if (offset1 == offset2)
			{
				return 0;
			}
			else if (offset1 > offset2)
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}
	};
	
	protected DeltaIndexWriter indexWriter;
	
	private long deltaBytes = 0;
	
	private boolean writeIndex = false;

	/**
	 * pWriteIndex chooses between the superclass writing path and the indexed one in emitUnit.
	 */
	public DiskDeltaFileGenerator(DeltaConfig pDeltaConfig, DeltaEvent pDeltaEvent, String pDisplayPath, long pFileSize, String pFilePath, File pDataMapFile, InputStream pInFile, int pReadSize, long pResetIndexes, boolean pFiledataFingerprintEnabled, boolean pWriteIndex) throws IOException
	{
		super(pDeltaConfig, pDeltaEvent, pDisplayPath, pFileSize, pFilePath, pDataMapFile, pInFile, pReadSize, pResetIndexes, pFiledataFingerprintEnabled);
		this.writeIndex = pWriteIndex;
	}
	
	public DiskDeltaFileGenerator(DeltaConfig pDeltaConfig, DeltaEvent pDeltaEvent, String pDisplayPath, long pFileSize, String pFilePath, File pDataMapFile, InputStream pInFileNew, InputStream pInFileOld, int pReadSize, long pResetIndexes, boolean pSourceFileSetFingerprintEnabled, boolean pWriteIndex) throws IOException
	{
		super(pDeltaConfig, pDeltaEvent, pDisplayPath, pFileSize, pFilePath, pDataMapFile, pInFileNew, pInFileOld, pReadSize, pResetIndexes, pSourceFileSetFingerprintEnabled);
		this.writeIndex = pWriteIndex;
	}

	@Override
	public void emitUnit(DeltaConfig pDeltaConfig, DeltaUnit pDeltaUnit) throws DeltaException
	{
		if (!writeIndex)
		{
			super.emitUnit(pDeltaConfig, pDeltaUnit);
			return;
		}
		
		try
		{
			// In index mode the open unit must come first, since it creates the writers that every
			// later branch uses; missing parent directories are created.
			if (pDeltaUnit instanceof DeltaOpenUnit
				&& deltaFile != null)
			{
				File parentDir = deltaFile.getParentFile();
				if (parentDir != null && !parentDir.exists())
				{
					parentDir.mkdirs();
				}
				
				BufferedRandomAccessFile deltaRAF = BufferedRandomAccessFile.open(deltaFile.getPath(), 167772160, true, BufferedRandomAccessFile.DEFAULT_MODE, 0L, true, true);
				
				deltaWriter = new DeltaFileWriter(deltaRAF);
				
				// The index file is named from the delta file path and takes the config chunk size
				// as its second argument; its header is written before any record.
				indexWriter = new DeltaIndexWriter(deltaFile.getPath(), pDeltaConfig.getChunkSize());
				indexWriter.open();
				indexWriter.writeHeader();
				
				pDeltaUnit.writeTo(deltaWriter);
				
				deltaBytes += pDeltaUnit.getSize();
			}
			else if (pDeltaUnit instanceof DeltaCloseUnit)
			{
				// The close unit is written before the delta writer closes, and the index footer
				// before the index stream closes.
				pDeltaUnit.writeTo(deltaWriter);
				
				deltaWriter.close();
				
				indexWriter.writeFooter();
				indexWriter.close();
				
				this.deltaBytes += pDeltaUnit.getSize();
			}
			else
			{
				pDeltaUnit.writeTo(deltaWriter);

				// A use unit whose source offset equals its offset gets no index record; it is
				// only counted.
				if (pDeltaUnit instanceof DeltaUseUnit
					&& pDeltaUnit.getSourceOffset() == pDeltaUnit.getOffset())
				{
					deltaBytes += pDeltaUnit.getSize();
				}
				else
				{
					long offset = 0;
					long length = 0;
					
					if (pDeltaUnit instanceof DeltaAppendUnit)
					{
						// an append unit's record points at the current delta size plus 1 + 8 + 8 bytes
						offset = pDeltaUnit.getOffset();
						length = this.deltaBytes + 1 + 8 + 8;
					}
					else
					{
						// For other units, the record's length field holds the unit's source
						// offset.
						offset = pDeltaUnit.getOffset();
						length = pDeltaUnit.getSourceOffset();
					}
					indexWriter.writeRecord(pDeltaUnit.getIndex(), offset, length, pDeltaUnit.getChecksum());
					
					deltaBytes += pDeltaUnit.getSize();
				}
			}
		}
		catch (Throwable t)
		{
			// Every failure, including I/O, is reported as a DeltaException. The message and the
			// cause are both kept.
			closeWriters();
			DeltaException deltaException = new DeltaException("[DeltaFileGenerator.emitUnit] " + t.getMessage());
			deltaException.initCause(t);
			throw deltaException;
		}
	}

	/**
	 * Closes both writers and ignores their failures, so the error that emitUnit reports is the
	 * one originally thrown.
	 */
	private void closeWriters()
	{
		try
		{
			if (deltaWriter != null)
				deltaWriter.close();
		}
		catch (Throwable ignored)
		{
		}
		try
		{
			if (indexWriter != null)
				indexWriter.close();
		}
		catch (Throwable ignored)
		{
		}
	}
}
