// Stand-in for ucrop's LocalMedia as PictureSelector 1.x uses it; the library is not served by any registry here.
package com.yalantis.ucrop.entity;

import java.io.Serializable;

/** One picked (or listed) picture: its path, and the compressed and cut copies when there are any. */
public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean cut;
    private int type = 1; // 1 = picture, 2 = video

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Pictures have no duration, and this picker hands back only pictures. */
    public long getDuration() {
        return 0;
    }
}
