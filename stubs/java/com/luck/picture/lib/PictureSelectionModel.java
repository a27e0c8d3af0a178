// Stand-in for PictureSelector 2 (com.github.LuckSiege.PictureSelector), which no registry serves.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** How the pictures are to be picked; forResult opens the picker. */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean camera = true;
    private boolean crop;
    private int overrideWidth;
    private int overrideHeight;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** Pictures per row of the picker's grid; the system picker lays out its own. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Whether the camera is offered beside the gallery. */
    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /** Whether a picked picture is cropped; the system picker hands pictures back whole. */
    public PictureSelectionModel enableCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** The thumbnail size the picker's grid loads. */
    public PictureSelectionModel glideOverride(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** The pictures already selected, kept at the front of the result. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        this.selection = selection == null ? new ArrayList<>() : selection;
        return this;
    }

    public void forResult(int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        // The system picker has no count limit, so multi-pick is switched on only when more than
        // one place is left (max 9 with 8 already selected gives a single pick). The cap itself is
        // applied later, in obtainMultipleResult. The library's own picker stops the user at
        // maxSelectNum.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType == PictureConfig.TYPE_IMAGE ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max - selection.size() > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (camera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        PictureSelector.expect(selection, max);
        activity.startActivityForResult(chooser, requestCode);
    }
}
