/*
 * Callback contract used by EventBroadcaster: three methods receive an event object, while the
 * file-error method receives two plain strings.
 */
package com.ixdaria.afc.util;

import com.ixdaria.cbs.CorruptedIndexEvent;

import java.util.EventListener;

public abstract interface UtilListener extends EventListener
{
  public abstract void onInfo(CorruptedIndexEvent paramEvent);

  public abstract void onWarn(CorruptedIndexEvent paramEvent);

  public abstract void onError(CorruptedIndexEvent paramEvent);

  public abstract void onFileError(String paramString1, String paramString2);
}
