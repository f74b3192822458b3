package com.ixdaria.obs.obc7;

import java.util.regex.Pattern;

/**
 * Constants of the v7 file services (obc7 FileService, ars obs7 FileService).
 */
public interface IConstant
{
	/**
	 * A path whose last name is an index file of a backup set: the index.db / index.b2b files and
	 * the &lt;uuid&gt;.db / &lt;uuid&gt;.b2b files of afc.bfs.cloud.IConstant (its index and data file
	 * patterns without their leading anchor). FileService.checkQuotaExceeded does not count uploads
	 * of these against the quota.
	 */
	Pattern PATTERN_INDEX_PATH_FILE = Pattern.compile("(.*[/\\\\])?("
		+ com.ixdaria.afc.bfs.cloud.IConstant.indexDbPattern.pattern().substring(1) + "|"
		+ com.ixdaria.afc.bfs.cloud.IConstant.indexB2bPattern.pattern().substring(1) + "|"
		+ com.ixdaria.afc.bfs.cloud.IConstant.dbFilePattern.pattern().substring(1) + "|"
		+ com.ixdaria.afc.bfs.cloud.IConstant.b2bFilePattern.pattern().substring(1) + ")");
}
