/*
 * Wraps storing one key and value into an EntryStore as a retryable call, and invoke returns null
 * after setEntry completes.
 */
package com.ixdaria.sharepoint;

class SetTask
  extends RetryableGraphCall
{
  final EntryStore store;
  final String key;
  final String value;

  SetTask(EntryStore store, String key, String value)
  {
    super();
    this.store = store;
    this.key = key;
    this.value = value;
  }

  public Void execute()
  {
    store.setEntry(key, value);
    return null;
  }

  public Object invoke()
  {
    return execute();
  }
}
