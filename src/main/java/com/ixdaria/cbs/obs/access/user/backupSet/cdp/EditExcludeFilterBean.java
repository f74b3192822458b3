/*
 * Holds the settings of one exclude filter while it is edited: id, name, match type, type option,
 * top directory with optional network credentials, whether it applies to directories and files, a
 * list of pattern beans and the selectable type options. Pattern dialogs find, add and remove
 * entries in that list by pattern id. clone copies every field except the list-patterns bean and
 * the reload flag into another bean, and it reuses the target's pattern beans where the ids match.
 * reset clears the four checkbox flags, but only for requests to the two exclude-filter edit URLs.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.cdp;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditExcludeFilterBean extends EditTabsBean implements IConstant, com.ixdaria.afc.util.Copyable<EditExcludeFilterBean>
{
  public final static String FILE = "FILE";

  /**
   * Worked out once per class load from this class and handed to the base class through
   * getSetterMethods.
   */
  private final static Method[] SETTER_METHODS = initSetterMethods(EditExcludeFilterBean.class);

  private final static boolean USE_FORM = true;

  private final static TabInfo[] TAB_LABELS = new TabInfo[]
  {
  };

  public final static ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
  {
  };

  private final static ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
  {
  };

  /**
   * The constructor passes this array to the base class, so every new bean starts with the
   * OK/Cancel/Help set. The Add variants and the NO_HELP variants differ only in the first label
   * and in leaving out Help. Help is bound to emptyTrigger.
   */
  public final static ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditExcludeFilter.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditExcludeFilter.cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditExcludeFilter.emptyTrigger) };

  public final static ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditExcludeFilter.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditExcludeFilter.cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditExcludeFilter.emptyTrigger) };

  public final static ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditExcludeFilter.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditExcludeFilter.cancelTrigger) };

  public final static ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditExcludeFilter.saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditExcludeFilter.cancelTrigger) };

  /**
   * The no-argument constructor uses DEFAULT as the type option and CUSTOM as the top-directory
   * option.
   */
  public final static String DEFAULT = "DEFAULT";

  public final static String CUSTOM = "CUSTOM";

  private String excludeFilterId;

  private String name;

  private String type;

  private String typeOption;

  private String topDir;

  private boolean isNetworkAddressAllowed;

  private boolean isRequireCredential;

  private String username;

  private String password;

  private String topDirOption;

  private boolean applyToDir;

  private boolean applyToFile;

  private ListPatternsBean listPatternsBean;

  /**
   * Starts true. EditPattern.okTrigger sets it to false after it saves a pattern into this bean.
   */
  private boolean reload;

  private List<EditPatternBean> editPatternBeanList;

  private List<SelectOption> typeList;

  private boolean readOnly;

  @Override
  protected Method[] getSetterMethods()
  {
    return SETTER_METHODS;
  }

  /**
   * The defaults are a newly generated id, an empty name, type "START_WITH", top directory "C:\\",
   * no network or credential flags, and applyToFile true with applyToDir false. The lists are new
   * and empty, reload is true and readOnly is false. clone() uses this constructor to make a fresh
   * target.
   */
  public EditExcludeFilterBean()
  {
    this(Key.generateID(), "", "START_WITH", DEFAULT, "C:\\", false, false, "", "", CUSTOM, false, true, new ListPatternsBean(), true, new ArrayList<EditPatternBean>(), new ArrayList<SelectOption>(), false);
  }

  /** The top directory and its credentials taken from the path bean the caller filled. */
  public EditExcludeFilterBean(String excludeFilterId, String name, String type, String typeOption, EditDestinationBean$LocalBean local, boolean isNetworkAddressAllowed, String topDirOption, boolean applyToDir, boolean applyToFile, ListPatternsBean listPatternsBean, boolean reload, List<EditPatternBean> editPatternBeanList, List<SelectOption> typeList, boolean readOnly)
  {
    // local must be non-null, or the first getter call throws NullPointerException.
    this(excludeFilterId, name, type, typeOption, local.getTopDir(), isNetworkAddressAllowed, local.isRequireCredential(), local.getUsername(), local.getPassword(), topDirOption, applyToDir, applyToFile, listPatternsBean, reload, editPatternBeanList, typeList, readOnly);
  }

  public EditExcludeFilterBean(String excludeFilterId, String name, String type, String typeOption, String topDir, boolean isNetworkAddressAllowed, boolean isRequireCredential, String username, String password, String topDirOption, boolean applyToDir, boolean applyToFile, ListPatternsBean listPatternsBean, boolean reload, List<EditPatternBean> editPatternBeanList, List<SelectOption> typeList, boolean readOnly)
  {
    // The right buttons always start as the edit set, even for a new filter. Callers that want the
    // Add set must replace them.
    super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
    this.excludeFilterId = excludeFilterId;
    this.name = name;
    this.type = type;
    this.typeOption = typeOption;
    this.topDir = topDir;
    this.topDirOption = topDirOption;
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

  public String getExcludeFilterId()
  {
    return excludeFilterId;
  }

  public void setExcludeFilterId(String excludeFilterId)
  {
    this.excludeFilterId = excludeFilterId;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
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

  public void setNetworkAddressAllowed(boolean isNetworkAddressAllowed)
  {
    this.isNetworkAddressAllowed = isNetworkAddressAllowed;
  }

  public boolean isNetworkAddressAllowed()
  {
    return isNetworkAddressAllowed;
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

  /**
   * Scans the list in order and returns the first bean whose id equals patternId. A null or empty
   * id returns null without scanning, and no match also returns null. The pattern list must be
   * non-null.
   */
  public EditPatternBean getEditPatternBean(String patternId)
  {
    if (patternId == null || "".equals(patternId)) return null;
    for (EditPatternBean editPatternBean : getEditPatternBeanList())
    {
      if (patternId.equals(editPatternBean.getPatternId())) return editPatternBean;
    }
    return null;
  }

  /**
   * Removes only the first bean with a matching id and then stops, so a duplicate id later in the
   * list stays. A null or empty id does nothing.
   */
  public void removeEditPatternBean(String patternId)
  {
    if (patternId == null || "".equals(patternId)) return;
    Iterator<EditPatternBean> iterator = getEditPatternBeanList().iterator();
    while (iterator.hasNext())
    {
      EditPatternBean editBackupJobBean = iterator.next();
      if (patternId.equals(editBackupJobBean.getPatternId()))
      {
        iterator.remove();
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
    // Flags are cleared only for these two URLs. An unchecked HTML checkbox sends no value, so
    // without this reset a box the user cleared would keep its old true value.
    if (EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_CDP_EDITEXCLUDEFILTER, IConstant$ParentAction.OBS_POLICY_VALUES_CDP_EDITEXCLUDEFILTER)))
    {
      setApplyToDir(false);
      setApplyToFile(false);
      setNetworkAddressAllowed(false);
      setRequireCredential(false); 
    }
  }

  @Override
  public EditExcludeFilterBean clone()
  {
    // The fresh default bean has empty lists, so the pattern list comes back as new clones and the
    // type list is merged against an empty list.
    return clone(new EditExcludeFilterBean());
  }

  public EditExcludeFilterBean clone(EditExcludeFilterBean anotherEditExcludeFilterBean)
  {
    // A null target falls back to clone(), which builds a new bean and calls back into this method
    // with it.
    if (anotherEditExcludeFilterBean == null) return clone();
    anotherEditExcludeFilterBean.setExcludeFilterId(getExcludeFilterId());
    anotherEditExcludeFilterBean.setName(getName());
    anotherEditExcludeFilterBean.setType(getType());
    anotherEditExcludeFilterBean.setTypeOption(getTypeOption());
    anotherEditExcludeFilterBean.setTopDir(getTopDir());
    anotherEditExcludeFilterBean.setNetworkAddressAllowed(isNetworkAddressAllowed());
    anotherEditExcludeFilterBean.setRequireCredential(isRequireCredential());
    anotherEditExcludeFilterBean.setUsername(getUsername());
    anotherEditExcludeFilterBean.setPassword(getPassword());
    anotherEditExcludeFilterBean.setTopDirOption(getTopDirOption());
    anotherEditExcludeFilterBean.setApplyToDir(isApplyToDir());
    anotherEditExcludeFilterBean.setApplyToFile(isApplyToFile());
    // The target's own list is passed in, so target beans with matching ids are updated in place
    // rather than replaced.
    anotherEditExcludeFilterBean.setEditPatternBeanList(clonePatternList(anotherEditExcludeFilterBean.getEditPatternBeanList()));
    // The source list is the first argument to ListMerger.merge and the target's list is the
    // second. The result replaces the target's list.
    anotherEditExcludeFilterBean.setTypeList(ListMerger.merge(getTypeList(), anotherEditExcludeFilterBean.getTypeList()));
    anotherEditExcludeFilterBean.setReadOnly(isReadOnly());
    return anotherEditExcludeFilterBean;
  }

  /**
   * Makes the given list hold exactly this bean's patterns, in this bean's order. For each source
   * pattern it looks for a target bean with the same id. If one is found, it removes that bean and
   * copies the source into it; if not, it makes a fresh clone. For example, source [A,B] with
   * target [B',C'] gives [cloneOf(A), B' updated from B], and C' is dropped.
   */
  private List<EditPatternBean> clonePatternList(List<EditPatternBean> anotherEditPatternBeanList)
  {
    // A null source list returns null, and the caller then sets the target's list to null.
    if (editPatternBeanList == null) return null;
    if (anotherEditPatternBeanList == null)
      anotherEditPatternBeanList = new ArrayList<EditPatternBean>(editPatternBeanList.size());

    List<EditPatternBean> touchedDirectoryPatternList = new ArrayList<EditPatternBean>(editPatternBeanList.size());

    for (EditPatternBean editPatternBean : editPatternBeanList)
    {
      EditPatternBean result;

      int index = -1;
      // Matched entries are removed from the target list as they are found, so one target bean is
      // never reused for two source patterns that share an id.
      for (int i = 0; i < anotherEditPatternBeanList.size(); i++)
      {
        EditPatternBean directoryPattern = anotherEditPatternBeanList.get(i);
        // Each source pattern must have a non-null id.
        if (editPatternBean.getPatternId().equals(directoryPattern.getPatternId()))
        {
          index = i;
          break;
        }
      }

      if (index == -1)
      {
        result = editPatternBean.clone();
      }
      else
      {
        result = editPatternBean.clone(anotherEditPatternBeanList.remove(index));
      }

      touchedDirectoryPatternList.add(result);
    }

    // The list is cleared and refilled instead of being replaced, so anything else holding this
    // list object sees the new contents.
    anotherEditPatternBeanList.clear();
    anotherEditPatternBeanList.addAll(touchedDirectoryPatternList);

    return anotherEditPatternBeanList;
  }

}
