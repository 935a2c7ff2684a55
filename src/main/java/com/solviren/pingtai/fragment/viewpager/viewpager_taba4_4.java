package com.solviren.pingtai.fragment.viewpager;

/**
 * The page fragment_taba4_4 puts into its pager container: the team ranking page, as built with its
 * plain constructor.
 */
public class viewpager_taba4_4 extends viewpager_taba4_1 {
}
