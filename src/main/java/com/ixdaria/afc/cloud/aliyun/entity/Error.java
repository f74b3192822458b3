package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds this to the Error XML element of an OSS error response: the error code, its message
 * and, for a signature mismatch, the string the server signed.
 */
@XmlRootElement(name = "Error")
@XmlAccessorType(XmlAccessType.FIELD)
public class Error implements IEntity {

	@XmlElement(name = "Code")
	private String code;

	@XmlElement(name = "Message")
	private String message;

	@XmlElement(name = "StringToSign")
	private String stringToSign;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getStringToSign() {
		return stringToSign;
	}
}
