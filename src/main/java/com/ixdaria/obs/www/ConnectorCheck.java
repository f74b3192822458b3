/*
 * Answers a client's connection check by writing the value of ReqInfo2.getExpectedReadNumber(), as
 * text, as the whole response body.
 */
package com.ixdaria.obs.www;

import com.ixdaria.obs.core.lic.ReqInfo2;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// Writes the expected read number back to the connecting client
public class ConnectorCheck extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		BufferedWriter bufferedWriter = null;
		
		try
		{
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(response.getOutputStream()));
			bufferedWriter.write(ReqInfo2.getExpectedReadNumber().toString());
		}
		finally
		{
			// Closing the writer flushes its buffer into the response stream and closes that
			// stream as well.
			if (bufferedWriter != null) bufferedWriter.close();
		}
		
		// Returning null tells Struts that the response is complete and no forward follows.
		return null;
	}
}
