/*
 * Process entry for a data-integrity-check job. The backup set ID comes from parseByMainClass, so
 * it is the third space-separated argument.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

/**
 * A process entry whose main class is unnamed.RunDataIntegrityCheck (the client's check process).
 */
public class PveDataIntegrityCheckJobProcessInfo extends PveUtilityJobProcessInfo
{
	protected PveDataIntegrityCheckJobProcessInfo(PveProcessInfo entry, String bSetId)
	{
		super(entry, bSetId);
	}

	@Override
	protected String getTypeName()
	{
		return "PveDataIntegrityCheckJobProcessInfo";
	}

	static PveDataIntegrityCheckJobProcessInfo parse(PveProcessInfo entry)
	{
		PveUtilityJobProcessInfo parser = parseByMainClass(entry, "unnamed.RunDataIntegrityCheck");
		// The temporary base instance only supplies bSetId; null means the main class did not
		// match.
		return parser != null ? new PveDataIntegrityCheckJobProcessInfo(entry, parser.bSetId) : null ;
	}
}
