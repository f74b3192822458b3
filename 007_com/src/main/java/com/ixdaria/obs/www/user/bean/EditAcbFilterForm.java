/*
 * Backs a form for editing a backup-set filter. It holds the ids, name, top directory, include
 * flag, file flag and a list of pattern beans, plus username, target OS and the close and global
 * flags used by the page. type, only and apply2Dir are final constants ("END_WITH", false, false),
 * and their setters have empty bodies. Submitted values and constructor arguments for these three
 * are therefore discarded. reset puts apply2File back to true before the form is populated.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.obs.www.MenuForm;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

import org.apache.struts.action.ActionMapping;

public class EditAcbFilterForm extends MenuForm
{
  /**
   * The OS names come from Policy.OS, so the form values follow that enum's names, and filterOS
   * starts as the Windows name.
   */
  public static final String WINDOWS = Policy.OS.WINDOWS.getName();
  public static final String LINUX = Policy.OS.LINUX.getName();
  public static final String MAC = Policy.OS.MAC.getName();
  public static final String NETWARE = Policy.OS.NETWARE.getName();	
	
	private String backupSetId = "";
	private String id = "";
	private String name = "";
	private String topDir = "";
	private final String type = "END_WITH";
	private boolean include = true;
	private final boolean only = false;
	private boolean apply2File = true;
	private final boolean apply2Dir = false;
	/**
	 * The list starts empty with room for five. setPatterns and the full constructor store the
	 * list they are given instead of a copy of it.
	 */
	private ArrayList<EditAcbFilterForm$PatternBean> patterns = new ArrayList<EditAcbFilterForm$PatternBean>(5);
	private String username = "";
	private boolean closeForm;
	private boolean isGlobalFilter;
	private String filterOS = WINDOWS;

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// apply2Dir is final and its setter has an empty body, so only the apply2File call changes
		// any state.
		this.setApply2Dir(false);
		this.setApply2File(true);
	}

	public EditAcbFilterForm()
	{
		super();
	}

	/**
	 * The type, only, apply2Dir and apply2File arguments are ignored, and those fields keep the
	 * values they were declared with (END_WITH, false, false, true).
	 */
	public EditAcbFilterForm(String backupSetId, String id, String name, String topDir, String type, boolean include, boolean only, boolean apply2Dir, boolean apply2File, ArrayList<EditAcbFilterForm$PatternBean> patterns)
	{
		this.backupSetId = backupSetId;
		this.id = id;
		this.name = name;
		this.topDir = topDir;
		this.include = include;
		this.patterns = patterns;
	}

	public String getBackupSetId()
	{
		return this.backupSetId;
	}

	public void setBackupSetId(String backupSetId)
	{
		this.backupSetId = backupSetId;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTopDir()
	{
		return topDir;
	}

	public void setTopDir(String topDir)
	{
		this.topDir = topDir;
	}

	public String getType()
	{
		return this.type;
	}

	/**
	 * The body is empty because type is final, so any submitted value is dropped and getType still
	 * returns END_WITH.
	 */
	public void setType(String type)
	{
	}

	public boolean getInclude()
	{
		return include;
	}

	public void setInclude(boolean include)
	{
		this.include = include;
	}

	public boolean getOnly()
	{
		return this.only;	
	}

	/**
	 * The body is empty, so only stays false whatever is bound.
	 */
	public void setOnly(boolean only)
	{
	}

	public boolean getApply2Dir()
	{
		return this.apply2Dir;
	}

	public void setApply2Dir(boolean apply2Dir)
	{
	}

	public boolean getApply2File()
	{
		return apply2File;
	}

	public void setApply2File(boolean apply2File)
	{
		this.apply2File = apply2File;
	}

	public int getPatternSize()
	{
		// This throws NullPointerException if setPatterns was given null.
		return patterns.size();
	}

	public EditAcbFilterForm$PatternBean[] getPatterns()
	{
		// Each call returns a new array, so changing the array does not change the list, but the
		// pattern beans inside are the same objects.
		return patterns.toArray(new EditAcbFilterForm$PatternBean[0]);
	}

	public void setPatterns(ArrayList<EditAcbFilterForm$PatternBean> patterns)
	{
		this.patterns = patterns;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getUsername()
	{
		return this.username;
	}

	public void setCloseForm(boolean closeForm) { this.closeForm = closeForm; }

	public boolean getCloseForm() { return closeForm; }

	/**
	 * Because the getter is named getIsGlobalFilter, the bean property is called isGlobalFilter,
	 * not globalFilter.
	 */
	public boolean getIsGlobalFilter()
	{
		return this.isGlobalFilter;
	}

	public void setIsGlobalFilter(boolean isGlobalFilter)
	{
		this.isGlobalFilter = isGlobalFilter;
	}

	public String getFilterOS()
	{
		return filterOS;
	}

	public void setFilterOS(String filterOS)
	{
		this.filterOS = filterOS;
	}	
}
