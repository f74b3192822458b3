/*
 * Holds the state of the received-files page for one Struts session form: the directory being
 * shown, its sorted subdirectory and file entries, breadcrumb and up links, plus the mapped home
 * and OBS home that ShowRecvFiles reads back on the next request. The no-argument reset is a
 * separate method from the Struts reset hook and clears only the listing, not the two home paths.
 */
package com.ixdaria.ars.www.system.recv;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class ShowRecvFilesForm extends ActionForm
{
	private String directory;
	private ParentLink up;
	private ArrayList parentList;
	private List<DirEntry> dirs;
	private List<FileEntry> files;
	private String homeDir;
	private String OBSHomeDir;
	
	public ShowRecvFilesForm()
	{
		directory = "";
		up = new ParentLink();
		parentList = new ArrayList();
		dirs = new ArrayList<DirEntry>();
		files = new ArrayList<FileEntry>();
		homeDir = "";
		OBSHomeDir = "";
	}

	public final String getDirectory()
	{
		return directory;
	}

	public void setDirectory(String string)
	{
		directory = string;
	}
	
	public String getEscDirectory()
	{
		return UnicodeEscape(new StringBuffer(directory));
	}
	
	/**
	 * Convert a string to display it within a javascript.
	 */
    private String UnicodeEscape(StringBuffer display)
    {
        StringBuffer url = new StringBuffer("");

        for(int i = 0; i < display.length(); i++)
        {
            short value = (short)display.charAt(i);
            url.append("\\u");
            url.append(hexValue(value >> 12 & 0xf));
            url.append(hexValue(value >> 8 & 0xf));
            url.append(hexValue(value >> 4 & 0xf));
            url.append(hexValue(value & 0xf));
        }
        return url.toString();
    }

    private final char hexValue(int digitValue)
    {
        char digits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
				'A', 'B', 'C', 'D', 'E', 'F'};

        if(digitValue < 0)
        {
            digitValue += 16;
        }
        return digits[digitValue];
    }
	
	public ParentLink getUp()
	{
		return up;
	}

	public void setUp(ParentLink link)
	{
		up = link;
	}
	
	/**
	 * Returns a new array of the breadcrumb links.
	 */
	public Object[] getParentList()
	{
		return parentList.toArray();
	}

	public void setParentList(ArrayList parentList)
	{
		this.parentList = parentList;
	}

	public FileEntry[] getFiles()
	{
		return files.toArray(new FileEntry[files.size()]);
	}

	public void setFiles(List<FileEntry> list)
	{
		files = list;
	}
 
	public DirEntry[] getDirs()
	{
		return dirs.toArray(new DirEntry[dirs.size()]);
	}

	public void setDirs(List<DirEntry> list)
	{
		dirs = list;
	}

	public void reset()
	{
		directory = "";
		parentList.clear();
		dirs.clear();
		files.clear();
	}
	
	/**
	 * Calls setChecked(false) on every directory and file entry now held.
	 */
	public void uncheck()
	{
		for (DirEntry dir : dirs)
		{
			dir.setChecked(false);
		}
		for (FileEntry file : files)
		{
			file.setChecked(false);
		}
	}

	public void setHomeDir(String homeDir)
	{
		this.homeDir = homeDir;
	}

	public String getHomeDir()
	{
		return homeDir;
	}
	
	public void setOBSHomeDir(String OBSHomeDir)
	{
		this.OBSHomeDir = OBSHomeDir;
	}

	public String getOBSHomeDir()
	{
		return OBSHomeDir;
	}
	
}
