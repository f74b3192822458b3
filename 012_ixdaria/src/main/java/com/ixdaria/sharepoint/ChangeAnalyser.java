/*
 * Merges the successive changes reported for one item into a single entry keyed by item id. A
 * listing can then store one row per item and decide at the end whether the item still needs to be
 * emitted.
 */
package com.ixdaria.sharepoint;

public class ChangeAnalyser implements BackupEntry
{
	private String itemId;
	private ItemChange change;

	private ChangeType2 initialType;
	private ChangeType2 lastType;

	public ChangeAnalyser()
	{
	}

	public ChangeAnalyser(ItemChange change)
	{
		this.itemId = change.getItemRef().getId();
		// Read-flag changes get an "RFC-" prefix, so they are keyed apart from other changes to
		// the same item id and compareTo never pairs the two.
		this.itemId = change instanceof ReadFlagChange ? "RFC-" + itemId : itemId;
		this.change = change;
		this.initialType = change.getChangeType();
		this.lastType = null;
	}

	public void applyChange(ItemChange ch)
	{
		// Only the latest change is kept. previousType falls back to initialType while no later
		// change has been applied.
		ChangeType2 previousType = lastType != null ? lastType : initialType;
		// Only a ReadFlagChange reporting DELETED after a DELETED state throws; every other repeat
		// is merged silently.
		if(ch instanceof ReadFlagChange && ch.getChangeType() == previousType && previousType == ChangeType2.DELETED)
		{
			// the same deletion is reported again
			throw new DuplicateChangeException(itemId, ch.getChangeType());
		}

		change = ch;
		lastType = ch.getChangeType();
	}

	public ExchangeItem getItem()
	{
		if(!(change instanceof ExchangeItem))
		{
			return null;
		}

		// An item created and then deleted within the same listing nets out to nothing, so null is
		// returned.
		if(lastType == ChangeType2.DELETED && initialType == ChangeType2.CREATED)
		{
			return null;
		}
		else
		{
			return (ExchangeItem) change;
		}
	}

	@Override
	public int compareTo(Object obj)
	{
		if(this == obj)
		{
			return 0;
		}

		if(!(obj instanceof ChangeAnalyser))
		{
			throw new RuntimeException("[ChangeAnalyser.compareTo] other is not of ChangeAnalyser type!");
		}

		ChangeAnalyser other = (ChangeAnalyser) obj;

		// Ordering uses itemId alone, so two analysers with the same key compare as equal whatever
		// their change types.
		return this.itemId.compareTo(other.itemId);
	}
}
