package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Read/write "version.xml"
 */
public class VersionFile
{

    /**
     * Stays null until setCurrentVersion or a load. saveFile writes the default in that case.
     */
    private VersionNumber currentVersion = null;

    private ArrayList records = new ArrayList();

    public VersionFile()
    {
    }

    public void setCurrentVersion(String v)
    {
        currentVersion = new VersionNumber(v);
    }

    public void addRecord(TimeRangeRecord rec)
    {
        records.add(rec);
    }

    public VersionNumber getCurrentVersion()
    {
        return currentVersion;
    }

    public void load() throws IOException, MessageParseException
    {
        // A relative name, so it is resolved against the process working directory.
        loadFile("version.xml");
    }

    public void save() throws IOException
    {
        saveFile("version.xml");
    }

    public void loadFile(String vFilePath) throws IOException, MessageParseException
    {
        // Read in the version file
        File f = new File(vFilePath);
        if (!f.exists())
        {
            throw new FileNotFoundException("Read in Version File Error: " + vFilePath + " not exist!");
        }
        try
        {
            SAXBuilder builder = new SAXBuilder();
            // Do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = builder.build(f);

            Element root = doc.getRootElement();
            String current = root.getAttributeValue("current");
            if (current == null || current.equals(""))
            {
                // A missing or empty current attribute falls back to the same default that
                // saveFile and create use.
                currentVersion = new VersionNumber("2.5.0.0");
            }
            else
            {
                currentVersion = new VersionNumber(current);
            }

            Iterator iterator = root.getChildren("record").iterator();
            // Loaded records replace the list, so records added earlier with addRecord are
            // discarded.
            records = new ArrayList();
            while (iterator.hasNext())
            {
                Element e = (Element) iterator.next();
                TimeRangeRecord tr = new TimeRangeRecord();
                tr.fromElement(e);
                records.add(tr);
            }
        }
        catch (JDOMException e)
        {
            throw new MessageParseException("Xml parse error:\n" + e.getLocalizedMessage());
        }
        catch (IOException e)
        {
            // Any I/O failure while reading is reported as MessageParseException that names the
            // path.
            throw new MessageParseException("Unable to open " + f.getAbsolutePath() + "\n" + "Please check again the setting file");
        }
        catch (IllegalStateException e)
        {
            // Raised when the parsed document has no root element; the message points at the
            // version root tag.
            throw new MessageParseException("Root element has not been set in " + f.getAbsolutePath() + "\n" + "Please check if root-tag is <version>");
        }
    }

    public void saveFile(String vFilePath) throws IOException
    {
        if (vFilePath == null)
        {
            // A null path falls back to version.xml in the working directory.
            vFilePath = "version.xml";
        }
        File f = new File(vFilePath);
        // Opening the stream creates the file or truncates an existing one before anything is
        // written.
        FileOutputStream fos = new FileOutputStream(f);
        try
        {
            if (f.createNewFile())
            {
                fos.flush();
            }
            Element head = new Element("version");
            String current = null;
            if (currentVersion == null)
            {
                current = "2.5.0.0";
            }
            else
            {
                current = currentVersion.toDottedString();
            }
            head.setAttribute("current", current);
            // Records are written in the order they were added or loaded.
            for (int i = 0; i < records.size(); i++)
            {
                head.addContent(((TimeRangeRecord) records.get(i)).toElement());
            }
            Document newdoc = new Document(head);
            Format format = Format.getPrettyFormat();
            format.setEncoding("ISO-8859-1");
            XMLOutputter outputter = new XMLOutputter(format);
            outputter.output(newdoc, fos);
        }
        catch (IOException e)
        {
            // The original I/O message is replaced by one that names the path.
            throw new IOException("Unable to open " + f.getAbsolutePath() + "\n" + "Please check again the setting file");
        }
        finally
        {
            fos.close();
        }
    }

    public static void createDefault() throws IOException
    {
        // Writes version.xml in the working directory with the default version and no records,
        // replacing any existing file.
        create(null, null);
    }

    /**
     * A null current version uses the default. A null path writes version.xml through save, and
     * any other path goes through saveFile. Either way an existing file is overwritten.
     */
    public static void create(String current, String path) throws IOException
    {
        VersionFile veFile = new VersionFile();
        if (current == null)
        {
            veFile.setCurrentVersion("2.5.0.0");
        }
        else
        {
            veFile.setCurrentVersion(current);
        }
        if (path == null)
        {
            veFile.save();
        }
        else
        {
            veFile.saveFile(path);
        }
    }
} // end of VersionFile
