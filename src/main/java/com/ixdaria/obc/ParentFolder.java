package com.ixdaria.obc;

import com.ixdaria.obc.core.AgentContext;

import java.util.ArrayList;

/**
 * What the decrypt explorers restore from: a folder of backed-up data (a local copy) read through
 * its restore source, with the sub-path and the files and folders picked in it.
 */
public class ParentFolder extends BackupSet2
{
	private final RestoreSource restoreSource;
	private String path = "";
	private ArrayList selectedFiles = new ArrayList();
	private ArrayList selectedFolders = new ArrayList();

	public ParentFolder(AgentContext context, RestoreSource restoreSource)
	{
		super(context, null);
		this.restoreSource = restoreSource;
	}

	public RestoreSource getRestoreSource()
	{
		return restoreSource;
	}

	/** As getRestoreSource. */
	public RestoreSource getSource()
	{
		return restoreSource;
	}

	/** The path inside the folder the explorer shows ("" for its top). */
	public String getSubPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path == null ? "" : path;
	}

	public ArrayList getSelectedFiles()
	{
		return selectedFiles;
	}

	public void setSelectedFiles(ArrayList selectedFiles)
	{
		this.selectedFiles = selectedFiles;
	}

	public ArrayList getSelectedFolders()
	{
		return selectedFolders;
	}

	public void setSelectedFolders(ArrayList selectedFolders)
	{
		this.selectedFolders = selectedFolders;
	}

	@Override
	public ParentFolder clone()
	{
		return (ParentFolder) super.clone();
	}
}
