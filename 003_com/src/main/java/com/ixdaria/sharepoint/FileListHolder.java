package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileListHolder
{
	private Map fileMap = new LinkedHashMap();
	private List addedFiles;
	private List deletedFiles; 

	/**
	 * Access the file map.
	 * @return file map
	 */
	public Map getFileMap()
	{
		return fileMap;
	}

	/**
     * Add a folder and its files to the map.
     * @param folder folder entry
     * @param files files collection
	 */
	public void addFiles(CloudNode folder, List files)
	{
	    fileMap.put(folder, files);
	}
	
	/**
	 * Set added files.
	 * @param addedFiles added files
	 */
	public void setAddedFiles(List addedFiles)
	{
		this.addedFiles = addedFiles;
	}

	/**
	 * Set deleted files.
	 * @param deletedFiles deleted files
	 */
	public void setDeletedFiles(List deletedFiles)
	{
		this.deletedFiles = deletedFiles;
	}
}
