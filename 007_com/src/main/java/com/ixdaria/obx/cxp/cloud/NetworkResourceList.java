package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Key holding NetworkResource sub-keys. Adding through addNetworkResource keeps at most one entry
 * per non-empty path.
 */
public class NetworkResourceList extends Key {

	public NetworkResourceList() {
		super(NetworkResourceList.class.getName());
	}

	/**
	 * Add a {@link NetworkResource} to the list if the network path is not exist yet
	 * 
	 * @param item the {@link NetworkResource} to add
	 */
	public void addNetworkResource(NetworkResource item) {
		if (item == null) {
			return;
		}

		// The lookup and the add run under one write lock, so two threads adding the same path
		// cannot both pass the check. getNetworkResource takes the read lock inside this, so the
		// lock pair must allow a read lock while the write lock is held.
		getWriteLock().lock();
		try {
			// getNetworkResource returns null for a null or empty path, so items with such a path
			// are always added, even repeatedly.
			if (getNetworkResource(item.getPath()) == null) {
				subKeys.add(item);
			}
		} finally {
			getWriteLock().unlock();
		}
	}

	/**
	 * Remove a {@link NetworkResource} find by {@link NetworkResource#getPath()}
	 * 
	 * @param path the {@link NetworkResource#getPath()} to match
	 * @return a {@link NetworkResource} if found, otherwise return null
	 */
	public NetworkResource removeNetworkResource(String path) {
		// A null or empty path matches nothing and returns without taking the lock.
		if ((path == null) || "".equals(path)) {
			return null;
		}

		getWriteLock().lock();
		try {
			// Removing through the iterator avoids a ConcurrentModificationException. Only the
			// first match is removed.
			for (Iterator<IKey> iter = subKeys.iterator(); iter.hasNext(); ) {
				Object obj = iter.next();
				// Sub-keys of other types are skipped.
				if (NetworkResource.class.isInstance(obj)) {
					NetworkResource item = (NetworkResource) obj;
					if (StringUtil.isEqual(item.getPath(), path)) {
						iter.remove();
						return item;
					}
				}
			}
			return null;
		} finally {
			getWriteLock().unlock();
		}
	}

	/**
	 * Find a {@link NetworkResource} object from the list with given path
	 * 
	 * @param path the network path
	 * @return a {@link NetworkResource} is found, otherwise returns null
	 */
	public NetworkResource getNetworkResource(String path) {
		if ((path == null) || "".equals(path)) {
			return null;
		}

		getReadLock().lock();
		try {
			// The first item whose path is equal by StringUtil.isEqual wins.
			for (IKey key : subKeys) {
				if (NetworkResource.class.isInstance(key)) {
					NetworkResource item = (NetworkResource) key;
					if (StringUtil.isEqual(item.getPath(), path)) {
						return item;
					}
				}
			}
			return null;
		} finally {
			getReadLock().unlock();
		}
	}

	/**
	 * Get a list of {@link NetworkResource} objects from the list
	 * 
	 * @return a list of {@link NetworkResource} objects
	 */
	public List<NetworkResource> getList() {
		return getSubKeys(NetworkResource.class);
	}

	/**
	 * Make a clone of this object
	 * 
	 * @return a clone of {@link NetworkResourceList}
	 */
	@Override
	public NetworkResourceList clone() {
		return clone(new NetworkResourceList());
	}

	public NetworkResourceList clone(NetworkResourceList target) {
		if (target == null) {
			return clone();
		}
		super.clone(target);
		return target;
	}

	@Override
	public NetworkResourceList copy(IKey source) {
		if (source == null) {
			return clone();
		}
		if (!(source instanceof NetworkResourceList)) {
			throw new IllegalArgumentException("[NetworkResourceList.copy] Incompatible type, NetworkResourceList object is required.");
		}
		return copy((NetworkResourceList) source);
	}

	public NetworkResourceList copy(NetworkResourceList source) {
		if (source == null) {
			return clone();
		}
		super.copy(source);
		return source;
	}

	/**
	 * Print all {@link NetworkResource} information
	 */
	public void printItems() {
		getReadLock().lock();
		try {
			// Prints every sub-key, including any that are not NetworkResource.
			for (IKey key : subKeys) {
				System.out.println(key.toString());
			}
		} finally {
			getReadLock().unlock();
		}
	}
}
