package com.ixdaria.obs.core.util.survey;

import com.ixdaria.obs.core.lic.ServerInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * One request of a survey envelope: who sends it (product, owner, licence id, the host's MAC
 * addresses and IP addresses, the server's basic info) and the survey data set on it
 * (SystemSurveyReport: new SurveyRequest("request", ...) then setSurveyInfo).
 */
public class SurveyRequest
{
	private final String type;
	private final String productName;
	private final String productVersion;
	private final String ownerName;
	private final String ownerId;
	private final String licenseId;
	private final List<String> macAddresses;
	private final LinkedList<?> modules;
	private final String flag;
	private final ServerInfo serverInfo;
	private final List<String> ipAddresses;
	private SurveyInfo surveyInfo;

	public SurveyRequest(String type, String productName, String productVersion, String ownerName, String ownerId, String licenseId,
		List<String> macAddresses, LinkedList<?> modules, String flag, ServerInfo serverInfo, List<String> ipAddresses)
	{
		this.type = type;
		this.productName = productName;
		this.productVersion = productVersion;
		this.ownerName = ownerName;
		this.ownerId = ownerId;
		this.licenseId = licenseId;
		this.macAddresses = macAddresses;
		this.modules = modules;
		this.flag = flag;
		this.serverInfo = serverInfo;
		this.ipAddresses = ipAddresses;
	}

	public String getType() { return type; }

	public String getProductName() { return productName; }

	public String getProductVersion() { return productVersion; }

	public String getOwnerName() { return ownerName; }

	public String getOwnerId() { return ownerId; }

	public String getLicenseId() { return licenseId; }

	public List<String> getMacAddresses() { return macAddresses; }

	public LinkedList<?> getModules() { return modules; }

	/** The one-letter flag the caller passes ("N"). */
	public String getFlag() { return flag; }

	public ServerInfo getServerInfo() { return serverInfo; }

	public List<String> getIpAddresses() { return ipAddresses; }

	public SurveyInfo getSurveyInfo() { return surveyInfo; }

	public void setSurveyInfo(SurveyInfo surveyInfo) { this.surveyInfo = surveyInfo; }
}
