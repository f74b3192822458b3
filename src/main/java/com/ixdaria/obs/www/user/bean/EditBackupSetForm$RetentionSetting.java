package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Base class for retention setting objects.
 */
public abstract class EditBackupSetForm$RetentionSetting extends org.apache.struts.action.ActionForm
{
  private long recordId;
  private String name;

  /**
   * The no-argument form takes the current time in milliseconds as its record id and an empty
   * name. Two settings made in the same millisecond therefore share an id.
   */
  public EditBackupSetForm$RetentionSetting()
  {
    this(System.currentTimeMillis(), "");
  }

  public EditBackupSetForm$RetentionSetting(long id, String name)
  {
    this.recordId = id;
    this.name = name;
  }

  public void setId(long id)
  {
    recordId = id;
  }

  public long getId()
  {
    return recordId;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /**
   * Reset bean properties to their default state, as needed.
   * This method is called before the properties are repopulated by the controller.
   */
  private HttpServletRequest request;
  /**
   * Keeps the request for the subclasses' label lookups. It then sets a new time-based id and
   * clears the name, so every reset gives the record a fresh id.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    this.request = request;
    recordId = System.currentTimeMillis();
    name = "";
  }

  /**
   * Subclasses return a constant such as WEEKLY or YEARLY here.
   */
  public abstract String getType();
  /**
   * An empty string means the type needs no date variant.
   */
  public abstract String getDateType();

} // End of class RetentionSetting
