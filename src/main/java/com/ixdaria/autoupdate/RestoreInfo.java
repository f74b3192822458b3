/*
 * Reads and writes an XML file in a given directory. Its root is restore and its single version
 * child holds a VersionInfo. The file defaults to restore.xml. A successful loadFile switches the
 * tracked file, which load, exists and delete then use. saveFile writes to the name it is given
 * but does not change the tracked file.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class RestoreInfo
{

    private File directory = null;
    
    private File file = null;


    private VersionInfo version = null;

    public RestoreInfo(File directory)
    {
        this.directory = directory;
        // The tracked file starts as restore.xml inside the directory, even before that file
        // exists.
        file = new File(this.directory, "restore.xml");
    }

    public boolean exists()
    {
        return file.exists();
    }

    public VersionInfo getVersion()
    {
        return version;
    }

    public void setVersion(VersionInfo version)
    {
        this.version = version;
    }

    public void load() throws IOException, MessageParseException
    {
        // Passes only the file name, so loadFile resolves it against the directory again and
        // reloads whichever file was tracked last.
        loadFile(file.getName());
    }

    public void save() throws IOException
    {
        // Saves under the tracked file's name. After loadFile with another name, that name is used
        // in place of restore.xml.
        saveFile(file.getName());
    }

    public void delete()
    {
        if (file.exists())
        {
            file.delete();
        }
    }

    // Read from the given file in the directory
    public void loadFile(String filename) throws IOException, MessageParseException
    {
        File f = new File(directory, filename);
        if (!f.exists())
        {
            // Keeps the previous file, so exists() and delete() still work.
            throw new FileNotFoundException(filename + " not found in " + directory.getAbsolutePath());
        }
        // The tracked file changes before parsing, so it changes even if the parse below then
        // fails.
        file = f;
        try
        {
            SAXBuilder builder = new SAXBuilder();
            // Do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            FileInputStream fis = new FileInputStream(file.getAbsoluteFile());
            Document doc;
            try
            {
                doc = builder.build(fis);
            }
            finally
            {
                // Closing in finally releases the stream even when build throws.
                fis.close();
            }

            Element head = doc.getRootElement();

            // The first child named version is read. Any other content under the root is ignored.
            Element ve = head.getChild("version");
            version = new VersionInfo();
            version.fromElement(ve);
        }
        catch (JDOMException e)
        {
            String error = "Xml parse error:\n" + e.getLocalizedMessage();
            throw new MessageParseException(error);
        }
        catch (IOException e)
        {
            // A read failure inside the try is reported as MessageParseException. Only the
            // FileNotFoundException above reaches callers as an IOException.
            throw new MessageParseException(e.getMessage());
        }
        catch (IllegalStateException e)
        {
            // Raised when the parsed document has no root element. The message asks the user to
            // check the restore root tag.
            String error = "Root element has not been set in " + file.getAbsolutePath() + "\n" + "Please check if root-tag is <restore>";
            throw new MessageParseException(error);
        }
    }

    public void saveFile(String filename) throws IOException
    {
        if (filename == null)
        {
            // A null name falls back to restore.xml in the same directory.
            filename = "restore.xml";
        }
        File f = new File(directory, filename);
        // Opening the stream creates or truncates the file before any content is built.
        FileOutputStream fos = new FileOutputStream(f);
        try
        {
            if (f.createNewFile())
            {
                fos.flush();
            }
            int index = 0;
            Element head = new Element("restore");
            // version must already be set, by setVersion or load, before saving. It becomes the
            // single child of a new restore root.
            head.addContent(index++, version.toElement());
            Document newdoc = new Document(head);
            Format format = Format.getPrettyFormat();
            // Declared and written as ISO-8859-1, which matches no encoding set on the parser when
            // reading.
            format.setEncoding("ISO-8859-1");
            XMLOutputter outputter = new XMLOutputter(format);
            outputter.output(newdoc, fos);
        }
        catch (IOException e)
        {
            // The original I/O message is dropped and replaced by one that names the target path.
            throw new IOException("Unable to open " + f.getAbsolutePath() + "\n" + "Please check again the setting file");
        }
        finally
        {
            fos.close();
        }
    }

} // end of RestoreInfo
