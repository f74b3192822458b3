package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for this build (in no file): the keys a restore has tried so far (RestoreContext's key
 * cache; the 007 twin FileRestoreOption names it EncryptionKeyCache, in no file either). The keys
 * a key string stands for are made by EncryptionKeyLoader (new ones only); this class keeps them
 * in the order they came and hands them round for the key retry loop. Callers lock on it.
 */
public class CryptoInfoReader extends EncryptionKeyLoader
{
	private final List<CryptoInfo> keys = new ArrayList<CryptoInfo>();

	/** The keys key stands for that were not read before; they join the keys tried. */
	public List<CryptoInfo> read(String key, RemoteBDB$Cloud cloud)
	{
		List<CryptoInfo> added = loadKeys(key, cloud);
		for (CryptoInfo info : added)
		{
			add(info);
		}
		return added;
	}

	/** Adds a key (once) to the keys tried. */
	public void add(CryptoInfo key)
	{
		if (key != null && !keys.contains(key))
		{
			keys.add(key);
		}
	}

	/**
	 * The key after current (wrapping to the first), or the first key when current or start is
	 * null or current is not among the keys; null when there is none or the next one is start
	 * again (every key has been tried).
	 */
	public CryptoInfo getNextKey(CryptoInfo current, CryptoInfo start)
	{
		if (keys.isEmpty())
		{
			return null;
		}
		int i = (current == null || start == null) ? -1 : keys.indexOf(current);
		if (i < 0)
		{
			return keys.get(0);
		}
		CryptoInfo next = keys.get((i + 1) % keys.size());
		return next.equals(start) ? null : next;
	}
}
