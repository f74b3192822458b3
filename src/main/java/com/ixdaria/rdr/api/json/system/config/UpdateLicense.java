/*
 * Handles a JSON API call that renews this server's license by contacting a remote license server.
 * execute reads the request JSON from the reqParam request attribute when another action forwarded
 * it, otherwise from the request body. It checks the system password, calls updateLicense and
 * reports Status OK or Error with the exception message. updateLicense fills in defaults, collects
 * MAC addresses and quota usage, builds a request with getReqInfo and getReqXml, and sends it
 * through a ServerConnector set up with the proxy settings. handleResponse then stores the
 * returned keys or throws.
 */
package com.ixdaria.rdr.api.json.system.config;

import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.afc.util.NetworkInterfaceLister;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.CbsConfig; // SettingsRegistry.getInstance() -> CbsConfig.getConfig(): the server proxy settings
import com.ixdaria.cbs.system.lic.rdr.EditLicense;
import com.ixdaria.cbs.system.lic.rdr.EditLicenseBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.init.LicenseKeyParam;
import com.ixdaria.rdr.core.init.LicenseParam;
import com.ixdaria.rdr.core.job.LicenseCheck;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;
import com.ixdaria.rdr.core.util.InfoFactory;
import com.ixdaria.rdr.core.util.QuotaUsage;
import com.ixdaria.rdr.core.util.ReqInfo;
import com.ixdaria.rdr.core.util.ReqXml;
import com.ixdaria.rdr.core.util.RespXml;
import com.ixdaria.rdr.core.util.ServerConnector;
import com.ixdaria.rdr.core.util.XmlFactory;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a Struts action; checkSysPwd is not declared here and is reached through
 * ApiStructsAction.
 */
public class UpdateLicense
	extends ApiStructsAction
{	
	private final String freeKeyGeneratedMsg = "free-key-generated";   
	
	private final String sendEmailErrorMsg = "send-email-error";   
	
	/**
	 * Sent as the request type in the ReqInfo built for every update that is not skipped.
	 */
	private static final String requestType = LicConstant.REQUEST_TYPE_UPDATE;
	
	/**
	 * Logged as system info just before the request is sent to the license server.
	 */
	private final String updateInfoMsg = LicConstant.MSG_UPDATE_START;
	private final String updateErrorMsg = LicConstant.MSG_UPDATE_ERROR;
	private final String emailSentMsg = " E-mail sent.";
	
	private final String licenseInfoMsg = LicConstant.MSG_LICENSE_INFO;
	
	private static final String requestReason = LicConstant.REQUEST_REASON;
	
	/**
	 * Used both as the system log text for a failed update and as the OtherErrMsg value in the
	 * reply.
	 */
	private final String otherErrorMsg = LicConstant.MSG_OTHER_ERROR;
	/**
	 * Prefixes the server message when the reply has a license key but an error response type.
	 */
	private final String failureMsg = LicConstant.MSG_UPDATE_FAILED;
	
	private final String emptyString = "";
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		// Stays null, so Struts receives no forward; the reply is either written to the output
		// stream or stored in the jsonResponse attribute.
		ActionForward fwd = null;
		
		response.setContentType("application/json");
		
		try
		{
			JSONObject resObj = new JSONObject();
			Writer writer = null;
			
			try
			{
				JSONObject reqObj = null;
				boolean castFromAP = false;
				try
				{
					reqObj = (JSONObject) request.getAttribute("reqParam");
				}
				catch (Exception e)
				{
					// Ignore
				}
				// A JSONObject under reqParam means a forwarding caller supplied the parameters,
				// and that caller also gets the reply back through a request attribute rather than
				// the stream.
				if (reqObj != null)
				{
					castFromAP = true;
				}
				else
				{
					// The writer is opened only for direct calls; whether it is non-null is what
					// the finally block uses to choose how to deliver the reply.
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					reqObj = Util.getReqJSONObj(request);
				}
				
				try
				{
					//===== Check Login Information=====                            
		            this.checkSysPwd(reqObj, castFromAP, request); // the picked ApiStructsAction form takes the request (it reads the remote address itself)
		            
		            Config.getLogger().logSystemInfo("Logon to API from IP address " + request.getRemoteAddr() + " successfully",
		            		                         SystemLog.Type.ApiAuthOK, "", "");
		            
				}
				catch (Exception e)
				{
					// The picked checkSysPwd throws its login failures (DbsException) unchecked; others pass on.
					if (!(e instanceof BackupSetException) && !(e instanceof com.ixdaria.obs.core.dbs.DbsException))
						throw e;
					// Only login failures of these two exception types get a failed-login log
					// entry before being rethrown; any other exception propagates without it.
					String mesg = "Failed login attempt from IP address " + request.getRemoteAddr();
					
					Config.getLogger().logWwwError(new BackupSetException(mesg),
		                                           SystemLog.Type.ApiAuthFailed, "", ""); 
					
					throw e;
				}
				
				// getString throws JSONException when SysUser is absent, which the catch below
				// turns into an Error reply.
				String sysUser = reqObj.getString("SysUser");
				
				try
				{
					this.updateLicense(reqObj, sysUser, resObj, request);
				}
				catch (Exception e)
				{
					// An update failure is logged here and again by the catch below, so it appears
					// twice in the system log.
					Config.getLogger().logWwwError(e, SystemLog.Type.ApiUpdateLicenseError, "", "");
					
					throw e;
				}
				
				// Reached only when updateLicense returned normally; any exception skips it and
				// the catch sets Error instead.
				resObj.put("Status", "OK");
			}
			catch (Exception e)
			{
				Config.getLogger().logSystemError("[Api][UpdateLicense]", e, SystemLog.Type.ApiUpdateLicenseError, "", "");
				
			    resObj.put("Status", "Error");

			    // Some exceptions carry no message, so the class name is reported and Message is
			    // never left null.
			    if (e.getMessage() == null)
			    {
			        resObj.put("Message", e.getClass().getName());
			    }
			    else
			    {
			        resObj.put("Message", e.getMessage());
			    }
			}
			finally
			{
				if (writer != null)
				{
					writer.write(resObj.toString());
					writer.close();
				}
				else
				{
					// The forwarding caller reads the JSONObject itself from the jsonResponse
					// attribute.
					request.setAttribute("jsonResponse", resObj);
				}
			}
		}
		catch (JSONException e)
		{
			// Reached only when putting Status or Message into resObj throws; the finally block
			// above has already run, so the reply is still delivered.
			e.printStackTrace();
		}
		
		return fwd;
	}
	
    /**
     * Any failure is logged, rethrown and turned into an Error reply by execute.
     * Config.writeLicParam runs in the finally block after success, failure or a skipped update.
     */
    private void updateLicense(JSONObject reqObj, String sysUser, JSONObject resObj, HttpServletRequest request)
        throws Exception
    {
        // Fill in default parameters from the current license settings
        if (!Util.isOBSRequest(reqObj))
        {
            EditLicenseBean objData = new EditLicenseBean();
            (new EditLicense()).setBean(objData, sysUser, request, true);
            
            Util.setDefaultJSONParam(reqObj, Util.getJSONReqParam(objData, null, null, null));
        }
        
        License license = null;
        int licenseType = 0;
        
        String reqType = "";
        // ReqType is optional; a missing key leaves the empty string.
        try { reqType = reqObj.getString(LicConstant.REQ_TYPE_KEY); } catch (JSONException e) { }
        boolean isPartnerRequest = reqType != null && LicConstant.PARTNER_REQ_TYPE.equals(reqType);
        
        try
        {
        	// read license information
            LicenseParam licenseParam = Config.getLicenseParam();
            LicenseKeyParam licKeyParam = Config.getLicenseKeyParam();
            
            // set the information
            String licensee = reqObj.getString("LicenseeName");
            String productKey = reqObj.getString("LicenseKey");
            // UseProxy is required: getBoolean throws JSONException when it is absent, failing the
            // whole update before any server contact.
            boolean useProxy = reqObj.getBoolean("UseProxy");
            licenseParam.setUseProxy(useProxy);
            
            boolean skipUpdate = false;
            // SkipUpdate is optional and defaults to false; when true, the server is not contacted
            // and only the proxy flag is set before the parameters are written.
            try { skipUpdate = reqObj.getBoolean("SkipUpdate"); } catch (JSONException e) { }
    
            if (!skipUpdate)
            {            
                try
                {
                    // The installed license is tried first, and a license is built from the
                    // submitted licensee and key only if that throws. If both fail the error is
                    // only logged and licenseType stays 0.
                    license = Config.getLicenseParam().getLicenseInstance();
                    licenseType = license.getType();
                }
                catch (Exception e)
                {
                    try
                    {
                        license = License.getLicenseFromProductKey(licensee, productKey);
                        
                        licenseType = license.getType();
                    }
                    catch (Exception ee2)
                    {
                        Config.getLogger().logWwwError("UpdateLicense",
                                                       ee2,
                                                       SystemLog.Type.ApiUpdateLicenseError, "", "");
                    }
                }
                    
                // Placeholder that the platform's MAC address list replaces on the next step.
                ArrayList lxdMacAddress = new ArrayList(3);
                
                try
                {
                    lxdMacAddress = new ArrayList(NetworkInterfaceLister.forCurrentPlatform().listMacAddresses()); // the built MAC lister (007 UploadUsersJob/EditLicense use it)
                    if (DebugFlags3.debug) // debugEnabled: the built general debug flag of DebugFlags3
                    {
                        Config.getLogger().logSystemInfo("number of mac address: " + lxdMacAddress.size(), SystemLog.Type.ApiUpdateLicenseInfo, "", "");
                    }
                    
                    // getting the quota usage
                    QuotaUsage.UsageInfo usageInfo = new QuotaUsage.UsageInfo();
                    
                    QuotaUsage.setUsageInfo(usageInfo, license.getType());

                    InfoFactory reqInfo =
                            getReqInfo(requestType, requestReason, licensee, productKey, licKeyParam, lxdMacAddress, licenseType, usageInfo);
                    
                    XmlFactory reqXml = this.getReqXml(reqInfo);
                    XmlFactory resXml = new RespXml();
                    reqXml.setInfo(reqInfo);
                    
                    // Proxy type, host, port and credentials come from CbsConfig, combined with
                    // the UseProxy flag taken from the request.
                    ServerConnector connection = ServerConnector.getInstance(useProxy,
                                                                             CbsConfig.getConfig().getProxyType(),
                                                                             CbsConfig.getConfig().getProxyHost(),
                                                                             CbsConfig.getConfig().getProxyPort(),
                                                                             CbsConfig.getConfig().getProxyUsername(),
                                                                             CbsConfig.getConfig().getProxyPassword());
                    
                    connection.setPublicKeys(SocketCreator.LICENSE_PUBLIC_KEYS);
                    
                    Config.getLogger().logSystemInfo(this.updateInfoMsg, SystemLog.Type.ApiUpdateLicenseInfo, "", "");
                    
                    InfoFactory respInfo = connection.send(reqXml, resXml); // the picked ServerConnector.send posts and parses with the reply xml
                    this.handleResponse(respInfo, licenseParam, licKeyParam, licensee, productKey, request, resObj);
                }
                catch (Exception excp)
                {
                    // The submitted licensee and key and the generic error text are put into the
                    // reply before rethrowing, so the Error reply still echoes what was sent.
                    resObj.put("Licensee", licensee);
                    resObj.put("Key", productKey);
                    resObj.put("OtherErrMsg", this.otherErrorMsg);                    
                    throw excp;
                }
            }
        }
        catch (Exception e)
        {
            Config.getLogger().logSystemError(this.otherErrorMsg, e, SystemLog.Type.ApiUpdateLicenseError, "", "");
            reqObj.put("Message", this.failureMsg);
            throw e;
        }
        finally
        {
            Config.writeLicParam();
        }
    }
    
    /**
     * Builds a ReqInfo with action request, the given type and reason, the local IP, the licensee,
     * the product key, the stored license key, freshly generated statistics and the MAC addresses.
     * Usage data is added only for license types 67 and 66.
     */
    public static InfoFactory getReqInfo(String type, String reason, String licensee, String key, LicenseKeyParam licKeyParam, ArrayList lxdMacAddress, int licenseType, QuotaUsage.UsageInfo usageInfo)
    {
        InfoFactory reqInfo = new ReqInfo();
        
        reqInfo.setAction("request"); 
        reqInfo.setType(type);
        reqInfo.setReason(reason);
        reqInfo.setLocalIp(getLocalIp());
        reqInfo.setLicensee(licensee);
        reqInfo.setProductKey(key);
        reqInfo.setLicenseKey(licKeyParam.getLicenseKey());
        // for statistics
        reqInfo.setInfo55(ReqInfo.generateInfo55());
        reqInfo.setMacAddress(lxdMacAddress);

        // Counts become strings by appending an empty string; for example, 12 instances are sent
        // as "12". Any other type, including 0 when no license could be read, sends only the
        // generated statistics.
        if(licenseType == 67 || licenseType == 66)
        {
            // user
            reqInfo.getInfo55().setNumOfInstances(usageInfo.getInstances()+""); 
            reqInfo.getInfo55().setNumOfUsers(usageInfo.getUsers()+"");
            reqInfo.getInfo55().setUBS(usageInfo.getUBS());
            // system info
            reqInfo.getInfo55().setLogTime(usageInfo.getLogTime());
        }

        return reqInfo;
    }
    
    private XmlFactory getReqXml(InfoFactory info)
    {
        // updateLicense calls setInfo again with the same object on the returned factory.
        XmlFactory req = new ReqXml();
        
        req.setInfo(info);
        
        return req;
    }
    
    /**
     * A reply succeeds only with a non-empty license key and a response type other than the error
     * type. On success, the licensee, product key, license key and random key are stored,
     * checkMultipleRDR checks the parsed license and the license XML is written. Any text from
     * editErrorMessage is returned as Info. An empty key throws with the server message alone, and
     * an error type throws with the failure text prefixed, so the method returns true or throws.
     */
    private boolean handleResponse(InfoFactory resInfo, LicenseParam lic, LicenseKeyParam licKeyParam, String licensee, String productKey, HttpServletRequest request, JSONObject resObj)
        throws Exception
    {
        boolean success = false;
        
        if (!"".equals(resInfo.getLicenseKey()) && !LicenseConstants.RESP_TYPE_ERROR.equals(resInfo.getRespType()))
        {
            lic.setLicense(resInfo.getLicensee(), resInfo.getProductKey());

            licKeyParam.setLicense(resInfo.getLicensee(), resInfo.getProductKey(), resInfo.getLicenseKey(), resInfo.getRandomKey());
            
            LicenseCheck.checkMultipleRDR(lic.getParsedLicense(), true, false);

            Config.writeLicenseXml();

            success = true;
            
            EditLicenseBean objData = new EditLicenseBean();
            
            EditLicense.editErrorMessage(objData, request);

            if (objData.getErrMsg().length() > 0)
            {
                resObj.put("Info", objData.getErrMsg());
            }
        }
        else
        {
            if ("".equals(resInfo.getLicenseKey()))
            {
                throw new Exception(resInfo.getRespMsg());
            }
            else
            {
                throw new Exception(this.failureMsg + " " + resInfo.getRespMsg());
            }
        }
        
        return success;
    }
    
    /**
     * Copies Company, Name, Email and Phone from the JSON onto the license; getString throws
     * JSONException on a missing key, leaving the fields before it already set.
     */
    private void setContactInfo(com.ixdaria.rdr.core.key.rdr.License objLicense, JSONObject objData)
    {
        objLicense.setCompany(objData.getString("Company"));
        objLicense.setContactName(objData.getString("Name"));
        objLicense.setEmail(objData.getString("Email"));
        objLicense.setPhone(objData.getString("Phone"));
    }

    /**
     * getLocalHost is the InetAddress static method reached through Inet4Address, so the result is
     * whatever address the local host name resolves to. Any Throwable yields the fixed text, so a
     * request can still be built.
     */
    private static final String getLocalIp()
    {
        String address = "No IP Found.";

        try
        {
        	InetAddress iadd = Inet4Address.getLocalHost();
        	address = iadd.getHostAddress();
        } 
        catch (Throwable osse)
        {
        	address = "No IP Found.";
        }

        return address;
    }
    
}
