/*
 * Has no fields; an instance carries nothing but its type.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AutoBankRequestParam implements Serializable {
}
