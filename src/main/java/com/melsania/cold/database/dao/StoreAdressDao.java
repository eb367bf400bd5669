/*
 * Maps StoreAdress entities to STORE_ADRESS for greenDAO's AbstractDao, which calls these hooks
 * when it inserts, updates and loads rows. Nine columns are kept in one fixed order. The
 * Properties ordinals, the CREATE TABLE text, the bind positions (ordinal plus one) and the cursor
 * offsets (offset plus ordinal) all follow it, so a column added or moved must change in every
 * one. Seven text columns accept NULL, id is the autoincrement key and IS_STORE is NOT NULL.
 */
package com.melsania.cold.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.melsania.cold.database.bean.StoreAdress;

/**
 * DAO for table "STORE_ADRESS".
 */
public class StoreAdressDao extends AbstractDao<StoreAdress, Long> {

    public static final String TABLENAME = "STORE_ADRESS";

    /**
     * Properties of entity StoreAdress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These column names are what QueryBuilder conditions use, so Id maps to _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(3, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, String.class, "longitude", false, "LONGITUDE");
        /**
         * The field name keeps its underscore, so this property is City_code and its column
         * CITY_CODE.
         */
        public final static Property City_code = new Property(5, String.class, "city_code", false, "CITY_CODE");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Phone = new Property(7, String.class, "phone", false, "PHONE");
        public final static Property IsStore = new Property(8, int.class, "isStore", false, "IS_STORE");
    }


    public StoreAdressDao(DaoConfig config) {
        super(config);
    }

    public StoreAdressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is present; with false
        // it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Latitude and longitude are TEXT columns, so SQLite compares and sorts them as strings,
        // not numbers.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_ADRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"ADDRESS\" TEXT ," + // 2: address
                "\"LATITUDE\" TEXT ," + // 3: latitude
                "\"LONGITUDE\" TEXT ," + // 4: longitude
                "\"CITY_CODE\" TEXT ," + // 5: city_code
                "\"CITY\" TEXT ," + // 6: city
                "\"PHONE\" TEXT ," + // 7: phone
                "\"IS_STORE\" INTEGER NOT NULL );"); // 8: isStore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_ADRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoreAdress entity) {
        // Cleared first so each null String skipped below ends up as SQL NULL rather than a value
        // left from the previous entity.
        stmt.clearBindings();

        // Left unbound when null so SQLite assigns the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }

        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(6, city_code);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
        // isStore is a primitive and is always bound, giving 0 for an entity whose flag was never
        // set.
        stmt.bindLong(9, entity.getIsStore());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoreAdress entity) {
        // Same binding for the platform SQLiteStatement; both overloads must keep identical
        // positions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }

        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(6, city_code);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
        stmt.bindLong(9, entity.getIsStore());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StoreAdress readEntity(Cursor cursor, int offset) {
        // Field i of the entity is read at column offset + i; with offset 0, for example, phone
        // comes from column 7 and isStore from column 8.
        StoreAdress entity = new StoreAdress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city_code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phone
            cursor.getInt(offset + 8) // isStore
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StoreAdress entity, int offset) {
        // Overwrites every field of the given entity from the cursor, id included, in the same
        // order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsStore(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(StoreAdress entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so hasKey becomes true and later
        // updates target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StoreAdress entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoreAdress entity) {
        // Only a non-null id counts as a key, so a freshly built entity reports false until it is
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
