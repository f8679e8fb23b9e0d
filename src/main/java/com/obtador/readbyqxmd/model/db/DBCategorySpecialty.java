package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Junction row linking one DBCategory to one DBSpecialty by id. Both ids may be null. Rows whose
 * specialty id is null are treated as orphans and purged by deleteUnusedCategorySpecialties.
 */
public class DBCategorySpecialty {

    private static final String TAG = "DBCategorySpecialty";

    private Long id;
    private Long categoryId;
    private Long specialtyId;

    public DBCategorySpecialty() {

    }

    public DBCategorySpecialty(Long id, Long categoryId, Long specialtyId) {
        this.id = id;
        this.categoryId = categoryId;
        this.specialtyId = specialtyId;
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

    public Long getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(Long specialtyId) {
        this.specialtyId = specialtyId;
    }

    /**
     * Deletes every junction row with a null specialty id. It goes through
     * deleteCategorySpecialties so that the linked categories' counts are lowered as well.
     */
    public static void deleteUnusedCategorySpecialties(DaoSession daoSession) {
        // Junction entries that no longer reference a specialty
        List<DBCategorySpecialty> categorySpecialties = daoSession.getDBCategorySpecialtyDao()
                .queryBuilder().where(DBCategorySpecialtyDao.Properties.SpecialtyId.isNull()).list();

        Log.d(TAG, "Purging DBCategorySpecialty: " + categorySpecialties.size());

        deleteCategorySpecialties(daoSession, categorySpecialties);
    }

    /**
     * Removes junction rows and keeps the linked categories in step. A null session, a null list
     * or an empty list does nothing. The ids must be collected from the rows before they are
     * deleted at the end, because the rows are the only source for them.
     */
    public static void deleteCategorySpecialties(DaoSession daoSession, List<DBCategorySpecialty> categorySpecialties) {
        // First Clear references to DBCategory and Specialty
        if (daoSession == null || categorySpecialties == null || categorySpecialties.size() == 0) {
            return;
        }

        List<Long> specialtyIds = new ArrayList<>(categorySpecialties.size());
        List<Long> categoryIds = new ArrayList<>(categorySpecialties.size());

        // Build up specialty and category lists
        for (DBCategorySpecialty categorySpecialty : categorySpecialties) {

            // Null ids are skipped so the lookups below only get real keys. A row with a null
            // category id lowers no count.
            if (categorySpecialty.getSpecialtyId() != null) {
                specialtyIds.add(categorySpecialty.getSpecialtyId());
            }

            if (categorySpecialty.getCategoryId() != null) {
                categoryIds.add(categorySpecialty.getCategoryId());
            }

        }

        // Iterate over all specialties and remove parent references to this category/specialty
        List<DBSpecialty> specialties = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBSpecialtyDao(), DBSpecialtyDao.Properties.Id, specialtyIds);

        // Reset specialties categorySpecialities
        if (!specialties.isEmpty()) {
            for (DBSpecialty specialty : specialties) {
                // reset specialty to category references
                specialty.resetCategorySpecialties();
            }
        }

        // Iterate over all categories and remove parent references to this category/specialty
        List<DBCategory> categories = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBCategoryDao(), DBCategoryDao.Properties.Id, categoryIds);

        // Reset categories categorySpecialities
        if (!categories.isEmpty()) {
            for (DBCategory category : categories) {
                // reset category to specialty references
                category.resetCategorySpecialties();
            }

            // Reset the categories specialty count
            for (Long categoryId : categoryIds) {
                for (DBCategory category : categories) {
                    if (category.getId().equals(categoryId)) {
                        category.decrementCategorySpecialtyCount();
                        break;
                    }
                }
            }

            // Update all Categories
            daoSession.getDBCategoryDao().updateInTx(categories);
        }

        // Finally Remove Join references in Categories<->Specialty tables
        // Remove DBCategorySpecialties
        daoSession.getDBCategorySpecialtyDao().deleteInTx(categorySpecialties);
    }

    public synchronized static List<DBCategorySpecialty> connectDBSpecialtysAndDBCategories(DaoSession session, Map<APISpecialty, DBSpecialty> specialtyMap, List<DBCategory> categories) {
        return connectDBSpecialtysAndDBCategories(session, specialtyMap, categories, true);
    }

    /**
     * Rebuilds the links for the given specialties and returns the new junction rows. Both
     * overloads are static synchronized, so they lock on the class and never run concurrently.
     * Every DBSpecialty in specialtyMap needs an id.
     */
    public synchronized static List<DBCategorySpecialty> connectDBSpecialtysAndDBCategories(DaoSession session, Map<APISpecialty, DBSpecialty> specialtyMap, List<DBCategory> categories, boolean purgeSpecialties) {

        List<Long> specialtyIds = new ArrayList<>();
        for (DBSpecialty dbSpecialty : specialtyMap.values()) {
            specialtyIds.add(dbSpecialty.getId());
        }

        List<DBCategorySpecialty> categorySpecialties;

        // With purge on, every existing link of these specialties goes, including links to
        // categories not in the list. With purge off, only pairs of a given specialty and a given
        // category go.
        if (purgeSpecialties) {
            // Clear all existing references before creating new junction entries
            categorySpecialties = DatabaseUtil.getAllWithPropertyInData(session.getDBCategorySpecialtyDao(), DBCategorySpecialtyDao.Properties.SpecialtyId, specialtyIds);
        } else {
            // Limit the search to the given specialties and the given categories
            List<Long> categoryIds = new ArrayList<>(categories.size());

            // Build up category id list
            for (DBCategory category : categories) {
                categoryIds.add(category.getId());
            }

            // Isolate search to the given set of specialties and categories
            categorySpecialties = session.getDBCategorySpecialtyDao().queryBuilder()
                    .where(DBCategorySpecialtyDao.Properties.SpecialtyId.in(specialtyIds),
                            DBCategorySpecialtyDao.Properties.CategoryId.in(categoryIds))
                    .list();

        }

        // Remove the related Categories and Specialty Associations
        deleteCategorySpecialties(session, categorySpecialties);

        // Build up new relationships between categories, specialties using junction table
        categorySpecialties = new ArrayList<>();
        List<DBCategory> dbCategorysToSave = new ArrayList<>();

        for (Map.Entry<APISpecialty, DBSpecialty> entry : specialtyMap.entrySet()) {

            APISpecialty apiSpecialty = entry.getKey();
            DBSpecialty dbSpecialty = entry.getValue();

            // Iterate over all categories for that speciality and link all categories
            if (apiSpecialty.categories != null && !apiSpecialty.categories.isEmpty()) {

                for (APICategory apiCategory : apiSpecialty.categories) {
                    // Iterate over all data categories and link to existing category
                    for (DBCategory category : categories) {

                        // Links only the first DBCategory whose identifier matches. An API
                        // category with no matching DBCategory is dropped without notice.
                        if (apiCategory.identifier.equals(category.getIdentifier())) {
                            // Create parent - child relationship
                            DBCategorySpecialty dbCategorySpecialty = new DBCategorySpecialty();
                            dbCategorySpecialty.setSpecialtyId(dbSpecialty.getId());
                            dbCategorySpecialty.setCategoryId(category.getId());
                            categorySpecialties.add(dbCategorySpecialty);

                            // Increment the number of specialties for each related category
                            category.incrementCategorySpecialtyCount();
                            category.resetCategorySpecialties();

                            // Store dbCategorys that need to be saved in bulk store
                            dbCategorysToSave.add(category);

                            break;
                        }
                    }
                }
            }

            // Clean up Specialty
            dbSpecialty.resetCategorySpecialties();
        }

        // Save any categories that have been updated
        if (!dbCategorysToSave.isEmpty()) {
            session.getDBCategoryDao().updateInTx(dbCategorysToSave);
        }

        session.getDBCategorySpecialtyDao().insertInTx(categorySpecialties);

        return categorySpecialties;
    }

}
