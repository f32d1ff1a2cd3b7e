/*
 * Fragment with no members of its own; all behaviour comes from BaseFragment.
 */
package com.fenrovo.app.modules.shops.ui;

import com.fenrovo.app.common.base.BaseFragment;

public class FragmentShopsDetails extends BaseFragment {
}
