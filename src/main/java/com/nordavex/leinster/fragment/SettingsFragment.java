/*
 * A menu screen whose behavior comes entirely from BaseMenuFragment.
 */
package com.nordavex.leinster.fragment;

import com.torbevel.avm.base.menu.BaseMenuFragment;

public class SettingsFragment extends BaseMenuFragment {
}
