package com.ixdaria.sharepoint;

/** Site portion of list settings */
public class SiteTarget extends ListSettingsSection
{
  private XmlProperties target;

  /**
   * This constructor leaves target null. Only fromSource sets target.
   */
  public SiteTarget()
  {
    super();
  }
  
  private SiteTarget(final XmlProperties theTarget)
  {
    super();
    target = theTarget;
  }

  /** Loads the data from the source */
  static SiteTarget fromSource(final ListSettings theSource)
  {
    XmlProperties target = theSource.getXmlProperties();
    // This returns null rather than an empty section when the source has no XML properties.
    return target == null ? null : new SiteTarget(target);
  }
}
