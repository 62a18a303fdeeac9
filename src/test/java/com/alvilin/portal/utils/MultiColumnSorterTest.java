/*
 * Checks MultiColumnSorter on a fixed list of four strings, with string length as the first column
 * and either natural order or nothing as the second.
 */
package com.alvilin.portal.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class MultiColumnSorterTest
{
    /**
     * Each call sorts a new list of bb, c, ab, a, wrapping each comparator in a lambda selector. A
     * null second comparator gives a null selector, which is the no-second-column case.
     */
    private static List<String> sort(Comparator<String> first, Comparator<String> second)
    {
        List<String> list = new ArrayList<String>(Arrays.asList("bb", "c", "ab", "a"));
        MultiColumnSorter.sort(list, new MultiColumnSorter.MultiColumnSelectors<String>()
        {
            public MultiColumnSorter.ColumnSelector<String> getFirstColumnSelector()
            {
                return () -> first;
            }

            public MultiColumnSorter.ColumnSelector<String> getSecondColumnSelector()
            {
                return second == null ? null : () -> second;
            }
        });
        return list;
    }

    @Test
    public void secondColumnBreaksTiesOfTheFirst()
    {
        // By length, c ties with a and bb ties with ab; natural order breaks both ties, giving a,
        // c, then ab, bb.
        assertEquals(Arrays.asList("a", "c", "ab", "bb"), sort(Comparator.comparing(String::length), Comparator.naturalOrder()));
    }

    @Test
    public void withoutSecondColumnTiesKeepTheirOrder()
    {
        // List.sort is stable, so tied pairs keep their input order: c before a, and bb before ab.
        assertEquals(Arrays.asList("c", "a", "bb", "ab"), sort(Comparator.comparing(String::length), null));
    }
}
