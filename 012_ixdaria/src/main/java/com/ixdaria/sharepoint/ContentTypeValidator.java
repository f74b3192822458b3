/*
 * Brings the content types of a restored list in line with the recorded ones by adding field links
 * that the live content types lack. syncContentTypeFields walks each recorded content type and
 * maps it to its live counterpart through the list cache. It then gates it with checkModifiable
 * and hands it to addMissingFields, which maps each recorded field, gates the live type with
 * checkUpdatable and adds the link. Each content type is passed to reportContentType before any
 * status for it is reported. The field list is re-read once at the end if anything was added.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Helper for CT operations
 */

public class ContentTypeValidator
{

    /**
     * add missing fields and return the merged content type list.
     *
     * @param fieldsOld     Expected
     * @param fieldsNew     Targets
     * @return  fieldsNew, fetched again if fields were added
     */
    public static List syncContentTypeFields(ListSession listSession, ListDefinition listDefNew, List graphLookupFields,
            List fieldsOld, List fieldsNew, ContentTypeSiteStatusReporter contentTypeReporter)
    {
        // Becomes true if any content type gained at least one field; only then is the list's
        // field data fetched again after the loop.
        boolean fieldsAdded = false;

        // If either list is null, nothing is checked or reported and fieldsNew is returned as
        // given, possibly null.
        if (fieldsOld != null && fieldsNew != null)
        {
            for (Iterator i = fieldsOld.iterator(); i.hasNext();)
            {
                ContentType content_ = (ContentType) i.next();

                // The recorded id is mapped through listRepository to a current id and resolved
                // against fieldsNew; a null result means no live counterpart, and that type is
                // skipped without any report.
                ContentType content = ListFieldHelper.resolveContentType(listSession, content_, fieldsNew);

                if (content == null)
                {
                    continue;
                }
                contentTypeReporter.reportContentType(content);

                try
                {
                    // With a control kind, only hidden types are refused here; without one, sealed
                    // and built-in types are refused as well.
                    checkModifiable(content, listDefNew.getControlKind());
                }
                catch (Throwable t)
                {
                    // A hidden content type is dropped silently. Any other refusal becomes
                    // SkipUpdate with its cause, and no fields are added to that type.
                    if (t instanceof ContentTypeException && ((ContentTypeException) t).isHidden())
                    {
                        // no need to report
                        continue;
                    }
                    contentTypeReporter.reportStatus(ItemStatus.SkipUpdate, t);
                    continue;
                }

                try
                {
                    // The recorded type (content_) supplies the field list to copy, and the
                    // resolved live type (content) is the target that receives the links.
                    boolean added = addMissingFields(listSession, listDefNew, graphLookupFields, content_, content, contentTypeReporter);
                    fieldsAdded |= added;
                    // NoNeedToUpdate is reported for each content type that had no field added.
                    if (!added)
                    {
                        contentTypeReporter.reportStatus(ItemStatus.NoNeedToUpdate);
                    }
                }
                catch (Throwable t)
                {
                    // A failure here ends the work on this content type only; the loop goes on
                    // with the next recorded type.
                    contentTypeReporter.reportStatus(ItemStatus.FailUpdate, t, true);
                }
            }
            if (fieldsAdded)
            {
                // Refetching once after the loop, rather than per added field, keeps the number of
                // list reads at one however many links were added.
                fieldsNew = ListFieldHelper.fetchFields(listSession, listDefNew.getListId());
            }
        }
        return fieldsNew;
    }

    /**
     * add fields that are missing
     *
     */
    private static boolean addMissingFields(ListSession listSession, ListDefinition listDefNew, List graphLookupFields,
            ContentType contentOld, ContentType contentNew, StatusReporter contentTypeReporter)
    {
        // Returns true only if at least one field link was added; a recorded content type with a
        // null field list contributes nothing and returns false.
        List fieldsOld = contentOld.getFields();

        if (fieldsOld == null)
        {
            return false;
        }

        boolean fieldsAdded = false;
        List fieldsNew = contentNew.getFields();
        // A separate column reporter is used for per-field statuses, while content-type statuses
        // keep going to contentTypeReporter.
        ColumnStatusReporter fieldReporter = new ColumnStatusReporter(listSession.logger);

        List contentOld_fields = new LinkedList();

        for (Iterator k = fieldsOld.iterator(); k.hasNext();)
        {
            FieldOptions f = (FieldOptions) k.next();

            // Maps the recorded field's internal name through listRepository to a current id in
            // graphLookupFields; a null result (unmapped name or null internal name) skips the
            // field silently.
            FieldOptions lookupField = FieldXmlBuilder.lookupFieldOf(listSession, f, graphLookupFields);
            if (lookupField == null)
            {
                continue;
            }

            // A field already linked to the live content type under the same internal name needs
            // no action.
            FieldOptions field = FieldUtil.findByInternalName(lookupField.getInternalName(), fieldsNew);
            if (field != null)
            {
                contentOld_fields.add(field.getInternalName());
            }
            else
            {
                contentOld_fields.add(lookupField.getInternalName());

                fieldReporter.reportColumn(lookupField);
                try
                {
                    // A sealed or hidden field cannot be linked: hidden ones are skipped without a
                    // report, and others are reported as SkipAdd on the field reporter.
                    FieldSyncUtil.checkSealedOrHidden(lookupField, listDefNew.getControlKind());
                }
                catch (Throwable t)
                {
                    if (t instanceof ContentTypeException && ((ContentTypeException) t).isHidden())
                    {
                        continue;
                    }
                    fieldReporter.reportStatus(ItemStatus.SkipAdd, t);
                    continue;
                }

                try
                {
                    // The new content type is checked once for each missing field, before each
                    // attempt to add one.
                    checkUpdatable(contentNew, listDefNew.getControlKind());

                    // If checkUpdatable fails, this field is skipped and the next missing field
                    // triggers the same check again, so SkipUpdate can be reported once per
                    // missing field.
                    contentTypeReporter.reportStatus(ItemStatus.Updating);

                }
                catch (Throwable t)
                {
                    if (t instanceof ContentTypeException && ((ContentTypeException) t).isHidden())
                    {
                        continue;
                    }
                    contentTypeReporter.reportStatus(ItemStatus.SkipUpdate, t);
                    continue;
                }
                fieldReporter.reportStatus(ItemStatus.Adding);
                try
                {
                    // A failed add is reported as FailAdd and leaves fieldsAdded unchanged, and
                    // the loop continues with the next recorded field.
                    SharePointListProvisioner.addFieldLinkToContentType(listSession.connection, listSession.siteUrl,
                    listDefNew.getListId(), contentNew.getId(), lookupField, listSession.queue);
                    fieldReporter.reportStatus(ItemStatus.Added);
                    fieldsAdded = true;
                }
                catch (Throwable t)
                {
                    fieldReporter.reportStatus(ItemStatus.FailAdd, t);
                }
            }
        }

        return fieldsAdded;
    }

    /**
     * Order matters: the hidden check runs first and carries hidden=true so callers can stay
     * silent, and a non-null control kind then waives the sealed and built-in checks. Example: a
     * sealed, non-hidden type passes when controlKind is set but fails with "sealed" when it is
     * null.
     */
    public static void checkModifiable(ContentType cont, ControlKindValue controlKind) throws ContentTypeException
    {
        if (ContentType.isHidden(cont))
        {
            throw new ContentTypeException("This is a hidden content type", true);
        }

        if (controlKind != null)
        {
            // always allowed when a control kind is given
            return;
        }
        if (cont.isSealed())
        {
            throw new ContentTypeException("This is a sealed content type", false);
        }

        if (ContentType.isBuiltIn(cont))
        {
            throw new ContentTypeException("It is a built-in content type", false);
        }
    }

    /**
     * Unlike checkModifiable, the sealed, hidden and read-only checks apply whatever the control
     * kind, and only the built-in check is waived. Sealed is tested before hidden, so a sealed
     * hidden type throws with hidden=false and will be reported.
     */
    public static void checkUpdatable(ContentType cont, ControlKindValue controlKind) throws ContentTypeException
    {

        if (cont.isSealed())
        {
            throw new ContentTypeException("This is a sealed content type", false);
        }

        if (ContentType.isHidden(cont))
        {
            throw new ContentTypeException("This is a hidden content type", true);
        }

        if (cont.isReadOnly())
        {
            throw new ContentTypeException("It is a readonly content type", false);

        }

        if (controlKind != null)
        {
            // always allowed when a control kind is given
            return;
        }

        if (ContentType.isBuiltIn(cont))
        {
            throw new ContentTypeException("It is a built-in content type", false);

        }
    }
}
