/*
 * Path validator that reports a path prefix is in use but that the prefix is empty.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.FilePathValidator;

class DropboxManager$1
  extends FilePathValidator
{
  DropboxManager$1(String name)
  {
    super(name);
  }
  
  @Override
  public boolean usesPathPrefix()
  {
    return true;
  }
  
  @Override
  public String getPathPrefix()
  {
    return "";
  }
}
