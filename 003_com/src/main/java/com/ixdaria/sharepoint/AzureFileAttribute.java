/*
 * Holds one Azure blob or virtual directory as a named row. The superclass keeps the path, type,
 * time, size and flags, and this class adds the given file name plus a normalized form of it, used
 * as the row value and first sort key. Blob constructors read the last-modified time and length
 * from the blob properties, while directory constructors record -1 for both. Shorter constructors
 * fill in permission -1, no owner or group, and false flags. parseBytes and writeTo handle the
 * superclass fields and then the file name, so the two must keep the same order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.microsoft.azure.storage.blob.CloudBlob;
import com.microsoft.azure.storage.blob.CloudBlobDirectory;
import com.microsoft.azure.storage.blob.ListBlobItem;

import java.io.UnsupportedEncodingException;

/**
 * This class remembers the key information of a file or directory in
 * Azure blob storage.
 * 
 */
public class AzureFileAttribute extends AbstractNamedItem {
	
	/**
	 * The name as passed in; it is serialized after the superclass fields and restored by
	 * parseBytes.
	 */
	private String fileName;

	/**
	 * fileName after StringUtil.normalizePath with "/" and the superclass's toSafeString;
	 * getValue2 returns it and compareAttributes compares it first.
	 */
	private String normalizedPath;

	
	public AzureFileAttribute() {}

	/**
	 * Constructor
	 * 
	 * @param item              the listed blob or directory, not used
	 * @param targetFileForking	the file name kept by this attribute
	 * @param normalizedPath
	 * @param fileType
	 * @param lastModTime
	 * @param size
	 * @param unixPermission
	 * @param ownerKey
	 * @param groupKey
	 * @param readOnly
	 * @param hidden
	 */
	private AzureFileAttribute(ListBlobItem item, 
                               String targetFileForking, 
                               String normalizedPath, 
                               FileType2 fileType, 
							   long lastModTime, 
							   long size, 
							   int unixPermission, 
							   Key2 ownerKey, 
							   RowID groupKey, 
							   boolean readOnly, 
							   boolean hidden) {
		// The normalizedPath argument becomes the superclass path, while the field of the same
		// name is computed from targetFileForking.
		super(normalizedPath,
              fileType,
              lastModTime,
              size,
              unixPermission,
              readOnly,
              hidden);

		this.fileName = targetFileForking;
		this.normalizedPath = toSafeString(this.fileName);
	}

	public AzureFileAttribute(CloudBlob blob, 
                              String targetFileForking, 
                              String normalizedPath, 
                              long lastModTime, 
                              long size, 
                              int unixPermission, 
                              Key2 ownerKey, 
                              RowID groupKey, 
                              boolean readOnly, 
                              boolean hidden) {
	    this(blob,
    		 targetFileForking,
    		 normalizedPath,
	         FileType2.FILE,
	         lastModTime,
	         size,
	         unixPermission,
	         ownerKey,
	         groupKey,
	         readOnly,
	         hidden);
	}

	public AzureFileAttribute(CloudBlob blob, 
                              String targetFileForking, 
                              String normalizedPath, 
                              int unixPermission, 
                              Key2 ownerKey, 
                              RowID groupKey, 
                              boolean readOnly, 
                              boolean hidden) {
		// Time and size come from blob.getProperties(): the last-modified Date as epoch
		// milliseconds and the length in bytes.
		this(blob,
    		 targetFileForking,
             normalizedPath,
	         blob.getProperties().getLastModified().getTime(),
	         blob.getProperties().getLength(),
	         unixPermission,
	         ownerKey,
	         groupKey,
	         readOnly,
	         hidden);

	}

	public AzureFileAttribute(CloudBlob blob, 
                              String targetFileForking, 
                              String normalizedPath, 
                              boolean readOnly, 
                              boolean hidden) {
	    this(blob,
             targetFileForking,
	         normalizedPath,
	         -1/*unixPermission*/,
	         null/*owner*/,
	         null/*group*/,
	         readOnly,
	         hidden);
	}

	public AzureFileAttribute(CloudBlob blob, 
                              String targetFileForking, 
                              String normalizedPath) {
	    this(blob,
    		 targetFileForking,
             normalizedPath,
	         false/*readOnly*/,
	         false/*hidden*/);
	}
	
	public AzureFileAttribute(AzureFileAttribute an) {
		// Copies through the FileAttribute constructor, taking the path from the source's
		// getPath() and reusing its file name, from which normalizedPath is recomputed.
		this(an.fileName,
			 an);
	}

	public AzureFileAttribute(String fileName, String wholePath, FileAttribute attribute) {
		super(wholePath, 
			  attribute);

		this.fileName = fileName;
		normalizedPath = toSafeString(this.fileName);
	}

	public AzureFileAttribute(String targetFileForking, FileAttribute attribute) {
		this(targetFileForking,
             attribute.getPath(),
             attribute);
	}
	
	public AzureFileAttribute(CloudBlobDirectory directory, 
                              String targetFileForking, 
                              String wholePath, 
                              int unixPermission, 
                              Key2 ownerKey, 
                              RowID groupKey, 
                              boolean readOnly, 
                              boolean hidden) {
	    // A directory gets -1 for both time and size.
	    this(directory,
    		 targetFileForking,
	         wholePath,
	         FileType2.DIRECTORY,
	         -1L/*lastModTime*/,
	         -1L/*size*/,
	         unixPermission,
	         ownerKey,
	         groupKey,
	         readOnly,
	         hidden);
	}

	public AzureFileAttribute(CloudBlobDirectory directory, 
                              String targetFileForking, 
                              String wholePath, 
                              boolean readOnly, 
                              boolean hidden) {
	    this(directory, 
	         targetFileForking,
             wholePath,
             -1/*unixPermission*/,
             null/*ownerKey*/,
             null/*groupKey*/,
             readOnly,
             hidden);
	}
	
	public AzureFileAttribute(CloudBlobDirectory directory, 
                              String targetFileForking, 
                              String wholePath) {
	    this(directory,
             targetFileForking,
             wholePath,
             false/*readOnly*/,
             false/*hidden*/);
	}
	
	public String getFileName() {
		return fileName;
	}

	@Override
	public String getValue2() {
		return normalizedPath;
	}

	/**
	 * Replaces only the normalized value; fileName is left as it was, so the two may differ
	 * afterwards.
	 */
	@Override
	public void setValue(String value) {
	    normalizedPath = value;
	}
	
	@Override
	public String toSafeString(String value) {
		// Separators are normalized to "/" by StringUtil.normalizePath before the superclass's
		// safe-string conversion.
		return super.toSafeString(StringUtil.normalizePath(value, "/"));
	}
	
	public AzureFileAttribute duplicate() {
		return new AzureFileAttribute(this);
	}
	
	@Override
    public int parseBytes(byte[] byteArray, int offset, int size) {
		try {
			// The superclass reads its fields first and returns the offset after them; the file
			// name is read from there as a UTF8 string, and the offset past it is returned.
			int place = super.parseBytes(byteArray,
                                         offset,
                                         size);
		    StringBuffer sb = new StringBuffer(1024);
		    place = StringUtil.readString(byteArray,
                                          place,
                                          true,
                                          "UTF8",
                                          sb);
	
		    fileName = sb.toString();
			return place;
		}
		catch (UnsupportedEncodingException e) {
			// UTF8 support is expected on any Java platform, so the checked exception is rethrown
			// unchecked.
			throw new RuntimeException("[AzureFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}
	
	@Override
	public int writeTo(DataWriter memoryBuffer) {
		// Writes the superclass fields and then the file name, matching the read order in
		// parseBytes, and returns the buffer's total length rather than the bytes this call added.
		super.writeTo(memoryBuffer);
		memoryBuffer.writeString(fileName);

		return memoryBuffer.getLength();
	}

	 public void setFileName(String newName) {
			this.fileName = newName;
		}
	

	/**
	 * Orders by normalized name, with a null name before any non-null one; when the names are
	 * equal or both null, the superclass key comparison decides.
	 */
	public int compareAttributes(AzureFileAttribute an) {
		int result = 0;

		if (normalizedPath != null && an.getValue2() != null)
			result = normalizedPath.compareTo(an.getValue2());
		else if (normalizedPath == null && an.getValue2() != null)
			result = -1;
		else if (normalizedPath != null && an.getValue2() == null)
			result = 1;

		if (result == 0) 
			result = super.compareByKey(an);

		return result;
	}

	@Override
	public FileAttribute copy2() {
		return duplicate();
	}

	@Override
    public Row copy() {
		return duplicate();
	}

	@Override
	public int compareTo(Object o) {
		// The cast means that comparing against any other type throws ClassCastException.
		return compareAttributes((AzureFileAttribute) o);
	}


}
