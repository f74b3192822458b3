/*
 * Converts job details to and from one string of eight "$"-separated fields: name, ID, type, host,
 * user, destination, compressed, encrypted. toString escapes each field with UrlEncoder before
 * joining them, and the String constructor splits the string and unescapes the parts in the same
 * positions.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.codec.UrlEncoder;

public class JobAttributes
{
  private String jobName     = "";
  private String jobId       = "";
  private String jobType     = "";
  private String hostName    = "";
  private String userName    = "";
  private String destination = "";
  private boolean compressed = false;
  private boolean encrypted  = false;
  
  public JobAttributes(String jobName,
                       String jobId,
                       String jobType,
                       String hostName,
                       String userName,
                       String destination,
      boolean compressed,
                       boolean encrypted)
  {
    this.jobName     = jobName;
    this.jobId       = jobId;
    this.jobType     = jobType;
    this.hostName    = hostName;
    this.userName    = userName;
    this.destination = destination;
    this.compressed  = compressed; 
    this.encrypted   = encrypted;
  }
  
  public JobAttributes(String sJobAttributes)
  {
    // Empty input is rejected with the same null message as null input.
    if (sJobAttributes == null
        || "".equals(sJobAttributes))
    {
      throw new RuntimeException("[CloudFileSystem.JobAttributes] sJobAttributes cannot be null");
    }

    // When the split yields fewer than eight parts, the missing trailing fields keep their
    // defaults. For example, "a$b" fills only jobName and jobId, leaving the other strings empty
    // and both flags false.
    String[] sAtts = StringUtil.split(sJobAttributes, "$");
    if (sAtts.length > 0)
    {
      this.jobName = unescape(sAtts[0]);
    }
    if (sAtts.length > 1)
    {
      this.jobId = unescape(sAtts[1]);
    }
    if (sAtts.length > 2)
    {
      this.jobType = unescape(sAtts[2]);
    }
    if (sAtts.length > 3)
    {
      this.hostName = unescape(sAtts[3]);
    }
    if (sAtts.length > 4)
    {
      this.userName = unescape(sAtts[4]);
    }
    if (sAtts.length > 5)
    {
      this.destination = unescape(sAtts[5]);
    }
    if (sAtts.length > 6)
    {
      // Only "true" in any case gives true; anything else, including "Y", gives false.
      this.compressed = Boolean.parseBoolean(unescape(sAtts[6]));
    }
    if (sAtts.length > 7)
    {
      // Exactly "Y" gives true, matching what toString writes, while "y" or "true" give false.
      this.encrypted = "Y".equals(unescape(sAtts[7]));
    }
  }
  
  @Override
  public String toString()
  {
      StringBuffer result = new StringBuffer();
      
      result.append(escape(this.jobName));
      result.append("$");
      result.append(escape(this.jobId));
      result.append("$");
      result.append(escape(this.jobType));
      result.append("$");
      result.append(escape(this.hostName));
      result.append("$");
      result.append(escape(this.userName));
      result.append("$");
      result.append(escape(this.destination));
      result.append("$");
      // The two flags are written differently, compressed as "true"/"false" and encrypted as
      // "Y"/"N", each matching its own parser in the constructor.
      result.append(escape(Boolean.toString(this.compressed)));
      result.append("$");
      result.append(escape(this.encrypted? "Y" : "N"));
      
      return result.toString();
  }
  
  public String getJobName()
  {
    return this.jobName;
  }
  
  public String getJobId()
  {
    return this.jobId;
  }
  
  // Wrapper to communal part
  public static String escape(String str)
  {
  	return UrlEncoder.encode(str);
  }
  
  // Wrapper to communal part
  public static String unescape(String str)
  {
  	return UrlEncoder.decode(str);
  }
}
