// Written for this build: the bandwidth limits a system user gives its backup users (the bandwidth part of EditBackupUserSettingsBean); members from their callers (system.config.Index.setEditBandwidthControlSettingsBean, EditSysUser.newEditBandwidthControlSettingsBean, UpdateConfig.getBandwidthControl).
package com.ixdaria.cbs.system.config.accounts.backupUser;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The download and upload limits (one EditBandwidthControlSettingsBean$BandwidthControlBean each)
 * and whether the page may change them (a reseller sees its owner's limits read-only).
 */
public class EditBandwidthControlSettingsBean extends ActionForm implements Cloneable
{
    private static final long serialVersionUID = 1L;

    private EditBandwidthControlSettingsBean$BandwidthControlBean download = new EditBandwidthControlSettingsBean$BandwidthControlBean();
    private EditBandwidthControlSettingsBean$BandwidthControlBean upload = new EditBandwidthControlSettingsBean$BandwidthControlBean();
    private boolean readOnly = false;

    public EditBandwidthControlSettingsBean()
    {
    }

    public EditBandwidthControlSettingsBean$BandwidthControlBean getDownload()
    {
        return download;
    }

    public void setDownload(EditBandwidthControlSettingsBean$BandwidthControlBean download)
    {
        this.download = download;
    }

    public EditBandwidthControlSettingsBean$BandwidthControlBean getUpload()
    {
        return upload;
    }

    public void setUpload(EditBandwidthControlSettingsBean$BandwidthControlBean upload)
    {
        this.upload = upload;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    /** Resets both limits' check boxes before a post fills them. */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        if (download != null) download.reset(mapping, request);
        if (upload != null) upload.reset(mapping, request);
    }

    @Override
    public EditBandwidthControlSettingsBean clone()
    {
        EditBandwidthControlSettingsBean copy = new EditBandwidthControlSettingsBean();
        copy.download = download != null ? download.clone() : null;
        copy.upload = upload != null ? upload.clone() : null;
        copy.readOnly = readOnly;
        return copy;
    }
}
