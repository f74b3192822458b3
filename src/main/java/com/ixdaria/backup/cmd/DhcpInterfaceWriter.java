/*
 * Writes a DHCP interface stanza, "auto eth0" followed by "iface eth0 inet dhcp", and can detect
 * such a stanza in existing lines.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network.NetworkInterface;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.List;

public class DhcpInterfaceWriter extends InterfaceWriter {

	@Override
	protected void writeAuto(BufferedWriter writer, String device) throws IOException {
		super.writeAuto(writer, device);
		writer.write("iface " + device + " inet dhcp");
		writer.newLine();
	}
	
	/**
	 * True once any line holds "iface " and ends with " inet dhcp"; only then is the interface
	 * switched to Auto mode.
	 */
	private static boolean parseDhcp(NetworkInterface iface, List<String> lines) {
		boolean hasDhcp = false;
		for (String s : lines)
			if (s.contains("iface ") && s.endsWith(" inet dhcp")) {
				hasDhcp = true;
				break;
			}
		
		if (hasDhcp) {
			iface.setMode(NetworkInterface.Mode.Auto);
		}
		
		return hasDhcp;
	}	
}
