/*
 * Forwards each process output line to the base writer, then, when a writer exists and the line is
 * recognised as a ShadowProtect status line, writes the inherited statusText followed by a newline
 * and flushes so it appears at once.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupLogger;
import com.ixdaria.sharepoint.OutputLine;
import com.ixdaria.sharepoint.ProcessOutputWriter;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.ShadowProtectSession;

import java.io.PrintWriter;

public class ShadowProtectOutputWriter extends ProcessOutputWriter
{
	public ShadowProtectOutputWriter(ProjectInfo rs, BackupLogger el, String moduleName, String jobName, PrintWriter bw, String username)
	{
		super(rs, el, moduleName, jobName, bw, username);
	}
	
	@Override
	public void onOutput(OutputLine osr)
	{
	  super.onOutput(osr);
	  if(this.writer != null)
	  {
		  String text = osr.toString();
		  if(ShadowProtectSession.isStatusLine(text))
		  {
  			this.writer.print(statusText + "\n");
  			this.writer.flush();
		  }
	  }
	}
}
