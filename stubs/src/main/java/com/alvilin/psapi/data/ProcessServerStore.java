// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.psapi.data;

import com.alvilin.data.DocumentShell;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * What the stand-in helpers and DAO answer from: loaded once, with Jackson, from the JSON file that the system
 * property processServer.data names, else from the shipped processServerData.json.
 */
public class ProcessServerStore {
	private List<User> users;
	private List<UserGroup> groups;
	private List<BPDInstance> instances;
	private List<Task> tasks;
	private List<DocumentShell> documents;
	private List<SavedSearch> savedSearches;

	private static ProcessServerStore store;

	public static synchronized ProcessServerStore get() {
		if (store == null) {
			ObjectMapper mapper = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
			String file = System.getProperty("processServer.data");
			try {
				store = file == null ? mapper.readValue(ProcessServerStore.class.getResource("/processServerData.json"), ProcessServerStore.class)
						: mapper.readValue(new File(file), ProcessServerStore.class);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return store;
	}

	public BPDInstance findInstance(long id) {
		return instances.stream().filter(i -> i.id == id).findFirst().orElse(null);
	}

	public BPD findBPD(long instanceId) {
		BPDInstance instance = findInstance(instanceId);
		return instance == null ? null : new BPD(instance.bpdName);
	}

	public boolean isViewable(long instanceId) {
		BPDInstance instance = findInstance(instanceId);
		return instance != null && instance.viewable;
	}

	/** The tasks of an instance, or of all instances for null: the comments, help requests and alerts when special. */
	public List<Task> findTasks(Long instanceId, boolean special) {
		return tasks.stream().filter(t -> (instanceId == null || t.instanceId == instanceId) && special != "task".equals(t.kind))
				.collect(Collectors.toCollection(ArrayList::new));
	}

	/** A row of the search result for each task of the store. */
	public List<Map<String, Object>> searchRows() {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Task task : findTasks(null, false)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put(Query.Column.TASK_SUBJECT.getSearchResultKey(), task.getSubject());
			row.put(Query.Column.TASK_PRIORITY.getSearchResultKey(), task.getPriorityName());
			row.put(Query.Column.TASK_STATUS.getSearchResultKey(), task.getStatusCodeName());
			row.put(Query.Column.TASK_DUE_DATE.getSearchResultKey(), task.getDueDate());
			row.put(Query.Column.INSTANCE_NAME.getSearchResultKey(), findInstance(task.instanceId).getName());
			rows.add(row);
		}
		return rows;
	}

	public List<DocumentShell> findDocuments(long instanceId) {
		return documents.stream().filter(d -> d.getInstanceId() == instanceId).collect(Collectors.toList());
	}

	public User findUser(long id) {
		return users.stream().filter(u -> u.userID == id).findFirst().orElse(null);
	}

	public UserGroup findGroup(long id) {
		return groups.stream().filter(g -> g.getUserGroupId().longValue() == id).findFirst().orElse(null);
	}

	/** A new list each call: the shared searches, or the ones that the user owns. */
	public List<SavedSearch> findSavedSearches(boolean shared, long ownerUserID) {
		return savedSearches.stream().filter(s -> s.shared == shared && (shared || s.ownerUserID == ownerUserID))
				.collect(Collectors.toCollection(ArrayList::new));
	}
}
