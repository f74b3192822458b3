/*
 * Received BackupSession callbacks are forwarded to fire methods. Each fire method wraps its data
 * in a BackupEvent sourced from this dispatcher and invokes one fixed ItemEventListener callback
 * on each listener, in registration order. All listener access is synchronized on the dispatcher,
 * so registering or removing a listener waits while an event is being delivered.
 */
package com.ixdaria.sharepoint;

import java.util.EventListener;
import java.util.Vector;

/**
 * RestoreEventDispatcher is a dispatcher of various restore / post restore related events to the
 * registered eventlistener.
 */
public class RestoreEventDispatcher extends BackupSession
{
	/**
	 * Starts with room for 5 and grows by 5. Any EventListener can be added, but every fire method
	 * casts to ItemEventListener, so a listener of another type causes ClassCastException on the
	 * first event.
	 */
	protected Vector listeners = new Vector(5, 5);

	/**
	 * The four session callbacks rebroadcast to listeners: start as onCreated, end as onChanged,
	 * warning as onDeleted, error as onMoved.
	 */
	@Override
	public void onProgressStart(Object oData)
	{
		fireProgressStart(oData);
	}

	@Override
	public void onProgressEnd(Object oData)
	{
		fireProgressEnd(oData);
	}

	@Override
	public void onWarning(Object oData)
	{
		fireWarning(oData);
	}

	@Override
	public void onError(Object oData)
	{
		fireError(oData);
	}

	/**
	 * Delivers as onAdded. Each fire loop re-reads listeners.size(), and the lock is reentrant, so
	 * a listener that registers another from inside its callback gives the new one the same event.
	 */
	public synchronized void fireFileSetStart(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onAdded(oEvent);
	}

	/**
	 * Delivers as onRemoved.
	 */
	public synchronized void fireFileSetEnd(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onRemoved(oEvent);
	}

	/**
	 * Delivers as onCreated.
	 */
	public synchronized void fireProgressStart(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onCreated(oEvent);
	}

	/**
	 * Delivers as onChanged; restore code also calls it directly for progress-end text.
	 */
	public synchronized void fireProgressEnd(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onChanged(oEvent);
	}

	/**
	 * Delivers as onDeleted.
	 */
	public synchronized void fireWarning(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onDeleted(oEvent);
	}

	/**
	 * Delivers as onMoved.
	 */
	public synchronized void fireError(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onMoved(oEvent);
	}

	/**
	 * Delivers as onRenamed.
	 */
	public synchronized void fireStatus(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onRenamed(oEvent);
	}

	/**
	 * Delivers as onCopied.
	 */
	public synchronized void fireInfo(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onCopied(oEvent);
	}

	/**
	 * Delivers as onLocked.
	 */
	public synchronized void fireDirCreated(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onLocked(oEvent);
	}

	/**
	 * Delivers as onUnlocked.
	 */
	public synchronized void fireDirEnd(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onUnlocked(oEvent);
	}

	/**
	 * Packs message, source and type into one KeyValueEntry as key, value and count, then delivers
	 * it as onStarted. Callers here pass -1 or 0 as the type.
	 */
	public synchronized void fireMessage(String sMsg, String sSource, int nType)
	{
		KeyValueEntry oEventData = new KeyValueEntry();
		oEventData.key = sMsg;
		oEventData.value = sSource;
		oEventData.count = nType;
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onStarted(oEvent);
	}

	/**
	 * Delivers as onFinished.
	 */
	public synchronized void fireFileSkipped(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onFinished(oEvent);
	}

	/**
	 * Delivers as onFailed.
	 */
	public synchronized void fireFileRestored(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onFailed(oEvent);
	}

	/**
	 * Delivers as onSkipped.
	 */
	public synchronized void fireFileFailed(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onSkipped(oEvent);
	}

	/**
	 * Delivers as onRetried.
	 */
	public synchronized void fireFileDone(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onRetried(oEvent);
	}

	/**
	 * Delivers as onUpdated.
	 */
	public synchronized void fireAlert(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onUpdated(oEvent);
	}

	/**
	 * Builds three separate events and hands all three to onTransferred in one call per listener.
	 */
	public synchronized void fireTriple(Object oEventData1, Object oEventData2, Object oEventData3)
	{
		BackupEvent oEvent1 = new BackupEvent(this, oEventData1);
		BackupEvent oEvent2 = new BackupEvent(this, oEventData2);
		BackupEvent oEvent3 = new BackupEvent(this, oEventData3);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onTransferred(oEvent1, oEvent2, oEvent3);
	}

	/**
	 * Delivers as onCancelled.
	 */
	public synchronized void fireSummary(Object oEventData)
	{
		BackupEvent oEvent = new BackupEvent(this, oEventData);
		for (int i = 0; i < listeners.size(); i++)
			((ItemEventListener) listeners.elementAt(i)).onCancelled(oEvent);
	}

	/**
	 * Duplicates are not filtered, so a listener added twice receives every event twice.
	 */
	@Override
	public synchronized void addListener(EventListener oListener)
	{
		listeners.addElement(oListener);
	}

	@Override
	public synchronized void removeListener(EventListener oListener)
	{
		// removeElement drops only the first matching occurrence, so a listener added twice must
		// be removed twice.
		listeners.removeElement(oListener);
	}

	@Override
	public synchronized void clearListeners()
	{
		// After this, events reach nobody until listeners are added again.
		listeners.removeAllElements();
	}
}
