package com.ixdaria.sharepoint;

import java.util.Map;

class ListSettingsPage
  extends PageTemplate
{
  final ListSettingsSource owner;
  
  ListSettingsPage(ListSettingsSource paramListSettingsSource)
  {
    this.owner = paramListSettingsSource;
  }
  
  @Override
  public PageResult createPage(Map paramMap)
  {
    // Returns the entry keyed "AttrGen", or null.
    return findEntry(paramMap, "AttrGen");
  }
  
  @Override
  public String getPath(String paramString)
  {
    // The path is fixed and ignores its argument.
    return "/_layouts/15/listgeneralsettings.aspx";
  }
  
  @Override
  public PostbackBuilder createForm(String paramString)
  {
    return ListSettingsSource.buildForm(paramString, this.owner);
  }
}
