/*
 * Stores one network share as a settings key with five string values: the share path, its
 * protocol, an options value, a computer id and a credentials id. Each public setter calls a
 * private overload with writeToFile true. The constructor uses the same overloads with false, so
 * building an object fills its values without asking updateValue to write them. If a stored value
 * has the wrong type, getPath returns an empty string and the other four getters return null.
 * equals and toString read all five values through these getters.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class NetworkResource extends Key {
	public NetworkResource() {
		// The no-argument form sets every value to an empty string; clone uses it to build a blank
		// target.
		this("", "", "", "", "");
	}

	/**
	 * NetworkResource constructor
	 *
	 * @param path       - network path
	 * @param protocol   - network file sharing protocol
	 * @param options    - mapped drive name or mount point name
	 * @param computerId - computer id
	 * @param credsId    - credentials id
	 */
	public NetworkResource(String path, String protocol, String options, String computerId,
	                       String credsId) {
		super(NetworkResource.class.getName(), false, true);

		// The id is set before the values, but equals never compares it, only the five string
		// values.
		setID(generateID(), false);
		setPath(path, false);
		setProtocol(protocol, false);
		setOptions(options, false);
		setComputerId(computerId, false);
		setCredentialsId(credsId, false);
	}

	public String getPath() {
		try {
			// Unlike the other getters, this one passes no explicit null default, and a
			// wrong-typed value gives an empty string instead of null.
			return getStringValue("path");
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return "";
		}
	}

	public void setPath(String path) {
		setPath(path, true);
	}

	private void setPath(String path, boolean writeToFile) {
		updateValue("path", path, writeToFile);
	}

	public String getProtocol() {
		try {
			return getStringValue("protocol", null);
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return null;
		}
	}

	public void setProtocol(String protocol) {
		setProtocol(protocol, true);
	}

	private void setProtocol(String protocol, boolean writeToFile) {
		updateValue("protocol", protocol, writeToFile);
	}

	public String getOptions() {
		try {
			return getStringValue("options", null);
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return null;
		}
	}

	public void setOptions(String options) {
		setOptions(options, true);
	}

	private void setOptions(String options, boolean writeToFile) {
		updateValue("options", options, writeToFile);
	}

	public String getComputerId() {
		try {
			return getStringValue("comp-id", null);
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return null;
		}
	}

	public void setComputerId(String computerId) {
		setComputerId(computerId, true);
	}

	private void setComputerId(String computerId, boolean writeToFile) {
		updateValue("comp-id", computerId, writeToFile);
	}

	public String getCredentialsId() {
		try {
			return getStringValue("creds-id", null);
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return null;
		}
	}

	public void setCredentialsId(String credsId) {
		setCredentialsId(credsId, true);
	}

	private void setCredentialsId(String credsId, boolean writeToFile) {
		updateValue("creds-id", credsId, writeToFile);
	}

	@Override
	public NetworkResource clone() {
		return clone(new NetworkResource());
	}

	public NetworkResource clone(NetworkResource target) {
		// A null target falls back to clone(), which supplies a new blank resource as the target.
		if (target == null) {
			return clone();
		}
		super.clone(target);
		return target;
	}

	@Override
	public NetworkResource copy(IKey source) {
		if (source == null) {
			return clone();
		}
		// Null falls back to clone(); any IKey that is not a NetworkResource throws
		// IllegalArgumentException.
		if (!(source instanceof NetworkResource)) {
			throw new IllegalArgumentException("[NetworkResource.copy] Incompatible type, NetworkResource object is required.");
		}
		return copy((NetworkResource) source);
	}

	public NetworkResource copy(NetworkResource source) {
		if (source == null) {
			return clone();
		}
		super.copy(source);
		return source;
	}

        @Override
	public boolean equals(Object source) {
		// Two resources are equal when all five values match under StringUtil.isEqual, whatever
		// their ids are.
		if (!(source instanceof NetworkResource)) {
			return false;
		}

		NetworkResource that = (NetworkResource) source;
		if (!StringUtil.isEqual(this.getPath(), that.getPath())) {
			return false;
		}
		if (!StringUtil.isEqual(this.getProtocol(), that.getProtocol())) {
			return false;
		}
		if (!StringUtil.isEqual(this.getOptions(), that.getOptions())) {
			return false;
		}
		if (!StringUtil.isEqual(this.getComputerId(), that.getComputerId())) {
			return false;
		}
		if (!StringUtil.isEqual(this.getCredentialsId(), that.getCredentialsId())) {
			return false;
		}

		return true;
	}

        @Override
	public String toString() {
		// Each value is read through its getter, so a null value prints as the text null.
		return "[NetworkResource] Path = " + getPath() +
		       ", Protocol = " + getProtocol() +
		       ", Options = " + getOptions() +
		       ", CompId = " + getComputerId() +
		       ", CredsId = " + getCredentialsId();
	}
}
