/*
 * Holds the password-policy part of a user-settings form as a Struts form bean. It covers an
 * enable flag, password age, history, a policy type, character-class and length rules, a custom
 * regex with its description, and an invalid-attempt limit. The type is kept as a
 * PasswordSettings.Type but exposed as a string through getType and setType, while the enum
 * accessors and the age option list are hidden from Jackson. clone merges the age list and then
 * copies values, whereas cloneValuesOnly copies values and leaves the target's age list alone.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditUserSettingsBean$PasswordBean extends ActionForm {

	/**
	 * Used when enumType is null, both by getEnumType and by the default constructor.
	 */
	public static final PasswordSettings.Type defaultType = PasswordSettings.Type.DEFAULT;

	private boolean enable;

	private String ageOption;
	private int age;
	private List<SelectOption> ageList;

	private boolean history;

	private PasswordSettings.Type enumType;

	private boolean includeNumbers;
	private boolean includeUppercase;
	private boolean includeLowercase;
	private boolean includeMinLength;
	private int minLength;
	private boolean includeSpecChars;
	private String regex;
	private String regexDescription;

	private boolean allowedMaxNumAttempt;
	private int totalInvalidAttempts;

	public EditUserSettingsBean$PasswordBean() {
		// Defaults: disabled, age 90 with option "DAYS", history on, DEFAULT type, all include
		// flags on with minimum length 6, blank regex and description, and the attempt limit on at
		// 3.
		this(false, "DAYS", 90, new ArrayList(), true, defaultType, true, true, true, true, 6, true, "", "", true, 3);
	}

	public EditUserSettingsBean$PasswordBean(boolean enable, String ageOption, int age, List<SelectOption> ageList, boolean history,
			PasswordSettings.Type enumType, boolean includeNumbers, boolean includeUppercase, boolean includeLowercase, boolean includeMinLength,
			int minLength, boolean includeSpecChars, String regex, String regexDescription, boolean allowedMaxNumAttempt, int totalInvalidAttempts) {
		this.enable = enable;

		this.ageOption = ageOption;
		this.age = age;
		this.ageList = ageList;

		this.enumType = enumType;

		this.history = history;
		this.includeNumbers = includeNumbers;
		this.includeUppercase = includeUppercase;
		this.includeLowercase = includeLowercase;
		this.includeMinLength = includeMinLength;
		this.minLength = minLength;
		this.includeSpecChars = includeSpecChars;
		this.regex = regex;
		this.regexDescription = regexDescription;

		this.allowedMaxNumAttempt = allowedMaxNumAttempt;
		this.totalInvalidAttempts = totalInvalidAttempts;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getAgeOption() {
		return ageOption;
	}

	public void setAgeOption(String ageOption) {
		this.ageOption = ageOption;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Ignored by Jackson in both directions, so the option list is not serialized.
	 */
	@JsonIgnore
	public List<SelectOption> getAgeList() {
		return ageList;
	}

	@JsonIgnore
	public void setAgeList(List<SelectOption> ageList) {
		this.ageList = ageList;
	}

	public boolean isHistory() {
		return history;
	}

	public void setHistory(boolean history) {
		this.history = history;
	}

	/**
	 * Returns the constant name through getEnumType, which falls back to DEFAULT, so a null type
	 * still yields a name.
	 */
	public String getType() {
		return getEnumType().name();
	}

	/**
	 * Null or empty input is ignored. Otherwise the text is upper-cased before lookup, so
	 * "default" selects DEFAULT. A name with no matching constant throws inside valueOf, the
	 * throwable is swallowed, and the previous type stays.
	 */
	public void setType(String type) {
		if (type == null || "".equals(type)) return;

		try {
			setEnumType(PasswordSettings.Type.valueOf(type.toUpperCase()));
		} catch (Throwable t) { }
	}

	/**
	 * Hidden from JSON, so serialized forms carry the type only as the string property.
	 */
	@JsonIgnore
	public PasswordSettings.Type getEnumType() {
		return this.enumType != null ? this.enumType : defaultType;
	}

	@JsonIgnore
	public void setEnumType(PasswordSettings.Type enumType) {
		this.enumType = enumType;
	}

	public boolean isIncludeNumbers() {
		return this.includeNumbers;
	}

	public void setIncludeNumbers(boolean includeNumbers) {
		this.includeNumbers = includeNumbers;
	}

	public boolean isIncludeUppercase() {
		return this.includeUppercase;
	}

	public void setIncludeUppercase(boolean includeUppercase) {
		this.includeUppercase = includeUppercase;
	}

	public boolean isIncludeLowercase() {
		return this.includeLowercase;
	}

	public void setIncludeLowercase(boolean includeLowercase) {
		this.includeLowercase = includeLowercase;
	}

	public boolean isIncludeMinLength() {
		return this.includeMinLength;
	}

	public void setIncludeMinLength(boolean includeMinLength) {
		this.includeMinLength = includeMinLength;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public boolean isIncludeSpecChars() {
		return this.includeSpecChars;
	}

	public void setIncludeSpecChars(boolean includeSpecChars) {
		this.includeSpecChars = includeSpecChars;
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public String getRegexDescription() {
		return regexDescription;
	}

	public void setRegexDescription(String regexDescription) {
		this.regexDescription = regexDescription;
	}

	public boolean isAllowedMaxNumAttempt() {
		return allowedMaxNumAttempt;
	}

	public void setAllowedMaxNumAttempt(boolean allowedMaxNumAttempt) {
		this.allowedMaxNumAttempt = allowedMaxNumAttempt;
	}

	public int getTotalInvalidAttempts() {
		return totalInvalidAttempts;
	}

	public void setTotalInvalidAttempts(int totalInvalidAttempts) {
		this.totalInvalidAttempts = totalInvalidAttempts;
	}

	/**
	 * Clears only the boolean checkbox fields, since Struts calls reset before populating and
	 * unchecked boxes are not submitted. Age, type, length, regex and attempt count keep their
	 * values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setEnable(false);
		setHistory(false);
		setIncludeNumbers(false);
		setIncludeUppercase(false);
		setIncludeLowercase(false);
		setIncludeMinLength(false);
		setIncludeSpecChars(false);
		setAllowedMaxNumAttempt(false);
	}

	@Override
	public EditUserSettingsBean$PasswordBean clone() {
		return clone(new EditUserSettingsBean$PasswordBean());
	}

	/**
	 * Merges the age option list with b's through ListMerger, then copies every value field; a
	 * null b becomes a new default bean.
	 */
	public EditUserSettingsBean$PasswordBean clone(EditUserSettingsBean$PasswordBean b) {
		if (b == null) return clone();

		b.setAgeList(ListMerger.merge(getAgeList(), b.getAgeList()));

		return cloneValuesOnly(b);
	}

	public EditUserSettingsBean$PasswordBean cloneValuesOnly() {
		return cloneValuesOnly(new EditUserSettingsBean$PasswordBean());
	}

	/**
	 * Writes fields directly instead of through setters, so a null enumType is copied as null
	 * rather than as the DEFAULT that getEnumType would report. b's ageList is not touched, which
	 * is what separates this from clone.
	 */
	public EditUserSettingsBean$PasswordBean cloneValuesOnly(EditUserSettingsBean$PasswordBean b) {
		if (b == null) return cloneValuesOnly();

		b.enable = enable;

		b.ageOption = ageOption;
		b.age = age;

		b.history = history;
		b.enumType = enumType;
		b.includeNumbers = includeNumbers;
		b.includeUppercase = includeUppercase;
		b.includeLowercase = includeLowercase;
		b.includeMinLength = includeMinLength;
		b.minLength = minLength;
		b.includeSpecChars = includeSpecChars;
		b.regex = regex;
		b.regexDescription = regexDescription;

		b.allowedMaxNumAttempt = allowedMaxNumAttempt;
		b.totalInvalidAttempts = totalInvalidAttempts;

		return b;
	}

}
