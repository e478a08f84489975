/*
 * Stand-in interface of the app-update service's client (see UmengUpdateAgent).
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
