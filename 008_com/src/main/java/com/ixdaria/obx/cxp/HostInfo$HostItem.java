/*
 * Holds one host's record as a JSON object with a Hostname and a CPUSocketNum key. It can be built
 * from JSON text, from given values, or from the local machine's name and CPU socket count.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ComputerInfo;

import org.json.JSONObject;

public class HostInfo$HostItem
extends JSONObject {


    public HostInfo$HostItem(String string) {
        super(string);
    }


    public HostInfo$HostItem(String string, int n) {
        this.setHostname(string);
        this.setCPUSocketNum(n);
    }


    public static HostInfo$HostItem getInstance() {
        return new HostInfo$HostItem(SystemInfo.getLocalhostName(), ComputerInfo.getInstance().getCPUSocketNum());
    }


    public String getHostname() {
        // Null when the key is absent, and HostInfo.setHostItem then ignores the item.
        return this.optString("Hostname", null);
    }


    public void setHostname(String string) {
        this.put("Hostname", string);
    }


    public int getCPUSocketNum() {
        // Falls back to one socket when the key is missing or cannot be read as a number.
        return this.optInt("CPUSocketNum", 1);
    }


    public void setCPUSocketNum(int n) {
        this.put("CPUSocketNum", n);
    }
}
