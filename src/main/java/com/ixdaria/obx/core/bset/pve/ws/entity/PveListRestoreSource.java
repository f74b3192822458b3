/*
 * Adds bSetID, bSetKey, destID, jobID, a virtual directory and a showDeletedJob flag to the
 * directory and paging options inherited from PveListSource. All of it is serialized by field
 * access.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PveListRestoreSource")
@XmlRootElement(name = "PveListRestoreSource")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveListRestoreSource extends PveListSource
{
	private String bSetID;
	private String bSetKey;
	private String destID;
	private String jobID;
	private String virtualDir;
	private boolean showDeletedJob;

	public PveListRestoreSource()
	{
		// Gives all strings null, page and itemPerPage -1, and both flags false, matching the
		// superclass defaults.
		this(null, null, null, null, null, null, -1, -1, false, false);
	}

	/**
	 * Five Strings come first, dir sits between jobID and virtualDir, and refresh comes last after
	 * showDeletedJob. The compiler cannot catch swapped String or boolean arguments, so callers
	 * must keep this order.
	 */
	public PveListRestoreSource(String bSetID, String bSetKey, String destID, String jobID,
			String dir, String virtualDir, int page, int itemPerPage, boolean showDeletedJob,
			boolean refresh)
	{
		// Directory and paging go to the superclass; the remaining fields are set afterwards
		// through their setters.
		super(dir, page, itemPerPage, refresh);
		setBSetID(bSetID);
		setBSetKey(bSetKey);
		setDestID(destID);
		setJobID(jobID);
		setVirtualDir(virtualDir);
		setShowDeletedJob(showDeletedJob);
	}

	@Override
	protected String entityTypeName()
	{
		return PveListRestoreSource.class.getSimpleName();
	}

	public String getBSetID()
	{
		return bSetID;
	}

	public void setBSetID(String bSetID)
	{
		this.bSetID = bSetID;
	}

	public String getBSetKey()
	{
		return bSetKey;
	}

	public void setBSetKey(String bSetKey)
	{
		this.bSetKey = bSetKey;
	}

	public String getDestID()
	{
		return destID;
	}

	public void setDestID(String destID)
	{
		this.destID = destID;
	}

	public String getJobID()
	{
		return jobID;
	}

	public void setJobID(String jobID)
	{
		this.jobID = jobID;
	}

	public String getVirtualDir()
	{
		return virtualDir;
	}

	public void setVirtualDir(String virtualDir)
	{
		this.virtualDir = virtualDir;
	}

	public boolean isShowDeletedJob()
	{
		return showDeletedJob;
	}

	public void setShowDeletedJob(boolean showDeletedJob)
	{
		this.showDeletedJob = showDeletedJob;
	}

	@Override
	public String toString()
	{
		// Example with defaults: [PveListRestoreSource] bSetID='null', bSetKey='null',
		// destID='null', jobID='null', dir='null', vdir='null', page='-1', itemsPerPage='-1',
		// showDeletedJob='false', refresh='false'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("bSetID='").append(getBSetID()).append("', ")
				.append("bSetKey='").append(getBSetKey()).append("', ")
				.append("destID='").append(getDestID()).append("', ")
				.append("jobID='").append(getJobID()).append("', ")
				.append("dir='").append(getDir()).append("', ")
				.append("vdir='").append(getVirtualDir()).append("', ")
				.append("page='").append(getPage()).append("', ")
				.append("itemsPerPage='").append(getItemsPerPage()).append("', ")
				.append("showDeletedJob='").append(isShowDeletedJob()).append("', ")
				.append("refresh='").append(isRefresh())
				.append("'").toString();
	}
}
