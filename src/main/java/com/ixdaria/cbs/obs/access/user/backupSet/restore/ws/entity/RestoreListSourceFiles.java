/*
 * Request entity for listing restore sources. It names the backup set, destination and job to
 * browse, the directory or virtual directory inside it, paging, and filters such as type, view,
 * target path and whether deleted jobs are shown. All state sits in plain fields behind setters,
 * and JAXB binds it by field as the RestoreListSourceFiles root element. listItemType holds a
 * RestoreListItemType, the same enum RestoreListItem uses to tag its items.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreListItemType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "RestoreListSourceFiles")
@XmlRootElement(name="RestoreListSourceFiles")
@XmlAccessorType(XmlAccessType.FIELD)
public class RestoreListSourceFiles implements
		IEntity
{
	/**
	 * bSetID, destID, gwsDocCopyDestID and jobID identify what is browsed; each stays null unless
	 * it is set.
	 */
	private String bSetID = null; 
	private String destID = null;
	private String gwsDocCopyDestID;
	private String jobID = null; 
	private String virtualDir = null; 
	private boolean showDeletedJob = false;

	/**
	 * The no-argument constructor leaves page and itemsPerPage at -1. No setter checks the range,
	 * so any int set here is carried as is.
	 */
	private int page = -1;
	private int itemsPerPage = -1;
	private boolean refresh = false;
	
	private String dir = null;
	
	private String sType;
	private String sTargetPath;
	private String sView;
	
	/**
	 * Boxed so it can also be null beside true and false; a caller that unboxes a null value gets
	 * a NullPointerException.
	 */
	private Boolean bIsSite;
	
	private String sInBackupJob;
	
	private RestoreListItemType listItemType;
	
	public RestoreListSourceFiles()
	{
		// Defaults are the NONE item type, null identifiers and directories, page and itemsPerPage
		// of -1, type "ALL", an empty target path and view, both flags false, and a null site.
		this(RestoreListItemType.NONE, null, null, null, null, null, null, null, -1, -1, "ALL", "", "", false, false, null);
	}
	
	public RestoreListSourceFiles(RestoreListItemType listItemType, String bSetID, String destID, String gwsDocCopyDestID, String jobID, String sInBackupJob, String dir, String virtualDir, int page, 
			int itemsPerPage, String sType, String sTargetPath, String sView, boolean showDeletedJob, boolean refresh, Boolean bIsSite)
	{
		// Each setter writes one independent field, so the order of these calls has no effect on
		// the result.
		this.setListItemType(listItemType);
		this.setPage(page);
		this.setItemsPerPage(itemsPerPage);
		this.setRefresh(refresh);
		this.setDir(dir);
		
		this.setBSetID(bSetID);
		this.setDestID(destID);
		this.setGwsDocCopyDestID(gwsDocCopyDestID);
		this.setJobID(jobID);
		this.setInBackupJob(sInBackupJob);
		this.setVirtualDir(virtualDir);
		this.setType(sType);
		this.setTargetPath(sTargetPath);
		this.setView(sView);
		this.setShowDeletedJob(showDeletedJob);
		this.setIsSite(bIsSite);
	}

	protected String getTypeName()
	{
		return "RestoreListSourceFiles";
	}
	
	public int getPage() 
	{
		return page;
	}

	public void setPage(int page) 
	{
		this.page = page;
	}

	public int getItemsPerPage() 
	{
		return itemsPerPage;
	}

	public void setItemsPerPage(int itemsPerPage) 
	{
		this.itemsPerPage = itemsPerPage;
	}

	public boolean isRefresh() 
	{
		return refresh;
	}

	public void setRefresh(boolean refresh) 
	{
		this.refresh = refresh;
	}

	public String getDir() 
	{
		return dir;
	}

	public void setDir(String dir) 
	{
		this.dir = dir;
	}

	public String getBSetID() 
	{
		return bSetID;
	}

	public void setBSetID(String bSetID) 
	{
		this.bSetID = bSetID;
	}

	public String getDestID() 
	{
		return destID;
	}

	public void setDestID(String destID) 
	{
		this.destID = destID;
	}

	public String getGwsDocCopyDestID() {
		return gwsDocCopyDestID;
	}

	public void setGwsDocCopyDestID(String gwsDocCopyDestID) {
		this.gwsDocCopyDestID = gwsDocCopyDestID;
	}

	public String getJobID() {
		return jobID;
	}

	public void setJobID(String jobID) {
		this.jobID = jobID;
	}
	
	public String getInBackupJob() 
	{
		return sInBackupJob;
	}

	public void setInBackupJob(String sInBackupJob) 
	{
		this.sInBackupJob = sInBackupJob;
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

	public String getType() {
		return sType;
	}

	public void setType(String sType) {
		this.sType = sType;
	}

	public String getTargetPath() {
		return sTargetPath;
	}

	public void setTargetPath(String sTargetPath) {
		this.sTargetPath = sTargetPath;
	}

	public String getView() {
		return sView;
	}

	public void setView(String sView) {
		this.sView = sView;
	}

	/**
	 * Returns the boxed value unchanged; it is null when never set, as after the no-argument
	 * constructor.
	 */
	public Boolean isSite() 
	{
		return bIsSite;
	}

	public void setIsSite(Boolean bIsSite) 
	{
		this.bIsSite = bIsSite;
	}

	public void setListItemType(RestoreListItemType listItemType)
    {
    	this.listItemType = listItemType;
    }


	public RestoreListItemType getListItemType()
    {
	    return listItemType;
    }

	@Override
	public String toString()
	{
		return "[" + getTypeName() + "] listItemType='" + getListItemType() + "'" +
				"bSetID='" + getBSetID() + "', " +
				"destID='" + getDestID() + "', " +
				"gwsDocCopyDestID='" + getGwsDocCopyDestID() + "', " +
				"jobID='" + getJobID() + "', " +
				"inBackupJob='" + getInBackupJob() + "', " +
				"dir='" + getDir() + "', " +
				"vdir='" + getVirtualDir() + "', " +
				"page='" + getPage() + "', " +
				"itemsPerPage='" + getItemsPerPage() + "', " +
				"type='" + getType() + "', " +
				"targetPath='" + getTargetPath() + "', " +
				"view='" + getView() + "', " + 
				"showDeletedJob='" + isShowDeletedJob() + "', " +
				"refresh='" + isRefresh() + "', " +
				"isSite='" + isSite() + "'";
	}
}
