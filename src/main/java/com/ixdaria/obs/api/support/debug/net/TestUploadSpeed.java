/*
 * Measures how long the server takes to store an uploaded request body. After checkSysPwd it
 * copies the body into a file in the temp folder under the home directory, replies with the
 * elapsed milliseconds and deletes the file. Failures are sent to the client as an err element and
 * logged to the system log as an API service error, together with the client address.
 */
package com.ixdaria.obs.api.support.debug.net;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestUploadSpeed
extends ApiStructsAction
{
	// Fixed once per class load; the upload is written here and removed afterwards
	private static final String tempFileName = System.currentTimeMillis() + ".testUploadSpeed";
	
	@SneakyThrows
	public ActionForward execute(ActionMapping actionmapping, ActionForm actionfrom, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
	{
		httpservletresponse.setContentType("text/plain");
		java.io.Writer outg = new OutputStreamWriter(httpservletresponse.getOutputStream(), "UTF8");
		
		try
		{
			testUploadSpeed(httpservletrequest, outg);
		}
		catch(Exception exception)
		{
			outg.write(MessageFormat.format("<err>{0}</err>", new Object[] {exception.getMessage()}));
			// MessageFormat treats two single quotes as one literal quote, so a message boom
			// yields Error='boom'.
			exception = new Exception(MessageFormat.format("[API:TestUploadSpeed] Error=''{0}''. IP=''{1}''.", new Object[] {
				exception.getMessage(), Util.getRemoteAddr(httpservletrequest)}));
			ServerConfig.getSystemLog().logError(exception, "", "", SystemLog.Type.APIServiceError);
			return null;
		}
		finally
		{
			outg.close();
		}
		return null;
	}
	
	private void testUploadSpeed(HttpServletRequest httpservletrequest, java.io.Writer outg)
		throws Exception
	{
		checkSysPwd(httpservletrequest);
		// The clock starts after checkSysPwd, so the reported TIME covers directory setup, removal
		// of any stale file and the copy of the body.
		long curTime = System.currentTimeMillis();
		
		java.io.File tmpDir = new java.io.File(ServerConfig.getHomeDir(), "temp");
		if(!FileUtil.exists(tmpDir))
			FileUtil.mkdir(tmpDir, true);
		java.io.File tmpFile = new java.io.File(tmpDir, tempFileName);
		if(FileUtil.exists(tmpFile))
			FileUtil.delete(tmpFile);
		
		write(httpservletrequest.getInputStream(), tmpFile);
		
		outg.write("<OK TIME=\"" + Long.toString(System.currentTimeMillis() - curTime) + "\"/>");
		
		if(FileUtil.exists(tmpFile))
			FileUtil.delete(tmpFile);
	}
	
	private void write(java.io.InputStream inStream, java.io.File outFile)
	{
		try {
			java.io.OutputStream fileout = new java.io.FileOutputStream(outFile);
			// The body is copied in 1024-byte chunks until read returns -1 at end of stream; a
			// 3000-byte body takes writes of 1024, 1024 and 952 bytes.
			byte buf[] = new byte[1024];
			int k;
			while ((k = inStream.read(buf)) > 0)
				fileout.write(buf, 0, k);
			
			fileout.close();
			inStream.close();
		}
		catch (java.io.IOException ex) { }
	}
}
