// Written for this build : the info.xml writer of a backup set folder; in no copy, members
// taken from its callers (DbsFunction.writeInfoXml, BackupSetCopier, BackupSetInfoWriter). No reader
// of the file is in any copy, so the layout is the plainest one the callers' values give.
package com.ixdaria.cbs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes info.xml in a backup set's folder: one backup-set element whose attributes are the set's
 * id, name, type, application version and OS, as far as the caller gives them (an attribute the
 * caller has no value for is left out). The file is replaced each time.
 */
public class InfoXmlWriter
{
	public static final String FILE_NAME = "info.xml";

	public InfoXmlWriter()
	{
	}

	/** DbsFunction: the set folder itself, with the set's name, id, client version and OS. */
	public void write(String bSetFolder, String bSetName, String bSetID, String version, String os) throws IOException
	{
		write(new File(bSetFolder), bSetID, bSetName, null, version, os);
	}

	/** BackupSetCopier: the folder of the set (its key) under the user's home, with its name, type and version. */
	public void writeInfoXml(String homeDir, String bSetName, String bSetID, String type, String version) throws IOException
	{
		write(new File(homeDir, bSetID), bSetID, bSetName, type, version, null);
	}

	private void write(File folder, String id, String name, String type, String version, String os) throws IOException
	{
		if (!folder.isDirectory() && !folder.mkdirs())
			throw new IOException("Cannot create folder " + folder);
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<backup-set");
		attr(sb, "id", id);
		attr(sb, "name", name);
		attr(sb, "type", type);
		attr(sb, "version", version);
		attr(sb, "os", os);
		sb.append("/>\n");
		try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(folder, FILE_NAME)), StandardCharsets.UTF_8))
		{
			w.write(sb.toString());
		}
	}

	private static void attr(StringBuilder sb, String name, String value)
	{
		if (value == null)
			return;
		sb.append(' ').append(name).append("=\"");
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		sb.append('"');
	}
}
