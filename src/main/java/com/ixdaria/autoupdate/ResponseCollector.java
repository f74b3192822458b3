/*
 * Picks, from the responses that peers addressed to this owner, those whose owner and timestamp
 * are not yet in the index the monitor passes in. The monitor builds one collector per cycle and
 * reads getCollected after calling collect.
 */
package com.ixdaria.autoupdate;

import java.util.HashMap;
import java.util.Iterator;

public class ResponseCollector {
	private java.util.HashMap knownResponses;
	private java.util.ArrayList collected = new java.util.ArrayList();
	private StopSignal stopFlag;
	private ProtocolMedia media;

	public ResponseCollector(ProtocolMedia media, java.util.HashMap knownResponses, StopSignal stopFlag) {
		this.media = media;
		this.knownResponses = knownResponses;
		this.stopFlag = stopFlag;
	}

	public java.util.ArrayList getCollected() {
		return collected;
	}

	/**
	 * When stopped, nothing is gathered. Any exception is printed, and the list keeps whatever was
	 * gathered before it.
	 */
	public void collect() {
		try {
			if (stopFlag.isStopped()) {
				return;
			}
			collectFromMedia();
			if (stopFlag.isStopped()) {
				return;
			}
		} catch (Exception ex) {
			System.out.println("Channel is engaged when collecting Response, skip this time");
		}

	}

	private void collectFromMedia() {
		collected = new java.util.ArrayList();
		java.util.ArrayList result = media.collectResponses();
		Iterator iter = result.iterator();
		while (iter.hasNext()) {
			ChannelResponse response = (ChannelResponse) iter.next();

			if (isNew(response)) {
				collected.add(response);
			}
		}
	}

	/**
	 * A response is known when its owner's group already holds its timestamp key; a null group is
	 * removed from the shared index.
	 */
	private boolean isNew(ChannelResponse response) {
		boolean isNew = true;
		String ownerId = response.getOwnerId();
		if (knownResponses.containsKey(ownerId)) {
			HashMap timeStamped = (HashMap) knownResponses.get(ownerId);
			if (timeStamped == null) {
				knownResponses.remove(ownerId);
			} else {
				if (timeStamped.containsKey(String.valueOf(response.getTimestamp()))) {
					isNew = false;
				}
			}
		}
		return isNew;
	}
}
