/*
 * Keeps one owner's channel in a shared directory as two XML files, req-<owner>-<channel>.xml and
 * res-<owner>-<channel>.xml, each read and written through its own ChannelConfig. Requests are
 * held in memory by timestamp, and responses are grouped by target id and then by timestamp. The
 * load methods replace these maps from disk, and the save methods flatten the maps back into the
 * config before writing. createFiles writes the initial files. deleteFiles drops both configs, so
 * the store is not used afterwards. Static helpers split file names into owner and channel and
 * build the directory filters.
 */
package com.ixdaria.autoupdate;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ChannelStore {

	private String ownerId;
	private String channelName;
	private java.io.File mediaDir;
	private java.io.File requestFile;
	private java.io.File responseFile;
	/**
	 * The request config is built with the cycle period and the response config with the expiry
	 * period; isFresh reads its period from the request config.
	 */
	private ChannelConfig requestStore;
	private ChannelConfig responseStore;

	/**
	 * Keys are decimal strings of the timestamp, so when two requests share a timestamp only the
	 * one added last is kept.
	 */
	private java.util.HashMap requests;
	// <timestamp, request object>

	private java.util.HashMap responses;
	// <target id, Map<timestamp, response object>>

	public ChannelStore(String ownerId, String channelName, java.io.File mediaDir, long expiryMillis,
			long cycleMillis) {
		this.ownerId = ownerId;
		this.channelName = channelName;
		this.mediaDir = mediaDir;
		String prefix = "req-";
		String ownerClause = ownerId;
		String separator = "-";
		String channelClause = channelName;
		String suffix = ".xml";
		String fileName = prefix + ownerClause + separator + channelClause + suffix;

		this.requestFile = new java.io.File(mediaDir, fileName);
		prefix = "res-";
		ownerClause = ownerId;
		separator = "-";
		channelClause = channelName;
		suffix = ".xml";
		fileName = prefix + ownerClause + separator + channelClause + suffix;
		this.responseFile = new java.io.File(mediaDir, fileName);

		this.requestStore = new ChannelConfig(cycleMillis);
		this.responseStore = new ChannelConfig(expiryMillis);
		requests = new java.util.HashMap();
		responses = new java.util.HashMap();
	}

	public java.io.File getRequestFile() {
		return requestFile;
	}

	/**
	 * If both files exist and the request file is recent, the channel counts as active and is
	 * refused. Otherwise any leftover files are deleted and replaced by saving the current, empty
	 * configs, each under the lock of its own config.
	 */
	public synchronized void createFiles() throws ChannelExistsException, java.io.IOException {
		if (requestFile.exists() && responseFile.exists() && isFresh()) {
			throw new ChannelExistsException(
					ownerId + " channel already exist in media " + mediaDir.getAbsolutePath());
		}
		synchronized (requestStore) {
			if (requestFile.exists()) {
				requestFile.delete();
			}
			requestStore.save(requestFile.getAbsolutePath());
		}
		synchronized (responseStore) {
			if (responseFile.exists()) {
				responseFile.delete();
			}
			responseStore.save(responseFile.getAbsolutePath());
		}
	}

	public boolean requestFileExists() {
		return (requestFile != null) ? requestFile.exists() : false;
	}

	public boolean responseFileExists() {
		return (responseFile != null) ? responseFile.exists() : false;
	}

	/**
	 * Fresh means now is before the request file's last modification plus twice the request
	 * config's period. With a period of 1000 ms and a file modified at 5000, the file is fresh
	 * until 7000. A missing file or any exception gives false.
	 */
	public boolean isFresh() {

		if (requestFile.exists() && responseFile.exists()) {
			try {
				long interval = requestStore.getPeriod();
				long expiry = requestFile.lastModified() + (interval * 2L);
				long now = System.currentTimeMillis();

				return !(now >= expiry);

			} catch (Exception ex) {
				return false;
			}
		} else {
			return false;
		}
	}

	public synchronized void deleteFiles() {
		if (requestFile != null && requestFile.exists()) {
			requestFile.delete();
		}
		if (responseFile != null && responseFile.exists()) {
			responseFile.delete();
		}
		responseFile.delete();
		// After this the store is not reused: its owner drops the reference and builds a new store
		// when needed.
		requestStore = null;
		responseStore = null;
	}

	/**
	 * Rebuilds the request map from what the file holds, so in-memory entries added since the last
	 * save are replaced. A missing file or a protocol error becomes ResponseException. Returns the
	 * value reported by the config's load.
	 */
	public synchronized long loadRequests() throws ResponseException {
		try {
			long updated = requestStore.load(requestFile.getAbsolutePath());
			requests = new java.util.HashMap();
			java.util.ArrayList list = requestStore.getRequests();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ChannelRequest oneRequest = (ChannelRequest) iter.next();
				addRequest(oneRequest);
			}
			return updated;
		} catch (FileNotFoundException ffx) {
			throw new ResponseException(ffx.getMessage());
		} catch (ProtocolException2 pfx) {
			throw new ResponseException(pfx.getMessage());
		}
	}

	/**
	 * Works like loadRequests, but regroups each loaded response by its target id through
	 * addResponse.
	 */
	public synchronized long loadResponses() throws ResponseException {
		try {
			long updated = responseStore.load(responseFile.getAbsolutePath());
			responses = new java.util.HashMap();
			java.util.ArrayList list = responseStore.getResponses();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				ChannelResponse oneResponse = (ChannelResponse) iter.next();
				addResponse(oneResponse);
			}
			return updated;
		} catch (FileNotFoundException ffx) {
			throw new ResponseException(ffx.getMessage());
		} catch (ProtocolException2 pfx) {
			throw new ResponseException(pfx.getMessage());
		}
	}

	/**
	 * Writes every request in the map, or an empty list when there are none, so the file matches
	 * the map after each save.
	 */
	public synchronized void saveRequests() throws java.io.IOException {
		java.util.ArrayList list = null;
		if (requests.size() == 0) {
			list = new java.util.ArrayList();
		} else {
			list = new java.util.ArrayList(requests.values());
		}
		requestStore.setRequests(list);
		requestStore.save(requestFile.getAbsolutePath());
	}

	/**
	 * Flattens the per-target groups into one list before writing; an emptied group adds nothing.
	 */
	public synchronized void saveResponses() throws java.io.IOException {
		java.util.ArrayList list = new java.util.ArrayList();
		Collection thisCollection = responses.values();
		java.util.Iterator iter = thisCollection.iterator();
		while (iter.hasNext()) {
			list.addAll(((HashMap) iter.next()).values());
		}

		responseStore.setResponses(list);
		responseStore.save(responseFile.getAbsolutePath());
	}

	/**
	 * Returns a new list holding the requests whose targets match the given id; the map itself is
	 * not exposed.
	 */
	public java.util.ArrayList getRequestsFor(String serviceId) {
		java.util.ArrayList result = new java.util.ArrayList();

		java.util.Collection col = requests.values();
		java.util.Iterator iter = col.iterator();
		while (iter.hasNext()) {
			ChannelRequest request = (ChannelRequest) iter.next();
			if (request.matchesTarget(serviceId)) {
				result.add(request);
			}
		}

		return result;
	}

	public void addRequest(ChannelRequest request) {
		String key = String.valueOf(request.getTimestamp());
		requests.put(key, request);
	}

	/**
	 * Raises AuthenticationException for an unknown timestamp; the monitor catches it and logs it.
	 */
	public void removeRequest(long timestamp) throws AuthenticationException {

		if (requests.containsKey(String.valueOf(timestamp))) {
			requests.remove(String.valueOf(timestamp));
		} else {
			throw new AuthenticationException("Request with timestamp " + String.valueOf(timestamp) + " not found");
		}
	}

	/**
	 * Looks up the group by target id; the parameter hides the field of the same name. Returns a
	 * copy of the group's values or an empty list, never null.
	 */
	public java.util.ArrayList getResponsesFor(String ownerId) {
		java.util.ArrayList list = null;
		HashMap map = (HashMap) responses.get(ownerId);
		if (map == null) {
			list = new java.util.ArrayList();
		} else {
			list = new java.util.ArrayList(map.values());
		}
		return list;
	}

	/**
	 * Groups responses by target id and creates the group on first use; a later response with the
	 * same target and timestamp replaces the earlier one.
	 */
	public void addResponse(ChannelResponse response) {
		String ownerId = response.getTargetId();

		HashMap map = (HashMap) responses.get(ownerId);
		if (map == null) {
			map = new HashMap();
			responses.put(ownerId, map);
		}

		map.put(String.valueOf(response.getTimestamp()), response);
	}

	/**
	 * Raises AuthenticationException for an unknown target or timestamp; a group emptied by the
	 * removal is left in the map.
	 */
	public void removeResponse(String ownerId, long timestamp) throws AuthenticationException {
		if (responses.containsKey(ownerId)) {
			HashMap responseGroup = (HashMap) responses.get(ownerId);
			String timeStampKey = String.valueOf(timestamp);
			if (responseGroup.containsKey(timeStampKey)) {
				synchronized (responseGroup) {
					responseGroup.remove(String.valueOf(timestamp));
				}
			} else {
				throw new AuthenticationException("Response with Timestamp " + timeStampKey + " not found");
			}
		} else {
			throw new AuthenticationException("Response with OwnerID " + ownerId + " not found");
		}
	}

	/**
	 * Returns the text before the first hyphen, so key "p1-updates" gives "p1" and "a-b-c" gives
	 * "a". Returns null when the key has no hyphen.
	 */
	public static String parseOwner(String key) {
		String result = null;

		int pos = key.indexOf("-");
		if (pos != -1) {
			result = key.substring(0, pos);
		}

		return result;
	}

	/**
	 * Returns the text after the last hyphen, so "a-b-c" gives "c"; returns null when there is no
	 * hyphen.
	 */
	public static String parseChannel(String key) {
		String result = null;;

		int pos = key.lastIndexOf("-");
		if (pos != -1) {
			result = key.substring(pos + 1);
		}

		return result;
	}

	/**
	 * Drops as many leading characters as the prefix has and cuts at the last ".xml":
	 * "req-p1-updates.xml" with prefix "req-" gives "p1-updates". The name must contain ".xml"
	 * after the prefix, or substring throws.
	 */
	public static String extractKey(String channelPrefix, String fileName) {
		int pos2 = fileName.lastIndexOf(".xml");
		String key = fileName.substring(channelPrefix.length(), pos2);
		return key;
	}

	public static RequestFileFilter requestFilter(java.io.File mediaDir, String suffix) {
		return new RequestFileFilter(mediaDir, suffix);
	}

	public static ResponseFileFilter responseFilter(java.io.File mediaDir, String suffix) {
		return new ResponseFileFilter(mediaDir, suffix);
	}
}
