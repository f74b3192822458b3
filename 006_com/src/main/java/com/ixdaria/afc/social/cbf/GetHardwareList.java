/*
 * Serves a JSON endpoint that returns the hardware entries stored for one user and client OS.
 * doGet hands off to doPost, which reads and checks the request fields and then calls
 * getHardwareList. getHardwareList borrows a pooled connection, applies the recent-failure limit
 * through restrictIncorrectEncryptKeyRetries, then queries Hardware joined to User and checks the
 * session key on each row. The rows become a HardwareResponse array. Each typed exception maps to
 * its own ErrorType ordinal; any other exception is reported as Unknown and written to the servlet
 * log.
 */
package com.ixdaria.afc.social.cbf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixdaria.afc.social.cbf.IConstant.ErrorType;
import com.ixdaria.afc.social.cbf.IConstant.LogTypeID;
import com.ixdaria.afc.social.cbf.IConstant.ResponseStatus;

public class GetHardwareList extends BaseServlet
{
	/**
	 * Empty on purpose of the code shown: the connection pool is fetched from the servlet context
	 * on each request instead.
	 */
	@Override
	public void init()
	{
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		// GET is handled exactly like POST, so both read the same JSON body.
		doPost(request, response);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		String sErrorPrefix = "[GetHardwareList.doPost] ";

		try
		{
			String sRemoteAddr = request.getRemoteAddr();

			JSONObject jsonRequest = readJsonObject(request);

			// Version, UserID, SessionKey and ClientOS are required; a missing one raises
			// MissingParameterException before any database work.
			String sCbfVersion = (String) jsonRequest.get("Version");
			if (sCbfVersion == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sCbfVersion cannot be null");
			}

			String sUserID = (String) jsonRequest.get("UserID");
			if (sUserID == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sUserID cannot be null");
			}
			// A non-numeric UserID, e.g. "12a", throws NumberFormatException here, and only the
			// final Exception catch handles it, giving ErrorType Unknown.
			long lUserID = Long.parseLong(sUserID);

			String sSessionKey = (String) jsonRequest.get("SessionKey");
			if (sSessionKey == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sSessionKey cannot be null");
			}

			String sClientOS = (String) jsonRequest.get("ClientOS");
			if (sClientOS == null)
			{
				throw new MissingParameterException(sErrorPrefix + "sClientOS cannot be null");
			}
			
			String sHardwareID = (String) jsonRequest.get("HardwareID");

			ItemList hardwareList = getHardwareList(sCbfVersion, lUserID, sSessionKey, sRemoteAddr, sClientOS, sHardwareID);

			JSONObject jsonResponse = new JSONObject();
			// Codes are enum ordinals, so Success goes out as 0 and Error as 1.
			jsonResponse.put("ResponseCode", ResponseStatus.Success.ordinal());
			jsonResponse.put("ErrorMessage", "");

			JSONArray jsonArray = new JSONArray();

			// Each Hardware entry becomes one object with its ID, display name and stored
			// CustomEncrypt value; an empty list yields an empty array.
			for (Hardware hardware : hardwareList.items)
			{
				JSONObject jsonHardwareList = new JSONObject();

				jsonHardwareList.put("HardwareID", hardware.hardwareId);
				jsonHardwareList.put("HardwareDisplayName", hardware.displayName);
				jsonHardwareList.put("CustomEncrypt", hardware.customEncrypt);

				jsonArray.add(jsonHardwareList);
			}
			
			jsonResponse.put("HardwareResponse", jsonArray);

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfSessionException e)
		{
			// Error responses carry an empty string for HardwareResponse instead of an array. The
			// ErrorType ordinal follows the exception: session gives ExceedMaxRetries (4), auth
			// gives IncorrectSessionKey (3), database gives IncorrectCustomEncryptKey (2) and
			// internal gives ProfileNotExist (1).
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("HardwareResponse", "");
			jsonResponse.put("ErrorType", ErrorType.ExceedMaxRetries.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfAuthException e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("HardwareResponse", "");
			jsonResponse.put("ErrorType", ErrorType.IncorrectSessionKey.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfDatabaseException e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("HardwareResponse", "");
			jsonResponse.put("ErrorType", ErrorType.IncorrectCustomEncryptKey.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (CbfInternalException e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("HardwareResponse", "");
			jsonResponse.put("ErrorType", ErrorType.ProfileNotExist.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);
		}
		catch (Exception e)
		{
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("ResponseCode", ResponseStatus.Error.ordinal());
			jsonResponse.put("HardwareResponse", "");
			jsonResponse.put("ErrorType", ErrorType.Unknown.ordinal());
			jsonResponse.put("ErrorMessage", e.getMessage());

			writeJsonObject(response, jsonResponse);

			// Only exceptions outside the typed ones reach the servlet log; the typed ones are
			// reported to the client alone.
			getServletContext().log("[GetHardwareList] Unknown exception", e);
		}
	}

	/**
	 * Returns the hardware rows for the user and OS, once the retry limit passes and each row's
	 * joined User.SessionKey equals the supplied key.
	 */
	private ItemList getHardwareList(String sCBFVersion, long lUserID, String sSessionKey,
			String sRemoteAddr, String sClientOS, String sHardwareID) throws Exception
	{
		ConnectionPool pool = (ConnectionPool) getServletContext().getAttribute("CBF_CONN_POOL");
		// The connection comes from the pool stored under CBF_CONN_POOL and is handed back in the
		// outer finally, including when an exception is thrown.
		Connection con = pool.getConnection();

		try
		{
			// Runs before the lookup, so a user with too many recent failures is refused before
			// the session key is compared.
			restrictIncorrectEncryptKeyRetries(con, lUserID, sRemoteAddr);

			ArrayList<Hardware> hardwares = new ArrayList<Hardware>();
			
			String sql = "SELECT User.SessionKey, Hardware.CustomEncrypt, Hardware.HWID, Hardware.HWDisplayName FROM Hardware " 
					   + " INNER JOIN User ON User.ID = Hardware.UserID "
					   + " WHERE Hardware.UserID=? AND Hardware.ClientOS = ?";
			
			PreparedStatement st = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

			try
			{
				st.setLong(1, lUserID);
				st.setString(2, sClientOS);
				
				ResultSet rs = st.executeQuery();

				try
				{
					// The session key is checked on every row, since each row carries the joined
					// User.SessionKey. When no row matches the user and OS, nothing is compared
					// and an empty list is returned.
					while (rs.next())
					{
						if (!sSessionKey.equals(rs.getString(1)))
						{
							String sMessage = "RemoteIP='" + sRemoteAddr + "'";

							// The failed attempt is logged and committed before the throw, so it
							// counts toward the retry limit even though the request fails.
							logMessage(con, lUserID, LogTypeID.IncorrectSessionKey, sMessage);
							con.commit();

							throw new CbfAuthException(sSessionKey);
						}

						String sCustomEncrypt = rs.getString(2);
						
						String hardwareID = rs.getString(3);
						String hardwareDisplayName = rs.getString(4);
						
						Hardware hardware = new Hardware(hardwareID, hardwareDisplayName, sCustomEncrypt);
						hardwares.add(hardware);					
					}
				}
				finally
				{
					rs.close();
				}
			}
			finally
			{
				st.close();
			}

			return new ItemList(hardwares);
		}
		finally
		{
			pool.releaseConnection(con);
		}
	}

	/**
	 * Counts the user's IncorrectSessionKey and IncorrectCustomEncryptKey log entries from the
	 * last 300000 ms, which is five minutes, and throws CbfSessionException when that count is too
	 * high.
	 */
	private void restrictIncorrectEncryptKeyRetries(Connection con, long lUserID, String sRemoteAddr)
			throws CbfSessionException, SQLException
	{
		String sql = "SELECT COUNT(*) FROM Log WHERE UserID=? AND LogTime>? AND LogTypeID IN (?,?)";

		PreparedStatement st = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY);

		try
		{
			st.setLong(1, lUserID);
			st.setTimestamp(2, new Timestamp(System.currentTimeMillis() - 300000L));
			st.setInt(3, LogTypeID.IncorrectSessionKey.ordinal());
			st.setInt(4, LogTypeID.IncorrectCustomEncryptKey.ordinal());

			ResultSet rs = st.executeQuery();

			try
			{
				// With the strict comparison, four recent failures block the request while three
				// still let it through. The ExceedMaxRetries entry written here is not one of the
				// counted types.
				if (rs.next() && rs.getInt(1) > 3)
				{
					String sMessage = "RemoteIP='" + sRemoteAddr + "'";

					logMessage(con, lUserID, LogTypeID.ExceedMaxRetries, sMessage);
					
					throw new CbfSessionException(sMessage);
				}
			}
			finally
			{
				rs.close();
			}
		}
		finally
		{
			st.close();
		}
	}
}
