/*
 * Merges five FileAttribute streams into one stream ordered by name, assuming each source is
 * already sorted by name. The constructor reads the first entry of each source into a head field.
 * Each hasNext() finds the smallest head name, then decides which head to emit and which sources
 * to advance. Entries from the first, second and fourth sources can be emitted, while third and
 * fifth entries are only consumed, so a name matched there can remove the first source's entry
 * from the output.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FolderIterator;

public class SortedMergeIterator
extends FolderIterator<FileAttribute>
{
	FolderIterator<FileAttribute> firstIterator;
	FolderIterator<FileAttribute> secondIterator;
	FolderIterator<FileAttribute> thirdIterator;
	FolderIterator<FileAttribute> fourthIterator;
	FolderIterator<FileAttribute> fifthIterator;
	
	FileAttribute firstHead = null;
	FileAttribute secondHead = null;
	FileAttribute thirdHead = null;
	FileAttribute fourthHead = null;
	FileAttribute fifthHead = null;
	FileAttribute current = null;
	
	final ReplicableManager owner;
	
	public SortedMergeIterator(
		ReplicableManager owner,
		FolderIterator firstIterator,
		FolderIterator secondIterator,
		FolderIterator thirdIterator,
		FolderIterator fourthIterator,
		FolderIterator fifthIterator)
	{
		this.owner = owner;
		this.firstIterator = firstIterator;
		this.secondIterator = secondIterator;
		this.thirdIterator = thirdIterator;
		this.fourthIterator = fourthIterator;
		this.fifthIterator = fifthIterator;
		firstHead = fetchNext(firstIterator, false);
		secondHead = fetchNext(secondIterator, true);
		thirdHead = fetchNext(thirdIterator, true);
		fourthHead = fetchNext(fourthIterator, false);
		fifthHead = fetchNext(fifthIterator, false);
	}
	
	/**
	 * Each call advances the merge, and next() returns only what the latest call found; calling
	 * hasNext() twice without next() skips an entry.
	 */
	public boolean hasNext()
	{
		current = nextMerged();
		return (current != null);
	}

	public FileAttribute getCurrent()
	{
		return current;
	}
	
	/**
	 * Returns null once the source is exhausted, and that null marks the head as empty for the
	 * merge.
	 */
	private FileAttribute fetchNext(FolderIterator<FileAttribute> iterator, boolean keepHead)
	{
		if (iterator.hasNext())
		{
			if (keepHead) return iterator.next();
			else return iterator.next();
		}
		else
			return null;
	}
	
	private String smallestName()
	{
		String smallest = null;
		String firstName = (firstHead == null) ? "\uFFFF" : firstHead.getName();
		String secondName = (secondHead == null) ? "\uFFFF" : secondHead.getName();
		String thirdName = (thirdHead == null) ? "\uFFFF" : thirdHead.getName();
		String fourthName = (fourthHead == null) ? "\uFFFF" : fourthHead.getName();
		String fifthName = (fifthHead == null) ? "\uFFFF" : fifthHead.getName();
		for (String name: new String[] { firstName, secondName, thirdName, fourthName, fifthName })
		{
			if (smallest == null) smallest = name;
			else if (name != null && name.compareTo(smallest) < 0)
				smallest = name;
		}
		return smallest;
	}
	
	private FileAttribute nextMerged()
	{
		FileAttribute merged = null;
		while (merged == null)
		{
			// Merging stops once the first, second and fourth heads are all empty, even if the
			// third or fifth still hold entries.
			if (firstHead != null || secondHead != null || fourthHead != null)
			{
				// we have something to process
				String smallest = smallestName();
				if (smallest == null) return null;
				
				// at this point, not all heads are null, however there may be some that 
				// can be null, so we have to make sure to not compare it with the smallest
				// to make sure the head objects that match the smallest get unpacked as 
				// well.
				if (firstHead != null && smallest.equals(firstHead.getName()) )
				{
					// When the first head holds the smallest name, only one other matching head is
					// advanced with it, checked in the order second, third, fourth, fifth. For
					// example, with heads "a", "a", null, "b", the second's "a" is emitted and the
					// first and second advance; the next call then emits the fourth's "b" if
					// nothing smaller has arrived.
					if (secondHead != null && smallest.equals(secondHead.getName()))
					{
						merged = secondHead;
						firstHead = fetchNext(firstIterator, false);
						secondHead = fetchNext(secondIterator, true);
					}
					else if (thirdHead != null && smallest.equals(thirdHead.getName()))
					{
						// A match with the third or fifth source emits nothing, and the loop runs
						// again for the next smallest name.
						firstHead = fetchNext(firstIterator, false);
						thirdHead = fetchNext(thirdIterator, true);
					}
					else if (fourthHead != null && smallest.equals(fourthHead.getName()))
					{
						merged = fourthHead;
						firstHead = fetchNext(firstIterator, false);
						fourthHead = fetchNext(fourthIterator, false);
					}
					else if (fifthHead != null && smallest.equals(fifthHead.getName()))
					{
						firstHead = fetchNext(firstIterator, false);
						fifthHead = fetchNext(fifthIterator, false);
					}
					else // firstHead is the only one with the smallest name
					{
						merged = firstHead;
						firstHead = fetchNext(firstIterator, false);
					}
				}
				else if (secondHead != null && smallest.equals(secondHead.getName()))
				{
					merged = secondHead;
					secondHead = fetchNext(secondIterator, true);
				}
				else if (thirdHead != null && smallest.equals(thirdHead.getName()))
				{
					// Third or fifth entries that sort below every other head are dropped without
					// being returned.
					thirdHead = fetchNext(thirdIterator, true);
				}
				else if (fourthHead != null && smallest.equals(fourthHead.getName()))
				{
					merged = fourthHead;
					fourthHead = fetchNext(fourthIterator, false);
				}
				else if (fifthHead != null && smallest.equals(fifthHead.getName()))
				{
					fifthHead = fetchNext(fifthIterator, false);
				}
			}
			else return null;
		}
		return merged;
	}
	
	/**
	 * Nested finally blocks close each source even if an earlier close throws; the fourth source
	 * is closed before the third.
	 */
	public void close()
	{
		try
		{ firstIterator.close(); }
		finally
		{
			try
			{ secondIterator.close(); }
			finally
			{
				try
				{ fourthIterator.close(); }
				finally
				{
					try
					{ thirdIterator.close(); }
					finally
					{ fifthIterator.close(); }
				}
			}
		}
	}
	
	public FileAttribute next()
	{
		return getCurrent();
	}
}
