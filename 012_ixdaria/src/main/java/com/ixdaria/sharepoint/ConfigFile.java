/*
 * Keeps string settings in memory and stores them in a file as a series of records. Each record is
 * one length byte followed by the UTF-8 text "label=value", masked byte by byte. load reads the
 * whole file into the map, replacing what was there, and save writes every map entry back over the
 * file. Between the two, callers change the map through setAttribute, removeAttribute and the live
 * entrySet view. file has to be non-null before load or save is called.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.ixdaria.afc.util.FileUtil;

public class ConfigFile
{
  protected File file;
  /**
   * Maps each label to its value; every value is a String, which getAttribute and writeFile rely
   * on when they cast.
   */
  protected HashMap attributes = new HashMap(64);

  public ConfigFile()
  {
  }

  public ConfigFile(File file)
  {
    this.file = file;
  }

  public void load() throws ConfigException2, IOException
  {
    readFile();
  }

  public void save() throws IOException
  {
    writeFile();
  }

  public void setAttribute(String label, String value)
  {
    // A null value deletes the label, so this method never stores a null value.
    if (value == null)
    {
      removeAttribute(label);

      return;
    }

    attributes.put(label, value);
  }

  public String getAttribute(String label)
  {
    return (String)attributes.get(label);
  }

  /**
   * The returned set is the map's live view, so removing from it changes what save writes.
   */
  public Set entrySet()
  {
    return attributes.entrySet();
  }

  public Object removeAttribute(String label)
  {
    return attributes.remove(label);
  }

  private void readFile() throws ConfigException2, IOException
  {
    // This check comes before clear(), so a missing file leaves the loaded attributes untouched; a
    // parse error later leaves the map holding only the records read before it.
    if (!file.exists())
    {
      throw new IOException("File \"" + file.getName() + "\" does not exist.");
    }

    attributes.clear();

    BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), 65536);

    try
    {
      int len;

      // each entry is a length byte followed by that many masked bytes
      while ((len = in.read()) != -1)
      {
        // read() yields a single byte, so each record is 0 to 255 bytes long; end of stream
        // between records ends the loop normally.
        readAttribute(len, in);
      }
    }
    finally
    {
      in.close();
    }
  }

  private void readAttribute(int len, InputStream in) throws ConfigException2, IOException
  {
    byte[] buf = new byte[len];
    // A short read or end of stream inside a record raises ConfigException2; a zero-length record
    // reads zero bytes and then fails the '=' check below.
    int readLen = in.read(buf);

    if ( (readLen == -1) || (readLen != len) )
    {
      throw new ConfigException2("[ConfigFile.readAttrib] Fail to read " + Integer.toString(len) + " bytes from configuration file.");
    }

    String keyVal = new String(unxorBytes(buf), "UTF8");

    // The split is at the first '=', so "a=b=c" gives label "a" and value "b=c"; a label may be
    // empty.
    int indexEquals = keyVal.indexOf("=");

    if (indexEquals == -1)
    {
      throw new ConfigException2("[ConfigFile.readAttrib] Character '=' not found ");
    }

    String label = keyVal.substring(0, indexEquals);

    String value = keyVal.substring(indexEquals + 1);

    // A later record with the same label replaces an earlier one.
    putAttribute(label, value);
  }

  protected void putAttribute(String label, String value) throws ConfigException2
  {
    if (label == null)
    {
      throw new ConfigException2("[ConfigFile.readAttrib] Attribute is null.");
    }

    attributes.put(label, value);
  }

  private void writeFile() throws IOException
  {
    FileUtil.prepareFile(file);

    if (!file.exists())
    {
      FileUtil.createFile(file);
    }

    com.ixdaria.afc.io.BufferedOutput out = new com.ixdaria.afc.io.BufferedOutput(new FileOutputStream(file), 65536);

    try
    {
      // Entries go out in HashMap order; load does not depend on order since it rebuilds a map.
      for (Map.Entry entry : (Set<Map.Entry>)attributes.entrySet())
      {
        writeAttribute((String)entry.getKey(), (String)entry.getValue(), out);
      }
    }
    finally
    {
      out.close();
    }
  }

  private void writeAttribute(String label, String value, OutputStream out) throws IOException
  {
    byte[] buf = xorBytes((label + "=" + value).getBytes("UTF8"));

    // The length byte goes first, matching the loop in readFile.
    out.write(buf.length);

    out.write(buf);
  }

  private byte[] xorBytes(byte[] buf)
  {
    // The mask starts at 233 and drops by 3 per byte, and only its low 8 bits reach the byte: byte
    // 0 uses 233, byte 1 uses 230, byte 2 uses 227. The array is changed in place and returned.
    int mask = 233;

    for (int i = 0; i < buf.length; i++)
    {
      buf[i] = (byte)(mask ^ buf[i]);

      mask -= 3;
    }

    return buf;
  }

  private byte[] unxorBytes(byte[] buf)
  {
    // Applying the same mask sequence again restores each byte, since x ^ m ^ m == x, so reading
    // reuses the writing routine.
    return xorBytes(buf);
  }

  public File getFile()
  {
    return file;
  }
}
