package com.ixdaria.obs.core.util.survey;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A survey body that LicenseConnector.sendSurveyRequest posts (it writes it to the request body).
 */
public interface SurveyReport
{
	public void writeTo(OutputStream out) throws IOException;
}
