/*
 * Parses an XML index into two lists, AutoUpdate children as AutoUpdateEntry objects and Update
 * children as ReleaseEntry objects, and tracks whether the index file on disk has changed since
 * the previous load. loadFile checks that the file exists, hands the stream to parseStream and
 * then compares the file's modification time with the stored one to set the changed flag. Parse,
 * I/O and missing-root failures are rewrapped as ProtocolException. Every throwable, including the
 * checked FileNotFoundException, then leaves through sneakyThrow without being declared.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class LiveUpdateIndex
{
	/**
	 * Zero means no successful load has happened yet, so the first successful loadFile always
	 * reports changed.
	 */
	private long lastModified = 0;
	private boolean changed = false;
	/**
	 * Raw lists holding AutoUpdateEntry objects; parseStream replaces them with new lists rather
	 * than clearing them, so a list returned earlier by getAutoUpdates keeps its old contents.
	 */
	private ArrayList autoUpdates;
	private ArrayList updates;


	public LiveUpdateIndex()
	{
		autoUpdates = new ArrayList();
		updates = new ArrayList();
	}
	public ArrayList getAutoUpdates()
	{
		return autoUpdates;
	}

	public boolean isChanged()
	{
		return changed;
	}
	/**
	 * Read in the index file from the specified file name
	 * @param sSettingFile name of the index file
	 */
	public void loadFile(String sSettingFile)
	{
		try
		{
			File file = new File(sSettingFile);
			if (!file.exists())
				throw new FileNotFoundException("Read in Index File Error: " + sSettingFile + " not exist!");

			FileInputStream fs = new FileInputStream(file);
			try
	        {
				parseStream(fs);
	        	// The flag is only updated after parsing succeeds, so a failed load leaves both
	        	// changed and lastModified as they were. Example: stored 1000 and file 2000 gives
	        	// true; stored 2000 and file 2000 gives false.
	        	if(lastModified == 0)
	        		changed = true;
	        	else if(file.lastModified() > lastModified)
	        		changed = true;
	        	else
	        		changed = false;

	        	// The new time is stored only after the comparison, so the next call compares
	        	// against this load.
	        	lastModified = file.lastModified();

	        }
	        catch (JDOMException e)
	        {
	          String errMsg = "Xml parse error:\n" + e.getLocalizedMessage();
	          throw new ProtocolException(errMsg);
	        }
	        catch (IOException e)
	        {
	        	throw new ProtocolException("Unable to open " + file.getAbsolutePath() + "\nPlease check again the setting file");
	        }
	        catch (IllegalStateException e)
	        {
	          String errMsg = "Root element has not been set. Please check if root-tag is <LiveUpdate>";
	          throw new ProtocolException(errMsg);
	        }
	        finally
	        {
	        	try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
		catch (Throwable t)
		{
			// The generic trick rethrows the original throwable unchanged, so callers see
			// ProtocolException or FileNotFoundException itself, not a wrapper.
			throw sneakyThrow(t);
		}
	}

	/**
	 * parseStream does not touch changed or lastModified; only loadFile maintains them. The caller
	 * owns the stream and must close it.
	 */
	public void parseStream(InputStream ins) throws JDOMException, IOException
	{
		SAXBuilder builder = new SAXBuilder();
        Document doc = builder.build(ins);
        Element root = doc.getRootElement();

        Iterator itr = root.getChildren("AutoUpdate").iterator();
        // The first list is replaced before the second is read, so a failure while loading Update
        // entries leaves new auto-update entries next to the previous release entries.
        autoUpdates = new ArrayList();
        while(itr.hasNext())
        {
        	Element ele = (Element)itr.next();
        	AutoUpdateEntry au = new AutoUpdateEntry();
        	au.load(ele);
        	autoUpdates.add(au);
        }

        itr = root.getChildren("Update").iterator();
        updates = new ArrayList();
        while(itr.hasNext())
        {
        	Element ele = (Element)itr.next();
        	ReleaseEntry re = new ReleaseEntry("","");
        	re.load(ele);
        	updates.add(re);
        }
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure the cast to T is unchecked, so the throwable propagates as-is. The
		// declared return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
