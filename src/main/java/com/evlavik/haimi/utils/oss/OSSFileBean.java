/*
 * Pairs a file to upload with a caller-chosen integer tag that is carried unchanged to the upload
 * result.
 */
package com.evlavik.haimi.utils.oss;

import java.io.File;

/**
 * 待上传的文件，type 由调用方自定(上传结果里原样带回)
 */
public class OSSFileBean {

    private File file;
    private int type;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
