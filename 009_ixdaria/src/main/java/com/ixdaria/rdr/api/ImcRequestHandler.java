package com.ixdaria.rdr.api;

import com.ixdaria.cbs.ParamEncoder;
import com.ixdaria.rdr.api.ApiStrutsAction.InfoRequest;
import com.ixdaria.rdr.core.lic.LicConstant.StringDecrypt;
import com.ixdaria.rdr.www.Util;

import jakarta.servlet.http.HttpServletRequest;

import java.util.HashMap;

public class ImcRequestHandler
{
	private static HashMap<String, String> seqCache = new HashMap<String, String>();	
	
	// flag: specify the imc request is on. 
	public static byte imcFlagOn = 1;
	
	// flag: specify the imc request is off. 
	public static byte imcFlagOff = 0;
	
	/**
	 * This method parses the incoming request.
	 * @param request - HttpServletRequest
	 * @return request - HttpServletRequest - if imc request, this is a new one.
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static HttpServletRequest parseImcRequest(HttpServletRequest request)
	{
		try
		{
			boolean isImcOn = "Y".equals(request.getParameter("imc"));
			
			HttpServletRequest parsedRequest = request; 
			
			if (isImcOn)
			{
				// This is an IMC request.
				String info = request.getParameter("Info");
				if (info == null || info.length() == 0)
				{
					throw new Exception("No information is received.");
				}
				StringDecrypt crypt = new StringDecrypt();
				info = crypt.decrypt(info);
				
				// Get the parameters from the info string.
				String[] params = info.split("&");
				HashMap parameters = new HashMap();
				for (int i=0; i < params.length; i++)
				{
					String[] keyValuePair = params[i].split("=", -1);
					if (keyValuePair.length == 2)
					{
						String key = keyValuePair[0];
						String value = keyValuePair[1];
						
						// decode non-empty values
						if (value.length() > 0) {
							value = ParamEncoder.decode(value);
						}
						
						parameters.put(key, value);
					}
				}					
				// if the request is an IMC request, parse the parameters 
				parsedRequest = new InfoRequest(parameters);
				
				// check if the seq is correct
				String remoteAddr = request.getRemoteAddr();
				String id = request.getParameter("ID");
				String hostKey = remoteAddr + "-" + id;        		
				
				int seq = Integer.parseInt((String)parameters.get("seq"));			
				synchronized (ImcRequestHandler.class)
				{
				int lastSeq = getSeq(hostKey);			
				int reqSeq = seq - lastSeq;        	
				if (reqSeq != 1)
				{
					throw new ImcSeqIncorrectExpt("seq = " + (lastSeq + 1));
				}
				else
				{
					// save seq 
					saveSeq(hostKey, seq);
				}
				}

				// check if system password is correct
				Util.checkSysPwd(parsedRequest, true);
			}						
			return parsedRequest;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	public static synchronized void saveSeq(String key, int seq)
	{
		seqCache.put(key, "" + seq);
	}
	
	public static synchronized int getSeq(String key)
	{
		String seq = (String)seqCache.get(key);
		if (seq == null)
		{
			return -1; 
		}
		else
		{
			return Integer.parseInt(seq);
		}							
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
