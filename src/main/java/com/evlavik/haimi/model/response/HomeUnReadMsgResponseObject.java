/*
 * Adds nothing to BaseResponseObject, so an instance carries only what that base class declares.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class HomeUnReadMsgResponseObject extends BaseResponseObject {
}
