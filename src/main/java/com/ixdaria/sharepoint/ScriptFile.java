/*
 * Script-tool base that, after the superclass setup, looks up the owner of the script's canonical
 * path and fails construction if no owner is found.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

import java.io.File;

public abstract class ScriptFile extends TiberoTool
{
	protected String owner;

	@SneakyThrows
	protected ScriptFile(String workDir, String fileName)
	{
		super(workDir, fileName);

		owner = CommonUtils.getOwner(new File(file, fileName).getCanonicalPath());

		if (owner == null || "".equals(owner))
		{
			throw new Exception("Invalid owner for '" + fileName + "'");
		}
	}
}
