package com.ixdaria.sharepoint;

/**
 * Fetches the list definition for a list url.
 */
public class ListLookup
{
  public ListLookup()
  {
  }

  public static ListDefinition findFolder(ListSession context, String currListUrl)
  {
    // The list is always fetched with flags value 1.
    ListFlags listFlags = ListFlags.of(1);
    return context.listService.getList(context.siteUrl, currListUrl, listFlags, context.clientContext);
  }
}
