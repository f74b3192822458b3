/*
 * Platform-specific access to a Tibero home with stored login details. Tools are created on demand
 * through createTool and cached per TiberoToolType. getLicense reads license output lines, or
 * simulated ones, and picks out five labelled values.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public abstract class TiberoManager
{
	protected final File file;
	protected final String loginId;
	protected final String password;
	protected TiberoSidFinder sidFinder = null;
	/**
	 * One slot per tool type; COUNT's ordinal sets the size, so COUNT itself has no slot.
	 */
	protected TiberoTool[] tools = new TiberoTool[TiberoToolType.COUNT.ordinal()];

	public static TiberoManager create(File homeDir, String loginId, String password)
	{
		if (SystemInfo.UNIX)
			return new TiberoUnixManager(homeDir, loginId, password);
		if (SystemInfo.WINDOWS) {
			return new TiberoWinManager(homeDir, loginId, password);
		}
		throw new RuntimeException("[TiberoCmdLineTool.TbrManager.getInstance] Un-supported platform");
	}

	protected TiberoManager(File homeDir, String loginId, String password)
	{
		this.file = homeDir;
		this.loginId = loginId;
		this.password = password;
	}

	public void init()
	{
	}

	protected abstract TiberoTool createTool(TiberoToolType paramTbrToolType);

	/**
	 * Creates the tool on first request and caches it. COUNT has index 6, which fails the bounds
	 * check for 6 slots.
	 */
	protected TiberoTool getTool(TiberoToolType type)
	{
		int index = type.ordinal();
		if ((index < 0) || (index >= this.tools.length)) {
			throw new RuntimeException("[TiberoCmdLineTool.TbrManager.getTool] Invalid tool");
		}
		if (this.tools[index] == null) {
			this.tools[index] = createTool(type);
		}
		return this.tools[index];
	}

	protected abstract Collection loadLicenseLines() throws IOException, InterruptedException;

	public LicenseInfo getLicense()
	{
		try {
			// Labels to find, each with an empty value; a value stays empty until a line supplies
			// it.
			BackupTypeInfo[] properties = { new BackupTypeInfo("", "Product Name:")
													, new BackupTypeInfo("", "Product Version:")
													, new BackupTypeInfo("", "License Type:")
													, new BackupTypeInfo("", "Edition:")
													, new BackupTypeInfo("", "Expiration Time:")
													};
			boolean parsed = false;

			Collection lines = !TiberoUtil.simulate ? loadLicenseLines() : TiberoSimulator.createLicenseLines();
			String line;

			// Each line fills at most one label: the first still-empty label it contains, matched
			// case-insensitively. The rest of the line after the label, trimmed, becomes the
			// value. Example: "license type: demo" sets the third value to "demo".
			NEXT_LINE: for (Iterator iter = lines.iterator(); iter.hasNext();) {
				line = (String) iter.next();
				for (int i = 0; i < properties.length; i++) {
					BackupTypeInfo info = properties[i];
					// A label that already has a value is skipped, so a later line cannot
					// overwrite it.
					if (!"".equals(info.getValue())) {
						continue;
					}
					
					String label = info.getLabel().toUpperCase();
					int index = line.toUpperCase().indexOf(label);
			        if (index >= 0) {
						info.setValue(line.substring(index + label.length()).trim());
						parsed = true;
						continue NEXT_LINE;
					}
				}
			}
			// Throws only when no line matched any label; partly matched output still returns,
			// with empty values for the rest.
			if (!parsed) {
				throw new Exception("Fail get license information. Please check your installation.");
			}
			return new LicenseInfo(properties[0].getValue(), properties[1].getValue(), properties[2].getValue(), properties[3].getValue(), properties[4].getValue());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
