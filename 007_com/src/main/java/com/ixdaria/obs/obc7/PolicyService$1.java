/*
 * Streams a policy list as a JAX-RS response body. write serializes the list captured at
 * construction through PolicyXmlParser and then flushes. It turns a SettingException into an
 * IOException so the response writer can report it.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.PolicyXmlParser;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;

class PolicyService$1 implements StreamingOutput 
{
	final PolicyList list;
	
	PolicyService$1(final PolicyService aService, final PolicyList aList) {
		list = aList;
	}
	
	public void write(OutputStream aOut) 
	throws IOException 
	{
    	try {
    		PolicyXmlParser.write(aOut, list);
    		aOut.flush();
    	} catch (SettingException se) {
    		throw new IOException(se);
    	}
	}
}
