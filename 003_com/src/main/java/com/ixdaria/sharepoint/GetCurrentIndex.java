/*
 * Opens a decompressed stream of the current index for a backup set and job, sending the request
 * to the host, port and protocol that the storage handle's access info reports.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.UncompressInputStream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public class GetCurrentIndex extends BackupBlock
{
  private GetCurrentIndex(String loginName, String password, String backupSetId, String backupJobId, int projectVersion, String protocol, String host, String port, ProjectInfo pjInfo)
  {
    super(loginName, password, backupSetId, backupJobId, projectVersion, protocol, host, pjInfo);

    // The request is marked as compressed, and openStream unpacks the response with
    // UncompressInputStream.
    putParam("COMPRESSED_INDEX", "Y");
    setPort(port);
  }

  @Override
  public String getRequestPath()
  {
    // The path is the policies prefix, "v2/GetCurrentIndex.", the edition token, then the query
    // string from getPort.
    String path = this.projectInfo.getPolicies() + "v2/GetCurrentIndex." + BaseEdition.EDITION_TOKEN;
    path = path + getPort();
    return path;
  }

  public static InputStream openStream(String userId, String password, String backupSetId, String backupJobId, int projectVersion, ProjectInfo pjInfo)
    throws IOException
  {
    // Only a ObsManagerImpl storage handle is accepted; any other type throws before any request
    // is made.
    if (! (pjInfo.getStorageHandle() instanceof ObsManagerImpl obsManager))
    {
      throw new RuntimeException("[GetCurrentIndex.getInputStream] ObsManager is in incorrect type.");
    }

    ObsAccessInfo accessInfo = obsManager.getObsAccessInfo();

    String host = accessInfo.getHost();
    String port = Integer.toString(accessInfo.getPort());
    // A secure connection selects https, any other http; the port is passed on as its decimal
    // string.
    String protocol = accessInfo.isSecure() ? "https" : "http";

    GetCurrentIndex req = new GetCurrentIndex(userId, password, backupSetId, backupJobId, projectVersion, protocol, host, port, pjInfo);

    RequestSender sender = new RequestSender(req);
    InputStream in = null;
    in = new BufferedInputStream(sender.send());

    // The caller owns the returned stream and must close it.
    return new BufferedInputStream(new UncompressInputStream(in));
  }
}
