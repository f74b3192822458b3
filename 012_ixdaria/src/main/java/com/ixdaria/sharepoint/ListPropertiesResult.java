package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ListPropertiesResult
  extends PageResult
{
  List fieldNames = new LinkedList();
  List fieldValues = new LinkedList();
  
  /**
   * Names and values go out as two parallel arrays, so both lists must stay the same length and
   * order.
   */
  public List buildRequests()
  {
    List localList = new LinkedList();
    localList.add(new RequestArray((String[])this.fieldNames.toArray(new String[this.fieldNames.size()])));
    localList.add(new ValueArray((String[])this.fieldValues.toArray(new String[this.fieldValues.size()])));
    return localList;
  }
}
