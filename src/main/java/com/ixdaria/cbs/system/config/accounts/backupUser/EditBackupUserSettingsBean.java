// Written for this build: the "backup user settings" tab of a system user (EditSysUserBean.getBackupUserSettings); members from its callers (system.config.Index.getEditBackupUserSettingsBean, EditSysUser, EditSysUserBean, UpdateConfig, SortComparators).
package com.ixdaria.cbs.system.config.accounts.backupUser;

import com.ixdaria.cbs.account.Admin;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * What a system user hands down to its backup users: the module quotas (license), the user homes,
 * the bandwidth limits and the allowed destinations, with the admin being edited and the admin
 * editing it. A part that was not built stays null (Index.getEditBackupUserSettingsBeanWithLicense
 * builds only the licence part).
 */
public class EditBackupUserSettingsBean extends ActionForm implements Cloneable
{
    private static final long serialVersionUID = 1L;

    private EditLicenseBean license;
    private EditUserHomesBean userHomes;
    private EditBandwidthControlSettingsBean bandwidthControlSettings;
    private EditDestinationBean destination;
    private transient Admin editAdmin;
    private transient Admin loginAdmin;

    /** An empty tab for a new system user. */
    public EditBackupUserSettingsBean()
    {
        this(new EditLicenseBean(), new EditUserHomesBean(), new EditBandwidthControlSettingsBean(), new EditDestinationBean(), null, null);
    }

    public EditBackupUserSettingsBean(EditLicenseBean license, EditUserHomesBean userHomes, EditBandwidthControlSettingsBean bandwidthControlSettings,
        EditDestinationBean destination, Admin editAdmin, Admin loginAdmin)
    {
        this.license = license;
        this.userHomes = userHomes;
        this.bandwidthControlSettings = bandwidthControlSettings;
        this.destination = destination;
        this.editAdmin = editAdmin;
        this.loginAdmin = loginAdmin;
    }

    public EditLicenseBean getLicense()
    {
        return license;
    }

    public void setLicense(EditLicenseBean license)
    {
        this.license = license;
    }

    public EditUserHomesBean getUserHomes()
    {
        return userHomes;
    }

    public void setUserHomes(EditUserHomesBean userHomes)
    {
        this.userHomes = userHomes;
    }

    public EditBandwidthControlSettingsBean getBandwidthControlSettings()
    {
        return bandwidthControlSettings;
    }

    public void setBandwidthControlSettings(EditBandwidthControlSettingsBean bandwidthControlSettings)
    {
        this.bandwidthControlSettings = bandwidthControlSettings;
    }

    public EditDestinationBean getDestination()
    {
        return destination;
    }

    public void setDestination(EditDestinationBean destination)
    {
        this.destination = destination;
    }

    /** The system user being edited. */
    public Admin getEditAdmin()
    {
        return editAdmin;
    }

    /** The system user editing it. */
    public Admin getLoginAdmin()
    {
        return loginAdmin;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        if (bandwidthControlSettings != null)
        {
            bandwidthControlSettings.reset(mapping, request);
        }
    }

    /** A copy with copies of every part that is set. */
    @Override
    public EditBackupUserSettingsBean clone()
    {
        return new EditBackupUserSettingsBean(license != null ? license.clone() : null, userHomes != null ? userHomes.clone() : null,
            bandwidthControlSettings != null ? bandwidthControlSettings.clone() : null, destination != null ? destination.clone() : null,
            editAdmin, loginAdmin);
    }
}
