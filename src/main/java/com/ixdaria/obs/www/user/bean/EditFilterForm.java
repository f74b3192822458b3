/*
 * Form bean for adding or editing one filter on a backup set: which set and filter, the name and
 * top directory, a match type, include and only flags, apply-to-file and apply-to-directory flags,
 * and a list of patterns, plus context such as target OS, backup set type, client type, filter
 * mode, owner and login name. The no-argument constructor hands MenuForm a single Add button that
 * calls submitForm(). Struts calls reset before filling fields from the request, which clears both
 * apply flags so an unticked checkbox ends false.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.UIButton;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditFilterForm extends MenuForm
{

  /**
   * One Add button wired to the page's submitForm() script, labelled by the key GLOBAL.Label.Add.
   */
  private static final UIButton[] addButtons = {new UIButton("", "addbtn", "jsp/images/btn_ico_addSign", "submitForm()", "GLOBAL.Label.Add")};

	/**
	 * OS names are read from Policy.OS so they match the names used there; filterOS starts at
	 * WINDOWS.
	 */
	public static final String WINDOWS = Policy.OS.WINDOWS.getName();
	public static final String LINUX = Policy.OS.LINUX.getName();
	public static final String MAC = Policy.OS.MAC.getName();
	public static final String NETWARE = Policy.OS.NETWARE.getName();

	public static final String FILE_TYPE = "FILE";
	public static final String LOTUS_DOMINO_TYPE = "Lotus Domino";
	public static final String LOTUS_NOTES_TYPE = "Lotus Notes";

	private String backupSetId = "";
	private String recordId = "";
	private String name = "";
	private String topDir = "";
	/**
	 * Defaults: match type END_WITH, include true, only false, apply to files but not to
	 * directories.
	 */
	private String type = "END_WITH";
	private boolean include = true;
	private boolean only = false;
	private boolean apply2File = true;
	private boolean apply2Dir = false;
	/**
	 * Raw list with a starting capacity of 5; its element type is not fixed here.
	 */
	private ArrayList patterns = new ArrayList(5);
	private String username = "";

	private boolean closeForm = false;
	private String filterOS = WINDOWS;
	private String backupSetType = FILE_TYPE;
	private String clientType = "";

  /**
   * Has no initializer, so filterMode is null until set.
   */
  private String filterMode;
  private boolean isGlobalFilter;

  private String loginName = "";
  private String owner = "";

  private boolean cdpAllType = false;
  public EditFilterForm()
  {
    super(null, addButtons);
    this.isGlobalFilter = false;
  }

  // Clear the apply flags before the form is repopulated
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// After this, the true default of apply2File no longer holds; a request that sends neither
		// flag leaves both false.
		this.setApply2Dir(false);
    this.setApply2File(false);
  }

	/**
	 * With no explicit super call this runs MenuForm's no-argument constructor, so the Add button
	 * is not passed, and fields not among the arguments keep their initial values, such as
	 * filterOS WINDOWS and isGlobalFilter false.
	 */
	public EditFilterForm(String backupSetId, String recordId, String name, String topDir, String type, boolean include, boolean only, boolean apply2Dir, boolean apply2File, ArrayList patterns)
	{
		this.backupSetId = backupSetId;
		this.recordId = recordId;
		this.name = name;
		this.topDir = topDir;
		this.type = type;
		this.include = include;
		this.only = only;
		this.apply2Dir = apply2Dir;
		this.apply2File = apply2File;
		this.patterns = patterns;
	}

	public String getBackupSetId()
	{
		return backupSetId;
	}
	public void setBackupSetId(String backupSetId)
	{
		this.backupSetId = backupSetId;
	}

	public String getId()
	{
		return recordId;
	}
	public void setId(String recordId)
	{
		this.recordId = recordId;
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
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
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
		return only;
	}
	public void setOnly(boolean only)
	{
		this.only = only;
	}

	public boolean getApply2Dir()
	{
		return apply2Dir;
	}
	public void setApply2Dir(boolean flag)
	{
		this.apply2Dir = flag;
	}

	public boolean getApply2File()
	{
		return apply2File;
	}
	public void setApply2File(boolean flag)
	{
		this.apply2File = flag;
	}

	public int getPatternSize()
	{
		return patterns.size();
	}
	/**
	 * ArrayList.toArray returns a new array, so changing its slots does not alter the stored list.
	 */
	public Object[] getPatterns()
	{
		return patterns.toArray();
	}
	/**
	 * Keeps the caller's list itself, so later changes the caller makes to it show through
	 * getPatterns and getPatternSize.
	 */
	public void setPatterns(ArrayList list)
	{
		this.patterns = list;
	}

	public void setUsername(String value)
	{
		username = value;
	}
	public String getUsername()
	{
		return username;
	}

	public void setCloseForm(boolean closeForm)
	{
		this.closeForm = closeForm;
	}
	public boolean getCloseForm()
	{
		return closeForm;
	}

	public String getFilterOS()
	{
		return filterOS;
	}
	public void setFilterOS(String newFilterOS)
	{
		filterOS = newFilterOS;
	}

	public String getBackupSetType()
	{
		return backupSetType;
	}
	public void setBackupSetType(String newBackupSetType)
	{
		backupSetType = newBackupSetType;
	}

	public String getClientType()
	{
		return clientType;
	}
	public void setClientType(String newClientType)
	{
		clientType = newClientType;
	}

	public String getFilterMode()
	{
		return filterMode;
	}
	public void setFilterMode(String newFilterMode)
	{
		filterMode = newFilterMode;
	}

	/**
	 * The getter name makes the bean property "isGlobalFilter" rather than "globalFilter".
	 */
	public boolean getIsGlobalFilter()
	{
		return isGlobalFilter;
	}
	public void setIsGlobalFilter(boolean isGlobalFilter)
	{
		this.isGlobalFilter = isGlobalFilter;
	}

	public void setLoginName(String value)
	{
		loginName = value;
	}
	public String getLoginName()
	{
		return loginName;
	}

  public void setOwner(String value)
	{
		owner = value;
	}
	public String getOwner()
	{
		return owner;
	}

	/**
	 * cdpAllType keeps its value across reset, which clears only the two apply flags.
	 */
	public void setCdpAllType(boolean cdpAllType) {
		this.cdpAllType = cdpAllType;
	}

	public boolean isCdpAllType() {
		return this.cdpAllType;
	}

} // End of class EditFilterForm
