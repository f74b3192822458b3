/*
 * Backs a form for editing one filter of a backup set: its ids, name, top directory, include flag,
 * target OS and a list of patterns. Type, only and apply2Dir are constants, so their setters do
 * nothing and the getters always return "END_WITH", false and false. reset runs before request
 * values are bound and sets apply2File back to true. The patterns are held in a raw ArrayList and
 * read back either as an array copy or as a size.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.obs.www.MenuForm;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbFilterForm extends MenuForm
{
	/**
	 * The OS constants take their names from Policy.OS, and filterOS starts at the Windows value.
	 */
	public static final String WINDOWS = Policy.OS.WINDOWS.getName();
	public static final String LINUX = Policy.OS.LINUX.getName();
	public static final String MAC = Policy.OS.MAC.getName();
	public static final String NETWARE = Policy.OS.NETWARE.getName();

    private String backupSetId = "";
    private String id = "";
    private String name = "";
    private String topDir = "";
    // fixed filter type
    private final String type = "END_WITH";
    
    private boolean include = true;
    private final boolean only = false;
    private boolean apply2File = true;
    private final boolean apply2Dir = false;
    /**
     * The initial capacity of 5 only sizes the backing array; the list starts empty, so
     * getPatternSize returns 0 until patterns are added or replaced.
     */
    private ArrayList patterns = new ArrayList(5);
    
    private String username = "";
    
    /**
     * Exposed as the closeForm property through getCloseForm and setCloseForm.
     */
    private boolean closeForm3 = false;
	private boolean isGlobalFilter = false;
	private String filterOS = WINDOWS;

    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // setApply2Dir ignores its argument, so this call leaves apply2Dir at its fixed false.
        setApply2Dir(false);
        setApply2File(true);
    }

    public EditAcbFilterForm()
    {}

    // type, only, apply2File and apply2Dir are not stored
    public EditAcbFilterForm(String backupSetId, String id, String name, String topDir, String type, boolean include, boolean only, boolean apply2File, boolean apply2Dir, ArrayList patterns)
    {
        this.backupSetId = backupSetId;
        this.id = id;
        this.name = name;
        this.topDir = topDir;
        this.include = include;
        // The list is stored by reference, so later changes made by the caller show up in this
        // form. A null list makes getPatternSize and getPatterns throw NullPointerException.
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
        return type;
    }

    /**
     * Ignored; the type is fixed.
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
        return only;
    }

    /**
     * Ignored; the value is fixed.
     */
    public void setOnly(boolean only)
    {
    }

    public boolean getApply2Dir()
    {
        return apply2Dir;
    }

    /**
     * Ignored; the value is fixed.
     */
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
        return patterns.size();
    }

    public Object[] getPatterns()
    {
        // toArray returns a new Object array, so changing its slots leaves the stored list
        // unchanged, though the elements themselves are shared.
        return patterns.toArray();
    }

    public void setPatterns(ArrayList patterns)
    {
        this.patterns = patterns;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getUsername()
    {
        return username;
    }

    public void setCloseForm(boolean flag)
    {
        this.closeForm3 = flag;
    }

    public boolean getCloseForm()
    {
        return this.closeForm3;
    }

	/**
	 * The get prefix on a name that already starts with "Is" makes the bean property
	 * isGlobalFilter.
	 */
	public boolean getIsGlobalFilter() {
		return isGlobalFilter;
	}

	public void setIsGlobalFilter(boolean isGlobalFilter) {
		this.isGlobalFilter = isGlobalFilter;
	}

	public String getFilterOS() {
		return filterOS;
	}

	public void setFilterOS(String filterOS) {
		this.filterOS = filterOS;
	}

}
