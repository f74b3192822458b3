/*
 * Prints, as nested XML, the backup file records of one job in a backup set, starting at a given
 * path and descending into directories up to a depth limit. main validates the obs.xml path and
 * the level argument, loads the config sections, and prints the legend and the opening ROOT tag
 * once. Then, for each user home root that holds the backup set, it opens the set through one
 * shared AccessManager and calls listFilesRecursive. Each directory record is followed by its
 * children and closed by a </D> line at the same indentation. The closing ROOT tag and stopping
 * the manager happen in finally.
 */
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.openbfs.BackupFileSystem;
import com.ixdaria.afc.bfs.openbfs.AccessManager;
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

public class ListBackupFile
{
	/**
	 * Shared static state filled by readConfigFile; only the second reader is used later, for the
	 * user home roots.
	 */
	private static LicenseInfo firstSectionReader = new LicenseInfo();
	private static ServerConfig secondSectionReader = new ServerConfig();
	private static CustomParameterParser thirdSectionReader = new CustomParameterParser();
	private static FreeTrialSettings fourthSectionReader = new FreeTrialSettings();
	
	/**
	 * Configured once in the static block and reused by parseDocument.
	 */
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
			// An unsupported feature is only printed; features set before the failing call stay in
			// effect.
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects args[0] obs.xml, args[1] user, args[2] backup set, args[3] job, args[4] start path,
	 * args[5] "Y" for retention and args[6] the depth limit; a missing argument throws
	 * ArrayIndexOutOfBoundsException.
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
			// A non-numeric value such as "abc" prints Invalid level and exits before the config
			// is read; -1 removes the depth limit in listFilesRecursive.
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
		
		// Legend and ROOT are printed once before the loop, so records from every matching home
		// root go into a single ROOT element.
		printKeyLegend();
		System.out.println("<ROOT>");		
		
		// One manager serves every root; each opened set is released in the inner finally and the
		// manager is stopped in the outer finally.
		AccessManager factory = new AccessManager(null, true);
		try
		{ 
			for(String root : (Collection<String>) secondSectionReader.getValidUserHomeDirs())
			{
				File dir = new File(root, userId);
				if (!dir.exists())
				{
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
					continue;
				}
				
				// The user home directory, not its files subdirectory, is passed as the location,
				// together with a fixed literal set name and mode "r".
				BackupFileSystem backupSet = factory.openBFS(dir.getAbsolutePath(), bsId, "undefined-backupset-name", "r", null);
				try
				{
					listFilesRecursive(backupSet, jobId, path, showRetention, 0, level);
				}
				finally
				{
					// Releasing in finally frees the set even when listing throws; such an
					// exception then ends the whole loop through the outer catch, skipping the
					// remaining roots.
					factory.releaseBFS(backupSet);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// The return still runs the finally block, so ROOT is closed and the manager stopped.
			return;
		}
		finally
		{
			System.out.println("</ROOT>");
			factory.stop();
		}
	}	
	
	/**
	 * Writes every entry the job iterator returns for path at the current indent. For a directory
	 * it recurses into its full path at level+1 while maxLevel > level or maxLevel is -1, then
	 * prints </D>. Example with maxLevel 1: directories at level 0 recurse, but at level 1 the
	 * check 1 > 1 fails, so their children are not listed, though </D> is still printed. An
	 * exception is printed and ends only this directory's listing; the caller continues with its
	 * next entry.
	 */
	private static void listFilesRecursive(BackupFileSystem backupSet, String jobId, String path, boolean showRetention, int level, int maxLevel)
	{
		try
		{
			char[] unicodeSmallest = {Character.MIN_VALUE};
			char[] unicodeLargest = {Character.MAX_VALUE};

			// A null path is treated as an empty start path.
			if (path == null)
			{
				path = "";
			}
			String dirPath = path;
			if (path.length() > 0)
			{
				char separator = PlatformFileUtil.getSeparator(dirPath);
				if (dirPath.charAt(dirPath.length()-1) != separator)
				{
					String dirPathWithSeparator = dirPath + separator;
				}
			}
			
			BackupFileFilter filter = new BackupFileFilter();
			// The raw Iterator yields Objects, each cast to BackupFile below.
			Iterator backupFileIter = backupSet.iterateJob(jobId, path, filter, "ALL");
			
            while (backupFileIter.hasNext())
            {
            	BackupFile backupFile = (BackupFile)backupFileIter.next();
            
            	writeBackupFile(backupFile, showRetention, level);
            
            	if (backupFile.isDir())
            	{
            		// maxLevel 0 lists only the entries of the start path itself.
            		if (maxLevel > level || maxLevel == -1)
            		{ 
	            		listFilesRecursive(backupSet, jobId, backupFile.getFullPath(), showRetention, level+1, maxLevel);
            		}
            		// The closing tag is indented to the same depth as the record written above,
            		// so nested output lines up.
            		for (int l = 0; l < level; l++)
            		{
            			System.out.print("  ");
            		}
            		System.out.println("</D>");
            	}
            }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
				
	/**
	 * Fresh builder per call with the error handler installed before parsing.
	 */
	private static Document parseDocument(InputStream in) throws IOException, ParserConfigurationException, SAXException
	{
		DocumentBuilder docBuilder = xmlFactory.newDocumentBuilder();
		docBuilder.setErrorHandler(new ListBackupFileClosure());

		return docBuilder.parse(in);
	}
		
			
	/**
	 * Feeds the root's first children in document order to the four readers; fewer than three
	 * children make node null and the next getNextSibling throws NullPointerException. SAX and
	 * configuration errors become InitFileException.
	 */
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
	 * Indents two spaces per level and prints the record serialized with false as the third
	 * argument; on failure only the indent and an empty line are printed, because finally runs
	 * after return.
	 */
	private static void writeBackupFile(BackupFile backupFile, boolean showRetention, int level)
			throws IOException
		{
			String content = "";
			for (int i = 0; i < level; i++)
			{
				System.out.print("  ");
			}
			ByteArrayOutputStream os = null;
			try
			{
				os = new ByteArrayOutputStream();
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
	 * This legend lists neither VER nor PMN, which the other two tools print.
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
		System.out.println("AOS: Actual original file size");
		System.out.println("EXT: Extended type");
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
