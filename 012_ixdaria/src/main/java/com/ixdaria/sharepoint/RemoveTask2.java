/*
 * Wraps removal of one key and value from an EntryStore as a retryable call, and invoke returns
 * null once removeEntry finishes.
 */
package com.ixdaria.sharepoint;

class RemoveTask2
  extends RetryableGraphCall
{
  final EntryStore store;
  final String key;
  final String value;

  RemoveTask2(EntryStore store, String key, String value)
  {
    super();
    this.store = store;
    this.key = key;
    this.value = value;
  }

  public Void execute()
  {
    store.removeEntry(key, value);
    return null;
  }

  public Object invoke()
  {
    return execute();
  }
}
