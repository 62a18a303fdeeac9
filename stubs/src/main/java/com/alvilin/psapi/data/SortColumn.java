// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

public class SortColumn {
	private final String columnAlias;
	private final String order;

	SortColumn(String columnAlias, String order) {
		this.columnAlias = columnAlias;
		this.order = order;
	}

	public String getColumnAlias() { return columnAlias; }
	/** "ASC" or "DESC" */
	public String getOrder() { return order; }
}
