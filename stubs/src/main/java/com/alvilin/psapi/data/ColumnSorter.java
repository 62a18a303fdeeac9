// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

/** The first and second sort columns of a list. */
public class ColumnSorter {
	private SortColumn firstColumn;
	private SortColumn secondColumn;

	/** Makes the column first, ascending; the former first column becomes second. */
	public void setFirstColumn(String columnAlias) {
		secondColumn = firstColumn;
		firstColumn = new SortColumn(columnAlias, "ASC");
	}

	/** A blank alias changes nothing, the first column's alias toggles its order, any other becomes first. */
	public void changeSorting(String columnAlias) {
		if (columnAlias == null || columnAlias.trim().length() == 0) return;
		if (firstColumn != null && columnAlias.equals(firstColumn.getColumnAlias()))
			firstColumn = new SortColumn(columnAlias, "ASC".equals(firstColumn.getOrder()) ? "DESC" : "ASC");
		else
			setFirstColumn(columnAlias);
	}

	public SortColumn getFirstColumn() { return firstColumn; }
	public SortColumn getSecondColumn() { return secondColumn; }
}
