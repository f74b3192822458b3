/*
 * Base type for a virtual disk: it holds the file path, the disk size, the data offset, the parent
 * paths and two RandomAccessInputStreams, and leaves format parsing and writing to subclasses. The
 * static getVirtualDisk factories pick the VHDX or VHD implementation, either from a
 * case-insensitive "vhdx" path suffix or from the disk type recorded in a DeltaFile.
 * VirtualDiskInputStream reads getPath, getDataOffSet, getBlockSize and getSize to stream a disk
 * file.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.RandomAccessInputStream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public abstract class VirtualHardDisk implements MSVMResource {

    /**
     * 1 << 21 is 2,097,152 bytes. The field is public static and not final, so any code can
     * reassign it.
     */
    public static int BLOCK_SIZE = (1 << 21);

    /**
     * Not assigned in this class; the DISK_TYPE_* constants give the values it is compared against
     * elsewhere.
     */
    protected int type;

    protected String path;

    protected String parentAbsolutePath;

    protected String parentRelativePath;

    protected long size;

    /**
     * Stays 0 unless a subclass sets it; VirtualDiskInputStream treats bytes before this offset as
     * header bytes.
     */
    protected long dataOffset = 0;

    protected RandomAccessInputStream redirectInputStream;

    /**
     * Private, unlike redirectInputStream, so subclasses reach it only through
     * getRestoreInputStream.
     */
    private RandomAccessInputStream restoreInputStream;

    public static int DISK_TYPE_FIXED = 3;
    public static int DISK_TYPE_DYNAMIC = 4;
    public static int DISK_TYPE_VHDX = 7;

    public int getType() {

        return type;
    }

    public String getPath() {

        return path;
    }

    public String getParentAbsolutePath() {

        return parentAbsolutePath;
    }

    public String getParentRelativePath() {

        return parentRelativePath;
    }

    public long getSize() {

        return size;
    }

    /**
     * Overwrites the size given to the constructor; VirtualDiskInputStream uses this value as the
     * divisor for its read percentage.
     */
    public void setSize(long size) {

        this.size = size;
    }

    public RandomAccessInputStream getRestoreInputStream() {
        return restoreInputStream;
    }

    public RandomAccessInputStream getRedirectInputStream() {
        return redirectInputStream;
    }

    /**
     * Only these four fields are set; type, parent paths and dataOffset keep their defaults until
     * a subclass fills them.
     */
    public VirtualHardDisk(String path, long originalSize, RandomAccessInputStream redirectInputStream, RandomAccessInputStream restoreInputStream) {

        this.path = path;
        this.size = originalSize;
        this.redirectInputStream = redirectInputStream;
        this.restoreInputStream = restoreInputStream;
    }

    public static VirtualHardDisk getVirtualDisk(String path, long originalSize, RandomAccessInputStream redirectInputStream, RandomAccessInputStream restoreInputStream) throws IOException {

        // Both sides are upper-cased, so "disk.VHDX" and "disk.vhdx" both go to VHDX; any other
        // suffix falls through to VHD.
        if (path.toUpperCase().endsWith("vhdx".toUpperCase()))
            return VHDX.getVirtualDisk(path, originalSize, redirectInputStream, restoreInputStream);
         else 
            return VHD.getVirtualDisk(path, originalSize, redirectInputStream, restoreInputStream);
        
    }

    // the disk type is taken from the first path, the disk itself is opened from vhdPath
    public static VirtualHardDisk getVirtualDisk(String path, String vhdPath, long originalSize,
            RandomAccessInputStream redirectInputStream, RandomAccessInputStream restoreInputStream) throws IOException {

        // Example: path "a.vhdx" with vhdPath "copy.tmp" builds a VHDX reading copy.tmp.
        if (path.toUpperCase().endsWith("vhdx".toUpperCase()))
            return VHDX.getVirtualDisk(vhdPath, originalSize, redirectInputStream, restoreInputStream);
        else
            return VHD.getVirtualDisk(vhdPath, originalSize, redirectInputStream, restoreInputStream);
        
    }

    public static VirtualHardDisk getVirtualDisk(String path, DeltaFileMerger$DeltaFile meta) throws IOException {

        // Only the VHDX type is tested; any other value, including DISK_TYPE_FIXED and
        // DISK_TYPE_DYNAMIC, goes to VHD, which also receives the stored footer.
        if (DISK_TYPE_VHDX == meta.getDiskType())
            return VHDX.getVirtualDisk(path, meta.getDiskSize(), meta.getMetaData(),
                    meta.getRedirectInputStream(), meta.getRestoreInputStream());
        else
            return VHD.getVirtualDisk(path, meta.getDiskSize(), meta.getFooter(), meta.getMetaData(),
                    meta.getRedirectInputStream(), meta.getRestoreInputStream());

    }

	public long getDataOffSet() {
		return dataOffset;
	}
    
	/**
	 * load virtual machine statistic(parent name and relative path, active header,
	 * BAT size, block ...)
	 */
	public abstract void load() throws IOException;

	/**
	 * create VHD file based on footer stored in memory
	 */
	public abstract void createVHD(String filePath) throws UnsupportedEncodingException;

	/**
	 * parse virtual machine data blocks
	 */
	public abstract int parse(byte[] buffer, int len);

	/**
	 * write data block to file
	 */
	public abstract int write(byte[] buffer, int len) throws UnsupportedEncodingException;
	
	public abstract void test() throws IOException;
	
	/**
	 * VirtualDiskInputStream passes this value to ProgressOutputStream once reads reach the data
	 * area.
	 */
	public abstract int getBlockSize();

	public abstract byte[] getFooter() throws UnsupportedEncodingException;
	
}
