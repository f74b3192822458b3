package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * A circular singly linked list of keys with no duplicate key strings; whenever it is non-empty,
 * tail.next is head.
 */
public class DecryptKeyRing
{
	private DecryptKey head = null, tail = null;

	/**
	 * Return next Decryption key.
	 * @param prev current entry being pointed at.
	 * @param start first entry being pointed at.
	 * @return next entry which is different from prev entry and return null if it equals to start entry.
	 * 		   This check ensure ring loops to an end when both entries are identical.
	 */
	public DecryptKey getNextKey(DecryptKey prev, DecryptKey start)
	{
		// A null prev or start restarts at head, which is null for an empty ring.
		if (prev == null || start == null)
		{
			return head;
		}

		DecryptKey cur = prev.next;
		// Iteration stops on wrapping back to start. In a one-key ring, the call after the first
		// key returns null.
		if (cur.equals(start))
		{
			return null;
		}
		else
		{
			return cur; // Circle
		}

	}

	/**
	 * Return true if the new key (key) doesn't exist and it is added successfully,<br>
	 * return false if it exists above.
	 */
	public boolean add(DecryptKey key)
	{
		// Null keys and keys whose string is already in the ring are rejected.
		if (key == null || contains(key.getKey()))
		{
			return false;
		}

		if (head == null)
		{
			head = key;
		}
		else
		{
			tail.next = key;
		}

		tail = key;
		// Closes the ring again after every append.
		tail.next = head;

		return true;
	}

	public void remove(DecryptKey key)
	{
		DecryptKey prev = head;

		if (head == null) // empty
		{
			return;
		}

		// The search starts at head.next, so head is checked last. This lets prev end up as the
		// node before head when head itself is removed.
		do
		{
			DecryptKey cur = prev.next;

			if (cur.equals(key))
			{
				// With a single node, removal empties the ring.
				if (tail == head) // Only one ring;
				{
					head = tail = null;
				}
				else // Middle
				{
					prev.next = cur.next;
					if (head == cur)
					{
						head = head.next;
					}

					if (tail == cur)
					{
						tail = prev;
					}
				}

				return;
			}

			prev = cur;
		}
		while (prev != head);

		return;
	}

	public boolean contains(String key)
	{
		DecryptKey prev = head;

		if (head == null) // empty
		{
			return false;
		}

		do
		{
			if (prev.getKey().equals(key))
			{
				return true;
			}

			prev = prev.next;
		}
		while (prev != head);

		return false;
	}

	/**
	 * Returns only the keys newly added by this call; keys already in the ring are left out. An
	 * empty string is still added as a key.
	 */
	public List buildKeys(String key, RemoteBDB$Cloud context)
	{
		List list = new ArrayList();

		// No decrypt key;
		if (key == null)
		{
			return list;
		}

		// Empty
		if ("".equals(key))
		{
			DecryptKey dKey = new DecryptKey("");
			if (this.add(dKey))
			{
				list.add(dKey);
			}
			return list;
		}

		if (context == null)
		{
			// Only use the key we want to try.
			DecryptKey dKey = new DecryptKey(key);
			if (this.add(dKey))
			{
				list.add(dKey);
			}
			return list;
		}

		boolean remoteRestore = context.isRemoteRestore();
		boolean isRunOnServer = remoteRestore || context.getConfig().isRunOnServer();
		if (!isRunOnServer)
		{
			DecryptKey dKey = new DecryptKey(key);
			if (this.add(dKey))
			{
				list.add(dKey);
			}
			return list;
		}

		// Try the encrypted form of the decrypt key too.
		DecryptKey dKey = new DecryptKey(key);
		if (this.add(dKey))
		{
			list.add(dKey);
		}

		String sEncryptedDecryptKey = null;
		try
		{
			sEncryptedDecryptKey = new com.ixdaria.afc.util.EncryptUtil().encryptToHex("ENCRYPTION_KEY_PLACEHOLDER", key, "IV_PLACEHOLDER", "KEY_PLACEHOLDER");
		}
		catch (Exception e)
		{
			throw new RuntimeException("[RestoreOption.addDecryptKey] Failed to encrypt. sKey=" + key);
		}
		DecryptKey eKey = new DecryptKey(sEncryptedDecryptKey);
		if (this.add(eKey))
		{
			list.add(eKey);
		}

		if (remoteRestore)
		{
			DecryptKey kKey = new DecryptKey(key);
			if (this.add(kKey))
			{
				list.add(kKey);
			}
		}

		return list;
	}
}
