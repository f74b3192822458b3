package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.system.config.EditConfigBean.ServerJobRunner;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Form state for the page that adds or edits a ServerJobRunner: it holds the runner being edited,
 * the page mode, the select-option lists shown in the form, and flags and verification status that
 * live only on the page. It uses no tabs and no left or middle buttons, and copies itself through
 * the two clone methods.
 */
public class EditServerJobRunnerBean extends EditTabsBean implements IConstant
{   
    /**
     * Computed once per class rather than per instance, and handed back by getSetterMethods so the
     * superclass can reuse the same reflected setters for every bean of this type.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditServerJobRunnerBean.class);

    /**
     * Empty arrays mean the page shows no tabs and no left or middle buttons; only the right-hand
     * group carries actions.
     */
    private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

    /**
     * OK, Cancel and Help for editing an existing runner; each ButtonInfo pairs a label key and
     * icon with a trigger from EditServerJobRunner, and Help is bound to the no-op trigger.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[]
    {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditServerJobRunner.saveTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                           EditServerJobRunner.cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png",
                           EditServerJobRunner.noopTrigger) };

    /**
     * Same as the edit set, except the first button is labelled Add instead of OK; it still fires
     * the save trigger.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[]
    {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditServerJobRunner.saveTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                           EditServerJobRunner.cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png",
                           EditServerJobRunner.noopTrigger) };

    /**
     * Edit buttons without Help, for pages where only OK and Cancel should appear.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[]
    {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditServerJobRunner.saveTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                           EditServerJobRunner.cancelTrigger), };

    public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[]
    {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditServerJobRunner.saveTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                           EditServerJobRunner.cancelTrigger), };

    /**
     * Tracks whether the Azure or GCP authorization has been checked; both statuses start as
     * NOT_VERIFIED and are copied as they are by clone.
     */
    public enum VerifyStatus
    {
        NOT_VERIFIED,
        VERIFIED;
    }

    /**
     * The runner whose values the form edits; it may be null, and reset and clone both check for
     * that before using it.
     */
    private ServerJobRunner serverJobRunner;
    private String sMode;
    /**
     * Start as empty strings, so the getters return an empty string rather than null until a
     * setter stores something else.
     */
    private String sCurrentCaCertFile = "";
    private String sCurrentClientCertFile = "";
    private String sCurrentClientKeyFile = "";

    private List<SelectOption> containerTypeList;
    /**
     * These checkbox-style flags belong to the form, not the runner, and reset sets all of them
     * back to false.
     */
    private boolean bMaxContainers;
    private boolean bMemoryLimit;
    private boolean bCpuLimit;
    private boolean bAddCbsInternalIp;
    
    /**
     * Starts empty; clone merges the source's regions into the target's list instead of replacing
     * it.
     */
    private List<SelectOption> azureRegionList = new ArrayList<SelectOption>();
    private String sAzureAuthCode = "";
    private boolean bAzureVerifyRG;
    
    private String sGcpAuthCode = "";
    private boolean bGcpVerifyProject;
    
    private VerifyStatus azureAuthStatus = VerifyStatus.NOT_VERIFIED;
    private VerifyStatus gcpAuthStatus = VerifyStatus.NOT_VERIFIED;
    
    private List<SelectOption> durationHourList = new ArrayList<SelectOption>();
    private List<SelectOption> durationMinuteList = new ArrayList<SelectOption>();
 
    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public EditServerJobRunnerBean()
    {
        // A bean built this way starts in "add" mode with a new empty ServerJobRunner and no
        // container type options; the no-argument clone relies on this as its blank target.
        this(new ServerJobRunner(), "add", new ArrayList<SelectOption>());
    }

    public EditServerJobRunnerBean(ServerJobRunner serverJobRunner, String sMode,
                                   List<SelectOption> containerTypeList)
    {
        // The right-hand buttons default to the edit set whatever sMode is passed in.
        super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);

        this.serverJobRunner = serverJobRunner;
        this.sMode = sMode;
        this.containerTypeList = containerTypeList;
    }

    public ServerJobRunner getServerJobRunner()
    {
        return serverJobRunner;
    }

    public void setServerJobRunner(ServerJobRunner serverJobRunner)
    {
        this.serverJobRunner = serverJobRunner;
    }

    public String getMode()
    {
        return sMode;
    }

    public void setMode(String sMode)
    {
        this.sMode = sMode;
    }

    public List<SelectOption> getContainerTypeList()
    {
        return containerTypeList;
    }

    public void setContainerTypeList(List<SelectOption> containerTypeList)
    {
        this.containerTypeList = containerTypeList;
    }

    public String getCurrentClientKeyFile()
    {
        return sCurrentClientKeyFile;
    }

    public void setCurrentClientKeyFile(String sCurrentClientKeyFile)
    {
        this.sCurrentClientKeyFile = sCurrentClientKeyFile;
    }

    public String getCurrentClientCertFile()
    {
        return sCurrentClientCertFile;
    }

    public void setCurrentClientCertFile(String sCurrentClientCertFile)
    {
        this.sCurrentClientCertFile = sCurrentClientCertFile;
    }

    public String getCurrentCaCertFile()
    {
        return sCurrentCaCertFile;
    }

    public void setCurrentCaCertFile(String sCurrentCaCertFile)
    {
        this.sCurrentCaCertFile = sCurrentCaCertFile;
    }

    public boolean isMaxContainers()
    {
        return bMaxContainers;
    }

    public void setMaxContainers(boolean bMaxContainers)
    {
        this.bMaxContainers = bMaxContainers;
    }

    public boolean isMemoryLimit()
    {
        return bMemoryLimit;
    }

    public void setMemoryLimit(boolean bMemoryLimit)
    {
        this.bMemoryLimit = bMemoryLimit;
    }

    public boolean isCpuLimit()
    {
        return bCpuLimit;
    }

    public void setCpuLimit(boolean bCpuLimit)
    {
        this.bCpuLimit = bCpuLimit;
    }

    public List<SelectOption> getAzureRegionList()
    {
        return azureRegionList;
    }

    public void setAzureRegionList(List<SelectOption> azureRegionList)
    {
        this.azureRegionList = azureRegionList;
    }

    public String getAzureAuthCode()
    {
        return sAzureAuthCode;
    }

    public void setAzureAuthCode(String sAzureAuthCode)
    {
        this.sAzureAuthCode = sAzureAuthCode;
    }

    public String getGcpAuthCode()
    {
        return sGcpAuthCode;
    }

    public void setGcpAuthCode(String sGcpAuthCode)
    {
        this.sGcpAuthCode = sGcpAuthCode;
    }

    public boolean isGcpVerifyProject()
    {
        return bGcpVerifyProject;
    }

    public void setGcpVerifyProject(boolean bGcpVerifyProject)
    {
        this.bGcpVerifyProject = bGcpVerifyProject;
    }
    
    public boolean isAzureVerifyRG()
    {
        return bAzureVerifyRG;
    }
    
    public void setAzureVerifyRG(boolean bAzureVerifyRG)
    {
        this.bAzureVerifyRG = bAzureVerifyRG;
    }
    
    public boolean isAddCbsInternalIp()
    {
        return bAddCbsInternalIp;
    }

    public void setAddCbsInternalIp(boolean bAddCbsInternalIp)
    {
        this.bAddCbsInternalIp = bAddCbsInternalIp;
    }
           
    public VerifyStatus getAzureAuthStatus()
    {
        return azureAuthStatus;
    }

    public void setAzureAuthStatus(VerifyStatus azureAuthStatus)
    {
        this.azureAuthStatus = azureAuthStatus;
    }

    public VerifyStatus getGcpAuthStatus()
    {
        return gcpAuthStatus;
    }

    public void setGcpAuthStatus(VerifyStatus gcpAuthStatus)
    {
        this.gcpAuthStatus = gcpAuthStatus;
    }
    
    public List<SelectOption> getDurationMinuteList()
    {
        return durationMinuteList;
    }

    public void setDurationMinuteList(List<SelectOption> durationMinuteList)
    {
        this.durationMinuteList = durationMinuteList;
    }

    public List<SelectOption> getDurationHourList()
    {
        return durationHourList;
    }

    public void setDurationHourList(List<SelectOption> durationHourList)
    {
        this.durationHourList = durationHourList;
    }
    
    /**
     * Struts calls reset before it fills the form from the request, and an unchecked checkbox
     * sends no parameter. Clearing every boolean to false here lets an unchecked box read as false
     * instead of keeping the value from the last submit.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // The runner or its nested info objects may be absent, so each one is checked before its
        // flags are cleared.
        if (getServerJobRunner() != null)
        {
            if (getServerJobRunner().getOnPremHostInfo() != null)
            {
                // TLS use, TLS verification and the Azure proxy flag are checkboxes on the runner
                // itself, so they need the same clearing as the bean's own flags.
                getServerJobRunner().getOnPremHostInfo().setUseTLS(false);
                getServerJobRunner().getOnPremHostInfo().setVerifyTLS(false);
            }

            if (getServerJobRunner().getAzureAccInfo() != null)
            {
                getServerJobRunner().getAzureAccInfo().setProxy(false);
            }
        }

        // Auth codes, auth statuses and lists are left alone, since they are not posted as
        // checkboxes.
        setCpuLimit(false);
        setMemoryLimit(false);
        setMaxContainers(false);
        setGcpVerifyProject(false);
        setAzureVerifyRG(false);
        setAddCbsInternalIp(false);
    }

    /**
     * Copies into a fresh default bean, so the result starts in "add" mode with a new runner
     * before clone(bean) overwrites those values.
     */
    @Override
    public EditServerJobRunnerBean clone()
    {
        return clone(new EditServerJobRunnerBean());
    }

    /**
     * Copies this bean's state into the given bean and returns it. A null target falls back to the
     * no-argument clone, which builds a non-null bean and calls back here, so the recursion stops
     * after one extra call.
     */
    public EditServerJobRunnerBean clone(EditServerJobRunnerBean bean)
    {
        if (bean == null)
        {
            return clone();
        }

        // The runner is cloned rather than shared, so later edits to the copy's runner leave this
        // bean's runner alone; a null runner stays null.
        bean.setServerJobRunner(getServerJobRunner() != null ? getServerJobRunner().clone() : null);
        bean.setMode(getMode());
        // Each option list is the merge of this bean's list with whatever the target already
        // holds, not a plain replacement; the same applies to the duration and Azure region lists
        // below.
        bean.setContainerTypeList(CbsWebUtil.mergeSelectOptions(getContainerTypeList(), bean.getContainerTypeList()));
        bean.setCurrentCaCertFile(getCurrentCaCertFile());
        bean.setCurrentClientCertFile(getCurrentClientCertFile());
        bean.setCurrentClientKeyFile(getCurrentClientKeyFile());
        bean.setMaxContainers(isMaxContainers());
        bean.setMemoryLimit(isMemoryLimit());
        bean.setCpuLimit(isCpuLimit());
        bean.setDurationHourList(CbsWebUtil.mergeSelectOptions(getDurationHourList(), bean.getDurationHourList()));
        bean.setDurationMinuteList(CbsWebUtil
            .mergeSelectOptions(getDurationMinuteList(), bean.getDurationMinuteList()));
        bean.setAddCbsInternalIp(isAddCbsInternalIp());
        
        // Auth codes are strings and the statuses are enum constants, so copying the references is
        // enough to keep the two beans independent for these fields.
        bean.setAzureAuthCode(getAzureAuthCode());
        bean.setAzureRegionList(CbsWebUtil.mergeSelectOptions(getAzureRegionList(), bean.getAzureRegionList()));
        bean.setAzureVerifyRG(isAzureVerifyRG());
        bean.setAzureAuthStatus(getAzureAuthStatus());
        
        bean.setGcpAuthCode(getGcpAuthCode());
        bean.setGcpVerifyProject(isGcpVerifyProject());
        bean.setGcpAuthStatus(getGcpAuthStatus());
        
        // Only form state is copied; tab labels and button sets come from the target's own
        // constructor.
        return bean;
    }
}
