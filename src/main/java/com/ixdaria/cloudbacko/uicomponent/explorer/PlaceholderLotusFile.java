/*
 * Makes a LotusFile for a filter path that a listing lacks, passing "$DIR" for folders and
 * rootPath, a backslash and name.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.lotus.LotusFile;

public class PlaceholderLotusFile extends LotusFile
{
	public PlaceholderLotusFile(String name, String rootPath, LotusFile parent, boolean isDir, boolean isDominoFile)
	{
		super(name, isDir ? "$DIR" : "", "", 0L, rootPath + "\\" + name, null, parent, isDominoFile);
	}
}
