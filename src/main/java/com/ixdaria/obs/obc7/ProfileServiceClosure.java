// Written for this build (in no file): the StreamingOutput buildProfileStream returns (the anonymous
// class of the 010 twin ProfileService.createProfileStream): writes the converted profile when the
// response body is sent; the built UserXmlParser.write is the writer of the profile XML that
// doSetProfile reads back with UserXmlParser.parse (010 form: cloudUser.writeTo(output)).
package com.ixdaria.obs.obc7;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.UserXmlParser;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;

class ProfileServiceClosure implements StreamingOutput
{
	private final com.ixdaria.obx.cxp.cloud.User cloudUser;

	ProfileServiceClosure(ProfileService service, com.ixdaria.obx.cxp.cloud.User cloudUser)
	{
		this.cloudUser = cloudUser;
	}

	/**
	 * The profile was converted before the response; a failure here is logged and rethrown as
	 * IOException (it can no longer become one of the service's error strings).
	 */
	public void write(OutputStream output) throws IOException
	{
		try
		{
			UserXmlParser.write(output, cloudUser);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("Failed to write Profile", e, "", "", SystemLog.Type.ProfileServiceError);
			throw new IOException(e.getMessage());
		}
	}
}
