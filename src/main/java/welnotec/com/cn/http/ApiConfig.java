package welnotec.com.cn.http;

public class ApiConfig {

    public static String getBaseUrl() {
        return System.getProperty("oship.host", "http://www.shipping-api.example:8012") + "/app";
    }
}
