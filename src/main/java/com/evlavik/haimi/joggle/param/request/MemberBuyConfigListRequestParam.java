/*
 * Serializable request payload that carries no fields at all.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class MemberBuyConfigListRequestParam implements Serializable {

    private static final long serialVersionUID = -3717823972994443754L;
}
