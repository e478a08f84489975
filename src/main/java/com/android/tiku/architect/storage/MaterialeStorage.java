/*
 * Shared access to stored teaching materials, taking the MaterialeDao from the application's
 * DaoSession on each call to save or read rows.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.storage.dao.MaterialeDao;

import java.util.List;

public class MaterialeStorage {
    private static final MaterialeStorage sInstance = new MaterialeStorage();

    public static MaterialeStorage g() {
        return sInstance;
    }

    private MaterialeDao dao() {
        return BaseApplication.getInstance().getDaoSession().getMaterialeDao();
    }

    /**
     * Writes all rows in one transaction; a row whose id is already stored overwrites it.
     */
    public void saveMaterialeLists(List<Materiale> materiales) {
        dao().insertOrReplaceInTx(materiales);
    }

    /**
     * Every stored row of that category, or an empty list.
     */
    public List<Materiale> queryMaterialeByCategoryId(String categoryId) {
        return dao().queryBuilder().where(MaterialeDao.Properties.Category_id.eq(categoryId)).list();
    }
}
