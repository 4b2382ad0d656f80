package com.quarero.gac.passengercar.view;

import com.quarero.gac.passengercar.bean.PinyinBase;

import java.util.Comparator;

/**
 * Orders PinyinBase items by their sort letters. The "@" and "#" markers are placed before the
 * direction is considered, so descending order reverses only the ordinary letters.
 */
public class PinyinComparator<T extends PinyinBase> implements Comparator<T> {
    private boolean descending;

    public PinyinComparator(boolean descending) {

        this.descending = descending;
    }

    // "@" always sorts first and "#" always sorts last
    @Override
    public int compare(T o1, T o2) {
        // Equal letters return 0 before any marker check, so two "@" items compare as equal
        // instead of each claiming to come first.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Reached only when neither side is a marker. For example, the descending order of A,
            // B, "@" and "#" is "@", B, A, "#".
            if (descending) {
                return o2.getSortLetters().compareTo(o1.getSortLetters());
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }

}
