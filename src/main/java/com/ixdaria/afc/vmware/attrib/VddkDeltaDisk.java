// Written for this build from its callers (007 VddkDeltaConfig, 007 VmRestoreUtils): no file holds this class.
package com.ixdaria.afc.vmware.attrib;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * The delta disk data a VDDK delta file config writes after its file fields: the disk's path, its
 * key, the parent disk's path, the change id the delta was taken at and the change-tracking info of
 * the disk ({@link VddkChangeIdInfo}, stored as its JSON text).
 */
public class VddkDeltaDisk extends BaseConfig
{
	private String path;
	private String diskKey;
	private String parentPath;
	private String changeId;
	private VddkChangeIdInfo info;

	/** Set at restore time from the file's VDDK spec; not part of the stored form. */
	private final Spec spec = new Spec();

	public VddkDeltaDisk(ServiceContext context, String path, String diskKey, String parentPath, String changeId, VddkChangeIdInfo info)
	{
		super(context);
		this.path = path;
		this.diskKey = diskKey;
		this.parentPath = parentPath;
		this.changeId = changeId;
		this.info = info;
	}

	@Override
	protected String getConfigName()
	{
		return "VddkDeltaDisk";
	}

	/**
	 * Order: path, disk key, parent path, change id, change-tracking info (its JSON text; null when
	 * there is none). readConfig reads them back in the same order.
	 */
	@Override
	public void writeConfig(DataOutput out)
	{
		writeString(out, path);
		writeString(out, diskKey);
		writeString(out, parentPath);
		writeString(out, changeId);
		writeString(out, info != null ? info.toString() : null);
	}

	public void readConfig(DataInput in)
	{
		path = readString(in, null);
		diskKey = readString(in, null);
		parentPath = readString(in, null);
		changeId = readString(in, null);
		String text = readString(in, null);
		info = text != null ? VddkChangeIdInfo.fromJson(text) : null;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getDiskKey()
	{
		return diskKey;
	}

	public String getParentPath()
	{
		return parentPath;
	}

	public String getChangeId()
	{
		return changeId;
	}

	public VddkChangeIdInfo getInfo()
	{
		return info;
	}

	public Spec getSpec()
	{
		return spec;
	}

	/** The VDDK file spec of the restored file: its key id, -1 when the file has none. */
	public static class Spec
	{
		private int keyId = -1;

		public int getKeyId()
		{
			return keyId;
		}

		public void setKeyId(int keyId)
		{
			this.keyId = keyId;
		}
	}
}
