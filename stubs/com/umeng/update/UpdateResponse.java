/*
 * Stand-in of the app-update service's answer (see UmengUpdateAgent): never built, as no update
 * is ever found here.
 */
package com.umeng.update;

public class UpdateResponse {
}
