/*
 * Parses a dynamic or differencing VHD image so its allocated data blocks can be found. load reads
 * the 512-byte footer at the end of the file and, for those two types, reads from the front the
 * header copy, dynamic header, parent locator entries and block allocation table. load must run
 * before getBlock, getRegions or the metadata getters, because they use the footer, dynamic header
 * and the sector counts load derives. getBlock turns a virtual byte offset into the file span
 * holding that block's data, and getMetadataBytes returns all the front-of-file bytes that load
 * covered.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.RandomAccessSource;
import com.ixdaria.afc.util.ByteUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DynamicVhdDisk extends DiskImage {
    private static long sectorSize = 512;
    
    // Shift that converts between bytes and 512-byte sectors
    private static long blockShift = 9;
    
    /**
     * footer is the copy read from the end of the file and drives the type and size checks; header
     * is the copy stored in the first 512 bytes.
     */
    private VhdFooter footer = null;
    private VhdFooter header = null;
    private DynamicDiskHeader dynamicHeader = null;
    /**
     * Raw bytes of each locator entry with a nonzero valueLength, appended in header order;
     * sumEntrySizes sizes it.
     */
    private byte[] parentLocatorData;
    private byte[] allocationTable;
    private byte[] fileImage;
    private String parentName;
    private String parentPath;
    
    /**
     * load fills these from the block size: 512-byte sectors per block, bytes in each block's
     * sector bitmap, and that bitmap rounded up to whole sectors.
     */
    private long sectorsPerBlock;
    private long bitmapSize;
    private long bitmapSectors = 0;
    private ArrayList<Integer> blockOffsets = new ArrayList<Integer>();
    
    private DynamicVhdDisk(String path, long position, RandomAccessSource writer,
            RandomAccessSource reader) {
        super(path, position, writer, reader);
    }

    public void load() throws IOException {
        // Read footer and determine disk type
        long footerOffset = size - 512L;
        writer.seek(footerOffset);
        byte[] footerBytes = new byte[512];
        writer.read(footerBytes);
        footer = VhdFooter.fromBytes(footerBytes);
        // The cookie test ignores case; any other cookie makes load throw.
        if(footer.cookie.equalsIgnoreCase("conectix") ||
           footer.cookie.equalsIgnoreCase("csxparse")) {
            type = footer.getDiskType();
            if(type == typeDynamic || type == typeDifferencing) {
                writer.seek(0);
                byte[] headerBytes = new byte[512];
                writer.read(headerBytes);
                // bytesWritten holds the furthest byte from the file start that the metadata
                // reaches. It starts at 512 and grows with the dynamic header, each locator and
                // the table, and it finally sizes fileImage.
                bytesWritten = 512L;
                header = VhdFooter.fromBytes(headerBytes);
                byte[] dynamicBytes = new byte[1024];
                writer.read(dynamicBytes);
                bytesWritten += dynamicBytes.length;
                dynamicHeader = DynamicDiskHeader.fromBytes(dynamicBytes);
                // A block smaller than one sector would leave sectorsPerBlock at zero, which is
                // the divisor in getBlock.
                if (dynamicHeader.blockSize < sectorSize) {
                    throw new IOException("Header corrupted");
                }
                // The keyOffset values size parentLocatorData through an int sum. So each must be
                // non-negative, and their total must fit both in the file and in an int before the
                // buffer is allocated.
                long locatorTotal = 0;
                for(ParentLocator l : dynamicHeader.parentLocators) {
                    if (l.keyOffset < 0) {
                        throw new IOException("Header corrupted");
                    }
                    locatorTotal += l.keyOffset;
                }
                if (locatorTotal > size || locatorTotal > Integer.MAX_VALUE) {
                    throw new IOException("Header corrupted");
                }
                parentLocatorData = new byte[sumEntrySizes(dynamicHeader)];
                int offset = 0;
                for(ParentLocator l : dynamicHeader.parentLocators) {
                    long seek = l.valueLength;
                    int parentFileLength = l.keyOffset;
                    int nameLengthInBytes = l.valueOffset;
                    if(seek != 0) {
                        // An entry whose range falls outside the file, or whose name length
                        // exceeds the bytes read, is rejected before any seek or allocation.
                        checkRange(seek, parentFileLength);
                        if (nameLengthInBytes < 0 || nameLengthInBytes > parentFileLength) {
                            throw new IOException("Header corrupted");
                        }
                    	writer.seek(0);
                    	writer.seek(seek);
                    	byte[] nameBytes = new byte[parentFileLength];
                        // add bytes needed to read entire parent file path
                        if ((seek + parentFileLength) > bytesWritten) {
                        	bytesWritten = seek + parentFileLength;
                        }                        
                        writer.read(nameBytes);
                        offset = ByteUtil.writeBytes(nameBytes, parentLocatorData, offset);
                        // name length in bytes with offset from start of file path are
                        // used to get actual file path in string format from byte array
                        String parentName = new String(nameBytes, 0, nameLengthInBytes, "UTF-16LE");
                        // The decoded text becomes parentName or parentPath depending on which
                        // marker the platformCode equals; other codes are kept only in
                        // parentLocatorData.
                        if(DynamicDiskHeader.markerFirst.equals(l.platformCode)) {
                            this.parentName = parentName;
                        } else if(DynamicDiskHeader.markerSecond.equals(l.platformCode)) {
                            this.parentPath = parentName;
                        }
                    }
                }
                int tableSize = dynamicHeader.getTableSize();
                checkRange(dynamicHeader.tableOffset, tableSize);

                //  Read the block allocation table.
                writer.seek(0);
                writer.seek(dynamicHeader.tableOffset);
                allocationTable = new byte[tableSize];
                writer.read(allocationTable);
                
                //  See if that takes us past what we've already retrieved.
                //  If so add the difference to bytes written.
                if (dynamicHeader.tableOffset + tableSize > bytesWritten) {
                    bytesWritten = dynamicHeader.tableOffset + tableSize;
                }

                // Example: a 2,097,152-byte block gives 4096 sectors, a 512-byte bitmap and one
                // bitmap sector; a 524,288-byte block gives 1024 sectors and a 128-byte bitmap,
                // which the rounding below raises from 0 to 1 sector.
                sectorsPerBlock = getBlockSize() >> blockShift;
                bitmapSize = sectorsPerBlock >> 3L;
                bitmapSectors = bitmapSize >> blockShift;

                // If we have a partial block counted, round up
                if((bitmapSize & ((1 << blockShift) - 1)) > 0) {
                    bitmapSectors++;
                }
                
                // This must follow the table read, because it decodes allocationTable.
                loadBlockOffsets();
                
                if (bytesWritten > Integer.MAX_VALUE) {
                    throw new IOException("Header corrupted");
                }
                // Rereads the file from offset 0 up to bytesWritten, so the image also holds any
                // bytes lying between the metadata structures.
                fileImage = new byte[(int)bytesWritten];
                writer.seek(0);
                writer.read(fileImage);
                // The cast comes before the multiply, so maxTableEntries times blockSize cannot
                // overflow int.
                position = (long) dynamicHeader.maxTableEntries * dynamicHeader.blockSize;
            } else {
                position = footer.getCurrentSize();
            }
        } else {
            throw new IOException("Header corrupted");
        }
    }

    private void checkRange(long offset, long length) throws IOException {
        // Comparing length with size minus offset, once offset is known to be within size, avoids
        // the overflow that offset plus length could hit.
        if (offset < 0 || length < 0 || offset > size || length > size - offset) {
            throw new IOException("Header corrupted");
        }
    }

    public int sumEntrySizes(DynamicDiskHeader header) {
        int size = 0;
        ParentLocator[] locators = header.parentLocators;
        for(ParentLocator locator : locators) {
            size += locator.keyOffset;
        }
        return size;
    }
    
    public static DiskImage open3(String path, long size, RandomAccessSource writer,
    		RandomAccessSource reader) throws IOException {
        // Any IOException from load propagates, so a caller never receives a disk that failed to
        // parse.
        DynamicVhdDisk disk = new DynamicVhdDisk(path, size, writer, reader);
        disk.load();
        return disk;
    }
    
    @Override
    public int getBlockSize() {
        if(type == typeDynamic || type == typeDifferencing) {
            return dynamicHeader.blockSize;
        } else {
            return defaultBlockSize;
        }
    }
    
    @Override
    public byte[] getHeaderBytes() {
        byte[] bytes = new byte[512];
        footer.serialize(bytes, 0);
        return bytes;
    }
    
    private void loadBlockOffsets() {
        for(int i = 0; i < allocationTable.length; i += 4) {
            blockOffsets.add(ByteUtil.readInt(allocationTable, i, true));
        }
    }
    
    @Override
    public BlockInfo getBlock(long offset) throws IOException {
        BlockInfo blockInfo = null;
        // Offsets at or past the footer's current size give null, the same result as an
        // unallocated block.
        if(offset >= footer.getCurrentSize()) {
            return blockInfo;
        }
        type = footer.getDiskType();
        if(type == typeDynamic || type == typeDifferencing) {
            // Example with 4096 sectors per block: offset 5,000,000 is sector 9765, which is block
            // 2, local sector 1573, local byte offset 805,376.
            long sectorGlobalOffset = offset >> blockShift;
            int block = (int)Math.floor(sectorGlobalOffset / sectorsPerBlock);
            long sectorLocalOffset = (int)(sectorGlobalOffset % sectorsPerBlock);
            sectorLocalOffset = sectorLocalOffset << blockShift;
            if (block < 0 || block >= blockOffsets.size()) {
                throw new IOException("Header corrupted");
            }
            int BAToffset = blockOffsets.get(block);
            // Table entries of zero or below, including an all-ones entry read as -1, mean the
            // block holds no data.
            if(BAToffset <= 0) {
                return null;
            }
            // shift by 9 since the offset is in sectors and we need bytes here
            long blockOffset = (BAToffset + bitmapSectors) << blockShift;
            // Adding bitmapSectors skips the block's sector bitmap, so the span starts at the
            // first data byte and runs one block size long.
            blockInfo = new BlockInfo(block, type, sectorLocalOffset, blockOffset, blockOffset + getBlockSize());
        } else {
            throw new IOException("Invalid disk type, fixed disk should be handled");
        }
        return blockInfo;
    }

    /** The parent's relative path (W2ru locator) of a differencing disk, else null. */
    public String getParentName() {
        return parentName;
    }

    /** The parent's absolute path (W2ku locator) of a differencing disk, else null. */
    public String getParentPath() {
        return parentPath;
    }

    @Override
    public byte[] getMetadataBytes() {
        return fileImage;
    }

    @Override
    public ArrayList<Region2> getRegions() {
        ArrayList<Region2> regions = new ArrayList<Region2>();
        // Region offsets use the file length on disk rather than the size field.
        long size = new File(path).length();
        // A fixed disk exposes only the trailing footer. Dynamic and differencing disks also
        // expose the header copy, dynamic header and table, and any other type gives an empty
        // list.
        if(type == typeFixed) {
            regions.add(new Region2(0, size - 512L, 512L));
        } else if(type == typeDynamic || type == typeDifferencing) {
            regions.add(new Region2(0, 0, 512L));
            regions.add(new Region2(0, 512L, 1024));
            regions.add(new Region2(0, dynamicHeader.tableOffset, dynamicHeader.getTableSize()));
            regions.add(new Region2(0, size - 512L, 512L));
        }
        return regions;
    }

    @Override
    public int getSectorSize() {
        return (int)sectorSize;
    }
    
    @Override
    protected boolean hasBlockMap() {
        return (typeFixed != getType());
    }
    
    @Override
    protected boolean isAllocated(BlockInfo block) {
        // getBlock returns null both past the end and for unallocated entries, so a non-null
        // BlockInfo means the block holds data.
        return (block != null);
    }
}
