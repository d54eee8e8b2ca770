package com.gardavio.peiniwan.database;

/**
 * Entity mapped to table "USER_PROFILE". A user as stored on this device. Several columns keep other values than their names say, as the
 * callers set and read them: nickname holds the login phone, avatar the login password, city and
 * hometown the third-party type and openid, birthday and occupation the chat account, hobbies the
 * nickname, education the head image URL, bio the sex, location the intro, marriage, income and
 * smoking the height, weight and age, tags the profession, drinking the degree, pets the
 * constellation, idealType the city, phone the tags, distance the wallet amount and vip the
 * verified flag.
 */
public class UserProfile {
    /**
     * Null until the row is inserted; UserDao then sets it from the rowid.
     */
    private Long id;
    /**
     * Every field is a wrapper or a String, so null can mean "not set". It is stored as SQL NULL
     * and read back as null.
     */
    private String nickname;
    private String avatar;
    private String city;
    private String hometown;
    /**
     * Three states: true, false, or null for unknown. UserDao stores 1, 0 or NULL.
     */
    private Boolean online;
    /**
     * Kept in column BIRTHDAY; UserDao names its property ChatUsername.
     */
    private String birthday;
    private String occupation;
    private String hobbies;
    private String education;
    private String bio;
    private String location;
    private String marriage;
    private String income;
    private String smoking;
    private String tags;
    private String drinking;
    private String pets;
    private String idealType;
    private String phone;
    /**
     * A Float keeps only about seven significant decimal digits.
     */
    private Float distance;
    /**
     * Null is kept apart from false here as well.
     */
    private Boolean vip;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDrinking() {
        return drinking;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public String getPets() {
        return pets;
    }

    public void setPets(String pets) {
        this.pets = pets;
    }

    public String getIdealType() {
        return idealType;
    }

    public void setIdealType(String idealType) {
        this.idealType = idealType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Boolean getVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }
}
