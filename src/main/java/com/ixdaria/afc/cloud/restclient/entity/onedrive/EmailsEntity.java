package com.ixdaria.afc.cloud.restclient.entity.onedrive;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped, so extra fields in the response never make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailsEntity {
	/**
	 * The JSON keys differ from the field names, so renaming a field is safe but changing an
	 * annotation value breaks the mapping.
	 */
	@JsonProperty("account")
	private String sAccountEmail;
	
	@JsonProperty("business")
	private String sBusinessEmail;
	
	@JsonProperty("preferred")
	private String sPreferredEmail;
	
	@JsonProperty("personal")
	private String sPersonalEmail;

	/**
	 * @return the sAccountEmail
	 */
	public String getAccountEmail() {
		return sAccountEmail;
	}

	/**
	 * @param sAccountEmail the sAccountEmail to set
	 */
	public void setAccountEmail(String sAccountEmail) {
		this.sAccountEmail = sAccountEmail;
	}

	/**
	 * @return the sBusinessEmail
	 */
	public String getBusinessEmail() {
		return sBusinessEmail;
	}

	/**
	 * @param sBusinessEmail the sBusinessEmail to set
	 */
	public void setBusinessEmail(String sBusinessEmail) {
		this.sBusinessEmail = sBusinessEmail;
	}

	/**
	 * @return the sPreferredEmail
	 */
	public String getPreferredEmail() {
		return sPreferredEmail;
	}

	/**
	 * @param sPreferredEmail the sPreferredEmail to set
	 */
	public void setPreferredEmail(String sPreferredEmail) {
		this.sPreferredEmail = sPreferredEmail;
	}

	/**
	 * @return the sPersonalEmail
	 */
	public String getPersonalEmail() {
		return sPersonalEmail;
	}

	/**
	 * @param sPersonalEmail the sPersonalEmail to set
	 */
	public void setPersonalEmail(String sPersonalEmail) {
		this.sPersonalEmail = sPersonalEmail;
	}
}
