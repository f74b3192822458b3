package com.ixdaria.afc.event;

// Local processing step of a backup file (processType code, e.g. 1536 for a header update), fired through fireSetLocalProcessEvent; written for this build, in no file.
public class LocalProcessEvent
{
	public long processType;

	@Override
	public String toString()
	{
		return "LocalProcess=" + processType;
	}
}
