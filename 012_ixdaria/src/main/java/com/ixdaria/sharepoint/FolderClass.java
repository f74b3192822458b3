/*
 * Maps Exchange folder class strings to a FolderClass and, through it, to the item type held in
 * that folder. parse tries an exact lookup in a static map first, then a prefix scan over the
 * constants in declaration order; Unspecified stands for a missing class and Unknown for one that
 * matches nothing.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Map;
import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;

public enum FolderClass
{
    Unknown("", null),
    Mail("IPF.Note", IConstant$ExchangeObjectType.Mail),
    Contact("IPF.Contact", IConstant$ExchangeObjectType.Contact),
    Calendar("IPF.Appointment", IConstant$ExchangeObjectType.Calendar),
    Task("IPF.Task", IConstant$ExchangeObjectType.Task),
    Note("IPF.StickyNote", IConstant$ExchangeObjectType.Note),
    Journal("IPF.Journal", IConstant$ExchangeObjectType.Journal),
    Post("IPF.Note.OutlookHomepage", IConstant$ExchangeObjectType.Post),
    Unspecified("Unspecified", IConstant$ExchangeObjectType.MailByDefault);  // the default value for folder with missing folder class

    /**
     * Filled by the static block below, which runs after all enum constants exist, so the values
     * put in it are never null.
     */
    private static Map classByName = new HashMap<>();


    // register folder class parsing
    static
    {
        classByName.put("IPF.Note", Mail);
        classByName.put("IPF.Contact", Contact);
        classByName.put("IPF.Appointment", Calendar);
        classByName.put("IPF.Task", Task);
        classByName.put("IPF.StickyNote", Note);
        classByName.put("IPF.Journal", Journal);
        classByName.put("IPF.Note.OutlookHomepage", Post);
    }


    private String prefix;
    private IConstant$ExchangeObjectType itemType;


    public static FolderClass[] copyValues()
    {
        return (FolderClass[]) values().clone();
    }


    private FolderClass(String prefix, IConstant$ExchangeObjectType itemType)
    {
        this.prefix = prefix;
        this.itemType = itemType;
    }


    public IConstant$ExchangeObjectType getItemType()
    {
        return itemType;
    }


    public static FolderClass parse(String folderClass)
    {
        if (folderClass == null)
        {
            // A null class, meaning none was set, maps to Unspecified, whose item type is
            // MailByDefault.
            return Unspecified;
        }

        FolderClass exchangeFolderClass = (FolderClass)classByName.get(folderClass);
        if (exchangeFolderClass != null)
        {
            return exchangeFolderClass;
        }


        // now we scanning the folder class by it's prefix, in declaration order
        for (FolderClass folderClass1 : FolderClass.copyValues())
        {
            // Unknown's empty prefix would match any string, and skipping Unspecified means the
            // literal text "Unspecified" parses to Unknown.
            if (folderClass1 == Unknown || folderClass1 == Unspecified)
            {
                continue;
            }

            // scan the mapping by folder class prefix
            if (folderClass.startsWith(folderClass1.prefix))
            {
                if (com.ixdaria.afc.cloud.IConstant.debug)
                {
                    System.out.println("Folder class value: " + folderClass + " is mapped to folder class: " + folderClass1);
                }

                // Declaration order decides overlaps: "IPF.Note.OutlookHomepage.Custom" returns
                // Mail, because Mail's "IPF.Note" is tested before Post's longer prefix, while
                // "IPF.Contact.Company" returns Contact.
                return folderClass1;
            }
        }

        // Also reached for an empty string, since no remaining prefix is empty.
        return Unknown;
    }

}
