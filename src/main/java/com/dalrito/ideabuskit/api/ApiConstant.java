/*
 * Holds a relative path constant for the community area page.
 */
package com.dalrito.ideabuskit.api;

public class ApiConstant {

    public static final String WEB_LOGIN_COMMUNITY = "/spoz/app/area_index/spoz/0/";

}
