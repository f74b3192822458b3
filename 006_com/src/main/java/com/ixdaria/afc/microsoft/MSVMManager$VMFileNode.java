/*
 * Represents one file of a virtual machine in the selection tree, carrying its path, last-modified
 * time and size, and maps differencing-disk names back to the base disk name.
 */
package com.ixdaria.afc.microsoft;

public class MSVMManager$VMFileNode extends MSVMManager$Node
{
    private static final java.util.regex.Pattern guidSuffixPattern =
        java.util.regex.Pattern.compile("_[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

	private String filePath = null;
	/**
	 * -1 marks time and size as unknown when the four-argument constructor is used.
	 */
	private long lastModifiedTime = -1;
	private long fileSize = -1;

	public MSVMManager$VMFileNode(String path, String fileId, String fileName, String fileType)
	{
		super(path, fileId, fileName, fileType);
	}

	public MSVMManager$VMFileNode(String path, String fileId, String fileName, String filePath, long lastModified, long size)
	{
		this(path, fileId, filePath, fileName);
		this.filePath = filePath;
		this.lastModifiedTime = lastModified;
		this.fileSize = size;
	}

	public long getLastModified()
	{
		return this.lastModifiedTime;
	}

	public String getPath()
	{
		return this.filePath;
	}

	@Override
	protected final void buildSelectionPath(String parentPath)
	{
		// Unlike the base node, the path ends in the node's name rather than its ID.
		this.selectionPath = parentPath + separator + this.name;
	}

	public static String getSelectionPath(String fileName)
	{
        boolean hasSuffixAVHD  = fileName.toUpperCase().endsWith(".avhd".toUpperCase());
        boolean hasSuffixAVHDX = fileName.toUpperCase().endsWith(".avhdx".toUpperCase());
        
		if ((null == fileName) || ! (hasSuffixAVHD || hasSuffixAVHDX)
		    || (hasSuffixAVHD && fileName.length() < 37+5) || (hasSuffixAVHDX && fileName.length() < 37+6))
		    return fileName;
			
        // Trace: "disk_12345678-1234-1234-1234-123456789abc.avhdx" has length 47, so the index is
        // 41; the 37 characters before it are "_" plus the GUID, the pattern matches, and the
        // result is "disk.vhdx". Names without such a suffix come back unchanged.
        int guidStrBeginIdx = hasSuffixAVHD ? fileName.length() - 5: fileName.length() - 6;

        String disknumberGuidSuffix = fileName.substring(guidStrBeginIdx - 37, guidStrBeginIdx);

        String originalFileName =  fileName;
        
        if (guidSuffixPattern.matcher(disknumberGuidSuffix).matches())
            originalFileName = originalFileName.substring(0, guidStrBeginIdx - 37) 
                             + (hasSuffixAVHD ? ".vhd" : ".vhdx");

	    return originalFileName;
	}

	public long getSize()
	{
		return this.fileSize;
	}
}
