package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ObjectList;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.XmlConfigException;
import com.ixdaria.cloudbacko.XmlParseException;
import com.ixdaria.cloudbacko.XmlElement;
import com.ixdaria.cloudbacko.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * Class for reading and writing bdb configuration file
 *
 */

public class BlockDBConfig implements IBptreeConstants
{
	// Xml DTD related parameters

	// bdb
	private static final String BDB = "bdb";

	private static final String VERSION = "version";
	private static final String KEY_CLASS = "key-class";
	private static final String VALUE_CLASS = "value-class";
	private static final String TABLE_NAME = "table-name";
	private static final String TABLE_EXTENTION = "table-extension";
	private static final String MAX_DATA_FILE_BIT_SIZE = "max-data-file-bit-size";
	private static final String MAX_JOURNAL_BIT_SIZE = "max-journal-bit-size";
	private static final String MAX_FREE_NODE_BIT_SIZE = "max-free-node-bit-size";
	private static final String MAX_AUTO_EXTEND_SIZE = "max-auto-extend-size";

	// data-file
	private static final String DATA_FILE = "data-file";
	private static final String NUMBER = "number";

	// journal
	private static final String JOURNAL = "journal";
	private static final String SNAPSHOT = "snapshot";

	// snapshot
	private static final String FILESIZE = "filesize";
	private static final String TYPE = "type";

	// free-node
	private static final String FREE_NODE = "free-node";
	private static final String INDEX = "index";

	// auto-extend
	private static final String AUTO_EXTEND = "auto-extend";
	private static final String MAX_SIZE = "max-size";

	// index-comparator
	private static final String INDEX_COMPARATOR = "index-comparator";

	// List of each configuration entries
	private ObjectList dataFileEntries = new ObjectList<>(BlockDBConfig$DataFileConfigEntry.COMPARATOR);
	private ObjectList journalEntries = new ObjectList<>(BlockDBConfig$JournalConfigEntry.COMPARATOR);
	private ObjectList snapshotEntries = new ObjectList<>(BlockDBConfig$SnapshotConfigEntry.COMPARATOR);
	private ObjectList freeNodeEntries = new ObjectList<>(BlockDBConfig$FreeNodeConfigEntry.COMPARATOR);
	private ObjectList autoExtendEntries = new ObjectList<>(BlockDBConfig$AutoExtendConfigEntry.COMPARATOR);
	private ObjectList indexComparatorEntries = new ObjectList<>(BlockDBConfig$IndexComparatorConfigEntry.COMPARATOR);

	// DB attributes
	private String path; // bdb config file path where the properties are read
	private String version; // version
	private String keyClass; // key class
	private String valueClass; // value class
	private String tableName; // table name
	private String tableExtension; // table extension
	private int maxDataFileBitSize; // max data file bit size
	private int maxJournalBitSize; // max journal file bit size (max size is 2^n bytes)
	private int maxFreeNodeBitSize; // max free node file bit size

	private int maxAutoExtendSize; // max auto extend size in 'G'

	/**
	 * constructor, initializes by table path
	 * 
	 * @param path - path of table
	 * @exception BptreeException - exceptions
	 */
	public BlockDBConfig(String path)
			throws BptreeException
	{
		this.path = path;

		try
		{
			FileInputStream fis = new FileInputStream(path);
			try
			{
				this.load(fis);
			}
			finally
			{
				fis.close();
			}
		}
		catch (IOException ioe)
		{
			throw new BptreeException("[BlockDBConfig.init] Failed to open " + path, ioe);
		}
	}

	/**
	 * constructor, initializes by raw content
	 * 
	 * @param path - path of configuration file
	 * @param config - raw string content
	 * @exception BptreeException - exceptions
	 */
	public BlockDBConfig(String path, String config)
			throws BptreeException
	{
		this.path = path;

		try
		{
			InputStream is = new ByteArrayInputStream(config.getBytes("UTF8"));
			try
			{
				this.load(is);
			}
			finally
			{
				is.close();
			}
		}
		catch (IOException ioe)
		{
			throw new BptreeException("[BlockDBConfig.init] Failed to close InputStream", ioe);
		}
	}

	/**
	 * get the path where the properties are loaded
	 * 
	 * @return path
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * get version
	 * 
	 * @return version string
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * get key class
	 * 
	 * @return key class string
	 */
	public String getKeyClass()
	{
		return keyClass;
	}

	/**
	 * get value class
	 * 
	 * @return value class string
	 */
	public String getValueClass()
	{
		return valueClass;
	}

	/**
	 * get table name
	 * 
	 * @return table name
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * get table extension
	 * 
	 * @return table extension
	 */
	public String getTableExtension()
	{
		return tableExtension;
	}

	/**
	 * get max data file bit size
	 * 
	 * @return max data file bit size
	 */
	public int getMaxDataFileBitSize()
	{
		return maxDataFileBitSize;
	}

	/**
	 * get max journal file bit size
	 * 
	 * @return max journal file bit size
	 */
	public int getMaxJournalBitSize()
	{
		return maxJournalBitSize;
	}

	/**
	 * get max free node file bit size
	 * 
	 * @return max free node file bit size
	 */
	public int getMaxFreeNodeBitSize()
	{
		return maxFreeNodeBitSize;
	}

	/**
	 * get max auto extend size
	 * 
	 * @return max auto extend size in 'G'
	 */
	public int getMaxAutoExtendSize()
	{
		return maxAutoExtendSize;
	}

	/**
	 * get list of data file config entries
	 * 
	 * @return list of data file config entries
	 */
	public ObjectList getDataFileEntries()
	{
		return dataFileEntries;
	}

	/**
	 * get list of journal config entries
	 * 
	 * @return list of journal config entries
	 */
	public ObjectList getJournalEntries()
	{
		if (journalEntries.size() == 0)
		{
			addDefaultJournalEntry();
		}

		return journalEntries;
	}

	/**
	 * get list of snapshot config entries
	 * 
	 * @return list of snapshot config entries
	 */
	public ObjectList getSnapshotEntries()
	{
		return snapshotEntries;
	}

	/**
	 * get list of free node config entries
	 * 
	 * @return list of free node config entries
	 */
	public ObjectList getFreeNodeEntries()
	{
		return freeNodeEntries;
	}

	/**
	 * get list of auto extend config entries
	 * 
	 * @return list of auto extend config entries
	 */
	public ObjectList getAutoExtendEntries()
	{
		return autoExtendEntries;
	}

	/**
	 * get list of index comparator config entries
	 * 
	 * @return list of index comparator config entries
	 */
	public ObjectList getIndexComparatorEntries()
	{
		return indexComparatorEntries;
	}

	/**
	 * load configuration file from IS
	 * 
	 * @param is - configuration file IS
	 */
	public void load(InputStream is)
	{
		try
		{
			XmlElement xe = XmlUtil.parse(is);
			Enumeration elements = XmlUtil.getElements(xe);

			while (elements.hasMoreElements())
			{
				XmlElement e = (XmlElement) elements.nextElement();

				if (e.getName() != null && e.getName().equals(BDB))
				{
					readAttributes(e);

					Enumeration entries = e.getChildren();
					while (entries.hasMoreElements())
					{
						XmlElement element = (XmlElement) entries.nextElement();
						readEntry(element);
					}
				}
			}
		}
		catch (XmlParseException xpe)
		{
			throw new RuntimeException("[BlockDBConfig.load] Failed to parse configuration of " + path, xpe);
		}

		if (journalEntries.size() == 0)
		{
			addDefaultJournalEntry();
		}
	}

	/**
	 * add default journal entry when none is configured. The path is ${table-name}-s0.j00 under the path of the
	 * auto extend entry whose max size exceeds the max journal size, or of the first auto extend entry otherwise.
	 */
	private void addDefaultJournalEntry()
	{
		String sParent = null;
		String sName = "${table-name}-s0.j00";

		if (autoExtendEntries.size() != 0)
		{
			BlockDBConfig$AutoExtendConfigEntry aecHit = null;
			for (BlockDBConfig$AutoExtendConfigEntry aec : (ObjectList<BlockDBConfig$AutoExtendConfigEntry>) autoExtendEntries)
			{
				if (((long) aec.getMaxSize() << 30) > (1L << this.getMaxJournalBitSize()))
					aecHit = aec;
			}

			if (aecHit == null)
				aecHit = (BlockDBConfig$AutoExtendConfigEntry) autoExtendEntries.get(0);

			sParent = aecHit.getPath();
		}
		else
			throw new RuntimeException("[BlockDBConfig.readConfig] unknown default path for creating new journal file config: "
					+ autoExtendEntries.size());

		try
		{
			File file = new File(sParent, sName);
			BlockDBConfig$JournalConfigEntry jce = new BlockDBConfig$JournalConfigEntry((byte) 0, 0, file.getCanonicalPath());
			journalEntries.add(jce);
		}
		catch (IOException ioe)
		{
			throw new RuntimeException("[BlockDBConfig.readConfig] Failed to create new journal file config, sParent: " + sParent + ", sName: "
					+ sName + ", " + ioe.getMessage(), ioe);
		}
	}

	/**
	 * read attributes of bdb
	 * 
	 * @param xe - bdb xml element
	 */
	private void readAttributes(XmlElement xe)
	{
		version = xe.getAttribute(VERSION);
		keyClass = xe.getAttribute(KEY_CLASS);
		valueClass = xe.getAttribute(VALUE_CLASS);
		tableName = xe.getAttribute(TABLE_NAME);
		tableExtension = xe.getAttribute(TABLE_EXTENTION);
		maxDataFileBitSize = Integer.parseInt(xe.getAttribute(MAX_DATA_FILE_BIT_SIZE));
		maxJournalBitSize = Integer.parseInt(xe.getAttribute(MAX_JOURNAL_BIT_SIZE));
		maxFreeNodeBitSize = Integer.parseInt(xe.getAttribute(MAX_FREE_NODE_BIT_SIZE));
		maxAutoExtendSize = Integer.parseInt(xe.getAttribute(MAX_AUTO_EXTEND_SIZE).substring(0, xe.getAttribute(MAX_AUTO_EXTEND_SIZE).length() - 1));
	}

	/**
	 * read entry of any type
	 * 
	 * @param xe - entry xml element
	 */
	private void readEntry(XmlElement xe)
			throws XmlConfigException
	{
		if (xe != null && xe.getName().equals(DATA_FILE))
		{
			BlockDBConfig$DataFileConfigEntry config = new BlockDBConfig$DataFileConfigEntry(Integer.parseInt(XmlUtil.getRequiredAttribute(xe,
					BlockDBConfig.NUMBER)),
					XmlUtil.getText(xe, DATA_FILE));
			dataFileEntries.add(config);
		}
		else if (xe != null && xe.getName().equals(JOURNAL))
		{
			BlockDBConfig$JournalConfigEntry config = new BlockDBConfig$JournalConfigEntry((byte) Integer.parseInt(XmlUtil.getRequiredAttribute(xe,
					BlockDBConfig.SNAPSHOT)),
					Integer.parseInt(XmlUtil.getRequiredAttribute(xe, BlockDBConfig.NUMBER)),
					XmlUtil.getText(xe, JOURNAL));
			journalEntries.add(config);
		}
		else if (xe != null && xe.getName().equals(SNAPSHOT))
		{
			BlockDBConfig$SnapshotConfigEntry config = new BlockDBConfig$SnapshotConfigEntry((byte) Integer.parseInt(XmlUtil.getRequiredAttribute(xe, NUMBER)),
					Long.parseLong(XmlUtil.getRequiredAttribute(xe, FILESIZE)),
					Long.parseLong(XmlUtil.getText(xe, SNAPSHOT)),
					(byte) Integer.parseInt(XmlUtil.getRequiredAttribute(xe, TYPE)));
			snapshotEntries.add(config);
		}
		else if (xe != null && xe.getName().equals(FREE_NODE))
		{
			BlockDBConfig$FreeNodeConfigEntry config =
					new BlockDBConfig$FreeNodeConfigEntry((byte) Integer.parseInt(XmlUtil.getRequiredAttribute(xe,
							BlockDBConfig.SNAPSHOT)),
							(byte) Integer.parseInt(XmlUtil.getRequiredAttribute(xe, INDEX)),
							Integer.parseInt(XmlUtil.getRequiredAttribute(xe, BlockDBConfig.NUMBER)),
							XmlUtil.getText(xe, FREE_NODE));
			freeNodeEntries.add(config);
		}
		else if (xe != null && xe.getName().equals(AUTO_EXTEND))
		{
			BlockDBConfig$AutoExtendConfigEntry config =
					new BlockDBConfig$AutoExtendConfigEntry(Integer.parseInt(XmlUtil.getRequiredAttribute(
							xe, BlockDBConfig.MAX_SIZE).substring(0, XmlUtil.getRequiredAttribute(xe, BlockDBConfig.MAX_SIZE).length() - 1)),
							XmlUtil.getText(xe, AUTO_EXTEND));
			autoExtendEntries.add(config);
		}
		else if (xe != null && xe.getName().equals(INDEX_COMPARATOR))
		{
			BlockDBConfig$IndexComparatorConfigEntry config = new BlockDBConfig$IndexComparatorConfigEntry((byte) Integer.parseInt(XmlUtil.getRequiredAttribute(xe,
					BlockDBConfig.INDEX)),
					XmlUtil.getText(xe, INDEX_COMPARATOR));
			indexComparatorEntries.add(config);
		}
	}

	/**
	 * save current configuration to file
	 */
	public void save()
	{
		File file = new File(path);
		try
		{
			if (!file.exists())
			{
				FileUtil.createFile(file);
			}

			PrintWriter writer = new PrintWriter(file, "UTF8");
			try
			{
				writeHeader(writer);
				writeEntries(writer);
				writeFooter(writer);
				writer.flush();
				if (writer.checkError())
					throw new IOException("[BlockDBConfig.save] Failed to write " + path);
			}
			finally
			{
				writer.close();
			}
		}
		catch (FileNotFoundException fnfe)
		{
			throw new RuntimeException("[BlockDBConfig.save] Failed to open " + path, fnfe);
		}
		catch (IOException ioe)
		{
			throw new RuntimeException("[BlockDBConfig.save] Failed to save " + path, ioe);
		}
	}

	/**
	 * write header tag of file
	 */
	private void writeHeader(PrintWriter writer)
	{
		writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.println("<!DOCTYPE note SYSTEM \"bdb.dtd\">");

		writer.print("<");
		writer.print(BDB + " ");
		writer.append(VERSION + "=" + "\"" + getVersion() + "\" ");
		writer.append(KEY_CLASS + "=" + "\"" + getKeyClass() + "\" ");
		writer.append(VALUE_CLASS + "=" + "\"" + getValueClass() + "\" ");
		writer.append(TABLE_NAME + "=" + "\"" + getTableName() + "\" ");
		writer.append(TABLE_EXTENTION + "=" + "\"" + getTableExtension() + "\" ");
		writer.append(MAX_DATA_FILE_BIT_SIZE + "=" + "\"" + getMaxDataFileBitSize() + "\" ");
		writer.append(MAX_JOURNAL_BIT_SIZE + "=" + "\"" + getMaxJournalBitSize() + "\" ");
		writer.append(MAX_FREE_NODE_BIT_SIZE + "=" + "\"" + getMaxFreeNodeBitSize() + "\" ");
		writer.append(MAX_AUTO_EXTEND_SIZE + "=" + "\"" + getMaxAutoExtendSize() + "G" + "\" ");
		writer.append(">");
		writer.println();
	}

	/**
	 * write entries of file
	 */
	private void writeEntries(PrintWriter writer)
	{
		for (int i = 0; i < dataFileEntries.size(); i++)
		{
			BlockDBConfig$DataFileConfigEntry bdce = (BlockDBConfig$DataFileConfigEntry) dataFileEntries.get(i);

			// <data-file number="0">/path/to/pathdb/db-0001</data-file>

			writer.print("    ");
			writer.print("<" + DATA_FILE + " ");
			writer.print(BlockDBConfig.NUMBER + "=" + "\"" + bdce.getNumber() + "\">");
			writer.print(StringUtil.escapeXML(bdce.getFile()));
			writer.print("</" + DATA_FILE + ">");
			writer.println();
		}

		for (int i = 0; i < journalEntries.size(); i++)
		{
			BlockDBConfig$JournalConfigEntry bjce = (BlockDBConfig$JournalConfigEntry) journalEntries.get(i);

			// <journal snapshot="0" number="0">/path/to/pathdb/db-s0.j00</journal>

			writer.print("    ");
			writer.print("<" + JOURNAL + " ");
			writer.print(SNAPSHOT + "=" + "\"" + bjce.getSnapshot() + "\" ");
			writer.print(BlockDBConfig.NUMBER + "=" + "\"" + bjce.getNumber() + "\">");
			writer.print(StringUtil.escapeXML(bjce.getFile()));
			writer.print("</" + JOURNAL + ">");
			writer.println();
		}

		for (int i = 0; i < snapshotEntries.size(); i++)
		{
			BlockDBConfig$SnapshotConfigEntry bsce = (BlockDBConfig$SnapshotConfigEntry) snapshotEntries.get(i);

			writer.print("    ");
			writer.print("<" + SNAPSHOT + " ");
			writer.print(BlockDBConfig.NUMBER + "=" + "\"" + bsce.getNumber() + "\" ");
			writer.print(FILESIZE + "=" + "\"" + bsce.getFileSize() + "\" ");
			writer.print(TYPE + "=" + "\"" + bsce.getType() + "\">");
			writer.print(bsce.getValue());
			writer.print("</" + SNAPSHOT + ">");
			writer.println();
		}

		for (int i = 0; i < freeNodeEntries.size(); i++)
		{
			BlockDBConfig$FreeNodeConfigEntry bfnce = (BlockDBConfig$FreeNodeConfigEntry) freeNodeEntries.get(i);

			writer.print("    ");
			writer.print("<" + FREE_NODE + " ");
			writer.print(SNAPSHOT + "=" + "\"" + bfnce.getSnapshot() + "\" ");
			writer.print(INDEX + "=" + "\"" + bfnce.getIndex() + "\" ");
			writer.print(BlockDBConfig.NUMBER + "=" + "\"" + bfnce.getNumber() + "\">");
			writer.print(StringUtil.escapeXML(bfnce.getFile()));
			writer.print("</" + FREE_NODE + ">");
			writer.println();
		}

		for (int i = 0; i < autoExtendEntries.size(); i++)
		{
			BlockDBConfig$AutoExtendConfigEntry bfnce = (BlockDBConfig$AutoExtendConfigEntry) autoExtendEntries.get(i);

			// <auto-extend max-size="1G">/path/to/pathdb/18/0012/e/</auto-extend>

			writer.print("    ");
			writer.print("<" + AUTO_EXTEND + " ");
			writer.print(MAX_SIZE + "=" + "\"" + bfnce.getMaxSize() + "G" + "\">");
			writer.print(StringUtil.escapeXML(bfnce.getPath()));
			writer.print("</" + AUTO_EXTEND + ">");
			writer.println();
		}

		for (int i = 0; i < indexComparatorEntries.size(); i++)
		{
			BlockDBConfig$IndexComparatorConfigEntry bfnce = (BlockDBConfig$IndexComparatorConfigEntry) indexComparatorEntries.get(i);

			writer.print("    ");
			writer.print("<" + INDEX_COMPARATOR + " ");
			writer.print(INDEX + "=" + "\"" + bfnce.getIndex() + "\">");
			writer.print(bfnce.getComparator());
			writer.print("</" + INDEX_COMPARATOR + ">");
			writer.println();
		}
	}

	/**
	 * write closing tag of file
	 */
	private void writeFooter(PrintWriter writer)
	{
		writer.println("</" + BDB + ">");
	}
}
