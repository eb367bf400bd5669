/*
 * greenDAO entity for one FILE_MODEL row, mapped column by column by FileModelDao; time is stored
 * as epoch milliseconds and size as a non-null long.
 */
package com.melsania.cold.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A file the app exported (an Excel sheet), listed under 我的文件. The path is unique, so
 * exporting to the same path again replaces the row.
 */
@Entity
public class FileModel {
    @Id(autoincrement = true)
    private Long id;

    private String fileName;

    /**
     * Becomes a UNIQUE column, so a plain insert of a second row with the same path is rejected by
     * SQLite unless an insert-or-replace is used; several rows may still have a null path, since
     * SQLite treats NULLs in a UNIQUE column as distinct.
     */
    @Unique
    private String path;

    private java.util.Date time;

    private long size;

    public FileModel(Long id, String fileName, String path, java.util.Date time, long size) {
        this.id = id;
        this.fileName = fileName;
        this.path = path;
        this.time = time;
        this.size = size;
    }

    public FileModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public java.util.Date getTime() {
        return this.time;
    }

    public void setTime(java.util.Date time) {
        this.time = time;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
