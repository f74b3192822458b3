/*
 * Holds a current and a target VersionNumber, read from the current and target attributes of a
 * version element and written back in dotted form.
 */
package com.ixdaria.autoupdate;

import org.jdom.Element;

public class VersionInfo implements XmlConvertible
{
  private VersionNumber current;
  private VersionNumber target;
  
  public void setCurrent(String currentStr) { current = new VersionNumber(currentStr); }
  public void setTarget(String targetStr)   { target = new VersionNumber(targetStr); }
  
  public VersionNumber getCurrent() { return current; }
  public VersionNumber getTarget()  { return target; }

  public void fromElement(Element root)
  {
    try
    {
      // Both attributes are required. current is replaced before target is checked, so a missing
      // target leaves the new current paired with the old target.
      String version = root.getAttributeValue("current");
    	if(version == null)
        throw new AuthenticationException("<current> tag not found");
    	current = new VersionNumber(version);
    	
    	version = root.getAttributeValue("target");
    	if(version == null)
        throw new AuthenticationException("<target> tag not found");
    	target = new VersionNumber(version);
    }
    catch (Throwable t)
    {
      // Passes any caught Throwable on unchanged through the generic rethrow.
      throw rethrow(t);
    }
  }

  public Element toElement()
  {
    Element root = new Element("version");
    
    root.setAttribute("current", current.toDottedString());
    root.setAttribute("target", target.toDottedString());

    return root;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
