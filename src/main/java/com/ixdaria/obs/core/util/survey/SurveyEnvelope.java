package com.ixdaria.obs.core.util.survey;

import com.ixdaria.obs.core.lic.LicenseIO;
import com.ixdaria.obs.core.lic.LicenseInfo2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The requests of one system survey upload (SystemSurveyReport: addRequest, then
 * SystemSurveyReport.saveToFile as a LicenseIO and LicenseConnector.sendSurveyRequest as a
 * SurveyReport). The receiver is the vendor's licence host, an outside service: its request
 * format is in no file, so writing the body refuses ("not available on this machine") and the
 * caller's send fails as a failed post does. Nothing is ever read back as a licence.
 */
public class SurveyEnvelope implements LicenseIO, SurveyReport
{
	private final List<SurveyRequest> requests = new ArrayList<SurveyRequest>();
	private LicenseInfo2 license;

	public SurveyEnvelope()
	{
	}

	public void addRequest(SurveyRequest request)
	{
		requests.add(request);
	}

	public List<SurveyRequest> getRequests()
	{
		return requests;
	}

	@Override
	public void setLicense(LicenseInfo2 license)
	{
		this.license = license;
	}

	@Override
	public LicenseInfo2 getLicense()
	{
		return license;
	}

	/** A survey carries no licence: reading one refuses. */
	@Override
	public LicenseInfo2 readLicense(InputStream in)
	{
		throw new UnsupportedOperationException("[SurveyEnvelope.readLicense] A survey carries no licence.");
	}

	@Override
	public void writeLicense(OutputStream out) throws IOException
	{
		writeTo(out);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException
	{
		throw new IOException("[SurveyEnvelope.writeTo] The system survey service is not available on this machine.");
	}
}
