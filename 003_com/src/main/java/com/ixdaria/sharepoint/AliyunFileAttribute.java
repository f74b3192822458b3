/*
 * Extends AbstractNamedItem with an object key, a reference count and a separate sort string. The
 * sort string starts as toSafeString(key) and is what getValue2, compareTo and compareAttributes
 * order by. Every constructor except the no-argument one leads to one of the two that call super,
 * so key, refCount and sortKey are always set together. write appends key and then refCount after
 * the inherited fields, and parse2 reads them back in that same order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class AliyunFileAttribute extends AbstractNamedItem {

	private String key;
	
	/**
	 * Changed only by retain and release, which lock this object so that concurrent changes to the
	 * count are not lost.
	 */
	private int refCount;
	
	private String sortKey = "";
	
	public AliyunFileAttribute(){
		super();
	}
	
	public AliyunFileAttribute(String key, String fileName, FileType2 fileType, long modifiedTime, long fileSize, int attributes){
		this(key, 0, fileName, fileType, modifiedTime, fileSize, attributes);
	}
	
	public AliyunFileAttribute(String key, int refCount, String fileName, FileType2 fileType, long modifiedTime, long fileSize, int attributes){
		super(fileName, fileType, modifiedTime, fileSize, attributes); 
		this.key = key;
		this.refCount = refCount;
		this.sortKey = toSafeString(key);
	}

	public AliyunFileAttribute(String key, int refCount, String name, FileType2 fileType, long modifiedTime, long fileSize, int attributes, Key2 version, RowID rowId, boolean encrypted, boolean compressed) {
		super(name, fileType, modifiedTime, fileSize, attributes, version, rowId, encrypted, compressed);
		this.key = key;
		this.refCount = refCount;
		this.sortKey = toSafeString(key);
	}
	
	/**
	 * Copies the name, key, refCount and inherited attributes by way of the FileAttribute-based
	 * constructor.
	 */
	public AliyunFileAttribute(AliyunFileAttribute cloudFileAttributes) {
		this(cloudFileAttributes.getName(), cloudFileAttributes);
	}
	
	public AliyunFileAttribute(String name, AliyunFileAttribute original) {
		this(original.getKey4(), original.getRefCount(), name, original);
	}
	
	public AliyunFileAttribute(String key, String name, FileAttribute original) {
		this(key, 0, name, original);
	}
	
	public AliyunFileAttribute(String key, int refCount, String name, FileAttribute original) {
		this(key, refCount, name, original.getType(), original.getModifiedTime(), original.getSize(), original.getAttributes(), original.getKey(), original.getRowId(), original.isReadOnly(), original.isHidden());
	}
	
	public String getKey4() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public int getRefCount() {
		return refCount;
	}
	
	public synchronized void retain() {
		refCount++;
	}
	
	/**
	 * Extra calls at zero are ignored, so the count never goes below zero.
	 */
	public synchronized void release() {
		if (refCount > 0) {
			refCount--;
		}
	}
	
	@Override
	public String getValue2() {
		return this.sortKey;
	}

	@Override
	public void setValue(String str) {
		this.sortKey = str;
	}

	@Override
	public int parse2(byte[] data, int iOffset, int iLen) {
		iOffset = super.parse2(data, iOffset, iLen);
		
		try {
			StringBuffer sb = new StringBuffer(1024);
			iOffset = StringUtil.readString(data, iOffset, true, "UTF8", sb);
			this.key = sb.toString();
			this.refCount = LongByteConverter.toInt(data, iOffset, true);
			iOffset += 4;
		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException is a checked exception, so it is rethrown unchecked.
			// Every Java platform must support UTF-8.
			throw new RuntimeException("[AliyunFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
		
		return iOffset;
	}

	@Override
	public int write(DataWriter writer) {
		super.write(writer);
		writer.write(this.key);
		writer.write(this.refCount);
		return writer.getLength();
	}
	
	public AliyunFileAttribute copy20() {
		return new AliyunFileAttribute(key, refCount, name, type, modifiedTime, size, attributes, version, rowId, readOnly, hidden);
	}
	
	/**
	 * Orders by sortKey using String.compareTo, and a null sortKey sorts before a non-null one.
	 * For example, "a/b" against "a/c" gives a negative result. Ties, including both values null,
	 * fall back to compareByKey.
	 */
	public int compareAttributes(AliyunFileAttribute otherFileAttributes) {
		int result = 0;
		if (this.sortKey != null && otherFileAttributes.getValue2() != null) {
			result = this.sortKey.compareTo(otherFileAttributes.getValue2());
		} else if (this.sortKey == null && otherFileAttributes.getValue2() != null) {
			result -= 1;
		} else if (this.sortKey != null && otherFileAttributes.getValue2() == null) {
			result = 1;
		}
		
		if (result != 0) {
			return result;
		}
		
		return super.compareByKey(otherFileAttributes);
	}

	@Override
	public FileAttribute copy2() {
		return copy20();
	}
	
	@Override
	public Row copy() {
		return copy20();
	}
	
	@Override
	public int compareTo(Object o) {
		// An argument that is not an AliyunFileAttribute throws ClassCastException.
		return compareAttributes((AliyunFileAttribute) o);
	}
}
