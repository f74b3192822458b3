/*
 * Holds one application record with its required resource access, credentials and public client
 * settings, and compares that access against built-in permission sets. The static lists are built
 * once from buildGraphDefaults and buildGraphWithExtra. missingResources is the single comparison
 * routine; arePermissionsMatched, hasStandardPermissions, hasOutdatedPermissions and
 * getPermissionsForPatch all go through it. getPermissionsForPatch merges what is missing into a
 * deep copy of requiredResources, so the record's own lists stay as they are.
 */
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixdaria.sharepoint.AbstractModel;
import com.ixdaria.sharepoint.RequiredResourceAccess;
import com.ixdaria.sharepoint.ResourceAccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Application extends AbstractModel
{
  private String id;
  private String appId;
  private List<RequiredResourceAccess> requiredResources;
  private List<PasswordCredential> passwordCredentials;
  private List<KeyCredential> keyCredentials;
  private String signInAudience;
  private Date deletedDateTime;
  private Date createdDateTime;
  private String displayName;
  private String description;
  private PublicClient publicClient;

  /**
   * Two resources: the microsoftGraph entry with 17 "Role" accesses and the exchange entry with
   * 10. Only the outer list is unmodifiable; the RequiredResourceAccess objects inside it are
   * shared and their setters still work.
   */
  public static final List INITIAL_PERMISSIONS = Collections.unmodifiableList(buildGraphDefaults());
  /**
   * A list of permission sets, each itself a list of RequiredResourceAccess. It holds exactly one
   * set, equal in content to INITIAL_PERMISSIONS but built as separate objects.
   */
  public static final List NESTED_DEFAULT_RESOURCES = Collections.unmodifiableList(buildNestedDefaults());
  /**
   * Three resources: the two of INITIAL_PERMISSIONS plus one more resource app with a single
   * "Role" access.
   */
  public static final List STANDARD_PERMISSIONS = Collections.unmodifiableList(buildAllDefaults());

  public String getId()
  {
    return id;
  }

  public String getAppId()
  {
    return appId;
  }

  @JsonProperty("requiredResourceAccess") // the Graph name of the list
  public List getRequiredResources()
  {
    return requiredResources;
  }

  public List<PasswordCredential> getPasswordCredentials()
  {
    return passwordCredentials;
  }

  public void setPasswordCredentials(List<PasswordCredential> passwordCredentials)
  {
    this.passwordCredentials = passwordCredentials;
  }

  public List getKeyCredentials()
  {
    return keyCredentials;
  }

  public String getSignInAudience()
  {
    return signInAudience;
  }

  public Date getDeletedDateTime()
  {
    return deletedDateTime;
  }

  public Date getCreatedDateTime()
  {
    return createdDateTime;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public String getDescription()
  {
    return description;
  }

  public PublicClient getPublicClient()
  {
    return publicClient;
  }

  /**
   * True when the public client's redirect URIs contain the given string; publicClient must be
   * non-null.
   */
  public boolean hasDefaultSetup(String scope)
  {
    return publicClient.getRedirectUris().contains(scope);
  }

  public boolean hasStandardPermissions()
  {
    return arePermissionsMatched(STANDARD_PERMISSIONS);
  }

  /**
   * True when every resource and role of some set in NESTED_DEFAULT_RESOURCES is present.
   * STANDARD_PERMISSIONS includes all of that single set, so an application that has the standard
   * permissions also gets true here.
   */
  public boolean hasOutdatedPermissions()
  {
    for (List econSet : (List<List>)NESTED_DEFAULT_RESOURCES)
    {
      if (arePermissionsMatched(econSet))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * A match means nothing is missing. Extra resources or roles on the application do not prevent
   * it, and an empty list always matches.
   */
  public boolean arePermissionsMatched(List client)
  {
    return missingResources(client).isEmpty();
  }

  /**
   * Returns the part of client that the application lacks. A requested resource whose app id is
   * absent is returned whole. One that is present comes back as a new entry holding only its
   * missing roles. Example: requested A with roles r1 and r2 against existing A with r1 gives A
   * with r2 only; requested B with no existing B gives B unchanged. requiredResources must be
   * non-null whenever client is non-empty.
   */
  private List missingResources(List client)
  {
    List missingResources = new ArrayList();

    for (RequiredResourceAccess requestedResource : (List<RequiredResourceAccess>)client)
    {
      boolean found = false;

      for (RequiredResourceAccess existingResource : (List<RequiredResourceAccess>)getRequiredResources())
      {
        if (requestedResource.getResourceAppId().equals(existingResource.getResourceAppId()))
        {
          found = true;

          List missingRoles = new ArrayList();

          // check if the resource access have all permissions needed
          for (ResourceAccess requestedRole : (List<ResourceAccess>)requestedResource.getResourceAccessList())
          {
            boolean foundRole = false;

            for (ResourceAccess existingRole : (List<ResourceAccess>)existingResource.getResourceAccessList())
            {
              // A role counts as present only when both id and type match, so the same id with
              // another type is missing.
              if (requestedRole.getId().equals(existingRole.getId()) && requestedRole.getType().equals(existingRole.getType()))
              {
                foundRole = true;
                break;
              }
            }

            if (!foundRole)
            {
              missingRoles.add(requestedRole);
            }
          }

          if (!missingRoles.isEmpty())
          {
            // add incomplete resources with only the missing roles
            RequiredResourceAccess missingResource = new RequiredResourceAccess();

            missingResource.setResourceAppId(requestedResource.getResourceAppId());
            missingResource.setResourceAccessList(missingRoles);

            missingResources.add(missingResource);
          }

          // Only the first existing entry with the same app id is compared; later entries with
          // that id are ignored.
          break;
        }
      }

      if (!found)
      {
        // not found at all, add the whole resource
        missingResources.add(requestedResource);
      }
    }

    return missingResources;
  }

  /**
   * Builds new objects on every call, so each caller gets its own list; every access uses type
   * "Role".
   */
  private static List buildGraphDefaults()
  {
    List resources = new ArrayList();
    RequiredResourceAccess microsoftGraph = new RequiredResourceAccess();
    RequiredResourceAccess exchange = new RequiredResourceAccess();
    List microsoftGraphResourceAccessList = new ArrayList();
    List exchangeResourceAccessList = new ArrayList();

    List permissionIds = Arrays.asList("498476ce-e0fe-48b0-b801-37ba7e2685c6", "75359482-378d-4052-8f01-80520e7db3cd", "294ce7c9-31ba-490a-ad7d-97a7d075e4ed", "741f803b-c850-494e-b5df-cde7c675a1ca", "7b2449af-6ccd-4f4d-9f78-e550c193f0d1", "62a82d76-70ea-41e2-9197-370581804d09", "19dbc75e-c2e2-444c-a770-ec69d8559fc7", "b8bb2037-6e08-44ac-a4ea-4674e010e2a4", "dbaae8cf-10b5-4b86-a4a1-f871c94c6695", "a82116e5-55eb-4c41-a434-62fe8a61c773", "243cded2-bd16-4fd6-a953-ff8177894c3d", "bdd80a03-d9bc-451d-b7c4-ce7c63fe3c8f", "0121dc95-1b9f-4aed-8bac-58c5ac466691", "35930dcf-aceb-4bd1-b99a-8ffed403c974", "dfb0dd15-61de-45b2-be36-d6a69fba3c79", "b9bb2381-47a4-46cd-aafb-00cb12f68504", "57257249-34ce-4810-a8a2-a03adf0c5693");
    List exchangePermissionIds = Arrays.asList("15f260d6-f874-4366-8672-6b3658c5a09b", "77e65b5a-ceae-48b3-9490-50a86a038a48", "dc890d15-9560-4a4c-9b7f-a736ec74ec40", "e2a3a72e-5f79-4c64-b1b1-878b674786c9", "6918b873-d17a-4dc1-b314-35f528134491", "f9156939-25cd-4ba8-abfe-7fabcf003749", "2c6a42ca-0d4d-49ad-bc0e-21222c449a65", "ef54d2bf-783f-4e0f-bca1-3210c0444d99", "4830e04b-48ac-4de5-bbd9-8aceb58e506b", "dc50a0fb-09a3-484d-be87-e023b12c6440");

    for (String permissionId : (List<String>)permissionIds)
    {
      microsoftGraphResourceAccessList.add(new ResourceAccess(permissionId, "Role"));
    }

    microsoftGraph.setResourceAppId("00000003-0000-0000-c000-000000000000");
    microsoftGraph.setResourceAccessList(microsoftGraphResourceAccessList);

    for (String permissionId : (List<String>)exchangePermissionIds)
    {
      exchangeResourceAccessList.add(new ResourceAccess(permissionId, "Role"));
    }

    exchange.setResourceAppId("00000002-0000-0ff1-ce00-000000000000");
    exchange.setResourceAccessList(exchangeResourceAccessList);

    resources.add(microsoftGraph);
    resources.add(exchange);

    return resources;
  }

  /**
   * Starts from a fresh list each time, so adding the extra resource never changes
   * INITIAL_PERMISSIONS.
   */
  public static List buildGraphWithExtra()
  {
    List resources = buildGraphDefaults();

    RequiredResourceAccess bundle1 = new RequiredResourceAccess();

    bundle1.setResourceAppId("00000003-0000-0ff1-ce00-000000000000");
    bundle1.setResourceAccessList(Arrays.asList(new ResourceAccess("678536fe-1083-478a-9c59-b99265e6b0d3", "Role")));

    resources.add(bundle1);

    return resources;
  }

  /**
   * Returns a fresh three-resource list on every call, unlike the shared STANDARD_PERMISSIONS.
   */
  public static List buildAllDefaults()
  {
    return buildGraphWithExtra();
  }

  /**
   * The one set added here is its own freshly built list, independent of INITIAL_PERMISSIONS.
   */
  private static List buildNestedDefaults()
  {
    List nestedDefaults = new ArrayList();

    nestedDefaults.add(buildGraphDefaults());

    return nestedDefaults;
  }

  /**
   * Returns the full access list to send: the copied existing resources with their missing roles
   * appended, followed by wholly missing resources. Example: existing A with r1 and C with r3, and
   * client A with r1 and r2 plus B with r4, give A with r1 and r2, then C with r3, then B with r4.
   */
  public List getPermissionsForPatch(List client)
  {
    // resources of the given list that are not yet required
    List missingResources = missingResources(client);
    // Works on a deep copy, so appending roles below never alters this application's
    // requiredResources.
    List existingCopy = copyRequiredResources();

    if (existingCopy == null)
    {
      // nothing required yet, so only the missing resources are returned
      return missingResources;
    }

    for (RequiredResourceAccess missing : (List<RequiredResourceAccess>)missingResources)
    {
      boolean found = false;

      for (RequiredResourceAccess existing : (List<RequiredResourceAccess>)existingCopy)
      {
        if (missing.getResourceAppId().equals(existing.getResourceAppId()))
        {
          // same resource app: add the accesses it is missing
          found = true;

          for (ResourceAccess missingAccess : (List<ResourceAccess>)missing.getResourceAccessList())
          {
            existing.getResourceAccessList().add(missingAccess);
          }

          break;
        }
      }

      // A wholly missing resource is appended as the same object that the client list holds.
      if (!found)
      {
        existingCopy.add(missing);
      }
    }

    return existingCopy;
  }

  /**
   * Copies each resource and each access into new objects inside new ArrayLists, so the result's
   * lists always accept additions. Returns null when requiredResources is null.
   */
  private List copyRequiredResources()
  {
    if (requiredResources == null)
    {
      return null;
    }
    else
    {
      List copy = new ArrayList();

      for (RequiredResourceAccess original : requiredResources)
      {
        RequiredResourceAccess copied = new RequiredResourceAccess();

        copied.setResourceAppId(original.getResourceAppId());
        copied.setResourceAccessList(new ArrayList());

        for (ResourceAccess originalInner : (List<ResourceAccess>)original.getResourceAccessList())
        {
          ResourceAccess copiedInner = new ResourceAccess();

          copiedInner.setId(originalInner.getId());
          copiedInner.setType(originalInner.getType());

          copied.getResourceAccessList().add(copiedInner);
        }

        copy.add(copied);
      }

      return copy;
    }
  }


  @Override
  public String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();

    // show values
    stringBuilder.append("ID: ").append(getId()).append(",");
    stringBuilder.append("APP ID: ").append(getAppId()).append(",");

    stringBuilder.append("REQUIRED RESOURCES").append(": {");

    // requiredResources, passwordCredentials and publicClient must all be non-null here;
    // keyCredentials and description are left out of the text.
    for (RequiredResourceAccess resourceAccess : (List<RequiredResourceAccess>)getRequiredResources())
    {
      stringBuilder.append(resourceAccess.toString());
    }

    stringBuilder.append("},");
    stringBuilder.append("PASSWORD CREDENTIALS").append(": {");

    for (PasswordCredential secret : getPasswordCredentials())
    {
      stringBuilder.append(secret.toString());
    }

    stringBuilder.append("},");
    stringBuilder.append("SIGN IN AUDIENCE: ").append(getSignInAudience()).append(",");
    stringBuilder.append("DELETED DATE TIME: ").append(getDeletedDateTime()).append(",");
    stringBuilder.append("CREATED DATE TIME: ").append(getCreatedDateTime()).append(",");
    stringBuilder.append("DISPLAY NAME: ").append(getDisplayName()).append(",");
    stringBuilder.append("PUBLIC CLIENT: ").append(getPublicClient().toString());

    return stringBuilder.toString();
  }
}
