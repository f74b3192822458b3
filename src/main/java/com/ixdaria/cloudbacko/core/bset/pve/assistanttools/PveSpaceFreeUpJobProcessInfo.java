package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

/**
 * A process entry whose main class is unnamed.RunSpaceFreeUp (the client's free-up process); the backup set ID is the third argument.
 */
public class PveSpaceFreeUpJobProcessInfo extends PveUtilityJobProcessInfo
{
	protected PveSpaceFreeUpJobProcessInfo(PveProcessInfo entry, String bSetId)
	{
		super(entry, bSetId);
	}

	@Override
	protected String getTypeName()
	{
		return "PveSpaceFreeUpJobProcessInfo";
	}

	static PveSpaceFreeUpJobProcessInfo parse(PveProcessInfo entry)
	{
		PveUtilityJobProcessInfo parser = parseByMainClass(entry, "unnamed.RunSpaceFreeUp");
		return parser != null ? new PveSpaceFreeUpJobProcessInfo(entry, parser.bSetId) : null ;
	}
}
