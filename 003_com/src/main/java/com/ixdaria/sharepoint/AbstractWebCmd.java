/*
 * Base class for commands that post a JSON request over HTTPS and get a JSON reply. A subclass
 * supplies the command name, which becomes the URL path "/cbf/<name>", and fills in its own
 * request keys. post() then adds Version, UserID and SessionKey, sends the UTF-8 body to port 443,
 * and parses the reply. A Success reply is returned as is. An Error reply goes to handleErrorCode,
 * which subclasses override to map error types to their own exceptions. Any checked exception
 * raised along the way reaches the caller unwrapped through sneakyThrow.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public abstract class AbstractWebCmd implements SharedRandom
{
	private URL url;
	private String userId;
	private String sessionKey;

	protected AbstractWebCmd(URL url, String userId, String sessionKey)
	{
		// The url check runs only when BuildFlags.CHECK_ARGS is set, while userId is always
		// checked. With checks off, url can be null, and post then falls back to a fixed host.
		if ((BuildFlags.CHECK_ARGS) &&
			(url == null))
		{
			throw new IllegalArgumentException("[AbstractCmd] codeBase cannot be null.");
		}

		if ((userId == null) || ("".equals(userId)))
		{
			throw new IllegalArgumentException("[AbstractCmd] sUserId cannot be null.");
		}

		if ((BuildFlags.CHECK_ARGS) &&
			((sessionKey == null) || ("".equals(sessionKey))))
		{
			throw new IllegalArgumentException("[AbstractCmd] sSessionKey cannot be null.");
		}

		this.url = url;
		this.userId = userId;
		this.sessionKey = sessionKey;
	}

	/**
	 * Error codes are compared with ErrorType ordinals, so the server's numbering must follow the
	 * enum order. Every code other than IncorrectSessionKey becomes a plain CmdException, so this
	 * base version never returns normally.
	 */
	protected void handleErrorCode(long lErrorCode, String sErrorMessage) throws CmdException
	{
		if (lErrorCode == ErrorType.IncorrectSessionKey.ordinal())
		{
			throw new IncorrectSessionKeyException(sErrorMessage);
		}
		throw new CmdException(sErrorMessage);
	}

	/**
	 * Kept protected so that a subclass can change how the key is attached to the request.
	 */
	protected void addSessionKey(JSONObject jsoRequest)
	{
		jsoRequest.put("SessionKey", this.sessionKey);
	}

	protected DirectHttpsConnection createHttpClient()
	{
		// Each post call builds a new connection object.
		return new DirectHttpsConnection(null, null, 900000);
	}

	protected JSONObject post(JSONObject jsoRequest)
	{
		try
		{
			if (jsoRequest == null)
			{
				throw new IllegalArgumentException("[AbstractCmd.doPost] jsoRequest cannot be null.");
			}

			// These common keys are put after the subclass's own keys, so they overwrite any key
			// of the same name the caller set.
			jsoRequest.put("Version", ProjectInfo.getEdition().getVersion());

			jsoRequest.put("UserID", this.userId);

			addSessionKey(jsoRequest);

			String sData = jsoRequest.toString();

			InputStream in = createHttpClient().send(this.url != null ? this.url.getHost() : "api.service.example", "443", getUrlPath(), sData.getBytes("UTF-8"), "", false);

			JSONObject jsoResponse;
			try
			{
				jsoResponse = JsonUtil.parseJson(in, "UTF-8");
			}
			finally
			{
				// The stream is closed even when parsing throws.
				in.close();
			}

			long lResponseCode = jsoResponse.getLong("ResponseCode");

			if (lResponseCode == ResponseCode.Success.ordinal())
			{
				return jsoResponse;
			}
			if (lResponseCode == ResponseCode.Error.ordinal())
			{
				String sErrorMessage = jsoResponse.getString("ErrorMessage");

				long lErrorCode = jsoResponse.getLong("ErrorType");

				handleErrorCode(lErrorCode, sErrorMessage);
			}

			// Reached when the code is neither Success nor Error. It is also reached when an
			// overriding handleErrorCode returns without throwing.
			throw new Exception("[AbstractCmd.execute] Unknown response code: " + lResponseCode);
		}
		catch (Throwable thrown)
		{
			// Everything caught, including the IllegalArgumentException above and any
			// CmdException, is rethrown unchanged and unwrapped. Callers can therefore receive
			// checked exceptions that this method does not declare.
			throw sneakyThrow(thrown);
		}
	}

	protected String getUrlPath()
	{
		return "/cbf/" + getCommandName();
	}

	protected abstract String getCommandName();

	/**
	 * The cast to T is unchecked and erased, so the compiler lets a checked exception escape. The
	 * RuntimeException return type lets callers write "throw sneakyThrow(e)" for flow analysis,
	 * but the method never actually returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
