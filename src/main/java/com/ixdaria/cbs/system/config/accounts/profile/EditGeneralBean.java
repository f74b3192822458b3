/*
 * Form bean for the general settings of an admin account: identity, password and history, type,
 * owner, hostname and connector, delegate admins, several flags, status, last successful login and
 * locked time. The no-argument constructor supplies defaults through the full constructor.
 * getOwnerName and getOwnerDisplayName resolve the owner id through AccountManager on each call,
 * isShowDelegateAdmin derives its answer from type and owner, and clone(target) copies state into
 * another bean, merging option lists instead of replacing them. reset clears three flags before a
 * request populates the form.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.account.Admin$Status;

public class EditGeneralBean extends EditTabsBean implements IConstant,com.ixdaria.cbs.IConstant {

    private static final Method[] SETTER_METHODS;
    private static final TabInfo[] TAB_LABELS;
    private static final ButtonInfo[] LEFT_BUTTONS;
    private static final ButtonInfo[] MID_BUTTONS;
    private static final ButtonInfo[] RIGHT_BUTTONS;

    static {
        // Setter methods are reflected once for the class; the superclass receives empty tab and
        // button arrays.
        SETTER_METHODS = initSetterMethods(EditGeneralBean.class);

        TAB_LABELS = new TabInfo[] {};

        LEFT_BUTTONS = new ButtonInfo[] {};

        MID_BUTTONS = new ButtonInfo[] {};

        RIGHT_BUTTONS = new ButtonInfo[] {};
    }

    @Override
    protected Method[] getSetterMethods() {
        return SETTER_METHODS;
    }

    /**
     * Account id; the no-argument constructor uses -1.
     */
    private long id;

    private String name;

    private String password;

    /**
     * Second password entry from the form, carried and cloned alongside password.
     */
    private String retypePassword;

    /**
     * Cloned, not shared, when the bean is cloned; null is allowed and stays null.
     */
    private PasswordHistory passwordHistory;

    private String type;

    /**
     * Starts as an empty list but is replaced by whatever list the constructor receives.
     */
    private List<SelectOption> typeList = new ArrayList<SelectOption>();

    /**
     * Not a constructor argument, so each instance starts with its own empty list here.
     */
    private List<SelectOption> resellerOwnerList = new ArrayList<SelectOption>();

    private String owner;

    private String hostname;

    private String connector;

    /**
     * No field default; it is set only through the constructor or the setter.
     */
    private List<SelectOption> connectorList;

    private ListDelegateAdminBean delegateAdminBean;

    /**
     * Selected delegate admins, exposed both as a list (getDelegateAdminCol) and as an array
     * (getDelegateAdmin).
     */
    private List<String> cDelegateAdmin;

    private boolean showHostnameConnector;

    private boolean enableHostnameConnector;

    private boolean isSendConsolidatedReport;

    private boolean isShowRebrandingPages;

    private boolean isFreeTrialOfferAllowed;

    /**
     * Status name; defaults to Admin$Status.ENABLED.
     */
    private String sStatus;

    private SuccessfulLoginInfoBean lastSuccessfulLoginInfoBean;

    private String sLockedTime;

    private ListSubadminPaymentsBean listSubadminPaymentsBean;

    /**
     * @return the status
     */
    public String getStatus() {
        return this.sStatus;
    }

    /**
     * @param sStatus the status to set
     */
    public void setStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    /**
     * @return the lastSuccessfulLoginInfoBean
     */
    public SuccessfulLoginInfoBean getLastSuccessfulLoginInfoBean() {
        return lastSuccessfulLoginInfoBean;
    }

    /**
     * @param lastSuccessfulLoginInfoBean the lastSuccessfulLoginInfoBean to set
     */
    public void setLastSuccessfulLoginInfoBean(SuccessfulLoginInfoBean lastSuccessfulLoginInfoBean) {
        this.lastSuccessfulLoginInfoBean = lastSuccessfulLoginInfoBean;
    }
    
    @JsonIgnore
    public void setLockedTime(String sLockedTime) {
    	this.sLockedTime = sLockedTime;
    }
    
    @JsonIgnore
    public String getLockedTime() {
    	return sLockedTime;
    }
    
    public ListSubadminPaymentsBean getListSubadminPaymentsBean() {
		return listSubadminPaymentsBean;
	}

	public void setListSubadminPaymentsBean(ListSubadminPaymentsBean listSubadminPaymentsBean) {
		this.listSubadminPaymentsBean = listSubadminPaymentsBean;
	}

	/**
	 * Defaults: id -1, empty strings, fresh empty lists and helper beans, all five boolean flags
	 * true and status ENABLED; reset later turns three of those flags off on each request that
	 * populates the form.
	 */
	public EditGeneralBean() {
        this(
                -1,
                "",
                "",
                "",
                new PasswordHistory(),
                "",
                new ArrayList<SelectOption>(),
                "",
                "",
                "",
                new ArrayList<SelectOption>(),
                new ListDelegateAdminBean(),
                new ArrayList<String>(),
                true,
                true,
                true,
                true,
                true,
                Admin$Status.ENABLED.name(),
                new SuccessfulLoginInfoBean(),
                "",
                new ListSubadminPaymentsBean());
    }

    /**
     * Stores each argument by reference without copying or checks; resellerOwnerList is not a
     * parameter and keeps its field default.
     */
    public EditGeneralBean(
            long id,
            String name,
            String password,
            String retypePassword,
            PasswordHistory passwordHistory,
            String type,
            List<SelectOption> typeList,
            String owner,
            String hostname,
            String connector,
            List<SelectOption> connectorList,
            ListDelegateAdminBean delegateAdminBean,
            List<String> cDelegateAdmin,
            boolean showHostnameConnector,
            boolean enableHostnameConnector,
            boolean isSendConsolidatedReport,
            boolean isShowRebrandingPages,
            boolean isFreeTrialOfferAllowed,
            String sStatus,
            SuccessfulLoginInfoBean lastSuccessfulLoginInfoBean,
            String sLockedTime,
            ListSubadminPaymentsBean listSubadminPaymentsBean) {
        super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

        this.id = id;

        this.name = name;

        this.password = password;

        this.retypePassword = retypePassword;

        this.passwordHistory = passwordHistory;

        this.type = type;

        this.typeList = typeList;

        this.owner = owner;

        this.hostname = hostname;

        this.connector = connector;

        this.connectorList = connectorList;

        this.delegateAdminBean = delegateAdminBean;

        this.cDelegateAdmin = cDelegateAdmin;

        this.showHostnameConnector = showHostnameConnector;

        this.enableHostnameConnector = enableHostnameConnector;

        this.isSendConsolidatedReport = isSendConsolidatedReport;

        this.isShowRebrandingPages = isShowRebrandingPages;

        this.isFreeTrialOfferAllowed = isFreeTrialOfferAllowed;

        this.sStatus = sStatus;
        
        this.lastSuccessfulLoginInfoBean = lastSuccessfulLoginInfoBean;
        
        this.sLockedTime = sLockedTime;
        
        this.listSubadminPaymentsBean = listSubadminPaymentsBean;
        
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRetypePassword() {
        return retypePassword;
    }

    public void setRetypePassword(String retypePassword) {
        this.retypePassword = retypePassword;
    }

    public PasswordHistory getPasswordHistory() {
        return passwordHistory;
    }

    public void setPasswordHistory(PasswordHistory passwordHistory) {
        this.passwordHistory = passwordHistory;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeList(List<SelectOption> typeList) {
        this.typeList = typeList;
    }

    public List<SelectOption> getTypeList() {
        return typeList;
    }

    public void setResellerOwnerList(List<SelectOption> resellerOwnerList) {
        this.resellerOwnerList = resellerOwnerList;
    }

    public List<SelectOption> getResellerOwnerList() {
        return resellerOwnerList;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Resolves the owner id through AccountManager on every call. A null or empty owner, or one that
     * cannot be found, yields "".
     */
    public String getOwnerName() {
        if (owner == null || "".equals(owner)) {
        	return "";
        } else {
            Admin admin = AccountManager.getAdminByID(owner);

            return ( admin != null ? admin.getName() : "" );
        }
    }

    /**
     * Like getOwnerName but returns the admin's display name, and "--" instead of "" when there is
     * no owner or no admin with that id.
     */
    public String getOwnerDisplayName() {
        if (owner == null || "".equals(owner)) {
        	return "--";
        } else {
            Admin admin = AccountManager.getAdminByID(owner);

            return ( admin != null ? admin.getDisplayName() : "--" );
        }
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getConnector() {
        return connector;
    }

    public void setConnector(String connector) {
        this.connector = connector;
    }

    public List<SelectOption> getConnectorList() {
        return connectorList;
    }

    public void setConnectorList(List<SelectOption> connectorList) {
        this.connectorList = connectorList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getDelegateAdminCol() {
        return cDelegateAdmin;
    }

    /**
     * Copies the current list into a new array of the same size; cDelegateAdmin must be non-null
     * here.
     */
    public String[] getDelegateAdmin() {
        return cDelegateAdmin.toArray(new String[cDelegateAdmin.size()]);
    }

    public void setDelegateAdmin(List<String> cDelegateAdmin) {
        this.cDelegateAdmin = cDelegateAdmin;
    }

    public ListDelegateAdminBean getDelegateAdminBean() {
        return delegateAdminBean;
    }

    public void setDelegateAdminBean(ListDelegateAdminBean delegateAdminBean) {
        this.delegateAdminBean = delegateAdminBean;
    }

    /**
     * True only for type RESELLER with an empty owner string; e.g. RESELLER with owner "" gives
     * true, while RESELLER with any owner id gives false.
     */
    public boolean isShowDelegateAdmin() {
        return Admin$Type.RESELLER.name().equals(getType()) && getOwner().length() == 0;
    }

    public boolean isShowHostnameConnector() {
        return showHostnameConnector;
    }

    public void setShowHostnameConnector(boolean showHostnameConnector) {
        this.showHostnameConnector = showHostnameConnector;
    }

    public boolean isEnableHostnameConnector() {
        return enableHostnameConnector;
    }

    public void setEnableHostnameConnector(boolean enableHostnameConnector) {
        this.enableHostnameConnector = enableHostnameConnector;
    }

    public boolean isSendConsolidatedReport() {
        return isSendConsolidatedReport;
    }

    public void setSendConsolidatedReport(boolean isSendConsolidatedReport) {
        this.isSendConsolidatedReport = isSendConsolidatedReport;
    }

    public boolean isShowRebrandingPages() {
        return isShowRebrandingPages;
    }

    public void setShowRebrandingPages(boolean isShowRebrandingPages) {
        this.isShowRebrandingPages = isShowRebrandingPages;
    }

    public boolean isFreeTrialOfferAllowed() {
        return isFreeTrialOfferAllowed;
    }

    public void setFreeTrialOfferAllowed(boolean isFreeTrialOfferAllowed) {
        this.isFreeTrialOfferAllowed = isFreeTrialOfferAllowed;
    }

    /**
     * delegateAdminBean is not copied by clone, so the copy keeps the fresh ListDelegateAdminBean
     * from the default constructor.
     */
    @Override
    public EditGeneralBean clone() {
        return clone(new EditGeneralBean());
    }

    /**
     * Copies this bean's state into bean and returns it; a null target is replaced by a fresh
     * default bean. Strings and flags are copied directly, password history and last login info
     * are cloned, the delegate list goes into a new ArrayList, and listSubadminPaymentsBean is
     * shared by reference.
     */
    public EditGeneralBean clone(EditGeneralBean bean) {
        if (bean == null) {
            return clone();
        }

        bean.setId(getId());
        bean.setName(getName());
        bean.setPassword(getPassword());
        bean.setRetypePassword(getRetypePassword());
        bean.setPasswordHistory((getPasswordHistory() != null ? getPasswordHistory().clone() : null));
        bean.setType(getType());
        // Combines this bean's list with the target's current list through ListMerger.mergeList,
        // so the target's existing list is passed in rather than simply overwritten; the connector
        // and reseller-owner lists are handled the same way.
        bean.setTypeList(ListMerger.mergeList(getTypeList(), bean.getTypeList()));
        bean.setOwner(getOwner());
        bean.setHostname(getHostname());
        bean.setConnector(getConnector());
        bean.setConnectorList(ListMerger.mergeList(getConnectorList(), bean.getConnectorList()));
        bean.setResellerOwnerList(ListMerger.mergeList(getResellerOwnerList(), bean.getResellerOwnerList()));
        List<String> lda = getDelegateAdminCol();
        // A new ArrayList keeps later edits to one bean's delegates out of the other; null stays
        // null.
        bean.setDelegateAdmin((lda == null ? null : new ArrayList<String>(lda)));
        bean.setShowHostnameConnector(isShowHostnameConnector());
        bean.setEnableHostnameConnector(isEnableHostnameConnector());
        bean.setSendConsolidatedReport(isSendConsolidatedReport());
        bean.setShowRebrandingPages(isShowRebrandingPages());
        bean.setFreeTrialOfferAllowed(isFreeTrialOfferAllowed());
        bean.setStatus(getStatus());
        // Requires lastSuccessfulLoginInfoBean to be non-null, which the default constructor
        // provides unless a setter or constructor argument sets null.
        bean.setLastSuccessfulLoginInfoBean(getLastSuccessfulLoginInfoBean().clone());
        // Same instance held by both beans, so changes through either are seen by the other.
        bean.setListSubadminPaymentsBean(getListSubadminPaymentsBean());
        bean.setLockedTime(getLockedTime());
        

        return bean;
    }

    /**
     * Struts calls reset before populating the form, so these three flags end false unless the
     * request sets them; the hostname and connector flags and all other fields keep their prior
     * values.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        setSendConsolidatedReport(false);
        setShowRebrandingPages(false);
        setFreeTrialOfferAllowed(false);
    }

}
