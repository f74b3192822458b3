/*
 * Turns two name lists into query parts: primary names become an ExpandOption and secondary names
 * a SelectOption, in that order; non-String entries make toArray throw ArrayStoreException.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

/**
 * Collects names for the expand and select query options.
 */
public class FeatureSpec extends SettingsBase
{
  List primaryNames = new LinkedList();
  List secondaryNames = new LinkedList();

  public List buildParts()
  {
    List res = new LinkedList();

    res.add (new ExpandOption((String[]) primaryNames.toArray(new String[primaryNames.size()])));
    res.add (new SelectOption((String[]) secondaryNames.toArray(new String[secondaryNames.size()])));

    return res;
  }
}
