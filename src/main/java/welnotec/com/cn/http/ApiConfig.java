package welnotec.com.cn.http;

public class ApiConfig {

    public static String getBaseUrl() {
        return "http://www.shipping-api.example:8012/app";
    }
}
