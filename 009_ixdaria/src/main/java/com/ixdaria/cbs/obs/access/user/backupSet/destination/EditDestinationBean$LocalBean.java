/*
 * Holds the edit-form state for a destination given by a top directory. It also keeps an
 * instant-restore flag and a username and password for when credentials are required. reset clears
 * only the require-credential flag before the request fills the form. The clone overloads copy the
 * base fields and then the five fields here into another bean of this type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$LocalBean extends CloudDestinationBean
{
    private String topDir;
    private boolean requireCredential;
    private String username;
    private String password;
    private boolean instantRestoreEnabled;

    public EditDestinationBean$LocalBean()
    {
        // Default bean: empty directory, username and password, with instant restore and required
        // credentials both off.
        this(false, "", false, false, "", "");
    }

    /**
     * instantRestoreEnabled comes before requireCredential here, the reverse of the order the
     * fields are declared in.
     */
    public EditDestinationBean$LocalBean(boolean createReset, String topDir, boolean instantRestoreEnabled, boolean requireCredential, String username, String password)
    {
        super(createReset);

        this.topDir = topDir;
        this.instantRestoreEnabled = instantRestoreEnabled;
        this.requireCredential = requireCredential;
        this.username = username;
        this.password = password;
    }

    public String getTopDir()
    {
        return topDir;
    }

    public void setTopDir(String topDir)
    {
        this.topDir = topDir;
    }

    public boolean isInstantRestoreEnabled()
    {
        return instantRestoreEnabled;
    }

    public void setInstantRestoreEnabled(boolean instantRestoreEnabled)
    {
        this.instantRestoreEnabled = instantRestoreEnabled;
    }

    public boolean isRequireCredential()
    {
        return requireCredential;
    }

    public void setRequireCredential(boolean requireCredential)
    {
        this.requireCredential = requireCredential;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    @Override
    public EditDestinationBean$LocalBean clone()
    {
        return clone(new EditDestinationBean$LocalBean());
    }

    @Override
    public EditDestinationBean$LocalBean clone(CloudDestinationBean aToBean)
    {
        // A null target means copy into a fresh bean, and another bean type raises
        // IllegalArgumentException.
        if (aToBean == null)
        {
            return clone();
        }

        if (!(aToBean instanceof EditDestinationBean$LocalBean))
        {
            throw new IllegalArgumentException("[LocalBean.clone] Incompatible type, LocalBean object is required.");
        }

        return clone((EditDestinationBean$LocalBean)aToBean);
    }

    public EditDestinationBean$LocalBean clone(EditDestinationBean$LocalBean aBean)
    {
        if (aBean == null)
        {
            return clone();
        }

        // The base fields are copied first, then the five local fields are overwritten on the same
        // target that is returned.
        super.clone(aBean);

        aBean.setTopDir(getTopDir());
        aBean.setInstantRestoreEnabled(isInstantRestoreEnabled());
        aBean.setRequireCredential(isRequireCredential());
        aBean.setUsername(getUsername());
        aBean.setPassword(getPassword());

        return aBean;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Only the credential flag is cleared, so it stays false unless the request sends it
        // again. instantRestoreEnabled keeps its previous value unless the request sets it.
        setRequireCredential(false);
    }
}
