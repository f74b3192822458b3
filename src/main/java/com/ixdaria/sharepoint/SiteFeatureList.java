/*
 * Parses feature management page HTML into Feature objects, one per H3 heading, using
 * FeatureHtmlHandler to attach each heading's DIV ID and INPUT value.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.html.HTML;

/**
 * A collection of SharePoint Site Features.
 */
public class SiteFeatureList extends SerializableStringEntity
{
  private List features = new LinkedList();

  @Override
  public String serialize()
  {
    JsonObjectWrapper res = new JsonObjectWrapper();
    // Wraps the parent's string form as the AttrDef member of a JSON object.
    res.putString("AttrDef", super.serialize());
    return res.toString();
  }

  /** Reads data from the string representation */
  @Override
  protected void applyValue(final SerializationMode theMode, final String theValue) throws IOException
  {
    final HtmlTagFilter tags = new HtmlTagFilter();

    tags.addTag(HTML.Tag.H3, new HTML.Attribute[0]);
    tags.addTag(HTML.Tag.DIV, new HTML.Attribute[]{HTML.Attribute.ID});
    tags.addTag(HTML.Tag.INPUT, new HTML.Attribute[]{HTML.Attribute.VALUE});

    final FeatureHtmlHandler handler = new FeatureHtmlHandler(this, theValue, tags);

    for (HtmlElement el: (List<HtmlElement>) handler.getElements(HTML.Tag.H3))
    {
      Feature feature = new Feature(this);

      feature.featureId = el.getAttribute(HTML.Attribute.ID);
      feature.displayName = el.getText();
      // Activated when the heading's button value reads Deactivate in any letter case; a missing
      // value gives false.
      feature.activated = "Deactivate".equalsIgnoreCase(el.getAttribute(HTML.Attribute.VALUE));

      // Features are appended, so applying a second value adds to the list rather than replacing
      // it.
      features.add(feature);
    }
  }//applyValue()
}
