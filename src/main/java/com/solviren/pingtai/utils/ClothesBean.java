/*
 * Plain holder of two public string fields with no behaviour.
 */
package com.solviren.pingtai.utils;

public class ClothesBean {
    public String name;
    public String name1;
}
