/*
 * Describes a data column, with its database column name, type and description, plus how it is
 * shown and filtered: sort orders, format, UI component, comparators, parameters, key-label map,
 * heading, images, read and write privileges, link, select options and style. The many
 * constructors form a chain that ends at the nineteen-argument one, and each shorter form fills
 * the gaps with IConstant placeholder constants or null. summaryColumn defaults to false, and
 * existsInLogFile defaults to true except through the constructor at 170. serialize writes only
 * the name, the id and the supported comparators. getPrivileges turns a privilege array into one
 * comma-separated string of escaped policy names.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;

import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

public class IConstant$ColumnSpec
{
	/**
	 * This is 0 when the two-argument constructor is used. It is written as the id attribute here,
	 * and IConstant$Column writes it as column-spec-id.
	 */
	private long specId;
	/**
	 * Package-private, so other classes in com.ixdaria.atl.jsp read and change this field directly
	 * without going through the getters.
	 */
	String dbColName;
	private String colDesc;
	/**
	 * Like dbColName, this is package-private with no setter, so only code in the same package can
	 * change it after construction.
	 */
	IConstant$DataType colType;
	private IConstant$SortOrder sortOrdersSupported[];
	private boolean summaryColumn;
	private IConstant$Format format;
	private IConstant$UIComponent uiComponent;
	private IConstant$LogicalComparator supportedComparators[];
	/**
	 * Arrays and collections are stored by reference, and the getters return that same reference.
	 * Changes made by the caller or by whoever reads them therefore show through in this object.
	 */
	private Object paramKeyValues[];
	private IConstant$KeyLabelMap keyLabelMap;
	private LabelInfo heading;
	/**
	 * The null initializer is always overwritten, because every constructor ends at the full one,
	 * which assigns imagesMap.
	 */
	private HashMap<String, String> imagesMap = null;
	/**
	 * Callers read these only as strings, through getReadPrivileges and getWritePrivileges.
	 */
	private Privilege[] readPrivileges;
	private Privilege[] writePrivileges;
	private ILinkInfo linkInfo;
	private ArrayList<SelectOption> selectOptions;
	private IConstant$Style style;
	private boolean existsInLogFile;

	public IConstant$ColumnSpec(String dbColName, IConstant$DataType colType)
	{
		this(0, dbColName, null, colType);
	}

	public IConstant$ColumnSpec(long specId, String dbColName, IConstant$DataType colType)
	{
		this(specId, dbColName, null, colType);
	}

	/**
	 * Passes null for the sort orders, format, UI component, comparators, parameters and heading.
	 * A spec built this way cannot be passed to serialize, which loops over the comparators.
	 */
	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType)
	{
		this(specId, dbColName, colDesc, colType, null, null, null, null, null, IConstant.NULL_KEY_LABEL_MAP, null, IConstant.NULL_IMAGE_MAP, IConstant.NULL_PRIVILEGES, IConstant.NULL_PRIVILEGES);
	}

	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], IConstant$KeyLabelMap keyLabelMap, LabelInfo heading)
	{
		this(specId, dbColName, colDesc, colType, sortOrdersSupported, format, uiComponent, supportedComparators, paramKeyValues, keyLabelMap, heading, IConstant.NULL_IMAGE_MAP, IConstant.NULL_PRIVILEGES, IConstant.NULL_PRIVILEGES);
	}

	/**
	 * This differs from the constructor at 165 only by the trailing boolean. It is the one
	 * overload that lets the caller choose existsInLogFile, and it fixes summaryColumn to false.
	 */
	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], IConstant$KeyLabelMap keyLabelMap, LabelInfo heading, boolean existsInLogFile)
	{
		this(specId, dbColName, colDesc, colType, sortOrdersSupported, false, format, uiComponent, supportedComparators, paramKeyValues, keyLabelMap, heading, IConstant.NULL_IMAGE_MAP, IConstant.NULL_PRIVILEGES, IConstant.NULL_PRIVILEGES, IConstant.NULL_LINK_INFO, IConstant.NULL_SELECT_OPTIONS, IConstant.EMPTY_STYLE, existsInLogFile);
	}

	/**
	 * Here the boolean comes after the sort orders and means summaryColumn, not existsInLogFile.
	 */
	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], boolean summaryColumn, IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], IConstant$KeyLabelMap keyLabelMap, LabelInfo heading)
	{
		this(specId, dbColName, colDesc, colType, sortOrdersSupported, summaryColumn, format, uiComponent, supportedComparators, paramKeyValues, keyLabelMap, heading, IConstant.NULL_IMAGE_MAP, IConstant.NULL_PRIVILEGES, IConstant.NULL_PRIVILEGES);
	}

	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], IConstant$KeyLabelMap keyLabelMap, LabelInfo heading, HashMap<String, String> imagesMap)
	{
		this(specId, dbColName, colDesc, colType, sortOrdersSupported, format, uiComponent, supportedComparators, paramKeyValues, keyLabelMap, heading, imagesMap, IConstant.NULL_PRIVILEGES, IConstant.NULL_PRIVILEGES);
	}

	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], IConstant$KeyLabelMap keyLabelMap, LabelInfo heading, HashMap<String, String> imagesMap, Privilege[] readPrivileges, Privilege[] writePrivileges)
	{
		this(specId, dbColName, colDesc, colType, sortOrdersSupported, false, format, uiComponent, supportedComparators, paramKeyValues, keyLabelMap, heading, imagesMap, readPrivileges, writePrivileges);
	}

	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], boolean summaryColumn, IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], IConstant$KeyLabelMap keyLabelMap, LabelInfo heading, HashMap<String, String> imagesMap, Privilege[] readPrivileges, Privilege[] writePrivileges) { this(specId, dbColName, colDesc, colType, sortOrdersSupported, summaryColumn, format, uiComponent, supportedComparators, paramKeyValues, keyLabelMap, heading, imagesMap, readPrivileges, writePrivileges, IConstant.NULL_LINK_INFO, IConstant.NULL_SELECT_OPTIONS, IConstant.EMPTY_STYLE, true); }

	/**
	 * Uses the placeholder key-label and image maps and no select options, and takes a link and a
	 * style instead.
	 */
	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], boolean summaryColumn, IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], LabelInfo heading, ILinkInfo linkInfo, Privilege[] readPrivileges, Privilege[] writePrivileges, IConstant$Style style)
	{
		this(specId, dbColName, colDesc, colType, sortOrdersSupported, summaryColumn, format, uiComponent, supportedComparators, paramKeyValues, IConstant.NULL_KEY_LABEL_MAP, heading, IConstant.NULL_IMAGE_MAP, readPrivileges, writePrivileges, linkInfo, IConstant.NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Takes select options, uses the placeholder link, EMPTY_STYLE and the placeholder maps, and
	 * sets existsInLogFile to true.
	 */
	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], boolean summaryColumn, IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], LabelInfo heading, ArrayList<SelectOption> selectOptions, Privilege[] readPrivileges, Privilege[] writePrivileges)
	{
		this(specId, dbColName, colDesc, colType, sortOrdersSupported, summaryColumn, format, uiComponent, supportedComparators, paramKeyValues, IConstant.NULL_KEY_LABEL_MAP, heading, IConstant.NULL_IMAGE_MAP, readPrivileges, writePrivileges, IConstant.NULL_LINK_INFO, selectOptions, IConstant.EMPTY_STYLE, true);
	}

	/**
	 * Stores every argument as given, with no checks or copies. Every other constructor ends here.
	 */
	public IConstant$ColumnSpec(long specId, String dbColName, String colDesc, IConstant$DataType colType, IConstant$SortOrder sortOrdersSupported[], boolean summaryColumn, IConstant$Format format, IConstant$UIComponent uiComponent, IConstant$LogicalComparator supportedComparators[], Object paramKeyValues[], IConstant$KeyLabelMap keyLabelMap, LabelInfo heading, HashMap<String, String> imagesMap, Privilege[] readPrivileges, Privilege[] writePrivileges, ILinkInfo linkInfo, ArrayList<SelectOption> selectOptions, IConstant$Style style, boolean existsInLogFile)
	{
		this.specId = specId;
		this.dbColName = dbColName;
		this.colDesc = colDesc;
		this.colType = colType;
		this.sortOrdersSupported = sortOrdersSupported;
		this.summaryColumn = summaryColumn;
		this.format = format;
		this.uiComponent = uiComponent;
		this.supportedComparators = supportedComparators;
		this.paramKeyValues = paramKeyValues;
		this.keyLabelMap = keyLabelMap;
		this.heading = heading;
		this.imagesMap = imagesMap;
		this.readPrivileges = readPrivileges;
		this.writePrivileges = writePrivileges;
		this.linkInfo = linkInfo;
		this.selectOptions = selectOptions;
		this.style = style;
		this.existsInLogFile = existsInLogFile;
	}

	/**
	 * Returns a string, not the array. See getPrivileges for its format.
	 */
	public String getReadPrivileges()
	{
		return getPrivileges(readPrivileges);
	}

	public String getWritePrivileges()
	{
		return getPrivileges(writePrivileges);
	}

	/**
	 * Writes a ColumnSpec element with name and id attributes and one empty LogicalComparator
	 * child per comparator. No other field is written.
	 */
	public void serialize(XMLEventWriter xmlWriter)
			throws XMLStreamException
	{
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createStartElement("", "", "ColumnSpec"));
		// dbColName is used as an attribute value, so it must be non-null for the writer to accept
		// it.
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("name", dbColName));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("id", Long.toString(specId)));
		// supportedComparators must be non-null, because an empty array gives no children but null
		// throws. Each comparator is written by its ordinal, so reordering the enum changes the
		// output.
		for (IConstant$LogicalComparator comparator : supportedComparators)
		{
			xmlWriter.add(IConstant.XML_EVENT_FACTORY.createStartElement("", "", "LogicalComparator"));
			xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("value", Integer.toString(comparator.ordinal())));
			xmlWriter.add(IConstant.XML_EVENT_FACTORY.createEndElement("", "", "LogicalComparator"));
		}

		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createEndElement("", "", "ColumnSpec"));
	}

	public long getID() { return specId; }

	public String getDbColName() { return dbColName; }

	public String getColDesc() { return colDesc; }

	public IConstant$DataType getColType() { return colType; }

	public IConstant$SortOrder[] getSortOrderSupported() { return sortOrdersSupported; }

	public boolean isSummaryColumn() { return summaryColumn; }

	public IConstant$Format getFormat() { return format; }

	public IConstant$UIComponent getUIComponent() { return uiComponent; }

	public IConstant$LogicalComparator[] getSupportedComparators() { return supportedComparators; }

	public Object[] getParamKeyValues() { return paramKeyValues; }

	public IConstant$KeyLabelMap getKeyLabelMap() { return keyLabelMap; }

	public LabelInfo getHeading() { return heading; }

	public HashMap<String, String> getImagesMap() { return imagesMap; }

	/**
	 * A null array gives the empty string, and an empty array also gives the empty string because
	 * the loop never runs. Every element must be non-null, since getPolicyName is called on each
	 * one.
	 */
	public static String getPrivileges(Privilege[] privileges)
	{
		if (privileges == null)
		{
			return "";
		}
		else
		{
			StringBuffer buff = new StringBuffer(128);
			for (Privilege pvg : privileges)
			{
				// The separator goes in only once something has been appended. With three
				// privileges the result is name1,name2,name3, with no leading or trailing comma.
				if (buff.length() != 0)
					buff.append(",");
				// Each policy name goes through StringUtil.escapeXML before it is joined.
				buff.append(StringUtil.escapeXML(pvg.getPolicyName()));
			}
			return buff.toString();
		}
	}

	public ILinkInfo getLinkInfo() { return linkInfo; }

	public ArrayList<SelectOption> getSelectOptions() { return selectOptions; }

	public IConstant$Style getStyle() { return style; }

	/**
	 * Uses a get prefix rather than is, so property-style lookups need the getExistsInLogFile
	 * name.
	 */
	public boolean getExistsInLogFile() { return existsInLogFile; }
}
