/*
 * Adds one DeleteImageRequestParam payload to the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class DeleteImageRequestObject extends BaseRequestObject {

    private DeleteImageRequestParam param;

    public DeleteImageRequestParam getParam() {
        return param;
    }

    public void setParam(DeleteImageRequestParam param) {
        this.param = param;
    }
}
