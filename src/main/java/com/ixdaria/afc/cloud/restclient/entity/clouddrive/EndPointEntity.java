package com.ixdaria.afc.cloud.restclient.entity.clouddrive;

/**
 * The CloudDrive account endpoint answer: whether the customer exists (and accepted the terms of
 * use), and the base URLs of the content and metadata requests. Read from JSON by its bean
 * properties.
 */
public class EndPointEntity {
	private boolean customerExists;
	private String contentUrl;
	private String metadataUrl;

	public boolean isCustomerExists() {
		return customerExists;
	}

	public void setCustomerExists(boolean customerExists) {
		this.customerExists = customerExists;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getMetadataUrl() {
		return metadataUrl;
	}

	public void setMetadataUrl(String metadataUrl) {
		this.metadataUrl = metadataUrl;
	}
}
