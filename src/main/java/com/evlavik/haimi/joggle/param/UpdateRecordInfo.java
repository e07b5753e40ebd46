/*
 * Empty serializable type with no fields or methods, so its instances carry no data.
 */
package com.evlavik.haimi.joggle.param;

import java.io.Serializable;

public class UpdateRecordInfo implements Serializable {
}
