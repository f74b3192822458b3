/*
 * Holds the fields common to a principal, read through three getters and set directly by
 * subclasses since all are protected; the type starts as the NONE kind, not null.
 */
package com.ixdaria.sharepoint;

public abstract class Principal extends SerializableXmlEntity {

  protected int id;
  protected boolean hidden;
  protected String loginName;
  protected PrincipalType type = PrincipalType.of(PrincipalKind.NONE);
  protected String title;

  public int getId() {
    return id;
  }

  public String getLoginName() {
    return loginName;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Principal{id=").append(id);
    sb.append(", isHiddenInUI=").append(hidden);
    sb.append(", loginName='").append(loginName).append('\'');
    sb.append(", type=").append(type);
    sb.append(", title='").append(title).append('\'').append('}');
    return sb.toString();
  }
}
