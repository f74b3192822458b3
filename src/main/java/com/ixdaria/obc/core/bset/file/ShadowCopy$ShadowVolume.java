/*
 * One volume's record for ShadowCopy: the volume name is fixed at construction, while shadow path,
 * snapshot ID and original name are set separately and stay null until set.
 */
package com.ixdaria.obc.core.bset.file;

public class ShadowCopy$ShadowVolume
{
	private String volumeName;
	private String shadowName;
	private String snapShotID;
	private String originalVolumeName;

	public ShadowCopy$ShadowVolume(String s)
	{
		volumeName = s;
	}

	public String getVolumeName()
	{
		return volumeName;
	}

	public String getShadowName()
	{
		return shadowName;
	}

	public String getSnapShotID()
	{
		return snapShotID;
	}

	public String getOriginalVolumeName()
	{
		return originalVolumeName;
	}

	public void setShadowPath(String s)
	{
		shadowName = s;
	}

	public void setSnapShotID(String s)
	{
		snapShotID = s;
	}

	public void setOriginalVolumeName(String s)
	{
		originalVolumeName = s;
	}
}
