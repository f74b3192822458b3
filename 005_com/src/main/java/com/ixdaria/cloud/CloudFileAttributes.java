/*
 * Describes an entry that is always created with the DIRECTORY kind. Every copy method (copy,
 * toEntryCopy, cloneAsObject) returns duplicate, a new instance built from the same name,
 * permission and path key.
 */
package com.ixdaria.cloud;

public class CloudFileAttributes extends ResourceItem
{
  protected CloudFileAttributes( String name, String permission, String pathKey)
  {
    super( name, EntryKind.DIRECTORY, permission, pathKey);
  }

  public CloudFileAttributes duplicate()
  {
    return new CloudFileAttributes( name, permission, pathKey);
  }

  @Override
  public ResourceItem copy()
  {
    return duplicate();
  }

  @Override
  public CloudEntryCopy toEntryCopy()
  {
    return duplicate();
  }

  @Override
  public Object cloneAsObject()
  {
    return duplicate();
  }
}
