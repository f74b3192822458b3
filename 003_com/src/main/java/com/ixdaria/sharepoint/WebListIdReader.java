/*
 * Concrete ListIdReader with no additions, constructed from a SharePointCtrl.
 */
package com.ixdaria.sharepoint;

public class WebListIdReader extends ListIdReader
{
  protected WebListIdReader(SharePointCtrl ctrl)
  {
    super(ctrl);
  }
}
