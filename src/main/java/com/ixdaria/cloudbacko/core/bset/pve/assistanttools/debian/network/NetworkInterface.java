/*
 * Holds one network interface parsed from a line of `ip -brief addr show` output: its name, its up
 * flag and its first IPv4-looking address. It also holds mutable configuration fields (mode,
 * address, netmask, gateway, DNS), which start as Disable and empty values. NetworkConfigurator
 * uses parse and looksLikeIp to choose a primary interface. The test helpers fill a CommandOutput
 * with canned command output.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.CommandOutput;

public class NetworkInterface {
	public enum Mode {
		Disable,
		Auto,
		Manual
	}

	private final String name;
	private final boolean up;
	private final String ip;

	private Mode mode;
	private String netmask;
	private String gateway;
	private String address;
	private String[] dns;

	private NetworkInterface(String name, boolean up, String ip) {
		this.name = name;
		this.up = up;
		this.ip = ip;

		// setDns turns null into an empty array, so getDns never returns null.
		setMode(Mode.Disable);
		setNetmask("");
		setGateway("");
		setAddress("");
		setDns((String[]) null);
	}

	public String getName() {
		return name;
	}

	public String getIp() {
		return ip;
	}

	/**
	 * ip is never null for instances built by parse, because parse passes "" when no address is
	 * found.
	 */
	public boolean isLoopback() {
		return ip.equals("127.0.0.1");
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String[] getDns() {
		return dns;
	}

	public void setDns(String[] dns) {
		this.dns = dns != null ? dns : new String[0];
	}

	/**
	 * Network information line format (no empty string)
	 *
	 * <pre>
	 * Name <Spaces> Up/Down <Spaces>
	 * Name <Spaces> Up/Down <Spaces> [IP/Netmask <Spaces>]
	 * Name <Spaces> Up/Down <Spaces> [IP/Netmask <Spaces>] [Unknown IP <Spaces>]*
	 * </pre>
	 */
	public static NetworkInterface parse(String nInfo) {
		String networkInfo = nInfo;
		// Runs of spaces are collapsed one pass at a time until none remain, so split(" ") yields
		// one token per field. Trailing spaces add no token, because split drops trailing empty
		// strings.
		while (networkInfo.contains("  ")) {
			networkInfo = StringUtil.StringReplace(networkInfo, "  ", " ");
		}

		String[] tokens = networkInfo.split(" ");
		if (tokens.length < 2) { // Name Up/Down ...
			return null;
		}

		int idx = 0;
		String network = tokens[idx++]; // Name
		boolean up = "UP".equalsIgnoreCase(tokens[idx++]);

		// Only the third token is considered. A dot-less token such as an IPv6 address counts as
		// no address.
		String ip = (tokens.length > idx) ? tokens[idx++] : null; // IP
		if (!looksLikeIp(ip)) {
			ip = null;
		}

		int index = (ip != null) ? ip.indexOf("/") : -1; // IP
		return new NetworkInterface(network, up, index > 0 ? ip.substring(0, index) : "");
	}

	public static boolean looksLikeIp(String ip) {
		return ip != null && ip.contains(".");
	}

	// =========================================================================
	// Test only
	// =========================================================================

	protected static void loadSampleOutput(CommandOutput output) { // $ ip -brief addr show
		// Covers a loopback line, a down interface with no address, an IPv4 interface and an
		// interface with only an IPv6 address.
		output.setExitCode(0);
		output.addLine("lo               UNKNOWN        127.0.0.1/8 ::1/128 ");
		output.addLine("ens17            DOWN           ");
		output.addLine("ens18            UP             10.16.8.31/16 fe80::be24:11ff:feb5:b6b1/64 ");
		output.addLine("ens19            UP             fe80::be24:11ff:feb5:b6b1/64");
	}

	protected static void loadEmptyOutput(CommandOutput output) { // $ hostname -I
		output.setExitCode(0);
		output.addLine("");
	}
	// =========================================================================
}
