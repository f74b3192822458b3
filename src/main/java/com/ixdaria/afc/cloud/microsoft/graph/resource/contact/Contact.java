// Written for this build: the Graph "contact" resource with the properties this build reads; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource.contact;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.microsoft.graph.resource.EmailAddress;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PhysicalAddress;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact implements IEntity, Serializable
{
	@JsonProperty("id")
	protected String id;

	@JsonProperty("givenName")
	protected String givenName;

	@JsonProperty("middleName")
	protected String middleName;

	@JsonProperty("surname")
	protected String surname;

	@JsonProperty("companyName")
	protected String companyName;

	@JsonProperty("generation")
	protected String generation;

	@JsonProperty("displayName")
	protected String displayName;

	@JsonProperty("personalNotes")
	protected String personalNotes;

	@JsonProperty("initials")
	protected String initials;

	@JsonProperty("title")
	protected String title;

	@JsonProperty("nickName")
	protected String nickName;

	@JsonProperty("businessHomePage")
	protected String businessHomePage;

	@JsonProperty("department")
	protected String department;

	@JsonProperty("officeLocation")
	protected String officeLocation;

	@JsonProperty("manager")
	protected String manager;

	@JsonProperty("assistantName")
	protected String assistantName;

	@JsonProperty("profession")
	protected String profession;

	@JsonProperty("spouseName")
	protected String spouseName;

	@JsonProperty("emailAddresses")
	protected List<EmailAddress> emailAddresses = new ArrayList<>();

	@JsonProperty("businessAddress")
	protected PhysicalAddress businessAddress;

	@JsonProperty("homeAddress")
	protected PhysicalAddress homeAddress;

	@JsonProperty("otherAddress")
	protected PhysicalAddress otherAddress;

	@JsonProperty("businessPhones")
	protected List<String> businessPhones = new ArrayList<>();

	@JsonProperty("homePhones")
	protected List<String> homePhones = new ArrayList<>();

	@JsonProperty("mobilePhone")
	protected String mobilePhone;

	@JsonProperty("birthday")
	protected Date birthday;

	@JsonProperty("lastModifiedDateTime")
	protected Date lastModifiedDateTime;

	@JsonProperty("parentFolderId")
	protected String parentFolderId;

	public String getId() { return id; }

	public String getGivenName() { return givenName; }

	public String getMiddleName() { return middleName; }

	public String getSurname() { return surname; }

	public String getCompanyName() { return companyName; }

	public String getGeneration() { return generation; }

	public String getDisplayName() { return displayName; }

	public String getPersonalNotes() { return personalNotes; }

	public String getInitials() { return initials; }

	public String getTitle() { return title; }

	public String getNickName() { return nickName; }

	public String getBusinessHomePage() { return businessHomePage; }

	public String getDepartment() { return department; }

	public String getOfficeLocation() { return officeLocation; }

	public String getManager() { return manager; }

	public String getAssistantName() { return assistantName; }

	public String getProfession() { return profession; }

	public String getSpouseName() { return spouseName; }

	public List<EmailAddress> getEmailAddresses() { return emailAddresses; }

	public PhysicalAddress getBusinessAddress() { return businessAddress; }

	public PhysicalAddress getHomeAddress() { return homeAddress; }

	public PhysicalAddress getOtherAddress() { return otherAddress; }

	public List<String> getBusinessPhones() { return businessPhones; }

	public List<String> getHomePhones() { return homePhones; }

	public String getMobilePhone() { return mobilePhone; }

	public Date getBirthday() { return birthday; }

	public Date getLastModifiedDateTime() { return lastModifiedDateTime; }

	public String getParentFolderId() { return parentFolderId; }
}
