package welnotec.com.cn.bean.square;

import java.io.Serializable;

/**
 * One banner picture: an entry of /banner/findBanner, or one cover image of a service's details.
 */
public class BannerBean implements Serializable {

    /**
     * cover:"" 图片地址
     */
    private String cover;

    public BannerBean(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }
}
