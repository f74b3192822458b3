/*
 * Keeps the log file system's persistent header: log and sync sequence numbers, three state flags,
 * and the log and archive directories. The constructor fills the fields by parsing an XML file
 * with LfsHeaderHandler. sync writes them back as one lfs element through a temporary file, which
 * is then renamed over the header. The CacheFileHeader accessors map onto these fields under other
 * names; for example, getVersion reads logFileSeq and isValid reads cleanShutdown, so a caller
 * must go by the field each one touches. setLength, isValid, setDirty and setTimestamp are
 * unsynchronized; the other accessors lock the header.
 */
package com.ixdaria.cbs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import com.ixdaria.afc.util.PlatformFileUtil;

class LfsHeader implements CacheFileHeader
{
	private File headerFile;
	long logSeq;
	short logFileSeq;
	short syncLogFileSeq;
	long syncLogSeq;
	boolean cleanShutdown;
	private File logDir;
	private File dynamicDir;
	private File archiveDir;
	private FileCache owner;
	boolean syncing;
	boolean logging;
	private long pendingSeq = 0;

	public LfsHeader(File headerFile, FileCache owner, File logDir) throws LfsException
	{
		this.headerFile = headerFile;
		this.owner = owner;
		// load runs first. A non-null logDir argument therefore overrides any log-dir read from
		// the file and resets archiveDir to its 'archive' subdirectory, while a null argument
		// keeps the loaded values.
		load();
		if (logDir != null)
		{
			this.logDir = logDir;
			this.archiveDir = new File(logDir, "archive");
		}
	}

	private void load() throws LfsException
	{
		// With a null header file nothing is read and every field keeps its default. A missing
		// file fails in FileReader, and parser and I/O failures become an LfsException carrying
		// only the message. A malformed number in an attribute raises NumberFormatException from
		// the handler, which none of these catch clauses wrap.
		if (headerFile != null)
			try (FileReader reader = new FileReader(headerFile))
			{
				InputSource source = new InputSource(reader);
				LfsHeaderHandler handler = new LfsHeaderHandler(this);
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// the header only holds attributes; external entities are never resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.newSAXParser().parse(source, handler);
			}
			catch (ParserConfigurationException e)
			{
				throw new LfsException(e.getMessage());
			}
			catch (SAXException e)
			{
				throw new LfsException(e.getMessage());
			}
			catch (IOException e)
			{
				throw new LfsException(e.getMessage());
			}
	}

	@Override
	public void sync() throws IOException
	{
		if (headerFile != null)
		{
			// Only the header's parent directory is created here. The temporary sibling
			// '<header>.tmp' is then truncated and written in UTF-8.
			if (!headerFile.exists())
			{
				File parent = headerFile.getParentFile();
				if (parent != null)
					PlatformFileUtil.mkdirs(parent);
			}
			File tempFile = new File(headerFile.getPath() + ".tmp");
			if (!tempFile.exists())
				PlatformFileUtil.createFile(tempFile);
			FileOutputStream tempFileOut = new FileOutputStream(tempFile.getPath(), false);
			Writer writer = new BufferedWriter(new OutputStreamWriter(tempFileOut, "UTF8"));
			try
			{
				writeHeader(writer);
			}
			finally
			{
				writer.close();
			}
			PlatformFileUtil.setLastModified(headerFile, 10);
			// If the rename fails, for instance because the target exists, the old header is
			// deleted and the rename is retried once. A second failure throws IOException and
			// leaves the new content in the .tmp file.
			if (!tempFile.renameTo(headerFile))
			{
				headerFile.delete();
				if (!tempFile.renameTo(headerFile))
					throw new IOException("Unable to rename " + tempFile + " to " + headerFile);
			}
		}
	}

	@Override
	public final File getBackupFile()
	{
		return logDir;
	}

	public final void setLogDir(File dir)
	{
		logDir = dir;
	}

	@Override
	public final File getFile()
	{
		// When no dynamic directory was set, one is derived lazily as a 'sync' sibling of logDir:
		// logDir /data/lfs/log gives /data/lfs/sync. This requires logDir to be set.
		if (dynamicDir == null)
			dynamicDir = new File(logDir.getParentFile(), "sync");
		return dynamicDir;
	}

	public final void setDynamicDir(File dir)
	{
		dynamicDir = dir;
	}

	public final void setArchiveDir(File dir)
	{
		archiveDir = dir;
	}

	@Override
	public final synchronized long getLength()
	{
		// Returns the current logSeq and then advances it. The mask clears the sign bit of the
		// returned value, so with logSeq at 5 the call returns 5 and leaves 6.
		return Long.MAX_VALUE & logSeq++;
	}

	@Override
	public final synchronized short getVersion()
	{
		return logFileSeq;
	}

	@Override
	public final synchronized void setVersion(short newVer)
	{
		logFileSeq = newVer;
	}

	@Override
	public final synchronized void setFlags(short val)
	{
		syncLogFileSeq = val;
	}

	@Override
	public void setLength(long val)
	{
		syncLogSeq = val;
	}

	@Override
	public boolean isValid()
	{
		return cleanShutdown;
	}

	@Override
	public void setDirty(boolean flag)
	{
		cleanShutdown = flag;
	}

	@Override
	public final synchronized boolean isDirty()
	{
		return syncing;
	}

	@Override
	public final synchronized void setReadOnly(boolean flag)
	{
		syncing = flag;
	}

	@Override
	public final synchronized boolean isLocked()
	{
		return logging;
	}

	@Override
	public final synchronized void setCompressed(boolean flag)
	{
		logging = flag;
	}

	@Override
	public void setTimestamp(long timestamp)
	{
		pendingSeq = timestamp;
	}

	private void writeHeader(Writer writer) throws LfsException
	{
		try
		{
			StreamResult streamResult = new StreamResult(writer);
			SAXTransformerFactory tf = ((SAXTransformerFactory) SAXTransformerFactory.newInstance());
			TransformerHandler hd = tf.newTransformerHandler();
			Transformer serializer = hd.getTransformer();
			serializer.setOutputProperty("encoding", "UTF8");
			hd.setResult(streamResult);
			hd.startDocument();
			AttributesImpl atts = new AttributesImpl();
			// logDir and archiveDir must both be non-null here. Booleans are written as 'Y' or
			// 'N', the forms LfsHeaderHandler reads back, and no dynamic-dir attribute is written.
			atts.addAttribute("", "", "log-dir", "CDATA", logDir.getPath());
			atts.addAttribute("", "", "archive-dir", "CDATA", archiveDir.getPath());
			atts.addAttribute("", "", "log-seq", "CDATA", Long.toString(logSeq));
			atts.addAttribute("", "", "log-file-seq", "CDATA", Short.toString(logFileSeq));
			atts.addAttribute("", "", "sync-log-file-seq", "CDATA", Short.toString(syncLogFileSeq));
			atts.addAttribute("", "", "sync-log-seq", "CDATA", Long.toString(syncLogSeq));
			atts.addAttribute("", "", "clean-shutdown", "CDATA", (cleanShutdown ? "Y" : "N"));
			atts.addAttribute("", "", "syncing", "CDATA", (syncing ? "Y" : "N"));
			atts.addAttribute("", "", "logging", "CDATA", (logging ? "Y" : "N"));
			hd.startElement("", "", "lfs", atts);
			hd.endElement("", "", "lfs");
			hd.endDocument();
		}
		catch (TransformerConfigurationException e)
		{
			throw new LfsException(e.getMessage());
		}
		catch (SAXException e)
		{
			throw new LfsException(e.getMessage());
		}
	}
}
