// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.portal.helpers;

import com.alvilin.core.TeamWorksException;
import com.alvilin.psapi.data.BPD;
import com.alvilin.psapi.data.BPDInstance;
import com.alvilin.psapi.data.ColumnSorter;
import com.alvilin.psapi.data.ProcessServerStore;
import com.alvilin.psapi.data.Query;
import com.alvilin.psapi.data.QueryResult;
import com.alvilin.psapi.data.Task;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SearchAPIHelper {
	public static final int TASKS_FILTERTYPE_OPEN = 1;
	public static final int TASKS_FILTERTYPE_ALL = 2;
	public static final int TASKS_VERBOSITY_NO_NARRATIVE = 0;

	private static final SearchAPIHelper INSTANCE = new SearchAPIHelper();

	public static SearchAPIHelper getInstance() { return INSTANCE; }

	public BPDInstance findBPDInstanceById(BigDecimal bpdInstanceId) throws TeamWorksException {
		return ProcessServerStore.get().findInstance(bpdInstanceId.longValue());
	}

	public BPD findBPDByBPDInstanceId(BigDecimal bpdInstanceId) throws TeamWorksException {
		return ProcessServerStore.get().findBPD(bpdInstanceId.longValue());
	}

	/** The instance's tasks, not its comments, unsorted: the open ones, or all for TASKS_FILTERTYPE_ALL. */
	public List<Task> findTasksByBPDInstanceID(BigDecimal bpdInstanceId, ColumnSorter sorter, int filterType, int verbosity) throws TeamWorksException {
		List<Task> tasks = ProcessServerStore.get().findTasks(bpdInstanceId.longValue(), false);
		if (filterType == TASKS_FILTERTYPE_OPEN)
			tasks.removeIf(task -> task.getCloseDateTime() != null);
		return tasks;
	}

	/** A row for every task of the store, unsorted. */
	public QueryResult executeSearch(Query query) throws TeamWorksException {
		List<Map<String, Object>> rows = ProcessServerStore.get().searchRows();
		return new QueryResult(rows.size(), rows);
	}
}
