// Stand-in for PictureSelector 2 (com.github.LuckSiege.PictureSelector), which no registry serves.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked picture: the path of its file on this device. */
public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
