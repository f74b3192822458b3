/*
 * Renews this server's license through an API call. It authenticates the caller, then, unless
 * asked to skip, builds a request from the licensee, product key, stored key parameters, MAC
 * addresses and local IPs, sends it through a ServerConnector and stores the license that comes
 * back. execute picks its input and output by whether the request carries a "reqParam" JSONObject
 * attribute: if it does, the reply JSON goes back as the "jsonResponse" attribute; if not,
 * parameters are read from the HTTP request and the JSON is written to the response stream.
 * updateLicense calls getReqInfo, getReqXml and handleResponse in that order and ends with
 * Config.writeLicParam even on failure.
 */
package com.ixdaria.rdr.api.json.system.config;

import com.ixdaria.afc.net.ServerKeys;
import com.ixdaria.afc.util.MacAddressReader;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.system.lic.rdr.EditLicense;
import com.ixdaria.cbs.system.lic.rdr.EditLicenseBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.init.LicenseKeyParam;
import com.ixdaria.rdr.core.init.LicenseParam;
import com.ixdaria.rdr.core.job.DailyLicenseUpdate;
import com.ixdaria.rdr.core.job.LicenseCheck;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.util.InfoFactory;
import com.ixdaria.rdr.core.util.QuotaUsage;
import com.ixdaria.rdr.core.util.QuotaUsage.UsageInfo;
import com.ixdaria.rdr.core.util.ReqInfo;
import com.ixdaria.rdr.core.util.ReqXml;
import com.ixdaria.rdr.core.util.RespXml;
import com.ixdaria.rdr.core.util.ServerConnector;
import com.ixdaria.rdr.core.util.XmlFactory;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UpdateLicense command is used to update the RDR license for this RDR server.
 */
public class UpdateLicense extends ApiStructsAction
{
	private final String freeKeyGeneratedMsg = "free-key-generated";
	private final String sendEmailErrorMsg = "send-email-error";
	
	/**
	 * Type and reason placed in every request that updateLicense builds through getReqInfo.
	 */
	private static final String reqType = LicConstant.UPDATE_REQ_TYPE;
	private final String reqInfoMsg = LicConstant.UPDATE_REQ_INFO_MSG;
	private final String extraMsg = LicConstant.UPDATE_EXTRA_MSG;
	private final String emailSentMsg = " E-mail sent.";
	private final String unusedMsg = LicConstant.UPDATE_NOTE_MSG;
	private static final String reqReason = LicConstant.UPDATE_REQ_REASON;
	private final String otherErrMsg = LicConstant.OTHER_ERR_MSG;	
	private final String updateErrMsg = LicConstant.UPDATE_ERR_MSG;
	private final String emptyStr = "";
	
	public ActionForward execute(
		ActionMapping mapping,		
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)			
	{	
		// Since we are sending JSON to the client, we need to set the 
		// content type "application/json"; the writer uses the "UTF8" character set. 
		response.setContentType("application/json");
		// This outer try catches only failures in building or writing the reply: a JSONException
		// is printed and the method still returns null, while an IOException is rethrown
		// unchecked.
		try
		{
			JSONObject reqParam, respParam = new JSONObject();		
			Writer out = null;		
			try
			{				
				boolean fromServlet = false;
				try
				{
					// A caller inside the server passes its parameters as a JSONObject attribute;
					// if the attribute holds some other type, the failed cast is caught and the
					// HTTP parameters are used instead.
					reqParam = (JSONObject)request.getAttribute("reqParam");
				}
				catch(Exception e)
				{
					reqParam = null;
				}
				if(reqParam != null)
				{
					fromServlet = true;
					// Marks the parameters as coming from the in-server path; the same flag is
					// also passed to checkSysPwd.
					reqParam.put("FromServlet", fromServlet);
				}
				else
				{
					// The writer is opened only on the HTTP path, and whether it is non-null later
					// decides if the reply is streamed or stored as a request attribute.
					out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					// Get the request parameters when there is no request JSONObject from it.
					reqParam = Util.getReqJSONObj(request);
				}
				
				try
				{
					// lets the DbsException handler below compile
					if (false)
					{
						throw (DbsException) null;
					}
					// The password check runs before any license work; a DbsException from it is
					// logged as a failed login with the caller's IP and rethrown, so nothing below
					// runs.
					checkSysPwd(reqParam, fromServlet, request);
					
					Config.getLogger().logSystemInfo("Logon to API from IP address " + Util.getRemoteAddr(request, true) + " successfully", SystemLog.Type.ApiAuthOK, "", "");		
				}
				catch(DbsException e)
				{
					String remoteAddr = Util.getRemoteAddr(request, true);
					
					String errMsg = "Failed login attempt from IP address " + remoteAddr;
					
					Config.getLogger().logWwwError(new DbsException (errMsg), SystemLog.Type.ApiAuthFailed, "", "");	
					
					throw(e);
				}
				
				// getString throws a JSONException when SysUser is absent, which the outer catch
				// turns into an Error reply.
				String cbsUser = reqParam.getString("SysUser");
				try
				{
					// Refuses to change the license while the RDR module is disabled in the system
					// parameters.
					if(!Config.getSystemParam().isEnableRdr())
					{
						throw new Exception("To update the RDR license, the RDR module must be enabled first");
					}
						
					updateLicense(reqParam, cbsUser, respParam, request);
				}
				catch (Exception e)
				{			
					Config.getLogger().logWwwError(e, SystemLog.Type.ApiUpdateLicenseError, "", "");	
					throw e;
				}	
				
				// Status OK is set only when updateLicense returned without throwing, which
				// includes the case where SkipUpdate made it send nothing.
				respParam.put("Status", "OK");
			}
			catch (Exception e)
			{					
				Config.getLogger().logSystemError("[API:UpdateLicense]", e, SystemLog.Type.ApiUpdateLicenseError, "", "");
				respParam.put("Status", "Error");
				// Exceptions without a message, such as a NullPointerException, report their class
				// name instead, so Message still carries something.
				if (e.getMessage() == null)
				{
					respParam.put("Message", e.getClass().getName());
				}
				else
				{
					respParam.put("Message", e.getMessage());
				}
			}
			finally
			{
				// Runs on success and failure alike: the HTTP path writes and closes the stream,
				// and the in-server path hands respParam back as the jsonResponse attribute.
				if(out != null)
				{
					respParam.write(out);
					out.close();
				}
				else
				{
					request.setAttribute("jsonResponse", respParam);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			throw sneakyThrow(e);
		}
		return null;
	}
	
	/**
	 * Logs any failure, sets Message on reqParam and rethrows; respParam gets Licensee, Key and
	 * OtherErrMsg only when the exchange with the license server fails.
	 */
	private void updateLicense(JSONObject reqParam, String cbsUser, JSONObject respParam, HttpServletRequest request) throws Exception
	{
		// For requests not from OBS, fill in the default parameters from the license bean
		if(!Util.isOBSRequest(reqParam))
		{
			EditLicenseBean bean = new EditLicenseBean();
			new EditLicense().setBean(bean, cbsUser, request, true);
			JSONObject reqCmdConfigDavAddUserParam = Util.getJSONReqParam(bean, null, null, null);
			
			Util.setDefaultJSONParam(reqParam, reqCmdConfigDavAddUserParam);
		}
		
		boolean success = false;
		
		boolean isChangeContactInfo = false;
		String action = "";
		try
		{
			// A missing action key leaves action as an empty string, so only an explicit
			// change-contact-info action sets the flag.
			action = reqParam.getString(LicConstant.ACTION_KEY);
		}
		catch(JSONException e3)
		{
		}
		
		if(action != null && LicConstant.ACTION_CHANGE_CONTACT_INFO.equals(action))
		{
			isChangeContactInfo = true;
		}
		int oldLicType = 0;
		
		try
		{							
			LicenseParam licParam = Config.getLicenseParam();
			LicenseKeyParam keyParam = Config.getLicenseKeyParam();
										
			String licensee = reqParam.getString("LicenseeName");
			String productKey = reqParam.getString("LicenseKey");
			// UseProxy is required, because getBoolean throws when it is absent and that fails the
			// whole update; the value is stored in licParam, which the finally block writes out.
			boolean useProxy = reqParam.getBoolean("UseProxy");
			licParam.setUseProxy(useProxy);
	
			boolean skipUpdate = false;
			try
			{
				// SkipUpdate is optional; when it is true nothing is sent, and only the license
				// parameters, including the new proxy flag, are written.
				skipUpdate = reqParam.getBoolean("SkipUpdate");
			}
			catch(JSONException e2)
			{
			}
			
			if(!skipUpdate)
			{
				com.ixdaria.rdr.core.lic.License keyLic = null;
				try
				{
					// The installed license is tried first to learn the old type, with a license
					// built from the submitted licensee and product key as the fallback; if both
					// fail, keyLic stays null and keyLic.getType() below throws into the catch
					// that adds OtherErrMsg.
					keyLic = Config.getLicenseParam().getLicenseInstance();
					oldLicType = keyLic.getType();
				}
				catch(Exception e1)
				{
					try
					{
						keyLic = License.getLicenseFromProductKey(licensee, productKey);
			            oldLicType = keyLic.getType();
					}	
					catch(Exception e){Config.getLogger().logWwwError("UpdateLicense", e, SystemLog.Type.ApiUpdateLicenseError, "", "");}
				}
	
				try
				{	
					List macAddressList = MacAddressReader.getInstance().getMacAddresses();
					if(DebugFlags.debugLicense)
					{
						Config.getLogger().logSystemInfo("number of mac address: " + macAddressList.size(), SystemLog.Type.ApiUpdateLicenseInfo, "", "");
					}
					
					UsageInfo ui = new UsageInfo();
					// Usage figures are gathered for the current license type, but getReqInfo
					// copies them into the request only for old types 66 and 67.
					QuotaUsage.setUsageInfo(ui, keyLic.getType());
					InfoFactory reqInfo = UpdateLicense.getReqInfo(reqType, reqReason, licensee, productKey, keyParam, macAddressList, oldLicType, ui);
					// A fresh token goes into the request and is later saved on the parsed license
					// by handleResponse, while the server's reply token goes to the key
					// parameters.
					keyLic.resetToken();
					reqInfo.setToken(keyLic.getToken());
					
					XmlFactory reqXml = getReqXml(reqInfo);
					RespXml respXml = new RespXml();
				
					reqXml.setInfo(reqInfo);
					
					ServerConnector connector = ServerConnector.getInstance(DestinationManager.getInstance().getProxySettings(useProxy));
					connector.setPublicKeys(ServerKeys.PUBLIC_KEYS);
					Config.getLogger().logSystemInfo(this.reqInfoMsg, SystemLog.Type.ApiUpdateLicenseInfo, "", "");
					// handleResponse receives the reply returned by connector.send, validates it
					// and stores it.
					success = handleResponse(connector.send(reqXml, respXml), licParam, keyParam, licensee, productKey, keyLic.getToken(), request, respParam);
					
					// The request XML is dumped to rdrUpdateLicense.xml only after a successful
					// response, since a throw from handleResponse skips this line.
					DailyLicenseUpdate.printLicenseXml(reqXml, "rdrUpdateLicense.xml");
				}
				catch(Exception e)
				{
					respParam.put("Licensee", licensee);
					respParam.put("Key", productKey);
					respParam.put("OtherErrMsg", otherErrMsg);					
					
					throw(e);
				}
			}
		}
		catch(Exception e)
		{
			Config.getLogger().logSystemError(this.otherErrMsg, e, SystemLog.Type.ApiUpdateLicenseError, "", "");					
			reqParam.put("Message", updateErrMsg);
			
			throw(e);
		}
		finally
		{
			// Runs even on failure, so a UseProxy change already applied to licParam is persisted
			// whether or not the update succeeded.
			Config.writeLicParam();
		}
	
	}
	
	/**
	 * Public and static so a request can be built without an UpdateLicense instance; it takes the
	 * license key from licenseKeyParam and a newly generated Info55 block, then adds the MAC and
	 * local IP lists.
	 */
	public static InfoFactory getReqInfo(String type, String reasonId, String licensee, String productKey, LicenseKeyParam licenseKeyParam
			, List<String> macAddressCollection, int oldLicenseType, UsageInfo usageInfo)
    {
		ReqInfo req = new ReqInfo();
		req.setAction("request");
		req.setType(type);
		req.setReason(reasonId);
		req.setLocalIp(UpdateLicense.getLocalIp());
		req.setLicensee(licensee);
		req.setProductKey(productKey);
		
		req.setLicenseKey(licenseKeyParam.getLicenseKey());
		
		req.setInfo55(ReqInfo.generateInfo55());
		
		req.setMacAddress(macAddressCollection);
		ArrayList localIps = null;
		// The connector's local addresses are used only when a connector exists and reports at
		// least one; otherwise the list from Util.getAllIPAddresses is sent.
		if(ReqInfo.getConnector() != null && ReqInfo.getConnector().getLocalIPAddress() != null && ReqInfo.getConnector().getLocalIPAddress().size() > 0)
		{
			localIps = ReqInfo.getConnector().getLocalIPAddress();
		}
		else
		{
			localIps = Util.getAllIPAddresses();
		}
		req.setLocalIPAddress(localIps);
		
		// Only for old license types 67 and 66 does Info55 carry instance, user, UBS and log-time
		// usage; for other types the generated Info55 is sent unchanged.
		if(oldLicenseType == 67 || oldLicenseType == 66)
		{
			req.getInfo55().setNumOfInstances("" + usageInfo.getInstances());
	        req.getInfo55().setNumOfUsers("" + usageInfo.getUsers());
	        req.getInfo55().setUBS(usageInfo.getUBS());
	        req.getInfo55().setLogTime(usageInfo.getLogTime());
		}
		
		return (req);
    }
	
	private XmlFactory getReqXml(InfoFactory req)
	{
		XmlFactory reqXml = new ReqXml();
		reqXml.setInfo(req);
		return(reqXml);
	}
    
    /**
     * Checks the server reply before saving anything: an empty license key throws with the reply's
     * message, and an error response type throws with updateErrMsg prefixed, so neither case
     * changes the stored license.
     */
    private boolean handleResponse(InfoFactory resp, LicenseParam licParam, LicenseKeyParam keyParam, String licensee, String productKey, String reqToken, HttpServletRequest request, JSONObject respParam) throws Exception
    {
    	boolean status = false;

		if("".equals(resp.getLicenseKey()))
		{
			throw(new Exception(resp.getRespMsg()));
		}
		if(LicenseConstants.RESP_TYPE_ERROR.equals(resp.getRespType()))
		{
			throw(new Exception(updateErrMsg + " " + resp.getRespMsg()));
		}
		
        // The new license is set in both parameter sets and the tokens are attached; only then
        // does checkMultipleRDR run on the parsed license and the license XML get written.
        licParam.setLicense(resp.getLicensee(), resp.getProductKey());
        keyParam.setLicense(resp.getLicensee(), resp.getProductKey(), resp.getLicenseKey(), resp.getRandomKey());
		
        licParam.getParsedLicense().setToken(reqToken);
        keyParam.setRespToken(resp.getToken());
        
        LicenseCheck.checkMultipleRDR(licParam.getParsedLicense(), true, false);
		Config.writeLicenseXml();
		
		EditLicenseBean bean = new EditLicenseBean();
		EditLicense.editErrorMessage(bean, request);
		// Any message that EditLicense reports is returned as Info, while the update still counts
		// as successful.
		if(bean.getErrMsg().length()>0)
		{
			respParam.put("Info", bean.getErrMsg());
		}
		status = true;
		
		return(status);
    }
    
    private void setContactInfo(com.ixdaria.rdr.core.key.rdr.License key, JSONObject reqParam)
    {
    	key.setCompany(reqParam.getString("Company"));
    	key.setContactName(reqParam.getString("Name"));
    	key.setEmail(reqParam.getString("Email"));
    	key.setPhone(reqParam.getString("Phone"));
    }
	
	/**
	 * Returns the text "No IP Found." when the local host address can't be resolved, so the
	 * request still carries a value.
	 */
	private static final String getLocalIp()
	{
		String localIp = "No IP Found.";
		try
		{
			InetAddress inetAddress = InetAddress.getLocalHost();
			localIp = inetAddress.getHostAddress();
		}
		catch(Throwable t)
		{
			// keep the default value
		}
		return(localIp);
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
