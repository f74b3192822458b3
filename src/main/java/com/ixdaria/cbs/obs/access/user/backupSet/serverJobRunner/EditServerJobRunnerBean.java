package com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Form bean of the server job runner tab of a backup set (editBackupSetTab12.jsp): the runner
 * host the set's server-run jobs go to (the set's ServerJobRunnerSettings runner host id), its
 * location (region of the server-run destination), the runner hosts to choose from, whether the
 * user may see and change it and the page mode. In no file (cbs.obs.config.EditServerJobRunnerBean
 * is the system runner settings page, another bean): written as a plain form bean with the
 * members EditUser, EditServerJobRunner and the page use. Defaults: no host, no location, no
 * choices, readable, not read-only, mode "edit".
 */
public class EditServerJobRunnerBean extends ActionForm
{
    private String runnerHostId;
    private String location;
    private List<SelectOption> runnerHostList;
    private boolean enableRead;
    private boolean readOnly;
    private String mode;

    public EditServerJobRunnerBean()
    {
        this.runnerHostList = new ArrayList<SelectOption>();
        this.enableRead = true;
        this.readOnly = false;
        this.mode = "edit";
    }

    public String getRunnerHostId()
    {
        return runnerHostId;
    }

    public void setRunnerHostId(String runnerHostId)
    {
        this.runnerHostId = runnerHostId;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public List<SelectOption> getRunnerHostList()
    {
        return runnerHostList;
    }

    public void setRunnerHostList(List<SelectOption> runnerHostList)
    {
        this.runnerHostList = runnerHostList;
    }

    public boolean isEnableRead()
    {
        return enableRead;
    }

    public void setEnableRead(boolean enableRead)
    {
        this.enableRead = enableRead;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public EditServerJobRunnerBean clone()
    {
        return clone(new EditServerJobRunnerBean());
    }

    /** Copies this bean into the given one (a new one when null) and returns it; the host list is shared. */
    public EditServerJobRunnerBean clone(EditServerJobRunnerBean target)
    {
        if (target == null)
        {
            target = new EditServerJobRunnerBean();
        }
        target.setRunnerHostId(getRunnerHostId());
        target.setLocation(getLocation());
        target.setRunnerHostList(getRunnerHostList());
        target.setEnableRead(isEnableRead());
        target.setReadOnly(isReadOnly());
        target.setMode(getMode());
        return target;
    }
}
