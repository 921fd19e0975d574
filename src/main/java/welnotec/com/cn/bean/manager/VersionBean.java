/*
 * Carries version information, read and set through plain accessors with no checks: a text body, a
 * download link string, a version number string and an int named update.
 */
package welnotec.com.cn.bean.manager;

import java.io.Serializable;

public class VersionBean implements Serializable {

    String content;
    String downLoadUrl;
    /**
     * Package-private, and 0 when never set; this class attaches no meaning to its values.
     */
    int update;
    String versionNumber;

    public String getContent() {
        return content;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public int getUpdate() {
        return update;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
