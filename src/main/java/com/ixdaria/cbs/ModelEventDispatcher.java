/*
 * Fans events out to ModelListener2 listeners kept in a Vector. Each fire method wraps its info in
 * a new ModelObject built with this dispatcher. It then calls the matching callback on every
 * listener in index order, holding the dispatcher's monitor throughout. The four logger hooks
 * inherited from AbstractLogger are routed onto progress, complete, error and cancel. The generic
 * addListener and removeListener cast to ModelListener2 and reuse the typed methods.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

import java.util.EventListener;
import java.util.Vector;

public class ModelEventDispatcher extends AbstractLogger<ModelListener2>
{
  /**
   * Starts with room for five and grows by five; duplicates are allowed, so a listener added twice
   * gets each event twice.
   */
  protected Vector<ModelListener2> listeners = new Vector<ModelListener2>(5, 5);

	/**
	 * Hidden info goes out as progress, info as complete, warnings as error and errors as cancel,
	 * so listeners see logger output in those callbacks.
	 */
	@Override
  public void fireHideInfoEvent(Object info) {
    fireProgress(info);
  }

	@Override
  public void fireInfoEvent(Object info) {
    fireComplete(info);
  }

	@Override
  public void fireWarnEvent(Object info) {
    fireError(info);
  }

	@Override
  public void fireErrorEvent(Object info) {
    fireCancel(info);
  }

	/**
	 * All listeners of one call share a single ModelObject. The loop re-reads size and the monitor
	 * is reentrant, so a listener that adds another from its callback on the same thread makes the
	 * new one receive this same event. A listener that removes itself shifts the next listener
	 * into its slot, and that next listener is skipped.
	 */
	public synchronized void fireStart(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onStart(e);
  }

	public synchronized void fireStop(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onStop(e);
  }

	public synchronized void fireProgress(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onProgress(e);
  }

	public synchronized void fireComplete(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onComplete(e);
  }

	public synchronized void fireError(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onError(e);
  }

	public synchronized void fireCancel(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onCancel(e);
  }

	public synchronized void firePause(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onPause(e);
  }

	public synchronized void fireResume(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onResume(e);
  }

	public synchronized void fireSkip(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onSkip(e);
  }

	public synchronized void fireRetry(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onRetry(e);
  }

	public synchronized void fireFinish(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onFinish(e);
  }

	/**
	 * Packs key, text and count into a NamedValue2, which becomes the info of the event.
	 */
	public synchronized void fireMessage(
  		String key, String text, int count) {
    NamedValue2 nv = new NamedValue2();
    nv.key = key;
    nv.value = text;
    nv.count = count;
    ModelObject e = new ModelObject(this, nv);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onMessage(e);
  }

	public synchronized void fireWarning(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onWarning(e);
  }

	public synchronized void fireDetail(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onDetail(e);
  }

	public synchronized void fireLog(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onLog(e);
  }

	public synchronized void fireStatus(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onStatus(e);
  }

	public synchronized void fireChange(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onChange(e);
  }

	/**
	 * Source, target and info each get their own ModelObject, passed to listeners in that order.
	 */
	public synchronized void fireTransfer(Object srcInfo,
			Object tgtInfo, Object info) {
    ModelObject e1 = new ModelObject(this, srcInfo);
    ModelObject e2 = new ModelObject(this, tgtInfo);
    ModelObject e3 = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onTransfer(e1, e2, e3);
  }

	public synchronized void fireData(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onData(e);
  }

	public synchronized void fireEvent(Object info) {
    ModelObject e = new ModelObject(this, info);
    for (int i = 0; i < listeners.size(); i++)
      listeners.elementAt(i).onEvent(e);
  }

	public synchronized void addModelListener(ModelListener2 listener) {
    listeners.addElement(listener);
  }

	/**
	 * removeElement drops only the first matching entry, so a listener added twice stays
	 * registered once.
	 */
	public synchronized void removeModelListener(
  		ModelListener2 listener) {
    listeners.removeElement(listener);
  }

	@Override
  public synchronized void removeAllListeners() {
  	listeners.removeAllElements();
  }

	/**
	 * Passing a listener that is not a ModelListener2 throws ClassCastException.
	 */
	@Override
  public void removeListener(EventListener listener) {
    removeModelListener((ModelListener2) listener);
  }

	@Override
  public void addListener(EventListener listener) {
    addModelListener((ModelListener2) listener);
  }

}
