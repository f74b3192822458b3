/*
 * Renders an HTML page holding one bordered table: a header row built from the constructor's list,
 * then one row per added list of cells, in the order they were added. toHtml wraps tableHtml,
 * which joins rowHtml around headerHtml and around rowCellsHtml for each stored row. Cell strings
 * are concatenated as given, so any markup inside them ends up in the output. Rows can be added,
 * tested for emptiness and cleared, so one instance can render several tables that share the same
 * headers.
 */
package com.ixdaria.cbs.core.util;

import java.util.LinkedList;
import java.util.List;

public class HtmlTable {
  private final List<String> headers;
  private final List<List<String>> rows;

  /**
   * The header list is kept as passed, and rows start empty.
   */
  public HtmlTable(List<String> headers) {
    this.headers = headers;
    this.rows = new LinkedList<List<String>>();
  }

  private String headerHtml() {
    StringBuilder result = new StringBuilder();
    for (String header : headers) {
      result.append(headerCellHtml(header));
    }
    return result.toString();
  }

  private String rowCellsHtml(List<String> cells) {
    StringBuilder result = new StringBuilder();
    for (String cell : cells) {
      result.append(dataCellHtml(cell));
    }
    return result.toString();
  }

  public String toHtml() {
    return "<html><body>" + tableHtml() + "</body></html>";
  }

  private String tableHtml() {
    StringBuilder result = new StringBuilder();
    result.append(
        "<table width=\"100%\" style=\"border: 1px solid #d6d6d6;border-collapse: collapse\">");
    // The header row is written before any data row, so a table with no rows still shows its
    // headers.
    result.append(rowHtml(headerHtml()));
    for (List<String> cells : rows) {
      result.append(rowHtml(rowCellsHtml(cells)));
    }
    result.append("</table>");
    return result.toString();
  }

  private String headerCellHtml(String cell) {
    return "<th style=\"border: 1px solid #d6d6d6;border-collapse: collapse;text-align: left\">"
        + cell
        + "</th>";
  }

  private String dataCellHtml(String cell) {
    return "<td style=\"border: 1px solid #d6d6d6;border-collapse: collapse\">" + cell + "</td>";
  }

  private String rowHtml(String cells) {
    return "<tr>" + cells + "</tr>";
  }

  public boolean hasNoRows() {
    return rows.isEmpty();
  }

  /**
   * The cell count is not checked against the headers, so a row may hold more or fewer cells than
   * there are header columns.
   */
  public void addRow(List<String> cells) {
    this.rows.add(cells);
  }

  public void clearRows() {
    this.rows.clear();
  }
}
