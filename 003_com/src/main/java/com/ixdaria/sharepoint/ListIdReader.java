/*
 * Reads the list id from the inherited xml: the text of the property element under data/properties
 * whose name attribute is ListId.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

abstract class ListIdReader extends SharePointCtrl
{
  protected ListIdReader(SharePointCtrl ctrl)
  {
    super(ctrl);
  }
  
  @SneakyThrows
  public String getListId()
  {
    XmlTextReader textReader = new XmlTextReader(new AttributeMatchSearch(new String[] { "data", "properties", "property" }, "name", "ListId"));
    
    XmlTransformer.transform(xml, new XmlAction[] { textReader }, null);
    // With no match it throws, and SneakyThrows lets that checked exception escape undeclared.
    if (!textReader.isMatched()) {
      throw new Exception("Fail to parse ListId");
    }
    return textReader.getText();
  }
}
