package com.gardavio.peiniwan.database;

/**
 * Entity mapped to table "VALID_INFO". The real-person verification of the user userId: phone holds its status text, name the URL of
 * the submitted photo and address the note on a refusal.
 */
public class ValidInfo {
    /**
     * Null until inserted, then set from the rowid. AUTOINCREMENT never reuses a deleted row's id.
     */
    private Long id;
    /**
     * A plain number. The table declares no foreign key, so nothing ties it to an existing user
     * row.
     */
    private Long userId;
    private String phone;
    private String name;
    private String address;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
