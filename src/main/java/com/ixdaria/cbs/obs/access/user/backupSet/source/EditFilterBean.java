/*
 * Form bean for one backup-set filter: name, owner, type, top directory, include choice,
 * credentials, pattern list and the type options offered in the form. Its static button arrays
 * supply the right-hand buttons for add and edit mode, with and without help. clone and
 * clone(target) copy the settings into another bean, merging pattern lists by pattern id so
 * matching target entries are reused. reset clears the checkbox flags ahead of Struts populating
 * the form.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditFilterBean extends com.ixdaria.cbs.EditNamedTabsBean implements IConstant
{
    public static final String NAME = "EditFilterBean";

    /**
     * Computed once per class by the inherited initSetterMethods and handed out by
     * getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditFilterBean.class);
    private static final boolean USE_FORM = true;
    /**
     * No tabs and no left or middle buttons; the right-hand buttons start as the edit set and can
     * be replaced through setRightButtons.
     */
    private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

    public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
    /**
     * OK or Add and Cancel go to the shared save and cancel triggers, while Help is wired to the
     * no-op trigger.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT =
    {
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",
	    "images/btn_ico_ok_72.png", EditFilter.saveFilterTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
	    "images/btn_ico_cancel_72.png", EditFilter.cancelTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
	    "images/btn_ico_help_72.png", EditFilter.noOpTrigger),
    };
    public static final ButtonInfo[] RIGHT_BUTTONS_ADD =
    {
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",
	    "images/btn_ico_add_72.png", EditFilter.saveFilterTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
	    "images/btn_ico_cancel_72.png", EditFilter.cancelTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",
	    "images/btn_ico_help_72.png", EditFilter.noOpTrigger),
    };
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP =
    {
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",
	    "images/btn_ico_ok_72.png", EditFilter.saveFilterTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
	    "images/btn_ico_cancel_72.png", EditFilter.cancelTrigger),
    };
    public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP =
    {
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",
	    "images/btn_ico_add_72.png", EditFilter.saveFilterTrigger),
	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel",
	    "images/btn_ico_cancel_72.png", EditFilter.cancelTrigger),
    };

    /**
     * The default constructor assigns DEFAULT to typeOption, CUSTOM to topDirOption and INCLUDE to
     * include.
     */
    public static final String DEFAULT = "DEFAULT";
    public static final String CUSTOM = "CUSTOM";

    public static final String INCLUDE = "INCLUDE";
    public static final String EXCLUDE = "EXCLUDE";

    private String filterId;
    private String name;
    private String owner;
    private String type;
    private String typeOption;
    private String topDir;
    private boolean isNetworkAddressAllowed;
    private boolean isRequireCredential;
    private String username;
    private String password;
    private String topDirOption;
    private String include;
    private boolean only;
    private boolean applyToDir;
    private boolean applyToFile;
    protected ListPatternsBean listPatternsBean; // to store and retrieve row data
    private boolean reload;
    private List<EditPatternBean> editPatternBeanList;
    private List<SelectOption> typeList;
    private boolean readOnly;
    /** The filter's summary and type icon shown in the filter list (set from the saved filter). */
    private String description;
    private String typeImageUrl;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * A new filter gets a fresh id from Key.generateID, type "START_WITH", top directory "C:\",
     * include mode, files but not directories, reload on, and empty pattern and type lists.
     */
    public EditFilterBean()
    {
	this(Key.generateID(), "", "", "START_WITH", DEFAULT, "C:\\", false,
	    false, "", "", CUSTOM, INCLUDE, false, false, true,
	    new ListPatternsBean(), true, new ArrayList<EditPatternBean>(),
	    new ArrayList<SelectOption>(), false);
    }

    /**
     * The parameter order differs from field order: the network and credential flags follow
     * topDir, and username and password come before topDirOption, so callers must keep this
     * positional order.
     */
    public EditFilterBean(
	String filterId,
	String name,
	String owner,
	String type,
	String typeOption,
	String topDir,
	boolean isNetworkAddressAllowed,
	boolean isRequireCredential,
	String username,
	String password,
	String topDirOption,
	String include,
	boolean only,
	boolean applyToDir,
	boolean applyToFile,
	ListPatternsBean listPatternsBean,
	boolean reload,
	List<EditPatternBean> editPatternBeanList,
	List<SelectOption> typeList,
	boolean readOnly)
    {
	// Every bean starts with RIGHT_BUTTONS_EDIT on the right, new ones included.
	super(TAB_LABELS, USE_FORM,
	    LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
	this.filterId = filterId;
	this.name = name;
	this.owner = owner;
	this.type = type;
	this.typeOption = typeOption;
	this.topDir = topDir;
	this.topDirOption = topDirOption;
	this.include = include;
	this.only = only;
	this.applyToDir = applyToDir;
	this.applyToFile = applyToFile;
	this.listPatternsBean = listPatternsBean;
	this.reload = reload;
	this.editPatternBeanList = editPatternBeanList;
	this.typeList = typeList;
	this.readOnly = readOnly;
	this.isNetworkAddressAllowed = isNetworkAddressAllowed;
	this.isRequireCredential = isRequireCredential;
	this.username = username;
	this.password = password;
    }

    /**
     * The saved-filter form: the 20 fields above plus the filter's summary and type icon for the
     * filter list (EditUser passes BackupSetHandler.describeFilter and getTypeImageURL; the 007
     * cloud-suite filter beans pass the same two through EditCloudSuiteFilterBean).
     */
    public EditFilterBean(
	String filterId,
	String name,
	String owner,
	String type,
	String typeOption,
	String topDir,
	boolean isNetworkAddressAllowed,
	boolean isRequireCredential,
	String username,
	String password,
	String topDirOption,
	String include,
	boolean only,
	boolean applyToDir,
	boolean applyToFile,
	ListPatternsBean listPatternsBean,
	boolean reload,
	List<EditPatternBean> editPatternBeanList,
	List<SelectOption> typeList,
	boolean readOnly,
	String description,
	String typeImageUrl)
    {
	this(filterId, name, owner, type, typeOption, topDir, isNetworkAddressAllowed,
	    isRequireCredential, username, password, topDirOption, include, only, applyToDir,
	    applyToFile, listPatternsBean, reload, editPatternBeanList, typeList, readOnly);
	this.description = description;
	this.typeImageUrl = typeImageUrl;
    }

    /** The filter id is the id EditNamedTabsBean.checkName tells the edited entry by. */
    @Override
    public String getId()
    {
        return getFilterId();
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getTypeImageUrl()
    {
        return typeImageUrl;
    }

    public void setTypeImageUrl(String typeImageUrl)
    {
        this.typeImageUrl = typeImageUrl;
    }

    public String getFilterId()
    {
	return filterId;
    }

    public void setFilterId(String filterId)
    {
	this.filterId = filterId;
    }

    public String getName()
    {
	return name;
    }

    public void setName(String name)
    {
	this.name = name;
    }

    public String getOwner()
    {
	return owner;
    }

    public void setOwner(String owner)
    {
	this.owner = owner;
    }

    public String getType()
    {
	return type;
    }

    public void setType(String type)
    {
	this.type = type;
    }

    public String getTypeOption()
    {
	return typeOption;
    }

    public void setTypeOption(String typeOption)
    {
	this.typeOption = typeOption;
    }

    public String getTopDir()
    {
	return topDir;
    }

    public void setTopDir(String topDir)
    {
	this.topDir = topDir;
    }

    public boolean isNetworkAddressAllowed()
    {
	return isNetworkAddressAllowed;
    }

    public void setNetworkAddressAllowed(boolean isNetworkAddressAllowed)
    {
        this.isNetworkAddressAllowed = isNetworkAddressAllowed;
    }
    
    public boolean isRequireCredential()
    {
	return isRequireCredential;
    }

    public void setRequireCredential(boolean isRequireCredential)
    {
        this.isRequireCredential = isRequireCredential;
    }
    
    public String getUsername()
    {
	return username;
    }
    
    public void setUsername(String username)
    {
        this.username = username;
    }
    
    public String getPassword()
    {
	return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
    
    public String getTopDirOption()
    {
	return topDirOption;
    }

    public void setTopDirOption(String topDirOption)
    {
	this.topDirOption = topDirOption;
    }

    public String getInclude()
    {
	return include;
    }

    public void setInclude(String include)
    {
	this.include = include;
    }

    public boolean isOnly()
    {
	return only;
    }

    public void setOnly(boolean only)
    {
	this.only = only;
    }

    public boolean isApplyToDir()
    {
	return applyToDir;
    }

    public void setApplyToDir(boolean applyToDir)
    {
	this.applyToDir = applyToDir;
    }

    public boolean isApplyToFile()
    {
	return applyToFile;
    }

    public void setApplyToFile(boolean applyToFile)
    {
	this.applyToFile = applyToFile;
    }

    public ListPatternsBean getListPatterns()
    {
	return listPatternsBean;
    }

    public void setListPatterns(ListPatternsBean listPatternsBean)
    {
	this.listPatternsBean = listPatternsBean;
    }

    public boolean isReload()
    {
	return reload;
    }

    public void setReload(boolean reload)
    {
	this.reload = reload;
    }

    public List<EditPatternBean> getEditPatternBeanList()
    {
	return editPatternBeanList;
    }

    public void setEditPatternBeanList(List<EditPatternBean> editPatternBeanList)
    {
	this.editPatternBeanList = editPatternBeanList;
    }

    public EditPatternBean getEditPatternBean(String patternId)
    {
	return getEditPatternBean(patternId, getEditPatternBeanList());
    }

    protected EditPatternBean getEditPatternBean(String patternId,
        List<? extends EditPatternBean> editPatternBeanList)
    {
	// A null or empty id, or a null list, yields null; otherwise the first bean with an equal
	// pattern id is returned.
	if (patternId == null || "".equals(patternId) || editPatternBeanList == null)
	{
	    return null;
	}

	for (EditPatternBean editPatternBean: editPatternBeanList)
	{
	    if (patternId.equals(editPatternBean.getPatternId()))
	    {
		return editPatternBean;
	    }
	}

	return null;
    }

    public void removeEditPatternBean(String patternId)
    {
	removeEditPatternBean(patternId, getEditPatternBeanList());
    }

    /**
     * Removes only the first bean whose pattern id matches, leaving any later duplicates;
     * Iterator.remove lets the list change during the walk.
     */
    public void removeEditPatternBean(String patternId,
	List<? extends EditPatternBean> editPatternBeanList)
    {
	if (patternId == null || "".equals(patternId) || editPatternBeanList == null)
	{
	    return;
	}

	for (Iterator<? extends EditPatternBean> iter = editPatternBeanList.iterator();
	    iter.hasNext();)
	{
	    EditPatternBean editPatternBean = iter.next();
	    if (patternId.equals(editPatternBean.getPatternId()))
	    {
		iter.remove();
		return;
	    }
	}
    }

    public List<SelectOption> getTypeList()
    {
	return typeList;
    }

    public void setTypeList(List<SelectOption> typeList)
    {
	this.typeList = typeList;
    }

    public boolean isReadOnly()
    {
	return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
	this.readOnly = readOnly;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
       // Flags are cleared only for the filter-edit parent actions that EditTabs reports as
       // needing a reset. An unchecked HTML checkbox is not submitted, so without this a flag set
       // earlier would stay true.
       if (!EditTabs.isReset4NoIframe(request,
   IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SOURCE_EDITFILTER, IConstant$ParentAction.OBS_POLICY_VALUES_SOURCE_EDITFILTER)))
	{
	    return;
	}

	setNetworkAddressAllowed(false);
	setRequireCredential(false);
	setOnly(false);
	setApplyToDir(false);
	setApplyToFile(false);
    }

    /**
     * The source is this bean's list and the target is the argument. When this bean has no list,
     * null is returned and the target's list is discarded; a null target starts as a new list.
     */
    private List<EditPatternBean> clonePatternList(List<EditPatternBean> editPatternBeanList2)
    {
	if (editPatternBeanList == null)
	{
	    return null;
	}

	if (editPatternBeanList2 == null)
	{
	    editPatternBeanList2 = new ArrayList<EditPatternBean>(editPatternBeanList.size());
	}

	// For each source pattern, a target entry with the same id is taken out and overwritten
	// through clone(target), otherwise a fresh clone is made. For example, source [1, 2] and
	// target [2, 3] give [clone of 1, target's 2 overwritten]; entry 3 is dropped.
	ArrayList<EditPatternBean> cloneList = new ArrayList<EditPatternBean>(editPatternBeanList.size());

	for (EditPatternBean editPatternBean: editPatternBeanList)
	{
	    EditPatternBean result = null;
	    int i = -1;
	    for (int x = 0; x < editPatternBeanList2.size(); x++)
	    {
		EditPatternBean editPatternBean2 = editPatternBeanList2.get(x);
		if (editPatternBean.getPatternId().equals(editPatternBean2.getPatternId()))
		{
		    i = x;
		    break;
		}
	    }
	    if (i == -1)
	    {
		result = editPatternBean.clone();
	    }
	    else
	    {
		result = editPatternBean.clone(editPatternBeanList2.remove(i));
	    }
	    cloneList.add(result);
	}

	// Refilling the existing target list keeps its identity, so anything holding that list sees
	// the merged contents in source order.
	editPatternBeanList2.clear();
	editPatternBeanList2.addAll(cloneList);

	return editPatternBeanList2;
    }

    @Override
    public EditFilterBean clone()
    {
	// The new bean's generated id is overwritten with this filter's id by clone(bean), so the copy
	// keeps the same filter id.
	return clone(new EditFilterBean());
    }

    /**
     * Copies this bean's settings into the given bean and returns it, or into a new bean when
     * given null; listPatternsBean and reload are not copied, so the target keeps its own.
     */
    public EditFilterBean clone(EditFilterBean bean)
    {
	if (bean == null)
	{
	    return clone();
	}
	bean.setFilterId(getFilterId());
	bean.setName(getName());
	bean.setOwner(getOwner());
	bean.setType(getType());
	bean.setTypeOption(getTypeOption());
	bean.setTopDir(getTopDir());
	bean.setNetworkAddressAllowed(isNetworkAddressAllowed());
	bean.setRequireCredential(isRequireCredential());
	bean.setUsername(getUsername());
	bean.setPassword(getPassword());
	bean.setTopDirOption(getTopDirOption());
	bean.setInclude(getInclude());
	bean.setOnly(isOnly());
	bean.setApplyToDir(isApplyToDir());
	bean.setApplyToFile(isApplyToFile());
	// The target's own pattern list is passed in so entries with matching ids are reused rather
	// than replaced.
	bean.setEditPatternBeanList(clonePatternList(bean.getEditPatternBeanList()));
	// The type options are merged through ListMerger.cloneList, which receives both this bean's
	// list and the target's list.
	bean.setTypeList(com.ixdaria.cbs.ListMerger.cloneList(getTypeList(), bean.getTypeList()));
	bean.setReadOnly(isReadOnly());
	bean.setDescription(getDescription());
	bean.setTypeImageUrl(getTypeImageUrl());
	return bean;
    }
}
