/*
 * Extends BaseResponseObject with one AccentResponseParam field named recordList and no accessors.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class AccentResponseObject extends BaseResponseObject {
private AccentResponseParam recordList;
}
