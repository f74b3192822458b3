package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * {@link CredentialsList} is a registry that stores all added {@link Credentials} entities, each holding a host, a username and a password.
 */
public class CredentialsList extends Key {
	public CredentialsList() {
		super("com.ixdaria.obx.cxp.cloud.CredentialsList");
	}

	/**
	 * <p>
	 * Adds a new {@link Credentials} with the provided host address, username, and password, or updates the password of the
	 * existing {@link Credentials} with the same host and username.
	 * <p>
	 * 
	 * @param sHost       A host address of a computer.
	 * <p>
	 * 
	 * @param sUserName   Username for authentication.
	 * <p>
	 * 
	 * @param sPassword   Password for authentication.
	 * <p>
	 * 
	 * @return An added {@link Credentials} instance.
	 */
	public Credentials addCredentials(String sHost, String sUserName, String sPassword) {
		// Under one write lock a repeated host and username updates the existing password, so no
		// second entry is created.
		getWriteLock().lock();
		try {
			// Lookup goes through the ID made by Credentials.generateId. Entries are therefore
			// unique per host and username pair, not per host.
			Credentials c = getCredentials(sHost, sUserName);
			if (c != null) {
				// If the Credentials object with the same host and username already exists, simply update the password.
				c.setPassword(sPassword);
			} else {
				c = new Credentials(sHost, sUserName, sPassword);
				subKeyList.add(c);
			}
			return c;
		} finally {
			getWriteLock().unlock();
		}
	}

	/**
	 * <p>
	 * Gets a {@link Credentials} with the provided hostname and username.
	 * <p>
	 * 
	 * @param sHost       A host address of a computer.
	 * <p>
	 * 
	 * @param sUserName   Username for authentication.
	 * <p>
	 * 
	 * @return A stored {@link Credentials} instance.
	 */
	public Credentials getCredentials(String sHost, String sUserName) {
		return getCredentialsById(Credentials.generateId(sHost, sUserName));
	}

	/**
	 * <p>
	 * Gets a list of stored {@link Credentials} entities.
	 * <p>
	 * 
	 * @return A list of the stored {@link Credentials} instances.
	 */
	public List getList() {
		return getSubKeys(Credentials.class);
	}

	/**
	 * <p>
	 * Gets a {@link Credentials} with an ID that matches the provided ID from the stored {@link Credentials} instances.
	 * <p>
	 * 
	 * @param sId A {@link Credentials#getID Credentials ID}.
	 * <p>
	 * 
	 * @return A stored {@link Credentials} instance.
	 */
	public Credentials getCredentialsById(String sId) {
		// A null or empty ID returns null instead of throwing.
		if (sId == null || "".equals(sId)) {
			return null;
		}

		getReadLock().lock();
		try {
			// Linear scan of the sub keys. Only Credentials entries are compared, by their key ID.
			for (Iterator i = subKeyList.iterator(); i.hasNext(); ) {
				IKey o = (IKey)i.next();

				if (Credentials.class.isInstance(o) && StringUtil.isEqual(o.getID(), sId)) {
					return (Credentials)o;
				}
			}
		} finally {
			getReadLock().unlock();
		}
		return null;
	}

	/**
	 * <p>
	 * Removes all stored {@link Credentials} entities with IDs not contained in the provided list of valid
	 * {@link com.ixdaria.obx.cxp.cloud.Credentials#getID Credentials IDs}.
	 * <p>
	 * 
	 * @param list A list of valid {@link com.ixdaria.obx.cxp.cloud.Credentials#getID Credentials IDs}.
	 * <p>
	 */
	public void removeUnreferencedItems(List list) {
		// A null or empty list removes nothing, so an empty set of valid IDs never wipes out the
		// stored credentials.
		if (list == null || list.isEmpty()) {
			return;
		}

		getWriteLock().lock();
		try {
			for (Iterator i = subKeyList.iterator(); i.hasNext(); ) {
				IKey oKey = (IKey)i.next();
				if (Credentials.class.isInstance(oKey)) {
					String sId = oKey.getID();
					if (!list.contains(sId)) {
						// Removing through the iterator avoids a ConcurrentModificationException.
						// Sub keys that are not Credentials are always kept.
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
	 * Makes a copy of this {@link CredentialsList} instance.
	 * <p>
	 * 
	 * @return A cloned {@link CredentialsList} instance.
	 */
	public CredentialsList clone() {
		return clone(new CredentialsList());
	}

	/**
	 * <p>
	 * Makes a copy of this {@link CredentialsList} instance to the provided {@link CredentialsList} instance.
	 * <p>
	 * 
	 * @return A cloned {@link CredentialsList} instance.
	 */
	public CredentialsList clone(CredentialsList oKey) {
		if (oKey == null) {
			return clone();
		}

		super.clone(oKey);

		return oKey;
	}

	/**
	 * <p>
	 * Makes a copy of this {@link CredentialsList} instance to the provided {@link CredentialsList} instance.
	 * <p>
	 * 
	 * @param oKey A {@link CredentialsList} instance.
	 * @return The copied {@link CredentialsList} instance.
	 */
	public CredentialsList copy(IKey oKey) {
		if (oKey == null) {
			return clone();
		}

		if (!(oKey instanceof CredentialsList)) {
			throw new IllegalArgumentException("[CredentialsList.copy] Incompatible type, CredentialsList object is required.");
		}

		return copy((CredentialsList)oKey);
	}

	/**
	 * Copies this list's values into oKey and returns oKey. If oKey is null, a new clone is
	 * returned.
	 */
	public CredentialsList copy(CredentialsList oKey) {
		if (oKey == null) {
			return clone();
		}

		super.copy(oKey);

		return oKey;
	}

	public void printItems() {
		getReadLock().lock();
		try {
			for (Iterator i = subKeyList.iterator(); i.hasNext();) {
				IKey o = (IKey)i.next();

				System.out.println(o.toString());
			}
		} finally {
			getReadLock().unlock();
		}
	}
}
