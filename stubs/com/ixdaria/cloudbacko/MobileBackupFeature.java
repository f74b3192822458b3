/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The mobile backup feature of a pairing flow: the device to pair, the user's devices already
 * paired, and the TCP/UDP ports the mobile app is told to reach this computer on. No listener is
 * opened in this build, so the ports stay unset.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;

import java.util.ArrayList;
import java.util.List;

public class MobileBackupFeature extends MobileFeature<MobileBackupDevice>
{
	private List<MobileBackupDevice> deviceList = new ArrayList<MobileBackupDevice>();
	private String tcpPort;
	private String udpPort;

	public List<MobileBackupDevice> getDeviceList()
	{
		return deviceList;
	}

	public void setDeviceList(List<MobileBackupDevice> deviceList)
	{
		this.deviceList = (deviceList != null) ? deviceList : new ArrayList<MobileBackupDevice>();
	}

	public String getTcpPort()
	{
		return tcpPort;
	}

	public void setTcpPort(String tcpPort)
	{
		this.tcpPort = tcpPort;
	}

	public String getUdpPort()
	{
		return udpPort;
	}

	public void setUdpPort(String udpPort)
	{
		this.udpPort = udpPort;
	}
}
