package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Restore location of a Lotus Domino backup set (DominoExplorer): besides the RestoreLocation
 * type/path it holds the Domino restore options chosen on the destination page, by option name
 * (the same name/value form as the Office 365 user options' option map).
 */
public class DominoRestoreConfig extends RestoreLocation
{
	protected Map<String, String> dominoOptions = new LinkedHashMap<String, String>();

	public Map<String, String> getDominoOptions()
	{
		return dominoOptions;
	}

	public void setDominoOptions(Map<String, String> dominoOptions)
	{
		this.dominoOptions = dominoOptions == null ? new LinkedHashMap<String, String>() : dominoOptions;
	}
}
