/*
 * An empty Serializable type with no fields, so instances carry no data.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopListRequestParam implements Serializable {
}
