package com.solviren.pingtai.fragment.viewpager;

import com.solviren.pingtai.fragment.fragment_taba2;

/**
 * The page of fragment_taba2_1: the results list of fragment_taba2.
 */
public class viewpager_taba2_1 extends fragment_taba2 {
}
