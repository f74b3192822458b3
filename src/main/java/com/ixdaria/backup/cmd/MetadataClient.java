// Written for this build, in no file: the v10 term store metadata loads renronor ManagedMetadataUtils
// makes (apply/applyNamed/loadTermStore), ported from the flattened 003 com.ixdaria.sharepoint
// TermStoreSync (loadGroupInfo/loadTermSetInfo/loadTermInfo = apply, loadTermSetLabelInfo/
// loadTermLabelInfo = applyNamed, getServiceId = loadTermStore) over the v10 SharePointClient and
// the v10 CSOM builders renronor ClientQueryXml (the flattened ProcessQueryXml), as TermLookup does
// for the listings. The entities are the built term types (Item/Folder/ListEntry on TermGroup/
// TermSet/Term): setInfo = setPqAttributes, setTerms = setTermSet, setLabelInfo/setLabels = putLabel;
// the context's parameter sink takes a section name (accept) and closes it (complete).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.sharepoint.JsonArrayWrapper;
import com.ixdaria.sharepoint.JsonObjectWrapper;
import com.ixdaria.sharepoint.LocalizedLabel;
import com.ixdaria.sharepoint.SerializableJsonEntity;
import com.ixdaria.sharepoint.SerializableRawStringEntity;
import com.ixdaria.sharepoint.SerializationMode;
import com.ixdaria.sharepoint.Term;
import com.ixdaria.sharepoint.TermGroup;
import com.ixdaria.sharepoint.TermSet;
import com.renronor.share.ClientQueryXml;
import com.renronor.share.QueryParameter;
import com.renronor.share.ServiceCallback;
import com.renronor.share.ServiceOption;
import com.renronor.share.SimpleParameter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builds CSOM ProcessQuery requests against the term store at spath and stores the parsed results
 * on the entity passed in. Each request reserves small integer ids for its object paths first and
 * gives later ids to actions, so an action id never equals an object path id. The index argument
 * is raised after each opening builder and lowered before each closing one, so it ends back at 0.
 * When a MetadataOptions context is given, the loads first queue setters for values from
 * its group that differ from the passed entity. If nothing differs, they send no request.
 */
public class MetadataClient
  extends ClientQueryXml
{
  /**
   * Root of every object path chain below: the session this static call returns is registered
   * under sessionId, and TermStores hangs off it.
   */
  private static String taxonomySessionQuery = "TypeId=\"{981cbc68-9edc-4f8d-872f-71146fcbb84f}\" Name=\"GetTaxonomySession\"";

  /**
   * Execute remote operations through CSOM service.
   */
  private static JsonArrayWrapper invokeWithRetry(SharePointClient ss, String spath, String request, ServiceCallback cb, String op)
    throws Exception
  {
    int retry = 0;
    long start;
    // start is taken once, so every getRetryDelay call sees the time of the first attempt rather
    // than the latest retry. This loop sets no cap on attempts; it ends only by returning a parsed
    // response or by rethrowing.
    for (start = System.currentTimeMillis();; )
    {
      try
      {
        return new JsonArrayWrapper(parseResponse(spath, sendRequest(ss, spath, request, true, cb, op)).getJsonArray());
      }
      catch (Exception e)
      {
        String msg = e.getMessage();
        // An exception without a message cannot be matched against the retryable texts, so it is
        // rethrown as is.
        if (msg == null) {
          throw e;
        }
        // only an offline term store or a save conflict is retried
        if ((msg.contains("The operation is not valid because term store is not online.")) || 
          (msg.contains("Term update failed because of save conflict."))) {
          // retry is 1 on the first retry. The callback gets a new Exception that carries only the
          // message. A delay of zero or less retries at once.
          long wait = cb.getRetryDelay(spath, processQueryPath, start, ++retry, new Exception(msg));
          if (wait > 0) {
            Thread.sleep(wait);
          }
        }
        else {
          throw e;
        }
      }
    }
  }

  /**
   * Returns the first child of the TermStores collection that builds into a TermStore, and never
   * returns null. Checked exceptions from the call are rethrown through sneakyThrow even though
   * this method declares none.
   */
  public static TermStore loadTermStore(SharePointClient ss, String spath, ServiceOption option)
  {
    try
    {
      int index = 0;
      // Ids here are sessionId 1, storesId 2 and storeId 3, and the actions take 4 through 9. The
      // collection query reports its children under storeId (3), which is the id indexOfId looks
      // up.
      int stepId = 1;
      int sessionId = stepId++;
      int storesId = stepId++;
      int storeId = stepId++;
      String request = "" + buildRequestStart(index++) + 
        buildActionsStart(index++) + 
        buildObjectPath(sessionId, stepId++, index) + 
        buildObjectIdentityQuery(sessionId, stepId++, index) + 
        buildObjectPath(sessionId, stepId++, index) + 
        buildObjectIdentityQuery(sessionId, stepId++, index) + 
        buildMethod(sessionId, stepId++, "UpdateCache", null, index) + 
        buildObjectPath(storesId, stepId++, index) + 
        buildQueryWithChildItems(storesId, storeId, true, null, Boolean.valueOf(true), null, index) + 
        buildActionsEnd(--index) + 
        buildObjectPathsStart(index) + 
        buildStaticMethod(taxonomySessionQuery, sessionId, index) + 
        buildProperty(sessionId, storesId, "TermStores", index) + 
        buildObjectPathsEnd(--index) + buildRequestEnd(--index);

      JsonArrayWrapper resp = invokeWithRetry(ss, spath, request, option.getCallback(), "getTermStore");
      int jdx = indexOfId(resp, storeId);
      JsonArrayWrapper items; if (jdx >= 0) {
        try
        {
          items = resp.getObject(jdx).getArray("_Child_Items_");
          int idx = 0;
          for (; idx < items.size(); idx++) {
            try
            {
              // A child that fails to build is skipped, and the next one is tried.
              return new TermStore(items.getObject(idx));
            }
            catch (Throwable ignored) {}
          }
        } catch (Throwable ignored) {}
      }
      // Reached when the storeId result is absent or malformed, or when no child builds.
      throw new Exception("Fail to parse Service ID from \"" + resp.toString() + "\"");
    }
    catch (Throwable t)
    {
      // sneakyThrow never returns normally; this throw only satisfies the compiler.
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads group info for one group in storeGuid. With a context, context.getGroup() must be a
   * TermGroup; a null group fails the instanceof check as well. Its description is pushed when it
   * differs, and managers and contributors it lists that the group lacks are added. Principals are
   * only added here, never removed. If nothing differs, the method returns without a request and
   * group keeps its previous info.
   */
  public static void apply(SharePointClient ss, String spath, String labelId, String storeGuid, Item group, MetadataOptions context, ServiceOption option)
    throws Exception
  {
    int index = 0;
    int stepId = 1;
    // Ids are session 1, stores 2, store 3, group 4 and groupResId 5; actions start at 6.
    int sessionId = stepId++;
    int storesId = stepId++;
    int storeId = stepId++;
    int groupId = stepId++;
    int groupResId = stepId++;
    // labelId is sent as an Int32 WorkingLanguage value on the store, so it has to be numeric
    // text.
    String request = "" + buildRequestStart(index++) + 
      buildActionsStart(index++) + 
      buildObjectPath(sessionId, stepId++, index) + 
      buildObjectIdentityQuery(sessionId, stepId++, index) + 
      buildObjectPath(storesId, stepId++, index) + 
      buildObjectPath(storeId, stepId++, index) + 
      buildObjectIdentityQuery(storeId, stepId++, index) + 
      buildMethod(storeId, stepId++, "UpdateCache", null, index) + 
      buildTypedSetProperty(storeId, stepId++, "WorkingLanguage", "Int32", labelId, index) + 
      buildObjectPath(groupId, stepId++, index) + 
      buildObjectIdentityQuery(groupId, stepId++, index);

    if (context != null) {
      int ridx; if (!(context.getGroup() instanceof TermGroup)) {
        throw new RuntimeException("[ProcessQueryUtils.loadGroupInfo] Group object is required");
      }
      TermGroup grp = (TermGroup)context.getGroup();

      ridx = 0;

      String localDesc = grp.getDescription();
      String remoteDesc = group.getDescription();
      // A property is compared and pushed only when both sides are non-null; a null on either side
      // leaves it untouched.
      if ((localDesc != null) && (remoteDesc != null) && (!localDesc.equals(remoteDesc))) {
        ridx = 1;
        request = request + buildTypedSetProperty(groupId, stepId++, "Description", "String", localDesc, index);
      }

      List<String> localManagers = grp.getGroupManagerPrincipalNames();
      List<String> remoteManagers = group.getGroupManagerPrincipalNames();
      if ((localManagers != null) && (remoteManagers != null)) {
        // the result of this lookup is not used
        for (String principal : remoteManagers) {
          if (localManagers.contains(principal)) {
          }
        }
        for (String principal : localManagers) {
          if (!remoteManagers.contains(principal)) {
            ridx = 1;
            List<QueryParameter> params = new LinkedList();
            params.add(new SimpleParameter("String", principal));
            request = request + 
              buildMethod(groupId, stepId++, "AddGroupManager", params, index);
          }
        }
      }

      List<String> localUsers = grp.getContributorPrincipalNames();
      List<String> remoteUsers = group.getContributorPrincipalNames();
      if ((localUsers != null) && (remoteUsers != null)) {
        // the result of this lookup is not used
        for (String principal : remoteUsers) {
          if (localUsers.contains(principal)) {
          }
        }
        for (String principal : localUsers) {
          if (!remoteUsers.contains(principal)) {
            ridx = 1;
            List<QueryParameter> params = new LinkedList();
            params.add(new SimpleParameter("String", principal));
            request = request + 
              buildMethod(groupId, stepId++, "AddContributor", params, index);
          }
        }
      }
      if (ridx == 0) {
        return;
      }
    }

    List<String> fields = new LinkedList();
    fields.add("GroupManagerPrincipalNames");
    fields.add("ContributorPrincipalNames");
    List<QueryParameter> storeParams = new LinkedList();
    // Guids are wrapped in braces here, so storeGuid and the entity ids are expected without them.
    storeParams.add(new SimpleParameter("Guid", "{" + storeGuid + "}"));
    List<QueryParameter> groupParams = new LinkedList();
    groupParams.add(new SimpleParameter("Guid", "{" + group.getId() + "}"));
    request = request + 
      buildQuery(groupId, groupResId, true, fields, index) + 
      buildActionsEnd(--index) + 
      buildObjectPathsStart(index) + 
      buildStaticMethod(taxonomySessionQuery, sessionId, index) + 
      buildProperty(sessionId, storesId, "TermStores", index) + 
      buildParentedMethod(storesId, storeId, "GetById", storeParams, index) + 
      buildParentedMethod(storeId, groupId, "GetGroup", groupParams, index) + 
      buildObjectPathsEnd(--index) + buildRequestEnd(--index);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().accept(null);
    }
    JsonArrayWrapper resp = invokeWithRetry(ss, spath, request, option.getCallback(), "loadGroupInfo");

    int idx = indexOfId(resp, groupResId);
    JsonObjectWrapper obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    // A missing or unreadable result is stored as an empty JSON object, so setInfo is always
    // called once the request succeeds.
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    SerializableJsonEntity item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    group.setPqAttributes(item);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().complete();
    }
  }

  /**
   * Reads term set info and its child terms (Id and Name only). With a context, context.getGroup() must
   * be a TermSet. Unlike group principals, stakeholders are synced both ways: names only on
   * termSet are deleted, and names only on context.getGroup() are added.
   */
  public static void apply(SharePointClient ss, String spath, String labelId, String storeGuid, Folder termSet, MetadataOptions context, ServiceOption option)
    throws Exception
  {
    int index = 0;
    int stepId = 1;
    // Ids are session 1, stores 2, store 3, termSet 4, terms 5, termSetResId 6 and termsResId 7;
    // actions start at 8.
    int sessionId = stepId++;
    int storesId = stepId++;
    int storeId = stepId++;
    int termSetId = stepId++;
    int termsId = stepId++;
    int termSetResId = stepId++;
    int termsResId = stepId++;

    String request = "" + buildRequestStart(index++) + 
      buildActionsStart(index++) + 
      buildObjectPath(sessionId, stepId++, index) + 
      buildObjectIdentityQuery(sessionId, stepId++, index) + 
      buildObjectPath(storesId, stepId++, index) + 
      buildObjectPath(storeId, stepId++, index) + 
      buildObjectIdentityQuery(storeId, stepId++, index) + 
      buildMethod(storeId, stepId++, "UpdateCache", null, index) + 
      buildTypedSetProperty(storeId, stepId++, "WorkingLanguage", "Int32", labelId, index) + 
      buildObjectPath(termSetId, stepId++, index) + 
      buildObjectIdentityQuery(termSetId, stepId++, index) + 
      buildObjectPath(termsId, stepId++, index);

    if (context != null) {
      int ridx; if (!(context.getGroup() instanceof TermSet)) {
        throw new RuntimeException("[ProcessQueryUtils.loadTermSetInfo] TermSet object is required");
      }

      TermSet grp = (TermSet)context.getGroup();

      ridx = 0;

      String localDesc = grp.getDescription();
      String remoteDesc = termSet.getDescription();
      if ((localDesc != null) && (remoteDesc != null) && (!localDesc.equals(remoteDesc))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termSetId, stepId++, "Description", "String", localDesc, index);
      }

      String localContact = grp.getContact();
      String remoteContact = termSet.getContact();
      if ((localContact != null) && (remoteContact != null) && 
        (!localContact.equals(remoteContact))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termSetId, stepId++, "Contact", "String", localContact, index);
      }

      String localEnable = grp.getOpenForTermCreation();
      String remoteEnable = termSet.getOpenForTermCreation();
      if ((localEnable != null) && (remoteEnable != null) && 
        (!localEnable.equals(remoteEnable))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termSetId, stepId++, "IsOpenForTermCreation", "Boolean", localEnable, index);
      }

      String localTagging = grp.getAvailableForTagging();
      String remoteTagging = termSet.getAvailableForTagging();
      if ((localTagging != null) && (remoteTagging != null) && 
        (!localTagging.equals(remoteTagging))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termSetId, stepId++, "IsAvailableForTagging", "Boolean", localTagging, index);
      }

      String localOwner = grp.getOwner();
      String remoteOwner = termSet.getOwner();
      if ((localOwner != null) && (remoteOwner != null) && (!localOwner.equals(remoteOwner))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termSetId, stepId++, "Owner", "String", localOwner, index);
      }

      // The sort order from context.getGroup() goes through termSet.remapKeys with context.getProperties()
      // first, so the remapped text is what is compared and sent.
      String localSorter = termSet.remapKeys(grp.getCustomSortOrder(), context.getProperties());
      String remoteSorter = termSet.getCustomSortOrder();
      if ((localSorter != null) && (remoteSorter != null) && 
        (!localSorter.equals(remoteSorter))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termSetId, stepId++, "CustomSortOrder", "String", localSorter, index);
      }

      List<String> localStake = grp.getStakeholders();
      List<String> remoteStake = termSet.getStakeholders();
      if ((localStake != null) && (remoteStake != null)) {
        for (String principal : remoteStake) {
          if (!localStake.contains(principal)) {
            ridx = 1;
            List<QueryParameter> params = new LinkedList();
            params.add(new SimpleParameter("String", principal));
            request = request + 
              buildMethod(termSetId, stepId++, "DeleteStakeholder", params, index);
          }
        }
        for (String principal : localStake) {
          if (!remoteStake.contains(principal)) {
            ridx = 1;
            List<QueryParameter> params = new LinkedList();
            params.add(new SimpleParameter("String", principal));
            request = request + 
              buildMethod(termSetId, stepId++, "AddStakeholder", params, index);
          }
        }
      }

      Map<String, String> localProp = grp.getCustomProperties();
      Map<String, String> remoteProp = termSet.getCustomProperties();
      // The maps are compared as joined text, so equal entries in a different iteration order also
      // count as a difference and cause a rewrite.
      if ((localProp != null) && (remoteProp != null) && 
        (!serializeProperties(localProp).equals(serializeProperties(remoteProp)))) {
        // The clear must be queued before the SetCustomProperty calls, or the batch would delete
        // the values it just set. An empty local map against a non-empty remote one results in a
        // clear only.
        if (remoteProp.size() > 0) {
          ridx = 1;
          List<QueryParameter> params = new LinkedList();
          request = request + buildMethod(
            termSetId, stepId++, "DeleteAllCustomProperties", params, index);
        }
        for (Map.Entry<String, String> entry : localProp.entrySet()) {
          ridx = 1;
          List<QueryParameter> params = new LinkedList();
          params.add(new SimpleParameter("String", entry.getKey()));
          params.add(new SimpleParameter("String", entry.getValue()));
          request = request + 
            buildMethod(termSetId, stepId++, "SetCustomProperty", params, index);
        }
      }

      if (ridx == 0) {
        return;
      }
    }

    // The query follows all queued setters, so the returned info reflects them.
    request = request + buildQuery(termSetId, termSetResId, true, null, index);

    List<String> fields = new LinkedList();
    fields.add("Id");
    fields.add("Name");
    List<QueryParameter> storeParams = new LinkedList();
    storeParams.add(new SimpleParameter("Guid", "{" + storeGuid + "}"));
    List<QueryParameter> termSetParams = new LinkedList();
    termSetParams.add(new SimpleParameter("Guid", "{" + termSet.getId() + "}"));
    request = request + 
      buildQueryWithChildItems(termsId, termsResId, true, null, Boolean.valueOf(false), fields, index) + 
      buildActionsEnd(--index) + buildObjectPathsStart(index) + 
      buildStaticMethod(taxonomySessionQuery, sessionId, index) + 
      buildProperty(sessionId, storesId, "TermStores", index) + 
      buildParentedMethod(storesId, storeId, "GetById", storeParams, index) + 
      buildParentedMethod(storeId, termSetId, "GetTermSet", termSetParams, index) + 
      buildProperty(termSetId, termsId, "Terms", index) + 
      buildObjectPathsEnd(--index) + buildRequestEnd(--index);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().accept(null);
    }
    JsonArrayWrapper resp = invokeWithRetry(ss, spath, request, option.getCallback(), "loadTermSetInfo");

    int idx = indexOfId(resp, termSetResId);
    JsonObjectWrapper obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    SerializableJsonEntity item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    termSet.setPqAttributes(item);

    idx = indexOfId(resp, termsResId);
    obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    termSet.setTermSet(item);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().complete();
    }
  }

  /**
   * Only the name in labelId is compared, and only when context.isActive() is false. Otherwise the
   * method returns without a request once a context is given.
   */
  public static void applyNamed(SharePointClient ss, String spath, String labelId, String storeGuid, Folder termSet, MetadataOptions context, ServiceOption option)
    throws Exception
  {
    int index = 0;
    int stepId = 1;
    int sessionId = stepId++;
    int storesId = stepId++;
    int storeId = stepId++;
    int termSetId = stepId++;
    int termSetResId = stepId++;

    String request = "" + buildRequestStart(index++) + 
      buildActionsStart(index++) + 
      buildObjectPath(sessionId, stepId++, index) + 
      buildObjectIdentityQuery(sessionId, stepId++, index) + 
      buildObjectPath(storesId, stepId++, index) + 
      buildObjectPath(storeId, stepId++, index) + 
      buildObjectIdentityQuery(storeId, stepId++, index) + 
      buildMethod(storeId, stepId++, "UpdateCache", null, index) + 
      buildTypedSetProperty(storeId, stepId++, "WorkingLanguage", "Int32", labelId, index) + 
      buildObjectPath(termSetId, stepId++, index) + 
      buildObjectIdentityQuery(termSetId, stepId++, index);

    if (context != null) {
      int ridx; if (!(context.getGroup() instanceof TermSet)) {
        throw new RuntimeException("[ProcessQueryUtils.loadTermSetLabelInfo] TermSet object is required");
      }

      TermSet grp = (TermSet)context.getGroup();

      ridx = 0;

      String locLabel = grp.getLabelName(labelId);
      String remoteLabel = termSet.getLabelName(labelId);
      if ((!context.isActive()) && (locLabel != null) && (remoteLabel != null) && 
        (!locLabel.equals(remoteLabel))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termSetId, stepId++, "Name", "String", locLabel, index);
      }
      if (ridx == 0) {
        return;
      }
    }
    List<String> fields = new LinkedList();
    fields.add("Name");
    List<QueryParameter> storeParams = new LinkedList();
    storeParams.add(new SimpleParameter("Guid", "{" + storeGuid + "}"));
    List<QueryParameter> termSetParams = new LinkedList();
    termSetParams.add(new SimpleParameter("Guid", "{" + termSet.getId() + "}"));
    request = request + buildQuery(termSetId, termSetResId, true, fields, index) + 
      buildActionsEnd(--index) + 
      buildObjectPathsStart(index) + 
      buildStaticMethod(taxonomySessionQuery, sessionId, index) + 
      buildProperty(sessionId, storesId, "TermStores", index) + 
      buildParentedMethod(storesId, storeId, "GetById", storeParams, index) + 
      buildParentedMethod(storeId, termSetId, "GetTermSet", termSetParams, index) + 
      buildObjectPathsEnd(--index) + buildRequestEnd(--index);

    if ((context != null) && (context.getParameters() != null)) {
      // For labelId "7" the section is named "Label-7".
      context.getParameters().accept("Label-" + labelId);
    }
    JsonArrayWrapper resp = invokeWithRetry(ss, spath, request, option.getCallback(), "loadTermSetLabelInfo");

    int idx = indexOfId(resp, termSetResId);
    JsonObjectWrapper obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    SerializableJsonEntity item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    termSet.putLabel(labelId, item);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().complete();
    }
  }

  /**
   * Reads the term, its child terms and its SourceTerm. With a context, context.getGroup() must be a
   * Term.
   */
  public static void apply(SharePointClient ss, String spath, String labelId, String storeGuid, ListEntry term, MetadataOptions context, ServiceOption option)
    throws Exception
  {
    int index = 0;
    int stepId = 1;
    // Ids are session 1, stores 2, store 3, term 4, terms 5, srcterm 6, termResId 7, termsResId 8
    // and srctermResId 9; actions start at 10.
    int sessionId = stepId++;
    int storesId = stepId++;
    int storeId = stepId++;
    int termId = stepId++;
    int termsId = stepId++;
    int srctermId = stepId++;
    int termResId = stepId++;
    int termsResId = stepId++;
    int srctermResId = stepId++;

    String request = "" + buildRequestStart(index++) + 
      buildActionsStart(index++) + 
      buildObjectPath(sessionId, stepId++, index) + 
      buildObjectIdentityQuery(sessionId, stepId++, index) + 
      buildObjectPath(storesId, stepId++, index) + 
      buildObjectPath(storeId, stepId++, index) + 
      buildObjectIdentityQuery(storeId, stepId++, index) + 
      buildMethod(storeId, stepId++, "UpdateCache", null, index) + 
      buildTypedSetProperty(storeId, stepId++, "WorkingLanguage", "Int32", labelId, index) + 
      buildObjectPath(termId, stepId++, index) + 
      buildObjectIdentityQuery(termId, stepId++, index) + 
      buildObjectPath(termsId, stepId++, index) + 
      buildObjectPath(srctermId, stepId++, index);

    if (context != null) {
      int ridx; if (!(context.getGroup() instanceof Term)) {
        throw new RuntimeException("[ProcessQueryUtils.loadTermInfo] Term object is required");
      }
      Term grp = (Term)context.getGroup();

      ridx = 0;

      String locTagging = grp.getAvailableForTagging();
      String remoteTagging = term.getAvailableForTagging();
      if ((locTagging != null) && (remoteTagging != null) && 
        (!locTagging.equals(remoteTagging))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termId, stepId++, "IsAvailableForTagging", "Boolean", locTagging, index);
      }

      String locOwner = grp.getOwner();
      String remoteOwner = term.getOwner();
      if ((locOwner != null) && (remoteOwner != null) && (!locOwner.equals(remoteOwner))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termId, stepId++, "Owner", "String", locOwner, index);
      }

      Map<String, String> localProp = grp.getCustomProperties();
      Map<String, String> remoteProp = term.getCustomProperties();
      if ((localProp != null) && (remoteProp != null) && 
        (!serializeProperties(localProp).equals(serializeProperties(remoteProp)))) {
        if (remoteProp.size() > 0) {
          ridx = 1;
          List<QueryParameter> params = new LinkedList();
          request = request + buildMethod(
            termId, stepId++, "DeleteAllCustomProperties", params, index);
        }
        for (Map.Entry<String, String> entry : localProp.entrySet()) {
          ridx = 1;
          List<QueryParameter> params = new LinkedList();
          params.add(new SimpleParameter("String", entry.getKey()));
          params.add(new SimpleParameter("String", entry.getValue()));
          request = request + 
            buildMethod(termId, stepId++, "SetCustomProperty", params, index);
        }
      }

      // Local custom properties follow the same clear-then-set order as the shared ones above,
      // using their own delete and set methods.
      localProp = grp.getLocalCustomProperties();
      remoteProp = term.getLocalCustomProperties();
      if (localProp != null && (remoteProp != null) && 
        (!serializeProperties(localProp).equals(serializeProperties(remoteProp)))) {
        if (remoteProp.size() > 0) {
          ridx = 1;
          List<QueryParameter> params = new LinkedList();
          request = request + buildMethod(
            termId, stepId++, "DeleteAllLocalCustomProperties", params, index);
        }
        for (Map.Entry<String, String> entry : localProp.entrySet()) {
          ridx = 1;
          List<QueryParameter> params = new LinkedList();
          params.add(new SimpleParameter("String", entry.getKey()));
          params.add(new SimpleParameter("String", entry.getValue()));
          request = request + 
            buildMethod(termId, stepId++, "SetLocalCustomProperty", params, index);
        }
      }

      String localSorter = term.remapKeys(grp.getCustomSortOrder(), context.getProperties());
      String remoteSorter = term.getCustomSortOrder();
      if ((localSorter != null) && (remoteSorter != null) && 
        (!localSorter.equals(remoteSorter))) {
        ridx = 1;
        request = request + buildTypedSetProperty(
          termId, stepId++, "CustomSortOrder", "String", localSorter, index);
      }

      // Deprecation is compared as booleans, so it has no null case to skip and is always pushed
      // when the flags differ.
      if (grp.isDeprecated() != term.isDeprecated()) {
        ridx = 1;
        List<QueryParameter> params = new LinkedList();
        params.add(new SimpleParameter("Boolean", grp.isDeprecated() ? 
          trueText : falseText));
        request = request + buildMethod(
          termId, stepId++, "Deprecate", params, index);
      }

      if (ridx == 0) {
        return;
      }
    }
    request = request + buildQuery(termId, termResId, true, null, index);

    List<String> fields = new LinkedList();
    fields.add("Id");
    fields.add("Name");
    request = request + 
      buildQueryWithChildItems(termsId, termsResId, true, null, Boolean.valueOf(false), fields, index);

    fields = new LinkedList<String>();
    fields.add("Id");
    fields.add("Name");
    fields.add("PathOfTerm");
    List<QueryParameter> storeParams = new LinkedList();
    storeParams.add(new SimpleParameter("Guid", "{" + storeGuid + "}"));
    List<QueryParameter> termParams = new LinkedList();
    termParams.add(new SimpleParameter("Guid", "{" + term.getId() + "}"));
    request = request + 
      buildQuery(srctermId, srctermResId, false, fields, index) + 
      buildActionsEnd(--index) + 
      buildObjectPathsStart(index) + 
      buildStaticMethod(taxonomySessionQuery, sessionId, index) + 
      buildProperty(sessionId, storesId, "TermStores", index) + 
      buildParentedMethod(storesId, storeId, "GetById", storeParams, index) + 
      buildParentedMethod(storeId, termId, "GetTerm", termParams, index) + 
      buildProperty(termId, termsId, "Terms", index) + 
      buildProperty(termId, srctermId, "SourceTerm", index) + 
      buildObjectPathsEnd(--index) + buildRequestEnd(--index);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().accept(null);
    }
    JsonArrayWrapper resp = invokeWithRetry(ss, spath, request, option.getCallback(), "loadTermInfo");

    int idx = indexOfId(resp, termResId);
    JsonObjectWrapper obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    SerializableJsonEntity item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    term.setPqAttributes(item);

    idx = indexOfId(resp, termsResId);
    obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    term.setTermSet(item);

    idx = indexOfId(resp, srctermResId);
    obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    term.setSourceTermSet(item);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().complete();
    }
  }

  /**
   * With a context, context.getGroup() must be a Term. The name is pushed only when context.isActive() is
   * false, while the description and non-default labels are compared either way. Label deletes and
   * value changes are sent at once as separate committed requests through updateLabel, before the
   * main request. Only CreateLabel calls join the main batch.
   */
  public static void applyNamed(SharePointClient ss, String spath, String labelId, String storeGuid, ListEntry term, MetadataOptions context, ServiceOption option)
    throws Exception
  {
    // Ids are session 1, stores 2, store 3, term 4, labels 5, descResId 6 and labelsResId 7;
    // actions start at 8.
    int index = 0;
    int stepId = 1;
    int sessionId = stepId++;
    int storesId = stepId++;
    int storeId = stepId++;
    int termId = stepId++;
    int labelsId = stepId++;
    int descResId = stepId++;
    int labelsResId = stepId++;

    String request = "" + buildRequestStart(index++) + 
      buildActionsStart(index++) + 
      buildObjectPath(sessionId, stepId++, index) + 
      buildObjectIdentityQuery(sessionId, stepId++, index) + 
      buildObjectPath(storesId, stepId++, index) + 
      buildObjectPath(storeId, stepId++, index) + 
      buildObjectIdentityQuery(storeId, stepId++, index) + 
      buildMethod(storeId, stepId++, "UpdateCache", null, index) + 
      buildTypedSetProperty(storeId, stepId++, "WorkingLanguage", "Int32", labelId, index) + 
      buildObjectPath(termId, stepId++, index) + 
      buildObjectIdentityQuery(termId, stepId++, index) + 
      buildObjectPath(labelsId, stepId++, index);

    if (context != null) {
      int ridx; if (!(context.getGroup() instanceof Term)) {
        throw new RuntimeException("[ProcessQueryUtils.loadLocalizedLabelInfo] Term object is required");
      }
      Term grp = (Term)context.getGroup();

      ridx = 0;

      LocalizedLabel locGv;

      if (!context.isActive())
      {
        locGv = grp.getDefaultLabel(labelId);
        LocalizedLabel remoteGv = term.getDefaultLabel(labelId);
        if ((locGv != null) && (remoteGv != null) && (!locGv.getValue().equals(remoteGv.getValue()))) {
          ridx = 1;
          request = request + buildTypedSetProperty(
            termId, stepId++, "Name", "String", locGv.getValue(), index);
        }
      }

      String locDesc = grp.getAttributeValue(labelId);
      String remoteDesc = term.getAttributeValue(labelId);
      if ((locDesc != null) && (remoteDesc != null) && (!locDesc.equals(remoteDesc))) {
        ridx = 1;
        List<QueryParameter> params = new LinkedList();
        params.add(new SimpleParameter("String", locDesc));
        params.add(new SimpleParameter("Int32", labelId));
        request = request + buildMethod(
          termId, stepId++, "SetDescription", params, index);
      }

      List<LocalizedLabel> insertLabels = new LinkedList();
      Map<String, String> updateLabels = new HashMap();
      List<LocalizedLabel> deleteLabels = new LinkedList();

      List<LocalizedLabel> localLabels = term.getNonDefaultLabels(labelId);
      List<LocalizedLabel> remoteLabels = grp.getNonDefaultLabels(labelId);

      if ((localLabels != null) && (localLabels.size() > 0)) {
        // With context.isDeprecated() the two lists are matched by position. Example: with 3 labels
        // from term and 2 from grp, positions 0 and 1 are compared and a differing grp value
        // replaces the term value. The third term label goes to deleteLabels. With 1 and 3, the
        // last two grp labels go to insertLabels.
        boolean matchRemote; if (context.isDeprecated())
        {
          if ((remoteLabels == null) || (remoteLabels.size() == 0)) {
            deleteLabels.addAll(localLabels);
          } else {
            int sameCnt = Math.min(localLabels.size(), remoteLabels.size());
            int jdx; for (int idx = 0; idx < sameCnt; idx++) {
              locGv = localLabels.get(idx);
              LocalizedLabel remoteGv = remoteLabels.get(idx);
              if (!locGv.getValue().equals(remoteGv.getValue())) {
                updateLabels.put(locGv.getIdentity(), remoteGv.getValue());
              }
            }
            for (jdx = sameCnt; jdx < localLabels.size(); jdx++) {
              deleteLabels.add(localLabels.get(jdx));
            }
            for (jdx = sameCnt; jdx < remoteLabels.size(); jdx++) {
              insertLabels.add(remoteLabels.get(jdx));
            }
          }
        } else if ((remoteLabels != null) && (remoteLabels.size() > 0)) {
          // Without context.isDeprecated(), labels are matched by value only. A grp label with no
          // equal value among term's labels is inserted, and nothing is updated or deleted.
          for (LocalizedLabel remoteGv : remoteLabels) {
            matchRemote = false;
            for (LocalizedLabel localGv : localLabels) {
              if (localGv.getValue().equals(remoteGv.getValue())) {
                matchRemote = true;
                break;
              }
            }
            if (!matchRemote) {
              insertLabels.add(remoteGv);
            }
          }
        }
      }
      else if ((remoteLabels != null) && (remoteLabels.size() > 0)) {
        // When term has no non-default labels, every grp label is inserted.
        insertLabels.addAll(remoteLabels);
      }

      // every surplus label is removed
      Iterator<LocalizedLabel> iterator = deleteLabels.iterator();
      while (iterator.hasNext()) {
        LocalizedLabel gv = iterator.next();
        ridx = 1;
        updateLabel(ss, spath, storeGuid, gv.getIdentity(), null, option);
      }
      // updateLabels is a HashMap keyed by label identity, so updates run in no fixed order and a
      // repeated identity keeps its last value.
      for (Map.Entry<String, String> entry : updateLabels.entrySet()) {
        ridx = 1;
        updateLabel(ss, spath, storeGuid, entry.getKey(), entry.getValue(), option);
      }
      for (LocalizedLabel gv : insertLabels) {
        ridx = 1;
        List<QueryParameter> params = new LinkedList();
        params.add(new SimpleParameter("String", gv.getValue()));
        params.add(new SimpleParameter("Int32", labelId));
        params.add(new SimpleParameter("Boolean", falseText));
        request = request + buildMethod(
          termId, stepId++, "CreateLabel", params, index);
      }

      if (ridx == 0) {
        return;
      }
    }
    List<QueryParameter> params = new LinkedList();
    params.add(new SimpleParameter("Int32", labelId));
    // GetDescription uses descResId itself as its step id, so indexOfId can find the returned
    // string.
    request = request + buildMethod(
      termId, descResId, "GetDescription", params, index);

    List<String> fields = new LinkedList();
    fields.add("IsDefaultForLanguage");
    fields.add("Value");
    List<QueryParameter> storeParams = new LinkedList();
    storeParams.add(new SimpleParameter("Guid", "{" + storeGuid + "}"));
    List<QueryParameter> termParams = new LinkedList();
    termParams.add(new SimpleParameter("Guid", "{" + term.getId() + "}"));
    List<QueryParameter> labelParams = new LinkedList();
    labelParams.add(new SimpleParameter("Int32", labelId));
    request = request + 
      buildQueryWithChildItems(labelsId, labelsResId, false, null, Boolean.valueOf(false), fields, index) + 
      buildActionsEnd(--index) + 
      buildObjectPathsStart(index) + 
      buildStaticMethod(taxonomySessionQuery, sessionId, index) + 
      buildProperty(sessionId, storesId, "TermStores", index) + 
      buildParentedMethod(storesId, storeId, "GetById", storeParams, index) + 
      buildParentedMethod(storeId, termId, "GetTerm", termParams, index) + 
      buildParentedMethod(termId, labelsId, "GetAllLabels", labelParams, index) + 
      buildObjectPathsEnd(--index) + buildRequestEnd(--index);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().accept("Label-" + labelId);
    }

    JsonArrayWrapper resp = invokeWithRetry(ss, spath, request, option.getCallback(), "loadLocalizedLabelInfo");
    int idx = indexOfId(resp, descResId);
    String strBuf = null;
    if (idx >= 0) {
      try {
        strBuf = resp.getString(idx);
      }
      catch (Throwable ignored) {}
    }
    // A missing description is stored as an empty string.
    if (strBuf == null) {
      strBuf = "";
    }
    SerializableRawStringEntity segment = new SerializableRawStringEntity();
    segment.setText(serializeOption(option), strBuf);
    term.putAttribute(labelId, segment);

    idx = indexOfId(resp, labelsResId);
    JsonObjectWrapper obj = null;
    if (idx >= 0) {
      try {
        obj = resp.getObject(idx);
      }
      catch (Throwable ignored) {}
    }
    if (obj == null) {
      obj = new JsonObjectWrapper();
    }

    SerializableJsonEntity item = new SerializableJsonEntity();
    item.setObject(serializeOption(option), obj);
    term.putLabel(labelId, item);

    if ((context != null) && (context.getParameters() != null)) {
      context.getParameters().complete();
    }
  }

  /**
   * Changes one label, found under the store by its Name identity, in its own request that ends
   * with CommitAll. A null or empty labelValue deletes the label instead of setting its value. The
   * response is not read, so a failure shows only as an exception.
   */
  private static void updateLabel(SharePointClient ss, String spath, String storeGuid, String labelName, String labelValue, ServiceOption option)
    throws Exception
  {
    int index = 0;
    int stepId = 1;
    // Ids are session 1, stores 2, store 3, result 4 and label 5; actions start at 6.
    int sessionId = stepId++;
    int storesId = stepId++;
    int storeId = stepId++;
    int resultId = stepId++;
    int labelId = stepId++;

    String request = "" + buildRequestStart(index++) + 
      buildActionsStart(index++) + 
      buildObjectPath(storeId, stepId++, index) + 
      buildObjectIdentityQuery(storeId, stepId++, index);
    if ((labelValue != null) && (!"".equals(labelValue))) {
      request = request + buildTypedSetProperty(
        labelId, stepId++, "Value", "String", labelValue, index);
    }
    else {
      request = request + buildMethod(labelId, stepId++, "DeleteObject", null, index);
    }
    List<QueryParameter> storeParams = new LinkedList();
    storeParams.add(new SimpleParameter("Guid", "{" + storeGuid + "}"));
    request = request + 
      buildMethod(storeId, stepId++, "CommitAll", null, index) + 
      buildQuery(labelId, resultId, true, null, index) + 
      buildActionsEnd(--index) + 
      buildObjectPathsStart(++index) + 
      buildStaticMethod(taxonomySessionQuery, sessionId, index) + 
      buildProperty(sessionId, storesId, "TermStores", index) + 
      buildParentedMethod(storesId, storeId, "GetById", storeParams, index) + 
      buildElement("Identity", labelId, "Name=\"" + labelName + "\"", null, index) + 
      buildObjectPathsEnd(--index) + buildRequestEnd(--index);

    invokeWithRetry(ss, spath, request, option.getCallback(), "updateLabel");
  }

  /**
   * Joins entries as key:value, separated by commas, in the map's iteration order. {a=1, b=2}
   * gives "a:1,b:2", and an empty map gives "".
   */
  private static String serializeProperties(Map<String, String> prop)
  {
    String strBuf = "";
    for (Map.Entry<String, String> entry : prop.entrySet()) {
      if (!"".equals(strBuf))
        strBuf = strBuf + ",";
      strBuf = strBuf + entry.getKey() + ":" + entry.getValue();
    }
    return strBuf;
  }

  /** The entities' serialization mode for the v10 option (TermLookup's mapping of EntityOptions). */
  private static SerializationMode serializeOption(ServiceOption option)
  {
    return TermLookup.toMode(option.getOption());
  }

  /** ClientQueryXml.indexOfValue on the built entities' JSON array (same org.json.simple array). */
  private static int indexOfId(JsonArrayWrapper resp, int id)
  {
    return indexOfValue(new com.renronor.share.JsonArrayWrapper(resp.getArray()), id);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
