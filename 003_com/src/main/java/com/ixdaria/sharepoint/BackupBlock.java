/*
 * Builds a backup-set request whose URL query names the user, client version, OS, host, backup
 * set, and optionally a shortened file name and sequence number. Constructors keep the set id and
 * job id both as request parameters and as fields, and the longest one also sets the target
 * protocol and host. write streams the start tag, each header parameter, each attached block
 * tagged FILE1, FILE2 and so on, then the end tag; getLength must count the same bytes in the same
 * numbering so the declared size matches what write emits.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;
import com.ixdaria.afc.codec.UrlEncoder;

public abstract class BackupBlock extends RequestBase
{
  /**
   * Read once at class load; true only when the system property equals "true" in any letter case.
   */
  public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.bset.rpc.BackupBlock.debug"));

  private Vector blocks = new Vector(64, 64);

  private int sequence = 1;

  private String backupSetId = "";

  private String backupJobId;

  public BackupBlock(String loginName, String password, String backupSetId, long projectVersion, ProjectInfo pjInfo)
  {
    super(loginName, password, projectVersion, pjInfo);
    putParam("BACKUP_SET", backupSetId);
    this.backupSetId = backupSetId;
  }

  public BackupBlock(String userId, String password, String backupSetId, String backupJobId, long projectVersion, ProjectInfo pjInfo)
  {
    // Chains to the first constructor, so BACKUP_SET is put before BACKUP_JOB.
    this(userId, password, backupSetId, projectVersion, pjInfo);
    putParam("BACKUP_JOB", backupJobId);
    this.backupJobId = backupJobId;
  }

  public BackupBlock(String loginName, String password, String backupSetId, String backupJobId, long projectVersion, String protocol, String host, ProjectInfo pjInfo)
  {
    this(loginName, password, backupSetId, backupJobId, projectVersion, pjInfo);
    this.protocol = protocol;
    this.host = host;
  }

  protected String getHost()
  {
    // Yields the backup set id, which getPort sends as the bset value.
    return this.backupSetId;
  }

  protected String getPort()
  {
    String seq = getParam("SEQ");
    // SEQ is left out when absent or exactly "0"; e.g. SEQ "3" gives "&seq=3".
    String seqStr = seq != null && !"0".equals(seq) ? "&seq=" + UrlEncoder.encode(seq) : "";
    String fullPath = FileUtil.getBaseName(getParam("PATH"));
    String nameStr = "";
    if (fullPath != null && !"".equals(fullPath))
    {
      String name = null;
      // Names over eight characters are cut to the first four and last four joined by '+':
      // "document.txt" (12 chars) becomes docu+.txt, while "a.txt" is sent whole. An empty or null
      // base name leaves out the name field.
      if (fullPath.length() > 8)
        name = UrlEncoder.encode(fullPath.substring(0, 4)) + "+" + UrlEncoder.encode(fullPath.substring(fullPath.length() - 4));
      else
        name = UrlEncoder.encode(fullPath);
      nameStr = "&name=" + name;
    }

    return "?u=" + UrlEncoder.encode(this.loginName) + "&ver=" +
      UrlEncoder.encode(this.requestHandler.getProductInfo().getVersionString()) + "&os=" +
      UrlEncoder.encode(SystemInfo.osName) + "&ip=" +
      UrlEncoder.encode(getVersion()) + "&host=" +
      UrlEncoder.encode(SystemInfo.getHostName()) + "&bset=" +
      UrlEncoder.encode(getHost()) + nameStr + seqStr;
  }

  @Override
  public void clear()
  {
    super.clear();
  }

  @Override
  public int write(OutputStream out)
    throws IOException
  {
    out.write(startTag);

    int length = startTag.length;

    Iterator i = params.iterator();
    while (i.hasNext()) {
      HeaderEntry h = (HeaderEntry)i.next();
      if (h != null) {
        length += h.write(out);
      }
    }
    int fileType = 1;

    for (i = this.blocks.iterator(); i.hasNext(); ) {
      FieldLengthParamList oFileEntry = (FieldLengthParamList)i.next();
      // Numbering starts at 1 in the Vector's order and must match the numbering in getLength.
      length += oFileEntry.writeTagged("FILE" + Integer.toString(fileType++), out);
    }

    out.write(this.endTag);
    // The total counts the start tag, parameters, blocks and end tag, in bytes written.
    return length + this.endTag.length;
  }

  @Override
  public int getLength()
  {
    int length = 0;
    int fileType = 1;
    for (Iterator i = this.blocks.iterator(); i.hasNext(); ) {
      FieldLengthParamList oFileEntry = (FieldLengthParamList)i.next();
      length += oFileEntry.getTagLength("FILE" + Integer.toString(fileType++));
    }
    return super.getLength() + length;
  }

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("BackupBlock File='").append(getParam("PATH")).append("'");
    sb.append(" SEQ='").append(getParam("SEQ")).append("'");
    return sb.toString();
  }
}
