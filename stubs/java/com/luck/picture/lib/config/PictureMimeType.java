// Stand-in for PictureSelector 2 (com.github.LuckSiege.PictureSelector), which no registry serves.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
