package com.ixdaria.afc.net.ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * An entity that a web socket message carries (marshalled with JAXB, or sent as JSON text). The
 * nested entities are the ones every command may answer with: an acknowledgement, an error, and
 * a JSON text.
 */
public interface IEntity {

	/** The reply that a message has been received. */
	@XmlRootElement(name = "Acknowledge")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Acknowledge implements IEntity {

		public Acknowledge() {
		}

		@Override
		public String toString() {
			return "[Acknowledge]";
		}
	}

	/** The reply that a command failed: a code, the message and the stack trace of the failure. */
	@XmlRootElement(name = "Error")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Error implements IEntity {

		private int code;
		private String message;
		private String stackTrace;

		/** No-argument constructor for JAXB. */
		public Error() {
		}

		public Error(int code, String message) {
			this(code, message, null);
		}

		public Error(int code, String message, String stackTrace) {
			this.code = code;
			this.message = message;
			this.stackTrace = stackTrace;
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getStackTrace() {
			return stackTrace;
		}

		public void setStackTrace(String stackTrace) {
			this.stackTrace = stackTrace;
		}

		/** The name of the entity in its text form. */
		protected String entityTypeName() {
			return "Error";
		}

		@Override
		public String toString() {
			return "[" + entityTypeName() + "] code='" + code + "', message='" + message + "', stackTrace='" + stackTrace + "'";
		}
	}

	/** An entity that is sent as its JSON text. */
	public static class Json implements IEntity {

		private String json;

		public Json() {
		}

		public Json(String json) {
			this.json = json;
		}

		public String getJson() {
			return json;
		}

		public void setJson(String json) {
			this.json = json;
		}

		@Override
		public String toString() {
			return json;
		}
	}
}
