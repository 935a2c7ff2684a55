/*
 * Supplies one dialog style resource, peepdialog, from a single static method so every dialog
 * shares it.
 */
package com.solviren.pingtai;

public class DialogUtils {
    //对话框样式
    public static int getStyle() {
        return R.style.peepdialog;
    }
}
