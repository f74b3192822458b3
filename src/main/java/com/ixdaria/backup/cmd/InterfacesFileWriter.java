package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.network.NetworkInterface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The Debian interfaces file (/etc/network/interfaces) of NetworkConfigurator. add reads the
 * stanza of an interface into it (mode, address, netmask, gateway, DNS); writeInterface replaces
 * the stanza of one device with what an InterfaceWriter writes, in the work file of AtomicFile
 * (the original is kept as backupFile, as AppendingFileWriter does); close commits the work file.
 */
public class InterfacesFileWriter extends AtomicFile
{
	private boolean written = false;

	public InterfacesFileWriter(File interfacesFile)
	{
		super(interfacesFile);
	}

	private static List<String> readLines(File f) throws IOException
	{
		List<String> lines = new ArrayList<>();
		if (!FileUtil.exists(f))
			return lines;
		try (BufferedReader reader = new BufferedReader(new FileReader(f)))
		{
			String line;
			while ((line = reader.readLine()) != null)
				lines.add(line);
		}
		return lines;
	}

	/** True for the first line of a stanza of the device: "auto dev", "allow-hotplug dev", "iface dev ...". */
	private static boolean startsStanza(String line, String device)
	{
		String[] w = line.trim().split("\\s+");
		if (w.length < 2 || !device.equals(w[1]))
			return false;
		return "auto".equals(w[0]) || "allow-hotplug".equals(w[0]) || "iface".equals(w[0]);
	}

	/** Splits the lines into the device's stanza lines (into stanza) and the others (returned). */
	private static List<String> split(List<String> lines, String device, List<String> stanza)
	{
		List<String> others = new ArrayList<>();
		boolean inIface = false;
		for (String line : lines)
		{
			boolean indented = line.length() > 0 && Character.isWhitespace(line.charAt(0));
			if (startsStanza(line, device))
			{
				stanza.add(line.trim());
				inIface = line.trim().startsWith("iface ");
			}
			else if (inIface && indented && line.trim().length() > 0)
			{
				// option lines of the device's iface stanza
				stanza.add(line.trim());
			}
			else
			{
				if (!indented)
					inIface = false;
				others.add(line);
			}
		}
		return others;
	}

	/**
	 * Fills the interface from its stanza: "inet dhcp" = Auto, "inet static" = Manual with its
	 * address, netmask, gateway and dns-nameserver values, no iface line = Disable.
	 */
	public void add(NetworkInterface iface) throws IOException
	{
		List<String> stanza = new ArrayList<>();
		split(readLines(file), iface.getName(), stanza);

		NetworkInterface.Mode mode = NetworkInterface.Mode.Disable;
		String address = "", netmask = "", gateway = "";
		List<String> dns = new LinkedList<>();
		for (String s : stanza)
		{
			if (s.startsWith("iface ") && s.endsWith(" inet dhcp"))
				mode = NetworkInterface.Mode.Auto;
			else if (s.startsWith("iface ") && s.endsWith(" inet static"))
				mode = NetworkInterface.Mode.Manual;
			else if (s.startsWith("address "))
				address = s.substring("address ".length()).trim();
			else if (s.startsWith("netmask "))
				netmask = s.substring("netmask ".length()).trim();
			else if (s.startsWith("gateway "))
				gateway = s.substring("gateway ".length()).trim();
			else if (s.startsWith("dns-nameserver "))
				dns.add(s.substring("dns-nameserver ".length()).trim());
		}

		iface.setMode(mode);
		if (mode == NetworkInterface.Mode.Manual)
		{
			iface.setAddress(address);
			iface.setNetmask(netmask);
			iface.setGateway(gateway);
			iface.setDns(dns.toArray(new String[0]));
		}
	}

	/** Writes the file with the device's stanza replaced by what the writer writes. */
	public void writeInterface(String device, InterfaceWriter interfaceWriter) throws IOException
	{
		File work = prepareWrite();
		List<String> others = split(readLines(backupFile), device, new ArrayList<String>());

		try (BufferedWriter writer = new BufferedWriter(new FileWriter(work)))
		{
			String lastLine = "";
			for (String line : others)
			{
				writer.write(line);
				writer.newLine();
				lastLine = line;
			}
			if (lastLine.length() > 0)
				writer.newLine();
			interfaceWriter.writeAuto(writer, device);
		}
		written = true;
	}

	/** Commits the written work file over the interfaces file; nothing happens if none was written. */
	public void close()
	{
		if (written)
			commit();
		written = false;
	}
}
