/*
 * Runs one owner's side of a file-based request and response exchange as a background thread. Each
 * cycle it rescans peers through ProtocolMedia, uses the collectors to pick records not seen
 * before, fires one listener event with the new unexpired requests, writes its own channel files
 * when they are missing or changed, then sleeps for one cycle period. sendRequest and sendResponse
 * put outgoing records into the own channel and into indexes by recipient. Every fifth cycle,
 * entries older than the expiry period are purged from all four indexes and from the own channel.
 * When the StopSignal is set the loop ends and the own files are deleted.
 */
package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class ProtocolMonitor extends java.lang.Thread {
	private String ownerId;
	private String channelName;
	private long expiryMillis;
	private long cycleMillis;
	private long maxAgeMillis;
	private Random random;
	private java.io.File mediaDir;

	private ProtocolMedia media;
	/**
	 * Holds the requests received from peers, filled by indexRequest; the RequestCollector also
	 * uses it as its set of known requests.
	 */
	private java.util.HashMap requestsByOwner;// <owner id, Map<Timestamp, ChannelRequest>>
	/**
	 * Holds this owner's outgoing responses, grouped by the target id of each response.
	 */
	private java.util.HashMap responsesByChannel;// <target id, Map<Timestamp, ChannelResponse>>
	/**
	 * Holds this owner's outgoing requests, with one entry for each target id.
	 */
	private java.util.HashMap requestsByRecipient;// <recipient id, Map<Timestamp, ChannelRequest>>
	/**
	 * Holds the responses received from peers, grouped by the response owner's id and then by
	 * timestamp; getResponse reads it, and ResponseCollector uses it as its set of known
	 * responses.
	 */
	private java.util.HashMap responsesByOwner;
	/**
	 * Holds the new records found in the latest cycle; the list is replaced each cycle, not
	 * appended to.
	 */
	private java.util.ArrayList pendingRequests = new java.util.ArrayList();
	private java.util.ArrayList pendingResponses = new java.util.ArrayList();

	/**
	 * These four lists exist only during purgeExpired and are set to null at the end of
	 * removeStale.
	 */
	private java.util.ArrayList staleRequests;
	private java.util.ArrayList staleResponses;
	private java.util.ArrayList staleRecipientRequests;
	private java.util.ArrayList staleChannelResponses;

	private EventNotifier listeners;
	private StopSignal stopFlag;

	/**
	 * Set when an outgoing request or response is indexed, and cleared in run once the matching
	 * file has been saved.
	 */
	private boolean ownRequestsDirty = false;
	private boolean ownResponsesDirty = false;

	public ProtocolMonitor(String ownerId, String channelName, java.io.File mediaDir, long expiryMillis, long cycleMillis,
			StopSignal stopFlag) throws AuthException, ResponseException, java.io.IOException {

		this.ownerId = ownerId;
		this.channelName = channelName;
		this.expiryMillis = expiryMillis;
		this.cycleMillis = cycleMillis;
		maxAgeMillis = expiryMillis + (2 * cycleMillis);
		this.stopFlag = stopFlag;

		this.mediaDir = mediaDir;
		// Building ProtocolMedia creates the own channel files and scans the peers; the own store
		// is then loaded back from those files, and a failed load raises ResponseException.
		media = new ProtocolMedia(ownerId, channelName, mediaDir, expiryMillis, cycleMillis);
		// Seeded from the clock and used only to randomize back-off delays.
		random = new Random(System.currentTimeMillis());

		requestsByOwner = new java.util.HashMap();
		responsesByOwner = new java.util.HashMap();
		requestsByRecipient = new java.util.HashMap();
		responsesByChannel = new java.util.HashMap();

		listeners = new EventNotifier();

		// load saved requests/responses from media
		media.getOwnChannel().loadRequests();
		media.getOwnChannel().loadResponses();

		setName("[ProtocolMonitor][" + channelName + "]");
	}

	/**
	 * The interrupt ends a sleep in run or backOff early, so the loop sees the flag without
	 * waiting out the cycle.
	 */
	public void stopMonitor() {
		stopFlag.stop();
		this.interrupt();
	}

	public void closeChannel() {
		media.closeOwnChannel();
	}

	public void addListener(ChannelListener listener) {
		/* Add the listener */
		listeners.addListener(listener);
	}

	public void sendRequest(ChannelRequest request) {
		// Stamps the request with this owner, the channel name and the expiry period as its
		// interval. It reaches the file only at the next cycle's save, which ownRequestsDirty
		// triggers.
		request.setOwnerId(ownerId);
		request.setServiceId(channelName);
		request.setInterval(expiryMillis);
		indexRequestByRecipient(request);
		media.getOwnChannel().addRequest(request);
	}

	public void sendResponse(ChannelResponse response) {
		// Stamps the response in the same way; the response keeps its own target id, which decides
		// which peer collects it.
		response.setOwnerId(ownerId);
		response.setServiceId(channelName);
		indexResponseByChannel(response);
		media.getOwnChannel().addResponse(response);
	}

	/**
	 * Looks up a received response by its owner's id and its timestamp; returns null if either is
	 * unknown.
	 */
	public synchronized ChannelResponse getResponse(String ownerId, long timestamp) {
		if (responsesByOwner.containsKey(ownerId)) {
			String key = String.valueOf(timestamp);
			HashMap timeStamped = (HashMap) responsesByOwner.get(ownerId);
			if (timeStamped == null) {
				return null;
			}
			return (ChannelResponse) timeStamped.get(key);
		} else {
			return null;
		}
	}

	/**
	 * Sends all pending requests in one event and fires nothing when the list is empty. Listeners
	 * run on this thread, so a slow listener delays the whole cycle.
	 */
	private void notifyPendingRequests() {
		if (pendingRequests.size() != 0) {
			/* Fire one event carrying all pending requests */
			listeners.notifyListeners(pendingRequests);
		}
	}

	@Override
	public void run() {
		// Counts completed cycles; when it reaches five it resets and a purge runs, so purges come
		// about every 5 * cycleMillis plus processing time.
		int cycleCount = 0;
		while (!stopFlag.isStopped()) {
			try {
				if (stopFlag.isStopped()) {
					break;
				}

				refreshMedia();
				collectNewRecords();

				// notify pending requests to application immediately
				notifyPendingRequests();

				// If another party removes one of the own files, it is rewritten here even when
				// nothing has changed.
				boolean reqFileExists = media.getOwnChannel().requestFileExists();
				boolean resFileExists = media.getOwnChannel().responseFileExists();

				// save the local generated requests
				if (!reqFileExists || ownRequestsDirty) {
					media.getOwnChannel().saveRequests();
					ownRequestsDirty = false;
				}

				// save the local generated responses
				if (!resFileExists || ownResponsesDirty) {
					media.getOwnChannel().saveResponses();
					ownResponsesDirty = false;
				}

				// have a rest
				sleep(cycleMillis);

				cycleCount++;
				if (cycleCount == 5) {
					cycleCount = 0;
					// clear up expired entries
					purgeExpired();
				}

				if (stopFlag.isStopped()) {
					break;
				}
			} catch (AuthException aex) {
				if (stopFlag.isStopped()) {
					break;
				}
				// A failed scan is treated as corruption: the own files are deleted and written
				// anew, and the new store starts with empty request and response maps. No sleep
				// follows on this path, so the next cycle begins at once.
				try {
					// media corruption, re-create the own channel
					media.closeOwnChannel();
					media.createOwnChannel();
				} catch (ChannelExistsException rx) {
					System.out.println("Own Channel engaged");
					System.out.println("Wait one cycle");
				} catch (java.io.IOException iox) {
					System.out.println("Unable to recover Own Channel corruption problem");
					System.out.println("Wait one cycle");
				}

				if (stopFlag.isStopped()) {
					break;
				}

			} catch (java.io.IOException iox) {
				// When saving fails, the loop waits a random fraction of a cycle before the next
				// attempt.
				System.out.println("Failed to dispatch own channel, now back off " + "random time");
				backOff();
			} catch (InterruptedException ix) {
				// An interrupt without a stop request simply resumes the loop.
				if (stopFlag.isStopped()) {
					break;
				}
			}
		}

		// Runs after every exit from the loop, so the own files are removed when the thread ends.
		closeChannel();
	}

	private void backOff() {
		try {
			// nextFloat gives a value in [0, 1), so the wait is shorter than one cycle; with
			// cycleMillis 2000 and a draw of 0.25 the thread sleeps 500 ms. An interrupt only cuts
			// the wait short.
			float mod = random.nextFloat();
			long backOff = cycleMillis;
			backOff = (long) (backOff * mod);
			this.sleep(backOff);
		} catch (InterruptedException ix) {// just get out of sleep
		}
	}

	private void refreshMedia() throws AuthException {
		// The order matters: the rescan decides which peer stores exist before they are pruned and
		// reloaded.
		media.readMedia2();
		media.removeExpiredChannels();
		media.loadAllRequests();
		media.loadAllResponses();
	}

	private void collectNewRecords() {
		// collect recent requests
		RequestCollector reqCollector = new RequestCollector(media, requestsByOwner, stopFlag);
		// The collectors compare against the indexes of received records, so only records not yet
		// indexed come back.
		reqCollector.collect();
		pendingRequests = reqCollector.getCollected();

		// collect recent responses
		ResponseCollector resCollector = new ResponseCollector(media, responsesByOwner, stopFlag);
		resCollector.collect();
		pendingResponses = resCollector.getCollected();

		long now = System.currentTimeMillis();
		java.util.ArrayList newRequests = new java.util.ArrayList();
		if (pendingRequests.size() != 0) {
			Iterator iter = pendingRequests.iterator();
			while (iter.hasNext()) {
				ChannelRequest request = (ChannelRequest) iter.next();

				if (request == null) {
					continue;
				}
				// The owner's own requests are neither indexed nor passed to listeners.
				if (request.getOwnerId().equals(ownerId)) {
					continue;// skip its own request
				}

				// index the request for later collection
				indexRequest(request);

				// Every peer request is indexed, but only requests still within the expiry period
				// stay pending. A request stamped 1000 with expiryMillis 5000 is delivered only
				// before 6000; an older request is still indexed, so it is not collected again.
				if (now < request.getTimestamp() + expiryMillis) {
					newRequests.add(request);
				}
			}
			// replace with the request not expired
			pendingRequests = newRequests;
		}

		// Responses are indexed so that getResponse can find them; no event is fired for them.
		if (pendingResponses.size() != 0) {
			Iterator iter = pendingResponses.iterator();
			while (iter.hasNext()) {
				ChannelResponse response = (ChannelResponse) iter.next();
				// index the response for later collection
				indexResponse(response);
			}
		}
	}

	/**
	 * A repeated owner and timestamp overwrites the earlier entry.
	 */
	private void indexRequest(ChannelRequest request) {
		String ownerId = request.getOwnerId();
		if (!requestsByOwner.containsKey(ownerId)) {
			requestsByOwner.put(ownerId, new HashMap());
		}

		HashMap timeStamped = (HashMap) requestsByOwner.get(ownerId);
		timeStamped.put(String.valueOf(request.getTimestamp()), request);
	}

	private void indexResponse(ChannelResponse response) {
		String ownerId = response.getOwnerId();
		if (!responsesByOwner.containsKey(ownerId)) {
			responsesByOwner.put(ownerId, new HashMap());
		}

		HashMap timeStamped = (HashMap) responsesByOwner.get(ownerId);
		timeStamped.put(String.valueOf(response.getTimestamp()), response);

	}

	/**
	 * A request with several targets is stored once under each target, and every copy uses the
	 * same timestamp key.
	 */
	private void indexRequestByRecipient(ChannelRequest request) {

		String requestKey = String.valueOf(request.getTimestamp());

		Iterator iter = request.getTargetIds().iterator();
		while (iter.hasNext()) {
			String receipient = (String) iter.next();
			if (!requestsByRecipient.containsKey(receipient)) {
				requestsByRecipient.put(receipient, new HashMap());
			}

			HashMap timeStamped = (HashMap) requestsByRecipient.get(receipient);
			timeStamped.put(requestKey, request);
		}

		ownRequestsDirty = true;
	}

	private void indexResponseByChannel(ChannelResponse response) {
		String targetId = response.getTargetId();
		if (!responsesByChannel.containsKey(targetId)) {
			responsesByChannel.put(targetId, new HashMap());
		}

		HashMap timeStamped = (HashMap) responsesByChannel.get(targetId);

		timeStamped.put(String.valueOf(response.getTimestamp()), response);

		ownResponsesDirty = true;
	}

	/**
	 * Stale entries are gathered into fresh lists first and removed afterwards in removeStale.
	 */
	private void purgeExpired() {
		long now = System.currentTimeMillis();
		staleRequests = new java.util.ArrayList();
		staleResponses = new java.util.ArrayList();
		staleRecipientRequests = new java.util.ArrayList();
		staleChannelResponses = new java.util.ArrayList();

		findStale(now);

		removeStale();
	}

	/**
	 * An entry is stale when the timestamp parsed from its key plus expiryMillis is before now;
	 * with expiry 60000, key "1000" becomes stale once now passes 61000. The same rule applies to
	 * all four indexes.
	 */
	private void findStale(long now) {
		Set keys = requestsByOwner.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			HashMap timeStamped = (HashMap) requestsByOwner.get(key);
			if (timeStamped == null) {
				continue;
			}
			Set requestKeys = timeStamped.keySet();
			Iterator requestIter = requestKeys.iterator();
			while (requestIter.hasNext()) {
				// scan time
				String timeKey = (String) requestIter.next();

				ChannelRequest request = (ChannelRequest) timeStamped.get(timeKey);
				if (request == null) {
					timeStamped.remove(timeKey);
					continue;
				}

				long timestamp = Long.parseLong(timeKey);
				if ((timestamp + expiryMillis) < now) {
					staleRequests.add(request);
				}
			}
		}

		keys = responsesByOwner.keySet();
		iter = keys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			HashMap timeStamped = (HashMap) responsesByOwner.get(key);
			if (timeStamped == null) {
				continue;
			}
			Set responseKeys = timeStamped.keySet();
			Iterator responseIter = responseKeys.iterator();
			while (responseIter.hasNext()) {
				// scan time
				String timeKey = (String) responseIter.next();

				ChannelResponse response = (ChannelResponse) timeStamped.get(timeKey);
				if (response == null) {
					timeStamped.remove(timeKey);
					continue;
				}

				long timestamp = Long.parseLong(timeKey);
				if ((timestamp + expiryMillis) < now) {
					staleResponses.add(response);
				}
			}
		}

		keys = requestsByRecipient.keySet();
		iter = keys.iterator();
		while (iter.hasNext()) {
			// from receipient
			String key = (String) iter.next();
			HashMap timeStamped = (HashMap) requestsByRecipient.get(key);
			if (timeStamped == null) {
				continue;
			}
			Set requestKeys = timeStamped.keySet();
			Iterator requestIter = requestKeys.iterator();
			while (requestIter.hasNext()) {
				// scan all historical records
				String timeKey = (String) requestIter.next();
				ChannelRequest request = (ChannelRequest) timeStamped.get(timeKey);
				if (request == null) {
					timeStamped.remove(timeKey);
					continue;
				}

				long timestamp = Long.parseLong(timeKey);
				if ((timestamp + expiryMillis) < now) {
					staleRecipientRequests.add(request);
				}
			}
		}

		keys = responsesByChannel.keySet();
		iter = keys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			HashMap timeStamped = (HashMap) responsesByChannel.get(key);
			if (timeStamped == null) {
				continue;
			}
			Set responseKey = timeStamped.keySet();
			Iterator responseIter = responseKey.iterator();
			while (responseIter.hasNext()) {
				String timeKey = (String) responseIter.next();

				ChannelResponse response = (ChannelResponse) timeStamped.get(timeKey);
				if (response == null) {
					timeStamped.remove(timeKey);
					continue;
				}

				long timestamp = Long.parseLong(timeKey);
				if ((timestamp + expiryMillis) < now) {
					staleChannelResponses.add(response);
				}
			}
		}
	}

	/**
	 * Each stale record is removed under its owner or target key, and a group left empty is
	 * dropped from its index.
	 */
	private void removeStale() {
		if (staleRequests.size() != 0) {
			Iterator iter = staleRequests.iterator();
			while (iter.hasNext()) {
				ChannelRequest request = (ChannelRequest) iter.next();
				if (request == null) {
					continue;
				}
				String ownerKey = request.getOwnerId();
				String timeKey = String.valueOf(request.getTimestamp());
				HashMap timeStamped = (HashMap) requestsByOwner.get(ownerKey);
				if (timeStamped != null) {
					timeStamped.remove(timeKey);
					if (timeStamped.size() == 0) {
						requestsByOwner.remove(ownerKey);
					}
				}
			}
		}

		if (staleResponses.size() != 0) {
			Iterator iter = staleResponses.iterator();
			while (iter.hasNext()) {
				ChannelResponse response = (ChannelResponse) iter.next();
				if (response == null) {
					continue;
				}
				String ownerKey = response.getOwnerId();
				String timeKey = String.valueOf(response.getTimestamp());
				HashMap timeStamped = (HashMap) responsesByOwner.get(ownerKey);
				if (timeStamped != null) {
					timeStamped.remove(timeKey);
					if (timeStamped.size() == 0) {
						responsesByOwner.remove(ownerKey);
					}
				}
			}
		}

		// Outgoing requests are removed under every target id and then from the own channel store;
		// a request already gone from the store is only logged.
		if (staleRecipientRequests.size() != 0) {
			Iterator iter = staleRecipientRequests.iterator();
			while (iter.hasNext()) {
				ChannelRequest request = (ChannelRequest) iter.next();
				if (request == null) {
					continue;
				}
				long timestamp = request.getTimestamp();
				String requestKey = String.valueOf(timestamp);
				ArrayList targetIds = request.getTargetIds();
				Iterator iter2 = targetIds.iterator();
				while (iter2.hasNext()) {
					String flashKey = (String) iter2.next();
					HashMap timeStamped = (HashMap) requestsByRecipient.get(flashKey);
					if (timeStamped != null) {
						timeStamped.remove(requestKey);
						if (timeStamped.size() == 0) {
							requestsByRecipient.remove(flashKey);
						}
					}
				}

				// remove channel request in request channel
				try {
					media.getOwnChannel().removeRequest(timestamp);
				} catch (AuthenticationException ax) {
					System.out.println("Element is not found in own request channel: " + request);
				}
			}
		}

		// Outgoing responses are removed from the index and from the own store's group for the
		// same target id.
		if (staleChannelResponses.size() != 0) {
			Iterator iter = staleChannelResponses.iterator();
			while (iter.hasNext()) {
				ChannelResponse response = (ChannelResponse) iter.next();
				if (response == null) {
					continue;
				}
				String flashKey = response.getTargetId();
				long timestamp = response.getTimestamp();
				String timeKey = String.valueOf(timestamp);
				HashMap timeStamped = (HashMap) responsesByChannel.get(flashKey);
				if (timeStamped != null) {
					timeStamped.remove(timeKey);
					if (timeStamped.size() == 0) {
						responsesByChannel.remove(flashKey);
					}
				}

				// remove channel response in response channel
				try {
					media.getOwnChannel().removeResponse(flashKey, timestamp);
				} catch (AuthenticationException ax) {
					System.out.println("Element is not found in own request channel: " + response);
				}
			}
		}

		// release the stale lists
		staleRequests = null;
		staleResponses = null;
		staleRecipientRequests = null;
		staleChannelResponses = null;
	}

}
