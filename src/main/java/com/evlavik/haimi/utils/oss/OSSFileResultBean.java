/*
 * Carries one upload's result back to the caller, pairing the stored object name with the type
 * value copied unchanged from its source bean.
 */
package com.evlavik.haimi.utils.oss;

/**
 * 上传结果: filePath 为目录之后的文件名，type 同 OSSFileBean
 */
public class OSSFileResultBean {

    /**
     * Holds only the random name plus extension; the directory prefix used in the upload key is
     * not part of it.
     */
    private String filePath;
    private int type;

    public OSSFileResultBean(String filePath, int type) {
        this.filePath = filePath;
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
