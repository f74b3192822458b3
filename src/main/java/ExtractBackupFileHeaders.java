/*
 * Prints, as XML on standard output, the header record of each backup file stored directly in one
 * job's target directory of a backup set. main checks that the first argument names an existing
 * obs.xml and loads its leading sections into the static readers. It then takes the user home
 * roots from the second reader and builds root/userId/files/bsId/jobId/targetId. For each root
 * where that directory exists, it prints a key legend and wraps the output of writeBackupFiles in
 * ROOT tags. readConfigFile must run before the loop, because the home roots come from the state
 * it loads.
 */
import com.ixdaria.afc.bfs.BackupFile;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ExtractBackupFileHeaders
{
	/**
	 * The four section readers are shared static state filled by readConfigFile; only the second
	 * one is read afterwards, to find the user home roots.
	 */
	private static LicenseInfo firstSectionReader = new LicenseInfo();
	private static ServerConfig secondSectionReader = new ServerConfig();
	private static CustomParameterParser thirdSectionReader = new CustomParameterParser();
	private static FreeTrialSettings fourthSectionReader = new FreeTrialSettings();
	
	/**
	 * One factory is configured once in the static block below and reused for every parse.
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
			// If the parser does not support one of these features, the error is only printed;
			// features set before the failing call stay in effect and the factory is still used.
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects args[0] the obs.xml path, args[1] to args[4] the user, backup set, job and target
	 * names, and args[5] the retention flag; a missing argument throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args)
	{
		String obsPath = args[0]; 
		// The name check runs before the existence check, so an existing /tmp/other.xml is still
		// rejected.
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
		String targetId = args[4];
		// Only the exact string "Y" enables retention output; "y" or "yes" give false.
		boolean showRetention = "Y".equals(args[5]);
		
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
		
		// Every home root is tried; if the target exists under several roots, each one gets its
		// own legend and ROOT block, so the output holds several XML documents back to back.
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
			
			// Example: root /data, user u1, set s1, job j1 and target t1 give
			// /data/u1/files/s1/j1/t1.
			File target = new File(new File(bs, jobId), targetId);		
			if (target.exists())
			{
				try
				{
					printKeyLegend();
					System.out.println("<ROOT>");
					try
					{
						writeBackupFiles(target, showRetention);
					}
					finally
					{
						// Printing the closing tag in finally keeps the tags balanced even if
						// writeBackupFiles throws.
						System.out.println("</ROOT>");
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}	
	
	/**
	 * Writes each entry of the target directory without recursing, at indentation level 0; a
	 * failure on one entry is printed and the loop moves on to the next.
	 */
	private static void writeBackupFiles(File path, boolean showRetention)
	{
		try
		{
			// listFiles returns null when the path is not a readable directory; files.length then
			// throws, and the outer catch prints the exception.
			File[] files = path.listFiles();
			for(int i = 0; i < files.length; i++)
			{
				String fileName = files[i].getName();
				// retention.xml and files ending in .att are left out of the listing.
				if (fileName.equals("retention.xml")
				 || fileName.endsWith(".att"))
				{
					continue;
				}
				
				try
				{
					writeBackupFile(new BackupFile(files[i], null), showRetention, 0);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a fresh builder from the shared factory and installs the error handler before
	 * parsing, so parse problems are reported through that handler.
	 */
	private static Document parseDocument(InputStream in) throws IOException, ParserConfigurationException, SAXException
	{
		DocumentBuilder docBuilder = xmlFactory.newDocumentBuilder();
		docBuilder.setErrorHandler(new ExtractBackupFileHeadersClosure());

		return docBuilder.parse(in);
	}
		
	/**
	 * Hands the root element's first children, in document order, to the four section readers,
	 * each one the sibling after the last. If the root has fewer than three children, node becomes
	 * null and the next getNextSibling call throws NullPointerException. SAX and parser
	 * configuration errors become InitFileException with the same message; IOException propagates
	 * unchanged.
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
				// Closing in finally releases the stream on both success and failure; an
				// IOException from close itself propagates to the caller.
				in.close();
			}
		}
	}	
	
	/**
	 * Indents two spaces per level, serializes the record into a buffer and prints it decoded as
	 * UTF-8. On failure content is still empty, and because finally runs after return, an empty
	 * line is printed after the indent.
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
				// This tool passes true as the third argument; the listing tools pass false.
				backupFile.write(os, showRetention, true);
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
	 * Printed before the ROOT tag, so the output begins with the XML declaration followed by a
	 * comment that maps the short attribute keys.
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
