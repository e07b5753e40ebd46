/*
 * Request holder carrying one MemberUpPhotoRequestParam on top of the base request fields.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MemberUpPhotoRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class MemberUpPhotoRequestObject extends BaseRequestObject{
    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1086469951202560970L;

    private MemberUpPhotoRequestParam param;
    public MemberUpPhotoRequestParam getParam() {
        return param;
    }
    public void setParam(MemberUpPhotoRequestParam param) {
        this.param = param;
    }

}
