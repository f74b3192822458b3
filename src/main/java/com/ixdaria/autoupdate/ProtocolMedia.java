/*
 * Tracks which peers share this channel in one directory. It owns the local ChannelStore and keeps
 * one ChannelStore for each peer whose request and response files for the same channel name are
 * both present. readMedia2 rescans the directory and reconciles the peer map,
 * removeExpiredChannels drops peers whose request file has not changed for too long, and the load
 * methods refresh each peer store from disk. The collect methods then gather, across all peers,
 * the requests and responses addressed to this owner. The monitor calls these steps in that order
 * every cycle.
 */
package com.ixdaria.autoupdate;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ProtocolMedia {

	private String ownerId;
	private String channelName;
	private java.io.File mediaDir;
	private long expiryMillis;
	private long cycleMillis;

	private ChannelStore ownChannel;
	/**
	 * This owner's own id never becomes a key, because readMedia2 skips it.
	 */
	private java.util.HashMap otherChannels;
	// <owner id, channel>

	public ProtocolMedia(String ownerId, String channelName, java.io.File mediaDir, long expiryMillis, long cycleMillis)
			throws ChannelExistsException, java.io.IOException {

		// Creates the directory if it is missing and rejects a path that is a plain file. Creating
		// the own channel here throws ChannelExistsException when a fresh channel for the same
		// owner already exists. A failed scan is rethrown as IOException.
		this.mediaDir = mediaDir;
		if (mediaDir.exists()) {
			if (!mediaDir.isDirectory()) {
				throw new java.io.IOException(
						"Given Media is not a directory, path: " + mediaDir.getAbsolutePath());
			}
		} else {
			mediaDir.mkdirs();
		}

		this.ownerId = ownerId;
		this.channelName = channelName;
		this.expiryMillis = expiryMillis;
		this.cycleMillis = cycleMillis;
		this.otherChannels = new java.util.HashMap();

		// create own channel
		createOwnChannel();

		// read others channels into memory
		try {
			readMedia2();
			removeExpiredChannels();
		} catch (AuthException ex) {
			throw new java.io.IOException(ex.getMessage());
		}
	}

	public ChannelStore getOwnChannel() {
		return ownChannel;
	}

	/**
	 * Does nothing while a store is held, so only the first call, or one made after
	 * closeOwnChannel, writes new files.
	 */
	public synchronized void createOwnChannel() throws ChannelExistsException, java.io.IOException {
		if (ownChannel == null) {
			ownChannel = new ChannelStore(ownerId, channelName, mediaDir, expiryMillis, cycleMillis);
			ownChannel.createFiles();
		}
	}

	/**
	 * Deletes the own files and forgets the store, so a later createOwnChannel starts a new one.
	 */
	public synchronized void closeOwnChannel() {
		if (ownChannel != null) {
			ownChannel.deleteFiles();
			ownChannel = null;
		}
	}

	/**
	 * A peer expires once its request file is older than four times (expiry + 2 * cycle); with
	 * expiry 10000 and cycle 2000 that is 4 * 14000 = 56000 ms. Keys are gathered first and
	 * removed in a second pass, because removing from the map while iterating its key set would
	 * throw. The files of expired peers are deleted as well.
	 */
	public synchronized void removeExpiredChannels() {

		java.util.HashSet removeKeys = new java.util.HashSet();
		Set<String> keys = otherChannels.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			ChannelStore channel = (ChannelStore) otherChannels.get(key);
			long expiry = channel.getRequestFile().lastModified() + (4 * (expiryMillis + (2 * cycleMillis)));
			if ((System.currentTimeMillis()) > expiry) {
				removeKeys.add(key);
			}
		}

		iter = removeKeys.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			ChannelStore channel = (ChannelStore) otherChannels.get(key);
			channel.deleteFiles();
			otherChannels.remove(key);
		}
	}

	/**
	 * A peer file that fails to parse is skipped for this round, and that peer's previous contents
	 * stay in memory.
	 */
	public void loadAllRequests() {
		synchronized (otherChannels) {
			Iterator iter = otherChannels.values().iterator();
			while (iter.hasNext()) {
				ChannelStore channel = (ChannelStore) iter.next();
				try {
					channel.loadRequests();
				} catch (ResponseException rx) {
					// unrecoverable error for channel parsing,
					// maybe corrupted, ignore this time
				}
			}
		}
	}

	public void loadAllResponses() {
		synchronized (otherChannels) {
			Iterator iter = otherChannels.values().iterator();
			while (iter.hasNext()) {
				ChannelStore channel = (ChannelStore) iter.next();
				try {
					channel.loadResponses();
				} catch (ResponseException rx) {
					// unrecoverable error for channel parsing,
					// maybe corrupted, ignore this time
				}
			}
		}
	}

	/**
	 * Asks each peer store for the requests targeting this owner and joins them in map iteration
	 * order.
	 */
	public java.util.ArrayList collectRequests() {
		java.util.ArrayList result = new java.util.ArrayList();
		Iterator iter = otherChannels.values().iterator();
		while (iter.hasNext()) {
			ChannelStore channel = (ChannelStore) iter.next();
			java.util.ArrayList list = channel.getRequestsFor(ownerId);
			if (list.size() != 0) {
				result.addAll(list);
			}
		}

		return result;
	}

	/**
	 * Takes from each peer the response group keyed by this owner's id, that is, the responses the
	 * peer addressed here.
	 */
	public java.util.ArrayList collectResponses() {
		java.util.ArrayList result = new java.util.ArrayList();
		Iterator iter = otherChannels.values().iterator();
		while (iter.hasNext()) {
			ChannelStore channel = (ChannelStore) iter.next();
			java.util.ArrayList list = channel.getResponsesFor(ownerId);
			if (list.size() != 0) {
				result.addAll(list);
			}
		}
		return result;
	}

	public synchronized void readMedia2() throws AuthException {

		try {

			// A vanished directory is recreated, but the scan still fails, so the caller treats it
			// as media corruption.
			if (!this.mediaDir.exists()) {
				this.mediaDir.mkdirs();
				throw new AuthException("Media not exist! (Path: " + this.mediaDir.getAbsolutePath() + ")");
			}

			java.io.File[] reqFiles = this.mediaDir.listFiles(ChannelStore.requestFilter(this.mediaDir, ".xml"));
			java.io.File[] resFiles = this.mediaDir.listFiles(ChannelStore.responseFilter(this.mediaDir, ".xml"));

			java.util.HashSet requestBoxes = new java.util.HashSet();
			java.util.HashSet responseBoxes = new java.util.HashSet();

			if (reqFiles.length != 0) {
				for (int i = 0, I = reqFiles.length; i < I; i++) {

					// The owner and channel come from the file name; the owner is recorded only
					// when the channel equals this one.
					String key = ChannelStore.extractKey("req-", reqFiles[i].getName());
					// parse service and owner
					String owner = ChannelStore.parseOwner(key);
					String service = ChannelStore.parseChannel(key);
					if (owner != null && service != null) {
						if (service.equals(channelName)) {
							requestBoxes.add(owner);
						}
					}
				}
			}

			if (resFiles.length != 0) {
				for (int i = 0, I = resFiles.length; i < I; i++) {

					String key = ChannelStore.extractKey("res-", resFiles[i].getName());

					// parse service and owner
					String owner = ChannelStore.parseOwner(key);
					String service = ChannelStore.parseChannel(key);
					if (owner != null && service != null) {
						if (service.equals(channelName)) {
							responseBoxes.add(owner);
						}
					}
				}
			}

			// the smaller set is the subset of the bigger one
			// we only care about those with small Set
			java.util.HashSet subSet = null;
			java.util.HashSet superSet = null;
			// On a tie, the response set is taken as the subset. Because the loop below also
			// checks the other set, the peers kept are those found in both sets, whichever set is
			// smaller.
			if (requestBoxes.size() >= responseBoxes.size()) {
				subSet = responseBoxes;
				superSet = requestBoxes;
			} else {
				subSet = requestBoxes;
				superSet = responseBoxes;
			}

			// Runs when this owner lacks either file. createOwnChannel builds files only when no
			// own store is held, so while a store exists the files are left as they are.
			if (!superSet.contains(ownerId) || !subSet.contains(ownerId)) {
				try {
					// create my own channel again
					createOwnChannel();
				} catch (java.io.IOException iox) {
					System.out.println("ProtocolMedia->readMedia() unable to create the missing own channel");
				}
			}
			Set legals = new HashSet();
			Iterator iter = subSet.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				// one of the peer, create channel
				if (!key.equals(ownerId) && superSet.contains(key)) {
					legals.add(key);
					// Existing peer stores are kept, so their loaded contents survive from one
					// scan to the next.
					if (!otherChannels.containsKey(key)) {
						ChannelStore channel = new ChannelStore(key, channelName, this.mediaDir, this.expiryMillis,
								this.cycleMillis);
						otherChannels.put(key, channel);
					}
				}
			}

			// Peers no longer found in both sets are removed from the map; their files are not
			// touched here.
			Set keys = otherChannels.keySet();
			Set toRemove = new HashSet();
			iter = keys.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				if (legals.contains(key)) {
					continue;
				}
				toRemove.add(key);
				continue;
			}
			iter = toRemove.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				if (key.equals(ownerId)) {
					continue;
				}
				otherChannels.remove(key);
			}
			// Throws when no own store is held, and the catch below turns that into AuthException.
			getOwnChannel().getRequestFile();
		} catch (Exception ex) {
			// Any failure, including one from the scan, is reported as AuthException carrying only
			// the directory path.
			throw new AuthException(this.mediaDir.getAbsolutePath());
		}
	}

}
