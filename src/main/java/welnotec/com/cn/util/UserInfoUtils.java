/*
 * Stores the login state and the last goods and ship release drafts as strings in one preferences
 * file named by DATA_TOKEN, through PrefsUtils. Login reads go through getUserField, and the role
 * and role ID default to 1 when unset. The two draft savers write each field under its own key.
 * clearUserInfo blanks only the four login keys and leaves drafts in place.
 */
package welnotec.com.cn.util;

import welnotec.com.cn.bean.release.GoodsReleaseBean;
import welnotec.com.cn.bean.release.ShipReleaseBean;
import welnotec.com.cn.util.StringUtils;

/**
 * 用户信息工具类
 */
public class UserInfoUtils {
    /**
     * Used as the preferences file name in every call, not as a key.
     */
    private static final String DATA_TOKEN = "userToken";
    private static final String USER_ID = "userId";
    private static final String TOKEN = "token";
    private static final String ROLE = "role";
    private static final String ROLE_ID = "roleId";
    /**
     * Both draft savers write the liaison keys, so saving one kind of draft replaces the other's
     * contact.
     */
    private static final String LIAISON = "liaison";
    private static final String LIAISON_MOBILE = "liaisonMobile";
    //货物发布信息
    private static final String CONSIGNEE = "consignee";
    private static final String CONSIGNEE_MOBILE = "consigneeMobile";
    private static final String GOODS_TYPE = "goodsType";
    private static final String GOODS_WEIGHT = "goodsWeight";
    private static final String UNIT_PRICE = "unitPrice";
    private static final String START_PORT_ID = "startPortId";
    private static final String END_PORT_ID = "endPortId";
    private static final String START_PORT_NAME = "startPortName";
    private static final String END_PORT_NAME = "endPortName";
    private static final String LOAD_START_DATE = "loadStartDate";
    private static final String LOAD_END_DATE = "loadEndDate";
    private static final String UN_LOAD_DATE = "unLoadDate";
    private static final String DESCRIPTION = "description";
    private static final String ISNULL_GOODS = "isNullGoods";
    //船舶发布信息
    private static final String START_PLACE = "startPlace";
    private static final String END_PLACE = "endPlace";
    private static final String START_DATE = "startDate";
    private static final String END_DATE = "endDate";
    /**
     * This is the same key string as DESCRIPTION, so goods and ship drafts share one description
     * entry, and each save overwrites the other.
     */
    private static final String DESCRIPTION_SHIP = "description";
    private static final String ISNULL_SHIP = "isNullShip";

    public static boolean isLoggedIn() {
        // Logged-in state depends only on a stored user ID; the token is not checked.
        return !StringUtils.isEmpty(PrefsUtils.getString(DATA_TOKEN, USER_ID));
    }

    public static String getRole() {
        String role = getUserField(ROLE);
        // An unset or cleared role is reported as 1.
        return "".equals(role) ? "1" : role;
    }

    public static String getRoleId() {
        String roleId = getUserField(ROLE_ID);
        return "".equals(roleId) ? "1" : roleId;
    }

    /**
     * Returns an empty string for a field that was never saved.
     */
    public static String getUserField(String fieldName) {
        return PrefsUtils.getString(DATA_TOKEN, fieldName);
    }

    public static void saveGoodsRelease(GoodsReleaseBean releaseBean) {
        // Values that StringUtils.isEmpty flags are stored as empty strings. Each put opens its
        // own editor and applies separately, so the draft is not written as one unit.
        PrefsUtils.putString(DATA_TOKEN, LIAISON, StringUtils.isEmpty(releaseBean.getLiaison()) ? "" : releaseBean.getLiaison());
        PrefsUtils.putString(DATA_TOKEN, LIAISON_MOBILE, StringUtils.isEmpty(releaseBean.getLiaisonMobile()) ? "" : releaseBean.getLiaisonMobile());
        PrefsUtils.putString(DATA_TOKEN, CONSIGNEE, StringUtils.isEmpty(releaseBean.getConsignee()) ? "" : releaseBean.getConsignee());
        PrefsUtils.putString(DATA_TOKEN, CONSIGNEE_MOBILE, StringUtils.isEmpty(releaseBean.getConsigneeMobile()) ? "" : releaseBean.getConsigneeMobile());
        PrefsUtils.putString(DATA_TOKEN, GOODS_TYPE, StringUtils.isEmpty(releaseBean.getGoodsType()) ? "" : releaseBean.getGoodsType());
        PrefsUtils.putString(DATA_TOKEN, GOODS_WEIGHT, StringUtils.isEmpty(releaseBean.getGoodsWeight()) ? "" : releaseBean.getGoodsWeight());
        PrefsUtils.putString(DATA_TOKEN, UNIT_PRICE, StringUtils.isEmpty(releaseBean.getUnitPrice()) ? "" : releaseBean.getUnitPrice());
        PrefsUtils.putString(DATA_TOKEN, START_PORT_ID, StringUtils.isEmpty(releaseBean.getStartPortId()) ? "" : releaseBean.getStartPortId());
        PrefsUtils.putString(DATA_TOKEN, END_PORT_ID, StringUtils.isEmpty(releaseBean.getEndPortId()) ? "" : releaseBean.getEndPortId());
        PrefsUtils.putString(DATA_TOKEN, START_PORT_NAME, StringUtils.isEmpty(releaseBean.getStartPortName()) ? "" : releaseBean.getStartPortName());
        PrefsUtils.putString(DATA_TOKEN, END_PORT_NAME, StringUtils.isEmpty(releaseBean.getEndPortName()) ? "" : releaseBean.getEndPortName());
        PrefsUtils.putString(DATA_TOKEN, LOAD_START_DATE, StringUtils.isEmpty(releaseBean.getLoadStartDate()) ? "" : releaseBean.getLoadStartDate());
        PrefsUtils.putString(DATA_TOKEN, LOAD_END_DATE, StringUtils.isEmpty(releaseBean.getLoadEndDate()) ? "" : releaseBean.getLoadEndDate());
        PrefsUtils.putString(DATA_TOKEN, UN_LOAD_DATE, StringUtils.isEmpty(releaseBean.getUnLoadDate()) ? "" : releaseBean.getUnLoadDate());
        PrefsUtils.putString(DATA_TOKEN, DESCRIPTION, StringUtils.isEmpty(releaseBean.getDescription()) ? "" : releaseBean.getDescription());
        // The empty-draft flag is stored as 1 when isNull is true and as 2 otherwise.
        PrefsUtils.putString(DATA_TOKEN, ISNULL_GOODS, releaseBean.isNull() ? "1" : "2");
    }

    /**
     * Writes only the ship keys plus the shared liaison and description keys, so goods-only keys
     * keep their last values.
     */
    public static void saveShipRelease(ShipReleaseBean shipReleaseBean) {
        PrefsUtils.putString(DATA_TOKEN, LIAISON, StringUtils.isEmpty(shipReleaseBean.getLiaison()) ? "" : shipReleaseBean.getLiaison());
        PrefsUtils.putString(DATA_TOKEN, LIAISON_MOBILE, StringUtils.isEmpty(shipReleaseBean.getLiaisonMobile()) ? "" : shipReleaseBean.getLiaisonMobile());
        PrefsUtils.putString(DATA_TOKEN, START_PLACE, StringUtils.isEmpty(shipReleaseBean.getStartPlace()) ? "" : shipReleaseBean.getStartPlace());
        PrefsUtils.putString(DATA_TOKEN, END_PLACE, StringUtils.isEmpty(shipReleaseBean.getEndPlace()) ? "" : shipReleaseBean.getEndPlace());
        PrefsUtils.putString(DATA_TOKEN, START_DATE, StringUtils.isEmpty(shipReleaseBean.getStartDate()) ? "" : shipReleaseBean.getStartDate());
        PrefsUtils.putString(DATA_TOKEN, END_DATE, StringUtils.isEmpty(shipReleaseBean.getEndDate()) ? "" : shipReleaseBean.getEndDate());
        PrefsUtils.putString(DATA_TOKEN, DESCRIPTION_SHIP, StringUtils.isEmpty(shipReleaseBean.getDescription()) ? "" : shipReleaseBean.getDescription());
        // Uses its own flag key, so the goods and ship empty flags stay separate.
        PrefsUtils.putString(DATA_TOKEN, ISNULL_SHIP, shipReleaseBean.isNull() ? "1" : "2");
    }

    public static void saveUserField(String fieldName, String fieldValue) {
        // Null is stored as an empty string, so readers get the same value as for an unset field.
        PrefsUtils.putString(DATA_TOKEN, fieldName, fieldValue != null ? fieldValue : "");
    }

    /**
     * Overwrites all four login fields; a null argument is stored as an empty string.
     */
    public static void saveLoginInfo(String userId, String token, String role, String roleId) {
        saveUserField(USER_ID, userId);
        saveUserField(TOKEN, token);
        saveUserField(ROLE, role);
        saveUserField(ROLE_ID, roleId);
    }

    /**
     * Leaves the stored token and role unchanged.
     */
    public static void saveRoleInfo(String userId, String roleId) {
        saveUserField(USER_ID, userId);
        saveUserField(ROLE_ID, roleId);
    }

    public static void clearUserInfo() {
        // Blanks the keys rather than removing them; afterwards isLoggedIn is false, and getRole
        // and getRoleId return 1.
        PrefsUtils.putString(DATA_TOKEN, USER_ID, "");
        PrefsUtils.putString(DATA_TOKEN, TOKEN, "");
        PrefsUtils.putString(DATA_TOKEN, ROLE, "");
        PrefsUtils.putString(DATA_TOKEN, ROLE_ID, "");
    }
}
