/*
 * Holds one volume's GUID path, name and starting offset, as returned in the list from
 * VHDMountUtils.findVolume. Only the public debug list can change after construction.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.util.CollectionUtil;

import java.util.ArrayList;

public class VolumeInfo
{
	private String sGuidPath;
	private String sName;
	private long lStartingOffset;

	public ArrayList alDebug = null;

	public VolumeInfo(String sGuidPath, String sName, long lStartingOffset)
	{
		this.sGuidPath = sGuidPath;
		this.sName = sName;
		this.lStartingOffset = lStartingOffset;
	}

	public String getGuidPath()
	{
		return sGuidPath;
	}

	public String getName()
	{
		return sName;
	}

	public long getStartingOffset()
	{
		return lStartingOffset;
	}

	/**
	 * The argument is cast to a raw ArrayList, so a non-list object throws ClassCastException and
	 * null clears the list.
	 */
	public void setDebugMsg( Object alDebug )
	{
		this.alDebug = ( ArrayList )alDebug;

		return;
	}

	@Override
	public String toString()
	{
		return "VolumeInfo{"
		+ "sGuidPath='" + sGuidPath + '\''
		+ ", sName='" + sName + '\''
		+ ", lStartingOffset=" + lStartingOffset
		+ ", alDebug=" + CollectionUtil.format( alDebug )
		+ '}';
	}
}
