/*
 * Builds one DAO per entity for a single session, each with its own copy of the master's
 * configuration so identity caches are not shared across sessions. The constructor clones and
 * scopes the configs before creating the DAOs. It registers each DAO under its entity class so the
 * base session's generic insert, load and delete calls can find it.
 */
package com.melsania.cold.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.melsania.cold.database.bean.CityModel;
import com.melsania.cold.database.bean.FileModel;
import com.melsania.cold.database.bean.StoreAdress;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cityModelDaoConfig;
    private final DaoConfig fileModelDaoConfig;
    private final DaoConfig storeAdressDaoConfig;

    private final CityModelDao cityModelDao;
    private final FileModelDao fileModelDao;
    private final StoreAdressDao storeAdressDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the DaoMaster's shared config, which later
        // sessions copy again.
        cityModelDaoConfig = daoConfigMap.get(CityModelDao.class).clone();
        cityModelDaoConfig.initIdentityScope(type);

        fileModelDaoConfig = daoConfigMap.get(FileModelDao.class).clone();
        fileModelDaoConfig.initIdentityScope(type);

        storeAdressDaoConfig = daoConfigMap.get(StoreAdressDao.class).clone();
        storeAdressDaoConfig.initIdentityScope(type);

        cityModelDao = new CityModelDao(cityModelDaoConfig, this);
        fileModelDao = new FileModelDao(fileModelDaoConfig, this);
        storeAdressDao = new StoreAdressDao(storeAdressDaoConfig, this);

        registerDao(CityModel.class, cityModelDao);
        registerDao(FileModel.class, fileModelDao);
        registerDao(StoreAdress.class, storeAdressDao);
    }

    public void clear() {
        // Empties only the identity caches; rows in the database are untouched, and the next load
        // reads them afresh.
        cityModelDaoConfig.clearIdentityScope();
        fileModelDaoConfig.clearIdentityScope();
        storeAdressDaoConfig.clearIdentityScope();
    }

    public CityModelDao getCityModelDao() {
        return cityModelDao;
    }

    public FileModelDao getFileModelDao() {
        return fileModelDao;
    }

    public StoreAdressDao getStoreAdressDao() {
        return storeAdressDao;
    }

}
