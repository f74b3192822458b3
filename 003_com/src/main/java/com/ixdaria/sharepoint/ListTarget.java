package com.ixdaria.sharepoint;

/** The list portion of list settings */
public class ListTarget extends ListSettingsSection
{
  private XmlProperties target;

  /**
   * Only fromSource creates instances, so target is never null here.
   */
  private ListTarget(final XmlProperties theTarget)
  {
    super();
    target = theTarget;
  }

  /** Loads the data from the source */
  static ListTarget fromSource(final ListSettings theSource)
  {
    XmlProperties target = theSource.getXmlProperties();
    // If the source has no XML properties, null is returned instead of a section.
    return target == null ? null : new ListTarget(target);
  }
}
