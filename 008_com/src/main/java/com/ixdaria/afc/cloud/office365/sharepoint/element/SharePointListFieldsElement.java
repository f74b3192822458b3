/*
 * Builds the field-schema metadata element of a SharePoint list and, when dependencies are
 * enabled, adds one folder element for each field that depends on other content. loadFields first
 * takes the base class's grouped map, "ess" for essential and "opt" for optional. It then asks
 * DependencyElementFactory to create an element for each dependent field from the schema factory.
 * Fields whose feature is rejected by the service are reported and skipped. A 404 is logged and
 * skipped, and any other service error stops the load.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.ListWrapper;
import com.renronor.share.FieldSchema;
import com.renronor.share.SchemaParserFactory;
import com.renronor.share.ServiceException;
import com.renronor.share.ServiceFaultException;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class SharePointListFieldsElement extends SharePointElementBase<ListWrapper, SchemaParserFactory>
{
    public SharePointListFieldsElement()
    {
        super();
    }

    public SharePointListFieldsElement(ListWrapper oList,
                                       String sSiteRelativeUrl,
                                       String sParentPath,
                                       String sParentDisplayPath,
                                       SharePointBaseManager manager,
                                       DependencyController depController)
    {
        // "FC" is passed as this element's fixed name, alongside the list fields metadata type.
        super(oList, sSiteRelativeUrl, "FC", sParentPath, sParentDisplayPath, manager, Constant.MetaDataType.LIST_FIELDS, depController);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointListElement.FieldsMetadata";
    }

    @Override
    public Map<String, List<SharePointFolderElement>> loadFields(SchemaParserFactory factory) throws Exception
    {
        // The base map is extended in place, so the groups it already holds are kept.
        final Map<String, List<SharePointFolderElement>> elements = super.loadFields(factory);

        // Without a schema factory, or with dependencies off, the base map is returned unchanged.
        if (factory != null && depController.isEnabled())
        {
            // Existing group lists are reused; a new list from orElseGet is not in the map until
            // it is put back below.
            List<SharePointFolderElement> depElements = Optional.ofNullable(elements.get("ess")).orElseGet(() -> new LinkedList<SharePointFolderElement>());
            List<SharePointFolderElement> optElements = Optional.ofNullable(elements.get("opt")).orElseGet(() -> new LinkedList<SharePointFolderElement>());

            // With skip-fields set, no dependent elements are created, but the group lists are
            // still written back.
            if (!depController.isSkipFields())
            {
                for (FieldSchema depField : factory.getDependentFields())
                {
                    SharePointFolderElement oFolderElement = null;

                    try
                    {
                        oFolderElement =  DependencyElementFactory.createElement(this, depField, this.depController.getOption());
                    }
                    catch (ServiceFaultException sfe)
                    {
                        // The message names the kind of field, external content or entity
                        // metadata, then the service's reason, and the field is left out.
                        final String sSkipReason = depField.isExternalContent() ? "external content" : "entity meta data";
                        getCallback().addMessage(new OptionItem("Skipping " + sSkipReason + " type feature from \"" + this.getRelativeUrl() + "\". Reason=" + sfe.getMessage()));
                    }
                    catch (ServiceException se)
                    {
                        // A 404 means the list the field points to is missing; it is logged only,
                        // and the field is skipped.
                        if (se.getStatusCode() == 404)
                        {
                            getCallback().logMessage("Dependent list not found from \"" + this.sParentDisplayPath + "\". Attribute Name: " + this.sName + ", Lookup List ID: " + this.sId + ", Field Title: " + depField.getTitle() + ", Reason: " + se.getMessage());
                            oFolderElement = null;
                        }
                        else
                        {
                            throw se;
                        }
                    }

                    if (oFolderElement != null)
                    {
                        // Required dependent fields get level 1 and the rest level 0, and all of
                        // them go into the "ess" group.
                        oFolderElement.setLevel(DependencyElementFactory.isRequired(depField) ? 1 : 0, true);
                        depElements.add(oFolderElement);
                    }
                }
            }

            // Groups are stored only when non-empty, so a key that was absent stays absent when
            // nothing was added.
            if (depElements.size() > 0)
            {
                elements.put("ess", depElements);
            }
            if (optElements.size() > 0)
            {
                elements.put("opt", optElements);
            }
        }

        return elements;
    }
}
