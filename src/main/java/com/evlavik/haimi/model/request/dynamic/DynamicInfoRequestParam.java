/*
 * Holds no fields; the fixed serial id is its only member.
 */
package com.evlavik.haimi.model.request.dynamic;

import java.io.Serializable;

public class DynamicInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 3916039171927987664L;
}
