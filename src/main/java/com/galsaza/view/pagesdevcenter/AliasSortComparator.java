/*
 * Orders alias strings for the list's initial sort.
 */
package com.galsaza.view.pagesdevcenter;

import java.util.Comparator;

final class AliasSortComparator implements Comparator {
    final AliasSettingActivity activity;

    AliasSortComparator(AliasSettingActivity owner) {
        this.activity = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        String lhs = (String) first;
        String rhs = (String) second;
        // Natural String order is case-sensitive, so "B" sorts before "a".
        int result = lhs.compareTo(rhs);
        return result;
    }
}
