/*
 * Adds login, top directory and SSL and proxy flags for an RPS destination to
 * EditDestinationBean$OBSBean, passing host and port to the parent constructor. Values arrive
 * through the setters or the full constructor. reset clears the two flags before request values
 * are applied. The clone overloads copy every field into a target of the same class.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$RPSBean extends EditDestinationBean$OBSBean {
  private String username;

  private String password;

  private String topDir;

  private boolean ssl;

  private boolean proxy;

  public EditDestinationBean$RPSBean() {
    this(false, "", "", "", "", false, false, "");
  }

  public EditDestinationBean$RPSBean(
      boolean cloudImmutable,
      String host,
      String port,
      String username,
      String password,
      boolean proxy,
      boolean ssl,
      String topDir) {
    super(cloudImmutable, host, port);
    this.username = username;
    this.password = password;
    this.topDir = topDir;
    this.proxy = proxy;
    this.ssl = ssl;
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
   * Struts calls reset before filling the bean from a request, and an unticked checkbox sends no
   * value. proxy and ssl are therefore forced to false here, or an earlier true would survive a
   * form that cleared it. Only these two flags are touched.
   */
  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    setProxy(false);
    setSsl(false);
  }

  @Override
  public EditDestinationBean$RPSBean clone() {
    return clone(new EditDestinationBean$RPSBean());
  }

  /**
   * A null target yields a fresh copy; a target that is not an RPSBean gets
   * IllegalArgumentException.
   */
  @Override
  public EditDestinationBean$RPSBean clone(CloudDestinationBean target) {
    if (target == null) {
      return clone();
    } else if (target instanceof EditDestinationBean$RPSBean) {
      return clone((EditDestinationBean$RPSBean) target);
    } else {
      throw new IllegalArgumentException(
          "[RPSBean.clone] Incompatible type, RPSBean object is required.");
    }
  }

  /**
   * After super.clone copies the parent state, host and port are also set on the target from this
   * bean's getters, followed by the RPS-only fields. All of these are plain assignments of Strings
   * and booleans.
   */
  public EditDestinationBean$RPSBean clone(EditDestinationBean$RPSBean target) {
    if (target == null) {
      return clone();
    }
    super.clone(target);
    target.setHost(getHost());
    target.setPort(getPort());
    target.setUsername(getUsername());
    target.setPassword(getPassword());
    target.setProxy(isProxy());
    target.setSsl(isSsl());
    target.setTopDir(getTopDir());
    return target;
  }
}
