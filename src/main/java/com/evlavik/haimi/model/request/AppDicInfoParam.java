/*
 * Carries a list of requestType strings; the no-argument constructor leaves it null, while the
 * other stores the given list reference, not a copy.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class AppDicInfoParam implements Serializable {

    private List<String> requestType;

    public AppDicInfoParam() {
    }

    public AppDicInfoParam(List<String> requestType) {
        this.requestType = requestType;
    }

    public List<String> getRequestType() {
        return requestType;
    }

    public void setRequestType(List<String> requestType) {
        this.requestType = requestType;
    }
}
