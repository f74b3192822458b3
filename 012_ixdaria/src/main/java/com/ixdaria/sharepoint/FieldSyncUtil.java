package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Helper class for synchronizing fields between source and target.
 */
public class FieldSyncUtil
{
  public FieldSyncUtil()
  {
  }

  /**
   * Check whether a field passes the rules for being created on the target list.
   *
   * @param field            The field to check
   * @param controlKind      When not null, the sealed, deletable and built-in checks are skipped
   * @param cacheFieldRemove Ids of the indexed fields collected so far
   * @throws ContentTypeException
   */
  public static void checkDeletable(FieldOptions field, ControlKindValue controlKind, List cacheFieldRemove)
      throws ContentTypeException
  {
    // Hidden fields fail first, with the hidden flag set, so callers drop them without reporting.
    if (FieldOptions.isHidden(field))
      throw new ContentTypeException("This is a hidden field", true);

    // A field with a lookup source is accepted only once its primary field's id is already in the
    // cache; with a null cache it always fails.
    if (field.getLookupSource() != null && !"".equals(field.getLookupSource()))
    {
      // Need to check existence of lookup field.
      if (cacheFieldRemove == null || !cacheFieldRemove.contains(field.getLookupSource()))
        throw new ContentTypeException("Primary field not found", true);
    }
    // Else, Need to separate indexed field from ordinary field
    else if (field.isIndexed() && cacheFieldRemove != null && !cacheFieldRemove.contains(field.getId()))
      cacheFieldRemove.add(field.getId());

    // First rule - field type support check
    checkColumnType(field);

    // Second rule - controlling rule check
    if (controlKind != null)
      return;

    // Third rule - sealed, non deletable or built-in field check
    if (field.isSealed())
      throw new ContentTypeException("This is a sealed field", false);
    else if (!field.isDeletable())
      throw new ContentTypeException("This is a non deletable field", false);
    else if (FieldOptions.isBuiltIn(field))
      throw new ContentTypeException("This is a built-in field", false);
  }

  /**
   * Any non-empty lookup source is reported as sealed before the hidden check runs. The
   * controlKind argument is not read.
   */
  public static void checkSealedOrHidden(FieldOptions field, ControlKindValue controlKind) throws ContentTypeException
  {
    if (field.getLookupSource() != null && !"".equals(field.getLookupSource()))
      throw new ContentTypeException("This is a sealed field", false);
    else if (FieldOptions.isHidden(field))
      throw new ContentTypeException("This is a hidden field", true);
  }

  /**
   * Check whether a field can be updated
   */
  public static void checkUpdate(FieldOptions original, FieldOptions field, ControlKindValue controlKind, List cacheFieldModified) throws ContentTypeException
  {
    // The hidden and sealed checks come before the lookup check, so these fields are never added
    // to the cache.
    if (FieldOptions.isHidden(field))
      throw new ContentTypeException("This is a hidden field - '" + field.getInternalName() + "'", true);
    else if (field.isSealed())
      throw new ContentTypeException("This is a sealed field - '" + field.getInternalName() + "'", false);

    // Make sure either the column has no lookup source, or the lookup source has already been populated.
    if (field.getLookupSource() != null && !"".equals(field.getLookupSource()))
    {
      // The message prints the whole cache list, not the lookup source it was looking for.
      if (cacheFieldModified == null || !cacheFieldModified.contains(field.getLookupSource()))
        throw new ContentTypeException("Primary field '" + cacheFieldModified + "' not found - '" + field.getInternalName() + "'", true);
    }
    // Else, Need to separate indexed field from ordinary field
    else if (field.isIndexed() && cacheFieldModified != null && !cacheFieldModified.contains(field.getId()))
      cacheFieldModified.add(field.getId());

    // First rule - column type support check for both fields
    checkColumnType(field);
    // Both sides must pass the type check, so an update between two unsupported types is refused
    // even if nothing changed.
    checkColumnType(original);

    // Second rule - the column type must not change
    FieldType bkpFieldType = field.getType();
    // The type is compared through equals, so any difference in kind or value blocks the update.
    if (!bkpFieldType.equals(original.getType()))
      throw new ContentTypeException("This is not support to modify from type '" + original.getType().getKind() + "' to '" + bkpFieldType.getKind() + "' - '" + field.getInternalName() + "'", false);

    // Third rule - controlling rule check
    if (controlKind != null)
      return;

    // Fourth rule - built-in field check
    if (FieldOptions.isBuiltIn(field))
      throw new ContentTypeException("This is a built-in field - '" + field.getInternalName() + "'", false);
  }

  /**
   * External and taxonomy fields are always refused. An indexed field passes whatever its type;
   * any other field must be one of the listed kinds.
   */
  public static void checkColumnType(FieldOptions field) throws ContentTypeException
  {
    if (field.isExternal())
      throw new ContentTypeException("This is a external field - '" + field.getInternalName() + "'", false);
    else if (field.isTaxonomy())
      throw new ContentTypeException("This is a taxonomy field - '" + field.getInternalName() + "'", false);
    else
    {
      FieldType fieldType = field.getType();
      FieldTypeAsString fieldTypeAsString = field.getTypeAsString();

      if (!field.isIndexed() //
          && !fieldType.matches(FieldTypeKind.TEXT) //
            && !fieldType.matches(FieldTypeKind.NOTE) //
            && !fieldType.matches(FieldTypeKind.CHOICE) //
            && !fieldType.matches(FieldTypeKind.NUMBER) //
            && !fieldType.matches(FieldTypeKind.CURRENCY) //
            && !fieldType.matches(FieldTypeKind.DATE_TIME) //
            && !fieldType.matches(FieldTypeKind.BOOLEAN) //
            && !fieldType.matches(FieldTypeKind.URL) //
            && !fieldType.matches(FieldTypeKind.CALCULATED) //
            && !fieldType.matches(FieldTypeKind.OUTCOME_CHOICE) //
            && !fieldType.matches(FieldTypeKind.MULTI_CHOICE) //
            && !fieldType.matches(FieldTypeKind.GRID_CHOICE) //
            && !fieldType.matches(FieldTypeKind.CONTENT_TYPE_ID) //
        )
        throw new ContentTypeException("'" + fieldType.getKind() + "' (" + fieldType.getValue() + " - " + fieldTypeAsString.getValue() + ") is not a supported column type - '" + field.getInternalName() + "'", false);
    }
  }

  /**
   * Builds a new list and leaves the input untouched. Independent fields are pushed to the head,
   * so their order is reversed; dependent and lookup fields keep their order at the tail. For
   * example, input A, B, L with L a lookup gives B, A, L.
   */
  private static List orderForCreate(List cNewFieldsInput, List cacheFieldCreated)
  {
    List cOutput = new LinkedList();
    for (FieldOptions field : (List<FieldOptions>)cNewFieldsInput)
    {
      // Fields whose internal name is already in the given list are dropped.
      if (SharePointFieldElement.findByInternalName(field.getInternalName(), cacheFieldCreated) != null)
        // Already existed
        continue;

      if (field.isDependency() || field.getLookupSource() != null && !"".equals(field.getLookupSource()))
        // Need to place at tail for dependent field creation
        cOutput.add(field);
      else
        //Need to place at head to secure creation in advance
        cOutput.add(0, field);
    }

    return cOutput;
  }

  /**
   * For an indexed field, collects its related fields out of the given fields.
   *
   * @param parentField        The field to resolve
   * @param cacheFieldCreated  The fields to search in
   * @param cacheFieldModified Receives the related fields
   */
  private static void resolveLookup(FieldOptions parentField, List cacheFieldCreated, List cacheFieldModified)
  {
    // Only indexed fields are resolved; for any other field the output list stays unchanged.
    if (parentField.isIndexed())
      LookupFieldResolver.resolve(parentField, cacheFieldCreated, cacheFieldModified);
  }

  private static void emptyHook(ListSession context, String listId, List fieldNamePool, List fieldResult)
  {
  }

  /**
   * Create new fields for replication
   *
   * @param context      The connection object
   * @param listId       Passed on to the field creation
   * @param sourceListDefinition    The source list definition
   * @param targetListDefinition    The target list definition
   * @param cNewFields   The fields to be created
   * @param cOldFields   The fields fetched from existed list
   * @param fieldNamePool  Passed on to the hook run after creation
   * @param isLevelRestore Passed on to the site repository
   * @param reporter     Reports the status of each field
   * @return The fields of the target list
   */
  public static List createFields(ListSession context, String listId, ListDefinition sourceListDefinition, ListDefinition targetListDefinition, List cNewFields, List cOldFields, List fieldNamePool, boolean isLevelRestore, ColumnItemStatusReporter reporter)
  {
    // If either list is null, nothing is created and cOldFields comes back as it was.
    if (cNewFields != null && cOldFields != null)
    {
      boolean bHasUpdate = false;
      // Update cOldFields in between
      List resultFields = cOldFields;

      List cacheFieldCreated = new LinkedList();
      List fieldsToCreate = new LinkedList();
      List cacheFieldModified = new LinkedList();

      for (FieldOptions field : (List<FieldOptions>)cNewFields)
      {
        // Runs for every input field, including ones later skipped, so the ordering set holds
        // every related field found.
        resolveLookup(field, cNewFields, cacheFieldModified);

        // Only fields that have a value and are not yet on the target by internal name are
        // candidates.
        if ((SharePointFieldElement.hasValue(field)) && SharePointFieldElement.findByInternalName(field.getInternalName(), cOldFields) == null)
        {
          try
          {
            // The cache passed here starts empty and nothing else fills it except indexed ids
            // added by this check, so a lookup field is accepted only if its source id was added
            // earlier in this loop.
            checkDeletable(field, targetListDefinition.getControlKind(), cacheFieldCreated);
          }
          catch (Throwable t)
          {
            // Hidden failures are dropped silently; every other failure is reported as SkipCreate.
            if ( t instanceof ContentTypeException && ((ContentTypeException)t).isHidden() )
              continue;

            reporter.setItem(field);
            reporter.reportStatus(ItemStatus.SkipCreate, t);
            continue;
          }
          fieldsToCreate.add(field);
        }
      }

      // Fields found in cacheFieldModified by internal name are removed before ordering.
      fieldsToCreate = orderForCreate(fieldsToCreate, cacheFieldModified);

      // lookup field ID mapping
      Map<String, String> lookupFieldIdMap = new HashMap<String, String>();

      for (FieldOptions newField : (List<FieldOptions>)fieldsToCreate)
      {
        reporter.setItem(newField);
        reporter.reportStatus(ItemStatus.Creating);

        try
        {
          // The map holds source-to-target ids of fields created earlier in this loop, which is
          // why independent fields must come first.
          String definition = FieldXmlBuilder.buildLookupFormula(context, newField, lookupFieldIdMap);
          if (definition == null)
            throw new Exception("Invalid definition");

          FieldOptions createdField = FieldXmlBuilder.createField(context, listId, targetListDefinition.getListId(), newField, definition, newField.getDefaultValue(), newField.getInternalName(), null, null);

          reporter.reportStatus(ItemStatus.Created);

          bHasUpdate = true;
          resultFields.add(createdField);
          context.siteRepository.record(sourceListDefinition.getListId(), newField, createdField, isLevelRestore);
          context.listRepository.record(newField, createdField);
          // Later lookup formulas map this source id to the new target id.
          lookupFieldIdMap.put(newField.getId(), createdField.getId());

          // Add field mapping from other lookup fields created together with the field
          List cNewLookupFields = new LinkedList();
          resolveLookup(newField, cNewFields, cNewLookupFields);

          // When related fields came with the new field, the target is refetched and those fields
          // are paired by position. If the counts differ, no mapping is recorded for them.
          if (cNewLookupFields.size() > 0)
          {
            // fetch lookupfields in list site again
            resultFields = FieldXmlBuilder.fetchFieldRefs(context, targetListDefinition.getListId());

            List cOldLookupFields = new LinkedList();
            resolveLookup(createdField, resultFields, cOldLookupFields);

            if (cNewLookupFields.size() == cOldLookupFields.size())
            {
              // fields are matched by position
              for (int i = 0; i < cOldLookupFields.size(); i++)
              {
                FieldOptions oriField = (FieldOptions)cNewLookupFields.get(i);
                FieldOptions currField = (FieldOptions)cOldLookupFields.get(i);

                context.siteRepository.record(sourceListDefinition.getListId(), oriField, currField, isLevelRestore);
                context.listRepository.record(oriField, currField);
                lookupFieldIdMap.put(oriField.getId(), currField.getId());
              }
            }
          }
        }
        catch (Throwable t)
        {
          // A failure here skips only this field; fields still to be created that depend on it
          // will not find its id in the map.
          reporter.reportStatus(ItemStatus.FailCreate, t);
          continue;
        }
      }

      if (bHasUpdate)
        emptyHook(context, targetListDefinition.getListId(), fieldNamePool, resultFields);

      return resultFields;
    }
    else
      return cOldFields;
  }

  /**
   * Updates target fields that already exist and differ from the source. It refetches the target
   * fields only if some update was sent; otherwise it returns cOldFields.
   */
  public static List updateFields(ListSession context, ListDefinition targetListDefinition, List cNewFields, List cOldFields, ColumnItemStatusReporter reporter)
  {
    if ( cNewFields != null && cOldFields != null )
    {
      boolean bHasUpdate = false;

      List cacheFieldModified = new LinkedList();
      for (FieldOptions newField : (List<FieldOptions>)cNewFields)
      {
        FieldOptions oldField = FieldXmlBuilder.lookupFieldOf(context, newField, cOldFields);
        if (oldField == null)
          continue;

        reporter.setItem(newField);

        try
        {
          // The source field goes in as "original" and the target field as "field", so the hidden,
          // sealed and built-in checks apply to the target field.
          checkUpdate(newField, oldField, targetListDefinition.getControlKind(), cacheFieldModified);
        }
        catch (Throwable t)
        {
          if ( t instanceof ContentTypeException && ((ContentTypeException)t).isHidden() )
            continue;

          reporter.reportStatus(ItemStatus.SkipUpdate, t);
          continue;
        }

        FieldDiff fieldDiff = new FieldDiff(newField, oldField, context.clientContext);
        // Fields with no merged values, no change and no old values are skipped without a status.
        if (fieldDiff.getMergedFields().size() == 0 && !fieldDiff.isChanged() && fieldDiff.getOldValues() == null)
          continue;

        reporter.reportStatus(ItemStatus.Updating);

        try
        {
          if (fieldDiff.getMergedFields().size() > 0)
          {
            FieldOptions mergedField = oldField.withValues(fieldDiff.getMergedFields());
            context.listService.updateItem(context.siteUrl, oldField.getId(), targetListDefinition.getListId(), mergedField, context.clientContext);
            bHasUpdate = true;
          }

          if (fieldDiff.isChanged() || fieldDiff.getOldValues() != null)
          {
            // Generate the diff xml and update schemaxml
            // fetch the target field again for schema name
            oldField = FieldXmlBuilder.lookupFieldOf(context, newField, cOldFields);
            if (oldField != null)
            {
              String updatedLookupDefinition = null;
              List updatedLookupFields = null;

              if (fieldDiff.isChanged())
              {
                // Find target lookup fields based on newField's dependency names
                Map targetLookupFieldMap = new HashMap();
                // Dependency titles are resolved first among the source fields, then mapped to the
                // target field of the same kind. Titles missing at either step are left out of the
                // map.
                for (String lookupFieldTitle : (List<String>)SharePointFieldElement.extractBracketed(newField.getDependencyNames()))
                {
                  FieldOptions oldLookupField = SharePointFieldElement.findByTitle(lookupFieldTitle, cNewFields);
                  if (oldLookupField == null)
                    // Lookup field not found
                    continue;
                  FieldOptions newLookupField = FieldXmlBuilder.lookupFieldOf(context, oldLookupField, cOldFields);

                  if (newLookupField != null)
                    targetLookupFieldMap.put(lookupFieldTitle, newLookupField);
                }

                updatedLookupDefinition = FieldXmlBuilder.replaceFieldPlaceholders(newField.getDependencyNames(), targetLookupFieldMap);
                updatedLookupFields = new LinkedList(targetLookupFieldMap.values());
              }

              String schemaXml = FieldXmlBuilder.buildChangedFieldXml(oldField, oldField.getSchemaName(), fieldDiff.getOldValues(), updatedLookupDefinition, updatedLookupFields);
              if (schemaXml != null)
              {
                Map schemaUpdate = new LinkedHashMap();
                schemaUpdate.put("SchemaXml", new ODataPrimitive(schemaXml));
                FieldOptions fResult = oldField.withValues(schemaUpdate);
                context.listService.updateItem(context.siteUrl, oldField.getId(), targetListDefinition.getListId(), fResult, context.clientContext);

                bHasUpdate = true;
              }
            }
          }

          reporter.reportStatus(ItemStatus.Updated);
        }
        catch (Throwable t)
        {
          reporter.reportStatus(ItemStatus.FailUpdate, t);
          continue;
        }
      }

      // A refetch is needed because the update calls change the target, and cOldFields is not
      // updated in place.
      return bHasUpdate ? FieldXmlBuilder.fetchFieldRefs(context, targetListDefinition.getListId()) : cOldFields;
    }
    else
      return cOldFields;
  }
}
