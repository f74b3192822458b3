/*
 * Holds the file system state in memory and persists it as one lfs element whose attributes mirror
 * the fields. LfsXmlHandler reads that element back into this object. The constructor loads the
 * state file first; a non-null logDir argument then overrides the loaded log directory and points
 * the archive directory at its archive subfolder. save writes a temporary file, rotates the
 * existing state file and renames the temporary file into place. Several accessors synchronize on
 * this instance, so each call reads or changes its counter or flag as one step.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import lombok.SneakyThrows;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * <p>
 * Provides an implementation of the FileSystem's internal state that is saved as an XML file.
 * </p>
 */
class XmlLogState implements LogState
{
    /**
     * May be null, in which case load and save do nothing and the state exists only in memory.
     */
    private File stateFile;

    /**
     * The next value handed out by nextSeq, persisted as the log-seq attribute.
     */
    long logSeq;
    short logFileSeq;
    short syncLogFileSeq;
    long syncLogSeq;

    boolean cleanShutdown;

    private File logDir;
    private File syncDir;
    private File archiveDir;
    private LogFileSystem fileSystem;

    boolean syncing;

    boolean logging;
    
    /**
     * This is neither written to nor read from the XML, so it is zero after every construction.
     */
    private long archiveSeq = 0;

    public XmlLogState(File stateFile, LogFileSystem fileSystem, File logDir)
    {
        this.stateFile = stateFile;
        this.fileSystem = fileSystem;
        // Loading happens first, so the logDir argument below takes precedence over the log-dir
        // attribute in the file.
        load();
        if (logDir != null)
        {
            this.logDir = logDir;
            // This replaces any archive-dir value read from the file.
            this.archiveDir = new File(logDir, "archive");
        }
    }

    @SneakyThrows
    private void load()
    {
        if (stateFile != null)
        {
            try (FileReader fr = new FileReader(stateFile))
            {
                InputSource is = new InputSource(fr);
                LfsXmlHandler handler = new LfsXmlHandler(this);

                SAXParserFactory factory = SAXParserFactory.newInstance();
                // do not resolve external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser parser = factory.newSAXParser();
                // During parsing, LfsXmlHandler.startElement assigns the fields of this instance
                // directly.
                parser.parse(is, handler);
            }
            catch (ParserConfigurationException pce)
            {
                // Each checked failure is rethrown as FileSystemException with the original
                // message; @SneakyThrows lets it propagate even though load declares no
                // exceptions.
                throw new FileSystemException(pce.getMessage());
            }
            catch (SAXException se)
            {
                throw new FileSystemException(se.getMessage());
            }
            catch (IOException ioe)
            {
                throw new FileSystemException(ioe.getMessage());
            }
        }
    }

    @SneakyThrows
    public void save()
    {
        if (stateFile != null)
        {
            if (!FileUtil.exists(stateFile))
            {
                File parent = stateFile.getParentFile();
                if (parent != null)
                {
                    // Only the parent directory is created here; the state file itself appears
                    // when the temporary file is renamed.
                    FileUtil.mkdirs(parent);
                }
            }

            // Writing to a separate .tmp file first leaves the previous state file untouched if
            // writeState throws, because the rotate and rename below are then skipped.
            File tmpFile = new File(stateFile.getPath() + ".tmp");
            if (!FileUtil.exists(tmpFile))
            {
                FileUtil.createFile(tmpFile);
            }
            // Passing false truncates anything left in the .tmp file from an earlier save.
            FileOutputStream fos = new FileOutputStream(tmpFile.getPath(), false);
            // UTF8 is Java's alias for UTF-8, and the serializer in writeState declares the same
            // encoding.
            Writer writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF8"));
            try
            {
                writeState(writer);
            }
            finally
            {
                writer.close();
            }

            // This runs only after the temporary file has been fully written and closed, and
            // before the rename, so a failed write never rotates the current state file.
            FileUtil.rotateLog(stateFile, 10);
            FileUtil.renameTo(tmpFile, stateFile);
        }
    }

    public final File getLogDir()
    {
        return logDir;
    }

    public final void setLogDir(File logDir)
    {
        this.logDir = logDir;
    }

    public final File getSyncDir()
    {
        if (syncDir == null)
        {
            // Defaults to a sync folder beside the log directory; for example, /data/lfs/logs
            // gives /data/lfs/sync. logDir must be set before this is first called.
            syncDir = new File(logDir.getParentFile(), "sync");
        }
        return syncDir;
    }

    public final void setSyncDir(File d)
    {
        this.syncDir = d;
    }

    public final void setArchiveDir(File d)
    {
        this.archiveDir = d;
    }

    public final synchronized long nextSeq()
    {
        // Returns the current value and then increments. Masking clears the sign bit, so once the
        // counter wraps from Long.MAX_VALUE to Long.MIN_VALUE, the returned values restart at 0.
        return logSeq++ & Long.MAX_VALUE; // zero-out the sign bit
    }

    public final synchronized short getLogFileSeq()
    {
        return logFileSeq;
    }

    public final synchronized void setLogFileSeq(short seq)
    {
        logFileSeq = seq;
    }

    public final synchronized void setSyncLogFileSeq(short seq)
    {
        syncLogFileSeq = seq;
    }

    public void setSyncLogSeq(long l)
    {
        syncLogSeq = l;
    }

    public boolean isCleanShutdown()
    {
        return cleanShutdown;
    }

    public void setCleanShutdown(boolean b)
    {
        this.cleanShutdown = b;
    }

    public final synchronized boolean isSyncing()
    {
        return syncing;
    }

    public final synchronized void setSyncing(boolean syncing)
    {
        this.syncing = syncing;
    }

    public final synchronized boolean isLogging()
    {
        return logging;
    }

    public final synchronized void setLogging(boolean logging)
    {
        this.logging = logging;
    }

    public void setArchiveSeq(long archiveSeq)
    {
        this.archiveSeq = archiveSeq;
    }

    public long getArchiveSeq()
    {
        return archiveSeq;
    }

    private void writeState(Writer writer) throws FileSystemException
    {
        StreamResult streamResult;
        try
        {
            streamResult = new StreamResult(writer);
            SAXTransformerFactory tf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            TransformerHandler hd = tf.newTransformerHandler();
            Transformer serializer = hd.getTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING, "UTF8");
            hd.setResult(streamResult);
            hd.startDocument();
            AttributesImpl atts = new AttributesImpl();
            // Each value below becomes a string attribute of a single empty lfs element. The sync
            // directory and archiveSeq are not written.
            atts.addAttribute("", "", "log-dir", "CDATA", logDir.getPath());
            atts.addAttribute("", "", "archive-dir", "CDATA", archiveDir.getPath());
            atts.addAttribute("", "", "log-seq", "CDATA", Long.toString(logSeq));
            atts.addAttribute("", "", "log-file-seq", "CDATA", Short.toString(logFileSeq));
            atts.addAttribute("", "", "sync-log-file-seq", "CDATA", Short.toString(syncLogFileSeq));
            atts.addAttribute("", "", "sync-log-seq", "CDATA", Long.toString(syncLogSeq));
            // Flags are written as Y or N, matching the exact Y check in LfsXmlHandler.
            atts.addAttribute("", "", "clean-shutdown", "CDATA", cleanShutdown ? "Y" : "N");
            atts.addAttribute("", "", "syncing", "CDATA", syncing ? "Y" : "N");
            atts.addAttribute("", "", "logging", "CDATA", logging ? "Y" : "N");
            hd.startElement("", "", "lfs", atts);
            hd.endElement("", "", "lfs");
            hd.endDocument();
        }
        catch (TransformerConfigurationException tce)
        {
            // Serializer setup and SAX errors surface as FileSystemException, and the finally
            // block in save still closes the writer.
            throw new FileSystemException(tce.getMessage());
        }
        catch (SAXException se)
        {
            throw new FileSystemException(se.getMessage());
        }
    }
}
