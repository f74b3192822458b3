/*
 * Reads a legacy workflow definition from two sources. The property attribute holds markup of <LI>
 * items in which a key item is followed by the item carrying its value; the association attribute
 * holds JSON. Id, xoml path, display name, type and base association id each scan the property
 * markup with a one-shot collector that picks the <LI> right after a given key text. Path,
 * server-relative URL, file name and the display-name fallback all derive from the xoml path.
 * Scope, task list and history list ids come from the association JSON through findAttribute.
 */
package com.renronor.share;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.html.HTML;

public class Custom2010Workflow extends WorkflowDefinition {
    /**
     * Key names looked up in the association JSON by getScopeId, getTaskListId and
     * getHistoryListId.
     */
    private static String listIdKey = "ListID";
    private static String taskListIdKey = "TaskListID";
    private static String historyListIdKey = "HistoryListID";

    /**
     * Returns an empty string when no property attribute was loaded, so the collectors are given
     * empty input rather than null.
     */
    private String getPropertyAttrXml() {
        return propertyAttr != null ? propertyAttr.getRawString() : "";
    }

    private String getAssociationAttrXml() {
        return associationAttr != null ? associationAttr.getRawString() : "";
    }

    /**
     * Returns the first 8-4-4-4-12 run of word characters, without surrounding braces, or null
     * when there is none; for example {9D95E99A-DEF9-4975-998A-C03493414570} yields
     * 9D95E99A-DEF9-4975-998A-C03493414570. The pattern is compiled on every call.
     */
    private String extractGuid(final String theText) {
        String ret = null;
        Pattern p = Pattern.compile("(\\w{8}(-\\w{4}){3}-\\w{12})");
        Matcher m = p.matcher(theText);

        if (m.find()) {
            ret = m.group(1);
        }
        return ret;
    }

    @Override
    protected String getTypeName() {
        return "Custom2010";
    }

    /**
     * Takes the <LI> that follows the one whose text is vti_rtag and extracts a GUID from it; an
     * empty match list, a missing GUID or any other failure becomes a RuntimeException.
     */
    @Override
    public String getId() {
        String ret = "";
        try {
            HtmlFilter filter = new HtmlFilter();
            filter.addRule(HTML.Tag.LI);
            HtmlTagCollector collector = new HtmlTagCollector(getPropertyAttrXml(), filter) {
                private boolean afterMarker = false;
                private boolean done = false;

                // Works as a small state machine over the elements offered to it. An element whose
                // text equals the key sets afterMarker, and the next element offered is collected
                // and sets done. Every later element is refused, so at most one element is
                // collected.
                @Override
                protected boolean shouldCollect(final HTML.Tag theTag, final HtmlElement theElement) {
                    if (done) {
                        return false;
                    } else if (afterMarker) {
                        // matched
                        done = true;
                        return true;
                    } else {
                        afterMarker = theElement.getText() != null && theElement.getText().equals("vti_rtag");
                        return false;
                    }
                }
            };
            // expecting tag of <LI>{9D95E99A-DEF9-4975-998A-C03493414570}</LI>
            List<HtmlElement> liElements = collector.getElements(HTML.Tag.LI);
            // Only the first collected item is used; an empty list throws here and ends up in the
            // RuntimeException below.
            HtmlElement element = liElements.get(0);
            String rawId = element.getText();
            ret = extractGuid(rawId);
            if (ret == null) {
                throw new Exception("Fail to parse from html");
            }
        } catch (Throwable e) {
            throw new RuntimeException("Fail to get Id", e);
        }

        return ret;
    }

    @Override
    protected String getPath() {
        String ret = "";
        ret = new File(getXomlPath()).getParent();
        if (!ret.startsWith("\\")) {
            ret = "\\" + ret;
        }
        return ret;
    }

    /**
     * Uses the same one-shot collector as getId, keyed on XomlUrl, and returns the item text with
     * every SW| removed and a leading slash added when absent; SW|Workflows/Approve/Approve.xoml
     * gives /Workflows/Approve/Approve.xoml.
     */
    public String getXomlPath() {
        String ret = "";
        try {
            HtmlFilter filter = new HtmlFilter();
            filter.addRule(HTML.Tag.LI, null);
            HtmlTagCollector collector = new HtmlTagCollector(getPropertyAttrXml(), filter) {
                private boolean afterMarker = false;
                private boolean done = false;

                @Override
                protected boolean shouldCollect(final HTML.Tag theTag, final HtmlElement theElement) {
                    if (done) {
                        return false;
                    } else if (afterMarker) {
                        // matched
                        done = true;
                        return true;
                    } else {
                        afterMarker = theElement.getText() != null && theElement.getText().equals("XomlUrl");
                        return false;
                    }
                }
            };

            List<HtmlElement> liElements = collector.getElements(HTML.Tag.LI);
            HtmlElement element = liElements.get(0);
            String rawPath = element.getText().replace("SW|", "");
            if (!rawPath.startsWith("/")) {
                rawPath = "/" + rawPath;
            }
            ret = rawPath;
        } catch (Throwable e) {
            throw new RuntimeException("Fail to get Xoml path", e);
        }

        return ret;
    }

    /**
     * Value of the item after WorkflowDisplayName, with every SW| removed.
     */
    @Override
    public String getDisplayName() {
        String ret = "";
        try {

            HtmlFilter filter = new HtmlFilter();
            filter.addRule(HTML.Tag.LI);
            HtmlTagCollector collector = new HtmlTagCollector(getPropertyAttrXml(), filter) {
                private boolean afterMarker = false;
                private boolean done = false;

                @Override
                protected boolean shouldCollect(final HTML.Tag theTag, final HtmlElement theElement) {
                    if (done) {
                        return false;
                    } else if (afterMarker) {
                        // matched
                        done = true;
                        return true;
                    } else {
                        afterMarker = theElement.getText() != null && theElement.getText().equals("WorkflowDisplayName");
                        return false;
                    }
                }
            };

            List<HtmlElement> liElements = collector.getElements(HTML.Tag.LI);
            HtmlElement element = liElements.get(0);
            String rawPath = element.getText().replace("SW|", "");
            ret = rawPath;

            // An empty display name falls back to the last segment of the server-relative URL,
            // which is the name of the folder holding the xoml file, for example Approve for
            // /Workflows/Approve/Approve.xoml.
            if ("".equals(ret)) {
                ret = getServerRelativeUrl();
                ret = new File(ret).getName();
            }

        } catch (Throwable e) {
            throw new RuntimeException("Fail to get DisplayName", e);
        }

        return ret;
    }

    @Override
    public String getType() {
        String ret = "";
        try {
            // Any scope id other than the empty string, null included, marks a list workflow
            // without reading the property markup.
            if (!"".equals(getScopeId())) {
                ret = getListTypeCode();
            } else {
                HtmlFilter filter = new HtmlFilter();
                filter.addRule(HTML.Tag.LI);
                HtmlTagCollector collector = new HtmlTagCollector(getPropertyAttrXml(), filter) {
                    private boolean afterMarker = false;
                    private boolean done = false;

                    @Override
                    protected boolean shouldCollect(final HTML.Tag theTag, final HtmlElement theElement) {
                        if (done) {
                            return false;
                        } else if (afterMarker) {
                            // matched
                            done = true;
                            return true;
                        } else {
                            afterMarker = theElement.getText() != null && theElement.getText().equals("NoCodeVisibility");
                            return false;
                        }
                    }
                };

                List<HtmlElement> liElements = collector.getElements(HTML.Tag.LI);
                HtmlElement element = liElements.get(0);
                String rawPath = element.getText().replace("SW|", "");
                // Otherwise a non-empty NoCodeVisibility value means a reusable workflow, and an
                // empty one means a site workflow.
                if (!"".equals(rawPath)) {
                    ret = getReuseTypeCode();
                } else {
                    ret = getSiteTypeCode();
                }
            }

        } catch (Throwable e) {
            // Unlike the other lookups, any failure here, such as a missing NoCodeVisibility item,
            // yields the unknown type code instead of throwing.
            ret = getUnknownTypeCode();
        }
        return ret;
    }

    @Override
    public boolean isLegacyFormat() {
        return true;
    }

    /**
     * The association JSON's ListID value passed through TextUtil.extractGuid; findAttribute first
     * turns a missing key or unparsable JSON into an empty string.
     */
    @Override
    public String getScopeId() {
        return TextUtil.extractGuid(findAttribute(getAssociationAttrXml(), listIdKey));
    }

    @Override
    public String getTaskListId() {
        return TextUtil.extractGuid(findAttribute(getAssociationAttrXml(), taskListIdKey));
    }

    @Override
    public String getHistoryListId() {
        return TextUtil.extractGuid(findAttribute(getAssociationAttrXml(), historyListIdKey));
    }

    /**
     * Same lookup as getId but keyed on BaseAssociationGuid, with the same GUID extraction and the
     * same wrapping of failures.
     */
    public String getBaseAssociationGuid() {
        String ret = "";
        try {
            HtmlFilter filter = new HtmlFilter();
            filter.addRule(HTML.Tag.LI);
            HtmlTagCollector collector = new HtmlTagCollector(getPropertyAttrXml(), filter) {
                private boolean afterMarker = false;
                private boolean done = false;

                @Override
                protected boolean shouldCollect(final HTML.Tag theTag, final HtmlElement theElement) {
                    if (done) {
                        return false;
                    } else if (afterMarker) {
                        // matched
                        done = true;
                        return true;
                    } else {
                        afterMarker = theElement.getText() != null && theElement.getText().equals("BaseAssociationGuid");
                        return false;
                    }
                }
            };

            // expecting tag of <LI>{9D95E99A-DEF9-4975-998A-C03493414570}</LI>
            List<HtmlElement> liElements = collector.getElements(HTML.Tag.LI);
            HtmlElement element = liElements.get(0);
            String rawId = element.getText();
            ret = extractGuid(rawId);
            if (ret == null) {
                throw new Exception("Fail to parse from html");
            }
        } catch (Throwable e) {
            throw new RuntimeException("Fail to get Xoml path", e);
        }
        return ret;
    }

    /**
     * True only for the same instance.
     */
    @Override
    public boolean equals(Object theObj) {
        return this == theObj;
    }

    /**
     * Despite the parameter name, the text is parsed as a JSON object; any parse or lookup
     * failure, including a missing key, returns an empty string.
     */
    private static String findAttribute(final String theJsonString, final String theAttributeName) {
        String ret = "";
        try {
            JsonObjectWrapper jsonObj = new JsonObjectWrapper(theJsonString);
            ret = jsonObj.getString(theAttributeName);
        } catch (Throwable e) {
            ret = "";
        }
        return ret;
    }
}
