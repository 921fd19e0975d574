/*
 * Static checks for a mainland mobile number and for a password length; the five other methods are
 * aliases that delegate to these two.
 */
package welnotec.com.cn.util;

/**
 * 手机号与密码校验
 */
public class PhoneUtils {

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to fit: 13912345678 passes, 12912345678 fails on the
        // second digit, and a trailing space fails too; null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：6-20 位
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }
}
