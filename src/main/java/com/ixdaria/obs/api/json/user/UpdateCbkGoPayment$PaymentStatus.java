/*
 * Keeps two maps of payment entries keyed by string, one for payments in progress and one for
 * completed ones. A shared Jackson ObjectMapper converts the whole object to and from JSON.
 */
package com.ixdaria.obs.api.json.user;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateCbkGoPayment$PaymentStatus {
	private static ObjectMapper mapper = new ObjectMapper();

	/**
	 * LinkedHashMap keeps entries in insertion order, so the JSON built from this map lists them
	 * in the order they were added.
	 */
	Map<String, UpdateCbkGoPayment$PaymentStatus$InProgress> inProgress = new LinkedHashMap<>();

	Map<String, UpdateCbkGoPayment$PaymentStatus$Completed> completed = new LinkedHashMap<>();

	public Map<String, UpdateCbkGoPayment$PaymentStatus$InProgress> getInProgress() {
		return this.inProgress;
	}

	public void setInProgress(Map<String, UpdateCbkGoPayment$PaymentStatus$InProgress> inProgress) {
		this.inProgress = inProgress;
	}

	public Map<String, UpdateCbkGoPayment$PaymentStatus$Completed> getCompleted() {
		return this.completed;
	}

	public void setCompleted(Map<String, UpdateCbkGoPayment$PaymentStatus$Completed> completed) {
		this.completed = completed;
	}

	@Override
	public String toString() {
		return toJsonObject().toString();
	}

	public JSONObject toJsonObject() {
		// Serializes through a Jackson tree built from the getters, then reparses that text with
		// org.json, so the result uses the property names Jackson chose.
		return new JSONObject(mapper.valueToTree(this).toString());
	}

	public static UpdateCbkGoPayment$PaymentStatus parseJson(String json) {
		try {
			// Exceptions from readValue, such as those for malformed JSON, are rethrown unchanged
			// through sneakyThrow.
			return mapper.readValue(json, UpdateCbkGoPayment$PaymentStatus.class);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
