/*
 * Form bean for an FTP destination. It holds host, port, username, password, top directory, an SSL
 * certificate, a public key, and proxy and SSL flags, on top of the base cloud-immutable flag.
 * reset clears both flags so that an unchecked box stays false. The clone overloads copy all nine
 * fields into a target after the base state, and reject a target of another type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$FTPBean extends CloudDestinationBean {
	private String		host;
	/**
	 * The port is kept as text and is neither parsed nor range-checked here, so "" and non-numeric
	 * values are accepted.
	 */
	private String	port;
	private String username;
	private String	password;
	private String	topDir;
	private String	sslCertificate;
	private String	publicKey;
	private boolean	proxy;
	private boolean ssl;

	public EditDestinationBean$FTPBean(){
		// Defaults are not cloud-immutable, seven empty strings, and proxy and SSL off.
		this(false, "","","","","","","", false, false);
	}

	public EditDestinationBean$FTPBean(boolean cloudImmutable,
									   String host,
									   String port,
									   String username,
									   String password,
									   String topDir,
									   String sslCertificate,
									   String publicKey,
									   boolean proxy,
									   boolean ssl) {
		super(cloudImmutable);
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.topDir = topDir;
		this.sslCertificate = sslCertificate;
		this.publicKey = publicKey;
		this.proxy = proxy;
		this.ssl = ssl;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTopDir() {
		return topDir;
	}

	public void setTopDir(String topDir) {
		this.topDir = topDir;
	}

	public String getSslCertificate() {
		return sslCertificate;
	}

	public void setSslCertificate(String sslCertificate) {
		this.sslCertificate = sslCertificate;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public boolean isProxy() {
		return proxy;
	}

	public void setProxy(boolean proxy) {
		this.proxy = proxy;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	/**
	 * Clears only proxy and ssl; host, credentials and key material keep their values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.setProxy(false);
		this.setSsl(false);
	}

	/**
	 * Copies into a new default-constructed bean.
	 */
	@Override
	public EditDestinationBean$FTPBean clone() {
		return this.clone(new EditDestinationBean$FTPBean());
	}

	@Override
	public EditDestinationBean$FTPBean clone(CloudDestinationBean o) {
		// A null target yields a fresh copy; another bean type throws IllegalArgumentException.
		if(o == null) {
			return this.clone();
		} else if(!(o instanceof EditDestinationBean$FTPBean)) {
			throw new IllegalArgumentException("[FTPBean.clone] " +
					"Incompatible type, FTPBean object is required.");
		}

		return this.clone((EditDestinationBean$FTPBean) o);
	}

	public EditDestinationBean$FTPBean clone(EditDestinationBean$FTPBean o) {
		if(o == null) {
			return this.clone();
		}

		// Base state goes first, then each field by plain assignment through its setter.
		super.clone(o);
		o.setHost(this.getHost());
		o.setPort(this.getPort());
		o.setUsername(this.getUsername());
		o.setPassword(this.getPassword());
		o.setTopDir(this.getTopDir());
		o.setSslCertificate(this.getSslCertificate());
		o.setPublicKey(this.getPublicKey());
		o.setProxy(this.isProxy());
		o.setSsl(this.isSsl());

		return o;
	}
}
