/*
 * Sends the same three requests as the direct client, but through a ProxyHttps connection built
 * from the proxy host, port and credentials; the host and port 443 in each post still name the
 * license server.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.ProxyHttps;
import com.ixdaria.obs.core.lic.LicenseSerializer;
import com.ixdaria.obs.core.util.survey.SurveyXmlReport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ProxyLicenseClient extends Constants
{
	private InputStream response = null;
	private byte[] requestData = null;
	private String licenseeName;
	private String productKey;
	 
	 public ProxyLicenseClient(String ai_proxyHost, String ai_proxyPort, String ai_userId, String ai_password)
	 {
		 // The connection depends on the constructor arguments, so the base field starts null and
		 // is assigned here.
		 super(null);
		 // Credentials are dropped only when both are empty strings; a null user or password goes
		 // to the four-argument constructor.
		 if("".equals(ai_userId) && "".equals(ai_password))
		 {
			connection = new ProxyHttps(ai_proxyHost, ai_proxyPort);
		 }
		 else
		 {
			connection = new ProxyHttps(ai_proxyHost, ai_proxyPort, ai_userId, ai_password);
		 }
	 }
	 public InputStream sendLicenseRequest(LicenseSerializer licRequest) throws IOException
	 {
		 ByteArrayOutputStream bout = new ByteArrayOutputStream();
		 licRequest.writeRecord(bout);

		 requestData=bout.toByteArray();

		 // The licensee name and product key feed buildLicenseUrl, so a key of five characters or
		 // fewer posts to an empty path.
		 licenseeName = licRequest.createRecord().getLicenseeName();
		 productKey = licRequest.createRecord().getProductKey();

		 String urlString = Constants.buildLicenseUrl(licenseeName,productKey);
			 response = connection.postBytes(licenseHost, "443", urlString,requestData);
		 return response;
		 
	 }

	 public InputStream sendDeactivation(LicenseSerializer licRequest) throws IOException
	 {
		 ByteArrayOutputStream bout = new ByteArrayOutputStream();
		 licRequest.writeRecord(bout);
		 requestData=bout.toByteArray();
		 String urlString = Constants.getDeactivateUrl();

			 response = connection.postBytes(licenseHost, "443", urlString,requestData);
		return response;
	 }


	 public InputStream sendSurvey(SurveyXmlReport report) throws IOException
	 {
		 ByteArrayOutputStream bout = new ByteArrayOutputStream();
		 report.writeXml(bout);

		 requestData=bout.toByteArray();

		 String urlString = Constants.getConfigCheckUrl();
			 response = connection.postBytes(licenseHost, "443", urlString,requestData);
		 
		 return response;
		 
	 }

}
