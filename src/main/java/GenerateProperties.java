import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.PropertySet;

/**
 * Saves properties currently known to the running ANT process to
 * a properties file.
 */
public class GenerateProperties extends Task
{
	private File destfile = null;
	private String prefix = null;

	private String encoding = null;
	private String title = null;
	private Vector propertySets = new Vector();

	/**
	* The file the properties are written to.
	*/
	public void setDestfile(File destfile)
	{
		this.destfile = destfile;
	}

	/**
	* an optional prefix to include, this will only include properties
	* whose names start with the prefix specified. Without a prefix,
	* properties starting with "aua." are written.
	*/
	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}

	/**
	* The the title of the properties file
	*/
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	* Set the encoding to be used to write the properties.
	* ISO-8859-1 is used when no encoding is set.
	*/
	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	public void addPropertyset(PropertySet set)
	{
		propertySets.addElement(set);
	}

	/**
	* save  properties current known to ANT, this will save both
	* local and global properties combined. There are no facilities
	* for saving only local properties
	*/
	public void execute()
	{
		if (destfile == null)
			throw new BuildException("destfile attribute is required", getLocation());

		if (destfile.exists() && destfile.isDirectory())
			throw new BuildException("The specified destfile is a directory", getLocation());

		if (destfile.exists() && !destfile.canWrite())
			throw new BuildException("Can't write to " + destfile.getAbsolutePath(), getLocation());

		Hashtable allProps = getProject().getProperties();
		OutputStream os = null;

		try
		{
			writeProperties(allProps, destfile);
		}
		finally
		{
			if (os != null)
				try
			{
				os.close();
			}
			catch (IOException ioex)
			{
			}
		}
	}

	/**
	* Function iterates through the hashtable, picks the properties starting
	* with the prefix (or "aua." when no prefix is set)
	* and writes the properties to the specified file
	* the properties are listed in alphabetical order
	*/
	protected void writeProperties(Hashtable allProps, File propsfile)
	{
		String key;
		String value;
		TreeMap sorted = new TreeMap();

		for (Iterator iterator = allProps.keySet().iterator(); iterator.hasNext();)
		{
			key = (String) iterator.next();
			value = allProps.get(key).toString();

			if (prefix != null && !prefix.equals(""))
			{
				if (key.startsWith(prefix))
					sorted.put(key, value);
			}
			else if (key.startsWith("aua."))
			{
				sorted.put(key, value);
			}
		}

		PrintWriter printWriter = null;
		FileOutputStream fileOut = null;

		try
		{
			if (! propsfile.exists()) 
				propsfile.createNewFile();
			OutputStreamWriter outWriter;
			if (encoding == null)
			{
				// we write using the ISO-8859-1 charset by default.
				outWriter = new OutputStreamWriter(new FileOutputStream(propsfile), "ISO-8859-1");
			}
			else
			{
				// write using the configured encoding
				fileOut = new FileOutputStream(propsfile);
				outWriter = new OutputStreamWriter(fileOut, encoding);
			}

			printWriter = new PrintWriter(outWriter);

			// write out the head section
			if (title != null)
				printWriter.println("# " + title);
			else
				printWriter.println("# AutoUpdateAgent generated local machine properties");
			printWriter.println("# " + Calendar.getInstance().getTime());

			//now write the properties in alphabetical order
			Object[] keys = sorted.keySet().toArray();

			for (int i = 0; i < keys.length; i++)
			{
				key = (String) keys[i];

				String value1 = (String) sorted.get(key);
				
				String escapedKey = escapeValue(key);
				
				String escapedValue = escapeValue(value1);
				
				printWriter.println(escapedKey + "=" + escapedValue);
			}
			printWriter.flush();
		}
		catch (IOException ioe)
		{
			throw new BuildException(ioe, getLocation());
		}
		finally
		{
			if (printWriter != null)
				printWriter.close();
			else if (fileOut != null)
			{
				try
				{
					fileOut.close();
				}
				catch (IOException ioex)
				{
				}
			}
		}
	}

	// escapes a key or value for the properties file format
	private String escapeValue(String aString)
	{
		String str = "";
		
		char[] in = aString.toCharArray();

		Character c;

		Character backSlash = new Character('\\');
		Character t = new Character('\t');
		Character f = new Character('\f');
		Character lineFeed = new Character('\n');
		Character carriageReturn = new Character('\r');
		Character hashTag = new Character('#');
		Character exclamationMark = new Character('!');
		Character equal = new Character('=');
		Character colon = new Character(':');

		for (int i = 0; i < in.length; i++)
		{
			c = new Character(in[i]);
			// escape any ascii character that is not [ \x20 \x21-\x7e ]
			if (c.compareTo(new Character(' ')) < 0 || c.compareTo(new Character('~')) > 0)
			{
				int val = in[i];

				str += "\\u" + String.format("%04x", val);
			}
			else if (c.equals(backSlash) || c.equals(t) || c.equals(f) ||
				c.equals(lineFeed) || c.equals(carriageReturn) || c.equals(hashTag) ||
				c.equals(exclamationMark) || c.equals(equal) || c.equals(colon))
			{
				str += "\\" + c.toString();
			}
			else
			{
				str += c.toString();
			}
		}
		return str;
	}
}
