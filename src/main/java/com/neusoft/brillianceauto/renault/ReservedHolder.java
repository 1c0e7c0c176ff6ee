/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.neusoft.brillianceauto.renault;

public final class ReservedHolder {
}
