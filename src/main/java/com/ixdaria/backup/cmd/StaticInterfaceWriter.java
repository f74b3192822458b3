/*
 * Writes a static interface stanza from the given address, netmask, gateway and DNS list, and can
 * read such values back from existing lines into a NetworkInterface.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network.NetworkInterface;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class StaticInterfaceWriter extends InterfaceWriter {
	private String address;
	private String netmask;
	private String gateway;
	private List<String> dnsServers;
	
	public StaticInterfaceWriter(String address, String netmask, String gateway, List<String> dnsServers) {
		this.address = address;
		this.netmask = netmask;
		this.gateway = gateway;
		this.dnsServers = dnsServers;
	}

	@Override
	protected void writeAuto(BufferedWriter writer, String device) throws IOException {
		super.writeAuto(writer, device);
		writer.write("iface " + device + " inet static");
		writer.newLine();
		writer.write(" address " + address);
		writer.newLine();
		writer.write(" netmask " + netmask);
		writer.newLine();
		writer.write(" gateway " + gateway);
		writer.newLine();
		for (String dns : dnsServers) {
			writer.write(" dns-nameserver " + dns);
			writer.newLine();
		}
		// Written after the nameservers in every stanza; the parser ignores this line.
		writer.write(" dns-search local");
		writer.newLine();
	}
	
	private static String parseValue(String prefix, String line) {
		int i = line.indexOf(prefix);
		if (i < 0)
			return null;
		return line.substring(i + prefix.length());
	}

	private static boolean parseStatic(NetworkInterface iface, List<String> lines) {
		boolean hasIFace = false;
		String address = "";
		String netmask = "";
		String gateway = "";
		List<String> dnsServers = new LinkedList<String>();

		// The tests run in a fixed order and the first match wins. A repeated address, netmask or
		// gateway line overwrites the earlier value, while each dns-nameserver line is added to
		// the list.
		for (String s : lines) {
			if (s.contains("iface ") && s.endsWith(" inet static")) {
				hasIFace = true;
				continue;
			}

			String value = parseValue("address ", s);
			if (value != null) {
				address = value;
				continue;
			}

			value = parseValue("netmask ", s);
			if (value != null) {
				netmask = value;
				continue;
			}

			value = parseValue("gateway ", s);
			if (value != null) {
				gateway = value;
				continue;
			}

			value = parseValue("dns-nameserver ", s);
			if (value != null) {
				dnsServers.add(value);
				continue;
			}
		}
		
		// Values apply only when an inet static line was seen; any field not found stays an empty
		// string.
		if (hasIFace) {
			iface.setMode(NetworkInterface.Mode.Manual);
			iface.setAddress(address);
			iface.setNetmask(netmask);
			iface.setGateway(gateway);
			iface.setDns(dnsServers.toArray(new String[dnsServers.size()]));
		}
		
		return hasIFace;
	}
}
