/*
 * Reads a file of length-prefixed, byte-scrambled key=value entries into a map that read clears
 * and refills. setValue, getValue and removeValue then work on that map alone.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ConfigFile
{
   private File    file;

   protected HashMap values = new HashMap(64);

   public ConfigFile()
   {
   }

   public ConfigFile(File file)
   {
      this.file = file;
   }

   public void read() throws ConfigException, IOException
   {
      readFile();
   }

   public void setValue(String key, String value)
   {
      // A null value removes the key rather than storing null.
      if (value == null)
         removeValue(key);
      else
         values.put(key, value);
   }

   public String getValue(String key)
   {
      return (String) values.get(key);
   }

   public Object removeValue(String key)
   {
      return (String)values.remove(key);
   }

   private void readFile() throws ConfigException, IOException
   {
      if (!file.exists()) { throw new IOException("File \"" + file.getName() + "\" does not exist."); }

      values.clear();

      FileInputStream fin = new FileInputStream(file);
      int len;

      try
      {
         // Each entry begins with one byte, 0 to 255, that gives its length and is read here; -1
         // marks a clean end of file.
         while ((len = fin.read()) != -1)
         {
            readEntry(len, fin);
         }
      }
      finally
      {
         // Runs even when readEntry throws.
         fin.close();
      }
   }

   private void readEntry(int len, InputStream in) throws ConfigException, IOException
   {
      byte byte_buff[] = new byte[len];
      int read_len;

      // A short read throws, so an entry cut off at the end of the file fails the whole read and
      // leaves only the entries before it in values.
      if ((read_len = in.read(byte_buff)) == -1 || read_len != len)
      {
         throw new ConfigException("[ConfigFile.readAttrib] Fail to read " + Integer.toString(len) + " bytes from configuration file.");
      }

      String attrib_str = new String(unscrambleBytes(byte_buff), "UTF8");
      int index = attrib_str.indexOf("=");

      // A zero-length entry also ends here, since the empty string contains no '='.
      if (index == -1) { throw new ConfigException("[ConfigFile.readAttrib] Character '=' not found "); }

      // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c".
      addAttribute(attrib_str.substring(0, index), attrib_str.substring(index + 1));
   }

   protected void addAttribute(String attr, String value) throws ConfigException
   {
      if (attr == null) { throw new ConfigException("[ConfigFile.readAttrib] Attribute is null."); }

      values.put(attr, value);
   }

   /**
    * XORs byte i with a key that starts at 233 and drops by 3 per byte (233, 230, 227, ...).
    * Applying it twice restores the input, and it changes buf in place.
    */
   private byte[] xorBytes(byte buf[])
   {
      int xor_seed = 233;

      for (int i = 0; i < buf.length; i++)
      {
         buf[i] ^= xor_seed;
         xor_seed -= 3;
      }

      return buf;
   }

   private byte[] unscrambleBytes(byte buf[])
   {
      return xorBytes(buf);
   }

   public File getFile()
   {
      return this.file;
   }
}
