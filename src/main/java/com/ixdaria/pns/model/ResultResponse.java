package com.ixdaria.pns.model;

/**
 * Reply that only says whether the request was carried out.
 */
public class ResultResponse {
	private boolean result;

	public ResultResponse() {}

	public ResultResponse(boolean result) {
		this.result = result;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
