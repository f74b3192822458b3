package com.ixdaria.afc.db.tmp.cache;

// Calls and hits of one MemoryCache operation, printed as "calls (hits)" (007 MemoryCache summary; body as the flattened twin
// sharepoint.OperationCounter: add = incrementBoth, addRequest = incrementCount, addHit = incrementSubCount); written for this build, in no file.
class OperationCounter
{
	volatile long count = 0;
	private volatile long hitCount = 0;

	/** An operation that always hits (insert, swap-out). */
	final void add()
	{
		addRequest();
		addHit();
	}

	final void addRequest()
	{
		count++;
	}

	final void addHit()
	{
		hitCount++;
	}

	@Override
	public String toString()
	{
		return count + " (" + hitCount + ")";
	}
}
