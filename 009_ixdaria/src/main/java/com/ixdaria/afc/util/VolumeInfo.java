package com.ixdaria.afc.util;

public class VolumeInfo implements Comparable<Object>
{
	protected String volumeName;
	protected boolean ntfs = false;

	public VolumeInfo(String volumeName,
							boolean ntfs)
	{
		this.volumeName = volumeName;
		this.ntfs = ntfs;
	}
	
	public String getVolumeName()
	{
		return volumeName;
	}
	
	public boolean isNtfs()
	{
		return ntfs;
	}
	
	@Override
	public boolean equals(Object pOther)
	{
		// Equality uses the volume name only and ignores the NTFS flag.
		if (!(pOther instanceof VolumeInfo))
		{
			return false;
		}
		return volumeName.equals(((VolumeInfo) pOther).getVolumeName());
	}

	/**
	 * Compare volume name only
	 * @param pOther other VolumeInfo object for comparing
	 * @return integer difference
	 */
	public int compareByNameLength(VolumeInfo pOther)
	{
		// Returns the length difference: "C:\" against "C:\Data\" gives 3 - 8 = -5. Equal lengths
		// give 0 even for different names.
		return volumeName.length() - pOther.getVolumeName().length();
	}
	
	/**
	 * This compareTo is based on length of volume name only
	 */
	@Override
	public int compareTo(Object pOther) {
		// Throws ClassCastException when the argument is not a VolumeInfo.
		return compareByNameLength((VolumeInfo) pOther);
	}
}
