// Written for this build: the flags of a restore selection match (matched, skipped) as RestoreXmlWriter reads them, and the FLAGS_NONE / FLAGS_ALL values IRestoreConstants builds; members taken from its callers.
package com.ixdaria.afc.bfs;

/**
 * The outcome of matching one backup file against a restore selection. isMatched(): the file is
 * selected. isSkipped(): below the top level the file is left out even when matched. The third
 * constructor flag is kept as given; no caller reads it. IRestoreConstants.FLAGS_NONE has every
 * flag off and FLAGS_ALL every flag on.
 */
public class FlagSet
{
	private final boolean matched;
	private final boolean skipped;
	private final boolean third;

	public FlagSet(boolean matched, boolean skipped, boolean third)
	{
		this.matched = matched;
		this.skipped = skipped;
		this.third = third;
	}

	public boolean isMatched()
	{
		return matched;
	}

	public boolean isSkipped()
	{
		return skipped;
	}

	public String toString()
	{
		return "matched=" + matched + ", skipped=" + skipped + ", third=" + third;
	}
}
