/*
 * A folder collection that keeps only folders whose class is IPF.Note.OutlookHomepage. add goes
 * through that check, so any other folder is dropped and add returns false.
 */
package com.ixdaria.sharepoint;

class HomepageFilterList
    extends FolderCollection
{
    final EwsManager manager;
    
    HomepageFilterList(EwsManager aManager)
    {
        super();
        manager = aManager;
    }

    public boolean addIfHomepage(Folder2 folder)
    {
        return "IPF.Note.OutlookHomepage".equals(folder.getFolderClass()) && super.add(folder);
    }

    @Override
    public boolean add(Object o)
    {
        return addIfHomepage((Folder2)o);
    }
}
