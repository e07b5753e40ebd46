/*
 * Three package-private outcomes of a permission check: granted, denied or not found.
 */
package com.evlavik.haimi.runtimepermissions;

enum Permissions {
	GRANTED,
	DENIED,
	NOT_FOUND
}
