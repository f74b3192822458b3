/*
 * Handles a JSON API call that changes this server's software licence. It authenticates the
 * caller. It then clears the licence, sends a request built from this machine's details to the
 * licence server (verify or deactivate), reads a response from an uploaded licence file, or
 * returns the encoded request for download. execute decides where the reply goes, and
 * updateLicense fills that same JSONObject with fields such as Status, Message, OtherErrMsg,
 * Licensee, Key and Info as it goes. Licence config and licence settings are shared server state:
 * a LicenseException puts back the values captured at the start, and each updateLicense call ends
 * by recomputing the archival upload hour and reloading the licence.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.io.LicenseInputStream;
import com.ixdaria.afc.io.LicenseOutputStream;
import com.ixdaria.afc.net.NetConstants;
import com.ixdaria.afc.util.NetworkInterfaceLister; // afc.util.NetworkUtil has no class: the built MAC lister (rdr UpdateLicense, EditLicense use it)
import com.ixdaria.ani.util.Base64;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.LicenseVerifier;
import com.ixdaria.cbs.LicenseNode; // LicenseSettings: the licence settings ServerContext.getLicenseSettings() answers
import com.ixdaria.cbs.LicenseConfig;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.lic.obs.EditLicense;
import com.ixdaria.cbs.system.lic.obs.EditLicenseForm;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.LicenseConfigHolder;
import com.ixdaria.obs.core.job.SystemSurveyReport;
import com.ixdaria.obs.core.job.JobHelper;
import com.ixdaria.obs.core.job.LicenseQuotaJob;
import com.ixdaria.obs.core.lic.LicenseRequestInfo;
import com.ixdaria.obs.core.lic.RequestReportFormat;
import com.ixdaria.obs.core.lic.ResponseReportFormat;
import com.ixdaria.obs.core.lic.ReportData;
import com.ixdaria.obs.core.lic.ReportFormat;
import com.ixdaria.obs.core.lic.LicenseResponse;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.License2; // LicenseBase: the built licence class
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.core.lic.LicenseReport;
import com.ixdaria.obs.core.job.JobScheduler;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Struts action for the licence update endpoint. Its two nested exceptions let updateLicense tell
 * a connection failure apart from other errors when it fills the reply.
 */
public class UpdateLicense extends ApiStructsAction {

	/**
	 * Local aliases of licence constants. firstErrorCode and secondErrorCode are compared with the
	 * info text of an update-only response to pick a localized Info message, and the two message
	 * aliases also serve as default texts for the nested exceptions.
	 */
	private static final String firstErrorCode = LicenseConstants.FIRST_ERROR_CODE;
	private static final String secondErrorCode = LicenseConstants.SECOND_ERROR_CODE;
	private static final String productId = LicenseConstants.PRODUCT_ID;
	private static final String onlineVerifyMessage = LicenseConstants.ONLINE_VERIFY_MSG;
	private static final String licenseUpdatedMessage = LicenseConstants.LICENSE_UPDATED_MSG;
	private static final String emptyLicenseErrorMessage = LicenseConstants.EMPTY_LICENSE_ERROR_MSG;
	private static final String productCode = LicenseConstants.PRODUCT_CODE;
	private static final String noLicenseMessage = EditLicense.NO_LICENSE_SLOT_MSG;
	private static final String genericErrorMessage = LicenseConstants.GENERIC_ERROR_MSG;
	private static final String updateFailedMessage = LicenseConstants.UPDATE_FAILED_MSG;

	/**
	 * Always returns null. The reply is either streamed to the response or left in the
	 * "jsonResponse" request attribute for a forwarding servlet, chosen by whether a writer was
	 * opened.
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
	{
		response.setContentType("application/json");

		try
		{
			JSONObject jsonResp = new JSONObject();
			Writer out = null;

			JSONObject jsonParam = null;

			try
			{
				boolean isFromServlet = false;
				try
				{
					// A "reqParam" attribute means another servlet already parsed the parameters.
					// Its presence marks the call as internal, which skips the writer, the success
					// log and the streamed reply.
					jsonParam = (JSONObject) request.getAttribute("reqParam");
				}
				catch (Exception e)
				{}
				if (jsonParam != null)
				{
					isFromServlet = true;
					jsonParam.put("FromServlet", isFromServlet);
				}
				else
				{
					// The writer is opened only for direct calls. Its non-null value is what the
					// finally block uses to stream the reply instead of storing it.
					out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					try
					{
						jsonParam = Util.getReqJSONObj(request);
					}
					catch (JSONException ex)
					{
						// An unparseable body leaves jsonParam null, and it is handed to
						// checkSysPwd that way.
						jsonParam = null;
					}
				}
				try
				{
					checkSysPwd(jsonParam, isFromServlet, request);
					if (!isFromServlet)
					{
						// A successful API logon is logged only for direct calls, not for
						// forwarded ones.
						ServerContext.getSystemLog().log("Logon to API from IP address " + Util.getRemoteAddr(request, true) + " successfully", "", "", SystemLog.Type.APIAuthOK);
					}
				}
				catch (Exception ex)
				{
					// checkSysPwd throws its DbsException unchecked (rethrow); other failures pass on.
					if (!(ex instanceof DbsException))
						throw ex;
					// Only DbsException failures are recorded as failed logins. Every failure is
					// rethrown to the outer catch, which turns it into an Error reply.
					String msg = "Failed login attempt from IP address " + Util.getRemoteAddr(request, true);
					ServerContext.getSystemLog().logException(new DbsException(msg), "", "", SystemLog.Type.APIAuthFailed);
					throw ex;
				}

				// SysUser is the acting user for every log entry written by updateLicense.
				String userName = jsonParam.getString("SysUser");

				updateLicense(jsonParam, userName, jsonResp, request);

				// Status is OK whenever updateLicense returns normally. That includes its early
				// returns, such as the no-slot case, which only adds OtherErrMsg.
				jsonResp.put("Status", "OK");

				// Mark the archival dates as not yet synced
				DestinationManager destMgr = DestinationManager.getInstance();
				DestinationManager.getConfig().setSyncedArchivalDates(false); // the settings bean DestinationManager keeps them in
			}
			catch (Exception e)
			{
				// Message is filled only when updateLicense did not already set a more specific
				// one. The exception's text is used, or its class name when that text is null.
				ServerContext.getSystemLog().logServiceError("[API:UpdateLicense]", e, "", "", SystemLog.Type.APIServiceError);
				jsonResp.put("Status", "Error");

				if (!jsonResp.has("Message"))
				{
					if (e.getMessage() == null)
						jsonResp.put("Message", e.getClass().getName());
					else
						jsonResp.put("Message", e.getMessage());
				}

				// The finally block still runs after this return, so the Error reply is written or
				// stored before execute exits.
				return null;
			}
			finally
			{
				if (out != null)
				{
					jsonResp.write(out);

					out.close();
				}
				else
				{
					request.setAttribute("jsonResponse", jsonResp);
				}

				// Languages are pruned only after a successful update, and this runs after the
				// reply has already been sent.
				if (jsonResp.has("Status") && "OK".equals(jsonResp.get("Status")))
					removeLicUnsupportedLang();
			}
		}
		catch (JSONException e)
		{
			// A JSONException raised while building or writing the reply is only printed. Nothing
			// further is sent.
			e.printStackTrace();
		}

		return null;
	}

	@SneakyThrows
	private void updateLicense(JSONObject jsonParam, String userName, JSONObject jsonResp, HttpServletRequest request)
	{
		String licensee = "";
		String key = "";
		InputStream is = null;
		String infoMsg = "";
		boolean deactivate = false;
		boolean updateOnly = false;
		boolean downloadFileOnly = false;
		boolean isOBSRequest = false;
		boolean isOBSLicenseFile = false;

		boolean bNoCurrentLicense = false;

		ReportFormat request_format = null;
		ReportFormat response_format = null;
		LinkedList original = null;
		LicenseRequestInfo reqInfo = null;

		// For non-OBS requests, an EditLicenseForm filled by EditLicense.setBean is turned into
		// request parameters and passed with jsonParam to Util.setDefaultJSONParam.
		isOBSRequest = Util.isOBSRequest(jsonParam);
		if (!isOBSRequest)
		{
			EditLicenseForm _form = new EditLicenseForm();
			EditLicense license = new EditLicense();
			license.setBean(_form, userName, request, true);
			Util.setDefaultJSONParam(jsonParam, Util.getJSONReqParam(_form, null, null, null));
		}

		// A missing command leaves cmd empty, so none of the three mode flags is set and the
		// online verify path runs.
		String cmd = "";
		try
		{
			cmd = jsonParam.getString(LicenseConstants.COMMAND_PARAM);
		}
		catch (JSONException e)
		{}

		updateOnly = LicenseConstants.CMD_UPDATE_ONLY.equals(cmd);
		downloadFileOnly = LicenseConstants.CMD_DOWNLOAD_FILE.equals(cmd);

		try
		{
			isOBSLicenseFile = LicenseConstants.CMD_LICENSE_FILE.equals(cmd);

			LicenseConfig lic = ServerContext.getLicenseConfig();
			// origLic is the snapshot that logChanges diffs against. Together with the three raw
			// settings strings below, it is what the LicenseException handler restores.
			LicenseConfig origLic = lic.copy();
			LicenseNode licenseSettings = ServerContext.getLicenseSettings();
			String origLicensee = licenseSettings.getLicenseData();
			String origProductKey = licenseSettings.getSignature();
			String origKey = licenseSettings.getChecksum();

			licensee = jsonParam.getString("Licensee");
			key = jsonParam.getString("Key");
			// Licensee, Key and UseProxy are required. A missing one throws JSONException into the
			// generic handler, which sets genericErrorMessage.
			boolean useProxy = jsonParam.getBoolean("UseProxy");

			// The proxy flag goes onto the live config first, so each saveLicenseConfig below,
			// including in the early exits, stores it.
			lic.setUseProxy(useProxy);
			License2 license = License2.create(licensee, key);
			int licenseType = license.getType();

			// Type 0 clears the stored licence data, signature and checksum, saves, logs and
			// reruns the quota job, without contacting the licence server.
			if (licenseType == 0)
			{
				lic.resetLicense(licensee, key);
				licenseSettings.setLicenseData("");
				licenseSettings.setSignature("");
				licenseSettings.setChecksum("");
				ServerContext.saveLicenseConfig();
				logChanges(userName, lic, origLic);

				new LicenseQuotaJob().execute();

				return;
			}

			// With no licence slot left, the licence is cleared the same way as for type 0. The
			// reply still ends as Status OK, with OtherErrMsg explaining the refusal.
			if (License2.getRemainingSlots() < 1)
			{
				// No license slot left, additional acquisition is not allowed
				lic.resetLicense(licensee, key);
				licenseSettings.setLicenseData("");
				licenseSettings.setSignature("");
				licenseSettings.setChecksum("");
				ServerContext.saveLicenseConfig();
				logChanges(userName, lic, origLic);

				new LicenseQuotaJob().execute();

				jsonResp.put("Licensee", licensee);
				jsonResp.put("Key", key);
				jsonResp.put("OtherErrMsg", noLicenseMessage);

				ServerContext.getSystemLog().logError(LicenseConstants.NO_LICENSE_SLOT_LOG_MSG, new Exception(noLicenseMessage), "", userName, SystemLog.Type.LicenseError);

				return;
			}

			LicenseNode settings = ServerContext.getLicenseSettings();

			try
			{
				// license is replaced by the licence currently loaded. If that lookup throws, it
				// keeps the one built from the submitted name and key, and licenseType follows
				// whichever is kept.
				license = ServerContext.getLicenseConfig().getLicense();
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().log("[UpdateLicense] Unable to get license: " + e.getMessage(), "", userName, SystemLog.Type.LicenseError);
			}
			if (license != null)
			{
				licenseType = license.getType();
			}
			// Collect the system information from this machine
			try
			{
				// The set drops duplicate MAC addresses, so two interfaces reporting the same
				// address give one list entry.
				Set<String> set = new HashSet<String>();

				set.addAll(NetworkInterfaceLister.forCurrentPlatform().listMacAddresses());

				List list = new ArrayList(set.size());
				list.addAll(set);

				if (DebugFlags.DEBUG)
					ServerContext.getSystemLog().log("number of mac address: " + list.size(), "", userName, SystemLog.Type.APIServiceInfo);

				reqInfo = new LicenseRequestInfo();

				request_format = new RequestReportFormat();

				response_format = new ResponseReportFormat();

				boolean bSkipLVBeforeUpdate = false;
				try
				{
					// SkipUpdate true bypasses the whole request and response flow and only saves
					// the config (see the else branch at the end).
					bSkipLVBeforeUpdate = jsonParam.getBoolean("SkipUpdate");
				}
				catch (JSONException e)
				{
					// Do nothing
				}

				if (!bSkipLVBeforeUpdate)
				{
					// Licence-file mode builds no request, because its response comes from the
					// uploaded data instead of the server.
					if (!isOBSLicenseFile)
					{
						ServerContext.getSystemLog().log("Verifying online license, License Name = '" + licensee + "', License Key = '" + key + "'", "", userName, SystemLog.Type.LicenseInfo);

						reqInfo.setType("request");

						try
						{
							deactivate = jsonParam.getBoolean("deactivate");
						}
						catch (JSONException e)
						{
							// do nothing if "deactivate" is not included
						}

						// Set up the original license information
						if (license != null)
						{
							reqInfo.setOriginalLicense(LicenseRequestInfo.fromLicense(license));
							license.loadServiceTypes();
							reqInfo.setServiceTypes(license.getServiceTypes());
						}

						reqInfo.setProductId(productId);
						reqInfo.setProductCode(productCode);
						reqInfo.setLicensee(licensee);
						reqInfo.setKey(key);
						reqInfo.setLicenseData(settings.getLicenseData());
						reqInfo.setSystemInfo(LicenseRequestInfo.getSystemInfo());

						if (DebugFlags.DEBUG)
						{
							System.out.println("[UpdateLicense.updateLicense] reqInfo.info55.port: " + reqInfo.getInfo55().getPort());
						}
						reqInfo.setUpdateOnly(updateOnly);

						if (ServerContext.getRuntimeMode().isEnabled())
							reqInfo.setRuntimeFlag("Y");
						else
							reqInfo.setRuntimeFlag("N");

						reqInfo.setMacAddresses(list);

						// Local IP addresses from the network info are used when present and
						// non-empty. Otherwise every address that Util finds is sent.
						if (LicenseRequestInfo.getNetworkInfo() != null && LicenseRequestInfo.getNetworkInfo().getLocalIPAddress() != null && LicenseRequestInfo.getNetworkInfo().getLocalIPAddress().size() > 0)
						{
							reqInfo.setIpAddresses(LicenseRequestInfo.getNetworkInfo().getLocalIPAddress());
						}
						else
						{
							reqInfo.setIpAddresses(Util.getAllIPAddresses());
						}
						reqInfo.setHostInfo(LicenseRequestInfo.getHostInfo());

						original = new LinkedList();
						// Report data is attached only when a report is scheduled for this licence
						// type. Otherwise an empty list is sent.
						if (JobHelper.isReportScheduled(licenseType))
						{
							// Only generate the report data when the report schedule is enabled
							ReportData data = new ReportData();
							LicenseReport.writeReport(data); // collect: the report writer fills the record
							original.add(data);
							reqInfo.setReportData(original);
						}
						else
						{
							reqInfo.setReportData(new LinkedList());
						}

						reqInfo.setPlatformInfo(LicenseRequestInfo.getPlatformInfo());

						request_format.setRequestInfo(reqInfo);

						SystemSurveyReport.saveToFile(request_format, "updateLicense.xml"); // the built form: debug copy of the request
					}

					// Download mode writes the encoded request to a temp file named by the current
					// milliseconds, copies it into memory and deletes the file. It returns the
					// bytes Base64-encoded in Data and never contacts the server.
					if (downloadFileOnly)
					{
						if (!ServerContext.TEMP_DIR.exists())
							ServerContext.TEMP_DIR.mkdirs();

						File file = new File(ServerContext.TEMP_DIR, System.currentTimeMillis() + LicenseConstants.REQUEST_FILE_EXT);
						FileOutputStream fos = new FileOutputStream(file);
						LicenseOutputStream los = new LicenseOutputStream(fos);
						try
						{
							request_format.write(los);
						}
						finally
						{
							los.close();
						}
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						try
						{
							Util.downloadFile(file, bos);
						}
						finally
						{
							if (bos != null)
							{
								bos.close();
							}
							file.delete();
						}
						jsonResp.put("Data", Base64.encode(bos.toByteArray()));
						return;
					}

					LicenseResponse resp = null;

					if (isOBSLicenseFile)
					{
						String licFileData = "";

						try
						{
							licFileData = jsonParam.getString("LicenseFileData");
						}
						catch (JSONException ex)
						{}

						// The uploaded licence file is Base64 text, decoded and read through
						// LicenseInputStream only when non-empty.
						if (licFileData.length() > 0)
						{
							try
							{
								ByteArrayInputStream _is = new ByteArrayInputStream(Base64.decode(licFileData));
								is = new LicenseInputStream(_is);

								resp = response_format.read(is);
							}
							finally
							{
								if (is != null)
									is.close();
							}
						}
					}
					else
					{
						// Get the response from the license server (Online License validation flow)
						LicenseVerifier lv = LicenseVerifier.create(DestinationManager.getInstance().getProxySettings(ServerContext.getLicenseConfig().isUseProxy()));
						lv.setTimeout(NetConstants.TIMEOUT);
						if (deactivate)
						{
							try
							{
								resp = lv.deactivate(request_format, response_format);
							}
							catch (Exception ex)
							{
								ServerContext.getSystemLog().logError("", ex, "", userName, SystemLog.Type.LicenseError);
								jsonResp.put("ConnectExpt", true);
								jsonResp.put("ClearConnectExptMsg", false);
								// A failed server call marks ConnectExpt in the reply and leaves
								// ClearConnectExptMsg false. The ConnectionExpt handler below then
								// adds Licensee, Key and its message.
								throw new UpdateLicense.ConnectionExpt();
							}
						}
						else
						{
							ServerContext.getSystemLog().log(onlineVerifyMessage, "", userName, SystemLog.Type.LicenseInfo);
							try
							{
								resp = lv.verify(request_format, response_format);

							}
							catch (Exception ex)
							{
								ServerContext.getSystemLog().logError("", ex, "", userName, SystemLog.Type.LicenseError);
								jsonResp.put("ConnectExpt", true);
								jsonResp.put("ClearConnectExptMsg", false);
								throw new UpdateLicense.ConnectionExpt();
							}
						}
						// After contact with the server, the last check time is reset to -1 and
						// the licence node is refreshed.
						ServerContext.getLicenseSettings().setLastCheckTime(-1L);

						LicenseNode.refresh();
					}

					// With no current licence data, a FAILED status is not treated as an error and
					// the response is applied.
					if (settings == null || settings.getLicenseData().length() == 0)
						bNoCurrentLicense = true;

					// Only responses with empty licence data or of type "response" are handled.
					// Any other type is rejected as invalid in the else branch.
					if ("".equals(resp.getLicenseData()) || "response".equals(resp.getType()))
					{
						JSONObject noerrorjson = getRespInfo(resp.getInfo());
						String noerrorinfo = noerrorjson.optString(LicenseConstants.RESP_INFO_KEY, "");
						// Empty licence data always fails. A FAILED status fails only when a
						// licence already exists. Either case puts Licensee, Key and OtherErrMsg
						// in the reply, then throws.
						if ("".equals(resp.getLicenseData()) || (!bNoCurrentLicense && LicenseConstants.FAILED_STATUS.equals(resp.getStatus())))
						{
							jsonResp.put("Licensee", licensee);
							jsonResp.put("Key", key);

							if ("".equals(resp.getLicenseData()))
								jsonResp.put("OtherErrMsg", emptyLicenseErrorMessage);
							else
								jsonResp.put("OtherErrMsg", emptyLicenseErrorMessage + " " + noerrorinfo);

							throw new Exception(noerrorinfo);
						}
						else
						{
							// Update-only saves the licence settings but does not apply the
							// returned name or key to the config.
							if (updateOnly)
							{
								if (noerrorinfo != null)
								{
									if (firstErrorCode.equals(noerrorinfo))
									{
										infoMsg = MessageLookup.getMessage(request, LicenseConstants.FIRST_ERROR_MSG_KEY);
									}
									else if (secondErrorCode.equals(noerrorinfo))
									{
										infoMsg = MessageLookup.getMessage(request, LicenseConstants.SECOND_ERROR_MSG_KEY);
									}
								}

								ServerContext.saveLicenseSettings();

								logChanges(userName, lic, origLic);
							}
							else
							{
								// A full update applies the returned name, key, data, signature,
								// checksum and info. It keeps the service types of the earlier
								// licence object and applies the options before rescheduling jobs.
								lic.setLicense(resp.getLicensee(), resp.getProductKey());

								String orgLicInfo = license.getServiceTypes();
								settings.setLicenseInfo(resp.getLicensee(), resp.getProductKey(), resp.getLicenseData(), resp.getSignature(), resp.getChecksum(), noerrorjson);
								ServerContext.getLicenseSettings().getLicense().setServiceTypes(orgLicInfo);
								settings.setOptions(resp.getOptions());
								// The restore-default flag is captured before rescheduling.
								// Defaults are applied only when the feature exists, license has
								// the flag, and the captured flag was also set.
								boolean orgRestoreObsDefaultFlag = ServerContext.getLicenseSettings().getLicense().isRestoreDefault();
								JobScheduler.reschedule(ServerContext.getLicenseSettings().getLicense(), true, false);

								// Make sure the new license still covers the current usage
								if (!new LicenseQuotaJob().checkQuota())
								{
									// Thrown before anything is saved, so the LicenseException
									// handler can put back the original in-memory values.
									throw new LicenseException("Failed to update license. The new license does not have enough quota for your current usage.");
								}

								ServerContext.saveLicenseConfig();
								ServerContext.saveLicenseSettings();
								logChanges(userName, lic, origLic);

								new LicenseQuotaJob().execute();

								if (ServerContext.getLicenseSettings().hasRestoreFeature() && license.isRestoreDefault() && orgRestoreObsDefaultFlag)
								{
									LicenseNode.applyRestoreDefault();
								}

								jsonResp.put("Licensee", resp.getLicensee());
								jsonResp.put("Key", resp.getProductKey());

								ServerContext.getSystemLog().log(licenseUpdatedMessage, "", userName, SystemLog.Type.LicenseInfo);
							}
							jsonResp.put(LicenseConstants.DEACTIVATE_KEY, deactivate);

							// Errors reported by EditLicense.setErrMsg become Info. The finally
							// block below replaces this Info if infoMsg is non-empty.
							EditLicenseForm editLicenseForm = new EditLicenseForm();
							EditLicense.setErrMsg(editLicenseForm, request, userName);
							if (editLicenseForm.getErrMsg().length() > 0)
								jsonResp.put("Info", editLicenseForm.getErrMsg());
						}
					}
					else
					{
						String err = MessageLookup.getMessage(request, LicenseConstants.INVALID_RESPONSE_MSG_KEY);
						jsonResp.put("OtherErrMsg", err);

						ServerContext.getSystemLog().logError(err, new Exception(err), "", userName, SystemLog.Type.LicenseError);

						throw new Exception(err);
					}
				}
				else
				{
					// Reached when SkipUpdate is true. Only the config, including the proxy flag,
					// is saved and logged.
					ServerContext.saveLicenseConfig();
					logChanges(userName, lic, origLic);
				}

			}
			catch (UpdateLicense.OlrExpt e)
			{
				jsonResp.put("OtherErrMsg", e.getMessage());

				throw e;
			}
			catch (UpdateLicense.ConnectionExpt e)
			{
				jsonResp.put("Licensee", licensee);
				jsonResp.put("Key", key);
				jsonResp.put("OtherErrMsg", e.getMessage());

				throw e;
			}
			catch (LicenseException lex)
			{
				// Restores the config name and key and the raw settings captured at the start,
				// with an empty info object. These are in-memory values; nothing is saved here.
				lic.setLicense(origLic.getLicensee(), origLic.getProductKey());
				settings.setLicenseInfo(origLic.getLicensee(), origLic.getProductKey(), origLicensee, origProductKey, origKey, new JSONObject());

				jsonResp.put("Message", lex.getMessage());

				throw lex;
			}
			catch (Exception e)
			{
				jsonResp.put("Licensee", licensee);
				jsonResp.put("Key", key);
				jsonResp.put("OtherErrMsg", genericErrorMessage);

				throw e;
			}
			finally
			{
				// Runs on failure too, so an update-only info message can reach the reply even
				// when an error follows.
				if (infoMsg.length() > 0)
				{
					jsonResp.put("Info", infoMsg);
				}
			}
		}
		catch (Exception e)
		{
			// updateFailedMessage is only a fallback; a Message set earlier, such as a
			// LicenseException text, is kept.
			if (!jsonResp.has("Message"))
				jsonResp.put("Message", updateFailedMessage);

			throw e;
		}
		finally
		{
			// Runs on every exit from updateLicense, including early returns and thrown errors.
			updateUploadTime(); // Update the upload time when the license is updated
			ServerContext.reloadLicense();
		}
	}

	/**
	 * Turns the response info into JSON. Text framed by braces is parsed, and a framed but
	 * malformed string throws JSONException. Anything else is wrapped: "E1" becomes
	 * {RESP_INFO_KEY: "E1"}. A null src leaves the key out, because org.json put with null removes
	 * it, so optString later yields "".
	 */
	public static JSONObject getRespInfo(String src)
	{
		JSONObject noerrorjson = null;

		if (src == null || "".equals(src) || !src.startsWith("{") || !src.endsWith("}"))
		{
			noerrorjson = new JSONObject();
			noerrorjson.put(LicenseConstants.RESP_INFO_KEY, src);
		}
		else
		{
			noerrorjson = new JSONObject(src);
		}
		return noerrorjson;
	}

	/**
	 * Writes at most one change entry, with a Settings group for name and key and a Contact group
	 * for contact fields and the proxy flag, joined by ", ". Example: if only Phone changed, the
	 * entry is "[Software License] " followed by the Contact group alone. Nothing is logged when
	 * nothing changed.
	 */
	private void logChanges(String userName, LicenseConfig settings, LicenseConfig origSettings)
	{
		ArrayList result = new ArrayList();
		boolean commaNeeded = false;
		String log = "[Software License] ";

		AdminLog.addStringChange(result, "Licensee Name", origSettings.getLicensee(), settings.getLicensee());
		AdminLog.addStringChange(result, "Product Key", origSettings.getProductKey(), settings.getProductKey());

		if (result.size() > 0)
		{
			commaNeeded = true;
			log += AdminLog.formatChanges("Settings", result);
			result.clear();
		}

		AdminLog.addStringChange(result, "Company", origSettings.getCompany(), settings.getCompany());
		AdminLog.addStringChange(result, "Email", origSettings.getEmail(), settings.getEmail());
		AdminLog.addStringChange(result, "Name", origSettings.getContactName(), settings.getContactName());
		AdminLog.addStringChange(result, "Phone", origSettings.getPhone(), settings.getPhone());
		AdminLog.addBooleanChange(result, "Use Proxy", origSettings.isUseProxy(), settings.isUseProxy());

		if (result.size() > 0)
		{
			if (commaNeeded)
				log += ", ";
			else
				commaNeeded = true;

			log += AdminLog.formatChanges("Contact", result);
		}

		if (commaNeeded)
			ServerContext.getSystemLog().logChange(userName, log);
	}

	/**
	 * Drops every language the licence does not enable from both the ordered list and the shown
	 * list. It removes through the iterator so the collections can be changed while being walked,
	 * then saves once.
	 */
	private void removeLicUnsupportedLang()
	{
		DestinationManager destMgr = DestinationManager.getInstance();
		Iterator iter = DestinationManager.getConfig().getLangOrderedListCol().iterator(); // the settings bean's collections
		String prefLang;

		while (iter.hasNext())
		{
			prefLang = (String) iter.next();
			if (!EditLanguage.isLicenseEnabledLang(prefLang))
			{
				iter.remove();
			}
		}

		iter = DestinationManager.getConfig().getShownLanguagesCol().iterator();
		EditConfigBean.LanguageBean langBean = null;
		while (iter.hasNext())
		{
			langBean = (EditConfigBean.LanguageBean) iter.next();
			prefLang = langBean.getValue();
			if (!EditLanguage.isLicenseEnabledLang(prefLang))
			{
				iter.remove();
			}
		}
		DestinationManager.save();
	}

	/**
	 * hashCode % 3 lies in -2..2, and abs maps it to 0..2, giving an hour of 5 to 7. Example: a
	 * hashCode of -7 gives -7 % 3 = -1, then 1, so hour 6. A failing lookup, such as a null key,
	 * keeps 6.
	 */
	public static void updateUploadTime()
	{
		LicenseConfig oLicenseConfig = LicenseConfigHolder.getLicenseConfig();
		int archivalUploadHour = 6;
		try
		{
			// Spread the archival upload hour (5 to 7) by the product key
			archivalUploadHour = 5 + Math.abs(oLicenseConfig.getProductKey().hashCode() % 3);
		}
		catch (Exception e)
		{}
		DestinationManager.getInstance().setConfArchivalUploadHour(archivalUploadHour);
		DestinationManager.save();
	}

	/**
	 * Spreads the usage upload minute over 0 to 59 by the product key's hash. Example: a hashCode
	 * of 125 gives 125 % 60 = 5, so minute 5. Any failure keeps 0.
	 */
	public static void updateUploadMinutes()
	{
		LicenseConfig oLicenseConfig = LicenseConfigHolder.getLicenseConfig();
		int licenseusageUploadMinutes = 0;
		try
		{
			licenseusageUploadMinutes = Math.abs(oLicenseConfig.getProductKey().hashCode() % 60);
		}
		catch (Exception e)
		{}
		DestinationManager.getConfig().setLicenseUsageUploadMinutes(licenseusageUploadMinutes); // the settings bean's setter
		DestinationManager.save();
	}

	/** An online licence request that the licence server refused (its message goes to OtherErrMsg). */
	public static class OlrExpt extends Exception
	{
		/**
		 * Without a message, the exception carries updateFailedMessage.
		 */
		public OlrExpt()
		{
			super(updateFailedMessage);
		}

		public OlrExpt(String message)
		{
			super(message);
		}
	}

	/** The licence server could not be reached (ConnectExpt is put in the response). */
	public static class ConnectionExpt extends Exception
	{
		/**
		 * Without a message, the exception carries genericErrorMessage.
		 */
		public ConnectionExpt()
		{
			super(genericErrorMessage);
		}

		public ConnectionExpt(String message)
		{
			super(message);
		}
	}

}
