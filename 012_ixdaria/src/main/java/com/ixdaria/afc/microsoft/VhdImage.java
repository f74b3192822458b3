/*
 * Parses a VHD image read through a seekable stream: openImage builds the object and calls
 * readHeaders, which reads the 512-byte footer at the end of the file and takes the disk type from
 * it. For dynamic or differencing disks it then reads the leading footer copy, the 1024-byte
 * dynamic header, the parent locator data and the block allocation table. It also copies every
 * header byte up to the furthest structure read into fileData, and derives sectorsPerBlock and
 * bitmapSectors. getExtent uses those values with the table to map a disk position to a byte range
 * in the file, while fixed disks only take their size from the footer.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.util.ByteUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class VhdImage extends AbstractDiskImage
{
    /**
     * One sector is 512 bytes and SECTOR_SHIFT is its base-2 log, so x >> 9 turns bytes into
     * sectors and x << 9 turns sectors into bytes.
     */
    private static long SECTOR_SIZE = 512;
    private static long SECTOR_SHIFT = 9;

    private VhdFooter footer = null;
    private VhdFooter backupHeader = null;
    private DynamicDiskHeader dynamicDiskHeader = null;
    private byte[] parentLocatorData;
    private byte[] blockAllocationTable;
    private byte[] fileData;

    private String parentPath;
    private String relativeParentPath;

    private long sectorsPerBlock;
    private long bitmapSize;
    private long bitmapSectors = 0;
    /**
     * Holds one Integer per block allocation table entry, in table order, so a list index is a
     * block index.
     */
    private ArrayList blockOffsets = new ArrayList();

    private VhdImage(String path, long diskSize, SeekableStream diskStream, SeekableStream fileStream)
    {
        super(path, diskSize, diskStream, fileStream);
    }

    /**
     * Must run before getExtent, getBlockSize or getRanges on dynamic or differencing disks,
     * because it sets the header, table and sector counts they read.
     */
    public void readHeaders() throws IOException
    {
        // Read footer
        long pos = fileSize - SECTOR_SIZE;
        diskStream.seek(pos);

        byte[] data = new byte[(int) SECTOR_SIZE];

        diskStream.read(data);
        footer = VhdFooter.parse(data);

        // If the eyecatcher matched, then it's valid.
        if (!footer.cookie.equalsIgnoreCase("conectix") && !footer.cookie.equalsIgnoreCase("csxparse")) {
            throw new IOException("Header corrupted");
        }

        // The value returned by the footer's getHeads is used as the disk type and selects the
        // parsing path below.
        diskType = footer.getHeads();

        if (diskType == DYNAMIC || diskType == DIFFERENCING) {
            // Read backup header
            diskStream.seek(0);

            byte[] backupData = new byte[(int) SECTOR_SIZE];

            diskStream.read(backupData);
            // dataEnd tracks the highest file offset of header metadata read so far, starting
            // after the 512-byte copy at the start of the file.
            dataEnd = SECTOR_SIZE;

            backupHeader = VhdFooter.parse(backupData);

            // read the dynamic sparse header part
            data = new byte[1024];
            // There is no seek here: the stream sits at byte 512 after the first read, so the
            // dynamic header spans bytes 512 to 1535.
            diskStream.read(data);
            dataEnd += 1024;

            dynamicDiskHeader = DynamicDiskHeader.read(data);

            // Every locator is range-checked, including unused ones whose offset and length are
            // zero, which pass. The lengths are summed as a long so that a total over
            // Integer.MAX_VALUE is rejected before getParentLocatorsSize adds them as an int.
            long parentLocatorsSize = 0;
            for (ParentLocator2 pl : dynamicDiskHeader.parentLocators) {
                checkRange(pl.platformDataOffset, pl.platformDataLength);
                parentLocatorsSize += pl.platformDataLength;
            }
            if (parentLocatorsSize > Integer.MAX_VALUE) {
                throw new IOException("Invalid parent locator size");
            }

            parentLocatorData = new byte[getParentLocatorsSize(dynamicDiskHeader)];
            int parentLocatorDataEndIndex = 0;
            for (ParentLocator2 pl : dynamicDiskHeader.parentLocators) {
                long parentLocatorOffset = pl.platformDataOffset;
                int parentLocatorSize = pl.platformDataLength;
                int parentLocatorSpace = pl.platformDataSpace;

                if (parentLocatorOffset != 0) {
                    // Only the first platformDataSpace bytes are decoded below, so that count must
                    // lie between zero and the locator length.
                    if (parentLocatorSpace < 0 || parentLocatorSpace > parentLocatorSize) {
                        throw new IOException("Invalid parent locator space");
                    }
                    diskStream.seek(0);
                    diskStream.seek(parentLocatorOffset);

                    byte[] parentLocatorBuffer = new byte[parentLocatorSize];

                    // Extends dataEnd to cover this locator so the later fileData copy includes
                    // it.
                    if (parentLocatorOffset + parentLocatorSize > dataEnd) dataEnd = parentLocatorOffset + parentLocatorSize;
                    diskStream.read(parentLocatorBuffer);
                    // Locator bytes are packed back to back in parentLocatorData, with the
                    // returned index kept as the next write position.
                    parentLocatorDataEndIndex = ByteUtil.appendBytes(parentLocatorBuffer, parentLocatorData, parentLocatorDataEndIndex);

                    String parentLocatorString = new String(parentLocatorBuffer, 0, parentLocatorSpace, "UTF-16LE");
                    // Text from a W2ru locator becomes parentPath and text from a W2ku locator
                    // becomes relativeParentPath; a later locator with the same code overwrites an
                    // earlier one.
                    if (DynamicDiskHeader.parentLocatorTypeCode.equals(pl.platformCode)) {
                        parentPath = parentLocatorString;
                    }
                    else if (DynamicDiskHeader.relativeLocatorTypeCode.equals(pl.platformCode)) {
                        relativeParentPath = parentLocatorString;
                    }
                }
            }

            int tableSize = dynamicDiskHeader.getTableSize();
            checkRange(dynamicDiskHeader.tableOffset, tableSize);

            diskStream.seek(0);

            diskStream.seek(dynamicDiskHeader.tableOffset);
            blockAllocationTable = new byte[tableSize];
            diskStream.read(blockAllocationTable);
            if (dynamicDiskHeader.tableOffset + tableSize > dataEnd) dataEnd = dynamicDiskHeader.tableOffset + tableSize;

            // Example: a 2097152-byte block gives 4096 sectors; any block size under 512 bytes
            // gives zero and is rejected.
            sectorsPerBlock = getBlockSize() >> (int) SECTOR_SHIFT;
            if (sectorsPerBlock <= 0) {
                throw new IOException("Invalid block size");
            }
            // One bitmap bit per sector, so 4096 sectors need 512 bytes.
            bitmapSize = sectorsPerBlock >> 3; // Divide by 8

            // Rounds up to whole sectors with the 511 mask: 512 bytes gives 1 sector, while 600
            // bytes gives 2.
            bitmapSectors = bitmapSize >> (int) SECTOR_SHIFT;
            if ((bitmapSize & ((1 << (int) SECTOR_SHIFT) - 1)) > 0) {
                bitmapSectors++;
            }

            loadBlockOffsets();
            if (dataEnd < 0 || dataEnd > Integer.MAX_VALUE) {
                throw new IOException("Invalid header data size");
            }
            fileData = new byte[(int) dataEnd];
            diskStream.seek(0);

            diskStream.read(fileData);

            // The disk size is the block size times the number of table entries, e.g. 2097152
            // bytes times 512 entries is 1073741824 bytes.
            diskSize = ((long) dynamicDiskHeader.blockSize) * blockOffsets.size();
        }
        else {
            diskSize = footer.getCurrentSize();
        }
    }

    private void checkRange(long offset, long length) throws IOException
    {
        // Comparing length with fileSize - offset, rather than adding offset + length, keeps the
        // check from overflowing.
        if (offset < 0 || length < 0 || offset > fileSize || length > fileSize - offset) {
            throw new IOException("Header field out of range");
        }
    }

    /**
     * Sums the lengths of all locators, used or not, as an int; readHeaders has already checked
     * that this sum fits.
     */
    public int getParentLocatorsSize(DynamicDiskHeader header)
    {
        int size = 0;
        ParentLocator2[] plArray = header.parentLocators;
        for (ParentLocator2 pl : plArray)
            size += pl.platformDataLength;
        return size;
    }

    @Override
    public String getRelativeParentPath()
    {
        return relativeParentPath;
    }

    @Override
    public String getParentPath()
    {
        return parentPath;
    }

    public static AbstractDiskImage openImage(String path, long diskSize, SeekableStream diskStream, SeekableStream fileStream)
            throws IOException
    {
        VhdImage image = new VhdImage(path, diskSize, diskStream, fileStream);
        image.readHeaders();

        return image;
    }

    @Override
    public int getBlockSize()
    {
        // Dynamic and differencing disks take their block size from the dynamic header, while
        // other disks use the inherited field.
        if (diskType == DYNAMIC || diskType == DIFFERENCING) return dynamicDiskHeader.blockSize;
        return (int) blockSize;
    }

    @Override
    public byte[] getFooterBytes() throws UnsupportedEncodingException
    {
        byte[] footerBuffer = new byte[(int) SECTOR_SIZE];

        footer.write(footerBuffer, 0);
        return footerBuffer;
    }

    /**
     * used in dynamic and differencing disk
     */
    private void loadBlockOffsets()
    {
        // Each 4-byte entry becomes one list item, so the list ends up with maxTableEntries items.
        for (int i = 0; i < blockAllocationTable.length; i += 4) {
            int entry = (int) ByteUtil.readInt(blockAllocationTable, i, true);
            blockOffsets.add(Integer.valueOf(entry));
        }
    }

    @Override
    public BlockExtent getExtent(long pos) throws IOException
    {
        BlockExtent extent = null;

        if (pos >= footer.getCurrentSize()) {
            return extent;
        }

        diskType = footer.getHeads();

        if (diskType != DYNAMIC && diskType != DIFFERENCING) {
            throw new IOException("Invalid disk type, fixed disk should be handled");
        }
        // Example with 4096 sectors per block and pos 5000000: sector 9765, blockIndex 2, block2
        // 1573 and blockOffset 805376, the sector-aligned offset inside the block.
        long block = pos >> (int) SECTOR_SHIFT;

        int blockIndex = (int) Math.floor(block / sectorsPerBlock);
        int block2 = (int) (block % sectorsPerBlock);

        long blockOffset = block2 << (int) SECTOR_SHIFT;

        if (blockIndex < 0 || blockIndex >= blockOffsets.size()) {
            throw new IOException("Block index out of range");
        }
        Integer offset = (Integer) blockOffsets.get(blockIndex);
        // An entry of zero or below, including all-ones bits read as -1, gives null instead of an
        // extent.
        if (offset.intValue() <= 0) return null;

        // The entry is a sector number, and adding bitmapSectors skips the block bitmap: entry 3
        // with one bitmap sector puts data at byte 2048, and the extent ends one block size later.
        long bitmapStart = ((long) (offset.intValue() + bitmapSectors)) << (int) SECTOR_SHIFT;
        extent = new BlockExtent(blockIndex, diskType, blockOffset, bitmapStart, bitmapStart + getBlockSize());

        return extent;
    }

    @Override
    public byte[] getFileData()
    {
        return this.fileData;
    }

    @Override
    public ArrayList getRanges()
    {
        ArrayList ranges = new ArrayList();
        // Takes the file's length on disk, in a local that shadows the diskSize field, to place
        // the trailing footer range.
        long diskSize = new File(this.path).length();
        if (diskType == FIXED) {
            ranges.add(new ByteRange(0, diskSize - SECTOR_SIZE, SECTOR_SIZE)); // Footer
        }
        else if (diskType == DYNAMIC || diskType == DIFFERENCING) {
            // For dynamic and differencing disks the ranges are the 512-byte copy at offset 0, the
            // 1024-byte header at 512, the allocation table and the trailing 512-byte footer.
            ranges.add(new ByteRange(0, 0, SECTOR_SIZE)); // Conectix cookie
            ranges.add(new ByteRange(0, SECTOR_SIZE, 1024));
            ranges.add(new ByteRange(0, dynamicDiskHeader.tableOffset, dynamicDiskHeader.getTableSize()));
            ranges.add(new ByteRange(0, diskSize - SECTOR_SIZE, SECTOR_SIZE));
        }
        return ranges;
    }

    @Override
    public int getSectorSize()
    {
        return (int) SECTOR_SIZE;
    }

    @Override
    protected boolean isTypeMismatch()
    {
        return FIXED != getDiskType();
    }

    @Override
    protected boolean isExtentValid(BlockExtent extent)
    {
        return extent != null;
    }
}
