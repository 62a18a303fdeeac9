package com.alvilin.portal.utils;

import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list by a first column and breaks ties with a second one.
 */
public class MultiColumnSorter
{
    public interface ColumnSelector<T>
    {
        Comparator<T> getComparator();
    }

    public interface MultiColumnSelectors<T>
    {
        ColumnSelector<T> getFirstColumnSelector();

        // null when there is no second column, and then ties keep their order
        ColumnSelector<T> getSecondColumnSelector();
    }

    public static <T> void sort(List<T> list, MultiColumnSelectors<T> selectors)
    {
        Comparator<T> comparator = selectors.getFirstColumnSelector().getComparator();
        ColumnSelector<T> second = selectors.getSecondColumnSelector();
        if (second != null)
            comparator = comparator.thenComparing(second.getComparator());
        list.sort(comparator);
    }
} //MultiColumnSorter
