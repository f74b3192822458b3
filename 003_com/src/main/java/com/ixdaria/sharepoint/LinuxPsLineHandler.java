package com.ixdaria.sharepoint;

import java.util.List;

/**
 * Collects the SID from each ps -ef line of a tbsvr process run by the expected owner.
 */
class LinuxPsLineHandler extends NoOpEventListener
{
	final String serverTag;
	final String sidFlag;
	final String owner;
	final List results;
	
	LinuxPsLineHandler(LinuxTbrInstanceList instanceList, String serverTag, String sidFlag, String owner, List list)
	{
		this.serverTag = serverTag;
		this.sidFlag = sidFlag;
		this.owner = owner;
		this.results = list;
}

public void onBeforeChange(AppEvent event)
{
	Object payload = event.getPayload();
	if (payload instanceof String) {
		String sLine = (String)payload;
		String sTrimedLine = sLine.trim();
		String sTrimedLineUC = sTrimedLine.toUpperCase();

		// Filter out processes(tbsvr -SVR_SID tb_sid)
		int iServer = sTrimedLineUC.indexOf(serverTag);
		int iServerSid = sTrimedLineUC.indexOf(sidFlag);

		// The SID flag must come after the server tag. The SID is everything after the flag, e.g.
		// "tbsvr -SVR_SID tb1" gives "tb1".
		if (iServer >= 0 && iServerSid > iServer) {
			// ps -ef puts the user name first, so the text before the first space is the owner.
			int iOwner = sTrimedLineUC.indexOf(" ");
			String sLineOwner = null;

			if (iOwner > 0) {
				sLineOwner = sTrimedLine.substring(0, iOwner);
			}

			// Check if the process is started by Tibero user
			if (sLineOwner == null || !owner.equals(sLineOwner)) {
				// Skip if user is not correct
			} else {
				// Add to list
				results.add(sTrimedLine.substring(iServerSid + sidFlag.length()));
			}
		}
	}
}
}
