/*
 * Wraps a single image URL string behind a getter and setter.
 */
package welnotec.com.cn.bean.release;

public class ImgBean {

	String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
