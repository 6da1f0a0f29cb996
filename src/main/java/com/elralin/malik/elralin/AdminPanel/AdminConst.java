/*
 * Holds one public static flag, ADMIN_BUILD, which is set to false here.
 */
package com.elralin.malik.elralin.AdminPanel;

public class AdminConst {

    public static boolean ADMIN_BUILD = false;
}
