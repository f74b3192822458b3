/*
 * Holds one VSS component parsed from its COMPONENT XML and writes it back out. The constructor
 * stores the XML and parses it at once: root attributes fill the name, timestamp, owner servers
 * and three backup times, and FILE_DESCRIPTOR and DATABASE children become VssFileDescriptor and
 * VssDatabase objects. toXml() writes the same structure, always URL-encoded, so its output parses
 * back to the same values. Parse failures are printed and leave whatever was read up to that
 * point.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.blockdb.XmlNode;
import com.ixdaria.blockdb.XmlParser;
import com.ixdaria.blockdb.XmlUtil;
import com.ixdaria.sharepoint.NameEncoder;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

public class VssComponent extends VssInstance
{
	protected String xml = "";
	protected String backupTimestamp = "";
	protected String ownerServers = "";
	protected ArrayList databases = new ArrayList();
	protected ArrayList fileDescriptors = new ArrayList();
	protected String fullBackupTime = "";
	protected String diffBackupTime = "";
	protected String logBackupTime = "";

	public VssComponent(String id, String serverHost, String name, String xml)
	{
		super(id, serverHost, name);
		this.xml = xml;
		loadXml();
	}

	public ArrayList getFileDescriptors()
	{
		return fileDescriptors;
	}

	public String getBackupTimestamp()
	{
		return backupTimestamp;
	}

	public String getOwnerServers()
	{
		return this.ownerServers;
	}

	public void setOwnerServers(final String ownerServers)
	{
		this.ownerServers = ownerServers;
	}

	private void loadXml()
	{
		// An empty string skips parsing, which leaves every field at its default and keeps the
		// name passed to the constructor.
		if (!"".equals(xml))
		{
			parseComponent(xml);
		}
	}

	protected void parseComponent(String xml)
	{
		if ("".equals(xml))
		{
			return;
		}

		try
		{
			// The first child of the parsed document is taken as the root; any exception from here
			// to the end of the loop ends in the catch below.
			XmlNode root = (XmlNode) XmlParser.parse(xml).getChildren().nextElement();
			Enumeration e = root.getChildren();

			XmlUtil.checkTagName(root, "COMPONENT");

			boolean isUrlEncoded = false;

			final String attributeUrlEncode = root.getAttribute("URL_ENCODE");

			// Only the exact value TRUE turns decoding on; an absent attribute or any other value
			// means every attribute is read as plain text.
			if ( attributeUrlEncode != null )
				isUrlEncoded = "TRUE".equals(attributeUrlEncode);

			final String name = root.getAttribute("NAME");

			// Without a NAME attribute, the name passed to the constructor stays.
			if ( name != null )
			{
				if ( isUrlEncoded )
					super.name = NameEncoder.decode(name);
				else
					super.name = name;
			}

			// Unlike the backup times below, these two are assigned without a null check, so an
			// absent attribute still replaces the empty default.
			backupTimestamp = isUrlEncoded ? NameEncoder.decode(root
				.getAttribute("BACKUP_TIMESTAMP")) : root
				.getAttribute("BACKUP_TIMESTAMP");

			ownerServers = isUrlEncoded ? NameEncoder.decode(root
				.getAttribute("OWNER_SERVERS")) : root
				.getAttribute("OWNER_SERVERS");

			// Each backup time keeps its previous value, empty by default, when its attribute is
			// absent.
			final String fullBackupTime = root.getAttribute("FULL_BACKUP_TIME");

			if ( fullBackupTime != null )
				this.fullBackupTime = isUrlEncoded ? NameEncoder.decode(fullBackupTime) : fullBackupTime;

			final String diffBackupTime = root.getAttribute("DIFF_BACKUP_TIME");

			if ( diffBackupTime != null )
				this.diffBackupTime = isUrlEncoded ? NameEncoder.decode(diffBackupTime) : diffBackupTime;

			final String logBackupTime = root.getAttribute("LOG_BACKUP_TIME");

			if ( logBackupTime != null )
				this.logBackupTime = isUrlEncoded ? NameEncoder.decode(logBackupTime) : logBackupTime;

			// Children other than FILE_DESCRIPTOR and DATABASE are ignored; the lists are never
			// cleared, so parsing a second time appends to them.
			while (e.hasMoreElements())
			{
				XmlNode cn = (XmlNode) e.nextElement();
				String tag = cn.getName();

				if ("FILE_DESCRIPTOR".equals(tag))
				{
					VssFileDescriptor fd = new VssFileDescriptor();
					fd.load(cn);
					fileDescriptors.add(fd);
				}
				else if ("DATABASE".equals(tag))
				{
					VssDatabase comDb = new VssDatabase();
					comDb.load(cn);
					databases.add(comDb);
				}
			}
		}
		catch (Exception ex)
		{
			System.out.println("Fail to read xml, error = " + ex.getMessage());
		}
	}

	@Override
	public String toXml()
	{
		String xml = "";
		xml += "<";
		xml += "COMPONENT";
		// URL_ENCODE is always TRUE here and every text value is encoded, so parseComponent
		// decodes exactly what was written.
		xml += attribute("URL_ENCODE", "TRUE");
		xml += attribute("NAME", NameEncoder.encode(getName()));
		xml += attribute("BACKUP_TIMESTAMP", NameEncoder.encode(getBackupTimestamp()));

		xml += attribute("OWNER_SERVERS", NameEncoder.encode(getOwnerServers()));

		xml += attribute("FULL_BACKUP_TIME", NameEncoder.encode(getFullBackupTime()));
		xml += attribute("DIFF_BACKUP_TIME", NameEncoder.encode(getDiffBackupTime()));
		xml += attribute("LOG_BACKUP_TIME", NameEncoder.encode(getLogBackupTime()));
		xml += ">";
		// File descriptors are written before databases, each in list order, and parsing restores
		// both lists in that order.
		for (Iterator i = fileDescriptors.iterator(); i.hasNext();)
		{
			VssFileDescriptor fd = (VssFileDescriptor)i.next();
			xml += fd.toXml();
		}
		for (Iterator i = databases.iterator(); i.hasNext();)
		{
			VssDatabase database = (VssDatabase)i.next();
			xml += database.toXml();
		}
		xml += "</COMPONENT>";
		return xml;
	}

    public static String attribute (final Object key, final Object value )
    {
        // A null key yields nothing and a null value yields empty quotes. The leading space lets
        // pieces be joined after the tag name: key NAME and a value abc, which has nothing to
        // escape, give  NAME="abc".
        if ( key == null ) return "";
        StringBuffer sb = new StringBuffer (100);
        sb.append ( " " );
        sb.append ( key.toString() );
        sb.append ( "=\"" );
        if ( value != null )
            sb.append ( StringUtil.escapeXml (value.toString()) );
        sb.append ( "\"" );
        return sb.toString();
    }

    public String getFullBackupTime()
	{
		return fullBackupTime;
	}

	public void setFullBackupTime(String fullBackupTime)
	{
		this.fullBackupTime = fullBackupTime;
	}

	public String getDiffBackupTime()
	{
		return diffBackupTime;
	}

	public void setDiffBackupTime(String diffBackupTime)
	{
		this.diffBackupTime = diffBackupTime;
	}

	public String getLogBackupTime()
	{
		return logBackupTime;
	}

	public void setLogBackupTime(String logBackupTime)
	{
		this.logBackupTime = logBackupTime;
	}
}
