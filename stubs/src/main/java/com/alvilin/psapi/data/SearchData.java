// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

/** A search's result with the page to show: at most maxRows rows from beginIndex on. */
public class SearchData {
	private final QueryResult queryResult;
	private final int maxRows;
	private final int beginIndex;

	public SearchData(QueryResult queryResult, int maxRows, int beginIndex) {
		this.queryResult = queryResult;
		this.maxRows = maxRows;
		this.beginIndex = beginIndex;
	}

	public QueryResult getQueryResult() { return queryResult; }
	public int getMaxRows() { return maxRows; }
	public int getBeginIndex() { return beginIndex; }
}
