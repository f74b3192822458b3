// Written for this build: the state of the web console's system file browser (System Settings > Advanced > system files); members from its callers (system.advanced.Index.showSystemFile/showHomes/showFiles, system.advanced.IndexBean, restore.DownloadSystemFile, the showSystemFile_jsp class).
package com.ixdaria.cbs.system.advanced.restore;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * Where the browser is: the home (system folder) chosen, the current folder inside it, the
 * folder asked for next (listDir, ".." to go up), whether the next pick selects a home, the
 * breadcrumb below the home, the file list, and an error message for the page.
 */
public class ShowSystemFileBean extends ActionForm
{
	private static final long serialVersionUID = 1L;

	private String currentHome = "";
	private String currentDir = "";
	private String listDir = "";
	private boolean selectHome = true;
	private String errMsg = "";
	private boolean showBeautifyJson = false;
	private ListSystemFileBean listSystemFiles = null;
	private ArrayList<FileEntry> parentDirs = new ArrayList<FileEntry>();

	public ShowSystemFileBean()
	{
	}

	public String getCurrentHome()
	{
		return currentHome;
	}

	public void setCurrentHome(String currentHome)
	{
		this.currentHome = currentHome != null ? currentHome : "";
	}

	/** The current home with back slashes turned to slashes, for the page's script. */
	public String getCurrentHomeReplacedBackSlash()
	{
		return currentHome.replace('\\', '/');
	}

	public String getCurrentDir()
	{
		return currentDir;
	}

	public void setCurrentDir(String currentDir)
	{
		this.currentDir = currentDir != null ? currentDir : "";
	}

	public String getListDir()
	{
		return listDir;
	}

	public void setListDir(String listDir)
	{
		this.listDir = listDir != null ? listDir : "";
	}

	public boolean isSelectHome()
	{
		return selectHome;
	}

	public void setSelectHome(boolean selectHome)
	{
		this.selectHome = selectHome;
	}

	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String errMsg)
	{
		this.errMsg = errMsg != null ? errMsg : "";
	}

	public boolean isShowBeautifyJson()
	{
		return showBeautifyJson;
	}

	public void setShowBeautifyJson(boolean showBeautifyJson)
	{
		this.showBeautifyJson = showBeautifyJson;
	}

	/** The file list; null until Index first fills it. */
	public ListSystemFileBean getListSystemFiles()
	{
		return listSystemFiles;
	}

	public void setListSystemFiles(ListSystemFileBean listSystemFiles)
	{
		this.listSystemFiles = listSystemFiles;
	}

	/** The breadcrumb from just below the home down to the current folder; empty at a home. */
	public ArrayList<FileEntry> getParentDirs()
	{
		return parentDirs;
	}

	public void setParentDirs(ArrayList<FileEntry> parentDirs)
	{
		this.parentDirs = parentDirs != null ? parentDirs : new ArrayList<FileEntry>();
	}
}
