/*
 * Collects H3 elements from feature page HTML and enriches each with the ID of the first following
 * DIV and the VALUE of the first following INPUT, stopping once both are found.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.swing.text.html.HTML;

/** HTML handler to collect features. */
class FeatureHtmlHandler extends HtmlTagCollector
{
  /** Active element */
  private HtmlElement currentElement = null;

  /** Number of fields for active element we already found */
  private int fieldsFound = 0;

  FeatureHtmlHandler(final SiteFeatureList theEntity, final String theContent, final HtmlTagFilter theFilter) throws IOException
  {
    super(theContent, theFilter);
  }

  @Override
  protected boolean accept(final HTML.Tag theTag, final HtmlElement theElement)
  {
    // Only an H3 returns true; it becomes the element that later DIV and INPUT tags fill, and the
    // counter restarts.
    if (HTML.Tag.H3 == theTag)
    {
      currentElement = theElement;
      fieldsFound = 0;
      return true;
    }

    if (currentElement != null)
    {
      if (HTML.Tag.DIV == theTag)
      {
        if (currentElement.attributes.get(HTML.Attribute.ID) == null)
        {
          currentElement.attributes.put(HTML.Attribute.ID, theElement.getAttribute(HTML.Attribute.ID));
          fieldsFound++;
        }
      }
      else if (HTML.Tag.INPUT == theTag && currentElement.attributes.get(HTML.Attribute.VALUE) == null)
      {
        currentElement.attributes.put(HTML.Attribute.VALUE, theElement.getAttribute(HTML.Attribute.VALUE));
        fieldsFound++;
      }

      // Example: H3, DIV id=a, INPUT value=Activate sets both fields and detaches the element, so
      // a later DIV is ignored until the next H3.
      if (fieldsFound >= 2) currentElement = null;
    }

    return false;
  }//accept
}
