/*
 * Struts form bean holding the dialog's state: user, owner, backup-set ID, three check options and
 * the destination options with the chosen one. `importDestinationList` always puts an "ALL" option
 * first, and both `getDestinationListSize` and the action's single-destination shortcut rely on
 * that position. `reset` clears the three check options before Struts fills the form. `clone`
 * copies this state into another bean, merging destination lists rather than replacing them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.integrityCheck;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;

public class EditIntegrityCheckBean extends EditTabsBean implements IConstant {
	/**
	 * Computed once per class by `initSetterMethods` and handed to the base class through
	 * `getSetterMethods`.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditIntegrityCheckBean.class);

  @Override
  protected Method[] getSetterMethods(){ return SETTER_METHODS; }

  private static final boolean USE_FORM = true;

  /**
   * All empty: the bean has no tabs, and the action replaces the right buttons in `setButtons`.
   */
  public static final TabInfo[] TAB_LABELS = new TabInfo[0];

  private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
  private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];

  private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

  private String sUserName;
  private String sOwner;
  private String sBackupSet;

  private boolean enableCrc;
  private boolean bRebuild;
  private boolean bCleanUpRecycleBin;

  private List<SelectOption> alDestinationList;
  private String sSelectedDestination;

  /**
   * Defaults are empty strings, all options off, an empty destination list, and "ALL" selected.
   */
  public EditIntegrityCheckBean() {
    this("", "", "", false, false, false, new ArrayList<SelectOption>(), "ALL");
  }

  public EditIntegrityCheckBean(String sUserName, String sOwner, String sBackupSet, boolean enableCrc, boolean bRebuild, boolean bCleanUpRecycleBin, List<SelectOption> alDestinationList, String sSelectedDestination) {
    super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

    this.sUserName = sUserName;
    this.sOwner = sOwner;
    this.sBackupSet = sBackupSet;

    this.enableCrc = enableCrc;
    this.bRebuild = bRebuild;
    this.bCleanUpRecycleBin = bCleanUpRecycleBin;

    this.alDestinationList = alDestinationList;
    this.sSelectedDestination = sSelectedDestination;
  }

  public String getUserName() {
    return sUserName;
  }

  public void setUserName(String sUserName) {
    this.sUserName = sUserName;
  }

  public String getOwner() {
    return sOwner;
  }

  public void setOwner(String sOwner) {
    this.sOwner = sOwner;
  }

  public String getBackupSet() {
    return sBackupSet;
  }

  public void setBackupSet(String sBackupSet) {
    this.sBackupSet = sBackupSet;
  }

  public boolean isEnableCrc() {
  	return this.enableCrc;
  }

  public void setEnableCrc(boolean enableCrc) {
  	this.enableCrc = enableCrc;
  }

  public boolean isRebuild() {
    return bRebuild;
  }

  public void setRebuild(boolean rebuild) {
    this.bRebuild = rebuild;
  }

  public boolean isCleanUpRecycleBin() {
		return bCleanUpRecycleBin;
	}

	public void setCleanUpRecycleBin(boolean bCleanUpRecycleBin) {
		this.bCleanUpRecycleBin = bCleanUpRecycleBin;
	}

  public String getSelectedDestination() {
    return sSelectedDestination;
  }

  public void setSelectedDestination(String sSelectedDestination) {
    this.sSelectedDestination = sSelectedDestination;
  }

  public List<SelectOption> getDestinationList() {
    return alDestinationList;
  }

  public void setDestinationList(List<SelectOption> list) {
    alDestinationList = list;
  }

  // number of real destinations, not counting the leading "ALL" option
  public int getDestinationListSize() {
  	// E.g. [ALL, A, B] gives 2; a null or empty list gives 0 rather than -1.
  	if(alDestinationList != null && !alDestinationList.isEmpty()) {
  		return alDestinationList.size() - 1;
  	}
  	return 0;
  }

  /**
   * The new list is assigned only after every destination is named, so an exception in the loop
   * leaves the previous list and selection in place.
   */
  public void importDestinationList(HttpServletRequest request, List<AbstractDestination> list) {
    List<SelectOption> alNew = new ArrayList<SelectOption>();

    HashMap<String, String> hmDestNameDup = new HashMap<String, String>(); // the name cache of the built EditUserProfileBean.getDestName

    // The "ALL" label is localized for the request, but its value is always the literal "ALL".
    alNew.add(new SelectOption(MessageLookup.getMessage(request, "jsp.system.utility.debug.All"), "ALL"));

    for (AbstractDestination dest : list) {
      String sName = "";

      // the built getDestName throws no SQLException: the catch that fell back to dest.getName() is dropped
        Locale lc = MessageLookup.getLocale(request);
        // Document-copy destinations are labelled with their name, a localized type label and the
        // account's display name. All others are named by `EditUserProfileBean.getDestName` using
        // the locale string, the shared name map and the owner from the request.
        if(dest instanceof GwsDocCopyDestination) {
        	sName = dest.getName() + " (" + CoreMessages.MessageBundle.getMessage("GWS_DOC_COPY_DESTINATION", lc) + ", Google " + MessageLookup.getMessage(lc, "jsp.obs.access.user.backupSets.destination.Account") + ": " + ((GwsDocCopyDestination)dest).getUserDisplayName() + ")";
        } else {
        	sName = EditUserProfileBean.getDestName(lc.toString(), dest, null, hmDestNameDup, EditUserProfileBean.getOwner(request));
        }

      // The option value is the destination ID, which the action later passes as the selected
      // destination.
      alNew.add(new SelectOption(sName, dest.getID()));
    }

    this.alDestinationList = alNew;
    this.sSelectedDestination = "ALL";
  }

  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
  	// Struts calls `reset` before populating the form, and an unchecked box sends no parameter, so
  	// clearing these keeps unchecked options false; other fields keep their values.
  	setEnableCrc(false);
    setRebuild(false);
    setCleanUpRecycleBin(false);
  }

  @Override
  public EditIntegrityCheckBean clone() {
    // Copies into a fresh default bean, whose destination list is empty before the merge.
    return clone(new EditIntegrityCheckBean());
  }

  /**
   * A null target falls back to a fresh bean. Scalar fields are overwritten, while the destination
   * list becomes `ListMerger.merge` of this bean's list and the target's existing one.
   */
  public EditIntegrityCheckBean clone(EditIntegrityCheckBean bean) {
    if (bean == null) {
      return clone();
    }

    bean.setUserName(getUserName());
    bean.setOwner(getOwner());
    bean.setBackupSet(getBackupSet());

    bean.setEnableCrc(isEnableCrc());
    bean.setRebuild(isRebuild());
    bean.setCleanUpRecycleBin(isCleanUpRecycleBin());

    bean.setDestinationList(ListMerger.merge(getDestinationList(), bean.getDestinationList()));
    bean.setSelectedDestination(getSelectedDestination());

    return bean;
  }
}
