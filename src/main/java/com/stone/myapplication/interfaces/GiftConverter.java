/*
 * Maps server models onto the local database entities, one static method per pair. Each takes an
 * existing entity or null, overwrites the mapped columns through setters and returns the same
 * object, so a caller can update a stored row in place or build a new one. The coupon, photo and
 * verification conversions take the user id as a separate argument.
 */
package com.stone.myapplication.interfaces;

import com.gardavio.peiniwan.database.Attachment;
import com.gardavio.peiniwan.database.Coupon;
import com.gardavio.peiniwan.database.Photo;
import com.gardavio.peiniwan.database.ValidInfo;

/**
 * Turns the server's models into entities of the local tables. A null entity gives a new one; a
 * given one is updated and returned.
 */
public class GiftConverter {

    public static Attachment convert(Attachment attachment, GiftInfo gift) {
        if (attachment == null) {
            attachment = new Attachment();
        }
        // Every mapped setter runs on each call, so the given entity's earlier values for these
        // columns are replaced.
        attachment.setId(gift.id);
        attachment.setTitle(gift.image);
        attachment.setPath(gift.title);
        attachment.setProgress(gift.price);
        return attachment;
    }

    /**
     * The columns only this device knows (login phone and password, third-party ids, online flag,
     * wallet amount) keep what the entity holds.
     */
    public static com.gardavio.peiniwan.database.UserProfile convertUserProfile(
            com.gardavio.peiniwan.database.UserProfile profile, UserProfile user) {
        // A null profile gives a new entity whose unmapped columns start at their defaults.
        if (profile == null) {
            profile = new com.gardavio.peiniwan.database.UserProfile();
        }
        profile.setId(user.id);
        profile.setHobbies(user.nickname);
        profile.setEducation(user.head_img_url);
        profile.setBio(user.sex);
        profile.setLocation(user.intro);
        profile.setBirthday(user.easemob_username);
        profile.setOccupation(user.easemob_password);
        profile.setPhone(user.tags);
        profile.setVip(user.is_verified);
        // Without baseInfo the seven columns below keep whatever the entity held, or the new
        // entity's defaults.
        if (user.baseInfo != null) {
            profile.setMarriage(user.baseInfo.height);
            profile.setIncome(user.baseInfo.weight);
            profile.setSmoking(user.baseInfo.age);
            profile.setTags(user.baseInfo.profession);
            profile.setDrinking(user.baseInfo.degree);
            profile.setPets(user.baseInfo.constellation);
            profile.setIdealType(user.baseInfo.city);
        }
        return profile;
    }

    public static Coupon convertCoupon(Coupon coupon, CouponInfo info, long uid) {
        if (coupon == null) {
            coupon = new Coupon();
        }
        coupon.setId(info.id);
        // The uid argument fills the owner column; the server model supplies the rest.
        coupon.setUserId(uid);
        coupon.setAmount(info.amount);
        coupon.setValidFrom(info.valid_from);
        coupon.setValidTo(info.valid_to);
        coupon.setValid(info.is_valid);
        return coupon;
    }

    public static Photo convertPhoto(Photo photo, PhotoInfo info, long uid) {
        if (photo == null) {
            photo = new Photo();
        }
        photo.setId(info.id);
        photo.setPath(info.photo_url);
        photo.setCreatedTime(info.created_date);
        photo.setUserId(uid);
        return photo;
    }

    /**
     * A given entity keeps its id, so each user keeps one row.
     */
    public static ValidInfo convertValidInfo(ValidInfo validInfo, PhotoVerification verification, long uid) {
        if (validInfo == null) {
            validInfo = new ValidInfo();
        }
        // Only the user id and the three verification fields are written here.
        validInfo.setUserId(uid);
        validInfo.setPhone(verification.status);
        validInfo.setName(verification.real_photo);
        validInfo.setAddress(verification.note);
        return validInfo;
    }
}
