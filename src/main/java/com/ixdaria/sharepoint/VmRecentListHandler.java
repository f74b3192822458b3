/*
 * Collects recently used VMware VMs from an XML bookmark list into the caller's map, keyed by .vmx
 * path with the bookmark title as value. startElement sets flags for bookmark, title, info and
 * metadata elements and records the href. characters gathers the title text, and endElement clears
 * the flags and, at a bookmark's end, the title. An entry is written only when a mime-type element
 * of type application/x-vmware-vm appears inside bookmark, info and metadata; it stores the title
 * text gathered so far, or null if none was read yet.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  Parser for recently used virtual machines.
 */
public class VmRecentListHandler extends DefaultHandler
{
  /**
   * The map is supplied by the caller and filled in place. put overwrites an earlier bookmark with
   * the same path, so the last one wins.
   */
  private Map recentMap;
  
  private boolean inBookmark  = false;
  private boolean inTitle     = false;
  private boolean inInfo      = false;
  private boolean inMetadata  = false;
  
  private String  vmxPath  = null;
  private String  titleText = null;
  
  public VmRecentListHandler(Map map)
  {
    this.recentMap = map;
  }
  
  /**
   *  Handles opening element
   */
  public void startElement(String namespaceURI,String localName,String rawName,Attributes attributes)
  {
    // use the raw name when no local name is given
    String name = localName;
    if("".equals(name)) name = rawName;
    
    if("bookmark".equals(name))
    {
      inBookmark = true;
      
      // read href tag
      for(int i=0; attributes!=null && i<attributes.getLength(); i++)
      {
        if("href".equals(attributes.getQName(i)))
        {
          String path = attributes.getValue(i);
          String lowercase = path.toLowerCase();
          
          if(lowercase.endsWith(".vmx"))
          {
            // chop file://
            final String filePrefix = "file://";
            if(path.startsWith(filePrefix))
              path = path.substring(filePrefix.length());            
            
            this.vmxPath = path; 
          }
        }         
      }
    }
    else if("title".equals(name))
    {
      inTitle = true;
    }
    else if("info".equals(name))
    {
      inInfo = true;
    }
    else if("metadata".equals(name))
    {
      inMetadata = true;
    }
    else if("mime:mime-type".equals(name))
    {
      for(int i=0; attributes!=null && i<attributes.getLength(); i++)
      {
        String qName = attributes.getQName(i);
        if("type".equals(qName))
        {
          String value = attributes.getValue(i);
          
          if(value.toLowerCase().equals("application/x-vmware-vm")
             && inBookmark && inInfo && inMetadata)
          {
            this.recentMap.put(vmxPath,titleText);            
          }
        }         
      }
    }
  }
  
  /**
   *  Handles text in elements
   */
  public void characters(char[] chars,int start,int length)
  {
    if(inBookmark && inTitle)
    {
      // SAX may deliver one title in several chunks, so they are appended.
      if(this.titleText==null)
        this.titleText = new String(chars,start,length);
      else
        this.titleText += new String(chars,start,length);
    }
  }

  /**
   *  Handles closing element
   */
  public void endElement(String namespaceURI,String localName,String rawName)
  {
    // Closing tags are matched by raw name only, while startElement prefers the local name.
    if("bookmark".equals(rawName))
    {
      inBookmark = false;
      this.titleText = null;
    }
    else if("title".equals(rawName))
    {
      inTitle = false;
    }
    else if("info".equals(rawName))
    {
      inInfo  = false;
    }
    else if("metadata".equals(rawName))
    {
      inMetadata = false;
    }
  }
}
