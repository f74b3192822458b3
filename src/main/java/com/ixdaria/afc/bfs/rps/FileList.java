package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <b>FileList</b> parses and writes remote XML file list to Berkeley DB.
 */
public class FileList extends DefaultHandler implements BfsConstants, RpsConfig
{
	/**
	 * On Unix this is "/files/". getRemoteFileListKey keys on its last occurrence in a path.
	 */
	public static final String FILES_DIR = File.separator + "files" + File.separator;

	// directory stack used for tracking directory level
	private Stack dirStack = new Stack();

	// current parsed directory info
	private FileList$FileInfo currentDir;

	// store file info records based on level
	private BlockDB2[] levelTables = new BlockDB2[1000];

	// root directory path
	private String rootPath;

	// count number of files processed, used for sleep and print logging
	private int fileCount = 0;

	private SendHandler sendHandler;

	// key format
	private RpsOption keyFormat;

	/**
	 * Constructs <code>FileList</code> object for SAX to make calls.
	 *
	 * @param sendHandler The <code>SendHandler</code> object for updating the last read time
	 *        while the file list operation is running.
	 */
	public FileList(FileList$FileInfo rootFileInfo, SendHandler sendHandler)
	{
		this.currentDir = rootFileInfo;
		this.sendHandler = sendHandler;
		this.rootPath = rootFileInfo.path;
	}

	/**
	 * SAX API
	 *
	 * @param namespaceURI the namespace uri
	 * @param localName the local name
	 * @param qName the qualified name
	 * @param attr the attributes
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attr)
	{
		long l0 = 0;

		String labelName = localName;
		if ("".equals(labelName))
			labelName = qName;

		// Entries inside currentDir are one level deeper. Levels must stay below 1000, the size of
		// levelTables and the limit FileInfoKey.buildKey accepts.
		int dirLevel = currentDir.getDirLevel() + 1;

		try
		{
			if ("D".equals(labelName))
			{
				String dirName = "";
				boolean dLeaf = false;

				for (int i = 0; attr != null && i < attr.getLength(); i++)
				{
					String name = attr.getQName(i);

					if ("N".equals(name))
						dirName = attr.getValue(i); // directory name
					else if ("L".equals(name))
						dLeaf = "Y".equals(attr.getValue(i));
				}

				// Only the N and L attributes are read for a directory. Its path is the N value as
				// given, and its size and times are zero.
				FileList$FileInfo newDir = new FileList$FileInfo(dirName, false, 0L, 0L, 0L, dLeaf, dirLevel);

				if (debug)
					l0 = System.currentTimeMillis();

				// Level tables open lazily, one per depth, the first time an entry of that depth
				// appears.
				if (levelTables[dirLevel] == null)
					levelTables[dirLevel] = openLevelDb("rps-remote-file-list-level" + dirLevel);

				levelTables[dirLevel].insert(new FileList$FileInfoKey(newDir, keyFormat), newDir);

				if (debug)
				{
					long timeUsed = System.currentTimeMillis() - l0;

					if (timeUsed > 30)
						System.out.println("Time used to add file " + newDir.path + " = " + timeUsed);
				}

				// The parent is pushed before the switch, so the matching </D> in endElement can
				// restore it.
				this.dirStack.push(this.currentDir);
				this.currentDir = newDir;
			}
			else if ("F".equals(labelName))
			{
				String fileName = "";
				String isSymLink = "";
				String sLen = "";
				String sCT = "";
				String sST = "";

				for (int i = 0; attr != null && i < attr.getLength(); i++)
				{
					String qname = attr.getQName(i);

					// The file path is the enclosing directory's path plus N. Without an N
					// attribute it stays empty.
					if ("N".equals(qname))
						fileName = this.currentDir.path + File.separator + attr.getValue(i);
					else if ("Y".equals(qname))
						isSymLink = attr.getValue(i);
					else if ("M".equals(qname))
						sLen = attr.getValue(i);
					else if ("T".equals(qname))
						sCT = attr.getValue(i);
					else if ("S".equals(qname))
						sST = attr.getValue(i);
				}

				// M is decimal while T and S are hex. A missing or malformed value makes parseLong
				// throw NumberFormatException, which is not caught here and ends the parse. The
				// file flag is true only for Y="F".
				FileList$FileInfo newFile = new FileList$FileInfo(fileName, "F".equals(isSymLink), Long.parseLong(sLen), Long.parseLong(sCT, 16), Long.parseLong(sST, 16), true, dirLevel);
				if (debug)
					l0 = System.currentTimeMillis();

				if (levelTables[dirLevel] == null)
					levelTables[dirLevel] = openLevelDb("rps-remote-file-list-level" + dirLevel);

				levelTables[dirLevel].insert(new FileList$FileInfoKey(newFile, keyFormat), newFile);

				if (debug)
				{
					long timeUsed = System.currentTimeMillis() - l0;
					if (timeUsed > 30)
						System.out.println("Time used to add file " + newFile.path + " = " + timeUsed);
				}
			}

			// The mask 0xfff makes this run on every 4096th element (4096, 8192, ...). It counts
			// every start tag, not only D and F.
			if ((++fileCount & 0xfff) == 0)
			{
				// update sending thread last read time
				sendHandler.updateLastRead();

				// in case not all memory get flushed to db for running out of memory
				if (levelTables[dirLevel] != null)
					levelTables[dirLevel].commit();
				sendHandler.getLogger().info("Added " + fileCount + " files to remote file list");

				if (sleepEnabled)
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
					}
				}
			}
		}
		catch (Exception e) // BlockDB2 insert/commit throw the tables' checked exceptions undeclared
		{
			// startElement declares no checked exceptions, so CbsException from the tables is
			// wrapped unchecked.
			throw new RuntimeException("[FileList.startElement]", e);
		}
	}

	/**
	 * SAX API
	 *
	 * @param namespaceURI the namespace URI
	 * @param localName the local name
	 * @param qName the qualified name
	 * @throws SAXException error when parsing
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		int dirLevel = currentDir.getDirLevel() + 1;
		try
		{
			String labelName = localName;
			if ("".equals(labelName))
				labelName = qName;

			if ("D".equals(labelName))
			{
				// Restores the parent directory. An unbalanced </D> makes Stack.pop throw
				// EmptyStackException.
				this.currentDir = (FileList$FileInfo) this.dirStack.pop();
			}
			if ("Files".equals(labelName))
			{
				fileCount = 0;
				// in case not all memory get flushed to db for running out of memory
				if (levelTables[dirLevel] != null)
					levelTables[dirLevel].commit();

				// Throwing is how parsing stops at </Files>. parseReader treats exactly the
				// message "XML_END" as normal completion, so both strings must match. Nothing
				// after </Files> is read.
				throw new SAXException("XML_END");
			}
		}
		catch (SAXException e)
		{
			throw e; // "XML_END" and parse errors pass unchanged
		}
		catch (Exception e) // BlockDB2 commit throws the tables' checked exceptions undeclared
		{
			throw new RuntimeException("[FileList.endElement]", e);
		}
	}

	/**
	 * Reads in and parses InputStream.
	 *
	 * @param stream input stream
	 * @param rootFileInfo root info
	 * @throws IOException error when reading or parsing
	 */
	public void parseStream(InputStream stream, FileList$FileInfo rootFileInfo, RpsOption keyFormat) throws IOException
	{
		// The stream is always decoded as UTF-8, whatever the XML declaration says, because the
		// parser is handed a Reader.
		Reader r = new InputStreamReader(stream, "UTF8");
		try
		{
			parseReader(r, rootFileInfo, keyFormat);
		}
		finally
		{
			// Closing the reader also closes the stream passed in.
			r.close();
		}
	}

	/**
	 * Parses XML from reader.
	 *
	 * @param reader input reader
	 * @param rootFileInfo root info
	 * @throws RpsException
	 */
	public void parseReader(Reader reader, FileList$FileInfo rootFileInfo, RpsOption keyFormat) throws RpsException
	{
		// keyFormat must be set before parsing, because every put in startElement builds a key
		// from it.
		this.currentDir = rootFileInfo;
		this.keyFormat = keyFormat;

		InputSource xmlInput = new InputSource(reader);
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities or DTDs of the received list
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(xmlInput, this);
		}
		catch (ParserConfigurationException e)
		{
			throw new RpsException(e.getMessage(), e);
		}
		catch (SAXException e)
		{
			// Only the XML_END sentinel is swallowed. Every other SAX error is reported.
			if (!"XML_END".equals(e.getMessage()))
				throw new RpsException(e.getMessage(), e);
		}
		catch (IOException e)
		{
			throw new RpsException(e.getMessage(), e);
		}
	}

	/**
	 * encode file path for stroring into xml tag properly
	 */
	public static String encodePath(String path)
	{
		// Windows UNC format "\\192.168.1.1\data"
		if (path.startsWith("\\\\"))
			path = "_\\" + path.substring(2);

		// Example: "C:\a%b" becomes "C%3A\a%25b". Each character is handled once, so a literal
		// "%3A" becomes "%253A" and decodes back unchanged.
		StringBuffer encodedPath = new StringBuffer(path.length() + 10);
		for (int i = 0; path != null && i < path.length(); i++)
		{
			char ch = path.charAt(i);

			if (ch == '%')
				encodedPath.append("%25");
			else if (ch == ':')
				encodedPath.append("%3A");
			else
				encodedPath.append(ch);
		}
		return encodedPath.toString();
	}

	/**
	 * decode file path from storing into xml tag to standard format
	 */
	public static String decodePath(String encodedPath)
	{
		// Windows UNC format "\\192.168.1.1\data"
		if (encodedPath.startsWith("_"))
			encodedPath = "\\" + encodedPath.substring(1);

		// A '%' not followed by "25" or "3A" is copied as is. So is one too close to the end,
		// where charAt throws and the catch below appends it.
		StringBuffer decodedPath = new StringBuffer(encodedPath.length());
		for (int i = 0; encodedPath != null && i < encodedPath.length(); i++)
		{
			char ch = encodedPath.charAt(i);
			if (ch == '%')
			{
				try
				{
					char ch1 = encodedPath.charAt(i + 1);
					char ch2 = encodedPath.charAt(i + 2);

					if (ch1 == '2' && ch2 == '5')
					{
						decodedPath.append('%');
						i += 2;
					}
					else if (ch1 == '3' && ch2 == 'A')
					{
						decodedPath.append(':');
						i += 2;
					}
					else
						decodedPath.append(ch);
				}
				catch (java.lang.StringIndexOutOfBoundsException e)
				{
					decodedPath.append(ch);
				}
			}
			else
				decodedPath.append(ch);
		}
		return decodedPath.toString();
	}

	public void flushLevel(int dirLevel)
	{
		if (levelTables[dirLevel] != null)
			levelTables[dirLevel].commit();
	}

	private String normalizePath(String filePath)
	{
		// For a 16-long key format whose first type is 3, the remote-list key form is used.
		// Otherwise only the last path element is used, with "" standing in for null. An empty
		// path always takes the second branch.
		if (!"".equals(filePath) && keyFormat.code == 16 && keyFormat.data[0] == 3)
		{
			if (listRemoteFilesDebug)
				System.out.println("[FileList.getName] Path = '" + filePath + "', key = '" + getRemoteFileListKey(filePath) + "'");
			return getRemoteFileListKey(filePath);
		}
		else
		{
			String retVal;

			retVal = LocalFileUtil.getFileName(filePath);

			return (retVal == null) ? "" : retVal;
		}
	}

	/**
	 * Lists files in the specified level db buffered for the specified parent path.
	 *
	 * @param parentPath parent path
	 * @param dirLevel directory level
	 * @param recursively recursively list files
	 * @return iterator of the file list
	 */
	public Iterator listFiles(String parentPath, int dirLevel, boolean recursively)
	{
		String startKey = normalizePath(parentPath);

		// For recursive listing a trailing separator keeps the range to entries under this
		// directory. For example "docs\" does not also match "docs2".
		if (startKey.length() > 0 && !startKey.endsWith(File.separator) && recursively)
			startKey += File.separator;

		FileList$FileInfoKey minFileKey = new FileList$FileInfoKey(startKey, dirLevel);
		FileList$FileInfoKey maxFileKey = new FileList$FileInfoKey(startKey + '\uffff', dirLevel);
		boolean includeMaxKey = true;

		// Listing a level that was never filled opens an empty table, so the range comes back
		// empty instead of failing.
		if (levelTables[dirLevel] == null)
			levelTables[dirLevel] = openLevelDb("rps-remote-file-list-level" + dirLevel);

		return levelTables[dirLevel].list(minFileKey, maxFileKey, !includeMaxKey);
	}

	/**
	 * Closes all level DBs
	 */
	public void closeAll()
	{
		// All 1000 slots are checked, since tables open at any level on demand.
		for (int dirLevel = 0; dirLevel < levelTables.length; dirLevel++)
		{
			if (levelTables[dirLevel] != null)
				levelTables[dirLevel].close();
		}
	}

	/**
	 * Returns BDB temp table for the directory level
	 */
	private BlockDB2 openLevelDb(String dbBaseName)
	{
		// Level tables are created under the send handler's base directory.
		return new BlockDB2(null, sendHandler.getBaseDir(), dbBaseName, FileList$FileInfoKey.class, FileList$FileInfo.class, true, true, "rw", 128,
				128,
				(short) 64,
				20,
				(byte) 8, 8, 2, 20000, 5000);
	}

	/**
	 * get remote file list DB key for the path
	 */
	public static String getRemoteFileListKey(String path)
	{
		if (listRemoteFilesDebug)
			System.out.println("[FileList.getRemoteFileListKey] Path = '" + path + "'");

		// Example with '/' as separator: "/r/files/a/b-0x1/c" gives subPath "a/b-0x1/c". That has
		// three parts, so it is cut to "/b-0x1/c", and the key becomes "b1c". A path without
		// FILES_DIR falls back to its file name, or "" when there is none.
		int idx = path.lastIndexOf(FILES_DIR);
		if (idx < 0)
		{
			String retVal = LocalFileUtil.getFileName(path);
			return (retVal == null) ? "" : retVal;
		}
		else
		{
			String subPath = path.substring(idx + FILES_DIR.length());
			String sep = LocalFileUtil.getPathSeparatorString(subPath);

			// keep only the part from the first separator when the path has more than two parts
			String[] parts = LocalFileUtil.split(subPath, sep);
			if (parts.length > 2)
				subPath = subPath.substring(subPath.indexOf(sep));

			// Separators, '-' and "0x" are removed in this order.
			return StringUtil.StringReplace(StringUtil.StringReplace(StringUtil.StringReplace(StringUtil.StringReplace(subPath, "\\", ""), "/", ""), "-", ""), "0x", "");
		}
	}
}
