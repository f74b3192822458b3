/*
 * Holds a GCP account's settings for a Struts form: an email, a deployer service account key as
 * JSON text, a runtime service account, project id and name, a proxy flag and a refresh token.
 * clone and clone(copy) duplicate every field through the setters.
 */
package com.ixdaria.cbs.system.config;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$GCPAccInfo extends ActionForm
{
    private String email;

    private String deployerServiceAccountKeyJson;
    private String runtimeServiceAccount;
    private String projectId;
    private String projectName;
    private boolean proxy;
    private String refreshToken;

    /**
     * All strings default to empty, including the refresh token, and proxy is off.
     */
    public EditConfigBean$GCPAccInfo()
    {
        this("", "", "", "", "", false, "");
    }

    /**
     * Arguments are stored unchanged; the key JSON is kept as raw text and not parsed here.
     */
    public EditConfigBean$GCPAccInfo(String email, String deployerServiceAccountKeyJson, String runtimeServiceAccount, String projectId,
                      String projectName, boolean proxy, String refreshToken)
    {
        this.email = email;
        this.deployerServiceAccountKeyJson = deployerServiceAccountKeyJson;
        this.runtimeServiceAccount = runtimeServiceAccount;
        this.projectId = projectId;
        this.projectName = projectName;
        this.proxy = proxy;
        this.refreshToken = refreshToken;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getDeployerServiceAccountKeyJson()
    {
        return deployerServiceAccountKeyJson;
    }

    public void setDeployerServiceAccountKeyJson(String deployerServiceAccountKeyJson)
    {
        this.deployerServiceAccountKeyJson = deployerServiceAccountKeyJson;
    }

    public String getRuntimeServiceAccount()
    {
        return runtimeServiceAccount;
    }

    public void setRuntimeServiceAccount(String runtimeServiceAccount)
    {
        this.runtimeServiceAccount = runtimeServiceAccount;
    }

    public String getProjectId()
    {
        return projectId;
    }

    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public boolean isProxy()
    {
        return proxy;
    }

    public void setProxy(boolean proxy)
    {
        this.proxy = proxy;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Returns a new default instance filled from this one through clone(copy).
     */
    @Override
    public EditConfigBean$GCPAccInfo clone()
    {
        return clone(new EditConfigBean$GCPAccInfo());
    }

    /**
     * Writes all seven fields into copy and returns it; passing null makes it fall back to
     * clone(), which creates the target. Every previous value in the target is overwritten, so no
     * stale field survives.
     */
    public EditConfigBean$GCPAccInfo clone(EditConfigBean$GCPAccInfo copy)
    {
        if(copy == null)
        {
            return clone();
        }

        copy.setEmail(getEmail());
        copy.setDeployerServiceAccountKeyJson(getDeployerServiceAccountKeyJson());
        copy.setRuntimeServiceAccount(getRuntimeServiceAccount());
        copy.setProjectId(getProjectId());
        copy.setProjectName(getProjectName());
        copy.setProxy(isProxy());
        copy.setRefreshToken(getRefreshToken());

        return copy;
    }
}
