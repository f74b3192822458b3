/*
 * Walks the metadata entries of a list through a single ListingPager and converts each pager entry
 * into a metadata element with toItemResult. hasMoreBatches and nextBatch both defer to the
 * pager's advance. copyWithQuery builds a request for a new row cursor that reuses the same pager
 * and path3. createListTasks separately builds the meta paths for five MetaDataType values under a
 * root path.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * Iterates over the metadata entries of a list.
 */
public class ListingRequest extends AbstractCloudIterator
{
	private PagedIterator primaryPager;
	private String path3 = null;
	
	public ListingRequest(ListElement list)
	{
		super(list, SharePointAttribute.class);
		// The pager keeps this request as its owner and casts its source to ListElement.
		this.primaryPager = new ListingPager(this);
	}
	
	private ListingRequest(
		String rootPath, String path2, String relativePath, SharePointManager type, Class itemClass,
		boolean includeFiles, boolean recursive, TemporaryTable table, RowCursor cursor, boolean loaded,
		ListElement listElement, boolean ownsSource, PagedIterator query, String path3)
	{
		super(rootPath, path2, relativePath, type, itemClass, includeFiles, recursive, table,
			cursor, loaded, listElement, ownsSource);
		
		this.primaryPager = query;
		this.path3 = path3;
	}
	
	protected ListingRequest copyWithQuery(RowCursor cursor)
	{
		// The copy reuses the pager object, whose owner is still this request, and carries path3
		// over unchanged.
		return new ListingRequest(rootPath2, path, relativePath, getType(), itemClass,
			includeFiles, recursive, table, cursor, loaded, (ListElement) source, ownsSource,
			primaryPager, path3);
	}
	
	@Override
	protected boolean hasMoreBatches() throws SharePointException, IOException, InterruptedException,
            URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException,
            SAXException
     {
		return primaryPager.advance();
	}
	
	@Override
	protected SharePointAttribute nextBatch() throws SharePointException, IOException, InterruptedException,
            URISyntaxException, ParserConfigurationException, XMLStreamException, TransformerException,
            SAXException
    {
		if (primaryPager.advance()) {
			return primaryPager.next();
		} else {
			// Null once the pager has nothing left.
			return null;
		}
	}
	
	/**
	 * Tries five loader kinds in turn and returns on the first match. Each kind is accepted either
	 * as its loader type or as the raw type that loader wraps. Every element built gets the list's
	 * site URL, user name, credentials, proxy host and dependency controller. A value matching
	 * none of them, null included, gives null.
	 */
	protected static SharePointAttribute toItemResult(ListElement list, Object result)
	{		
		PageOptions info = null;
		if (result instanceof PageOptions) {
			info = (PageOptions) result;
		} else if (result instanceof BatchResponse) {
			info = new PageOptions((BatchResponse) result);
		}
		if (info != null) {
			// The PageOptions entry is the list's own loader, which ListingPager always puts
			// first.
			return new SharePointAttribute(new ListMetadataElement(
				info, list.getSiteUrl(), list.getUserName(), list.getCredentials(),
				list.getProxyHost(), list.getDependencyController()));
		}
		
		// ListingPager adds an InfoLoader for root lists and for lists that are not leaves.
		InfoLoader loader = null;
		if (result instanceof InfoLoader) {
			loader = (InfoLoader) result;
		} else if (result instanceof FieldDefinitionList) {
			loader = new InfoLoader((FieldDefinitionList) result);
		}
		if (loader != null) {
			return new SharePointAttribute(new ListFieldsMetadataElement(
				loader, list.getSiteUrl(), list.getUserName(), list.getCredentials(),
				list.getProxyHost(), list.getDependencyController()));
		}
		
		// ListingPager adds a SettingsLoader alongside each InfoLoader, and it becomes a content
		// types element.
		SettingsLoader loader2 = null;
		if (result instanceof SettingsLoader) {
			loader2 = (SettingsLoader) result;
		} else if (result instanceof SoapRequest) {
			loader2 = new SettingsLoader((SoapRequest) result);
		}
		if (loader2 != null) {
			return new SharePointAttribute(new ListContentTypesMetadataElement(
				loader2, list.getSiteUrl(), list.getUserName(), list.getCredentials(),
				list.getProxyHost(), list.getDependencyController()));
		}
		
		// ListingPager adds an AllSettingsLoader only for non-root lists.
		AllSettingsLoader loader3 = null;
		if (result instanceof AllSettingsLoader) {
			loader3 = (AllSettingsLoader) result;
		} else if (result instanceof ListSettings) {
			loader3 = new AllSettingsLoader((ListSettings) result);
		}
		if (loader3 != null) {
			return new SharePointAttribute(new ListSettingsElement(
				loader3, list.getSiteUrl(), list.getUserName(), list.getCredentials(),
				list.getProxyHost(), list.getDependencyController()));
		}
		
		// ListingPager adds a PagePropertyListLoader only for non-root lists that are not leaves.
		PagePropertyListLoader loader4 = null;
		if (result instanceof PagePropertyListLoader) {
			loader4 = (PagePropertyListLoader) result;
		} else if (result instanceof ListItemEntity) {
			loader4 = new PagePropertyListLoader((ListItemEntity) result);
		}
		if (loader4 != null) {
			return new SharePointAttribute(new SharePointFormsMetadataElement(
				loader4, list.getSiteUrl(), list.getUserName(), list.getCredentials(),
				list.getProxyHost(), list.getDependencyController()));
		}
		
		return null;
	}
	
	/**
	 * Returns a new mutable list of five meta paths under rootPath, built with
	 * ListElement.getMetaPath in the order list, fields, content types, settings, forms.
	 */
	public static List createListTasks(String rootPath)
	{
		List taskList = new LinkedList();
		taskList.add(ListElement.getMetaPath(rootPath, MetaDataType.LIST));
		taskList.add(ListElement.getMetaPath(rootPath, MetaDataType.LIST_FIELDS));
		taskList.add(ListElement.getMetaPath(rootPath, MetaDataType.LIST_CONTENT_TYPES));
		taskList.add(ListElement.getMetaPath(rootPath, MetaDataType.LIST_SETTINGS));
		taskList.add(ListElement.getMetaPath(rootPath, MetaDataType.LIST_FORMS));
		return taskList;
	}
	
	@Override
    protected AbstractFileIterator wrapDelegate(RowCursor cursor)
    {
	    // The delegate comes from copyWithQuery and shares this request's pager.
	    return copyWithQuery(cursor);
    }
}
