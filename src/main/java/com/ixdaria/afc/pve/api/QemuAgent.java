/*
 * Calls the guest agent of one VM: reads the agent version and freezes, thaws or queries the guest
 * filesystems. Every public method first runs refreshInfo, which stores any failure in lastError
 * instead of throwing it. That failure is rethrown before anything else is sent, so an unreachable
 * agent stops a freeze or thaw before its POST. Node name and VM id are copied from the parent VM
 * at construction.
 */
package com.ixdaria.afc.pve.api;

import org.json.JSONObject;

public class QemuAgent extends PveApiObject
{
    private final String nodeName;
    private final int vmId;
    private boolean infoLoaded = false;
    private String version = null;
    private Throwable lastError = null;

    public QemuAgent(QemuVm parent)
    {
        super(parent.getClient());
        this.nodeName = parent.getNodeName();
        this.vmId = parent.getVmId();
    }

    @Override
    protected String getName()
    {
        return "PveApiQemuAgent";
    }

    protected String getNodeName()
    {
        return nodeName;
    }

    protected String getVmIdString()
    {
        return String.valueOf(vmId);
    }

    // Any failure is kept and rethrown by the callers
    private void refreshInfo(boolean forceUpdate)
    {
        if(!infoLoaded || forceUpdate)
        {
            try
            {
                String url = "/nodes/" + getNodeName() + "/qemu/" + getVmIdString() + "/agent/info";
                String response = client.get(url, getName() + "-getInfo");
                JSONObject json = new JSONObject(response);
                version = json.getJSONObject("data")
                              .getJSONObject("result")
                              .getString("version");
                lastError = null;
            }
            catch(Throwable e)
            {
                lastError = e;
            }
        }
    }

    public String getVersion() throws Throwable
    {
        refreshInfo(false);
        if(lastError != null)
        {
            throw lastError;
        }
        if(version == null)
        {
            throw new Exception("Version information is not valid");
        }
        return version;
    }

    /**
     * Returns the integer in data.result of the freeze call. A response missing that field is
     * rethrown with the raw response text in the message.
     */
    public int freezeFilesystem() throws Throwable
    {
        refreshInfo(false);
        if(lastError != null)
        {
            throw lastError;
        }
        String url = "/nodes/" + getNodeName() + "/qemu/" + getVmIdString() + "/agent/fsfreeze-freeze";
        String response = client.post(url, null, getName() + "-fsfreezeFreeze");
        try
        {
            return new JSONObject(response).getJSONObject("data")
                                           .getInt("result");
        }
        catch(Throwable e)
        {
            throw new Exception("Un-expected result from 'fsfreeze-freeze'. Result='" + response + "'", e);
        }
    }

    /**
     * Mirrors freezeFilesystem for the thaw endpoint, with the same error wrapping.
     */
    public int thawFilesystem() throws Throwable
    {
        refreshInfo(false);
        if(lastError != null)
        {
            throw lastError;
        }
        String url = "/nodes/" + getNodeName() + "/qemu/" + getVmIdString() + "/agent/fsfreeze-thaw";
        String response = client.post(url, null, getName() + "-fsfreezeThaw");
        try
        {
            return new JSONObject(response).getJSONObject("data")
                                           .getInt("result");
        }
        catch(Throwable e)
        {
            throw new Exception("Un-expected result from 'fsfreeze-thaw'. Result='" + response + "'", e);
        }
    }

    /**
     * Unlike freeze and thaw, the result here is read as a string, not an int.
     */
    public String getFreezeStatus() throws Throwable
    {
        refreshInfo(false);
        if(lastError != null)
        {
            throw lastError;
        }
        String url = "/nodes/" + getNodeName() + "/qemu/" + getVmIdString() + "/agent/fsfreeze-status";
        String response = client.post(url, null, getName() + "-fsfreezeStatus");
        try
        {
            return new JSONObject(response).getJSONObject("data")
                                           .getString("result");
        }
        catch(Throwable e)
        {
            throw new Exception("Un-expected result from 'fsfreeze-status'. Result='" + response + "'", e);
        }
    }
}
