/*
 * Builds one DAO per table for a single session. Each DaoConfig from the master's map is cloned,
 * given an identity scope of the chosen type, and used to build its DAO, which is then registered
 * under its entity class so that generic session calls reach it. The getters hand out these DAOs,
 * and clearAllIdentityScopes empties every cache at once.
 */
package com.gardavio.peiniwan.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class PeiniwanDaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig photoDaoConfig;
    private final DaoConfig couponDaoConfig;
    private final DaoConfig validInfoDaoConfig;
    private final DaoConfig giftDaoConfig;

    private final UserDao userDao;
    private final PhotoDao photoDao;
    private final CouponDao couponDao;
    private final ValidInfoDao validInfoDao;
    private final GiftDao giftDao;

    public PeiniwanDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so sessions never share cached
        // entities. get returns null for a DAO class the master did not register, and clone then
        // throws.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        photoDaoConfig = daoConfigMap.get(PhotoDao.class).clone();
        photoDaoConfig.initIdentityScope(type);

        couponDaoConfig = daoConfigMap.get(CouponDao.class).clone();
        couponDaoConfig.initIdentityScope(type);

        validInfoDaoConfig = daoConfigMap.get(ValidInfoDao.class).clone();
        validInfoDaoConfig.initIdentityScope(type);

        giftDaoConfig = daoConfigMap.get(GiftDao.class).clone();
        giftDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope set up.
        userDao = new UserDao(userDaoConfig, this);
        photoDao = new PhotoDao(photoDaoConfig, this);
        couponDao = new CouponDao(couponDaoConfig, this);
        validInfoDao = new ValidInfoDao(validInfoDaoConfig, this);
        giftDao = new GiftDao(giftDaoConfig, this);

        // The entity class for the user table is UserProfile, not a class named after the DAO.
        registerDao(UserProfile.class, userDao);
        registerDao(Photo.class, photoDao);
        registerDao(Coupon.class, couponDao);
        registerDao(ValidInfo.class, validInfoDao);
        // The GIFT table's entity class is Attachment; generic calls with an Attachment reach
        // giftDao.
        registerDao(Attachment.class, giftDao);
    }

    /**
     * Empties the identity scopes, so no entity cached for one user is handed out after the
     * session is given up.
     */
    public void clearAllIdentityScopes() {
        // After this, loading any key reads the row again and returns a new object; objects
        // already handed out are left unchanged.
        userDaoConfig.getIdentityScope().clear();
        photoDaoConfig.getIdentityScope().clear();
        couponDaoConfig.getIdentityScope().clear();
        validInfoDaoConfig.getIdentityScope().clear();
        giftDaoConfig.getIdentityScope().clear();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public PhotoDao getPhotoDao() {
        return photoDao;
    }

    public CouponDao getCouponDao() {
        return couponDao;
    }

    public ValidInfoDao getValidInfoDao() {
        return validInfoDao;
    }

    public GiftDao getGiftDao() {
        return giftDao;
    }
}
