/*
 * Parses entry elements with a LineItemParser given this handler. It then stamps every collected
 * VersionedEntry with a per-key sequence number, the revision when it is not negative, and the
 * change tag, each held in a SerializableRawStringEntity built in the loader's context.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class VersionedItemHandler
  extends ContextLoader
{
  List items = new LinkedList();
  private String changeTag;
  private int revision;
  
  public VersionedItemHandler(String changeTag, int revision, SerializationMode mode)
  {
    super(mode);
    this.changeTag = changeTag;
    this.revision = revision;
  }
  
  @Override
  protected void parse(InputStream stream)
    throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
  {
    new LineItemParser(this).extract(stream, new String[] { "entry" });
    
    // numbers the entries sharing the same key in order of appearance
    HashMap counts = new HashMap();
    // Every item must be a VersionedEntry or the cast throws. Keys A, B, A get sequences 1, 1 and
    // 2, because counts holds the last number given to each key.
    for (VersionedEntry entry : (List<VersionedEntry>)items)
    {
      Integer count = (Integer)counts.get(entry.getKey());
      if (count == null) {
        count = Integer.valueOf(0);
      }
      Integer previous = count;
      Integer next = Integer.valueOf(count.intValue() + 1);
      counts.put(entry.getKey(), next);
      
      SerializableRawStringEntity sequence = new SerializableRawStringEntity();
      sequence.setText(context, String.valueOf(next));
      entry.setSequence(sequence);
      // A negative revision leaves the entry's revision untouched.
      if (revision >= 0)
      {
        SerializableRawStringEntity revisionText = new SerializableRawStringEntity();
        revisionText.setText(context, String.valueOf(revision));
        entry.setRevision(revisionText);
      }
      SerializableRawStringEntity tag = new SerializableRawStringEntity();
      tag.setText(context, changeTag);
      entry.setChangeTag(tag);
    }
  }
  
  public List getItems()
  {
    return items;
  }
}
