/*
 * Reads and writes version.xml, which holds a root "version" element with a "current" attribute
 * and a list of "record" children. The file sits in the given directory, or in the working
 * directory when none is given. loadFile parses it into the current VersionNumber and a fresh list
 * of ActivityRecord objects, and saveFile writes that state back as pretty-printed ISO-8859-1 XML.
 * Both methods rethrow checked exceptions through sneakyThrow, so they escape even though the
 * methods declare none.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.autoupdate.VersionNumber;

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

/*
 * Reads and writes the version.xml file, which holds the current version and
 * the list of records.
 */
public class VersionFile
{
	/**
	 * Used when the file has no "current" value on load, and when currentVersion is still null on
	 * save.
	 */
	private final String defaultVersion;
	private VersionNumber currentVersion;
	/**
	 * ActivityRecord entries, kept in order and written back as "record" children in that order.
	 */
	private ArrayList records;


  private File versionFile;
  /**
   * Public constructor for this class
   * @param defVersion the version used when none is recorded, may be null
   * @param versdir the directory of version.xml, may be null
   */
  public VersionFile(String defVersion, String versdir)
  {
	// A null argument gives the fixed fallback version below.
	if (defVersion != null) {
	    defaultVersion = defVersion;
	} else {
		defaultVersion = "10.1.2.7";
	}

	records = new ArrayList();

	if (versdir == null) {
		versionFile = new File("version.xml");
	} else {
		versionFile = new File(versdir, "version.xml");
	}

  }

  public void setCurrentVersion(String version) {
	  currentVersion = new VersionNumber(version);

  }

  public void addRecord(ActivityRecord record) {
	  records.add(record);
  }

  public VersionNumber getCurrentVersion() {
	  return currentVersion;
  }

  /**
   * Parse failures reach the caller as ProtocolException and a missing file as
   * FileNotFoundException, both thrown through sneakyThrow.
   */
  public void load() throws FileNotFoundException, ProtocolException {
	  loadFile(versionFile.getAbsolutePath());
  }

  public void save() throws IOException {
	  saveFile(versionFile.getAbsolutePath());
  }

  /**
   * Read in the version file from the specified file name
   */
  public void loadFile(String aVersionFile)
  {
	  try {
		  File xmlFile = new File(aVersionFile);

		  // Thrown inside the outer try, so it leaves through sneakyThrow unchanged.
		  if (!xmlFile.exists())
			  throw new FileNotFoundException("Read in Version File Error: " + aVersionFile + " not exist!");

		  try {
			  	SAXBuilder builder = new SAXBuilder();
			  	Document doc = builder.build(xmlFile);
			  	Element root = doc.getRootElement();
			  	String ver = root.getAttributeValue("current");
			  	// An absent or empty "current" attribute falls back to defaultVersion.
			  	if (ver == null || "".equals(ver)) {
			  		currentVersion = new VersionNumber(defaultVersion);
			  	} else {
			  		currentVersion = new VersionNumber(ver);
			  	}
			  	Iterator iter = root.getChildren("record").iterator();
			  	// Loading replaces any records added earlier instead of appending to them.
			  	records = new ArrayList();
			  	while(iter.hasNext()) {
			  		Element element = (Element)iter.next();
			  		ActivityRecord r = new ActivityRecord();
			  		r.load(element);
			  		records.add(r);
			  	}

		  	} catch (JDOMException e) {
		  		String errMsg = "Xml parse error:\n" + e.getLocalizedMessage();
		  		throw new ProtocolException(errMsg);
		  	} catch (IOException e) {
		  		throw new ProtocolException("Unable to open " + xmlFile.getAbsolutePath() + "\nPlease check again the setting file");
		  	} catch (IllegalStateException e) {
		  		String errMsg = "Root element has not been set in " + xmlFile.getAbsolutePath() + "\nPlease check if root-tag is <version>";
		  		throw new ProtocolException(errMsg);
		  	}
	  } catch (Throwable t) {
		  throw sneakyThrow(t);
	  }
  }


  public void saveFile(String versdir)
  {
	  try {
		  // The parameter is a full file path despite its name; null means "version.xml" in the
		  // working directory.
		  if (versdir == null) {
			  versdir = "version.xml";
		  }
		  File xmlFile = new File(versdir);
		  // Opening the stream here already creates or truncates the file, before createNewFile
		  // runs.
		  FileOutputStream fos = new FileOutputStream(xmlFile);
		  try {
			  	boolean x = FileUtil.createNewFile(xmlFile);
			  	if (x) {
			  		fos.flush();
			  	}

			  	Element root = new Element("version");
			    String sCB = null;
			    // With no version set or loaded, the constructor's default string is written
			    // as-is.
			    if(currentVersion == null) {
			        sCB = defaultVersion;
			    } else {
			    	sCB = currentVersion.getDotted();
			    }

				root.setAttribute("current", sCB);
			    for(int i = 0; i < records.size(); i++) {
			    	root.addContent(((ActivityRecord)records.get(i)).toElement());
			    }

				Document oDoc = new Document(root);

				Format format = Format.getPrettyFormat();
				format.setEncoding("ISO-8859-1");
				XMLOutputter outputter = new XMLOutputter(format);
				outputter.output(oDoc, fos);
			} catch (IOException e) {
				// Replaces the original IOException, and its message, with a fixed one naming the
				// file.
				throw new IOException("Unable to open " + xmlFile.getAbsolutePath() + "\nPlease check again the setting file");
			} finally {
			    fos.close();
			}
	  } catch (Throwable t) {
		  throw sneakyThrow(t);
	  }
  }

  public static void writeVersion(String sVer, String sFilePath) throws IOException {
	  	// The same string is the default version and the current version; sFilePath is treated as
	  	// the directory that holds version.xml.
	  	VersionFile vf = new VersionFile(sVer, sFilePath);
	  	vf.setCurrentVersion(sVer);
		vf.save();
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	  // Generics make the compiler treat T as unchecked, so any Throwable leaves without a throws
	  // clause; the RuntimeException return type lets callers write "throw sneakyThrow(t)".
	  throw (T) thrown;
  }
}
