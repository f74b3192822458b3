// Stand-in for the free edition's account server (the sign-in service, not rebuilt): a plain HTTP server on
// this machine that keeps the profiles of the accounts it was started with, as the client's commands
// (AbstractCbfCmd: POST /cbf/<command>, a JSON request, a JSON answer) store and fetch them. SetProfile keeps
// the profile and its key hash, GetProfile gives them back (ProfileNotExist before the first SetProfile,
// IncorrectCustomEncryptKey for another key hash), LogActivity is taken and dropped. A request of an account
// or session key it was not started with is refused (IncorrectSessionKey): it signs no one in.
// java -cp $CP com.ixdaria.afc.social.cbf.CbfAccountServer <port> <user id> <session key>
package com.ixdaria.afc.social.cbf;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CbfAccountServer implements IConstant
{
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final Map<String, JSONObject> profiles = new ConcurrentHashMap<String, JSONObject>();
	private final HttpServer server;

	/** Listens on the loopback address at port (0: a free one) for the account userId with sessionKey. */
	public CbfAccountServer(int port, String userId, String sessionKey) throws IOException
	{
		sessions.put(userId, sessionKey);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cbf/", this::handle);
		server.start();
	}

	/** The address the client's setting com.ixdaria.cbf.url takes. */
	public String getUrl()
	{
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange x) throws IOException
	{
		JSONObject answer = new JSONObject().put("ResponseCode", ResponseStatus.Success.ordinal());
		try
		{
			JSONObject request = new JSONObject(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String user = request.optString("UserID");
			String command = x.getRequestURI().getPath().substring("/cbf/".length());
			if (!request.optString("SessionKey").equals(sessions.get(user)))
				answer = error(ErrorType.IncorrectSessionKey, "Incorrect session key");
			else if (command.equals("SetProfile"))
				profiles.put(user, new JSONObject().put("Profile", request.getString("Profile")).put("CustomEncrypt", request.getString("CustomEncrypt")));
			else if (command.equals("GetProfile"))
			{
				JSONObject kept = profiles.get(user);
				if (kept == null)
					answer = error(ErrorType.ProfileNotExist, "Profile does not exist");
				else if (!kept.getString("CustomEncrypt").equals(request.optString("CustomEncrypt")))
					answer = error(ErrorType.IncorrectCustomEncryptKey, "Incorrect encryption key");
				else
					answer.put("Profile", kept.getString("Profile")).put("CustomEncrypt", kept.getString("CustomEncrypt"))
						.put("FirstName", "").put("LastName", "").put("Email", "").put("SocialMediaID", "");
			}
			else if (!command.equals("LogActivity"))
				answer = error(ErrorType.Unknown, "Unknown command " + command);
		}
		catch (RuntimeException e)
		{
			answer = error(ErrorType.Unknown, String.valueOf(e.getMessage()));
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		x.sendResponseHeaders(200, body.length);
		try (OutputStream out = x.getResponseBody())
		{
			out.write(body);
		}
	}

	private static JSONObject error(ErrorType type, String message)
	{
		return new JSONObject().put("ResponseCode", ResponseStatus.Error.ordinal()).put("ErrorType", type.ordinal()).put("ErrorMessage", message);
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 3)
		{
			System.out.println("Usage: java -cp $CLASSPATH com.ixdaria.afc.social.cbf.CbfAccountServer <port> <user id> <session key>");
			System.exit(1);
		}
		System.out.println("Account server at " + new CbfAccountServer(Integer.parseInt(args[0]), args[1], args[2]).getUrl());
	}
}
