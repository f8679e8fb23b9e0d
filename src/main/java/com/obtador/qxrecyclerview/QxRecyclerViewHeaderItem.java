package com.obtador.qxrecyclerview;

/**
 * The first item of a section. It is counted as an adapter position like any row, but not as a
 * row of its section.
 */
public abstract class QxRecyclerViewHeaderItem extends QxRecyclerViewRowItem {
}
