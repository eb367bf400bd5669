/*
 * Lazily creates one process-wide greenDAO session over a single database file and exposes it
 * through a double-checked singleton. City rows are looked up by region id, by name and type, or
 * by parent and type, and are mapped to and from beans through BeanMapper. Store address rows are
 * loaded, saved and cleared through a second DAO on the same session.
 */
package com.melsania.cold.database;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.bean.jsonbean.GetStoreAddressBean;
import com.melsania.cold.database.dao.CityModelDao;
import com.melsania.cold.database.dao.DaoMaster;
import com.melsania.cold.database.dao.DaoSession;
import com.melsania.cold.database.dao.StoreAdressDao;
import com.melsania.cold.utils.BeanMapper;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DBHelper {
    private static final String TAG = DBHelper.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built helper to
     * another thread.
     */
    private static volatile DBHelper instance = null;
    private DaoSession mDaoSession;
    private DaoMaster daoMaster;

    /*Dao define*/
    private CityModelDao cityModelDao;
    private StoreAdressDao storeAdressDao;


    // this is db name.
    public static final String DB_NAME = "dbname.db";

    private DBHelper(Context context) {
        // Opening the writable database here makes the first getInstance call do the disk work on
        // the calling thread.
        DaoMaster.OpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        mDaoSession = daoMaster.newSession();
        cityModelDao = mDaoSession.getCityModelDao();
        storeAdressDao = mDaoSession.getStoreAdressDao();
    }

    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so a short-lived
                    // context passed in is not held by the singleton.
                    instance = new DBHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * Get DaoMaster object
     */
    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * Get DaoSession object.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public Database getDataBase() {
        return mDaoSession.getDatabase();
    }


    //增加表
    public  void createAllTable(){
        // The true flag makes creation skip tables that already exist, and dropping below skip
        // tables that are absent.
        CityModelDao.createTable(mDaoSession.getDatabase(),true);
        StoreAdressDao.createTable(storeAdressDao.getDatabase(), true);
    }
    //删除表
    public  void dropAllTable(){
        CityModelDao.dropTable(mDaoSession.getDatabase(),true);
        StoreAdressDao.dropTable(storeAdressDao.getDatabase(), true);
    }


    public long queryCityNumber() {
        return cityModelDao.count();
    }

    public void deleteAllCityModel() {
        cityModelDao.deleteAll();
    }


    public long saveCityModel(CityModelBean cityModelBean) {
        return cityModelDao.insertOrReplace(BeanMapper.mapping(cityModelBean));
    }

    public void saveCityModels(List<CityModelBean> cityModelBeans) {
        // Unlike saveCityModel this inserts rather than replaces, all inside one transaction.
        cityModelDao.insertInTx(BeanMapper.cityModelBeanListMapping(cityModelBeans));
    }

    public CityModelBean selectAddressById(String id) {
        // The where clause is appended to the DAO's select, and only the first matching row is
        // returned.
        List<CityModelBean> cityModels = BeanMapper.cityModelListTransform(cityModelDao.queryRaw("where REGION_ID=?", id));
        if (cityModels.size() > 0) {
            return cityModels.get(0);
        } else {
            // Returns an empty bean instead of null, which lets selectRegionName and
            // selectParentId call getters without a null check.
            return new CityModelBean();
        }
    }

    @Nullable
    public CityModelBean selectAddressByName(String name, String type) {

        List<CityModelBean> cityModels = BeanMapper.cityModelListTransform(cityModelDao.queryRaw("where REGION_NAME=? AND REGION_TYPE=?", name, type));
        if (cityModels.size() > 0) {
            return cityModels.get(0);

        }
        // Unlike selectAddressById, a miss here yields null.
        return null;
    }


    /*选择State 和 City*/
    public List<CityModelBean> selectAddress(String ID, String TYPE) {
        return BeanMapper.cityModelListTransform(cityModelDao.queryRaw("where PARENT_ID=? AND REGION_TYPE=?", ID, TYPE));
    }

    /*选择province*/
    public List<CityModelBean> selectAddress(String TYPE) {
        return BeanMapper.cityModelListTransform(cityModelDao.queryRaw("where REGION_TYPE=?", TYPE));
    }

    public String selectRegionName(int RegionId) {

        // The int id is turned into the string key, for example 12 becomes "12"; an unknown id
        // gives the empty bean's name.
        CityModelBean cityModel = selectAddressById(RegionId + "");
        return cityModel.getRegionName();
    }

    public int selectParentId(int RegionId) {

        CityModelBean cityModel = selectAddressById(RegionId + "");
        return cityModel.getParentId();
    }



    @NonNull
    public List<GetStoreAddressBean> loadAllStoreFront() {
        return BeanMapper.storeFrontListTransform(storeAdressDao.loadAll());
    }

    public long saveStoreFront(GetStoreAddressBean storesBean) {
        // Insert-or-replace returns the row id of the stored entity.
        return storeAdressDao.insertOrReplace(BeanMapper.mapping(storesBean));
    }

    public void deleteAllStoreFront() {
        storeAdressDao.deleteAll();
    }

}
