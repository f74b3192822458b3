/*
 * Base XML entity for a principal, holding an id, a hidden flag, a login name, a type and a title,
 * with toString listing all five. The constructor builds the type from the NONE define, so a new
 * principal has a type before any reading.
 */
package com.renronor.share;

public abstract class Principal extends SerializableXmlEntity {

	protected int id;
	protected boolean hiddenInUi;
	protected String loginName;
	protected PrincipalType type;
	protected String title;

	public Principal() {
		this.type = PrincipalType.of(PrincipalType.Defines.NONE);
	}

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
		return "Principal{" +
		                "id=" + id +
						", isHiddenInUI=" + hiddenInUi +
		                ", loginName='" + loginName + '\'' +
		                ", type=" + type +
		                ", title='" + title + '\'' +
		                '}';
	}
}
