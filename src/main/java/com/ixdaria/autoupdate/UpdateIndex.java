/*
 * Parses an index XML file into a list of AutoUpdateInfo and a list of UpdateInfo, one per
 * AutoUpdate or Update child of the root. It also keeps the file's modification time from the last
 * successful load. Each loadIndex call sets changed to show whether the file is new or newer than
 * at that load.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Read and parse the update index file
 */
public class UpdateIndex
{

    private ArrayList autoUpdates = new ArrayList();

    private ArrayList updates = new ArrayList();

    /**
     * 0 means no successful load yet, so the first load always counts as changed.
     */
    private long lastModified = 0L;

    private boolean changed = false;

    public ArrayList getAutoUpdates()
    {
        return autoUpdates;
    }

    public boolean isChanged()
    {
        return changed;
    }

    public void loadIndex(String filePath) throws IOException, MessageParseException
    {
        // Read in the index file
        File f = new File(filePath);
        if (!f.exists())
        {
            // Thrown before the try, so a missing file reaches callers as FileNotFoundException
            // and not as MessageParseException.
            throw new FileNotFoundException("Read in Index File Error: " + filePath + " not exist!");
        }
        try
        {
            SAXBuilder builder = new SAXBuilder();
            // Do not resolve external entities
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = builder.build(f);

            Element installation = doc.getRootElement();

            Iterator iterator = installation.getChildren("AutoUpdate").iterator();
            // A new list is built on each load, so a list obtained earlier from getAutoUpdates
            // keeps its old contents.
            autoUpdates = new ArrayList();
            while (iterator.hasNext())
            {
                Element e = (Element) iterator.next();
                AutoUpdateInfo update = new AutoUpdateInfo();
                update.fromElement(e);
                autoUpdates.add(update);
            }

            iterator = installation.getChildren("Update").iterator();
            updates = new ArrayList();
            while (iterator.hasNext())
            {
                Element e = (Element) iterator.next();
                UpdateInfo update = new UpdateInfo("", "");
                update.fromElement(e);
                updates.add(update);
            }

            // For example, a stored time of 1000 with the file still at 1000 gives false; a file
            // at 2000 gives true.
            if (lastModified == 0L)
            {
                changed = true;
            }
            else
            {
                if (f.lastModified() > lastModified)
                {
                    changed = true;
                }
                else
                {
                    changed = false;
                }
            }
            // Stored only after both lists are built. A parse failure leaves the time and changed
            // as they were, although autoUpdates may already be replaced if the failure occurs in
            // the Update loop.
            lastModified = f.lastModified();

        }
        catch (JDOMException e)
        {
            throw new MessageParseException("Xml parse error:\n" + e.getLocalizedMessage());
        }
        catch (IOException e)
        {
            // The underlying I/O message is dropped; only the path is reported.
            throw new MessageParseException("Unable to open " + f.getAbsolutePath() + "\n" + "Please check again the setting file");
        }
        catch (IllegalStateException e)
        {
            // The message asks the user to check that the root tag is LiveUpdate.
            throw new MessageParseException("Root element has not been set in " + f.getAbsolutePath() + "\n" + "Please check if root-tag is <" + "LiveUpdate" + ">");
        }
    }

}
