/*
 * Creates the one AppConfig that getInstance returns, when this class first loads.
 */
package com.neusoft.brillianceauto.renault.core.common;

class AppConfigHolder {
    static AppConfig instance = new AppConfig();
}
