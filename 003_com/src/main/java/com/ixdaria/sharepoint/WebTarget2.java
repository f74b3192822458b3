package com.ixdaria.sharepoint;

/** Web portion of list settings */
public class WebTarget2 extends ListSettingsSection
{
  private XmlProperties target;
  
  /**
   * This constructor leaves target null. Only fromSource sets target.
   */
  public WebTarget2()
  {
    super();
  }

  private WebTarget2(final XmlProperties theTarget)
  {
    super();
    target = theTarget;
  }

  /** Loads the data from the source */
  static WebTarget2 fromSource(final ListSettings theSource)
  {
    final XmlProperties target = theSource.getXmlProperties();
    // This returns null, not an empty section, when the source has no XML properties.
    return target == null ? null : new WebTarget2(target);
  }
}
