// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

public class Query {
	/** The columns of a search result row, each under its key in the row. */
	public enum Column {
		TASK_SUBJECT("taskSubject"), TASK_PRIORITY("taskPriority"), TASK_STATUS("taskStatus"),
		TASK_DUE_DATE("taskDueDate"), INSTANCE_NAME("instanceName");

		private final String searchResultKey;

		Column(String searchResultKey) { this.searchResultKey = searchResultKey; }

		public String getSearchResultKey() { return searchResultKey; }
	}

	private Column firstSortColumn;
	private String firstSortColumnOrder;
	private Column secondSortColumn;
	private String secondSortColumnOrder;
	private int maxRows;
	private int beginIndex;

	public Column getFirstSortColumn() { return firstSortColumn; }
	public String getFirstSortColumnOrder() { return firstSortColumnOrder; }
	public Column getSecondSortColumn() { return secondSortColumn; }
	public String getSecondSortColumnOrder() { return secondSortColumnOrder; }
	public int getMaxRows() { return maxRows; }
	public int getBeginIndex() { return beginIndex; }
}
