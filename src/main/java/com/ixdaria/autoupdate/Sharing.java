package com.ixdaria.autoupdate;

/**
 * Share entry. The default id "-1" marks one that has not been assigned, with Read Only access.
 */
public class Sharing
{
  public static final String[] ACCESS_MODES = { "Read Only", "Read/Write" };
  private String id;
  private String name;
  private String path;
  private String access;
  
  public Sharing()
  {
    this("-1", "", "", "Read Only");
  }

  public Sharing(String id, String name, String path, String access)
  {
    this.id = id;
    this.name = name;
    this.path = path;
    this.access = access;
  }

  /**
   * @return the id
   */
  public String getId()
  {
    return id;
  }

  /**
   * @return the name
   */
  public String getName()
  {
    return name;
  }

  /**
   * @return the path
   */
  public String getPath()
  {
    return path;
  }

  /**
   * @return the access
   */
  public String getAccess()
  {
    return access;
  }

  /**
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj)
  {
    if (obj == null || !(obj instanceof Sharing))
      return false;
    Sharing other = (Sharing)obj;
    // Any null field on this side throws NullPointerException. hashCode uses the same fields as
    // this equals.
    return this.id.equals(other.getId()) && this.path.equals(other.getPath()) && this.access.equals(other.getAccess()) && this.name.equals(other.getName());
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    int h = 17;
    h = 31 * h + (id == null ? 0 : id.hashCode());
    h = 31 * h + (name == null ? 0 : name.hashCode());
    h = 31 * h + (path == null ? 0 : path.hashCode());
    h = 31 * h + (access == null ? 0 : access.hashCode());
    return h;
  }

  /**
   * @return name of the instance
   */
  public String toString()
  {
    return "Sharing";
  }
  
  /**
   * @see java.lang.Object#clone()
   */
  public Object clone()
  {
    // The copy shares the same string instances, which is harmless because strings are immutable.
    return new Sharing(id, name, path, access);
  }
}
