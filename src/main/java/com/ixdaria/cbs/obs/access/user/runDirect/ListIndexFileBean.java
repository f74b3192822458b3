/*
 * Form bean backing the index-file listing step of the run-direct flow. It holds the restore file
 * tree and the selected VM with its display name. It also holds the job choices, the restore set,
 * the chosen file paths, the backup job, a VM count and an error message for the page to show. Its
 * right-hand buttons route back, forward and cancel through the ListIndexFile triggers. The
 * constructor installs the button set that includes Help, and RIGHT_BUTTONS_NO_HELP stays
 * available for code that swaps the set.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.serverRun.CbsProcessJob;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.lang.reflect.Method;
import java.util.List;

public class ListIndexFileBean extends EditTabsBean implements IConstant
{
    public static final String NAME = "ListIndexFileBean";
    /**
     * Built once per class and returned by getSetterMethods, so every instance shares the same
     * array instead of computing its own.
     */
    private static final Method SETTER_METHODS[] = initSetterMethods(ListIndexFileBean.class);

    /**
     * Read through getTree but written through setTreeBean, so the read and write property names
     * differ.
     */
    private RestoreFileNode treeBean;
    private String selectedVM;
    private String selectedVMName;
    private List<SelectOption> alJobs;
    private RestoreSet<CbsProcessJob> restoreSet;
    private List<String> alSelectedFile;
    private String backupJob;
    /**
     * Stays at zero until a caller stores a count through setVmCount.
     */
    private int iVmCount = 0;
    private String errMsg;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final boolean USE_FORM = true;
    private static final TabInfo[] TAB_LABELS = {};
    private static final ButtonInfo[] LEFT_BUTTONS = {};
    private static final ButtonInfo[] MID_BUTTONS = {};

    /**
     * Button order is Prev, Next, Cancel, Help, and the Help entry uses
     * ListIndexFile.blankTrigger.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png",
            ListIndexFile.closeIndexTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png",
            ListIndexFile.runDirectOptionTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
            ListIndexFile.cancelCloseTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ListIndexFile.blankTrigger)
    };

    /**
     * Same first three buttons as RIGHT_BUTTONS with Help left out, for pages where help is not
     * shown.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png",
            ListIndexFile.closeIndexTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png",
            ListIndexFile.runDirectOptionTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
            ListIndexFile.cancelCloseTrigger)
    };

    /**
     * The tab, left and middle button arrays are all empty, so only the right-hand buttons appear
     * on the form.
     */
    public ListIndexFileBean()
    {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
    }

    public RestoreFileNode getTree()
    {
        return treeBean;
    }

    public void setTreeBean(RestoreFileNode treeBean)
    {
        this.treeBean = treeBean;
    }

    public String getSelectedVM()
    {
        return selectedVM;
    }

    public void setSelectedVM(String selectedVM)
    {
        this.selectedVM = selectedVM;
    }

    public String getSelectedVMName()
    {
        return selectedVMName;
    }

    public void setSelectedVMName(String selectedVMName)
    {
        this.selectedVMName = selectedVMName;
    }

    public List<String> getSelectedFileList()
    {
        return alSelectedFile;
    }

    public void setSelectedFileList(List<String> alSelectedFile)
    {
        this.alSelectedFile = alSelectedFile;
    }

    public List<SelectOption> getJobs()
    {
        return alJobs;
    }

    public void setJobs(List<SelectOption> alJobs)
    {
        this.alJobs = alJobs;
    }

    public RestoreSet<CbsProcessJob> getRestoreSet()
    {
        return restoreSet;
    }

    public void setRestoreSet(RestoreSet<CbsProcessJob> restoreSet)
    {
        this.restoreSet = restoreSet;
    }

    public String getBackupJob()
    {
        return backupJob;
    }

    public void setBackupJob(String backupJob)
    {
        this.backupJob = backupJob;
    }
    
    public int getVmCount()
    {
        return iVmCount;
    }
    
    public void setVmCount(int iVmCount)
    {
        this.iVmCount = iVmCount;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }
}
