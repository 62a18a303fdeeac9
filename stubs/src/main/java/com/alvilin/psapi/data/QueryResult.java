// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

import java.util.List;
import java.util.Map;

public class QueryResult {
	private final int count;
	private final List<Map<String, Object>> results;

	public QueryResult(int count, List<Map<String, Object>> results) {
		this.count = count;
		this.results = results;
	}

	public int getCount() { return count; }
	public List<Map<String, Object>> getResults() { return results; }
}
