package com.obtador.readbyqxmd.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * Queries over a column and a list of values, split into parts small enough for SQLite's limit
 * on query parameters.
 */
public class DatabaseUtil {

    private static final int MAX_PARAMETERS = 500;

    /**
     * Rows whose property is one of the values. An empty or null list gives no rows.
     */
    public static <T> List<T> getAllWithPropertyInData(AbstractDao<T, ?> dao, Property property, Collection<?> values) {
        List<T> result = new ArrayList<>();
        if (values == null || values.isEmpty()) {
            return result;
        }
        List<?> list = new ArrayList<>(values);
        for (int i = 0; i < list.size(); i += MAX_PARAMETERS) {
            result.addAll(dao.queryBuilder().where(property.in(list.subList(i, Math.min(list.size(), i + MAX_PARAMETERS)))).list());
        }
        return result;
    }

    /**
     * Rows whose property is none of the values. An empty or null list gives every row.
     */
    public static <T> List<T> getAllWithPropertyNotInData(AbstractDao<T, ?> dao, Property property, Collection<?> values) {
        if (values == null || values.isEmpty()) {
            return dao.loadAll();
        }
        if (values.size() <= MAX_PARAMETERS) {
            return dao.queryBuilder().where(property.notIn(values)).list();
        }
        // too many values for one query: keep the rows that no part of the list matches
        List<T> result = new ArrayList<>(dao.loadAll());
        result.removeAll(getAllWithPropertyInData(dao, property, values));
        return result;
    }

    /**
     * Rows whose first property is one of the first values and second property one of the second.
     */
    public static <T> List<T> getAllWithCompoundPropertiesInData(AbstractDao<T, ?> dao, Property property1, Collection<?> values1,
                                                                 Property property2, Collection<?> values2) {
        List<T> result = new ArrayList<>();
        if (values1 == null || values1.isEmpty() || values2 == null || values2.isEmpty()) {
            return result;
        }
        List<?> list1 = new ArrayList<>(values1);
        List<?> list2 = new ArrayList<>(values2);
        int step = MAX_PARAMETERS / 2;
        for (int i = 0; i < list1.size(); i += step) {
            for (int j = 0; j < list2.size(); j += step) {
                result.addAll(dao.queryBuilder().where(
                        property1.in(list1.subList(i, Math.min(list1.size(), i + step))),
                        property2.in(list2.subList(j, Math.min(list2.size(), j + step)))).list());
            }
        }
        return result;
    }
}
