/*
 * Form bean for the space free-up page, holding the user name, owner, backup set ID, destination
 * options and the selected destination. The option list starts with an "ALL" entry followed by one
 * entry per destination of the set. importDestinationList builds that list and resets the
 * selection to "ALL". clone copies this bean's values into another bean and merges the two option
 * lists through CbsWebUtil.mergeSelectOptions; the action uses it to carry submitted values into
 * the bean kept in the session.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.spaceFreeUp;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EditSpaceFreeUpBean extends EditTabsBean 
implements IConstant {    
    /**
     * Computed once per class by initSetterMethods and returned by getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditSpaceFreeUpBean.class);
    private static final boolean USE_FORM = true;
    
    /**
     * Empty; the action also passes it to setTabs.
     */
    public static final TabInfo[] TAB_LABELS = new TabInfo[0];    
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];    
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = {    	
	};   
    
	@Override
    protected Method[] getSetterMethods() { return SETTER_METHODS; }
   
    private String sUserName;
    private String sOwner;
    private String sBackupSet;
    private List<SelectOption> alDestinationList; 
    private String sSelectedDestination;
    
    /**
     * Defaults are empty strings, an empty option list and "ALL" as the selection.
     */
    public EditSpaceFreeUpBean() {
        this("", "", "", new ArrayList(), "ALL");
    }
    
    public EditSpaceFreeUpBean(String sUserName, String sOwner, String sBackupSet, List<SelectOption> alDestinationList, String selectedDestination) {
    	super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);        
        this.sUserName = sUserName;
        this.sOwner = sOwner;
        this.sBackupSet = sBackupSet;
        this.alDestinationList = alDestinationList;
        this.sSelectedDestination = selectedDestination;
    }
    
    public String getUserName() { return sUserName; }
    
    public void setUserName(String u) { sUserName = u; }
    
    public String getOwner() { return sOwner; }
    
    public void setOwner(String u) { sOwner = u; }
    
    public String getBackupSet() { return sBackupSet; }
    
    public void setBackupSet(String u) { sBackupSet = u; }
    
    public String getSelectedDestination() { return sSelectedDestination; }
    
    public void setSelectedDestination(String u) { sSelectedDestination = u; }
    
    public List<SelectOption> getDestinationList() { return alDestinationList; }
    
    public void setDestinationList(List<SelectOption> destinationList) { alDestinationList = destinationList; }
    
    // The first entry is the "ALL" option and is not counted
    public int getDestinationListSize() {
        // Example: ["ALL", A, B] gives 2; a null list, an empty list or ["ALL"] alone gives 0.
        return (alDestinationList == null || alDestinationList.isEmpty()) ? 0 : alDestinationList.size() - 1;
    }
    
    /**
     * The log parameter is the backup set's destination list. The first option has a localized
     * label and the value "ALL", and each destination's option value is its ID. The mapQuota map
     * is created once and shared by every getDestName call in the loop.
     */
    public void importDestinationList(HttpServletRequest request, List<AbstractDestination> log) {
        List<SelectOption> alDest = new ArrayList<SelectOption>();
        HashMap mapQuota = new HashMap();
        alDest.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.utility.debug.All"), "ALL"));
        for (AbstractDestination d : log) {
            String destinationName = "";
            {
                Locale locale = WebResources.getRequestLocale(request);
                // Google document copy destinations are labelled with their name, a localized type
                // label and the account's display name; every other type is named by
                // EditUserProfileBean.getDestName.
                if (d instanceof GwsDocCopyDestination) {
                    destinationName = d.getName() +
                            " (" + ObxMessages.BUNDLE.getMessage("GWS_DOC_COPY_DESTINATION", locale) + ", Google " +
                            WebResources.getResourceMessage(locale, "jsp.obs.access.user.backupSets.destination.Account") + ": " +
                            ((GwsDocCopyDestination)d).getUserDisplayName() + ")";
                } else {
                    destinationName = EditUserProfileBean.getDestName(
                        WebResources.getLanguageCode(locale),
                        d,
                        null,
                        mapQuota,
                        EditUserProfileBean.getOwner(request));
                }
            }
            alDest.add(new SelectOption(destinationName, d.getID()));
        }
        this.alDestinationList = alDest;
        // Any earlier choice is dropped, so a rebuilt list always starts at "ALL".
        this.sSelectedDestination = "ALL";
    }
    
    public EditSpaceFreeUpBean clone() {
        // Copies into a fresh bean with default values.
        return clone(new EditSpaceFreeUpBean());
    }
    
    /**
     * A null target falls back to a fresh bean. The scalar fields are overwritten from this bean,
     * the option lists of both beans are merged, and the target itself is returned.
     */
    public EditSpaceFreeUpBean clone(EditSpaceFreeUpBean bean) {
        if (bean == null) {
            return clone();
        }
        
        bean.setUserName(this.getUserName());
        bean.setOwner(this.getOwner());
        bean.setBackupSet(this.getBackupSet());
        bean.setDestinationList(CbsWebUtil.mergeSelectOptions(this.getDestinationList(), bean.getDestinationList()));
        bean.setSelectedDestination(this.getSelectedDestination());
        
        return bean;
    }
}
