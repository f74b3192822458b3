/*
 * Packages an EntryStore lookup by name, path and flags as a retryable call, and invoke forwards
 * the three values unchanged to EntryStore.access$7800 and returns its ResourceSet.
 */
package com.ixdaria.sharepoint;

class LoadTask
  extends RetryableGraphCall
{
  final EntryStore owner;
  final String name;
  final String path;
  final int flags;

  LoadTask(EntryStore owner, String name, String path, int flags)
  {
    super();
    this.owner = owner;
    this.name = name;
    this.path = path;
    this.flags = flags;
  }

  public ResourceSet compute()
  {
    return EntryStore.access$7800(owner, name, path, flags);
  }

  public Object invoke()
  {
    return compute();
  }
}
