/*
 * Builds the API base URL; a set oship.host system property replaces its scheme and host part.
 */
package welnotec.com.cn.http;

public class ApiConfig {

    public static String getBaseUrl() {
        return pageUrl("http://www.shipping-api.example:8012/app");
    }

    /**
     * 设置了 oship.host 时，地址的主机换成它（指向本机的服务）
     */
    public static String pageUrl(String url) {
        String host = System.getProperty("oship.host");
        return host == null ? url : url.replaceFirst("^\\w+://[^/]+", host);
    }
}
