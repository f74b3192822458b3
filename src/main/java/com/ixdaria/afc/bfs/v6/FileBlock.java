// Written for this build: one file block of a client request (read by obs.obc.RequestBlock); members taken from the obc handlers.
package com.ixdaria.afc.bfs.v6;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A file block as the request reader hands it to the obc handlers: the block's name ("FILE1", ...),
 * its named attributes and its data bytes. The attribute names are this build's own form: the getter's
 * name in upper case with '_' between words (FULL_PATH, BLOCK_NUM, ...); a missing attribute reads as
 * "" (text) or 0 (number). Values come from whoever sets them (the request reader).
 */
public class FileBlock
{
	private final String blockName;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final byte[] data;

	public FileBlock(String blockName, Map<String, String> attributes, byte[] data)
	{
		this.blockName = blockName == null ? "" : blockName;
		if (attributes != null)
		{
			this.attributes.putAll(attributes);
		}
		this.data = data == null ? new byte[0] : data;
	}

	/** The name the block was sent under ("FILE1", "FILE2", ...). */
	public String getBlockName() { return blockName; }

	/** The named attributes as sent, read-only. */
	public Map<String, String> getAttributeMap() { return Collections.unmodifiableMap(attributes); }

	public String get(String name)
	{
		String value = attributes.get(name);
		return value == null ? "" : value;
	}

	public void set(String name, String value) { attributes.put(name, value); }

	private long getLong(String name)
	{
		String value = attributes.get(name);
		if (value == null || value.trim().length() == 0)
		{
			return 0L;
		}
		return Long.parseLong(value.trim());
	}

	/** The block's data bytes. */
	public byte[] getData() { return data; }
	public long getDataSize() { return data.length; }

	public String getName() { return get("NAME"); }
	public String getFileName() { return get("FILE_NAME"); }
	public String getFilePath() { return get("FILE_PATH"); }
	public String getFullPath() { return get("FULL_PATH"); }
	public String getVirtualPath() { return get("VIRTUAL_PATH"); }
	public String getSourceName() { return get("SOURCE_NAME"); }
	public String getSourceDir() { return get("SOURCE_DIR"); }
	public String getTargetPath() { return get("TARGET_PATH"); }
	public String getTargetDir() { return get("TARGET_DIR"); }
	public String getBackupFile() { return get("BACKUP_FILE"); }
	public String getFileKey() { return get("FILE_KEY"); }
	public String getFileType() { return get("FILE_TYPE"); }
	public void setFileType(String fileType) { set("FILE_TYPE", fileType); }
	/** Same as getFileType/setFileType, the names the 009 CDP handlers use. */
	public String getType() { return getFileType(); }
	public void setType(String type) { setFileType(type); }
	public String getVersion() { return get("VERSION"); }
	public String getAttributes() { return get("ATTRIBUTES"); }
	public String getPermission() { return get("PERMISSION"); }
	public String getPermissionInfo() { return get("PERMISSION_INFO"); }

	public long getSeq() { return getLong("SEQ"); }
	public long getBlockNum() { return getLong("BLOCK_NUM"); }
	public long getBlockLen() { return getLong("BLOCK_LEN"); }
	public long getTimestamp() { return getLong("TIMESTAMP"); }
	public long getOffset() { return getLong("OFFSET"); }
	public long getLength() { return getLong("LENGTH"); }
	public long getPosition() { return getLong("POSITION"); }
	public long getSize() { return getLong("SIZE"); }
	public long getStartIndex() { return getLong("START_INDEX"); }
	public long getEndIndex() { return getLong("END_INDEX"); }

	public String toString()
	{
		return "FileBlock " + blockName + " " + attributes + " (" + data.length + " bytes)";
	}
}
