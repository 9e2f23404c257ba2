/*
 * Orders CompareObject wrappers by their compare values for table sorting. Two strings go through
 * a Chinese-locale Collator, other Comparable values use their own compareTo, and anything else is
 * compared by its toString text. Null compare values come first in both directions, because those
 * cases return before SORT_DOWN negates the result. When both compare values are null and a field
 * name was given, the comparator reads that declared field from each argument by reflection and
 * compares the two only if both are strings.
 */
package com.zaldavan.javax.swing.table.sort;

import java.lang.reflect.Field;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * <b>function:</b> the default comparator for sort operation of JTable
 */
public class DefaultComparator implements Comparator {
    /**
     * Only strings ever reach the collator: either two String compare values or the toString of
     * both.
     */
    private Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
    private int sortDirection = 0;
    private String stringColumnName = null;

    public DefaultComparator(int sortDirection) {
        if (sortDirection == SortEvent.SORT_NOT || sortDirection == SortEvent.SORT_DOWN
                || sortDirection == SortEvent.SORT_UP) {
            this.sortDirection = sortDirection;
        } else {
            throw new IllegalArgumentException("SortDirection is not correct.");
        }
    }

    public DefaultComparator(int sortDirection, String stringColumnName) {
        this(sortDirection);
        this.stringColumnName = stringColumnName;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {

        // Anything that is not a CompareObject counts as a null compare value.
        Object tmp1 = ((o1 instanceof CompareObject) ? ((CompareObject) o1).getCompareValue() : null);
        Object tmp2 = ((o2 instanceof CompareObject) ? ((CompareObject) o2).getCompareValue() : null);

        int result = 0;
        if (tmp1 == null) {
            if (tmp2 != null) {
                return -1;
            }

            // With no field name, two null compare values are equal.
            if (stringColumnName == null || "".equals(stringColumnName)) {
                return 0;
            }

            Field fld1;
            Field fld2;
            try {

                fld1 = o1.getClass().getDeclaredField(stringColumnName);
                fld2 = o2.getClass().getDeclaredField(stringColumnName);

                fld1.setAccessible(true);
                fld2.setAccessible(true);

                tmp1 = fld1.get(o1);
                tmp2 = fld2.get(o2);

                // Only two String field values go on to the collator; any other pair, and a
                // missing or inaccessible field below, compare as equal.
                if ((fld1.get(o1) instanceof String) == false || (fld2.get(o2) instanceof String) == false) {
                    return 0;
                }

            } catch (NoSuchFieldException e) {
                return 0;
            } catch (IllegalAccessException e) {
                return 0;
            }
        }
        // Here tmp1 is non-null, so a null tmp2 puts o2 first whatever the direction.
        if (tmp2 == null) {
            return 1;
        }

        if (tmp1 instanceof String && tmp2 instanceof String) {
            result = cmp.compare(tmp1, tmp2);
        } else if (tmp1 instanceof Comparable) {
            try {
                // A compareTo that throws, for example on mixed types, counts as equal.
                result = ((Comparable) tmp1).compareTo(tmp2);
            } catch (Exception e) {
                result = 0;
            }
        } else {
            result = cmp.compare(tmp1.toString(), tmp2.toString());
        }
        // SORT_UP and SORT_NOT both keep ascending order; only SORT_DOWN flips the sign, e.g.
        // Integer 1 against 2 gives -1, then 1.
        if (sortDirection == SortEvent.SORT_DOWN) {
            result = -result;
        }
        return result;

    }

}
