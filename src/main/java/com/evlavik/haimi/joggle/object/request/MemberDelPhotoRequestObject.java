/*
 * Request wrapper around one MemberDelPhotoRequestParam, whose only payload is its imgid string;
 * getParam returns the stored reference, null until setParam runs.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MemberDelPhotoRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class MemberDelPhotoRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 2983005994366325514L;

    private MemberDelPhotoRequestParam param;

    public MemberDelPhotoRequestParam getParam() {
        return param;
    }

    public void setParam(MemberDelPhotoRequestParam param) {
        this.param = param;
    }
}
