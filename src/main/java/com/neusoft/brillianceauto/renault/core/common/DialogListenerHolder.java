/*
 * Creates one NetworkUtils when this class first loads and keeps it in a static field.
 */
package com.neusoft.brillianceauto.renault.core.common;

class DialogListenerHolder {
    static NetworkUtils instance = new NetworkUtils();
}
