package com.gardavio.peiniwan.database;

/**
 * Entity mapped to table "PHOTO". A photo of a user's album: path is the photo URL, createdTime its upload time as
 * "yyyy-MM-dd HH:mm:ss", which sorts as text.
 */
public class Photo {
    /**
     * Null until inserted, then set from the row id by PhotoDao.
     */
    private Long id;
    private String path;
    /**
     * May be null; the USER_ID column allows NULL.
     */
    private Long userId;
    private String createdTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
