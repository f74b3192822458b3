package com.ixdaria.pns.model;

/**
 * Reply to getLang: the device's language (RestService starts it at "en").
 */
public class GetLangResponse {
	private String lang;

	public GetLangResponse() {}

	public GetLangResponse(String lang) {
		this.lang = lang;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

}
