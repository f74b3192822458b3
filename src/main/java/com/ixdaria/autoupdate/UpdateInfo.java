/*
 * Describes one update entry. PathPattern supplies the name, version and compatibility patterns,
 * and this class adds url, crc, size and last-modified strings. fromElement copies these from
 * attributes, and buildElement writes an "Update" element back.
 */
package com.ixdaria.autoupdate;

import org.jdom.Element;

// This class is to handle the Update tag
public class UpdateInfo extends PathPattern implements XmlConvertible
{
	private String url           = "";
	private String crc           = "";								// CRC of this version
  private String size          = "";								// File size of this version
  private String lastModified  = "";				    // Last modified date and time

	public UpdateInfo(String name, String version)
	{
		super(name, version);
	}
	
  public String getUrl() { return url; }
  public String getCrc() { return crc; }
  public String getSize() { return size; }
  public String getLastModified() { return lastModified; }

	public void setUrl(String url)                       { this.url = url; }
	public void setCrc(String crc)                       { this.crc = crc; }
  public void setSize(String size)                     { this.size = size; }
  public void setLastModified(String lastModified)     { this.lastModified = lastModified; }

  public void fromElement(Element root)
  {
  	String version = root.getAttributeValue("version");
  	String compat  = root.getAttributeValue("compatible");
  	String theUrl  = root.getAttributeValue("url");
    String crc     = root.getAttributeValue("crc");
    String size    = root.getAttributeValue("size");
    String lastModified = root.getAttributeValue("last-modified");

    // Each setter runs only when its attribute is present, so a missing attribute keeps the
    // earlier value: the constructor's version, or "" for the string fields.
    if(version != null)
      setVersion(version);
    if(compat != null)
      setPatterns(compat);
    if(theUrl != null)
      setUrl(theUrl);
    if(crc != null)
      setCrc(crc);
    if(size != null)
      setSize(size);
    if(lastModified != null)
      setLastModified(lastModified);
   
  }

  public Element toElement()
  {
    return buildElement(true);
  }
  
  public Element buildElement(boolean isDetail)
  {
    Element root = new Element("Update");
    
    // The version is always written in dotted form, and the patterns string is written unchanged
    // as "compatible".
    root.setAttribute("version", getVersion(true));
    root.setAttribute("compatible", getPatterns());
    root.setAttribute("url", getUrl());

    // Write this extra attribute when the caller require more information
    if(isDetail)
    {
    	// These three are written only in detail mode. toElement always passes true, so only
    	// callers of buildElement(false) get the short form.
    	root.setAttribute("crc", getCrc());
    	root.setAttribute("last-modified", getLastModified());
    	root.setAttribute("size", getSize());
    }

    return root;
  }

}
