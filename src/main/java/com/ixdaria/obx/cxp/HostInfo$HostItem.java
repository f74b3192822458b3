/*
 * A JSON object describing one host by its name and CPU socket count, stored under "Hostname" and
 * "CPUSocketNum". getInstance fills it from the local machine. A missing socket count reads as 1
 * and a missing hostname as null.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.util.HardwareInfo;
import com.ixdaria.afc.SystemInfo;

import org.json.JSONObject;

public class HostInfo$HostItem extends JSONObject
{
    public HostInfo$HostItem(String jsonString)
    {
        super(jsonString);
    }

    public HostInfo$HostItem(String hostname, int cpuSocketNum)
    {
        setHostname(hostname);
        setCPUSocketNum(cpuSocketNum);
    }

    public static HostInfo$HostItem getInstance()
    {
        return new HostInfo$HostItem(SystemInfo.getLocalhostName(), HardwareInfo.getInstance().getCPUSocketNum());
    }

    public String getHostname()
    {
        return this.optString("Hostname", null);
    }

    public void setHostname(String hostname)
    {
        this.put("Hostname", hostname);
    }

    public int getCPUSocketNum()
    {
        return this.optInt("CPUSocketNum", 1);
    }

    public void setCPUSocketNum(int cpuSocketNum)
    {
        this.put("CPUSocketNum", cpuSocketNum);
    }
}
