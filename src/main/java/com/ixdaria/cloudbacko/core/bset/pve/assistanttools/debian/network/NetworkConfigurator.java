/*
 * Reads network interface and host-address information from the system and rewrites Debian-style
 * network settings under a given root directory. listInterfaces parses `ip -brief addr show`
 * output through NetworkInterface.parse, and findPrimaryInterface combines that list with
 * `hostname -I` to pick one interface. The three enable/disable methods run the same sequence:
 * write the interface's stanza to etc/network/interfaces, append to etc/resolv.conf, finish both
 * files, then restart networking.service. When simulate is set, no command runs and canned output
 * from NetworkInterface is used instead.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.AppendingFileWriter;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.DefaultResolvWriter;
import com.ixdaria.backup.cmd.DhcpInterfaceWriter;
import com.ixdaria.backup.cmd.EmptyResolvWriter;
import com.ixdaria.backup.cmd.InterfacesFileWriter;
import com.ixdaria.backup.cmd.NameserverResolvWriter;
import com.ixdaria.backup.cmd.NoOpInterfaceWriter;
import com.ixdaria.backup.cmd.StaticInterfaceWriter;
import com.ixdaria.backup.cmd.SystemdServiceUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class NetworkConfigurator extends SystemdServiceUtils {
	private final File interfacesFile;
	private final File resolvConfFile;

	/**
	 * baseDir acts as the filesystem root. Only baseDir/etc is created here, so etc/network must
	 * be created later by each method that writes the interfaces file.
	 */
	public NetworkConfigurator(ControlManagerBase controlManager, File baseDir, boolean simulate) {
		super(controlManager, simulate);

		File etcDir = new File(baseDir, "etc");
		if (!FileUtil.exists(etcDir)) {
			FileUtil.mkdirs(etcDir);
		}

		interfacesFile = new File(new File(etcDir, "network"), "interfaces");
		resolvConfFile = new File(etcDir, "resolv.conf");
	}

	@Override
	protected String getModuleName() {
		return "NetworkUtils";
	}

	public List<NetworkInterface> listInterfaces() throws IOException {
		List<NetworkInterface> networkInterfaceList = new LinkedList<>();

		CommandOutput commandOutput = new CommandOutput();
		// In simulation the sample output yields ens17, ens18 and ens19. The "lo" line is dropped
		// below because its address is 127.0.0.1.
		if (simulate) {
			NetworkInterface.loadSampleOutput(commandOutput);
		} else {
			executeCommand(new String[] {"ip", "-brief", "addr", "show"}, commandOutput, false);
		}

		InterfacesFileWriter interfacesFileWriter = new InterfacesFileWriter(interfacesFile);

		List<String> lines = commandOutput.getLines();
		for (String line : lines) {
			NetworkInterface networkInterface = NetworkInterface.parse(line);
			// parse returns null for any line with fewer than two tokens, such as an empty line.
			if (networkInterface == null || networkInterface.isLoopback()) { // Ignore loopback
				continue; // Ignore, invalid info
			}

			interfacesFileWriter.add(networkInterface);
			networkInterfaceList.add(networkInterface);
		}

		return networkInterfaceList;
	}

	private List<String> listHostIps() {
		List<String> hostIps = new LinkedList<>();

		// Each output line, trimmed, becomes one entry. The simulated output is a single empty
		// line, which gives [""].
		CommandOutput commandOutput = new CommandOutput();
		if (simulate) {
			NetworkInterface.loadEmptyOutput(commandOutput);
		} else {
			executeCommand(new String[] {"hostname", "-I"}, commandOutput, false);
		}

		List<String> lines = commandOutput.getLines();
		for (String line : lines) {
			hostIps.add(line.trim());
		}

		return hostIps;
	}

	public NetworkInterface findPrimaryInterface() throws Exception {
		String hostIp = null;

		List<String> ips = listHostIps();
		for (String ip : ips) {
			if (ip != null && !"".equals(ip)) {
				hostIp = ip;
				break;
			}
		}

		NetworkInterface firstValidIF = null;

		List<NetworkInterface> networkInterfaces = listInterfaces();
		for (NetworkInterface networkInterface : networkInterfaces) {
			String ip = networkInterface.getIp();
			if (ip == null) {
				continue;
			}

			if (hostIp != null) {
				if (ip.equals(hostIp)) {
					return networkInterface;
				}
			} else {
				firstValidIF = networkInterface; // First valid network

				if (NetworkInterface.looksLikeIp(ip)) {
					return networkInterface; // First Valid ip
				}
			}
		}

		if (firstValidIF != null) {
			return firstValidIF;
		}

		if (hostIp != null) {
			throw new Exception("Fail to find network interface with ip '" + hostIp + "'");
		} else {
			throw new Exception("Fail to find valid network interface");
		}
	}

	/**
	 * Writes a NoOpInterfaceWriter stanza for the named interface and appends DefaultResolvWriter
	 * content to resolv.conf.
	 */
	public void disableInterface(NetworkInterface networkInterface) throws IOException {
		// The constructor creates only etc, so etc/network may not exist yet.
		FileUtil.mkdirs(interfacesFile.getParentFile());
		InterfacesFileWriter interfacesFileWriter = new InterfacesFileWriter(interfacesFile);
		interfacesFileWriter.writeInterface(networkInterface.getName(), new NoOpInterfaceWriter());

		FileUtil.mkdirs(resolvConfFile.getParentFile());
		AppendingFileWriter appendingFileWriter = new AppendingFileWriter(resolvConfFile);
		appendingFileWriter.append(new DefaultResolvWriter());

		// Close before restart service
		interfacesFileWriter.close();
		appendingFileWriter.commit(); // close -> built AtomicFile.commit (the appended work file replaces the file)

		restartService("networking.service");

		if (isDebugEnabled()) {
			log("Disable interface '" + networkInterface.getName() + "'");
		}
	}

	/**
	 * Follows the same sequence as disableInterface, but writes a DHCP stanza and appends
	 * EmptyResolvWriter content.
	 */
	public void enableAutoInterface(NetworkInterface networkInterface) throws IOException {
		FileUtil.mkdirs(interfacesFile.getParentFile());
		InterfacesFileWriter interfacesFileWriter = new InterfacesFileWriter(interfacesFile);
		interfacesFileWriter.writeInterface(networkInterface.getName(), new DhcpInterfaceWriter());

		FileUtil.mkdirs(resolvConfFile.getParentFile());
		AppendingFileWriter appendingFileWriter = new AppendingFileWriter(resolvConfFile);
		appendingFileWriter.append(new EmptyResolvWriter());

		// Close before restart service
		interfacesFileWriter.close();
		appendingFileWriter.commit(); // close -> built AtomicFile.commit (the appended work file replaces the file)

		restartService("networking.service");

		if (isDebugEnabled()) {
			log("Enable interface '" + networkInterface.getName() + "' (Auto)");
		}
	}

	/**
	 * All four values must be non-null and non-empty. The checks run in the order address,
	 * netmask, gateway, DNS, so only the first missing value is reported and nothing is written.
	 * The single dns value becomes a one-entry list that is shared by the static stanza and the
	 * nameserver lines.
	 */
	public void enableManualInterface(NetworkInterface networkInterface, String address, String netmask, String gateway, String dns) throws Exception {
		List<String> dnsList = new LinkedList<>();

		if (address == null || "".equals(address)) {
			throw new Exception("Invalid address");
		} else if (netmask == null || "".equals(netmask)) {
			throw new Exception("Invalid netmask");
		} else if (gateway == null || "".equals(gateway)) {
			throw new Exception("Invalid gateway");
		} else if (dns == null || "".equals(dns)) {
			throw new Exception("Invalid DNS");
		}

		dnsList.add(dns);

		FileUtil.mkdirs(interfacesFile.getParentFile());
		InterfacesFileWriter interfacesFileWriter = new InterfacesFileWriter(interfacesFile);
		interfacesFileWriter.writeInterface(networkInterface.getName(), new StaticInterfaceWriter(address, netmask, gateway, dnsList));

		FileUtil.mkdirs(resolvConfFile.getParentFile());
		AppendingFileWriter appendingFileWriter = new AppendingFileWriter(resolvConfFile);
		appendingFileWriter.append(new NameserverResolvWriter(dnsList));

		// Close before restart service
		interfacesFileWriter.close();
		appendingFileWriter.commit(); // close -> built AtomicFile.commit (the appended work file replaces the file)

		restartService("networking.service");

		if (isDebugEnabled()) {
			log("Enable interface '" + networkInterface.getName() + "' (Manual-" + address + ")");
		}
	}
}
