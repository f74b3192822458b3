/*
 * Process entry whose main class is exactly RunDeleteBackupSetData; the backup set ID is the third
 * space-separated argument, parsed by parseByMainClass.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public class PveDeleteBSetDataJobProcessInfo extends PveUtilityJobProcessInfo
{
	protected PveDeleteBSetDataJobProcessInfo(PveProcessInfo entry, String bSetId)
	{
		super(entry, bSetId);
	}

	@Override
	protected String getTypeName()
	{
		return "PveDeleteBSetDataJobProcessInfo";
	}

	static PveDeleteBSetDataJobProcessInfo parse(PveProcessInfo entry)
	{
		PveUtilityJobProcessInfo parser = parseByMainClass(entry, "RunDeleteBackupSetData");
		// Returns null when the main class differs, otherwise rewraps the parsed ID in this
		// subtype.
		return parser != null ? new PveDeleteBSetDataJobProcessInfo(entry, parser.bSetId) : null ;
	}
}
