package com.ixdaria.cbs.obs.access.user.settings;

import org.apache.struts.action.ActionForm;

/**
 * Form bean of the settings tab of the user page (EditUserBean.getSettings): the user's Windows
 * event log settings (settings/winEventLog.jsp), which ShowAccess fills from and writes back to
 * the user's WindowsEventLogSettings and EditUser limits by the event log privileges. In no file:
 * written as a plain form bean with the members those callers use.
 */
public class EditSettingsBean extends ActionForm
{
    private WinEventLogBean winEventLog;

    public EditSettingsBean()
    {
        this.winEventLog = new WinEventLogBean();
    }

    public WinEventLogBean getWinEventLog()
    {
        return winEventLog;
    }

    public void setWinEventLog(WinEventLogBean winEventLog)
    {
        this.winEventLog = winEventLog;
    }

    /** A copy of these settings in a new bean (EditUserBean.clone copies the user's page this way). */
    @Override
    public EditSettingsBean clone()
    {
        return clone(new EditSettingsBean());
    }

    /** Copies these settings into the given bean (EditUser reloads a user's page from the profile's copy) and returns it. */
    public EditSettingsBean clone(EditSettingsBean target)
    {
        if (target == null)
        {
            target = new EditSettingsBean();
        }
        target.setWinEventLog(winEventLog == null ? null : winEventLog.clone(new WinEventLogBean()));
        return target;
    }

    /**
     * The Windows event log settings: whether logging is on, the log types (error, warning,
     * info), the log options (profile, backup, restore, service, software update, report,
     * utilities, login/logout), and whether the user may see (enableRead) and change them.
     */
    public static class WinEventLogBean
    {
        private boolean enable;
        private boolean error;
        private boolean warning;
        private boolean info;
        private boolean profile;
        private boolean backup;
        private boolean restore;
        private boolean service;
        private boolean softwareUpdate;
        private boolean report;
        private boolean utilities;
        private boolean loginLogout;
        private boolean enableRead;
        private boolean readOnly;

        public boolean isEnable()
        {
            return enable;
        }

        public void setEnable(boolean enable)
        {
            this.enable = enable;
        }

        public boolean isError()
        {
            return error;
        }

        public void setError(boolean error)
        {
            this.error = error;
        }

        public boolean isWarning()
        {
            return warning;
        }

        public void setWarning(boolean warning)
        {
            this.warning = warning;
        }

        public boolean isInfo()
        {
            return info;
        }

        public void setInfo(boolean info)
        {
            this.info = info;
        }

        public boolean isProfile()
        {
            return profile;
        }

        public void setProfile(boolean profile)
        {
            this.profile = profile;
        }

        public boolean isBackup()
        {
            return backup;
        }

        public void setBackup(boolean backup)
        {
            this.backup = backup;
        }

        public boolean isRestore()
        {
            return restore;
        }

        public void setRestore(boolean restore)
        {
            this.restore = restore;
        }

        public boolean isService()
        {
            return service;
        }

        public void setService(boolean service)
        {
            this.service = service;
        }

        public boolean isSoftwareUpdate()
        {
            return softwareUpdate;
        }

        public void setSoftwareUpdate(boolean softwareUpdate)
        {
            this.softwareUpdate = softwareUpdate;
        }

        public boolean isReport()
        {
            return report;
        }

        public void setReport(boolean report)
        {
            this.report = report;
        }

        public boolean isUtilities()
        {
            return utilities;
        }

        public void setUtilities(boolean utilities)
        {
            this.utilities = utilities;
        }

        public boolean isLoginLogout()
        {
            return loginLogout;
        }

        public void setLoginLogout(boolean loginLogout)
        {
            this.loginLogout = loginLogout;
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

        public WinEventLogBean clone(WinEventLogBean target)
        {
            target.enable = enable;
            target.error = error;
            target.warning = warning;
            target.info = info;
            target.profile = profile;
            target.backup = backup;
            target.restore = restore;
            target.service = service;
            target.softwareUpdate = softwareUpdate;
            target.report = report;
            target.utilities = utilities;
            target.loginLogout = loginLogout;
            target.enableRead = enableRead;
            target.readOnly = readOnly;
            return target;
        }
    }
}
