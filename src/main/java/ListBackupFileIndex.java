/*
 * Lists backup file records straight from a backup set's index database rather than through a
 * backup file system, printing them as nested XML. main validates its arguments, loads the config,
 * and for each user home root that holds the backup set picks a database. If index.bdb or
 * r-index.bdb exists it opens a BlockDb; otherwise it builds a BlockDB from an XML config in
 * openBlockDb. The job "Current" uses the name "index" and any other job "r-index".
 * listIndexEntries then reads the directory and file key ranges under a path, recursing to the
 * depth limit; whichever database was opened is rolled back or closed in finally.
 */
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.CustomParameterParser;
import com.ixdaria.cbs.FreeTrialSettings;
import com.ixdaria.cbs.InitFileException;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ListBackupFileIndex
{
	/**
	 * Shared static state filled by readConfigFile; only the second reader supplies the user home
	 * roots.
	 */
	private static LicenseInfo firstSectionReader = new LicenseInfo();
	private static ServerConfig secondSectionReader = new ServerConfig();
	private static CustomParameterParser thirdSectionReader = new CustomParameterParser();
	private static FreeTrialSettings fourthSectionReader = new FreeTrialSettings();
	
	private static DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();
	
	static
	{
		xmlFactory.setValidating(false);
		xmlFactory.setIgnoringComments(true);
		xmlFactory.setIgnoringElementContentWhitespace(true);
		try
		{
			// Do not resolve external entities or DTDs
			xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xmlFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			// An unsupported feature is only printed; earlier features stay set.
			e.printStackTrace();
		}
	}
	
	/**
	 * Same arguments as ListBackupFile: obs.xml path, user, backup set, job, start path, "Y" for
	 * retention and depth limit, where -1 means unlimited.
	 */
	public static void main(String[] args)
	{
		String obsPath = args[0]; 
		if (!new File(obsPath).getName().equals("obs.xml"))
		{
			System.out.println(obsPath + " is not obs.xml");
			return;
		}		
		if (!new File(obsPath).exists())
		{
			System.out.println("File " + obsPath + " does not exist.");
			return;
		}
		String userId = args[1];
		String bsId = args[2];
		String jobId = args[3];
		String path = args[4];
		boolean showRetention = "Y".equals(args[5]);
		
		String levels = args[6];
		
		int level = 0;
		
		try
		{
			// A non-numeric level prints Invalid level and exits before any database is opened.
			level = Integer.parseInt(levels);
		}
		catch(Exception e)
		{
			System.out.println("Invalid level");
			return;
		}	
		 
		try
		{
			readConfigFile(obsPath);
		}
		catch(Exception e)
		{
			System.out.println("Failed to read " + obsPath);
			e.printStackTrace();
			return;
		}
		
		// Each matching root gets its own legend and ROOT block; a missing user home or backup set
		// directory is reported as an XML comment, while a missing files directory is skipped
		// without output.
		for(String root : (Collection<String>) secondSectionReader.getValidUserHomeDirs())
		{
			File dir = new File(root, userId);
			if (!dir.exists())
			{
				System.out.println("<!-- User home" + dir.getAbsolutePath() + " does not exist. -->");
				continue;
			}
			File filesDir = new File(dir, "files");
			if (!filesDir.exists())
			{
				continue;
			}
			File bs = new File(filesDir, bsId);
			if (!bs.exists())
			{
				System.out.println("<!-- Backup set directory " + bs.getAbsolutePath() + " does not exist. -->");
				continue;
			}
			try
			{
				BlockDb db = null;
				IBlockDB bdb2 = null;
				
				File indexFile = new File(bs, "index.bdb");
				File rIndexFile = new File(bs, "r-index.bdb");
				// Either file's presence selects BlockDb; the job id then picks the index name
				// independently of which of the two files exists.
				if (indexFile.exists() || rIndexFile.exists())
				{
					// The comparison with "Current" is case-sensitive, so "current" opens r-index.
					if (jobId.equals("Current"))
					{
						db = BlockDb.openTyped(bs, "index", BackupFileKey.class, BackupFile.class, false);
					}
					else
					{
						db = BlockDb.openTyped(bs, "r-index", BackupFileKey.class, BackupFile.class, false);
					}
				}
				else
				{
					if (jobId.equals("Current"))
					{
						// openBlockDb returns null when name.xml is missing; with both handles
						// null, listIndexEntries returns at once and an empty ROOT element is
						// printed.
						bdb2 = openBlockDb(bs, "index");
					}
					else
					{
						bdb2 = openBlockDb(bs, "r-index");
					}
				}
				
				printKeyLegend();
				System.out.println("<ROOT>");
				try
				{					
					listIndexEntries(db, bdb2, jobId, path, showRetention, 0, level);
				}		
				finally
				{
					if (db != null)
					{
						// The two branches above leave at most one handle non-null, so only that
						// one is rolled back or closed.
						db.rollback();
					}
					else if (bdb2 != null)
					{
						bdb2.close();
					}
					System.out.println("</ROOT>");
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads two key ranges for the job under path: first the range built with "T", each entry
	 * written, recursed into when maxLevel > level or maxLevel is -1, and closed with </D>; then
	 * the range built with "F", written at the same level. Unlike ListBackupFile there is no isDir
	 * check, since every entry of the first range is treated as a directory. Any exception is
	 * printed and ends only this level.
	 */
	private static void listIndexEntries(BlockDb db, IBlockDB bdb2, String jobId, String path, boolean showRetention, int level, int maxLevel)
	{
		if (db == null && bdb2 == null)
		{
			return;			
		}
		try
		{
			char[] unicodeSmallest = {Character.MIN_VALUE};
			char[] unicodeLargest = {Character.MAX_VALUE};

			if (path == null)
			{
				path = "";
			}
			// Appending the separator makes the bounds share the prefix "/a/" instead of "/a", for
			// path "/a" with separator '/'.
			if (path.length() > 0)
			{
				char separator = PlatformFileUtil.getSeparator(path);
				if (path.charAt(path.length()-1) != separator)
				{
					path += separator;
				}
			}
			
			// get directory container
			String pathMin = path + new String(unicodeSmallest);
			BackupFile minBackupFile = BackupFile.getPathMin(pathMin, "T"); 
			String pathMax = path + new String(unicodeLargest);
			BackupFile maxBackupFile = BackupFile.getPathMax(pathMax, "T");
			BackupFileKey minKey = new BackupFileKey(jobId, minBackupFile);
			BackupFileKey maxKey = new BackupFileKey(jobId, maxBackupFile);
			
			Iterator dirIter = null;
			// The same key range is read from whichever database type main opened.
			if (db != null)
			{
				dirIter = db.iterateRange(minKey, maxKey, true);
			}
			else if (bdb2 != null)
			{
				dirIter = bdb2.listRows(minKey, maxKey, true);
			}
			
			// get file container
			pathMin = path + new String(unicodeSmallest);
			minBackupFile = BackupFile.getPathMin(pathMin, "F"); 
			pathMax = path + new String(unicodeLargest);
			maxBackupFile = BackupFile.getPathMax(pathMax, "F");
			minKey = new BackupFileKey(jobId, minBackupFile);
			maxKey = new BackupFileKey(jobId, maxBackupFile);

			Iterator fileIter = null;
			if (db != null)
			{
				fileIter = db.iterateRange(minKey, maxKey, true);
			}
			else if (bdb2 != null)
			{
				fileIter = bdb2.listRows(minKey, maxKey, true);
			}

            while (dirIter.hasNext())
            {
            	BackupFile backupFile = (BackupFile)dirIter.next();
            
            	writeBackupFile(backupFile, showRetention, level);
            
        		// Example with maxLevel 2: levels 0 and 1 recurse, level 2 does not, but its
        		// directories still get </D>.
        		if (maxLevel > level || maxLevel == -1)
        		{		
            		listIndexEntries(db, bdb2, jobId, backupFile.getFullPath(), showRetention, level+1, maxLevel);
        		}
        		for (int l = 0; l < level; l++)
        		{
        			System.out.print("  ");
        		}
        		System.out.println("</D>");
            }
			
			// Files are written after all subdirectories and their contents, at the directory's
			// own indent.
			while (fileIter.hasNext())
			{
				BackupFile backupFile = (BackupFile)fileIter.next();
				
				writeBackupFile(backupFile, showRetention, level);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

			
	private static Document parseDocument(InputStream in) throws IOException, ParserConfigurationException, SAXException
	{
		DocumentBuilder docBuilder = xmlFactory.newDocumentBuilder();
		docBuilder.setErrorHandler(new ListBackupFileIndexClosure());

		return docBuilder.parse(in);
	}
		
			
	public static void readConfigFile(String xmlFile) throws InitFileException, IOException
	{
		InputStream in = null;
		try
		{
			in = new FileInputStream(xmlFile);
			
			Document doc = parseDocument(in);

			Element root = doc.getDocumentElement();
			root.normalize();
			
			Node node = root.getFirstChild();
			firstSectionReader.loadFromXml(node); //  Section 01 - LicenseInfo
			
			node = node.getNextSibling();
			secondSectionReader.loadFromXml(node); // Section 02 - ServerConfig
			
			node = node.getNextSibling();
			thirdSectionReader.loadCustomParameters(node); // Section 03 - CustomParameterParser
		
			node = node.getNextSibling();
			fourthSectionReader.loadSettings(node); //  Section 04 - FreeTrialSettings
		}
		catch (SAXException e)
		{
			throw new InitFileException(e.getMessage());
		}
		catch (ParserConfigurationException e)
		{
			throw new InitFileException(e.getMessage());
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
		}
	}	
	
	/**
	 * os is created before the try, so it is never null here; on failure an empty line follows the
	 * indent, since finally runs after return.
	 */
	private static void writeBackupFile(BackupFile backupFile, boolean showRetention, int level)
			throws IOException
		{
			String content = "";
			for (int i = 0; i < level; i++)
			{
				System.out.print("  ");
			}
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try
			{
				backupFile.write(os, showRetention, false);
				content = new String(os.toByteArray(), "UTF-8");
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
			finally
			{
				System.out.println(content);
				if (os != null)
				{
					os.close();
				}
			}
		}
	
	/**
	 * Returns null without opening anything when name.xml is missing from dataDir; otherwise reads
	 * BlockDBConfig from that XML and constructs a BlockDB in mode "rw" with fixed sizing
	 * arguments. Any Throwable, errors included, is wrapped in BfsException, which main's catch
	 * prints.
	 */
	private static BlockDB openBlockDb(File dataDir, String name) throws BfsException
	{
		boolean trackUsage = true;
		BlockDB db = null;
		try
		{
			int size = 64;
			// Evaluates to 268435584, which fits in an int without overflow.
			int pc = 1024*1024*256+128;
			int keySize = 64;
			short blkSize = (short)size;
			int maxLeaves = 19;
			int cacheSize = pc;
			int blocksPerFile = 9;
			int blockPerInode = 64;
			int cacheMarginAdjust = 8;
			int createdVer = 1;
			File blockDbXmlFile = new File(dataDir, name + ".xml");
			if (!blockDbXmlFile.exists())
			{
				return null;
			}
			BlockDBConfig blockConfig = new BlockDBConfig(blockDbXmlFile.getPath());
			// The positional arguments must match the constructor order; blocksPerFile is narrowed
			// to a byte, and 9 fits.
			db = new BlockDB(null, blockConfig, dataDir, name, BackupFileKey.class, BackupFile.class, false, trackUsage, "rw", cacheSize, keySize, blkSize, maxLeaves, (byte)blocksPerFile, cacheMarginAdjust, createdVer);
		}
		catch (Throwable e)
		{
			throw new BfsException("[ListBackupFileIndex.getBfsBdb2]", e);
		}
		return db;
	}

	/**
	 * Printed before each ROOT tag, so every block begins with the XML declaration and the key
	 * comment.
	 */
	private static void printKeyLegend()
	{
		System.out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		System.out.println("<!-- Keys: ");
		System.out.println("CLP: Client Path");
		System.out.println("NAM: File name");
		System.out.println("TYP: Type of backup file");
		System.out.println("BKJ: Backup by job");
		System.out.println("HAS: Hashed directory name");
		System.out.println("LAM: Last Modified time");
		System.out.println("CRC: Checksum");
		System.out.println("CPT: Crypto");
		System.out.println("CPD: Is completed");
		System.out.println("VER: Client version");
		System.out.println("SIZ: Compressed size");
		System.out.println("OFS: Original file size");
		System.out.println("NDM: Number of delta made");
		System.out.println("DBS: Delta Block Size");
		System.out.println("FBJ: Full Backup Job");
		System.out.println("MID: Mail ID");
		System.out.println("MFM: Mail from");
		System.out.println("MTO: Mail to");
		System.out.println("MSJ: Mail subject");
		System.out.println("MRD: Mail received date");
		System.out.println("MSD: Mail sent date");
		System.out.println("PMN: File Permission");
		System.out.println("EXT: Extended type");
		System.out.println("AOS: Actual original file size");
		System.out.println("ECK: Encryption key");
		System.out.println("LFC: Time of last BFS file check");
		System.out.println("LIC: Time of last integrity check");
		System.out.println("BST: Time of last backup");
		System.out.println("IBJ: In backup job");
		System.out.println("CDP: Backup by CDP");
		System.out.println("LCC: Time of last CRC check");
		System.out.println("TAR: Target of link backup file");
		System.out.println("RL: Reverse link of backup file");
		System.out.println("EA: Exist after of backup file");
		System.out.println("NBJ: Next by job of backup file (delta or link to delta only)");
		System.out.println(" -->");
	}
	
}
