/*
 * Holds the form values for an SFTP destination: host, port, login, top directory, certificate and
 * public key text, and a proxy flag. Every field except the flag is a String. It extends
 * CloudDestinationBean directly and stores host and port itself. reset clears the proxy flag
 * before request values are applied. The clone overloads copy every field into a same-class target
 * after the parent state.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$SFTPBean extends CloudDestinationBean {
  private String host;

  /**
   * The port is kept as a String like the other fields, so this class does no numeric or range
   * check; any text from the form is stored as given.
   */
  private String port;

  private String username;

  private String password;

  private String topDir;

  private String sslCertificate;

  private String publicKey;

  private boolean proxy;

  /**
   * The default bean has every string empty and both flags false.
   */
  public EditDestinationBean$SFTPBean() {
    this(false, "", "", "", "", "", "", "", false);
  }

  public EditDestinationBean$SFTPBean(
      boolean cloudImmutable,
      String host,
      String port,
      String username,
      String password,
      String topDir,
      String sslCertificate,
      String publicKey,
      boolean proxy) {
    super(cloudImmutable);
    this.host = host;
    this.port = port;
    this.username = username;
    this.password = password;
    this.topDir = topDir;
    this.sslCertificate = sslCertificate;
    this.publicKey = publicKey;
    this.proxy = proxy;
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

  /**
   * Clears the only boolean field of this class. Struts sends no value for an unticked checkbox,
   * so without this an earlier true would stay after a form that unticked it.
   */
  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    setProxy(false);
  }

  @Override
  public EditDestinationBean$SFTPBean clone() {
    return clone(new EditDestinationBean$SFTPBean());
  }

  /**
   * A null target leads to clone(); a target of another subclass gets IllegalArgumentException, so
   * no partial copy happens across types.
   */
  @Override
  public EditDestinationBean$SFTPBean clone(CloudDestinationBean target) {
    if (target == null) {
      return clone();
    } else if (target instanceof EditDestinationBean$SFTPBean) {
      return clone((EditDestinationBean$SFTPBean) target);
    } else {
      throw new IllegalArgumentException(
          "[SFTPBean.clone] Incompatible type, SFTPBean object is required.");
    }
  }

  /**
   * Parent state is copied first through super.clone, then all eight fields of this class by plain
   * assignment. The fields set here are Strings and a boolean, so none of them shares mutable
   * state with this bean.
   */
  public EditDestinationBean$SFTPBean clone(EditDestinationBean$SFTPBean target) {
    if (target == null) {
      return clone();
    }
    super.clone(target);
    target.setHost(getHost());
    target.setPort(getPort());
    target.setUsername(getUsername());
    target.setPassword(getPassword());
    target.setTopDir(getTopDir());
    target.setSslCertificate(getSslCertificate());
    target.setPublicKey(getPublicKey());
    target.setProxy(isProxy());
    return target;
  }
}
