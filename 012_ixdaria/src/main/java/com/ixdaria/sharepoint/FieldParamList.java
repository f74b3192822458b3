/*
 * Keeps an ordered list of named parameters and converts it to and from a byte block framed by an
 * open and a close marker parameter. The writers writeTo, toByteArray and writeField emit the open
 * marker, each non-null parameter in list order, then the close marker. computeLength must equal
 * that total so that toByteArray's buffer fits exactly. The readers parseAt and readFrom replace
 * the list and drop marker parameters through addParam, so the markers are never stored as data.
 * storeParam replaces a value by name, while putString always appends, so a name can appear twice.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

import com.ixdaria.afc.util.ByteUtil;

/*
 * List of parameters, serialized between a "B"/"Y" open marker parameter and
 * an "E"/"Y" close marker parameter.
 */
public class FieldParamList implements ParamBlock
{
  protected final static ParameterList OPEN_MARKER = new ParameterList("B", "Y"),
      CLOSE_MARKER = new ParameterList("E", "Y");
  
  /**
   * The marker bytes are computed once and shared by every instance for writing and for length
   * counts.
   */
  protected final static byte[] OPEN_MARKER_BYTES = OPEN_MARKER.toBytes();
  protected final static byte[] CLOSE_MARKER_BYTES = CLOSE_MARKER.toBytes();
  
  protected LinkedList params = new LinkedList();

  public void putString(String name, String value)
  {
    addParam(new ParameterList(name, value));
  }

  public void addParam(FileRecord pq)
  {
    // Any parameter equal to a marker is silently dropped. This is how parsing skips the open
    // marker, and it keeps a marker from being stored as data.
    if (OPEN_MARKER.equals(pq) || CLOSE_MARKER.equals(pq))
    {
      return;
    }

    params.add(pq);
  }

  public String getString(String name)
  {
    try
    {
      byte[] bytes = getParamBytes(name);

      // A missing name gives null, and a present value is decoded as UTF-8. On
      // UnsupportedEncodingException a fixed text is returned instead of throwing.
      return bytes == null ? null : new String(bytes, "UTF8");
    }
    catch (UnsupportedEncodingException ex)
    {
      return "Encoding Exception";
    }
  }

  public void setLong(String name, long v)
  {
    setString(name, Long.toString(v));
  }

  public void setString(String name, String value)
  {
    if (value == null)
    {
      // A null value is stored as ParameterList.NULL_BYTES rather than skipped, so the name stays
      // in the list.
      storeParam(name, ParameterList.NULL_BYTES, false);
    }
    else
    {
      byte[] bytes;

      try
      {
        bytes = value.getBytes("UTF8");
      }
      catch (UnsupportedEncodingException ex)
      {
        // Falls back to the platform default charset if UTF-8 is reported as unsupported.
        bytes = value.getBytes();
      }

      storeParam(name, bytes, false);
    }
  }

  public void putBytes(String name, byte[] bytes)
  {
    storeParam(name, bytes, true);
  }

  public void storeParam(String name, byte[] bytes, boolean bigString)
  {
    // The first parameter with this name gets the new bytes. If none matches, a new one is
    // appended with the given bigString flag, so bytes must be non-null on that path.
    for (int index = 0; index < this.params.size(); index++)
    {
      ParameterList pq = (ParameterList) this.params.get(index);

      if (pq.getName().equals(name))
      {
        pq.setValue(bytes);

        return;
      }
    }

    addParam(new ParameterList(name, bytes, 0, bytes.length, bigString));
  }

  public int computeLength()
  {
    int count = OPEN_MARKER_BYTES.length;

    for (Object pq : this.params)
    {
      if (pq != null)
      {
        // Counts the same non-null parameters that writeTo and toByteArray write, so the totals
        // agree.
        count += ((ParameterList)pq).size();
      }
    }

    count += CLOSE_MARKER_BYTES.length;

    return count;
  }

  public byte[] getParamBytes(String name)
  {
    for (Object f : this.params)
    {
      ParameterList pq = (ParameterList) f;

      if ((pq != null) && (pq.getName().equals(name)))
      {
        return pq.getValueBytes();
      }
    }

    return null;
  }

  public int writeTo(OutputStream o) throws IOException
  {
    o.write(OPEN_MARKER_BYTES);

    int count = OPEN_MARKER_BYTES.length;

    for (Object f : this.params)
    {
      ParameterList pq = (ParameterList) f;

      if (pq != null)
      {
        count += pq.writeTo(o);
      }
    }

    o.write(CLOSE_MARKER_BYTES);

    count += CLOSE_MARKER_BYTES.length;
    
    return count;
  }

  public int writeField(String name, OutputStream o) throws IOException
  {
    if (name == null)
    {
      throw new IOException("[FieldLengthParamList.write] sName is empty");
    }
    
    // The layout is the type byte, a four-byte name length, the UTF-8 name, a four-byte body
    // length, the marker-framed block, then the type byte again. For name "ab" and a 30-byte block
    // the result is 1 + 4 + 2 + 4 + 30 + 1 = 42. These counts assume ByteUtil.intToBytes yields
    // four bytes.
    int totFieldLen = 0;
    byte type = 80;
    
    // Write field type
    o.write(type);
    totFieldLen += 1;

    // Write name length (counted as 4 bytes)
    byte[] bytesName = name.getBytes("UTF8");
    int nameSize = bytesName.length;
    byte[] nameByteLen = ByteUtil.intToBytes(nameSize);
    
    o.write(nameByteLen);
    totFieldLen += 4;
    
    // Write name value
    o.write(bytesName);
    totFieldLen += nameSize;
    
    // Write field length (counted as 4 bytes)
    int fieldBodyLen = this.computeLength();
    byte[] fieldByteLen = ByteUtil.intToBytes(fieldBodyLen);
    
    o.write(fieldByteLen);
    totFieldLen += 4;
    
    // Write paramblock
    this.writeTo(o);
    // Adds computeLength rather than the return value of writeTo, so the two must match for the
    // total to be right.
    totFieldLen += fieldBodyLen;
    
    // Write end of field type
    o.write(type);
    totFieldLen += 1;
    
    return totFieldLen;
  }
  
  public byte[] toByteArray()
  {
    byte[] buffer = new byte[computeLength()];

    int position = 0;

    System.arraycopy(OPEN_MARKER_BYTES, 0, buffer, position, OPEN_MARKER_BYTES.length);

    position += OPEN_MARKER_BYTES.length;

    for (Object f : this.params)
    {
      ParameterList pq = (ParameterList) f;

      if (pq != null)
      {
        // writeToBuffer returns the number of bytes it wrote, which moves position to the start of
        // the next slot.
        position += pq.writeToBuffer(buffer, position);
      }
    }

    System.arraycopy(CLOSE_MARKER_BYTES, 0, buffer, position, CLOSE_MARKER_BYTES.length);

    return buffer;
  }

  public void parseFrom(byte[] buffer) throws FieldParseException
  {
    parseAt(buffer, 0);
  }

  public void parseAt(byte[] buffer, int position) throws FieldParseException
  {
    // The list is replaced, not appended to, so any earlier parameters are lost.
    this.params = new LinkedList();
    
    while (buffer.length > position)
    {
      FileRecord pq = ParameterList.parse(buffer, position);

      // Each step advances by the parsed parameter's size. Parsing stops at the close marker or at
      // the end of the buffer, whichever comes first, and addParam discards the open marker.
      position += pq.size();

      if (pq.equals(CLOSE_MARKER))
      {
        break;
      }

      addParam(pq);
    }
  }

  public void readFrom(InputStream i) throws IOException
  {
    this.params = new LinkedList();

    ParameterList pq;

    // Reads until ParameterList.read returns null. A close marker does not end the loop; addParam
    // only drops it.
    while ((pq = ParameterList.read(i)) != null)
    {
      addParam(pq);
    }
  }

  public void clear()
  {
    this.params.clear();
  }

  @Override
  public String toString()
  {
    // Decodes the serialized bytes with the platform default charset.
    return new String(toByteArray());
  }
}
