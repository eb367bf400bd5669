/*
 * Maps CityModel entities to rows of CITY_MODEL for greenDAO's AbstractDao, which calls these
 * hooks when it inserts, updates and loads rows. Column order is fixed by the Properties ordinals:
 * bind positions are ordinal plus one and cursor reads use offset plus ordinal. The CREATE TABLE
 * text, both bindValues overloads and both readEntity methods must therefore change together.
 * createTable and dropTable are static so DaoMaster can call them before any DAO instance exists.
 */
package com.melsania.cold.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.melsania.cold.database.bean.CityModel;

/**
 * DAO for table "CITY_MODEL".
 */
public class CityModelDao extends AbstractDao<CityModel, Long> {

    public static final String TABLENAME = "CITY_MODEL";

    /**
     * Properties of entity CityModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegionId = new Property(1, int.class, "regionId", false, "REGION_ID");
        public final static Property ParentId = new Property(2, int.class, "parentId", false, "PARENT_ID");
        public final static Property RegionName = new Property(3, String.class, "regionName", false, "REGION_NAME");
        public final static Property RegionType = new Property(4, int.class, "regionType", false, "REGION_TYPE");
    }


    public CityModelDao(DaoConfig config) {
        super(config);
    }

    public CityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL fail; DaoMaster.OpenHelper.onCreate passes false because Android calls onCreate
        // only for a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REGION_ID\" INTEGER NOT NULL ," + // 1: regionId
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parentId
                "\"REGION_NAME\" TEXT ," + // 3: regionName
                "\"REGION_TYPE\" INTEGER NOT NULL );"); // 4: regionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityModel entity) {
        // Bindings left from an earlier use of the statement are cleared, so a null id or
        // regionName, which is skipped below, goes in as SQL NULL rather than a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT column picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRegionId());
        stmt.bindLong(3, entity.getParentId());

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(4, regionName);
        }
        stmt.bindLong(5, entity.getRegionType());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CityModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRegionId());
        stmt.bindLong(3, entity.getParentId());

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(4, regionName);
        }
        stmt.bindLong(5, entity.getRegionType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and a NULL key comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityModel readEntity(Cursor cursor, int offset) {
        // The offset lets the entity start at any column of a wider cursor; with offset 3, for
        // example, regionName is read from column 6.
        CityModel entity = new CityModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // regionId
            cursor.getInt(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // regionName
            cursor.getInt(offset + 4) // regionType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionId(cursor.getInt(offset + 1));
        entity.setParentId(cursor.getInt(offset + 2));
        entity.setRegionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionType(cursor.getInt(offset + 4));
     }

    /**
     * Copies the row id SQLite assigned back into the entity, so it counts as keyed after insert.
     */
    @Override
    protected final Long updateKeyAfterInsert(CityModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityModel entity) {
        // Unlike getKey above, this has no null check on the entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
