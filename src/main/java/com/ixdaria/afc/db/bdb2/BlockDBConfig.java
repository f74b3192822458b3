/*
 * Reads a bdb XML configuration into header attributes and six lists of entries, and writes the
 * same layout back to configPath. Both constructors call load. load reads the attributes of each
 * bdb element under the root, passes every child of that element to loadEntry, and then adds a
 * default journal entry if none was read. The default journal's directory depends on the
 * auto-extend entries and the journal bit size, so both must be loaded first. save rewrites the
 * whole file from the current state. Failures surface as BptreeException, thrown unchecked through
 * sneakyThrow.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupException;
import com.ixdaria.cbs.XmlNode;
import com.ixdaria.cbs.XmlParser;
import com.ixdaria.cbs.XmlParser2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;

public class BlockDBConfig implements IBptreeConstants
{
	/**
	 * Each list is built with its entry type's COMPARATOR. loadEntry only appends to these lists
	 * and nothing here clears them, so a second load call adds to what is already held.
	 */
	private EntryList<BlockDBConfig$DataFileConfigEntry> dataFileConfigs = new EntryList<BlockDBConfig$DataFileConfigEntry>(BlockDBConfig$DataFileConfigEntry.COMPARATOR);
	private EntryList<BlockDBConfig$JournalConfigEntry> journalConfigs = new EntryList<BlockDBConfig$JournalConfigEntry>(BlockDBConfig$JournalConfigEntry.COMPARATOR);
	private EntryList<BlockDBConfig$SnapshotConfigEntry> snapshotConfigs = new EntryList<BlockDBConfig$SnapshotConfigEntry>(BlockDBConfig$SnapshotConfigEntry.COMPARATOR);
	private EntryList<BlockDBConfig$FreeNodeConfigEntry> freeNodeConfigs = new EntryList<BlockDBConfig$FreeNodeConfigEntry>(BlockDBConfig$FreeNodeConfigEntry.COMPARATOR);
	
	private EntryList<BlockDBConfig$AutoExtendConfigEntry> autoExtendConfigs = new EntryList<BlockDBConfig$AutoExtendConfigEntry>(BlockDBConfig$AutoExtendConfigEntry.COMPARATOR);
	private EntryList<BlockDBConfig$IndexComparatorConfigEntry> indexComparatorConfigs = new EntryList<BlockDBConfig$IndexComparatorConfigEntry>(BlockDBConfig$IndexComparatorConfigEntry.COMPARATOR);
	
	/**
	 * Serves as the save target and appears in load and save error messages.
	 */
	private String configPath;
	
	private String version;
	private String keyClass;
	private String valueClass;
	private String tableName;
	private String tableExtension;
	/**
	 * The bit sizes are exponents. createDefaultJournalConfig compares against 1L <<
	 * maxJournalBitSize, so a value of 30 means 1,073,741,824 bytes.
	 */
	private int maxDataFileBitSize;
	private int maxJournalBitSize;
	private int maxFreeNodeBitSize;
	/**
	 * Held in whole gigabytes. For example, "16G" in the file becomes 16 here and is written back
	 * as 16G.
	 */
	private int maxAutoExtendSize;	
	
	/**
	 * Reads the file at configPath. Any open, read or close failure becomes a BptreeException that
	 * escapes unchecked, because this constructor declares no throws clause.
	 */
	public BlockDBConfig(String configPath)
	{
		this.configPath = configPath;
		try
		{
			InputStream is = new FileInputStream(configPath);
			try
			{
				load(is);
			}
			finally
			{
				// Closing in finally releases the file handle even when load throws.
				is.close();
			}
		}	
		catch(IOException e)
		{
			// sneakyThrow never returns. The throw keyword only tells the compiler that the block
			// ends here.
			throw sneakyThrow(new BptreeException("[BlockDBConfig.init] Failed to open " + configPath, e));
		}
	}
	
	/**
	 * Parses the given XML text instead of a file. configPath is kept only for later save calls
	 * and error messages, so that file need not exist yet.
	 */
	public BlockDBConfig(String configPath, String content)
	throws BptreeException
	{
		this.configPath = configPath;
		try
		{
			// The text is encoded as UTF-8 bytes before parsing. A null content throws
			// NullPointerException here.
			InputStream inStream = new ByteArrayInputStream(content.getBytes("UTF8"));
			try
			{
				load(inStream);
			}
			finally
			{
				inStream.close();
			}
		}
		catch(IOException e)
		{
			throw new BptreeException("[BlockDBConfig.init] Failed to close InputStream", e);
		}
	}
	
	public String getConfigPath()
	{
		return configPath;
	}
	
	public String getVersion()
	{
		return version;
	}

	public String getKeyClass()
	{
		return keyClass;
	}

	public String getValueClass()
	{
		return valueClass;
	}

	public String getTableName()
	{
		return tableName;
	}

	public String getTableExtension()
	{
		return tableExtension;
	}
	
	public int getMaxDataFileBitSize()
	{
		return maxDataFileBitSize;
	}

	public int getMaxJournalBitSize()
	{
		return maxJournalBitSize;
	}
	
	public int getMaxFreeNodeBitSize()
	{
		return maxFreeNodeBitSize;
	}

	public int getMaxAutoExtendSize()
	{
		return maxAutoExtendSize;
	}

	public EntryList<BlockDBConfig$DataFileConfigEntry> getDataFileConfigs()
	{
		return dataFileConfigs;
	}

	/**
	 * Unlike the other getters, this one can change state. When the journal list is empty it adds
	 * the default entry, and that step throws RuntimeException if there is no auto-extend entry.
	 */
	public EntryList<BlockDBConfig$JournalConfigEntry> getJournalConfigs()
	{
		if(journalConfigs.size() == 0)
		{
			createDefaultJournalConfig();
		}
		return journalConfigs;
	}

	public EntryList<BlockDBConfig$SnapshotConfigEntry> getSnapshotConfigs()
	{
		return snapshotConfigs;
	}
	
	public EntryList<BlockDBConfig$FreeNodeConfigEntry> getFreeNodeConfigs()
	{
		return freeNodeConfigs;
	}

	public EntryList<BlockDBConfig$AutoExtendConfigEntry> getAutoExtendConfigs()
	{
		return autoExtendConfigs;
	}
	
	public EntryList<BlockDBConfig$IndexComparatorConfigEntry> getIndexComparatorConfigs()
	{
		return indexComparatorConfigs;
	}
	
	/**
	 * Parses the stream and handles only bdb elements directly under the root; other elements at
	 * that level are skipped.
	 */
	public void load(InputStream in)
	{
		try
		{
			XmlNode rootNode = XmlParser2.parse(in);					
			Enumeration children = XmlParser.getChildNodes(rootNode);
			while(children.hasMoreElements())
			{
				XmlNode node = (XmlNode)children.nextElement();
				if(node.getName() != null && node.getName().equals("bdb"))
				{
					// Attributes are read before the entries, and both happen before the default
					// journal step below, because createDefaultJournalConfig reads
					// maxJournalBitSize.
					loadAttributes(node);
					Enumeration grandChildren = node.getChildren();
					while(grandChildren.hasMoreElements())
					{
						XmlNode grandchildNode = (XmlNode)grandChildren.nextElement();
						loadEntry(grandchildNode);
					}
				}
			}			
		}
		catch(BackupException e)
		{
			// A NumberFormatException from an attribute is not caught here.
			throw sneakyThrow(new BptreeException("[BlockDBConfig.load] Failed to parse " + configPath, e));
		}

		// Runs after parsing so that the auto-extend entries it chooses from are already loaded. A
		// file with no journal elements therefore still ends up with one journal entry.
		if(journalConfigs.size() == 0)
		{
			createDefaultJournalConfig();
		}
	}
	
	/**
	 * Creates the default journal configuration.
	 */
	private void createDefaultJournalConfig()
	{
		// Without an auto-extend entry there is no directory to put the journal in, so this fails
		// at once.
		if(autoExtendConfigs.size() == 0)
		{
			throw new RuntimeException("[BlockDBConfig.readConfig] unknown default path for creating new journal file config: "+autoExtendConfigs.size());
		}
		
		String sParent = null;
		BlockDBConfig$AutoExtendConfigEntry configEntry = null;
		// Keeps the last entry, in list position order, whose size exceeds the maximum journal
		// size; not the first and not the largest. Example: with maxJournalBitSize 30 and sizes 1,
		// 2, 4 in that order, 1 << 30 is not greater than 1 << 30, then 2 and 4 both qualify, so
		// the size-4 entry's path wins.
		for (BlockDBConfig$AutoExtendConfigEntry entry : autoExtendConfigs)
		{
			// Widening to long before the shift avoids int overflow: 4 << 30 as an int wraps to 0,
			// while 4L << 30 is 4,294,967,296.
			long journalBitSize = ((long)entry.getSize()) << 30; //Auto-extend size converted from GB to bytes
						
			// The comparison is strict, so an entry exactly equal to the journal maximum does not
			// qualify.
			if (journalBitSize > (1l << getMaxJournalBitSize()))
			{
				sParent = entry.getPath();
				configEntry = entry;
			}
		}		
		
		if (configEntry == null)
		{
			BlockDBConfig$AutoExtendConfigEntry entry = autoExtendConfigs.get(0); //If no auto extend exceeds the max journal size, pick first one
			sParent = entry.getPath();
		}
				
		// The name keeps the literal ${table-name} text, and nothing in this class substitutes it.
		String sName = "${table-name}-s0.j00";
		try
		{
			// getCanonicalPath can throw the IOException caught below. It also turns a relative
			// auto-extend path into an absolute one.
			File file = new File(sParent, sName);
			BlockDBConfig$JournalConfigEntry entry = new BlockDBConfig$JournalConfigEntry(
												(byte)0,
												0,
												file.getCanonicalPath());
			journalConfigs.add(entry);
		}
		catch (IOException e)
		{
			throw new RuntimeException("[BlockDBConfig.readConfig] Failed to create new journal file config, sParent: "+sParent+", sName: "+sName+", "+e.getMessage(), e);
		}
	}
	
	/**
	 * Reads the header attributes. A non-numeric size value throws from Integer.parseInt, and load
	 * lets that propagate.
	 */
	private void loadAttributes(XmlNode node)
	{
		version = node.getAttribute("version");
		keyClass = node.getAttribute("key-class");
		valueClass = node.getAttribute("value-class");
		tableName = node.getAttribute("table-name");
		tableExtension = node.getAttribute("table-extension");			
		maxDataFileBitSize = Integer.parseInt(node.getAttribute("max-data-file-bit-size"));
		maxJournalBitSize = Integer.parseInt(node.getAttribute("max-journal-bit-size"));
		maxFreeNodeBitSize = Integer.parseInt(node.getAttribute("max-free-node-bit-size"));
		// Drops exactly one trailing character as the unit: "16G" gives 16. An empty value makes
		// substring throw StringIndexOutOfBoundsException.
		maxAutoExtendSize = Integer.parseInt(node.getAttribute("max-auto-extend-size").substring(0, node.getAttribute("max-auto-extend-size").length() - 1));
	}
	
	/**
	 * Turns one child element into an entry according to its element name and appends it to the
	 * matching list. A null node does nothing, and names that match no branch are ignored.
	 */
	private void loadEntry(XmlNode node)
	{
		if (node == null)
		{
			return;
		}
		
		if (node.getName().equals("data-file"))
		{
			BlockDBConfig$DataFileConfigEntry configEntry = new BlockDBConfig$DataFileConfigEntry(
														Integer.parseInt(XmlParser.getAttribute(node, "number")),
														XmlParser.getElementText(node, "data-file"));
			dataFileConfigs.add(configEntry);
		}
		else if (node.getName().equals("journal"))
		{
			// Values are parsed as int and then cast to byte, so numbers outside -128..127 wrap;
			// for example, 200 becomes -56. The same applies to every byte field below.
			BlockDBConfig$JournalConfigEntry configEntry = new BlockDBConfig$JournalConfigEntry(
														(byte)Integer.parseInt(XmlParser.getAttribute(node, "snapshot")),
														Integer.parseInt(XmlParser.getAttribute(node, "number")),
														XmlParser.getElementText(node, "journal"));
			journalConfigs.add(configEntry);
		}
		else if (node.getName().equals("snapshot"))
		{
			// The snapshot value comes from the element text and the file size from the filesize
			// attribute, both parsed as long.
			BlockDBConfig$SnapshotConfigEntry configEntry = new BlockDBConfig$SnapshotConfigEntry(
														(byte)Integer.parseInt(XmlParser.getAttribute(node, "number")),
														Long.parseLong((XmlParser.getAttribute(node, "filesize"))),
														Long.parseLong(XmlParser.getElementText(node, "snapshot")),
														(byte)Integer.parseInt(XmlParser.getAttribute(node, "type")));
			snapshotConfigs.add(configEntry);
		}
		else if (node.getName().equals("free-node"))
		{
			BlockDBConfig$FreeNodeConfigEntry configEntry = new BlockDBConfig$FreeNodeConfigEntry(
														(byte)Integer.parseInt(XmlParser.getAttribute(node, "snapshot")),
														(byte)Integer.parseInt(XmlParser.getAttribute(node, "index")),
														Integer.parseInt(XmlParser.getAttribute(node, "number")),
														XmlParser.getElementText(node, "free-node"));
			freeNodeConfigs.add(configEntry);
		}
		else if (node.getName().equals("auto-extend"))
		{
			// As with max-auto-extend-size, the last character of max-size is dropped: "8G" gives
			// 8.
			BlockDBConfig$AutoExtendConfigEntry configEntry = new BlockDBConfig$AutoExtendConfigEntry(
														Integer.parseInt(XmlParser.getAttribute(node, "max-size").substring(0, XmlParser.getAttribute(node, "max-size").length() - 1)),
														XmlParser.getElementText(node, "auto-extend"));
			autoExtendConfigs.add(configEntry);
		}
		else if (node.getName().equals("index-comparator"))
		{
			BlockDBConfig$IndexComparatorConfigEntry configEntry = new BlockDBConfig$IndexComparatorConfigEntry(
														(byte)Integer.parseInt(XmlParser.getAttribute(node, "index")),
														XmlParser.getElementText(node, "index-comparator"));
			indexComparatorConfigs.add(configEntry);
		}
	}

	/**
	 * Creates the file if missing, then rewrites it completely in the order header, entries,
	 * footer; I/O errors are thrown as BptreeException.
	 */
	public void save()
	{
		File file = new File(configPath);
		
		try
		{
			if (!file.exists())
			{
				FileUtil.createFile(file);
			}
			
			// This PrintWriter constructor truncates any existing content before writing.
			PrintWriter writer = new PrintWriter(file, "UTF8");
			try
			{
				writeHeader(writer);	
				writeEntries(writer);
				writeFooter(writer);
				writer.flush();
				// PrintWriter does not throw on I/O errors, so checkError after flush is how a
				// failed write is detected and turned into an IOException.
				if (writer.checkError())
					throw new IOException("Failed to write " + configPath);
			}
			finally
			{
				writer.close();	
			}
		}
		catch (IOException e)
		{
			throw sneakyThrow(new BptreeException("[BlockDBConfig.save] Failed to save " + configPath, e));
		}
	}		
	
	/**
	 * Writes the XML declaration, the DOCTYPE line and the bdb start tag, using the same attribute
	 * names that loadAttributes reads.
	 */
	private void writeHeader(PrintWriter writer)
	{
		writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.println("<!DOCTYPE note SYSTEM \"bdb.dtd\">");
		writer.print("<bdb ");
		writer.append("version=" + "\"" + getVersion() + "\" "); 
		writer.append("key-class=" + "\"" + getKeyClass() + "\" "); 
		writer.append("value-class=" + "\"" + getValueClass() + "\" "); 
		writer.append("table-name=" + "\"" + getTableName() + "\" "); 
		writer.append("table-extension=" + "\"" + getTableExtension() + "\" "); 
		writer.append("max-data-file-bit-size=" + "\"" + getMaxDataFileBitSize() + "\" "); 
		writer.append("max-journal-bit-size=" + "\"" + getMaxJournalBitSize() + "\" "); 
		writer.append("max-free-node-bit-size=" + "\"" + getMaxFreeNodeBitSize() + "\" "); 
		// The G suffix restores the unit character that loadAttributes removes.
		writer.append("max-auto-extend-size=" + "\"" + getMaxAutoExtendSize() + "G" + "\" "); 
		writer.append(">");
		writer.println();
	}	

	private void writeFooter(PrintWriter writer)
	{
		writer.println("</bdb>");
	}		

	/**
	 * loadEntry dispatches on element name, so reading the file back does not depend on this
	 * grouping order.
	 */
	private void writeEntries(PrintWriter writer)
	{
		writeDataFiles(writer);
		writeJournalFiles(writer);
		writeSnapshots(writer);
		writeFreeNodes(writer);
		writeAutoExtends(writer);
		writeIndexComparators(writer);
	}
	
	private void writeDataFiles(PrintWriter writer)
	{
		// Entries are written in list position order, each on its own indented line. The path text
		// passes through StringUtil.escapeXML.
		for(int nIndex = 0; nIndex < dataFileConfigs.size(); nIndex++)
		{
			BlockDBConfig$DataFileConfigEntry configEntry = dataFileConfigs.get(nIndex);
			
			writer.print("    <data-file ");
			writer.print("number=\"" + (configEntry.getNumber()) + "\">");
			writer.print(StringUtil.escapeXML(configEntry.getDataFile()));
			writer.print("</data-file>");
			writer.println();
		}
	}
	
	private void writeJournalFiles(PrintWriter writer)
	{
		// Reads the journalConfigs field directly rather than through getJournalConfigs, so save
		// never adds a default entry.
		for(int nIndex = 0; nIndex < journalConfigs.size(); nIndex++)
		{
			BlockDBConfig$JournalConfigEntry configEntry = journalConfigs.get(nIndex);
			
			writer.print("    <journal ");
			writer.print("snapshot=\"" + (configEntry.getSnapshot()) + "\" ");
			writer.print("number=\"" + (configEntry.getNumber()) + "\">");
			writer.print(StringUtil.escapeXML(configEntry.getPath()));
			writer.print("</journal>");
			writer.println();
		}
	}	

	private void writeSnapshots(PrintWriter writer)
	{
		for(int nIndex = 0; nIndex < snapshotConfigs.size(); nIndex++)
		{
			BlockDBConfig$SnapshotConfigEntry configEntry = snapshotConfigs.get(nIndex);
			
			writer.print("    <snapshot ");
			writer.print("number=\"" + (configEntry.getNumber()) + "\" ");
			// The number, filesize and type attributes plus the numeric element text match what
			// loadEntry parses for snapshot elements.
			writer.print("filesize=\"" + (configEntry.getFileSize()) + "\" ");
			writer.print("type=\"" + (configEntry.getType()) + "\">");
			writer.print(configEntry.getSnapshot());
			writer.print("</snapshot>");
			writer.println();
		}
	}
	
	private void writeFreeNodes(PrintWriter writer)
	{
		for(int nIndex = 0; nIndex < freeNodeConfigs.size(); nIndex++)
		{
			BlockDBConfig$FreeNodeConfigEntry configEntry = freeNodeConfigs.get(nIndex);
			
			writer.print("    <free-node ");
			writer.print("snapshot=\"" + (configEntry.getSnapshot()) + "\" ");
			writer.print("index=\"" + (configEntry.getIndex()) + "\" ");					
			writer.print("number=\"" + (configEntry.getNumber()) + "\">");
			writer.print(StringUtil.escapeXML(configEntry.getPath()));
			writer.print("</free-node>");
			writer.println();
		}
	}
	
	private void writeAutoExtends(PrintWriter writer)
	{
		for(int nIndex = 0; nIndex < autoExtendConfigs.size(); nIndex++)
		{
			BlockDBConfig$AutoExtendConfigEntry configEntry = autoExtendConfigs.get(nIndex);
			
			writer.print("    <auto-extend ");
			// Appending G keeps max-size in the form from which loadEntry strips one character.
			writer.print("max-size=\"" + (configEntry.getSize()) + "G" + "\">");
			writer.print(StringUtil.escapeXML(configEntry.getPath()));
			writer.print("</auto-extend>");
			writer.println();
		}
	}
	
	private void writeIndexComparators(PrintWriter writer)
	{
		for(int nIndex = 0; nIndex < indexComparatorConfigs.size(); nIndex++)
		{
			BlockDBConfig$IndexComparatorConfigEntry configEntry = indexComparatorConfigs.get(nIndex);
			
			writer.print("    <index-comparator ");
			writer.print("index=\"" + (configEntry.getIndex()) + "\">");
			// The class name is written as stored, without StringUtil.escapeXML.
			writer.print(configEntry.getComparatorClass());
			writer.print("</index-comparator>");
			writer.println();
		}
	}		

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
	throws T
	{
		// The unchecked cast is erased at run time, so the original checked exception is thrown
		// unchanged. Callers infer T as an unchecked type and so need no throws clause.
		throw (T)thrown;
	}
}
