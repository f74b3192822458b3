package com.ixdaria.cbs;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtil
{
	
	/**
	 * Send a POST request to the URL provided.
	 * 
	 * @param address The URL which it will submit the request to.
	 * @param data    The data which is to be sent to the address.
	 * 
	 * @return The response given by the server.
	 */
	public static String postRequest(String address, String data)
	{
		// Always a POST with no extra headers; a null or empty data string sends no body.
		return HttpUtil.sendRequest(address, true, null, data);
	}

	/**
	 * Send a GET or POST request to the URL provided.
	 * 
	 * @param address        The URL which it will submit the request to.
	 * @param doPost         The flag to indicate if it is a POST request.
	 * @param requestHeaders The request headers. (Optional)
	 * @param data           The data which is to be sent to the address.
	 * 
	 * @return The response given by the server.
	 */
	private static String sendRequest(String address, boolean doPost, Map<String,String> requestHeaders, String data)
	{
		// Any failure, such as a malformed URL, a connect error or an HTTP error status, is
		// printed and becomes an empty string, so callers cannot tell it from an empty reply.
		try
		{
			URL url = new URL(address);
			HttpURLConnection connection = null;
			
			try
			{
				connection = (HttpURLConnection)url.openConnection();
				connection.setUseCaches(false);
				// Output is enabled only when there is a body to write; the write step below keys
				// off this flag.
				connection.setDoOutput(doPost && data != null && !"".equals(data));
				connection.setRequestMethod(doPost?"POST":"GET");
				connection.setRequestProperty("Cache-Control", "no-cache");
				
				// Append header information
				if( requestHeaders != null && requestHeaders.size() > 0 )
				{
					for(Map.Entry<String,String> en : requestHeaders.entrySet())
					{
						connection.setRequestProperty(en.getKey(), en.getValue());
					}
				}
				
				// only send the data if it is a POST request with data
				if( connection.getDoOutput() )
				{
					DataOutputStream out = null;
					
					try
					{
						if( data != null && !"".equals(data) )
						{
							out = new DataOutputStream(connection.getOutputStream());
		
							out.writeBytes(data);
							out.flush();
						}
					}
					finally
					{
						if( out != null ) { out.close(); }
					}
				}
				
				StringBuffer response = new StringBuffer();
				BufferedReader in = null;
				
				try
				{
					in = new BufferedReader(
							 new InputStreamReader(connection.getInputStream(), "UTF-8"));
					
					String line;
					
					while ((line = in.readLine()) != null)
					{
						// Every line is re-terminated with CRLF whatever the server sent, so a
						// non-empty result always ends with a line break.
						response.append(line + "\r\n");
					}
					
					return response.toString();
				}
				finally
				{
					if( in != null ) { in.close(); }
				}
			}
			finally
			{
				if( connection != null ) { connection.disconnect(); }
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return "";
	}
}
