/*
 * Holds a version string and seven Windows location flags as tagged values in the inherited
 * settings store, read and written through paired accessors. Each flag sits under its own
 * hyphenated tag, and the getters turn a stored value of the wrong type into false instead of
 * throwing. The public constructors funnel into one protected constructor, which fixes the type
 * name and encryption setting and then writes each value once. equals, toString, clone and copy
 * are built on the same accessors, and copy hands the actual transfer to the base class.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class FileSettings extends AbstractApplicationSettings {
	/**
	 * Default form: empty version and every flag false; clone uses it as its blank target.
	 */
	public FileSettings() {
		this("", false, false, false, false, false, false, false);
	}

	public FileSettings(String version, boolean isWindowsDesktop, boolean isWindowsMyDocuments, boolean isWindowsFavourites,
						boolean isWindowsOutlook, boolean isWindowsOutlookExpress, boolean isWindowsMail, boolean isWindowsLiveMail) {
		// Public instances pass the fully qualified class name as the type and false for
		// encryption; subclasses can supply their own type through the protected constructor.
		this("com.ixdaria.obx.cxp.cloud.FileSettings", version, isWindowsDesktop, isWindowsMyDocuments, isWindowsFavourites,
			isWindowsOutlook, isWindowsOutlookExpress, isWindowsMail, isWindowsLiveMail, false);
	}

	protected FileSettings(String type, String version, boolean isWindowsDesktop, boolean isWindowsMyDocuments, boolean isWindowsFavourites,
						   boolean isWindowsOutlook, boolean isWindowsOutlookExpress, boolean isWindowsMail, boolean isWindowsLiveMail, boolean isEncrypted) {
		// The base has to be set up with the type and encryption flag before any updateValue call,
		// which is why the setters come after super.
		super(type, isEncrypted);
		setVersion(version);
		setWindowsDesktop(isWindowsDesktop);
		setWindowsMyDocuments(isWindowsMyDocuments);
		setWindowsFavourites(isWindowsFavourites);
		setWindowsOutlook(isWindowsOutlook);
		setWindowsOutlookExpress(isWindowsOutlookExpress);
		setWindowsMail(isWindowsMail);
		setWindowsLiveMail(isWindowsLiveMail);
	}

	public boolean isWindowsDesktop() {
		try {
			// The tag string is the only link between this getter, its setter and the stored data,
			// so renaming it in one place alone would split reader and writer. A stored value of
			// another type is caught below and reported as false.
			return getBooleanValue("windows-desktop");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setWindowsDesktop(boolean windowsDesktop) {
		// The setter writes through updateValue under the same tag the getter reads, so each pair
		// shares one stored entry.
		updateValue("windows-desktop", windowsDesktop);
	}

	public boolean isWindowsMyDocuments() {
		try {
			return getBooleanValue("windows-my-documents");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setWindowsMyDocuments(boolean windowsMyDocuments) {
		updateValue("windows-my-documents", windowsMyDocuments);
	}

	public boolean isWindowsFavourites() {
		try {
			return getBooleanValue("windows-favourites");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setWindowsFavourites(boolean windowsFavourites) {
		updateValue("windows-favourites", windowsFavourites);
	}

	public boolean isWindowsOutlook() {
		try {
			return getBooleanValue("windows-outlook");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setWindowsOutlook(boolean windowsOutlook) {
		updateValue("windows-outlook", windowsOutlook);
	}

	public boolean isWindowsOutlookExpress() {
		try {
			return getBooleanValue("windows-outlook-express");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setWindowsOutlookExpress(boolean windowsOutlookExpress) {
		updateValue("windows-outlook-express", windowsOutlookExpress);
	}

	public boolean isWindowsMail() {
		try {
			return getBooleanValue("windows-mail");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setWindowsMail(boolean windowsMail) {
		updateValue("windows-mail", windowsMail);
	}

	public boolean isWindowsLiveMail() {
		try {
			return getBooleanValue("windows-live-mail");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return false;
		}
	}

	public void setWindowsLiveMail(boolean windowsLiveMail) {
		updateValue("windows-live-mail", windowsLiveMail);
	}

	//---------------------------------------------------------- Override IKey methods ----------------------------------------------------------

	@Override
	public boolean equals(Object o) {
		// The type check comes first, then the base comparison, then the seven flags one at a
		// time; the first mismatch returns false.
		if (!(o instanceof FileSettings)) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		FileSettings key = (FileSettings) o;
		if (isWindowsDesktop() != key.isWindowsDesktop()) {
			return false;
		}

		if (isWindowsMyDocuments() != key.isWindowsMyDocuments()) {
			return false;
		}

		if (isWindowsFavourites() != key.isWindowsFavourites()) {
			return false;
		}

		if (isWindowsOutlook() != key.isWindowsOutlook()) {
			return false;
		}

		if (isWindowsOutlookExpress() != key.isWindowsOutlookExpress()) {
			return false;
		}

		if (isWindowsMail() != key.isWindowsMail()) {
			return false;
		}

		if (isWindowsLiveMail() != key.isWindowsLiveMail()) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		// Joins the version and every flag in declaration order; flags come from the getters, so
		// an entry of the wrong type prints as false.
		return "File Settings: " +
			   "Version = " + getVersion() +
			   ", Windows Desktop = " + isWindowsDesktop() +
			   ", Windows My Documents = " + isWindowsMyDocuments() +
			   ", Windows Favourites = " + isWindowsFavourites() +
			   ", Windows Outlook = " + isWindowsOutlook() +
			   ", Windows Outlook Express = " + isWindowsOutlookExpress() +
			   ", Windows Mail = " + isWindowsMail() +
			   ", Windows Live Mail = " + isWindowsLiveMail();
	}

	@Override
	public FileSettings clone() {
		// Starts from a default-constructed instance and lets the base clone fill it from this
		// one.
		return clone(new FileSettings());
	}

	@Override
	public FileSettings copy(IKey key) {
		// A null key produces a fresh clone rather than an error, and any key that is not a
		// FileSettings is rejected with IllegalArgumentException.
		if (key == null) {
			return clone();
		}

		if (!(key instanceof FileSettings)) {
			throw new IllegalArgumentException("[FileSettings.copy] Incompatible type, FileSettings object is required.");
		}

		return copy((FileSettings) key);
	}

	public FileSettings copy(FileSettings key) {
		if (key == null) {
			return clone();
		}

		// The base copy does the transfer between this object and key; the method then returns the
		// argument, not this.
		super.copy(key);
		return key;
	}

}
