package com.gardavio.peiniwan.database;

/**
 * Entity mapped to table "GIFT". A gift that can go with a date: title holds its image URL, path its name and progress its price.
 */
public class Attachment {
    /**
     * Null until inserted, then set from the row id by GiftDao.
     */
    private Long id;
    private String title;
    private String path;
    /**
     * Stored in a REAL NOT NULL column, so it is never null and reads back as a float.
     */
    private float progress;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
