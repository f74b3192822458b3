/*
 * Picks, from the requests that peers addressed to this owner, those whose owner and timestamp are
 * not yet in the index the monitor passes in. The monitor builds one collector per cycle and reads
 * getCollected after calling collect.
 */
package com.ixdaria.autoupdate;

import java.util.HashMap;
import java.util.Iterator;

public class RequestCollector {
	private java.util.HashMap knownRequests;
	private java.util.ArrayList collected = new java.util.ArrayList();
	private StopSignal stopFlag;
	private ProtocolMedia media;

	public RequestCollector(ProtocolMedia media, java.util.HashMap knownRequests, StopSignal stopFlag) {
		this.media = media;
		this.knownRequests = knownRequests;
		this.stopFlag = stopFlag;
	}

	public java.util.ArrayList getCollected() {
		return collected;
	}

	/**
	 * When stopped, nothing is gathered and the list stays empty. Any exception is printed, and
	 * the list keeps whatever was gathered before it.
	 */
	public void collect() {
		try {
			if (stopFlag.isStopped()) {
				return;
			}
			collectFromMedia();
		} catch (Exception ix) {
			System.out.println("Channel is engaged when collecting request, skip this time");
		}

	}

	private void collectFromMedia() {
		collected = new java.util.ArrayList();
		java.util.ArrayList result = media.collectRequests();
		if (result.isEmpty()) {
			return;
		}
		Iterator iter = result.iterator();
		while (iter.hasNext()) {
			ChannelRequest request = (ChannelRequest) iter.next();

			if (isNew(request)) {
				collected.add(request);
			}
		}
	}

	/**
	 * A request is known when its owner's group already holds its timestamp key; a null group is
	 * removed from the shared index.
	 */
	private boolean isNew(ChannelRequest request) {
		boolean isNew = true;
		String ownerId = request.getOwnerId();
		if (knownRequests.containsKey(ownerId)) {
			HashMap timeStamped = (HashMap) knownRequests.get(ownerId);
			if (timeStamped == null) {
				knownRequests.remove(ownerId);
			} else {
				if (timeStamped.containsKey(String.valueOf(request.getTimestamp()))) {
					isNew = false;
				}
			}
		}
		return isNew;
	}
}
