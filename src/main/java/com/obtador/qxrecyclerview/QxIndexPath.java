package com.obtador.qxrecyclerview;

/**
 * Where a row stands in a sectioned list: its section and its row within that section. A
 * section's header item has row -1.
 */
public class QxIndexPath {
    public final int section;
    public final int row;

    public QxIndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }

    public int getSection() {
        return section;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QxIndexPath)) {
            return false;
        }
        QxIndexPath other = (QxIndexPath) o;
        return section == other.section && row == other.row;
    }

    @Override
    public int hashCode() {
        return section * 31 + row;
    }

    @Override
    public String toString() {
        return "[" + section + "," + row + "]";
    }
}
