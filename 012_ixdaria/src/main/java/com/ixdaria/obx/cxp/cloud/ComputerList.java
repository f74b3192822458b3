package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * {@link ComputerList} is a registry that stores all the added {@link Computer} instances.
 */
public class ComputerList extends Key {
	public ComputerList() {
		super("com.ixdaria.obx.cxp.cloud.ComputerList");
	}

	/**
	 * <p>
	 * Adds a new {@link Computer} with the provided computer name and credential ID, or updates the credential ID of the
	 * existing {@link Computer} with the same name.
	 * <p>
	 * 
	 * @param sComputerName A computer name (hostname).
	 * <p>
	 * 
	 * @param sCredentialsId The ID of the corresponding {@link com.ixdaria.obx.cxp.cloud.Credentials}.
	 * <p>
	 * 
	 * @return The added {@link Computer} instance.
	 */
	public Computer addComputer(String sComputerName, String sCredentialsId) {
		// The name is what identifies a Computer here, so an empty name is rejected as well as
		// null.
		if (sComputerName == null || "".equals(sComputerName)) {
			throw new IllegalArgumentException("[ComputerList.addComputer] sComputerName cannot be null.");
		}

		// The lookup and the insert both run under the write lock, so two concurrent calls with
		// the same name cannot both add an entry.
		getWriteLock().lock();
		try {
			// This read-locks while the write lock is already held. That only works if the lock
			// lets the writer take the read lock as well.
			Computer o = getComputer(sComputerName);
			if (o != null) {
				// If the Computer object with the same name already exists, simply update the credential id
				o.setCredentialsId(sCredentialsId);
			} else {
				o = new Computer(sComputerName, sCredentialsId);
				subKeyList.add(o);
			}
			return o;
		} finally {
			getWriteLock().unlock();
		}
	}

	/**
	 * <p>
	 * Gets the {@link Computer} object with a specific computer name.
	 * <p>
	 * 
	 * @param sComputerName A computer name (hostname).
	 * <p>
	 * 
	 * @return A stored {@link Computer} object.
	 */
	public Computer getComputer(String sComputerName) {
		// A null or empty name returns null instead of throwing, unlike addComputer.
		if (sComputerName == null || "".equals(sComputerName)) {
			return null;
		}

		getReadLock().lock();
		try {
			// Linear scan, so a lookup costs O(n) in the number of sub keys. Sub keys that are not
			// Computer are skipped.
			for (Iterator i = subKeyList.iterator(); i.hasNext();) {
				IKey o = (IKey) i.next();

				if (Computer.class.isInstance(o) && StringUtil.isEqual(((Computer) o).getName(), sComputerName)) {
					return (Computer) o;
				}
			}
		} finally {
			getReadLock().unlock();
		}
		return null;
	}

	/**
	 * <p>
	 * Gets a list of the added {@link Computer} instances.
	 * <p>
	 * 
	 * @return A list of {@link Computer} objects.
	 */
	public List getList() {
		return getSubKeys(Computer.class);
	}

	/**
	 * <p>
	 * Gets a unique list of {@link Credentials#getID CredentialsId} from the added {@link Computer} objects.
	 * <p>
	 * 
	 * @return A list of {@link Credentials#getID CredentialsId}.
	 */
	public List getCredentialsIdList() {
		// Keeps the first-seen order and drops duplicates with contains(), which makes this O(n²).
		// A null ID can appear once.
		List list = new LinkedList();

		getReadLock().lock();
		try {
			for (Iterator i = subKeyList.iterator(); i.hasNext();) {
				IKey o = (IKey) i.next();

				if (Computer.class.isInstance(o)) {
					String sId = ((Computer) o).getCredentialsId();
					if (!list.contains(sId)) {
						list.add(sId);
					}
				}
			}
		} finally {
			getReadLock().unlock();
		}

		return list;
	}

	/**
	 * <p>
	 * Removes all the {@link Computer} objects with its computer name not contained in the provided list of valid computer names.
	 * <p>
	 * 
	 * @param list a list of valid computer names
	 */
	public void removeUnreferencedItems(List list) {
		// A null or empty list means nothing is removed. Passing an empty list does not clear the
		// registry.
		if (list == null || list.isEmpty()) {
			return;
		}

		getWriteLock().lock();
		try {
			for (Iterator i = subKeyList.iterator(); i.hasNext();) {
				IKey oKey = (IKey) i.next();
				if (Computer.class.isInstance(oKey)) {
					if (!list.contains(((Computer) oKey).getName())) {
						// Removing through the iterator avoids a ConcurrentModificationException.
						// The write lock keeps readers out while it runs.
						i.remove();
					}
				}
			}
		} finally {
			getWriteLock().unlock();
		}
	}

	/**
	 * <p>
	 * Makes a copy of this {@link ComputerList} instance.
	 * <p>
	 * 
	 * @return A cloned {@link ComputerList} instance.
	 */
	public ComputerList clone() {
		return clone(new ComputerList());
	}

	/**
	 * <p>
	 * Makes a copy of this {@link ComputerList} instance to the provided {@link ComputerList} instance.
	 * <p>
	 * 
	 * @return A cloned {@link ComputerList} instance.
	 */
	public ComputerList clone(ComputerList oKey) {
		if (oKey == null) {
			return clone();
		}

		super.clone(oKey);

		return oKey;
	}

	/**
	 * <p>
	 * Makes a copy of this {@link ComputerList} instance to the provided {@link ComputerList} instance.
	 * <p>
	 * 
	 * @param oKey A {@link ComputerList} instance.
	 * @return The copied {@link ComputerList} instance.
	 */
	public ComputerList copy(IKey oKey) {
		if (oKey == null) {
			return clone();
		}

		if (!(oKey instanceof ComputerList)) {
			throw new IllegalArgumentException("[ComputerList.copy] Incompatible type, ComputerList object is required.");
		}

		return copy((ComputerList) oKey);
	}

	/**
	 * Copies this list's values into oKey and returns oKey. If oKey is null, a new clone is
	 * returned.
	 */
	public ComputerList copy(ComputerList oKey) {
		if (oKey == null) {
			return clone();
		}

		super.copy(oKey);

		return oKey;
	}

	public void printItems() {
		// Printing happens under the read lock, so writers are blocked until every entry has been
		// printed.
		getReadLock().lock();
		try {
			for (Iterator i = subKeyList.iterator(); i.hasNext();) {
				IKey o = (IKey) i.next();

				System.out.println(o.toString());
			}
		} finally {
			getReadLock().unlock();
		}
	}

}
