/*
 * Base for workflow definitions loaded from a JSON map. It holds two raw-string attributes that
 * subclasses parse: the property attribute under key AttrProp and the association attribute under
 * key AttrAsso. loadEntry fills them and writeAttributes writes them back under the same keys, so
 * getDescriptor round-trips them. Subclasses supply id, path, display name, type and list ids,
 * from which the base derives file name, server-relative URL and toString. It also provides the
 * comparators and the type codes.
 */
package com.renronor.share;

import java.io.File;
import java.util.Comparator;

public abstract class WorkflowDefinition extends AbstractJsonMapEntity {
    protected SerializableRawStringEntity propertyAttr;
    protected SerializableRawStringEntity associationAttr;

    /**
     * Sorts ascending by display name.
     */
    public static Comparator<WorkflowDefinition> byDisplayName = new Comparator() {
        // Nulls sort before any definition and equal each other. Otherwise display names are
        // compared with String.compareTo, which is case-sensitive, so Zeta sorts before alpha.
        public int compareByDisplayName(final WorkflowDefinition theDef1, final WorkflowDefinition theDef2) {
            int hr = 0;
            // null sorts first
            if (theDef1 == null)
                return theDef2 == null ? 0 : -1;
            else if (theDef2 == null)
                return 1;

            hr = theDef1.getDisplayName().compareTo(theDef2.getDisplayName());

            return (hr);
        }

        // The raw Comparator passes Objects, which are cast here, so an argument that is not a
        // WorkflowDefinition throws ClassCastException.
        @Override
        public int compare(Object obj1, Object obj2) {
            return compareByDisplayName((WorkflowDefinition) obj1, (WorkflowDefinition) obj2);
        }
    };

    /**
     * Sorts ascending by type.
     */
    public static Comparator<WorkflowDefinition> byType = new Comparator() {
        // Type codes begin with a digit, so the order is list (4_C_LIST), reuse (5_C_REUSE), site
        // (6_C_SITE), then unknown (9_UNKNOWN), with nulls first.
        public int compareByType(final WorkflowDefinition theDef1, final WorkflowDefinition theDef2) {
            int hr = 0;
            // null sorts first
            if (theDef1 == null)
                return theDef2 == null ? 0 : -1;
            else if (theDef2 == null)
                return 1;

            hr = theDef1.getType().compareTo(theDef2.getType());
            return (hr);
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareByType((WorkflowDefinition) obj1, (WorkflowDefinition) obj2);
        }
    };

    /**
     * Package-private, so only classes in this package can extend it.
     */
    WorkflowDefinition() {
    }

    public void setPropertyAttr(SerializableRawStringEntity thePropertyAttr) {
        propertyAttr = thePropertyAttr;
    }

    public void setAssociationAttr(SerializableRawStringEntity theAssociationAttr) {
        associationAttr = theAssociationAttr;
    }

    /**
     * Only the AttrProp and AttrAsso entries are read, each stored as a
     * SerializableRawStringEntity; any other entry name is ignored.
     */
    @Override
    protected void loadEntry(EntityOptions theOptions, JsonObjectWrapper theJsonObject, String theName) {
        if (theName.equals("AttrProp"))
        {
            SerializableRawStringEntity attr = new SerializableRawStringEntity();
            attr.setRawString(theOptions, theJsonObject.getString(theName));
            setPropertyAttr(attr);
        } else if (theName.equals("AttrAsso"))
        {
            SerializableRawStringEntity attr = new SerializableRawStringEntity();
            attr.setRawString(theOptions, theJsonObject.getString(theName));
            setAssociationAttr(attr);
        }
    }

    @Override
    public String getDescriptor() {
        JsonObjectWrapper jsonObject = new JsonObjectWrapper();
        writeAttributes(jsonObject);
        return jsonObject.toString();
    } // getDescriptor(..)

    /**
     * A null attribute is left out of the object rather than written as null; the same object is
     * returned for chaining.
     */
    protected JsonObjectWrapper writeAttributes(final JsonObjectWrapper theJsonObject) {
        if (propertyAttr != null)
            theJsonObject.putString("AttrProp", propertyAttr.getDescriptor());
        if (associationAttr != null)
            theJsonObject.putString("AttrAsso", associationAttr.getDescriptor());
        return (theJsonObject);
    } // writeAttributes(..)

    protected abstract String getTypeName();

    public abstract String getId();

    /**
     * Gets the file name of this workflow definition
     *
     * @return file name
     */
    public String getFileName() {
        // Last name segment of getPath(); in this package's subclasses getPath() is the folder of
        // the definition, so this is that folder's name.
        File xoml = new File(getPath());
        return xoml.getName();
    }

    public String getServerRelativeUrl() {
        // The regex matches a single backslash, so every backslash becomes a forward slash, for
        // example \Workflows\Approve becomes /Workflows/Approve.
        String path = getPath();
        return path.replaceAll("\\\\", "/");
    }

    protected abstract String getPath();

    /**
     * Gets the DisplayName of this workflow definition
     *
     * @return DisplayName
     */
    public abstract String getDisplayName();

    /**
     * Gets the type code of this workflow definition.
     *
     * @return type
     */
    public abstract String getType();

    /**
     * Checks if the workflow definition is in legacy format.
     *
     * @return true if legacy, false if otherwise
     */
    public abstract boolean isLegacyFormat();

    public abstract String getScopeId();

    public abstract String getTaskListId();

    public abstract String getHistoryListId();

    /**
     * Type codes returned by getType; their leading digit sets the order under byType.
     */
    protected String getListTypeCode() {
        return "4_C_LIST";
    }

    protected String getReuseTypeCode() {
        return "5_C_REUSE";
    }

    protected String getSiteTypeCode() {
        return "6_C_SITE";
    }

    protected String getUnknownTypeCode() {
        return "9_UNKNOWN";
    }

    @Override
    public String toString() {
        // Calls every getter, so any getter that throws, such as Custom2010Workflow.getId when no
        // GUID is found, makes toString throw as well.
        return "WorkflowDefinition." + getTypeName() + "{type=" + getType() + ", displayName='" + getDisplayName() + "', id='" + getId() + "', name='" + getFileName() + "', serverRelativeUrl=" + getServerRelativeUrl() + "}";
    } // toString(..)

} // class WorkflowDefinition
