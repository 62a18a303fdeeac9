// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.portal.helpers;

import com.alvilin.core.TeamWorksException;
import com.alvilin.data.DocumentShell;
import com.alvilin.psapi.data.ColumnSorter;
import com.alvilin.psapi.data.ProcessServerStore;
import com.alvilin.psapi.data.Task;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public class ProcessAPIHelper {
	private static final ProcessAPIHelper INSTANCE = new ProcessAPIHelper();

	public static ProcessAPIHelper getInstance() { return INSTANCE; }

	/** The instance's comments, help requests and alerts, unsorted. */
	public List<Task> getSpecialTasks(BigDecimal bpdInstanceId, ColumnSorter sorter) throws TeamWorksException {
		return ProcessServerStore.get().findTasks(bpdInstanceId.longValue(), true);
	}

	/** The instance's documents, hidden ones included. */
	public Collection<DocumentShell> getDocumentsByBPDInstanceId(BigDecimal bpdInstanceId) throws TeamWorksException {
		return ProcessServerStore.get().findDocuments(bpdInstanceId.longValue());
	}
}
