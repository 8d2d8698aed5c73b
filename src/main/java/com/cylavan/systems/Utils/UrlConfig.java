/*
 * Holds plain and TLS backend roots and two relative paths to the same GetSpinData service. The
 * paths differ only in selectedTypeIndex: 1 for the spin list and 2 for the coin list.
 */
package com.cylavan.systems.Utils;

public class UrlConfig {

     public static final String URL_ROOT = "http://backend.example";
    public static final String URL_HTTPS_ROOT = "https://backend.example";

    public static final String URL_SPINLIST = "/webservices/AppWebService.asmx/GetSpinData?selectedTypeIndex=1";
    public static final String URL_COINLIST = "/webservices/AppWebService.asmx/GetSpinData?selectedTypeIndex=2";


}
