/*
 * Holds one volume's mapping record: the volume name fixed at construction, plus a shadow path,
 * snapshot ID, original volume name and native pointer filled in later through setters.
 */
package com.ixdaria.obx.core.backup.file;

//Small class to hold information regarding the association between volumes
//and their shadows
public class ShadowCopy$ShadowVolume
{
	private String volumeName;
	private String shadowName;
	private String snapShotId;
	private String originalVolumeName;
	private long classPointer = -1L; // native snapshot session pointer, -1 until set (010 form)

	/**
	 * Every other field stays null, and the pointer stays -1, until its own setter runs, so
	 * readers must allow for null.
	 */
	public ShadowCopy$ShadowVolume(String sVolumeName)
	{			
		volumeName = sVolumeName;			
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
		return snapShotId;			
	}

	public String getOriginalVolumeName()
	{
		return originalVolumeName;			
	}

	public void setShadowPath(String sShadowPath)
	{
		shadowName = sShadowPath;			
	}		
	
	public void setSnapShotID(String sSnapShotID)
	{
		snapShotId  = sSnapShotID;			
	}				
	
	public void setOriginalVolumeName(String sOriginalVolume)
	{
		originalVolumeName = sOriginalVolume;
	}

	public long getClassPointer()
	{
		return classPointer;
	}

	public void setClassPointer(long cp)
	{
		classPointer = cp;
	}
}//ShadowVolume
