/*
 * Holds a product's name, vendor, host URL and host email. fromElement reads them from child
 * elements, requiring a name and filling defaults for the rest, and buildElement writes them back
 * as four children. resolveEndpoint in NetworkSettings reads the name to choose its lookup type.
 */
package com.ixdaria.autoupdate;

import org.jdom.Element;

public class ProductInfo2 implements XmlConvertible
{
  private String name        = "";
  private String vendor      = "";
  private String hostUrl     = "";
  private String hostEmail   = "";

  public String getName() { return name; }
  
  public void fromElement(Element root)
  {
    try
    {
      // getChildTextTrim returns null only when the child is missing, so an empty name element is
      // accepted as "".
      name = root.getChildTextTrim("name");
      if(name == null)
        throw new TimeoutException2("Product name not set in tag <name>");

      vendor = root.getChildTextTrim("vendor");
      if(vendor == null)
        vendor = "Not Specified";
      
      hostEmail = root.getChildTextTrim("host-email");
      if(hostEmail == null)
        hostEmail = "Not Provided";
      // An email without "@", for example "none", is also replaced by "Not Provided".
      if(hostEmail.indexOf("@") == -1)
        hostEmail = "Not Provided";

      hostUrl = root.getChildTextTrim("host-url");
      if(hostUrl == null)
        hostUrl = "localhost";
    }
    catch (Throwable t)
    {
      // Passes any caught Throwable on unchanged through the generic rethrow.
      throw rethrow(t);
    }
  }

  public Element toElement()
  {
  	return buildElement(true);
  }
  
  public Element buildElement(boolean isDetail)
  {
    Element root = new Element("product");
    
    Element vendorEl = new Element("name");
    vendorEl.setText(name);
    Element vendor = new Element("vendor");
    vendor.setText(this.vendor);
    Element hostUrl = new Element("host-url");
    hostUrl.setText(this.hostUrl);
    Element hostEmail = new Element("host-email");
    hostEmail.setText(this.hostEmail);

    int pos = 0;
    // Children are written in the order name, vendor, host-url, host-email.
    root.addContent(pos++, vendorEl);
    root.addContent(pos++, vendor);
    root.addContent(pos++, hostUrl);
    root.addContent(pos++, hostEmail);
    
    return root;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
