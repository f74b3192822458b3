/*
 * Lets a caller check that its request passes system-login verification: success writes the OK
 * status byte and an empty OK element, while any exception writes the error byte and an err
 * element with the exception message.
 */
package com.ixdaria.ars.api;

import com.ixdaria.cbs.SystemLogin;
import com.ixdaria.obs.api.www.ImcRequestHandler;

import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;

public class TestConnect extends ApiStrutsAction {
	@SneakyThrows
	public org.apache.struts.action.ActionForward execute(
		org.apache.struts.action.ActionMapping mapping,
		org.apache.struts.action.ActionForm form,
		javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse response) {
		String r;
		
		response.setContentType("text/xml");
		// Status bytes go straight to the raw stream before the writer's text, and closing the
		// writer flushes that text after them.
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try {
			ImcRequestHandler.verifySystemLogin(request, new SystemLogin());
			// so we got correct ip & login name, just test it is ok and done.
			response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_OK);
			writer.write("<OK/>");
		} catch(Exception ex) {
			r = java.text.MessageFormat.format("<err>{0}</err>", ex.getMessage());
			response.getOutputStream().write(ImcRequestHandler.REPLY_BYTE_ERR);
			writer.write(r);
		} finally {
			writer.close();
		}
		return null;
	}
}
