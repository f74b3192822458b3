package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.ServerVersionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/**
 * Failure reported by an Exchange Web Services call. Besides the HTTP status of
 * {@link ServiceException} it keeps the EWS response code (e.g. "ErrorItemNotFound",
 * "ErrorFolderExists") that callers compare against.
 */
public class ServiceException2 extends ServiceException
{
	/** EWS response code of the failed call; empty when the service gave none. */
	private final String responseCode;

	/** The SOAP request that failed (as the EWS client sends it); may be null or empty. */
	private String request;

	/** The faultactor of the SOAP fault; null when the response gave none. */
	private String faultActor;

	/** Version of the server that answered, from the response header; null when unknown. */
	private ServerVersionInfo serverVersionInfo;

	public ServiceException2(String message)
	{
		this(message, null, "");
	}

	public ServiceException2(String message, Throwable cause)
	{
		this(message, cause, "");
	}

	/** A failure of the call itself (no answer of the service); request is the SOAP request sent. */
	public ServiceException2(String message, Throwable cause, String request)
	{
		super(message, cause);
		this.responseCode = "";
		this.request = request;
	}

	/** An error response: its EWS response code, message text, faultactor and server version. */
	public ServiceException2(String responseCode, String message, String faultActor, String request, ServerVersionInfo serverVersionInfo)
	{
		this(responseCode, message, faultActor, request, serverVersionInfo, (String)null);
	}

	/** The same with the server's Retry-After value in seconds. */
	public ServiceException2(String responseCode, String message, String faultActor, String request, ServerVersionInfo serverVersionInfo, long retryAfter)
	{
		this(responseCode, message, faultActor, request, serverVersionInfo, String.valueOf(retryAfter));
	}

	public ServiceException2(String responseCode, String message, String faultActor, String request, ServerVersionInfo serverVersionInfo, String retryAfter)
	{
		super(message, 0, responseCode, retryAfter, null);
		this.responseCode = responseCode != null ? responseCode : "";
		this.request = request;
		this.faultActor = faultActor;
		this.serverVersionInfo = serverVersionInfo;
	}

	/**
	 * A SOAP fault read from the error response: the response code is the fault's ResponseCode
	 * (else its faultcode), the message its MessageText (else its faultstring).
	 */
	public ServiceException2(String request, InputStream faultStream)
	{
		this(readFault(faultStream), request);
	}

	private ServiceException2(String[] fault, String request)
	{
		this(fault[0], fault[1], fault[2], request, null);
	}

	private static String[] readFault(InputStream in)
	{
		String faultCode = null, faultString = null, faultActor = null, code = null, text = null;
		try
		{
			XMLInputFactory factory = XMLInputFactory.newInstance();
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			XMLStreamReader reader = factory.createXMLStreamReader(new InputStreamReader(in, "UTF-8"));
			while(reader.hasNext())
			{
				if(reader.next() != XMLStreamReader.START_ELEMENT)
					continue;
				String name = reader.getLocalName();
				if("faultcode".equals(name))
					faultCode = reader.getElementText();
				else if("faultstring".equals(name))
					faultString = reader.getElementText();
				else if("faultactor".equals(name))
					faultActor = reader.getElementText();
				else if("ResponseCode".equals(name))
					code = reader.getElementText();
				else if("MessageText".equals(name))
					text = reader.getElementText();
			}
		}
		catch(Exception e)
		{
			// A body that is no SOAP fault gives the parts read so far
		}
		finally
		{
			try
			{
				in.close();
			}
			catch(IOException e)
			{
				// Ignore
			}
		}
		return new String[] { code != null ? code : faultCode, text != null ? text : faultString, faultActor };
	}

	public String getRequest()
	{
		return request;
	}

	public String getFaultActor()
	{
		return faultActor;
	}

	public ServerVersionInfo getServerVersionInfo()
	{
		return serverVersionInfo;
	}

	public String getResponseCode()
	{
		return responseCode;
	}

	/**
	 * The EWS response code where there is one, else the HTTP error code of the superclass.
	 */
	@Override
	public String getErrorCode()
	{
		return responseCode.isEmpty() ? super.getErrorCode() : responseCode;
	}

	public String getErrorMessage()
	{
		return getMessage();
	}

	/**
	 * Milliseconds the server asked to wait before a retry (its Retry-After value in seconds),
	 * 0 when it gave none.
	 */
	public long getWaitTime()
	{
		String retryAfter = getRetryAfter();
		if (retryAfter == null)
		{
			return 0L;
		}
		try
		{
			long seconds = Long.parseLong(retryAfter.trim());
			return seconds > 0 ? seconds * 1000L : 0L;
		}
		catch (NumberFormatException e)
		{
			return 0L;
		}
	}
}
