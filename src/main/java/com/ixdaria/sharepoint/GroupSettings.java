package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group settings
 * 
 * 
 */
public class GroupSettings extends AbstractModel
{
  private String displayName;

  private String mailNickname;

  private String description;

  private String mail;

  private String name;

  private List groupMembers;

  private String id;

  private String groupType;

  private List owners;

  private String securityIdentifier;

  private String visibility;

  private List memberRoles = null;

  private List ownerRoles = null;
  
  private List guestRoles = null;

  /**
   * Leaves every field null, so the role JSON getters return null.
   */
  public GroupSettings()
  {
    super();
  }

  /**
   * Constructor.
   * 
   * @param id
   *          ID.
   * @param name
   *          Name.
   * @param mail
   *          Mail.
   * @param mailNickname
   *          Mail nickname.
   * @param description
   *          Description.
   * @param groupType
   *          Group type.
   * @param displayName
   *          Display name.
   * @param securityIdentifier
   *          Security identifier.
   * @param memberRoles
   *          Member roles.
   * @param ownerRoles
   *          Owner roles.
   * @param guestRoles
   *          Guest roles.
   */
  public GroupSettings(String id, String name, String mail, String mailNickname, String description, String groupType, String displayName, String securityIdentifier, List memberRoles, List ownerRoles, List guestRoles)
  {
    super();
    this.id = id;
    this.name = name;
    this.mail = mail;
    this.mailNickname = mailNickname;
    this.description = description;
    this.groupType = groupType;
    this.displayName = displayName;
    this.securityIdentifier = securityIdentifier;

    this.memberRoles = memberRoles;
    this.ownerRoles = ownerRoles;
    this.guestRoles = guestRoles;
  }

  /**
   * Display name.
   * 
   * @return Display name.
   */
  public String getDisplayName()
  {
    return displayName;
  }

  /**
   * Mail nickname.
   * 
   * @return Mail nickname.
   */
  public String getMailNickname()
  {
    return mailNickname;
  }

  /**
   * Description.
   * 
   * @return Description.
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Mail.
   * 
   * @return Mail.
   */
  public String getMail()
  {
    return mail;
  }

  public String getName()
  {
    return name;
  }

  public List getGroupMembers()
  {
    return groupMembers;
  }
  
  public String getId()
  {
    return id;
  }
  
  public String getGroupType()
  {
    return groupType;
  }
  
  public List getOwners()
  {
    return owners;
  }
  
  public String getSecurityIdentifier()
  {
    return securityIdentifier;
  }
  
  public String getVisibility()
  {
    return visibility;
  }

  /**
   * Member roles.
   * 
   * @return Member roles.
   */
  public List getMemberRoles()
  {
    return memberRoles;
  }
  
  public void setMemberRoles(List memberRoles)
  {
    this.memberRoles = memberRoles;
  }

  /**
   * Get Member roles (JSON).
   * 
   * @return Member roles.
   */
  public String getMemberRolesJson()
  {
    // Null means the roles were never set, which is different from an empty array.
    if (memberRoles == null)
    {
      return null;
    }

    JSONArray array = new JSONArray();
    for (Iterator i = memberRoles.iterator(); i.hasNext();)
    {
      array.put(toJson(i.next()));
    }

    return array.toString();
  }

  /**
   * A role member as JSON: an AzureUser writes itself; a Graph user (the roles the client's
   * ExchangeOnlineManager lists for a group) is written with the same keys as AzureUser.toJson.
   */
  private static JSONObject toJson(Object member)
  {
    if (member instanceof com.ixdaria.afc.cloud.microsoft.graph.resource.User)
    {
      com.ixdaria.afc.cloud.microsoft.graph.resource.User user = (com.ixdaria.afc.cloud.microsoft.graph.resource.User) member;
      JSONObject jUser = new JSONObject();
      jUser.put("id", user.getId());
      jUser.put("displayName", user.getDisplayName());
      jUser.put("email", user.getMail());
      jUser.put("userPrincipalName", user.getUserPrincipalName());
      return jUser;
    }
    return ((AzureUser) member).toJson();
  }

  /**
   * Owner roles.
   * 
   * @return Owner roles.
   */
  public List getOwnerRoles()
  {
    return ownerRoles;
  }
  
  public void setOwnerRoles(List ownerRoles)
  {
    this.ownerRoles = ownerRoles;
  }

  /**
   * Get Owner roles (JSON).
   * 
   * @return Owner roles.
   */
  public String getOwnerRolesJson()
  {
    if (ownerRoles == null)
    {
      return null;
    }

    JSONArray array = new JSONArray();
    for (Iterator i = ownerRoles.iterator(); i.hasNext();)
    {
      array.put(toJson(i.next()));
    }

    return array.toString();
  }

  /**
   * Guest roles.
   * 
   * @return Guest roles.
   */
  public List getGuestRoles()
  {
    return guestRoles;
  }
  
  public void setGuestRoles(List guestRoles)
  {
    this.guestRoles = guestRoles;
  }
  
  /**
   * Is public.
   * 
   * @return Is public.
   */
  public boolean isPublic()
  {
    return "Public".equalsIgnoreCase(getVisibility());
  }
  
  
}
