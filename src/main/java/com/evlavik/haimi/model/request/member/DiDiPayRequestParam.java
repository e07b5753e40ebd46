/*
 * An empty Serializable type with no fields and no explicit serial id.
 */
package com.evlavik.haimi.model.request.member;

import java.io.Serializable;

public class DiDiPayRequestParam implements Serializable {
}
