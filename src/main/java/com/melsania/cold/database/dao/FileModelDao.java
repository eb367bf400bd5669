/*
 * Maps FileModel entities to FILE_MODEL for greenDAO's AbstractDao, which calls these hooks on
 * insert, update and load. Bind positions are Properties ordinal plus one and cursor columns are
 * offset plus ordinal. So the create SQL, both bindValues overloads and both readEntity methods
 * must list columns in the same order. The Date field crosses into the database as epoch
 * milliseconds in an INTEGER column.
 */
package com.melsania.cold.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.melsania.cold.database.bean.FileModel;

/**
 * DAO for table "FILE_MODEL".
 */
public class FileModelDao extends AbstractDao<FileModel, Long> {

    public static final String TABLENAME = "FILE_MODEL";

    /**
     * Properties of entity FileModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * Declared as Date but held in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property Time = new Property(3, java.util.Date.class, "time", false, "TIME");
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
    }


    public FileModelDao(DaoConfig config) {
        super(config);
    }

    public FileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SIZE is NOT NULL to match the primitive long, while TIME may be NULL because the Date
        // field can be null.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT ," + // 1: fileName
                "\"PATH\" TEXT UNIQUE ," + // 2: path
                "\"TIME\" INTEGER ," + // 3: time
                "\"SIZE\" INTEGER NOT NULL );"); // 4: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileModel entity) {
        // Clears the previous entity's values so each null field skipped below is written as SQL
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        // A Date is stored as getTime(), in milliseconds since the epoch; one second after the
        // epoch, for example, binds 1000.
        java.util.Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time.getTime());
        }
        // size is always bound, so 0 is written for a file whose size was never set.
        stmt.bindLong(5, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileModel entity) {
        // Identical binding for the platform SQLiteStatement; keep both overloads in step when a
        // column changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        java.util.Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time.getTime());
        }
        stmt.bindLong(5, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first entity column; SQL NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FileModel readEntity(Cursor cursor, int offset) {
        // A NULL TIME column yields a null Date; otherwise a new Date is built from the stored
        // milliseconds.
        FileModel entity = new FileModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // time
            cursor.getLong(offset + 4) // size
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileModel entity, int offset) {
        // Refills an existing FileModel in place using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setSize(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(FileModel entity, long rowId) {
        // Stores the row id from SQLite in the entity, so a later update or delete on it targets
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileModel entity) {
        // Unlike getKey, this does not guard against a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
