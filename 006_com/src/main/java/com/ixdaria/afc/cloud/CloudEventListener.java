/*
 * Declares fifteen lifecycle callbacks on top of GeneralEventListener, each taking one
 * CorruptedIndexEvent and returning nothing; an implementer must supply all of them, or extend
 * CloudEventAdapter, whose versions are empty.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEventListener;

public interface CloudEventListener extends GeneralEventListener
{
    public void onStarted(CorruptedIndexEvent cie);

    public void onFinished(CorruptedIndexEvent cie);

    public void onFailed(CorruptedIndexEvent cie);

    public void onProgress(CorruptedIndexEvent cie);

    public void onPaused(CorruptedIndexEvent cie);

    public void onResumed(CorruptedIndexEvent cie);

    public void onCancelled(CorruptedIndexEvent cie);

    public void onRetry(CorruptedIndexEvent cie);

    public void onSkipped(CorruptedIndexEvent cie);

    public void onCompleted(CorruptedIndexEvent cie);

    public void onTimeout(CorruptedIndexEvent cie);

    public void onWarning(CorruptedIndexEvent cie);

    /**
     * onError2 is its own callback, separate from onFailed, so code that wants both must override
     * both.
     */
    public void onError2(CorruptedIndexEvent cie);

    public void onChanged(CorruptedIndexEvent cie);

    public void onClosed(CorruptedIndexEvent cie);
}
