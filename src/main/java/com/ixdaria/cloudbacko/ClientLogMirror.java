package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Report manager that also mirrors the client logs kept on the backup server down into the
 * rosLog folder of the local client log directory (v10 form of flattened 003/012
 * sharepoint.ClientLogMirror, whose base ReportManager is cbs.ReportManager2).
 */
public class ClientLogMirror extends ReportManager2
{
	public ClientLogMirror(AbstractCommandInfo context, LogManager2 host)
	{
		super(context, host);
	}

	/** Server-side client log folder: db/ClientLogs/<product name>. */
	private String getLogPath()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("db/ClientLogs/").append(ObcRes.resources.getMessage("CBS_NAME", Locale.ENGLISH));
		return sb.toString();
	}

	/** <root>/db/ClientLogs/<build id>/rosLog (the flattened home dir is the client log dir). */
	private File getRosLogDir()
	{
		return new File(context.getClientLogDir(), "rosLog");
	}

	/**
	 * Mirrors the remote client log folder into rosLog: gunzipped, not decrypted, recursive, every
	 * file, and returns the bytes copied.
	 */
	public long mirrorDown(CloudErrorChecker obs) throws IOException, CloudException, InterruptedException
	{
		String source = getLogPath();
		// The canonical form resolves the rosLog path before it is used in the mirror call and its
		// description.
		String target = getRosLogDir().getCanonicalPath();

		return obs.mirrorDown(new PathFilter(), CloudStorage.newTaskContext("MirrorDown from '" + source + "' to '" + target + "'"),
				source, true, false, target, true, false, null, false);
	}
}
