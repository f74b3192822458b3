/*
 * Loads a VHDX image's structures from a stream and maps virtual disk offsets to file offsets.
 * openDisk builds the object and runs loadDisk, which reads the 1 MB header region, checks the
 * signature, reads the active header's log, then a metadata region and a BAT region, trying the
 * first region-table copy and falling back to the second. parseMetadata fills metadataInfo, and
 * loadBatEntries uses it to build batEntries. convertToPhysical, getStructureRanges and the
 * getters rely on this loaded state, so they need loadDisk to have finished.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.util.ArrayUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.sharepoint.DebugMessages;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.UUID;

/**
 * AbstractDiskImage implementation for VHDX format.
 */
public class VhdxDisk extends AbstractDiskImage
{
	/**
	 * Evaluated once at class load: true when the system property equals "true" in any letter
	 * case, or when MSVMManager.debug is set.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.VHDX.debug")) || MSVMManager.debug;

	protected static String metadataRegionGuid = "2DC27766-F623-4200-9D64-115E9BFD4A08";

	protected static String batRegionGuid = "8B7CA206-4790-4B9A-B8FE-575F050F886E";

	/**
	 * Each of the five parts of the header region is parsed from a slice of this size, and
	 * FileIdentifier and VhdxHeader pad their parse up to it.
	 */
	protected static int sectionSize = 64 * 1024;

	/**
	 * loadDisk reads exactly this many bytes from offset 0, and HeaderSection.parseSections throws
	 * unless the buffer has this length; it is also the starting value of metadataEnd and the
	 * first structure range.
	 */
	protected static int regionSize = 1024 * 1024;

	public static int stateNotPresent = 0;

	public static int stateUndefined = 1;

	public static int stateZero = 2;

	public static int stateUnmapped = 3;

	/**
	 * statePresent and statePartial are the values shouldAddSectorExtent accepts;
	 * convertToPhysical switches on the same values as the literals 6 and 7.
	 */
	public static int statePresent = 6;

	public static int statePartial = 7;

	/**
	 * Orders BatEntry objects by ascending getOffset(); it throws a RuntimeException for null or
	 * non-BatEntry arguments.
	 */
	public static final Comparator batComparator = new BatEntryComparator();

	/**
	 * Create or open the VHDX disk.
	 * 
	 * @param pPath Path to the disk.
	 * @param pCPosMax the size of physical disk.
	 * @param pChangeTrackerStream SeekableStream to read data from earlier state.
	 * @param pDiskStream SeekableStream to read current data.
	 * @return a disk representation through AbstractDiskImage interface.
	 * @throws IOException if error occurred.
	 */
	public static AbstractDiskImage openDisk(String pPath, long pCPosMax, SeekableStream pChangeTrackerStream, SeekableStream pDiskStream) throws IOException
	{
		VhdxDisk aDisk = new VhdxDisk(pPath, pCPosMax, pChangeTrackerStream, pDiskStream);
		// Loading happens before the object is returned, because the BAT, block size and chunk
		// ratio it fills are needed by every mapping call.
		aDisk.loadDisk();
		return aDisk;
	}

	/**
	 * Private, so openDisk is the only way to get an instance, and every instance has gone through
	 * loadDisk.
	 */
	private VhdxDisk(String pPath, long pCPosMax, SeekableStream pChangeTrackerStream, SeekableStream pDiskStream)
	{
		super(pPath, pCPosMax, pChangeTrackerStream, pDiskStream);
	}

	public void loadDisk() throws IOException
	{
		diskStream.seek(0);
		headerBytes = new byte[regionSize];
		diskStream.read(headerBytes);
		// fromBytes throws IOException unless headerBytes is exactly regionSize long.
		headerSection = HeaderSection.fromBytes(headerBytes);
		if (!headerSection.fileIdentifier.signature.equalsIgnoreCase("vhdxfile"))
		{
			throw new IOException("Header corrupted");
		}

		// metadataEnd only grows when a structure starts at or after its current value. For
		// example, a log at offset 1048576 with length 1048576 moves it to 2097152, while a region
		// starting before the current end leaves it unchanged.
		metadataEnd = regionSize; // end of the header section
		long logOffset = headerSection.getLogOffset();
		int logLength = headerSection.getLogLength();
		// Checked before allocating logBytes, so a negative length or a range past the file fails
		// with a named IOException.
		checkRegion(logOffset, logLength, "log");
		logBytes = new byte[logLength];
		diskStream.seek(logOffset);
		diskStream.read(logBytes);
		metadataEnd = logOffset >= metadataEnd ? logOffset + logLength : metadataEnd;

		// Does nothing unless debug is on; it parses both metadata copies into separate objects,
		// so metadataInfo is not touched.
		logMetadata(headerSection, diskStream, "[VHDX.load][" + path + "]");
		// Index 0 uses the first region table and index 1 the second. A failure in the first copy
		// moves on to the second only when the entry is not marked required; a failure in the
		// second always throws.
		for (int aIdx = 0; aIdx < 2; aIdx++)
		{
			boolean bGetFirst = aIdx <= 0;
			RegionTableEntry aEntry = headerSection.getMetadataRegion(bGetFirst);
			try
			{
				long lRelativeMetadataOffset = aEntry.offset;
				int iMetadataLength = aEntry.length;
				checkRegion(lRelativeMetadataOffset, iMetadataLength, "metadata");

				metadataBytes = new byte[iMetadataLength];
				diskStream.seek(0);
				diskStream.seek(lRelativeMetadataOffset);
				diskStream.read(metadataBytes);
				// validate runs after the bytes are read, so a failed validation is handled by the
				// same fallback as a read error.
				aEntry.validate();
				// Fills the shared metadataInfo in place. If the first copy fails partway, the
				// fields it already set stay, and the second copy overwrites only the fields it
				// contains.
				parseMetadata(metadataBytes, metadataInfo);
				metadataEnd = lRelativeMetadataOffset >= metadataEnd ? lRelativeMetadataOffset + iMetadataLength : metadataEnd;

				// convertToPhysical returns null for any offset at or beyond this size.
				virtualSize = metadataInfo.getVirtualSize();

				if (debug)
				{
					System.out.println("[DEBUG][VHDX.load][" + path + "] bGetFirst" + bGetFirst + " entry=[" + aEntry.toString() + "] metadataInfo=[" + metadataInfo.toString() + "]");
				}

				break;
			}
			catch (Throwable th)
			{
				String sMessage = "Failed to load required meta entry. Reason=" + DebugMessages.getStackMessages(th, true);
				if (debug)
				{
					System.out.println(sMessage);
				}

				if (aEntry.isRequired() || !bGetFirst)
				{
					throw new IOException(sMessage, th);
				}

				continue;
			}
		}

		try
		{
			// number of bits of the block size
			blockSizeBits = ByteUtil.toBitSize(getBlockSize(), false);

			// The same first-then-second fallback as for metadata, with the same required-entry
			// rule.
			for (int aIdx = 0; aIdx < 2; aIdx++)
			{
				boolean bGetFirst = aIdx <= 0;
				RegionTableEntry aEntry = headerSection.getBatRegion(bGetFirst);
				try
				{
					long lRelativeBatOffset = aEntry.offset;
					int iBatLength = aEntry.length;
					checkRegion(lRelativeBatOffset, iBatLength, "BAT");
					batBytes = new byte[iBatLength];
					diskStream.seek(0);
					diskStream.seek(lRelativeBatOffset);
					diskStream.read(batBytes);
					aEntry.validate();
					loadBatEntries(batBytes);
					metadataEnd = lRelativeBatOffset >= metadataEnd ? lRelativeBatOffset + iBatLength : metadataEnd;
					break;
				}
				catch (Throwable th)
				{
					String sMessage = "Failed to load required BAT entry. Reason=" + DebugMessages.getStackMessages(th, true);
					if (debug)
					{
						System.out.println(sMessage);
					}

					if (aEntry.isRequired() || !bGetFirst)
					{
						throw new IOException(sMessage, th);
					}

					continue;
				}
			}

			if (batEntries == null)
			{
				throw new IOException("Failed to load BAT");
			}

			// The loaded status is set only after both the metadata and the BAT have been read.
			status = loadedStatus;
		}
		catch (Exception ex)
		{
			// Every exception in the BAT stage, including the IOExceptions thrown above, is
			// rethrown as a new IOException that carries only the message.
			throw new IOException(ex.getMessage());
		}
	}

	@Override
	public String getParentAbsolutePath()
	{
		return metadataInfo.parentAbsolutePath;
	}

	@Override
	public String getParentRelativePath()
	{
		return metadataInfo.parentRelativePath;
	}

	/**
	 * Debug-only dump of both metadata copies. Each copy is parsed into a fresh MetadataInfo, and
	 * errors are printed instead of thrown.
	 */
	private void logMetadata(HeaderSection pHeaderSection, SeekableStream pSeekableStream, String pLog)
	{
		if (pSeekableStream == null || pHeaderSection == null)
		{
			return;
		}

		if (!debug)
		{
			return;
		}

		ArrayList aList = new ArrayList();
		for (int i = 0; i < 2; i++)
		{
			boolean bGetFirst = i <= 0;
			try
			{
				MetadataInfo aMetadataInfo = new MetadataInfo();
				RegionTableEntry aEntry = pHeaderSection.getMetadataRegion(bGetFirst);
				if (aEntry != null)
				{
					long offset = aEntry.offset;
					int length = aEntry.length;
					checkRegion(offset, length, "metadata");
					byte[] b = new byte[length];

					pSeekableStream.seek(0);
					pSeekableStream.seek(offset);
					pSeekableStream.read(b);

					parseMetadata(b, aMetadataInfo);

					System.out.println(
							"[DEBUG] meta entry " + i + ": metadataInfo=" + aMetadataInfo);
					aList.add(aMetadataInfo);
				}
			}
			catch (Throwable e)
			{
				System.out.println("Cannot read meta entry " + i + ": " + e.getMessage());
			}
		}
	}

	/**
	 * Rejects a negative offset or length, and, only when physicalSize is above 0, a range ending
	 * past it. For example, with physicalSize 4194304, offset 3145728 and length 2097152 end at
	 * 5242880 and throw.
	 */
	private void checkRegion(long pOffset, long pLength, String pName) throws IOException
	{
		if (pOffset < 0 || pLength < 0 || (physicalSize > 0 && pOffset + pLength > physicalSize))
		{
			throw new IOException("Invalid " + pName + " region. Offset=" + pOffset + ", length=" + pLength);
		}
	}

	/**
	 * Reads the table header, then entryCount entries back to back. Each entry's data slice is
	 * copied out by its own offset and length and dispatched on its item id, and ids not listed
	 * here are stored as a plain MetaEntry. The map is keyed by item id, so a duplicate id
	 * replaces the earlier entry.
	 */
	public static void parseMetadata(byte[] pByteArray, MetadataInfo pMetadataInfo) throws UnsupportedEncodingException
	{
		MetadataTable metadataTabler = new MetadataTable();
		int posTmp = 0;
		posTmp = metadataTabler.parse(pByteArray, posTmp);

		for (int i = 0; i < metadataTabler.entryCount; i++)
		{
			MetadataTableEntry bmTableEntry = new MetadataTableEntry();
			posTmp = bmTableEntry.parse(pByteArray, posTmp);

			int startOffset = bmTableEntry.dataOffset;
			int dataLength = bmTableEntry.dataLength;
			// Written as startOffset > length - dataLength so that the check cannot overflow int.
			// With a 1048576-byte array, offset 1048560 and length 32 give 1048560 > 1048544, so
			// it throws.
			if (startOffset < 0 || dataLength < 0 || startOffset > pByteArray.length - dataLength)
			{
				throw new IndexOutOfBoundsException("Metadata entry out of range. Offset=" + startOffset + ", length=" + dataLength + ", metadata length=" + pByteArray.length);
			}
			byte[] tmpBuffer = new byte[dataLength];
			System.arraycopy(pByteArray, startOffset, tmpBuffer, 0, dataLength);
			if (bmTableEntry.getItemId().equalsIgnoreCase(MetadataTableEntry.fileParametersGuid))
			{
				FileParameters fileParameters = new FileParameters(tmpBuffer, startOffset);
				// In these subclasses getDataLength is the step that decodes the fields, so it
				// must run before the getters below read them.
				fileParameters.getDataLength();
				pMetadataInfo.blockSize = fileParameters.getBlockSize();
				pMetadataInfo.hasParent = fileParameters.hasParent();
				pMetadataInfo.entries.put(MetadataTableEntry.fileParametersGuid, fileParameters);
			}
			else if (bmTableEntry.getItemId().equalsIgnoreCase(MetadataTableEntry.virtualDiskSizeGuid))
			{
				VirtualDiskSize virtualDiskSize = new VirtualDiskSize(tmpBuffer, startOffset);
				virtualDiskSize.getDataLength();
				pMetadataInfo.virtualDiskSize = virtualDiskSize.getVirtualDiskSize();
				pMetadataInfo.entries.put(MetadataTableEntry.virtualDiskSizeGuid, virtualDiskSize);
			}
			else if (bmTableEntry.getItemId().equalsIgnoreCase(MetadataTableEntry.virtualDiskIdGuid))
			{
				VirtualDiskId virtualDiskId = new VirtualDiskId(tmpBuffer, startOffset);
				virtualDiskId.getDataLength();
				pMetadataInfo.entries.put(MetadataTableEntry.virtualDiskIdGuid, virtualDiskId);
			}
			else if (bmTableEntry.getItemId().equalsIgnoreCase(MetadataTableEntry.logicalSectorSizeGuid))
			{
				LogicalSectorSize logicalSectorSize = new LogicalSectorSize(tmpBuffer, startOffset);
				logicalSectorSize.getDataLength();
				pMetadataInfo.logicalSectorSize = logicalSectorSize.getLogicalSectorSize();
				pMetadataInfo.entries.put(MetadataTableEntry.logicalSectorSizeGuid, logicalSectorSize);
			}
			else if (bmTableEntry.getItemId().equalsIgnoreCase(MetadataTableEntry.physicalSectorSizeGuid))
			{
				PhysicalSectorSize physicalSectorSize = new PhysicalSectorSize(tmpBuffer, startOffset);
				physicalSectorSize.getDataLength();
				pMetadataInfo.physicalSectorSize = physicalSectorSize.getPhysicalSectorSize();
				pMetadataInfo.entries.put(MetadataTableEntry.physicalSectorSizeGuid, physicalSectorSize);
			}
			else if (bmTableEntry.getItemId().equalsIgnoreCase(MetadataTableEntry.parentLocatorGuid))
			{
				String paramValue = "";
				String paramFileName = "";
				String paramGuid = "";
				ParentLocator vhdParentLocator = new ParentLocator(tmpBuffer, startOffset);
				// The value getDataLength returns is used as the position in tmpBuffer where the
				// locator entries start.
				int localpos = vhdParentLocator.getDataLength();
				short paramCount = vhdParentLocator.getEntryCount();
				for (int idx = 0; idx < paramCount; idx++)
				{
					ParentLocatorEntry parentLocatorEntry = new ParentLocatorEntry();
					localpos = parentLocatorEntry.parse(tmpBuffer, localpos);
					vhdParentLocator.addEntry(parentLocatorEntry);
				}
				// Key and value offsets are positions within tmpBuffer, and both are decoded as
				// UTF-16LE. Only three keys set anything; any other key is ignored.
				for (ParentLocatorEntry parentLocatorEntry : (ArrayList<ParentLocatorEntry>)vhdParentLocator.getEntries())
				{
					startOffset = parentLocatorEntry.keyOffset;
					short dataL = parentLocatorEntry.keyLength;
					String key = new String(tmpBuffer, startOffset, dataL, "UTF-16LE");
					dataLength = parentLocatorEntry.valueOffset;
					dataL = parentLocatorEntry.valueLength;
					paramValue = new String(tmpBuffer, dataLength, dataL, "UTF-16LE");
					if (key.equals("relative_path"))
					{
						pMetadataInfo.parentRelativePath = paramValue;
					}
					else if (key.equals("volume_path"))
					{
						paramFileName = paramValue;
					}
					else if (key.equals("absolute_win32_path"))
					{
						pMetadataInfo.parentAbsolutePath = paramValue;
					}
				}
				pMetadataInfo.entries.put(MetadataTableEntry.parentLocatorGuid, vhdParentLocator);
			}
			else
			{
				MetaEntry metaEntry = new MetaEntry(tmpBuffer, startOffset);
				pMetadataInfo.entries.put(bmTableEntry.getItemId(), metaEntry);
			}

		}
	}

	/**
	 * The payload block count is virtualDiskSize divided by the block size, rounded up. For
	 * example, 10737418240 bytes with blockSizeBits 25 gives 320 blocks. If toBitSize yields 9 for
	 * the sector size, chunkRatioBits is 9 + 23 - 25 = 7, and batEntryCount is 320 + (319 >> 7) =
	 * 322. For a differencing disk, 320 >> 7 = 2, the remainder 64 raises this to 3, and the count
	 * becomes (3 << 7) + 3 = 387.
	 */
	private void loadBatEntries(byte[] pByteBat)
	{
		batEntries = new ArrayList();
		int batEntryCount;
		// Get the chunk ratio which will be used to get the PAYLOAD_BLOCK(s) from the BAT
		chunkRatioBits = ByteUtil.toBitSize(metadataInfo.logicalSectorSize, false) + 23 - blockSizeBits;
		int payloadBlockCount = (int)(metadataInfo.virtualDiskSize >> blockSizeBits);
		if ((metadataInfo.virtualDiskSize & ((1L << blockSizeBits) - 1)) > 0)
		{
			payloadBlockCount++;
		}

		batEntryCount = payloadBlockCount + ((payloadBlockCount - 1) >> chunkRatioBits);
		if (metadataInfo.isDifferencing())
		{
			int sectorTotalCount = payloadBlockCount >> chunkRatioBits;
			if ((payloadBlockCount & ((1L << chunkRatioBits) - 1)) > 0)
			{
				sectorTotalCount++;
			}

			batEntryCount = (sectorTotalCount << chunkRatioBits) + sectorTotalCount;
		}

		int lastOffset = 0;
		for (int i = 0; i < batEntryCount; i++)
		{
			BatEntry batEntry = new BatEntry();
			// Each parse returns the offset just after the entry it read, so the entries are read
			// contiguously from the start of pByteBat.
			lastOffset = batEntry.parse(pByteBat, lastOffset);
			batEntries.add(batEntry);
		}
	}

	/**
	 * Reverses the byte order of the first 4-byte group and of the next two 2-byte groups, and
	 * copies the last 8 bytes unchanged. It then formats the result through UUID as a lowercase
	 * hyphenated string. pBytes needs at least 16 bytes.
	 */
	public static String bytesToGuid(byte[] pBytes)
	{
		byte[] buffer = new byte[16];
		buffer[0] = pBytes[3];
		buffer[1] = pBytes[2];
		buffer[2] = pBytes[1];
		buffer[3] = pBytes[0];
		buffer[4] = pBytes[5];
		buffer[5] = pBytes[4];
		buffer[6] = pBytes[7];
		buffer[7] = pBytes[6];
		for (int i = 8; i < 16; i++)
		{
			buffer[i] = pBytes[i];
		}

		ByteBuffer bb = ByteBuffer.wrap(buffer);
		long high = bb.getLong();
		long low = bb.getLong();
		UUID uid = new UUID(high, low);

		return uid.toString();
	}

	/**
	 * To get max block size.
	 * 
	 * @return int value of max block size.
	 */
	@Override
	public int getBlockSize()
	{
		return metadataInfo.blockSize;
	}

	/**
	 * To get the signature.
	 */
	@Override
	public byte[] getSignature()
	{
		return null;
	}

	/**
	 * Converts the offset to physical block.
	 * 
	 * @param pOffset offset to be convert.
	 * @return the block extent, or null if the offset is beyond the disk or the block is not present.
	 * @throws VhdxException if error occurred.
	 */
	@Override
	public BlockExtent convertToPhysical(long pOffset) throws VhdxException
	{
		// Returns null for offsets at or past virtualSize, for every state except 6 and 7, and for
		// state 7 on a disk that is not differencing.
		BlockExtent aBlockExtent = null;
		int iMaxBlockSize = getBlockSize();
		long iVirtualDiskSize = virtualSize;
		if (pOffset >= iVirtualDiskSize)
		{
			return aBlockExtent;
		}

		// Payload block containing the offset
		int iCurrentPayloadBlock = (int)(pOffset >> blockSizeBits);

		// Offset within the payload block
		long iOffsetBlock = pOffset & ((1 << blockSizeBits) - 1);

		// Get the BAT index of the payload block, skipping the interleaved sector bitmap entries
		int idxBat = iCurrentPayloadBlock + (iCurrentPayloadBlock >> chunkRatioBits);

		if (idxBat >= batEntries.size())
		{
			throw new IndexOutOfBoundsException("[VHDX.convertVirtualOffsetToPhysical] idxBat exceed the range of BAT entries. idxBat = " + idxBat + ", number of BAT entries = " + batEntries.size() + " (Offset = " + pOffset + ", BlockBitSize = " + blockSizeBits + ", Chunk ratio bit size = " + chunkRatioBits + ", " + metadataInfo.toString() + ")");
		}

		BatEntry batEntry = (BatEntry)batEntries.get(idxBat);
		// The Batstate field.
		switch ((int)batEntry.getState())
		{
			case 6: // the payload block is fully present
				// the BAT entry holds the file offset in units of 1 MB
				long lBlockStart = (long)(batEntry.getOffset()) << 20;
				aBlockExtent = new BlockExtent(idxBat, (int)(batEntry.getState()), iOffsetBlock, lBlockStart, lBlockStart + iMaxBlockSize);
				break;
			case 7: // the payload block is partially present
				if (!metadataInfo.isDifferencing())
					break; // no block extent

				// the BAT entry holds the file offset in units of 1 MB
				lBlockStart = (long)(batEntry.getOffset()) << 20;
				// A partial block counts only when the requested position falls inside the
				// physical file; otherwise VhdxException is thrown.
				if (lBlockStart + iOffsetBlock >= physicalSize)
				{
					throw new VhdxException();
				}

				aBlockExtent = new BlockExtent(idxBat, (int)(batEntry.getState()), iOffsetBlock, lBlockStart, lBlockStart + iMaxBlockSize);
				break;
			default:
				// e.g. (stateNotPresent)0  , (stateUndefined)1  , (stateZero)2, (stateUnmapped)3
		}

		return aBlockExtent;
	}

	/**
	 * Get the number of BAT entries.
	 * 
	 * @return int value of number of BAT entries.
	 */
	public int getBatCount()
	{
		return batEntries.size();
	}

	/**
	 * To get BAT offset.
	 * 
	 * @return long value of BAT offset.
	 */
	@Override
	public long getBatOffset()
	{
		return 0;
	}

	/**
	 * Concatenates header, log, metadata and BAT bytes in that order. The metadata and BAT arrays
	 * hold the bytes of whichever copy was read last.
	 */
	@Override
	public byte[] getStructureBytes()
	{
		byte[] headerData = headerBytes;
		byte[] rtn = ArrayUtil.concat(headerData, headerData.length, logBytes, logBytes.length);

		if (metadataBytes != null)
		{
			rtn = ArrayUtil.concat(rtn, rtn.length, metadataBytes, metadataBytes.length);
		}

		if (batBytes != null)
		{
			rtn = ArrayUtil.concat(rtn, rtn.length, batBytes, batBytes.length);
		}

		return rtn;
	}

	/**
	 * Writes two uppercase hex digits per byte, from pStart inclusive to pEnd exclusive.
	 */
	public static String toHex(byte[] pByteArray, int pStart, int pEnd)
	{
		StringBuffer aRtn = new StringBuffer();
		for (int i = pStart; i < pEnd; i++)
			aRtn.append(String.format("%02X", pByteArray[i] & 0xFF));

		return aRtn.toString();
	}

	/**
	 * Lists both copies of the BAT and metadata regions whichever one loaded, plus one block-sized
	 * range at the last BAT entry's block when its offset is nonzero.
	 */
	@Override
	public ArrayList getStructureRanges()
	{
		ArrayList aRtn = new ArrayList();
		VhdxHeader activeHeader = headerSection.getActiveHeader();
		aRtn.add(new ByteRange(0, 0, regionSize));

		aRtn.add(new ByteRange(0, activeHeader.logOffset, activeHeader.logLength));

		RegionTableEntry entry = headerSection.getBatRegion(true); // get first bat region
		aRtn.add(new ByteRange(0, entry.offset, entry.length));
		entry = headerSection.getBatRegion(false); // get second bat region
		aRtn.add(new ByteRange(0, entry.offset, entry.length));

		entry = headerSection.getMetadataRegion(true); // get first metadata region
		aRtn.add(new ByteRange(0, entry.offset, entry.length));
		entry = headerSection.getMetadataRegion(false); // get second metadata region
		aRtn.add(new ByteRange(0, entry.offset, entry.length));

		BatEntry last = getLastBatEntry();
		if (last != null && last.getOffset() != 0)
		{
			// the BAT entry holds the file offset in units of 1 MB
			aRtn.add(new ByteRange(0, last.getOffset() << 20, getBlockSize()));
		}

		return aRtn;
	}

	/**
	 * Returns null when no BAT entries were loaded.
	 */
	private BatEntry getLastBatEntry()
	{
		int size = batEntries.size();
		if (size == 0)
		{
			return null;
		}

		return (BatEntry)batEntries.get(size - 1);
	}

	@Override
	public int getSectorSize()
	{
		return (int)metadataInfo.getSectorSize();
	}

	/**
	 * To indicate if it use added sector extent information.
	 * 
	 * @return true.
	 */
	@Override
	protected boolean usesAddedSectorExtent()
	{
		return true;
	}

	/**
	 * Check to add the added sector extent.
	 * 
	 * @param pBlockExtent block extent read from the disk.
	 * @return true if the block is marked as statePresent or statePartial, false otherwise.
	 */
	@Override
	protected boolean shouldAddSectorExtent(BlockExtent pBlockExtent)
	{
		return pBlockExtent != null ? pBlockExtent.getCount() == statePresent || pBlockExtent.getCount() == statePartial : false;
	}

	private HeaderSection headerSection;

	private byte[] headerBytes;

	private byte[] batBytes;

	private byte[] metadataBytes;

	private byte[] logBytes;

	/**
	 * Filled in place by parseMetadata during loadDisk; the getters and the BAT sizing read it
	 * afterwards.
	 */
	private MetadataInfo metadataInfo = new MetadataInfo();

	/**
	 * Stays null until loadBatEntries runs; getBatCount, convertToPhysical and getLastBatEntry
	 * assume it is set.
	 */
	private ArrayList batEntries = null;

	/**
	 * Set by loadBatEntries; convertToPhysical uses it to skip the extra entry that follows every
	 * 2^chunkRatioBits payload entries.
	 */
	private int chunkRatioBits;

	/**
	 * The bit size of the block size from ByteUtil.toBitSize, used as the shift between byte
	 * offsets and payload block numbers.
	 */
	private int blockSizeBits;
}
