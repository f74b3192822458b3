package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obc.ui.PrivilegeChecker;

import javax.swing.JPanel;

/**
 * Base for one settings tab. Subclasses load their fields when handed a profile and report through
 * saveSettings whether leaving the tab may proceed.
 */
public abstract class JSettingsBasicPanel extends JPanel implements RestorePanel
{
    public UserProfile userProfile;

    /**
     * Loads the settings before the title bar is added; a null profile is passed on to
     * loadSettings unchanged.
     */
    public void setUserProfile(UserProfile userProfile)
    {
        this.userProfile = userProfile;

        loadSettings();
        if (AppContext.getProjectInfo().isOBC()) {
            addTitleBar();
        }
    }

    public abstract boolean saveSettings() throws Exception;

    protected abstract void loadSettings();

    protected abstract String getTitle();

    protected void addTitleBar()
    {
        PrivilegeChecker.setTitle(this, getTitle()); // built PrivilegeChecker: the settings title is the privilege id (006 showOBCTitle)
    }
}
