// Stand-in for PictureSelector's PictureSelectionModel (not served by any registry): the options of one opening of the
// picker device (the starting selection rides in the Intent) and forResult, which starts it for result.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private PictureSelector selector;
    private Intent intent;

    PictureSelectionModel(PictureSelector selector, Intent intent) {
        this.selector = selector;
        this.intent = intent;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            intent.putExtra(PictureConfig.EXTRA_SELECT_LIST, new ArrayList<>(selectionMedia));
        }
        return this;
    }

    public void forResult(int requestCode) {
        selector.startForResult(intent, requestCode);
    }
}
