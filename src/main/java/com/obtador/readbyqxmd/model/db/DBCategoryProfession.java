/*
 * Holds one row of the category-to-profession link table as three nullable Long fields, which
 * DBCategoryProfessionDao reads and writes through the constructors and accessors. The static
 * connectDBProfessionsAndDBCategories rebuilds the links for a set of professions. For each
 * profession it deletes the stored rows with that profession id and builds one new link per
 * category. When the loop ends it inserts every new link in one batch.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIProfession;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBCategoryProfession {

    /**
     * Row key. It is null on new links, so bindValues leaves it unbound, SQLite assigns the row
     * id, and updateKeyAfterInsert stores that id here.
     */
    private Long id;
    private Long categoryId;
    private Long professionId;

    public DBCategoryProfession() {
    }

    public DBCategoryProfession(Long id) {
        this.id = id;
    }

    public DBCategoryProfession(Long id, Long categoryId, Long professionId) {
        this.id = id;
        this.categoryId = categoryId;
        this.professionId = professionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getProfessionId() {
        return professionId;
    }

    public void setProfessionId(Long professionId) {
        this.professionId = professionId;
    }


    /**
     * Links each profession to the categories: its old links are replaced by one link per
     * category.
     */
    public synchronized static List<DBCategoryProfession> connectDBProfessionsAndDBCategories(DaoSession daoSession, Map<APIProfession, DBProfession> professions, List<DBCategory> categories) {
        List<DBCategoryProfession> links = new ArrayList<DBCategoryProfession>();
        // Any null argument returns the empty list without touching the database.
        if (daoSession == null || professions == null || categories == null) {
            return links;
        }
        for (DBProfession profession : professions.values()) {
            List<DBCategoryProfession> old = daoSession.getDBCategoryProfessionDao().queryBuilder()
                    .where(DBCategoryProfessionDao.Properties.ProfessionId.eq(profession.getId())).list();
            // Old rows are removed per profession before any new row is written. With 2
            // professions and 3 categories this runs 2 deletes, and the final insert adds 6 links;
            // with an empty category list the method only deletes.
            daoSession.getDBCategoryProfessionDao().deleteInTx(old);
            for (DBCategory category : categories) {
                DBCategoryProfession link = new DBCategoryProfession();
                link.setCategoryId(category.getId());
                link.setProfessionId(profession.getId());
                links.add(link);
            }
            profession.resetCategoryProfessions();
        }
        // One batch insert covers all professions. Because the method is static synchronized, the
        // whole delete-and-insert pass holds the class lock, so concurrent calls run one after
        // another.
        daoSession.getDBCategoryProfessionDao().insertInTx(links);
        return links;
    }
}
